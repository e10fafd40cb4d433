package app.ui.map;

import com.obralix.sultanr.models.AddressResponse;
import com.obralix.sultanr.ui.map.MapActivity;
import com.obralix.sultanr.utils.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressCallback implements Callback<AddressResponse> {

    public final MapAddressHolder owner;

    public AddressCallback(MapAddressHolder owner){
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<AddressResponse> call, Throwable t) {
        // owner.owner must be a BaseActivity here, and also a MapActivity in onResponse.
        BaseActivity activity = (BaseActivity) owner.owner;
        activity.dismissProgress();
    }

    @Override
    public void onResponse(Call<AddressResponse> call, Response<AddressResponse> response) {
        ((BaseActivity) owner.owner).dismissProgress();
        // The address is shown only when response.isSuccessful() is true; otherwise the text keeps its
        // previous value.
        if(response.isSuccessful()){
            String address = response.body().getDisplay_name();
            ((MapActivity) owner.owner).addressView.setText(address);
        }
    }
}
