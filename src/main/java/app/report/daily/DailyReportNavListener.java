package app.report.daily;

import com.obralix.sultanr.ui.daily_report.DailyReportActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Keeps the report activity; this listener adds no state of its own.
 */
public class DailyReportNavListener implements BottomNavigationView.b_2 {

    public final DailyReportActivity activity;

    public DailyReportNavListener(DailyReportActivity activity) {
        this.activity = activity;
    }
}
