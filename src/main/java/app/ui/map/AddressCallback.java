package app.ui.map;

import com.obralix.sultanr.models.AddressResponse;
import com.obralix.sultanr.ui.map.MapActivity;
import com.obralix.sultanr.utils.BaseActivity;

import g.b_2;
import g.d_2;
import g.n;

public class AddressCallback implements d_2<AddressResponse> {

    public final MapAddressHolder owner;

    public AddressCallback(MapAddressHolder owner){
        this.owner = owner;
    }

    @Override
    public void a(b_2<AddressResponse> call, Throwable t) {
        // owner.owner must be a BaseActivity here, and also a MapActivity in b.
        BaseActivity activity = (BaseActivity) owner.owner;
        activity.dismissProgress();
    }

    @Override
    public void b(b_2<AddressResponse> call, n<AddressResponse> response) {
        ((BaseActivity) owner.owner).dismissProgress();
        // The address is shown only when response.a() is true; otherwise the text keeps its
        // previous value.
        if(response.a()){
            String address = response.b.getDisplay_name();
            ((MapActivity) owner.owner).addressText.setText(address);
        }
    }
}
