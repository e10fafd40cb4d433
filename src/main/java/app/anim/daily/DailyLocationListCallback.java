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
 * Daily location list result. Progress is dismissed first on every path.
 */
public class DailyLocationListCallback implements d_2<List<Location>> {
    public final DailyAnimPresenter presenter;

    public DailyLocationListCallback(DailyAnimPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Called with a Throwable rather than a response, and shows the generic server error.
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
            // The host must be a DailyAnimActivity, and so must its presenter's host, or the casts
            // throw.
            DailyAnimActivity activity = (DailyAnimActivity) ((DailyAnimActivity) host).presenter.host;
            activity.showLocations(locations, activity.map);

        } else {
            // 401 gets the token message and returns early. Other failing statuses get the
            // service-stop message.
            if (response.a.e == 401) {
                ((BaseActivity) presenter.host).showConfirmDialog(R.string.error, R.string.invalid_token_message);
                return;
            }
            ((BaseActivity) presenter.host).showConfirmDialog(R.string.error, R.string.service_stop);
        }
    }
}
