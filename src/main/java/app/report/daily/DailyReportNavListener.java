/*
 * Switches the daily report screen between hourly, trip and chart views from the bottom
 * navigation, and records the choice in selectedIndex.
 */
package app.report.daily;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import app.ui.chart.ChartFragment;
import app.ui.hourly.HourlyReportFragment;
import app.ui.trip.TripFragment;

import com.obralix.sultanr.R;
import com.obralix.sultanr.ui.daily_report.DailyReportActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class DailyReportNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final DailyReportActivity activity;

    public DailyReportNavListener(DailyReportActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the chosen list or chart, and keeps the choice for the next report that loads.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Any item other than hourly or trips falls through to the chart at index 2; these indices
        // must match the ones DailyReportLoader maps to fragments after a load.
        if (item.getItemId() == R.id.hourly) {
            activity.selectedIndex = 0;
            activity.showFragment(new HourlyReportFragment());
        } else if (item.getItemId() == R.id.trips) {
            activity.selectedIndex = 1;
            activity.showFragment(new TripFragment());
        } else {
            activity.selectedIndex = 2;
            activity.showFragment(new ChartFragment());
        }
        // Returning true lets the navigation view mark the tapped item as selected.
        return true;
    }
}
