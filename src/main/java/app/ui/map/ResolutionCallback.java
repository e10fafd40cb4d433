package app.ui.map;

import android.app.Activity;
import android.content.IntentSender;

import c.d.a.a.c.l.j;
import c.d.a.a.c.l.k;

import com.google.android.gms.common.api.Status;

public class ResolutionCallback implements k {

    public final LocationFetcher fetcher;

    public ResolutionCallback(LocationFetcher fetcher){
        this.fetcher = fetcher;
    }

    @Override
    public void a(j result) {
        // Handles the outcome of the location settings check
        Status status = ((c.d.a.a.g.d_2) result).c;
        // Code 0 starts updates and code 6 asks the user to fix the settings. Any other code ends
        // here with no updates and no message.
        int statusCode = status.d;
        switch (statusCode) {

            case 0:
                // Settings are satisfied, start the location updates
                fetcher.requestLocationUpdates();
                break;

            case 6:
                // Location settings are not satisfied. But could be fixed by showing the user
                // a dialog.
                try {
                    // Show the resolution dialog; the result arrives in onActivityResult().
                    Activity activity = fetcher.activity;
                    // The dialog's result returns to the activity under this request code, so
                    // onActivityResult must check the same value.
                    int requestCode = fetcher.resolutionRequestCode;
                    // Without an intent the dialog cannot be shown, and code 6 then ends silently.
                    // A failed send is also ignored.
                    if (status.f != null) {
                        activity.startIntentSenderForResult(status.f.getIntentSender(),
                                requestCode, null, 0, 0, 0);
                    }
                } catch (IntentSender.SendIntentException ignored) {
                }
                break;
        }
    }
}
