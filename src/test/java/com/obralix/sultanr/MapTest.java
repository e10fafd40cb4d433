/*
 * Drives the map screen after a real login through AppTest. Each test logs in with a device's code
 * and password, then checks what the screen shows or which intent it starts. Live positions are
 * pushed through the realtime database holder. Other apps are seen only as recorded intents,
 * except where next() opens the following screen.
 */
package com.obralix.sultanr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import app.database.RealtimeDatabaseHolder;
import app.util2.SharedPrefs;

import com.obralix.sultanr.models.Device;
import com.obralix.sultanr.ui.main.MainActivity;
import com.obralix.sultanr.ui.map.MapActivity;
import com.obralix.sultanr.ui.starter.StarterActivity;
import com.obralix.sultanr.ui.street.StreetViewActivity;
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;
import com.google.gson.Gson;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The map screen of a logged-in owner. */
public class MapTest extends AppTest {

    @Test
    public void statusViewsShowTheDeviceAndTrackerFieldsOnlyForLongIds() throws Exception {
        // The subtitle and driver name come from the backend data for this login. Speed and
        // satellite count are compared against the device the map received, so these checks follow
        // the data.
        MapActivity map = logIn("DHK1001", "truck1001");
        assertEquals("of DHAKA METRO-TA 11-2345", text(map, R.id.sub_title));
        assertEquals("Rahim Uddin", text(map, R.id.driver_name));
        assertEquals(map.device.getGeo().getSpeed() + " km/h", text(map, R.id.speed));
        assertFalse(text(map, R.id.updates).isEmpty());
        assertEquals(String.valueOf(map.device.getGeo().getNumber_of_satellite()), text(map, R.id.number_of_satellite));
        assertEquals(View.VISIBLE, map.findViewById(R.id.row_charging).getVisibility());

        // The device from this second login gets its charging row hidden, unlike the first device.
        MapActivity shortId = logIn("DHK0042", "bike0042");
        assertEquals(View.GONE, shortId.findViewById(R.id.row_charging).getVisibility());
    }

    @Test
    public void trackedPositionsMoveTheCarAndExtendTheTrailUntilStop() throws Exception {
        MapActivity map = logIn("DHK1001", "truck1001");
        Gson gson = new Gson();
        // A JSON round trip makes an independent copy, so changing moved leaves map.device as it
        // was.
        Device moved = gson.fromJson(gson.toJson(map.device), Device.class);
        moved.geo.lat = 23.79;
        moved.geo.acc = "OFF";
        // Writing under the device's id reaches the map's listener, which places the car marker at
        // the new latitude and shows the ignition as off.
        RealtimeDatabaseHolder.instance.reference.getReference(map.device.getId()).setValue(moved);
        waitUntil(() -> map.carMarker != null);
        assertEquals(23.79, map.carMarker.position.latitude, 1e-9);
        assertEquals(map.getString(R.string.off), text(map, R.id.ignition));

        moved.geo.lat = 23.80;
        RealtimeDatabaseHolder.instance.reference.getReference(map.device.getId()).setValue(moved);
        // Seeing lastLatLng change is not enough. Idling four more seconds lets the main looper
        // run the marker's pending updates before its position is checked.
        waitUntil(() -> map.lastLatLng.latitude == 23.80);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(23.80, map.carMarker.position.latitude, 1e-3);
        assertEquals(2, map.trailOptions.c.size());
        // The drawn trail now holds two latitudes, 23.79 and 23.80.
        assertEquals(2, map.googleMap.polylines.get(0).points.size());

        // After pause and stop the screen no longer follows updates, so the next write leaves
        // lastLatLng at 23.80.
        controller.pause().stop();
        moved.geo.lat = 23.81;
        RealtimeDatabaseHolder.instance.reference.getReference(map.device.getId()).setValue(moved);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(23.80, map.lastLatLng.latitude, 0);
    }

    @Test
    public void chipsSwitchTheMapType() throws Exception {
        MapActivity map = logIn("DHK1001", "truck1001");
        map.findViewById(R.id.chip_satellite).performClick();
        // The expected numbers are the Maps SDK map type values: 2 for satellite and 4 for hybrid.
        assertEquals(2, map.googleMap.mapType);
        map.findViewById(R.id.chip_hybrid).performClick();
        assertEquals(4, map.googleMap.mapType);
    }

    @Test
    public void showCurrentAddressNamesTheNearestPlace() throws Exception {
        MapActivity map = logIn("DHK1001", "truck1001");
        map.findViewById(R.id.show_current_address).performClick();
        // The address arrives from an asynchronous geocoder call, so the test waits for the text
        // instead of checking it at once.
        waitUntil(() -> text(map, R.id.address).contains(" km from "));
    }

    @Test
    public void callDriverDialsThePhoneAndEmptyPhoneDoesNothing() throws Exception {
        MapActivity map = logIn("DHK1001", "truck1001");
        map.findViewById(R.id.call_driver).performClick();
        Intent call = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+8801711234567", call.getDataString());

        // With an empty phone number, the click must start no activity at all.
        map.device.driver_phone = "";
        map.findViewById(R.id.call_driver).performClick();
        assertNull(shadowOf(map).getNextStartedActivity());
    }

    @Test
    public void directionGoesFromMyLastFixToTheVehicle() throws Exception {
        MapActivity map = logIn("DHK1001", "truck1001");
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService("location");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.75);
        fix.setLongitude(90.375);
        // The fix is stamped a minute ahead of the current elapsed time, so it is later than any
        // earlier fix.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + 60_000_000_000L);
        shadowOf(manager).simulateLocation(fix);
        // The map keeps the last fix in shared preferences. Comparing floats exactly works here
        // because 23.75 is exactly representable.
        waitUntil(() -> SharedPrefs.getInstance(map).preferences.getFloat("LAT", -1f) == 23.75f);

        map.findViewById(R.id.direction).performClick();
        Intent view = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The directions request starts from the stored fix and ends at the vehicle's latest
        // position.
        assertEquals("http://maps.google.com/maps?saddr=23.75,90.375&daddr="
                + map.device.getGeo().getLat() + "," + map.device.getGeo().getLng(), view.getDataString());

        // Back on the map and gone again before the location client has reconnected.
        controller.pause().stop().restart().resume().pause().stop();
    }

    @Test
    public void streetViewShowsTheVehiclePosition() throws Exception {
        MapActivity map = logIn("DHK1001", "truck1001");
        map.findViewById(R.id.street_view).performClick();
        StreetViewActivity street = next(map, StreetViewActivity.class);
        SupportStreetViewPanoramaFragment fragment = (SupportStreetViewPanoramaFragment)
                street.getSupportFragmentManager().findFragmentById(R.id.streetviewpanorama);
        // The panorama gets its position only once it is ready, hence the wait.
        waitUntil(() -> fragment.panorama.a.position != null);
        assertEquals(map.device.getGeo().getLat(), fragment.panorama.a.position.latitude, 0);
    }

    @Test
    public void logOutReturnsThroughTheStartToTheStarter() throws Exception {
        MapActivity map = logIn("DHK1001", "truck1001");
        map.findViewById(R.id.log_out).performClick();
        assertTrue(map.isFinishing());
        assertFalse(SharedPrefs.getInstance(map).preferences.getBoolean("LOGIN", true));
        // Logging out finishes the map and starts MainActivity, which in turn starts
        // StarterActivity. next() checks each of these steps.
        next(next(map, MainActivity.class), StarterActivity.class);
    }
}
