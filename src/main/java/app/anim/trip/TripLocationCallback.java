/*
 * Handles the location list reply for the trip animation screen through the presenter kept in
 * holder. Progress is dismissed in every case. A 2xx reply passes the body and the activity's
 * device to showRoute, and a 401 shows only the invalid-token dialog.
 */
package app.anim.trip;

import com.obralix.sultanr.R;
import com.obralix.sultanr.models.Location;
import com.obralix.sultanr.ui.anim.trip_anim.TripAnimActivity;
import com.obralix.sultanr.utils.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class TripLocationCallback implements Callback<List<Location>> {
    public final TripAnimPresenter holder;

    public TripLocationCallback(TripAnimPresenter presenter) {
        this.holder = presenter;
    }

    /**
     * A transport failure only dismisses progress; no dialog is shown.
     */
    @Override
    public void onFailure(Call<List<Location>> call, Throwable t) {
        ((BaseActivity) holder.host).dismissProgress();
    }

    @Override
    public void onResponse(Call<List<Location>> call, Response<List<Location>> response) {
        ((BaseActivity) holder.host).dismissProgress();
        if (response.isSuccessful()) {
            List<Location> locations = response.body();
            TripAnimActivity activity = (TripAnimActivity) holder.host;
            activity.showRoute(locations, activity.device);
        } else {
            // 401 returns early; any other error status shows the service-stop dialog and then the
            // server-error dialog, one call after the other.
            if (response.code() == 401) {
                ((BaseActivity) holder.host).showConfirmDialog(R.string.error, R.string.invalid_token_message);
                return;
            }
            ((BaseActivity) holder.host).showConfirmDialog(R.string.error, R.string.service_stop);
            ((BaseActivity) holder.host).showConfirmDialog(R.string.error, R.string.server_error);
        }
    }
}
