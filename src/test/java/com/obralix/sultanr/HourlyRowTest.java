/*
 * Checks the hour labels of HourlyReportAdapter in isolation. A DailyReportDataSource built inline
 * supplies ten hourly reports and leaves every other member empty. Each row is created and bound
 * against a bare FrameLayout parent. Ids are zero-based, so id n is labelled hour n+1 with its
 * English ordinal suffix.
 */
package com.obralix.sultanr;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import app.report.daily.DailyReportDataSource;
import app.ui.hourly.HourlyReportAdapter;

import com.obralix.sultanr.models.HourlyReport;
import com.obralix.sultanr.models.TripReport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hourly rows' ordinal hours: 11th to 13th against the last digit. */
@RunWith(RobolectricTestRunner.class)
public class HourlyRowTest {

    @Test
    public void hoursTakeTheirOrdinalSuffix() {
        List<HourlyReport> hours = new ArrayList<>();
        // These ids cover each suffix rule. Ids 10 to 12 become 11 to 13, which take "th" even
        // though their last digits are 1 to 3. Ids 20 to 22 become 21st, 22nd and 23rd.
        int[] ids = {0, 1, 2, 3, 10, 11, 12, 20, 21, 22};
        for (int id : ids) {
            HourlyReport hour = new HourlyReport();
            hour.set_id(id);
            hour.setStart("10:05");
            hour.setEnd("10:55");
            hours.add(hour);
        }
        HourlyReportAdapter adapter = new HourlyReportAdapter(new DailyReportDataSource() {
            public void showTitle(String arg) { }
            public List<HourlyReport> getHourlyReports() { return hours; }
            public void addHourlyReport(HourlyReport r) { }
            public String formatTime(int time) { return null; }
            public List<TripReport> getTrips() { return null; }
            public void saveTrip(TripReport trip) { }
        });
        String[] expected = {"1st", "2nd", "3rd", "4th", "11th", "12th", "13th", "21st", "22nd", "23rd"};
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < ids.length; i++) {
            HourlyReportAdapter.HourlyViewHolder row = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(row, i);
            assertEquals(expected[i] + " hr", row.hour.getText().toString());
        }
    }
}
