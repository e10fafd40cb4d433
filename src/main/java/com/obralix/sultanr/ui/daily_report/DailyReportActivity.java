/*
 * Shows one device's report for a single day and launches route playback from it. onCreate takes
 * the device and date from the intent, falling back to the current date, wires the calendar icon,
 * distance card and bottom navigation, then asks the loader for the report built by createRequest.
 * The data-source methods read reportResponse, which has to hold a loaded report before they are
 * called. A trip opens TripAnimActivity for that trip's times, an hour opens DailyAnimActivity for
 * that hour, and the distance card opens DailyAnimActivity for the whole day.
 */
package com.obralix.sultanr.ui.daily_report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.report.daily.DailyReportDataSource;
import app.report.daily.DailyReportDateListener;
import app.report.daily.DailyReportLoader;
import app.report.daily.DailyReportNavListener;
import app.report.daily.DailyReportView;

import com.obralix.sultanr.R;
import com.obralix.sultanr.models.DailyReportRequest;
import com.obralix.sultanr.models.DailyReportResponse;
import com.obralix.sultanr.models.Device;
import com.obralix.sultanr.models.HourlyReport;
import com.obralix.sultanr.models.StartEndRequest;
import com.obralix.sultanr.models.TripReport;
import com.obralix.sultanr.ui.anim.daily_anim.DailyAnimActivity;
import com.obralix.sultanr.ui.anim.trip_anim.TripAnimActivity;
import com.obralix.sultanr.utils.BaseActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DailyReportActivity extends BaseActivity implements DailyReportView, View.OnClickListener, DailyReportDataSource {

    public ImageView calendarView;

    public Device device;

    public Date date;

    public TextView subTitleView;

    public DailyReportLoader presenter;

    public TextView distanceView;

    public TextView fuelView;

    public TextView runningView;

    public CardView distanceCard;

    public DailyReportResponse reportResponse;

    public int selectedIndex;

    /**
     * Uses the default Calendar, so year, zero-based month and day follow the device's time zone;
     * DailyAnimActivity builds the same fields, so both screens ask for the same day.
     */
    public final DailyReportRequest createRequest() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new DailyReportRequest(device.getId(), device.getVehicle_type(), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_report);

        device = (Device) getIntent().getSerializableExtra("DEVICE");

        presenter = new DailyReportLoader(this);

        Date date1 = (Date) getIntent().getSerializableExtra("DATE");
        // Without a DATE extra the report opens on the current date and time, and only its day
        // part reaches the request.
        if (date1 != null)
            date = date1;
        else
            date = new Date();

        subTitleView = (TextView) findViewById(R.id.sub_title);
        distanceView = (TextView) findViewById(R.id.distance);
        fuelView = (TextView) findViewById(R.id.fuel);
        runningView = (TextView) findViewById(R.id.running);
        distanceCard = (CardView) findViewById(R.id.dist_card);
        calendarView = (ImageView) findViewById(R.id.calendar);

        calendarView.setOnClickListener(this);
        distanceCard.setOnClickListener(this);
        ((BottomNavigationView) findViewById(R.id.bottom_navigation))
                .setOnNavigationItemSelectedListener(new DailyReportNavListener(this));
        // Runs last, after the date is settled, because createRequest reads both device and date.
        presenter.loadReport(createRequest());
    }

    /**
     * commit() schedules the replacement rather than running it at once, and throws if called
     * after the activity state has been saved.
     */
    public void showFragment(Fragment fragment) {
        // replaces whatever is in the container
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public String formatTime(int seconds) {
        // From one hour up, seconds are dropped: 3725 gives 1 hour 2 minutes. Below that, 125
        // gives 2 minutes 5 seconds and 0 gives 0 minutes 0 seconds; unit words come from string
        // resources.
        if (seconds >= 3600) {
            int h = seconds / 3600;
            int m = (seconds % 3600) / 60;
            return String.valueOf(h).concat(" ").concat(getString(R.string.hour_unit)).concat(" ").concat(String.valueOf(m)).concat(" ").concat(getString(R.string.minute_unit));
        } else {
            int m = seconds / 60;
            int s = seconds % 60;
            return String.valueOf(m).concat(" ").concat(getString(R.string.minute_unit)).concat(" ").concat(String.valueOf(s)).concat(" ").concat(getString(R.string.second_unit));
        }
    }

    @Override
    public List<HourlyReport> getHourlyReports() {
        return reportResponse.getHourly_report();
    }

    @Override
    public List<TripReport> getTrips() {
        return reportResponse.getTrip_report();
    }

    @Override
    public void saveTrip(TripReport trip) {
        // The trip's start and end are resolved against the report's date, and the request plus
        // the device go to TripAnimActivity, which replays exactly that span.
        Date start = trip.getStartDate(date);
        Date end = trip.getEndDate(date);
        StartEndRequest request = new StartEndRequest();
        request.setStart(start);
        request.setEnd(end);
        request.setDevice_id(device.getId());
        request.setDevice_type(device.getVehicle_type());
        Intent i = new Intent(this, TripAnimActivity.class);
        i.putExtra("REQUEST", request);
        i.putExtra("DEVICE", device);
        startActivity(i);
    }

    @Override
    public void addHourlyReport(HourlyReport hourly) {
        // The hourly report's _id becomes the HOUR extra, which DailyAnimActivity treats as the
        // hour index and shows one higher.
        int index = hourly.get_id();
        Intent i = new Intent(this, DailyAnimActivity.class);
        i.putExtra("DEVICE", device);
        i.putExtra("DATE", date);
        i.putExtra("HOUR", index);
        startActivity(i);
    }

    @Override
    public void onClick(View v) {
        if (v == calendarView) {
            MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker()
                    .setTitleText(R.string.daily_report_date).build();
            DailyReportDateListener dateListener = new DailyReportDateListener(this);
            picker.addOnPositiveButtonClickListener(dateListener);
            // The chosen date is handled by DailyReportDateListener; the tag only names the dialog
            // in the fragment manager.
            picker.show(getSupportFragmentManager(), "HHHH");
        } else if (v == distanceCard) {
            // No HOUR extra is added, so DailyAnimActivity replays the whole day.
            Intent i = new Intent(this, DailyAnimActivity.class);
            i.putExtra("DEVICE", device);
            i.putExtra("DATE", date);
            startActivity(i);
        }
    }
}
