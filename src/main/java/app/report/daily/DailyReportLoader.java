/*
 * Fetches a daily report and fills the report screen with it. loadReport shows progress, enqueues
 * the request, and dismisses progress when the reply arrives. On success it fills the activity's
 * subtitle, distance, running time and fuel views and shows the fragment for the selected tab.
 * Otherwise it shows an error dialog chosen by status.
 */
package app.report.daily;

import android.widget.TextView;

import app.network.ApiClient;
import app.network.ApiService;
import app.ui.chart.ChartFragment;
import app.ui.hourly.HourlyReportFragment;
import app.ui.trip.TripFragment;
import app.util2.ReportUtils;

import com.obralix.sultanr.R;
import com.obralix.sultanr.models.DailyReportRequest;
import com.obralix.sultanr.models.DailyReportResponse;
import com.obralix.sultanr.ui.daily_report.DailyReportActivity;
import com.obralix.sultanr.utils.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyReportLoader {

    /**
     * Must be a DailyReportActivity: every branch casts it to BaseActivity, and success casts it
     * further.
     */
    public DailyReportView view;

    public DailyReportLoader(DailyReportView view) {
        this.view = view;
    }


    public void loadReport(DailyReportRequest request) {
        ((BaseActivity) view).showProgress();
        ApiClient.createService(ApiService.class).fetchDailyReport("token", request).enqueue(new Callback<DailyReportResponse>() {
            @Override
            public void onFailure(Call<DailyReportResponse> call, Throwable t) {
                ((BaseActivity) view).dismissProgress();
                ((BaseActivity) view).showConfirmDialog(R.string.error, R.string.server_error);
            }

            @Override
            public void onResponse(Call<DailyReportResponse> call, Response<DailyReportResponse> response) {
                ((BaseActivity) view).dismissProgress();
                if (response.isSuccessful()) {

                    DailyReportResponse r = response.body();
                    DailyReportActivity activity = (DailyReportActivity) view;
                    // Stored before the fragment switch below, so reportResponse already holds the
                    // new report when the fragment is created.
                    activity.reportResponse = r;
                    activity.subTitleView.setText(activity.getString(R.string.report_on).concat(" Date ")
                            .concat(ReportUtils.formatDate(activity.date)));
                    activity.distanceView.setText(String.valueOf(r.getTotal_distance()).concat(" ")
                            .concat(activity.getString(R.string.distance_unit)));
                    activity.runningView.setText(activity.formatTime(r.getRunning_time()));
                    // Both values must be positive: mileage is a divisor below, and zero
                    // congestion consumption falls back to the set-mileage prompt.
                    if (activity.device.getMileage() > 0.0 && activity.device.getCongestion_consumption() > 0.0) {
                        TextView fuelView = activity.fuelView;
                        double totalDistance = r.getTotal_distance();
                        int congestionTime = r.getCongestion_time();
                        // With 120 distance units, mileage 12, congestion consumption 2 and
                        // congestion time 1800, distance fuel is 10 and congestion fuel is 2 *
                        // 1800 / 3600 = 1, so 11 is shown.
                        double distanceFuel = totalDistance / activity.device.getMileage();
                        // Fuel for the distance driven plus congestion consumption scaled by congestion time / 3600.
                        fuelView.setText(ReportUtils.formatDecimal(activity.device.getCongestion_consumption() * congestionTime / 3600.0 + distanceFuel)
                                .concat(" ").concat(activity.getString(R.string.fuel_unit)));
                    } else {
                        activity.fuelView.setText(R.string.set_mileage);
                    }
                    // The index follows DailyReportNavListener: 0 is hourly, 1 is trips and 2 is
                    // chart; any other value shows no new fragment.
                    int index = activity.selectedIndex;
                    if (index == 0) {
                        activity.showFragment(new HourlyReportFragment());
                    } else if (index == 1) {
                        activity.showFragment(new TripFragment());
                    } else if (index == 2) {
                        activity.showFragment(new ChartFragment());
                    }
                } else if (response.code() == 401) {
                    ((BaseActivity) view).showConfirmDialog(R.string.error, R.string.invalid_token_message);
                } else {
                    ((BaseActivity) view).showConfirmDialog(R.string.error, R.string.service_stop);
                }
            }
        });
    }
}
