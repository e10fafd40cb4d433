/*
 * Drives the app's launch flow under Robolectric, from MainActivity through the starter, log-in
 * and map screens. MainActivity first asks for location permission. With it granted, a fresh
 * install goes to the starter screen, while a login kept in SharedPrefs is used to look the device
 * up and open the map straight away. storeLogin writes the same preference keys that the first
 * test reads back after a real log-in, so a test can begin already logged in. Server answers
 * arrive after setup returns, so failures that show only as toasts are awaited with waitUntil.
 */
package com.obralix.sultanr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.widget.EditText;

import app.util2.SharedPrefs;

import com.obralix.sultanr.models.Device;
import com.obralix.sultanr.ui.login.LoginActivity;
import com.obralix.sultanr.ui.main.MainActivity;
import com.obralix.sultanr.ui.map.MapActivity;
import com.obralix.sultanr.ui.starter.StarterActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start, the starter screen and the log-in. */
public class StartTest extends AppTest {

    /**
     * commit() writes synchronously, so the login is on disk before the next MainActivity is built
     * and reads it.
     */
    public static void storeLogin(String code, String password) {
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).preferences.edit()
                .putBoolean("LOGIN", true).putString("CODE", code).putString("PASSWORD", password).commit();
    }

    @Test
    public void freshInstallGoesThroughStarterAndLoginToTheMap() throws Exception {
        // No login is stored, so MainActivity routes to the starter screen rather than to the map.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StarterActivity starter = next(main, StarterActivity.class);
        // Tapping go must both finish the starter and open LoginActivity, so Back cannot return to
        // it.
        starter.findViewById(R.id.btn_go).performClick();
        assertTrue(starter.isFinishing());
        next(starter, LoginActivity.class);

        // The device id comes from the server's answer for these credentials. The two asserts
        // after it show that a successful log-in persists LOGIN and CODE under the keys storeLogin
        // uses.
        MapActivity map = logIn("DHK1001", "truck1001");
        assertEquals("358899051234567", map.device.getId());
        assertTrue(SharedPrefs.getInstance(map).preferences.getBoolean("LOGIN", false));
        assertEquals("DHK1001", SharedPrefs.getInstance(map).preferences.getString("CODE", null));
    }

    @Test
    public void locationPermissionIsAskedBeforeAnythingAndDenialCloses() throws Exception {
        // With fine location denied, setup must request it; Robolectric records both the request
        // and the system intent it starts.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.ACCESS_FINE_LOCATION");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals("android.permission.ACCESS_FINE_LOCATION", asked[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());

        // Request code 2000 has to match the one MainActivity uses. Granting both permissions lets
        // it continue, and with no stored login it goes to the starter.
        main.onRequestPermissionsResult(2000, asked, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        next(main, StarterActivity.class);
        // Denying both permissions on the same activity makes it finish instead of continuing.
        main.onRequestPermissionsResult(2000, asked, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(main.isFinishing());
    }

    @Test
    public void storedLoginLooksTheDeviceUpAndOpensTheMap() throws Exception {
        // With a stored login, MainActivity skips the starter and the log-in screen entirely.
        storeLogin("DHK0042", "bike0042");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MapActivity map = next(main, MapActivity.class);
        assertEquals("TRK-0042", map.device.getId());
        // MainActivity finishes once the map is opened.
        assertTrue(main.isFinishing());
    }

    @Test
    public void storedLoginOfAnUnknownVehicleOrAnUnreachableServerSaysSo() throws Exception {
        // A stored password the server rejects gives the not-found toast instead of the map.
        storeLogin("DHK0042", "wrong");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> "Vehicle Not Found".equals(ShadowToast.getTextOfLatestToast()));

        storeLogin("DHK0042", "bike0042");
        // Port 1 on loopback refuses connections, so the lookup fails and ends in the
        // parsing-error toast.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> "Error Happen in Parsing Device".equals(ShadowToast.getTextOfLatestToast()));
        // The first launch, whose login was refused, has started no activity.
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void loginRefusesEmptyFieldsAndUnknownCredentials() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Both fields are empty, so only the code error is expected; the code is checked before
        // the password.
        login.findViewById(R.id.btnlogin).performClick();
        assertEquals("Empty Code not Allowed", ((TextInputLayout) login.findViewById(R.id.ti_code)).getError());

        ((EditText) login.findViewById(R.id.et_code)).setText("DHK1001");
        login.findViewById(R.id.btnlogin).performClick();
        // Filling the code clears its error and moves the error to the password field.
        assertNull(((TextInputLayout) login.findViewById(R.id.ti_code)).getError());
        assertEquals("Empty Password not Allowed", ((TextInputLayout) login.findViewById(R.id.ti_password)).getError());

        ((EditText) login.findViewById(R.id.et_password)).setText("nope");
        // Both fields are now filled, so the request goes out and the unknown credentials give a
        // toast rather than a new screen.
        login.findViewById(R.id.btnlogin).performClick();
        waitUntil(() -> "Vehicle Not Found".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).peekNextStartedActivity());
    }
}
