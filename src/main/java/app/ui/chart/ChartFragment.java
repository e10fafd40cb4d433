/*
 * Shows a bar chart of distance per hour for a full day, read from the hosting activity through
 * DailyReportDataSource. onCreate takes the activity as the data source, so it must run before
 * onCreateView. onCreateView then inflates the layout, sets up the chart and its axes, and builds
 * one data set of 24 bars from the host's hourly reports. It attaches the data, starts the grow-in
 * animations and redraws.
 */
package app.ui.chart;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.report.daily.DailyReportDataSource;

import c.c.a.a.c.h_2;
import c.c.a.a.c.i;

import com.obralix.sultanr.R;
import com.obralix.sultanr.models.HourlyReport;
import com.github.mikephil.charting.charts.BarChart;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class ChartFragment extends Fragment {
    /**
     * Assigned in onCreateView from the inflated layout and null before that.
     */
    public BarChart chart;

    /**
     * Set in onCreate by casting the activity, so an activity that does not implement
     * DailyReportDataSource makes onCreate throw ClassCastException.
     */
    public DailyReportDataSource host;

    public ChartFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        host = (DailyReportDataSource) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_chart, container, false);

        chart = (BarChart) v.findViewById(R.id.bar_chart);

        chart.setDrawBarShadow(false);

        chart.setDrawValueAboveBar(true);

        // hide the description
        chart.getDescription().a = false;

        chart.setPinchZoom(true);

        chart.setDrawGridBackground(false);

        // hide the legend
        chart.getLegend().a = false;

        h_2 xAxis = chart.getXAxis();
        xAxis.O = h_2.a_2.BOTTOM;
        xAxis.v = true;
        xAxis.t = false;
        xAxis.q = 1.0F; // only intervals of 1
        xAxis.r = true;
        xAxis.C = 5.0F;
        xAxis.B = 2.0F;

        i leftAxis = chart.getAxisLeft();
        leftAxis.p = 8;
        leftAxis.s = false;
        leftAxis.Q = i.b_2.OUTSIDE_CHART;
        leftAxis.O = 15.0F;
        // left axis starts at zero
        leftAxis.D = true;
        leftAxis.G = 0.0F;
        leftAxis.H = Math.abs(leftAxis.F - 0.0F);
        // hide the right axis
        chart.getAxisRight().a = false;


        ArrayList<c.c.a.a.d.c_2> entries = new ArrayList<>();

        // Always plots 24 bars, one per list position 0 to 23, and position i is taken to be hour
        // i whatever the report's own id says.
        for (int i = 0; i < 24; i++) {
            HourlyReport report;
            // Any exception from the lookup, such as IndexOutOfBoundsException for a list shorter
            // than 24, yields a placeholder with id i and distance 0. With 10 reports, hours 11 to
            // 24 therefore show as zero-height bars.
            try {
                report = host.getHourlyReports().get(i);
            } catch (Exception e) {
                report = new HourlyReport();
                report.set_id(i);
                report.setDistance(0);

            }
            // Hour ids are zero-based, so the x value is shifted by one: id 5 is plotted at x 6,
            // and ids 0 to 23 span x 1 to 24.
            float x = report.get_id() + 1;
            float y = (float) report.getDistance();
            entries.add(new c.c.a.a.d.c_2(x, y));
        }

        c.c.a.a.d.b_2 set = new c.c.a.a.d.b_2(entries, "Hourly Travel Distance");
        set.a = c.c.a.a.j.a_2.a(c.c.a.a.j.a_2.a);
        set.k = false;
        set.x = 1.0F;
        ArrayList<c.c.a.a.g.b.a_2> dataSets = new ArrayList<c.c.a.a.g.b.a_2>();
        dataSets.add(set);
        c.c.a.a.d.a_2 data = new c.c.a.a.d.a_2(dataSets);
        for (c.c.a.a.g.b.d_2 dataSet : data.i_3) {
            dataSet.D(10);
        }
        data.j = .9f;
        chart.setData(data);

        // Both animators run from 0 to 1 over 1000 ms and are started back to back.
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(chart.w, "phaseY", 0.0f, 1.0f);
        animatorY.setDuration(1000);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(chart.w, "phaseX", 0.0f, 1.0f);
        animatorX.setDuration(1000);
        animatorY.addUpdateListener(chart.w.updateListener);
        animatorX.start();
        animatorY.start();

        chart.invalidate();

        return v;

    }

}
