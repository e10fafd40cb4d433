/*
 * Exercises the report screens end to end against the backend that AppTest starts. Helpers log in
 * as one device, open the daily or monthly report from the map, and wait for the reply. list()
 * lays out the report's RecyclerView at a fixed size so that its child rows exist to be read and
 * tapped. Today's figures (8.61 km, 2 hr 20 min of running, 1.92 L of fuel) appear both in the
 * daily report and in the monthly totals. Error paths are reached through an unknown device id and
 * an unreachable port.
 */
package com.obralix.sultanr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.report.daily.DailyReportDateListener;
import app.report.export.ExpandablePanel;
import app.ui.chart.ChartFragment;
import app.util2.ReportUtils;

import com.obralix.sultanr.models.StartEndRequest;
import com.obralix.sultanr.ui.anim.BaseAnimActivity;
import com.obralix.sultanr.ui.anim.daily_anim.DailyAnimActivity;
import com.obralix.sultanr.ui.anim.trip_anim.TripAnimActivity;
import com.obralix.sultanr.ui.daily_report.DailyReportActivity;
import com.obralix.sultanr.ui.map.MapActivity;
import com.obralix.sultanr.ui.monthly_report.MonthlyReportActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The daily report, the replays, and the monthly report with its PDF. */
public class ReportTest extends AppTest {

    public static DailyReportActivity dailyReport() throws Exception {
        MapActivity map = logIn("DHK1001", "truck1001");
        map.findViewById(R.id.daily_report).performClick();
        DailyReportActivity report = next(map, DailyReportActivity.class);
        // reportResponse is set once the daily reply has been handled on the main thread. Waiting
        // on it avoids reading a screen that is still empty.
        waitUntil(() -> report.reportResponse != null);
        return report;
    }

    public static MonthlyReportActivity monthlyReport() throws Exception {
        MapActivity map = logIn("DHK1001", "truck1001");
        map.findViewById(R.id.monthly_report).performClick();
        MonthlyReportActivity monthly = next(map, MonthlyReportActivity.class);
        // The monthly adapter's items fill only after the reply, so an empty list means the reply
        // has not arrived yet.
        waitUntil(() -> !monthly.adapter.items.isEmpty());
        return monthly;
    }

    public static RecyclerView list(DailyReportActivity report) {
        // Idling first runs pending fragment and adapter work. Without a measure and layout pass,
        // the RecyclerView creates no child views and getChildAt returns null. measure(0, 0)
        // passes unspecified specs, and the 2000-pixel-high layout leaves room for the day's rows.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView list = report.findViewById(R.id.recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 400, 2000);
        return list;
    }

    @Test
    public void dailyReportShowsTheDayAndSwitchesBetweenHoursTripsAndChart() throws Exception {
        DailyReportActivity report = dailyReport();
        assertEquals("8.61 km", text(report, R.id.distance));
        // 2 hr 20 min is 8400 s of running, split by the same hour and minute arithmetic the
        // monthly rows use.
        assertEquals("2 hr 20 min", text(report, R.id.running));
        assertEquals("1.92 L", text(report, R.id.fuel));
        int hours = report.reportResponse.getHourly_report().size();
        assertEquals(hours, list(report).getAdapter().getItemCount());

        BottomNavigationView navigation = report.findViewById(R.id.bottom_navigation);
        navigation.setSelectedItemId(R.id.trips);
        // The trips view made again lists each trip once.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment tripsTab = report.getSupportFragmentManager().findFragmentById(R.id.container);
        // Detach and attach destroy and rebuild the tab's view while keeping the fragment.
        // commitNow applies each step before the next one starts.
        report.getSupportFragmentManager().beginTransaction().detach(tripsTab).commitNow();
        report.getSupportFragmentManager().beginTransaction().attach(tripsTab).commitNow();
        RecyclerView trips = list(report);
        // Today's data gives three trips. The first is a running trip of 1 hr 10 min. The third is
        // 30 minutes, shown as minutes and seconds.
        assertEquals(3, trips.getAdapter().getItemCount());
        assertEquals("Running", ((TextView) trips.getChildAt(0).findViewById(R.id.acc)).getText().toString());
        assertEquals("1 hr 10 min", ((TextView) trips.getChildAt(0).findViewById(R.id.duration)).getText().toString());
        assertEquals("30 min 0 sec", ((TextView) trips.getChildAt(2).findViewById(R.id.duration)).getText().toString());

        navigation.setSelectedItemId(R.id.chart);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ChartFragment chart = (ChartFragment) report.getSupportFragmentManager().findFragmentById(R.id.container);
        // The chart's first data set has 24 entries, and the chart is the third tab, so
        // selectedIndex is 2.
        assertEquals(24, chart.chart.getData().i_3.get(0).s());
        assertEquals(2, report.selectedIndex);
    }

    @Test
    public void calendarPicksAnotherDayWhoseEmptyTripCannotBeReplayed() throws Exception {
        DailyReportActivity report = dailyReport();
        report.findViewById(R.id.calendar).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The date picker is shown under the tag HHHH.
        assertNotNull(report.getSupportFragmentManager().findFragmentByTag("HHHH"));

        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -5);
        // The listener is called directly with a date five days back, as a pick in the dialog
        // would call it.
        new DailyReportDateListener(report).onPositiveButtonClick(day.getTimeInMillis());
        // Only today's fixes were moved into the data, so the earlier day reports 0.0 km and the
        // subtitle names that date.
        waitUntil(() -> text(report, R.id.distance).equals("0.0 km"));
        assertEquals("Report on Date " + ReportUtils.formatDate(day.getTime()), text(report, R.id.sub_title));

        ((BottomNavigationView) report.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.trips);
        list(report).getChildAt(0).performClick();
        // That day's trip has no fixes, so tapping it shows a toast instead of opening a replay.
        assertEquals("No locations found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dailyReportAsksToSetMileageWithoutOne() throws Exception {
        MapActivity map = logIn("DHK1001", "truck1001");
        // With a mileage of 0, the fuel card shows a prompt instead of litres.
        map.device.mileage = 0;
        map.findViewById(R.id.daily_report).performClick();
        DailyReportActivity report = next(map, DailyReportActivity.class);
        waitUntil(() -> report.reportResponse != null);
        assertEquals("Set mileage", text(report, R.id.fuel));
    }

    /** Plays a replay until a dot is dropped, and opens that dot's details. */
    public static void playAndTapADot(BaseAnimActivity replay) throws Exception {
        replay.findViewById(R.id.play).performClick();
        // The first click starts the replay. The wait ends once a tagged marker, a dropped dot,
        // exists, and the second click pauses the replay.
        waitUntil(() -> replay.map.markers.stream().anyMatch(m -> m.getTag() != null));
        replay.findViewById(R.id.play).performClick();
        c.d.a.a.h.j.d_2 dot = replay.map.markers.stream().filter(m -> m.getTag() != null).findFirst().get();
        // The first dot dropped is tagged 0.
        assertEquals(0, dot.getTag());
        dot.showInfoWindow();
        // The dot's info window text includes the speed at that point.
        assertTrue(((TextView) replay.map.infoWindow).getText().toString().contains("Speed: "));
    }

    @Test
    public void hourRowReplaysThatHourWithSpeedControlsAndDotDetails() throws Exception {
        DailyReportActivity report = dailyReport();
        list(report).getChildAt(0).performClick();
        DailyAnimActivity replay = next(report, DailyAnimActivity.class);
        // Tapped before its map and route are there, a replay's play button does nothing.
        Robolectric.buildActivity(DailyAnimActivity.class, replay.getIntent()).create().get()
                .findViewById(R.id.play).performClick();
        int hour = report.reportResponse.getHourly_report().get(0).get_id();
        // Hours are shown one-based, so a first hourly row with id n is titled Hour n+1.
        assertTrue(text(replay, R.id.sub_title).endsWith(" Hour " + (hour + 1)));
        waitUntil(() -> replay.routePolyline != null);
        assertFalse(replay.routePolyline.points.isEmpty());

        replay.findViewById(R.id.forward).performClick();
        // The test expects each forward press to halve the step delay and each reverse press to
        // double it: 500 becomes 250, and the reverse after playing brings it back to 500. With
        // integer halving, ten presses would reach 0, so the delay is expected to stop at 1 ms.
        assertEquals(250, replay.pathAnimator.delayMillis);
        playAndTapADot(replay);
        replay.findViewById(R.id.reverse).performClick();
        assertEquals(500, replay.pathAnimator.delayMillis);

        for (int i = 0; i < 10; i++) {
            replay.findViewById(R.id.forward).performClick();
        }
        assertEquals(1, replay.pathAnimator.delayMillis);
        // Played to the last point, the worker ends; playing again goes through the route anew.
        replay.findViewById(R.id.play).performClick();
        // The worker thread is captured before the wait, because playing again may put a new
        // thread in pathAnimator.thread.
        Thread worker = replay.pathAnimator.thread;
        waitUntil(() -> !worker.isAlive());
        replay.findViewById(R.id.play).performClick();
        waitUntil(() -> !replay.pathAnimator.thread.isAlive());
    }

    @Test
    public void distanceCardReplaysTheWholeDay() throws Exception {
        DailyReportActivity report = dailyReport();
        report.findViewById(R.id.dist_card).performClick();
        DailyAnimActivity replay = next(report, DailyAnimActivity.class);
        assertFalse(text(replay, R.id.sub_title).contains("Hour"));
        waitUntil(() -> replay.routePolyline != null);
        assertEquals(41 - 5, replay.routePolyline.points.size());
    }

    @Test
    public void tripRowReplaysThatTrip() throws Exception {
        DailyReportActivity report = dailyReport();
        ((BottomNavigationView) report.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.trips);
        list(report).getChildAt(0).performClick();
        Intent intent = shadowOf(report).peekNextStartedActivity();
        // The trip's range is read from the REQUEST extra before next() takes the started intent
        // off the queue.
        StartEndRequest request = (StartEndRequest) intent.getSerializableExtra("REQUEST");
        TripAnimActivity replay = next(report, TripAnimActivity.class);
        waitUntil(() -> replay.routePolyline != null);
        assertTrue(request.getStart().before(request.getEnd()));
        // The trip's fixes run from 02:00Z to 03:10Z: the route holds the first and the last.
        assertEquals(15, replay.routePolyline.points.size());
        assertEquals(23.7806, replay.routePolyline.points.get(0).latitude, 1e-9);
        assertEquals(23.8147, replay.routePolyline.points.get(14).latitude, 1e-9);
        playAndTapADot(replay);
    }

    @Test
    public void monthlyReportListsDaysWithTotalsAndExportsThePdf() throws Exception {
        MonthlyReportActivity monthly = monthlyReport();
        // Today's row comes first. The month's totals match the daily figures, written here with
        // no space before the unit.
        assertEquals(TODAY, monthly.adapter.items.get(0).getDate());
        assertEquals("8.61km", text(monthly, R.id.distance));
        assertEquals("1.92L", text(monthly, R.id.fuel));

        RecyclerView rows = monthly.findViewById(R.id.recyclerview);
        // A tap starts the 300 ms unfold. Idling for a second lets the unfold end, after which the
        // row is marked expanded with a positive height.
        rows.getChildAt(0).performClick();
        ExpandablePanel.PanelState row = (ExpandablePanel.PanelState) rows.getChildViewHolder(rows.getChildAt(0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(row.isExpanded);
        assertTrue(row.content.getLayoutParams().height > 0);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        // one shared storage, as on a phone (Robolectric gives the public folders another root)
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        // the phone's chooser
        ComponentName chooserActivity = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        shadowOf(monthly.getPackageManager()).addActivityIfNotPresent(chooserActivity);
        IntentFilter chooses = new IntentFilter(Intent.ACTION_CHOOSER);
        chooses.addCategory(Intent.CATEGORY_DEFAULT);
        // Registering a chooser activity and its filter lets the chooser intent resolve in the
        // package manager.
        shadowOf(monthly.getPackageManager()).addIntentFilterForActivity(chooserActivity, chooses);
        monthly.findViewById(R.id.download).performClick();
        // The test waits for the confirmation toast rather than polling the file system.
        waitUntil(() -> "File Saved Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The file is named after the month and year inside a Vehicle Tracker folder in Downloads.
        // It must begin with the PDF signature, and ISO-8859-1 maps each byte to exactly one char
        // for that check.
        File pdf = new File(downloads, "Vehicle Tracker/" + ReportUtils.formatMonthYear(monthly.year, monthly.month) + ".pdf");
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
        // The chooser wraps a view intent for the saved file, given out as a content URI of the
        // app's file provider.
        Intent chooser = shadowOf(monthly).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        assertTrue(view.getDataString().startsWith("content://com.obralix.sultanr.fileprovider/"));
    }

    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog has been shown or it lacks the standard message view, so
        // waitUntil keeps polling instead of failing.
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : String.valueOf(message.getText());
    }

    @Test
    public void reportErrorsAreShownInDialogs() throws Exception {
        MapActivity map = logIn("DHK1001", "truck1001");
        // A device id the backend does not know makes the daily report show the service_stop
        // message.
        map.device.id = "unknown";
        map.findViewById(R.id.daily_report).performClick();
        DailyReportActivity report = next(map, DailyReportActivity.class);
        waitUntil(() -> report.getString(R.string.service_stop).equals(dialogMessage()));

        // baseUrl() is read each time a service is built, so the next screen uses port 1. Nothing
        // answers there, so the monthly request fails and server_error is shown.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        map.findViewById(R.id.monthly_report).performClick();
        next(map, MonthlyReportActivity.class);
        waitUntil(() -> report.getString(R.string.server_error).equals(dialogMessage()));
    }

    @Test
    public void monthlyPrevAndNextWrapTheYear() throws Exception {
        MonthlyReportActivity monthly = monthlyReport();
        int year = monthly.year;
        // Pressing prev month+1 times from a zero-based month crosses January. For example, from
        // month 4, five presses reach month 11 of the year before.
        for (int i = monthly.month; i >= 0; i--) {
            monthly.findViewById(R.id.prev).performClick();
        }
        assertEquals(11, monthly.month);
        assertEquals(year - 1, monthly.year);
        waitUntil(() -> text(monthly, R.id.month).equals(ReportUtils.formatMonthYear(year - 1, 11)));
        // There is no data in that month, so the total reads 0.00km.
        assertEquals("0.00km", text(monthly, R.id.distance));
        // Next from month 11 wraps forward to month 0 of the original year.
        monthly.findViewById(R.id.next).performClick();
        assertEquals(0, monthly.month);
        assertEquals(year, monthly.year);
        waitUntil(() -> text(monthly, R.id.month).equals(ReportUtils.formatMonthYear(year, 0)));
    }
}
