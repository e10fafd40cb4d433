package com.obralix.sultanr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.util2.SharedPrefs;

import backend.BackendServer;

import com.obralix.sultanr.ui.login.LoginActivity;
import com.obralix.sultanr.ui.map.MapActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Runs the app against the stand-in backend, started once on a free port with the shipped data
 * moved to today (its 2026-12-14 fixes left out), so that today's reports have figures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h720dp")
public abstract class AppTest {

    public static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    public static BackendServer server;
    /** The lifecycle of the screen that next() opened last. */
    public static ActivityController<? extends Activity> controller;

    @Before
    public void startBackend() throws Exception {
        if (server == null) {
            String data = new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")), StandardCharsets.UTF_8)
                    .replaceAll(".*2026-12-14T.*\n", "").replace("2026-12-16", TODAY);
            Path file = Files.createTempFile("data", ".json");
            Files.write(file, data.getBytes(StandardCharsets.UTF_8));
            server = BackendServer.start(0, file);
        }
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.port() + "/");
        SharedPrefs.instance = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }

    /** Runs the main looper until the condition holds: the backend answers on other threads. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Opens the screen that the given one started, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(type, intent).setup();
        return type.cast(controller.get());
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logs in on the login screen and returns the map screen that opens. */
    public static MapActivity logIn(String code, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_code)).setText(code);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btnlogin).performClick();
        MapActivity map = next(login, MapActivity.class);
        waitUntil(() -> map.googleMap != null);
        assertNotNull(map.device);
        return map;
    }
}
