/*
 * Declares what a daily report screen supplies: title display, hourly report and trip lists with
 * adders, and time formatting.
 */
package app.report.daily;

import com.obralix.sultanr.models.HourlyReport;
import com.obralix.sultanr.models.TripReport;

import java.util.List;

public interface DailyReportDataSource {

    void showTitle(String arg);

    List<HourlyReport> getHourlyReports();

    void addHourlyReport(HourlyReport r);

    String formatTime(int time);

    List<TripReport> getTrips();
    void saveTrip(TripReport trip);
}
