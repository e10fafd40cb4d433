/*
 * Entry screen that lets the app go on only with location permission and a saved login. onCreate
 * makes the window fullscreen and builds the DeviceLookupHolder presenter. It then runs
 * checkLoginState at once if both location permissions are held, or asks for them through
 * EasyPermissions, whose callbacks either resume the login check or close the activity.
 * checkLoginState reads the LOGIN flag from SharedPrefs. Without it the user goes to
 * StarterActivity; with it, the stored CODE and PASSWORD are sent in a device lookup whose
 * response goes to DeviceLookupCallback.
 */
package com.obralix.sultanr.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.network.ApiClient;
import app.network.ApiService;
import app.ui.devicelookup.DeviceLookupCallback;
import app.ui.devicelookup.DeviceLookupHolder;
import app.ui.devicelookup.HostActivityHolder;
import app.util2.SharedPrefs;

import com.obralix.sultanr.R;
import com.obralix.sultanr.models.Client;
import com.obralix.sultanr.ui.starter.StarterActivity;
import com.obralix.sultanr.utils.PrebaseActivity;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends PrebaseActivity implements HostActivityHolder, EasyPermissions.PermissionCallbacks {

    public DeviceLookupHolder presenter;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android accepts window features only before content is added, so this call has to come
        // before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // The presenter has to exist before checkLoginState runs, because the lookup callback that
        // method starts reaches this activity through presenter.owner.
        this.presenter = new DeviceLookupHolder(this);

        String[] perms = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        // The callbacks in this class ignore requestCode, so this value only tags the request
        // passed to EasyPermissions.
        int permsRequestCode = 2000;
        if (EasyPermissions.hasPermissions(this, perms)) {
            this.checkLoginState();
        } else {
            EasyPermissions.requestPermissions(this, "App need to Permission for Location", permsRequestCode, perms);
        }
    }

    public final void checkLoginState() {
        // A missing LOGIN key reads as false, so a fresh install is treated as logged out.
        if (!SharedPrefs.getInstance(this.getApplicationContext()).preferences.getBoolean("LOGIN", false)) {
            startActivity(new Intent(getApplicationContext(), StarterActivity.class));
        } else {
            // CODE and PASSWORD fall back to null when they were never saved, and Client receives
            // them unchanged.
            Client client = new Client(SharedPrefs.getInstance(this.getApplicationContext()).preferences.getString("CODE", null), SharedPrefs.getInstance(this.getApplicationContext()).preferences.getString("PASSWORD", null));
            ApiService apiService = ApiClient.createService(ApiService.class);
            // enqueue returns at once, so the progress indicator stays up until the asynchronous
            // response reaches the callback.
            showProgress();
            apiService.lookupDevice(client).enqueue(new DeviceLookupCallback(this.presenter));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result is what makes EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        this.checkLoginState();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Closing here means a refused permission never reaches the login check or the network
        // call.
        this.finish();
    }
}
