/*
 * Handles the reply to a location list request for the daily route animation. Every outcome first
 * dismisses the progress indicator. A 2xx reply hands the body list and the activity's device to
 * showRoute. A 401 shows the invalid-token dialog, any other status shows the service-stop dialog,
 * and a transport failure shows the server-error dialog.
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

public class DailyLocationCallback implements Callback<List<Location>> {


    public final DailyAnimPresenter presenter;

    public DailyLocationCallback(DailyAnimPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Runs when no HTTP reply arrives, for example on a network error; the host must extend
     * BaseActivity or the cast throws.
     */
    @Override
    public void onFailure(Call<List<Location>> call, Throwable t) {
        ((BaseActivity) presenter.host).dismissProgress();
        ((BaseActivity) presenter.host).showConfirmDialog(R.string.error, R.string.server_error);
    }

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
