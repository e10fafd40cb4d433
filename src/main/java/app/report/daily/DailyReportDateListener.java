package app.report.daily;

import c.d.a.b.k.s;

import com.obralix.sultanr.models.DailyReportRequest;
import com.obralix.sultanr.ui.daily_report.DailyReportActivity;

public class DailyReportDateListener implements s {

    public final DailyReportActivity activity;

    public DailyReportDateListener(DailyReportActivity activity) {
        this.activity = activity;
    }

    /**
     * selection must be a Long or the cast throws. The date is set before createRequest, so the
     * request uses it.
     */
    @Override
    public void a(Object selection) {
        Long obj = (Long) selection;

        DailyReportActivity activity = (DailyReportActivity) this.activity.presenter.view;
        activity.date.setTime(obj);
        DailyReportRequest dailyReportRequest = activity.createRequest();
        activity.presenter.loadReport(dailyReportRequest);
    }
}
