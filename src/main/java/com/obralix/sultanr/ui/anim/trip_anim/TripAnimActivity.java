/*
 * Plays back one trip's route between the start and end times carried by a StartEndRequest in the
 * launching intent. onCreate keeps that request and the device and writes the subtitle.
 * onRouteReady sends the stored request unchanged to the trip-locations call and hands the reply
 * to a callback built around the presenter.
 */
package com.obralix.sultanr.ui.anim.trip_anim;

import android.os.Bundle;

import app.network.ApiClient;
import app.network.ApiService;
import app.anim.trip.TripAnimHost;
import app.anim.trip.TripAnimPresenter;
import app.anim.trip.TripLocationCallback;
import app.util2.ReportUtils;

import com.obralix.sultanr.R;
import com.obralix.sultanr.models.Device;
import com.obralix.sultanr.models.StartEndRequest;
import com.obralix.sultanr.ui.anim.BaseAnimActivity;
import com.obralix.sultanr.utils.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TripAnimActivity extends BaseAnimActivity implements TripAnimHost {

    public TripAnimPresenter presenter;

    public StartEndRequest request;

    public Device device;

    @Override
    public void onRouteReady(boolean restored) {
        ((BaseActivity) presenter.host).showProgress();
        ApiClient.createService(ApiService.class).getTripLocations("token", request).enqueue(new TripLocationCallback(presenter));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new TripAnimPresenter(this);

        request = (StartEndRequest) getIntent().getSerializableExtra("REQUEST");
        device = (Device) getIntent().getSerializableExtra("DEVICE");

        Date start = request.getStart();
        Date end = request.getEnd();
        // The subtitle takes its date from the start only, and the end adds just its clock time;
        // both times use 12-hour form with an AM/PM marker, such as 02:05 PM.
        subTitle.setText(getString(R.string.report_on).concat(" ")
                .concat(ReportUtils.formatDate(start))
                .concat(" from ")
                .concat(new SimpleDateFormat("hh:mm a").format(start))
                .concat(" to ")
                .concat(new SimpleDateFormat("hh:mm a").format(end)));
    }
}
