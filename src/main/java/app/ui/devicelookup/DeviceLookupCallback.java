/*
 * Handles the reply to a Retrofit device lookup. Both outcomes first hide the progress indicator
 * through owner.owner, which must be both a PrebaseActivity and a MainActivity for the casts to
 * succeed. A found device is passed to MapActivity under the "DEVICE" key and this screen closes;
 * a failure shows an error toast.
 */
package app.ui.devicelookup;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.obralix.sultanr.models.Device;
import com.obralix.sultanr.ui.main.MainActivity;
import com.obralix.sultanr.ui.map.MapActivity;
import com.obralix.sultanr.utils.PrebaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceLookupCallback implements Callback<Device> {

    public final DeviceLookupHolder owner;

    public DeviceLookupCallback(DeviceLookupHolder owner){
        this.owner = owner;
    }
    @Override
    public void onFailure(Call<Device> call, Throwable t) {
        ((PrebaseActivity) owner.owner).dismissProgress();
        MainActivity activity = (MainActivity) owner.owner;
        Toast.makeText(activity, "Error Happen in Parsing Device", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<Device> call, Response<Device> response) {
        ((PrebaseActivity) owner.owner).dismissProgress();
        // When response.isSuccessful() is false, nothing is shown; only the progress indicator is hidden.
        if(response.isSuccessful()){

            Device device = response.body();
            // A successful response can still carry no body; that case shows the "Vehicle Not
            // Found" toast instead of opening the map.
            if (device != null) {
                // Open the map for the found device and close this screen
                Activity activity = (MainActivity) owner.owner;
                Intent intent = new Intent(activity.getApplicationContext(), MapActivity.class);
                // Passing Device as an extra needs it to be Serializable or Parcelable for this
                // putExtra overload.
                intent.putExtra("DEVICE", device);
                activity.startActivity(intent);
                activity.finish();
            } else {
                MainActivity activity = (MainActivity) owner.owner;
                Toast.makeText(activity, "Vehicle Not Found", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
