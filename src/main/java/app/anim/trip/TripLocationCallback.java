package app.anim.trip;

import com.obralix.sultanr.R;
import com.obralix.sultanr.models.Location;
import com.obralix.sultanr.ui.anim.trip_anim.TripAnimActivity;
import com.obralix.sultanr.utils.BaseActivity;

import g.b_2;
import g.d_2;
import g.n;

import java.util.List;

/**
 * Trip location result. Every outcome dismisses the progress indicator first.
 */
public class TripLocationCallback implements d_2<List<Location>> {
    public final TripAnimPresenter holder;

    public TripLocationCallback(TripAnimPresenter presenter) {
        this.holder = presenter;
    }

    /**
     * A failure without a response only dismisses progress and shows no dialog.
     */
    @Override
    public void a(b_2<List<Location>> call, Throwable t) {
        ((BaseActivity) holder.host).dismissProgress();
    }

    @Override
    public void b(b_2<List<Location>> call, n<List<Location>> response) {
        ((BaseActivity) holder.host).dismissProgress();
        if (response.a()) {
            List<Location> locations = response.b;
            // The host must be a TripAnimActivity or this cast throws.
            TripAnimActivity activity = (TripAnimActivity) holder.host;
            activity.showLocations(locations, activity.map);
        } else {
            // 401 shows the token message and returns before the other dialogs are reached.
            if (response.a.e == 401) {
                ((BaseActivity) holder.host).showConfirmDialog(R.string.error, R.string.invalid_token_message);
                return;
            }
            ((BaseActivity) holder.host).showConfirmDialog(R.string.error, R.string.service_stop);
            ((BaseActivity) holder.host).showConfirmDialog(R.string.error, R.string.server_error);
        }
    }
}
