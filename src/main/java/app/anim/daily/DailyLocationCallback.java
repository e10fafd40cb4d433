package app.anim.daily;

import com.obralix.sultanr.R;
import com.obralix.sultanr.models.Location;
import com.obralix.sultanr.ui.anim.daily_anim.DailyAnimActivity;
import com.obralix.sultanr.utils.BaseActivity;

import g.b_2;
import g.d_2;
import g.n;

import java.util.List;

/**
 * Daily location list result. Every outcome dismisses the progress indicator before anything else.
 */
public class DailyLocationCallback implements d_2<List<Location>> {


    public final DailyAnimPresenter presenter;

    public DailyLocationCallback(DailyAnimPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Called with a Throwable instead of a response, and shows the generic server error.
     */
    @Override
    public void a(b_2<List<Location>> call, Throwable t) {
        ((BaseActivity) presenter.host).dismissProgress();
        ((BaseActivity) presenter.host).showConfirmDialog(R.string.error, R.string.server_error);
    }

    @Override
    public void b(b_2<List<Location>> call, n<List<Location>> response) {
        ((BaseActivity) presenter.host).dismissProgress();
        if (response.a()) {
            DailyAnimHost host = presenter.host;
            List<Location> locations = response.b;
            // Reaches the activity through the host's own presenter. The host and that presenter's
            // host must both be DailyAnimActivity.
            DailyAnimActivity activity = (DailyAnimActivity) ((DailyAnimActivity) host).presenter.host;
            activity.showLocations(locations, activity.map);

        } else {
            // 401 shows the token message and returns. Any other status shows the service-stop
            // message.
            if (response.a.e == 401) {
                ((BaseActivity) presenter.host).showConfirmDialog(R.string.error, R.string.invalid_token_message);
                return;
            }
            ((BaseActivity) presenter.host).showConfirmDialog(R.string.error, R.string.service_stop);
        }
    }
}
