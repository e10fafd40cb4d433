/*
 * Empty marker type; DailyReportLoader casts its instance to activity classes.
 */
package app.report.daily;

public interface DailyReportView {
}
