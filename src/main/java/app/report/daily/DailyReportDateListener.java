/*
 * Reloads the daily report when a date is confirmed in the picker.
 */
package app.report.daily;

import com.obralix.sultanr.models.DailyReportRequest;
import com.obralix.sultanr.ui.daily_report.DailyReportActivity;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

public class DailyReportDateListener implements MaterialPickerOnPositiveButtonClickListener<Long> {

    public final DailyReportActivity activity;

    public DailyReportDateListener(DailyReportActivity activity) {
        this.activity = activity;
    }

    /**
     * The date is set before createRequest, so the request uses it.
     */
    @Override
    public void onPositiveButtonClick(Long selection) {
        // The activity is reached through its presenter's view, which must be a
        // DailyReportActivity for this cast to succeed.
        DailyReportActivity activity = (DailyReportActivity) this.activity.presenter.view;
        // The selection is the picked day in epoch milliseconds and is written straight into the
        // shared date.
        activity.date.setTime(selection);
        DailyReportRequest dailyReportRequest = activity.createRequest();
        activity.presenter.loadReport(dailyReportRequest);
    }
}
