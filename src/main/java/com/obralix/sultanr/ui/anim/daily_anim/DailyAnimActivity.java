/*
 * Plays back a device's recorded route for one day, or for one hour of that day when an HOUR extra
 * is given. onCreate reads the device, date and hour from the launching intent and writes the
 * subtitle. onRouteReady reads those fields, so it must run after onCreate; it turns the date into
 * a DailyReportRequest, fetches the matching locations and hands the reply to a callback built
 * around the presenter.
 */
package com.obralix.sultanr.ui.anim.daily_anim;

import android.os.Bundle;

import app.network.ApiClient;
import app.network.ApiService;
import app.anim.daily.DailyAnimHost;
import app.anim.daily.DailyAnimPresenter;
import app.anim.daily.DailyLocationCallback;
import app.anim.daily.DailyLocationListCallback;
import app.util2.ReportUtils;

import com.obralix.sultanr.R;
import com.obralix.sultanr.models.DailyReportRequest;
import com.obralix.sultanr.models.Device;
import com.obralix.sultanr.ui.anim.BaseAnimActivity;
import com.obralix.sultanr.utils.BaseActivity;

import java.util.Calendar;
import java.util.Date;

public class DailyAnimActivity extends BaseAnimActivity implements DailyAnimHost {

    public Device device;

    public Date date;

    public int hour;

    public DailyAnimPresenter presenter;

    @Override
    public void onRouteReady(boolean restored) {
        // hour is -1 when the intent had no HOUR extra, and that case asks for the whole day's
        // locations; any other value asks for just that hour.
        if (hour == -1) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.MONTH is zero-based, so a date in March sends month 2; the request carries
            // the device's id and vehicle type plus year, month and day.
            DailyReportRequest request = new DailyReportRequest(device.getId(), device.getVehicle_type(),
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            ((BaseActivity) presenter.host).showProgress();
            ApiClient.createService(ApiService.class).getDailyLocations("token", request).enqueue(new DailyLocationCallback(presenter));
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            DailyReportRequest request = new DailyReportRequest(device.getId(), device.getVehicle_type(),
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // Apart from this hour, the hourly branch builds the same request as the whole-day
            // branch.
            request.setHour(hour);
            ((BaseActivity) presenter.host).showProgress();
            ApiClient.createService(ApiService.class).getHourlyLocations("token", request).enqueue(new DailyLocationListCallback(presenter));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new DailyAnimPresenter(this);

        device = (Device) getIntent().getSerializableExtra("DEVICE");
        date = (Date) getIntent().getSerializableExtra("DATE");
        // The -1 default marks a whole-day replay for both the subtitle below and onRouteReady.
        hour = getIntent().getIntExtra("HOUR", -1);

        if (hour == -1) {
            subTitle.setText(getString(R.string.report_on).concat(" ").concat(ReportUtils.formatDate(date)));
        } else {
            // The stored hour is shown one higher, so hour 0 reads as Hour 1.
            subTitle.setText(getString(R.string.report_on).concat(" ").concat(ReportUtils.formatDate(date)).concat(" Hour ").concat(String.valueOf(hour + 1)));
        }
    }
}
