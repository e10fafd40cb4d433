// Stand-in for Play services' availability check (minified name c.d.a.a.c.d_2), for running the
// app under Robolectric.
package c.d.a.a.c;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class d_2 {

    public static final d_2 d = new d_2();

    /** Play services are always present here, so the answer is 0 (success). */
    public int b(Context context) {
        return 0;
    }

    /** Dialog telling the user about the error code. */
    public Dialog e(Activity activity, int errorCode, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services are not available (error " + errorCode + ").")
                .create();
    }
}
