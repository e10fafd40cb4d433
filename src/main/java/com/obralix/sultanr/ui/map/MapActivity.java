/*
 * Shows one tracked vehicle and its latest readings, with shortcuts to reports, calls, address
 * lookup and directions. onCreate reads the Device passed under DEVICE, binds the views and click
 * handlers, fills the info panel through updateDeviceInfo and starts a LocationFetcher. When t
 * receives the map, it configures it and attaches presenter.trackingListener to the realtime
 * database node keyed by the device id. onStart re-attaches that listener and onStop detaches it.
 * The phone's own position arrives in onLocationReceived and is saved as LAT and LNG in
 * SharedPrefs, where the directions button reads it back.
 */
package com.obralix.sultanr.ui.map;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;

import app.database.RealtimeDatabaseHolder;
import app.network.ApiClient;
import app.network.ApiService;
import app.ui.map.AddressCallback;
import app.ui.map.LocationFetcher;
import app.ui.map.MapAddressHolder;
import app.ui.map.MapChipListener;
import app.ui.map.MapHost;
import app.util2.SharedPrefs;

import c.d.a.a.c.l.e_2;
import c.d.a.a.f.d.j0;
import c.d.a.a.h.d_2;
import c.d.a.a.h.j.h_2;
import c.d.a.a.h.j.i;
import c.d.a.a.h.p;
import c.d.b.j.m;
import c.d.b.j.o;
import c.d.b.j.x.k;
import c.d.b.j.x.w0;

import com.obralix.sultanr.R;
import com.obralix.sultanr.models.Device;
import com.obralix.sultanr.ui.daily_report.DailyReportActivity;
import com.obralix.sultanr.ui.main.MainActivity;
import com.obralix.sultanr.ui.monthly_report.MonthlyReportActivity;
import com.obralix.sultanr.ui.street.StreetViewActivity;
import com.obralix.sultanr.utils.BaseActivity;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.chip.ChipGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

public class MapActivity extends BaseActivity implements d_2, View.OnClickListener, MapHost, LocationFetcher.LocationListener {

    public ImageView callDriverButton;
    public ImageView logOutButton;
    public TextView subTitleView;
    public TextView driverNameView;
    public TextView driverPhoneView;
    public TextView registrationView;
    public TextView ignitionView;
    public TextView speedView;
    public TextView updatesView;
    public TextView showAddressView;
    public TextView addressView;
    public TextView chargingView;
    public TextView fuelLineView;
    public TextView voltageLevelView;
    public TextView satelliteCountView;
    public ChipGroup chipGroup;
    public Group gtGroup;
    public LinearLayout dailyReportButton;
    public LinearLayout monthlyReportButton;
    public LinearLayout streetViewButton;
    public LinearLayout directionButton;
    /**
     * The vehicle that every button acts on; onCreate points it at the same object as
     * intentDevice.
     */
    public Device device;
    public Device intentDevice;
    public SupportMapFragment mapFragment;
    public c.d.a.a.h.j.d_2 carMarker;
    public h_2 trailOptions;
    public c.d.a.a.h.b_2 googleMap;
    public LatLng lastLatLng;
    /**
     * Shared with MapChipListener, AddressCallback and the tracking code, so it must exist before
     * any of them runs.
     */
    public MapAddressHolder presenter;
    public LocationFetcher playServicesHelper;

    /**
     * trailOptions is filled here, before onCreate, so it exists as soon as the activity object
     * does.
     */
    public MapActivity() {
        h_2 options = new h_2();
        options.d = 5.0F;
        options.e = Color.BLUE;
        options.h = true;
        trailOptions = options;
    }

    /**
     * Only the geo block depends on getGeo(); when that is null the geo views keep their old text,
     * but driver name, phone and registration are still set. Ignition, charging and fuel line show
     * off only for the exact string OFF, and any other value, including lowercase off, shows on.
     */
    public void updateDeviceInfo(Device device) {
        if (device.getGeo() != null) {
            if (device.getGeo().getAcc().equals("OFF")) {
                this.ignitionView.setText(R.string.off);
            } else {
                this.ignitionView.setText(R.string.on);
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append((String.valueOf(device.getGeo().getSpeed())));
            stringBuilder.append(" ");
            stringBuilder.append(getString(R.string.speed_unit));
            this.speedView.setText(stringBuilder.toString());
            if (device.getGeo().getUpdate_time() != null) {
                // The stored time is parsed as UTC with milliseconds and a literal Z, then
                // reformatted in the phone's default zone, so a reading taken at 10:15 UTC shows
                // as 13:15 on a phone set to UTC+3.
                SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                sourceFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                try {
                    Date source = sourceFormat.parse(device.getGeo().getUpdate_time());
                    SimpleDateFormat destinationFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    this.updatesView.setText(destinationFormat.format(source));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (device.getGeo().getCharging() != null) {
                if (device.getGeo().getCharging().equals("OFF")) {
                    this.chargingView.setText(R.string.off);
                } else {
                    this.chargingView.setText(R.string.on);
                }
            }
            if (device.getGeo().getFuel_line() != null) {
                if (device.getGeo().getFuel_line().equals("OFF")) {
                    this.fuelLineView.setText(R.string.off);
                } else {
                    this.fuelLineView.setText(R.string.on);
                }
            }
            if (device.getGeo().getVoltage_level() != null) {
                this.voltageLevelView.setText(device.getGeo().getVoltage_level());
            }
            this.satelliteCountView.setText(String.valueOf(device.getGeo().getNumber_of_satellite()));
        }


        this.driverNameView.setText(device.getDriver_name());
        this.driverPhoneView.setText(device.getDriver_phone());
        this.registrationView.setText(device.getRegistration_number());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // The presenter is built first because t and the click handlers read presenter fields.
        this.presenter = new MapAddressHolder(this);
        this.intentDevice = (Device) getIntent().getSerializableExtra("DEVICE");
        this.device = this.intentDevice;
        mapFragment = (SupportMapFragment) this.getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.t0(this);

        subTitleView = (TextView) findViewById(R.id.sub_title);
        // Produces a subtitle such as "of ABC123"; it uses the registration from the launching
        // intent, not a later update.
        subTitleView.setText("of ".concat(intentDevice.getRegistration_number()));
        driverNameView = (TextView) findViewById(R.id.driver_name);
        driverPhoneView = (TextView) findViewById(R.id.driver_phone);
        registrationView = (TextView) findViewById(R.id.vehicleregno);
        ignitionView = (TextView) findViewById(R.id.ignition);
        speedView = (TextView) findViewById(R.id.speed);
        updatesView = (TextView) findViewById(R.id.updates);
        showAddressView = (TextView) findViewById(R.id.show_current_address);
        addressView = (TextView) findViewById(R.id.address);
        chargingView = (TextView) findViewById(R.id.charging);
        fuelLineView = (TextView) findViewById(R.id.fuel_line);
        voltageLevelView = (TextView) findViewById(R.id.voltage_level);
        satelliteCountView = (TextView) findViewById(R.id.number_of_satellite);
        gtGroup = (Group) findViewById(R.id.gt_group);
        callDriverButton = (ImageView) findViewById(R.id.call_driver);
        logOutButton = (ImageView) findViewById(R.id.log_out);
        dailyReportButton = (LinearLayout) findViewById(R.id.daily_report);
        monthlyReportButton = (LinearLayout) findViewById(R.id.monthly_report);
        streetViewButton = (LinearLayout) findViewById(R.id.street_view);
        directionButton = (LinearLayout) findViewById(R.id.direction);
        callDriverButton.setOnClickListener(this);
        showAddressView.setOnClickListener(this);
        dailyReportButton.setOnClickListener(this);
        monthlyReportButton.setOnClickListener(this);
        streetViewButton.setOnClickListener(this);
        directionButton.setOnClickListener(this);
        logOutButton.setOnClickListener(this);
        chipGroup = (ChipGroup) findViewById(R.id.chipGroup);
        chipGroup.setOnCheckedChangeListener(new MapChipListener(this));
        // The id length picks which panel shows: an 11-character id makes gtGroup visible, while a
        // 10-character one hides it.
        if (intentDevice.getId().length() > 10) {
            gtGroup.setVisibility(View.VISIBLE);
        } else {
            gtGroup.setVisibility(View.GONE);
        }
        // The panel is filled from the intent data right away, before any database update arrives.
        updateDeviceInfo(intentDevice);

        // onActivityResult tells the two results apart by these request codes.
        this.playServicesHelper = new LocationFetcher(this, 500, 12);
        e_2 apiClient = this.playServicesHelper.apiClient;
        if (apiClient != null) {
            apiClient.d();
        }
    }

    /**
     * Called with the map object; each remote settings call that throws RemoteException is
     * rethrown wrapped in i, so a failure stops setup instead of being ignored.
     */
    @Override
    public void t(c.d.a.a.h.b_2 googleMap) {
        this.googleMap = googleMap;
        googleMap.e(1);
        try {
            this.googleMap.a.H0(true);
        } catch (RemoteException e) {
            throw new i(e);
        }
        try {
            this.googleMap.a.M(true);
        } catch (RemoteException e) {
            throw new i(e);
        }
        this.googleMap.d(true);
        c.d.a.a.h.h_2 uiSettings = this.googleMap.c();
        try {
            uiSettings.a.Q(true);
        } catch (RemoteException e) {
            throw new i(e);
        }
        uiSettings = this.googleMap.c();
        try {
            uiSettings.a.C0(false);
        } catch (RemoteException e) {
            throw new i(e);
        }
        this.googleMap.d(true);
        c.d.a.a.h.b_2.b_3 listener = new c.d.a.a.h.b_2.b_3() {};
        try {
            this.googleMap.a.v0(new p(listener));
        } catch (RemoteException e) {
            throw new i(e);
        }
        // Live tracking: the device's node in the realtime database moves the car marker.
        if (RealtimeDatabaseHolder.instance == null) {
            RealtimeDatabaseHolder.instance = new RealtimeDatabaseHolder();
        }
        // The query is stored on the presenter so onStart and onStop attach and detach the same
        // node that was attached here.
        presenter.trackingQuery = RealtimeDatabaseHolder.instance.reference.getReference(device.getId());
        presenter.trackingQuery.a(presenter.trackingListener);
    }


    @Override
    public void onClick(View view) {
        if (view == this.showAddressView) {
            showProgress();
            // Builds the reverse lookup from the geocoder base URL and the device's current
            // position. A position of 1.5, 2.5 ends the URL with "&lat=1.5&lon=2.5&format=json",
            // and AddressCallback passes the reply on through the presenter.
            String url = ApiClient.geocoderUrl() + "reverse.php?key=YOUR_LOCATIONIQ_API_KEY&lat="
                    + device.getGeo().getLat() + "&lon=" + device.getGeo().getLng() + "&format=json";
            ApiClient.createService(ApiService.class).getAddress(url).enqueue(new AddressCallback(presenter));
            return;
        }

        if (view == this.callDriverButton) {
            // A null or empty phone number leaves the button doing nothing. ACTION_CALL places the
            // call directly and needs the CALL_PHONE permission.
            if (device.getDriver_phone() != null && !device.getDriver_phone().equals("")) {
                String driverPhone = device.getDriver_phone();
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + driverPhone));
                startActivity(intent);
            }
            return;
        }

        // The report and street view screens all get the current device under the same DEVICE key
        // that onCreate reads.
        if (view == this.dailyReportButton) {
            Intent intent = new Intent(this, DailyReportActivity.class);
            intent.putExtra("DEVICE", device);
            startActivity(intent);
            return;
        }

        if (view == this.monthlyReportButton) {
            Intent intent = new Intent(this, MonthlyReportActivity.class);
            intent.putExtra("DEVICE", device);
            startActivity(intent);
            return;
        }

        if (view == this.streetViewButton) {
            Intent intent = new Intent(this.getApplicationContext(), StreetViewActivity.class);
            intent.putExtra("DEVICE", device);
            startActivity(intent);
            return;
        }

        if (view == this.directionButton) {
            // The start point is the last position saved by onLocationReceived, with -1.0 used
            // when none was saved. Saved values of 24.5 and 54.25 give "saddr=24.5,54.25",
            // followed by "&daddr=" and the vehicle's latitude and longitude.
            Location location = new Location("Google");
            SharedPrefs sharedPrefs = SharedPrefs.getInstance(this);
            location.setLatitude(sharedPrefs.preferences.getFloat("LAT", -1.0F));
            location.setLongitude(sharedPrefs.preferences.getFloat("LNG", -1.0F));
            String string = "http://maps.google.com/maps?saddr=" + location.getLatitude() + "," + location.getLongitude();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(string);
            stringBuilder.append("&daddr=");
            stringBuilder.append(this.device.getGeo().getLat());
            stringBuilder.append(",");
            stringBuilder.append(this.device.getGeo().getLng());
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuilder.toString()));
            // Restricting the intent to the Google Maps package means startActivity throws
            // ActivityNotFoundException when that app is missing.
            intent.setPackage("com.google.android.apps.maps");
            startActivity(intent);
            return;
        }

        // Clearing LOGIN before opening MainActivity makes its checkLoginState send the user to
        // StarterActivity once location permission is held.
        if (view == this.logOutButton) {
            finish();
            SharedPreferences.Editor editor = SharedPrefs.getInstance(this).preferences.edit();
            editor.putBoolean("LOGIN", false);
            editor.apply();
            startActivity(new Intent(this, MainActivity.class));
            return;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // On the first start googleMap is still null and t has not attached tracking, so
        // re-attaching happens only on later starts after an onStop.
        if (this.googleMap != null) {
            o query = presenter.trackingQuery;
            if (query != null) {
                query.a(presenter.trackingListener);
            }
        }
        if (this.playServicesHelper != null) {
            e_2 apiClient = this.playServicesHelper.apiClient;
            if (apiClient != null) {
                apiClient.d();
            }
        }
    }

    /**
     * Undoes the attach from t or onStart. It matches a registration made from the query and
     * listener, releases what is registered under it, then hands the removal to query.a.
     */
    @Override
    public void onStop() {
        o query = presenter.trackingQuery;
        if (query != null) {
            // Detach the tracking listener from the database query
            c.d.b.j.a_2 listener = presenter.trackingListener;
            if (listener == null) {
                // A null listener is rejected before the registrar is touched.
                throw new NullPointerException("listener must not be null");
            }
            k registration = new c.d.b.j.x.b_2(query.a, listener, new c.d.b.j.x.a1.k(query.b, query.c_4));
            w0 registrar = w0.b;
            // The lookup and release run while holding registrar.a's lock, so the list cannot
            // change during the walk.
            synchronized (registrar.a) {
                List<k> registrations = registrar.a.get(registration);
                if (registrations != null && !registrations.isEmpty()) {
                    // When registration.e().b() holds, the list is walked from the last index to
                    // zero and i() runs once per distinct e(); otherwise only the first entry is
                    // released.
                    if (registration.e().b()) {
                        HashSet seen = new HashSet<>();
                        int size = registrations.size();
                        while (--size >= 0) {
                            k current = registrations.get(size);
                            if (!seen.contains(current.e())) {
                                seen.add(current.e());
                                current.i();
                            }
                        }
                    } else {
                        registrations.get(0).i();
                    }
                }
            }
            query.a.m(new m(query, registration));
        }
        e_2 apiClient = this.playServicesHelper.apiClient;
        if (apiClient != null) {
            // As in onPause, updates are only removed through a connected client.
            if (apiClient.i()) {
                apiClient.g(new j0(apiClient, this.playServicesHelper));
            }
            this.playServicesHelper.apiClient.e();
        }
        // The superclass is stopped only after tracking and the fetcher have been handled.
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the error request code, RESULT_OK may connect again and RESULT_CANCELED shows a
        // toast and closes the helper's activity; other result codes do nothing.
        if (requestCode == this.playServicesHelper.errorRequestCode) {
            if (resultCode == RESULT_OK) {
                // Make sure the app is not already connected or attempting to connect
                if (!this.playServicesHelper.apiClient.j() && !this.playServicesHelper.apiClient.i()) {
                    this.playServicesHelper.apiClient.d();
                }
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this.playServicesHelper.activity, "Google Play Services must be installed.",
                        Toast.LENGTH_SHORT).show();
                this.playServicesHelper.activity.finish();
            }
        }

        // This runs for the resolution's request code whatever resultCode is.
        if (requestCode == this.playServicesHelper.resolutionRequestCode) {
            this.playServicesHelper.requestLocationUpdates();
        }
    }

    @Override
    public void onPause() {
        // The helper or its client may be missing here, so both are checked before use.
        if (this.playServicesHelper != null) {
            e_2 apiClient = this.playServicesHelper.apiClient;
            if (apiClient != null && apiClient.i()) {
                apiClient.g(new j0(apiClient, this.playServicesHelper));
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.playServicesHelper != null) {
            // If the helper's listener was cleared, it is set again from the helper's activity,
            // which must implement LocationListener or the cast throws ClassCastException.
            if (this.playServicesHelper.listener == null) {
                this.playServicesHelper.listener = (LocationFetcher.LocationListener) this.playServicesHelper.activity;
            }
        }
    }

    @Override
    public void showMessage(String str) {
        Toast.makeText(this.getApplicationContext(), str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each fix overwrites the last one. Narrowing the double coordinates to float keeps only about
     * seven significant digits, which is the precision the directions button later reads.
     */
    @Override
    public void onLocationReceived(Location location) {
        SharedPreferences.Editor editors = SharedPrefs.getInstance(this).preferences.edit();
        editors.putFloat("LAT", (float) location.getLatitude());
        editors.putFloat("LNG", (float) location.getLongitude());
        editors.apply();
    }
}
