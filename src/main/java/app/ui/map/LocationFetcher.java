/*
 * Builds a location request and, only when the Play services availability check returns 0, a
 * client that reports back to this object. When q runs, it checks the location settings for the
 * request and hands the outcome to a ResolutionCallback. That callback calls
 * requestLocationUpdates on status 0, or starts the resolution intent on status 6 using
 * resolutionRequestCode. Locations that then arrive in n go to listener when both are non-null.
 */
package app.ui.map;

import android.app.Dialog;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import b.b.k.i;

import c.d.a.a.c.h_2;
import c.d.a.a.c.l.k;
import c.d.a.a.f.d.i0;
import c.d.a.a.f.d.z;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocationFetcher implements c.d.a.a.c.l.e_2.c_2, c.d.a.a.g.a_2, c.d.a.a.c.l.e_2.b_2 {

    public interface LocationListener {
        void onLocationReceived(Location location);
    }

    public LocationRequest locationRequest;
    public c.d.a.a.c.l.e_2 apiClient;
    public AppCompatActivity activity;
    /**
     * errorRequestCode goes to the availability error dialog; resolutionRequestCode is the request
     * code ResolutionCallback uses, so the activity's result handling must expect it.
     */
    public int errorRequestCode, resolutionRequestCode;
    /**
     * Set by the caller after construction; until then every incoming location is dropped.
     */
    public LocationListener listener;


    public LocationFetcher(AppCompatActivity activity, int errorRequestCode, int resolutionRequestCode) {
        this.activity = activity;
        this.errorRequestCode = errorRequestCode;
        this.resolutionRequestCode = resolutionRequestCode;

        // Create the LocationRequest object
        locationRequest = new LocationRequest();
        // Set the update interval to 30 seconds
        LocationRequest.c(30000L);
        locationRequest.d = 30000L;
        // If f is still false, e first becomes 30000 / 6 = 5000, but the steps below set f and
        // overwrite e with 3000, so the end state is d 30000, e 3000, f true.
        if (!locationRequest.f) {
            locationRequest.e = (long) (30000L / 6.0);
        }
        // Set the fastest update interval to 3 seconds
        LocationRequest.c(3000L);
        locationRequest.f = true;
        locationRequest.e = 3000L;
        // Use high accuracy
        locationRequest.c_4 = 100;

        boolean mPlayServicesRunning;
        // Check if Google Play Services is available
        c.d.a.a.c.d_2 apiAvailability = c.d.a.a.c.d_2.d;
        int result = apiAvailability.b(activity);
        // On any non-zero result apiClient is never built and stays null, so q and
        // requestLocationUpdates must not run; the error dialog appears only when h_2.e accepts
        // the result.
        if (result != 0) {
            if (h_2.e(result)) {
                Dialog dialogErrorDialog = apiAvailability.e(activity, result, this.errorRequestCode);
                dialogErrorDialog.show();
            }
            mPlayServicesRunning = false;
        } else {
            // Google Play Services is available
            mPlayServicesRunning = true;
        }

        if (mPlayServicesRunning) {
            synchronized (this) {
                // Create a new apiClient object
                c.d.a.a.c.l.e_2.a_2 apiClientBuilder = new c.d.a.a.c.l.e_2.a_2(activity);
                i.i_2.s(this, "Listener must not be null");
                apiClientBuilder.l.add(this);
                i.i_2.s(this, "Listener must not be null");
                apiClientBuilder.m.add(this);
                i.i_2.s(c.d.a.a.g.b_2.c_4, "Api must not be null");
                apiClientBuilder.g.put(c.d.a.a.g.b_2.c_4, null);
                c.d.a.a.c.l.a_2 api = c.d.a.a.g.b_2.c_4;

                if (api.a == null) {
                    throw null;
                }
                List emptyListImpl = Collections.emptyList();
                apiClientBuilder.b_4.addAll(emptyListImpl);
                apiClientBuilder.a.addAll(emptyListImpl);

                apiClient = apiClientBuilder.a();
            }
        }

    }

    public void requestLocationUpdates() {
        // Any caller, including ResolutionCallback on status 0, must be on a thread with a
        // prepared Looper to pass this check.
        i.i_2.s(Looper.myLooper(), "Calling thread must be a prepared Looper thread.");
        apiClient.g(new i0(apiClient, locationRequest, this));
    }


    @Override
    public void q(Bundle bundle) {
        // Connected: check the location settings first, the location updates start
        // once they are satisfied
        ArrayList<LocationRequest> requests = new ArrayList<>();
        // The constructor always sets locationRequest, so the settings check normally covers
        // exactly this one request.
        if (locationRequest != null) {
            requests.add(locationRequest);
        }

        c.d.a.a.g.c_2 settingsRequest = new c.d.a.a.g.c_2(
                requests, false, false, null);

        // The settings outcome is handled in ResolutionCallback, which needs this fetcher for its
        // activity, request code and requestLocationUpdates.
        k resolutionListener = new ResolutionCallback(this);

        // Here we register a listener that is invoked when we have a response for the
        // pending request
        apiClient.f(new z(apiClient, settingsRequest)).a(resolutionListener);
    }

    @Override
    public void n(Location location) {
        if (location == null || listener == null) return;
        this.listener.onLocationReceived(location);
    }

    @Override
    public void I(c.d.a.a.c.a_2 connectionResult) {
    }

    @Override
    public void m(int i) {
        apiClient.d();
    }
}
