/*
 * Handles the result of a login request that returns a Device. Every outcome first dismisses the
 * progress indicator. A successful response with a body stores the client's code and password and
 * a LOGIN flag in shared preferences, then opens MapActivity with the device as the DEVICE extra.
 * An error response, an empty body or a failed call each show a "Vehicle Not Found" toast.
 */
package app.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.util2.SharedPrefs;

import com.obralix.sultanr.models.Client;
import com.obralix.sultanr.models.Device;
import com.obralix.sultanr.ui.login.LoginActivity;
import com.obralix.sultanr.ui.map.MapActivity;
import com.obralix.sultanr.utils.PrebaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginResponseCallback implements Callback<Device> {


  public final LoginPresenter presenter;
  /**
   * The credentials that were sent, saved only once a device comes back.
   */
  public final Client client;

  public LoginResponseCallback(LoginPresenter presenter, Client client) {
    this.presenter = presenter;
    this.client = client;
  }

  /**
   * presenter.view must be both a PrebaseActivity and a LoginActivity, or the casts in this class
   * throw ClassCastException.
   */
  @Override
  public void onResponse(Call<Device> call, Response<Device> response) {

    ((PrebaseActivity) presenter.view).dismissProgress();

    if (response.isSuccessful()) {
      Device device = response.body();
      if (device != null) {
        Activity activity = (LoginActivity) presenter.view;

        SharedPreferences.Editor editor =
            SharedPrefs.getInstance(activity.getApplicationContext()).preferences.edit();
        editor.putString("CODE", client.getCode());
        editor.putString("PASSWORD", client.getPassword());
        editor.apply();

        // A second editor on the same preferences object sets the LOGIN flag after the credentials
        // are applied.
        SharedPreferences.Editor loginEditor =
            SharedPrefs.getInstance(activity.getApplicationContext()).preferences.edit();
        loginEditor.putBoolean("LOGIN", true);
        loginEditor.apply();

        Intent intent = new Intent(activity.getApplicationContext(), MapActivity.class);
        intent.putExtra("DEVICE", device);
        activity.startActivity(intent);

      } else {
        Toast.makeText((LoginActivity) presenter.view, "Vehicle Not Found", Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText((LoginActivity) presenter.view, "Vehicle Not Found", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onFailure(Call<Device> call, Throwable t) {

    ((PrebaseActivity) presenter.view).dismissProgress();
    Toast.makeText((LoginActivity) presenter.view, "Vehicle Not Found", Toast.LENGTH_SHORT).show();

  }
}
