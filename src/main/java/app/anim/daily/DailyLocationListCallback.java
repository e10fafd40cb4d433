/*
 * Processes a location list reply for the daily animation screen the same way
 * DailyLocationCallback does. Progress is dismissed before any branch, so it closes whatever the
 * result. Only a successful status reaches showRoute, with the returned list and the activity's
 * current device.
 */
package app.anim.daily;

import com.obralix.sultanr.R;
import com.obralix.sultanr.models.Location;
import com.obralix.sultanr.ui.anim.daily_anim.DailyAnimActivity;
import com.obralix.sultanr.utils.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class DailyLocationListCallback implements Callback<List<Location>> {
    public final DailyAnimPresenter presenter;

    public DailyLocationListCallback(DailyAnimPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<List<Location>> call, Throwable t) {
        ((BaseActivity) presenter.host).dismissProgress();
        ((BaseActivity) presenter.host).showConfirmDialog(R.string.error, R.string.server_error);
    }

    /**
     * Statuses outside 2xx reach the else branch, where 401 gets the invalid-token message and
     * returns early so the generic service-stop dialog is not also shown.
     */
    @Override
    public void onResponse(Call<List<Location>> call, Response<List<Location>> response) {
        ((BaseActivity) presenter.host).dismissProgress();
        if (response.isSuccessful()) {
            List<Location> locations = response.body();
            // The host must be a DailyAnimActivity or this cast throws.
            DailyAnimActivity activity = (DailyAnimActivity) presenter.host;
            activity.showRoute(locations, activity.device);

        } else {
            if (response.code() == 401) {
                ((BaseActivity) presenter.host).showConfirmDialog(R.string.error, R.string.invalid_token_message);
                return;
            }
            ((BaseActivity) presenter.host).showConfirmDialog(R.string.error, R.string.service_stop);
        }
    }
}
