/*
 * Turns a list of MonthlyData into RecyclerView rows, one per day. Each row shows the date, the
 * distance in kilometres, running and congestion times as hours and minutes, and a fuel estimate
 * from the device's mileage and congestion consumption. Rows are drawn from the public items list.
 * Each row's holder handles taps: a tap measures the row's details, stores their height in the
 * adapter's contentHeight, and starts a 300 ms animator whose updates go to an
 * ExpandUpdateListener built with that holder.
 */
package app.report.export;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.ReportUtils;

import com.obralix.sultanr.R;
import com.obralix.sultanr.models.Device;
import com.obralix.sultanr.models.MonthlyData;

import java.util.ArrayList;
import java.util.List;

/**
 * The monthly report's rows, one per day. Tapping a row unfolds or folds its details.
 */
public class ExpandablePanel extends RecyclerView.Adapter<ExpandablePanel.PanelState> {

    public Device device;
    public Expandable host;
    public List<MonthlyData> items = new ArrayList<>();
    /**
     * Full height in pixels of the details of the row being unfolded or folded.
     */
    public int contentHeight;

    public ExpandablePanel(Device device, Expandable host) {
        this.device = device;
        this.host = host;
    }

    /**
     * Litres for one day, worked out as the daily report does. Without a positive mileage and
     * congestion consumption it is 0.
     */
    public double fuelConsumed(MonthlyData data) {
        // Worked example: with congestion_consumption 1.2, 1800 s of congestion, 8610 m and a
        // mileage of 10, the result is 1.2*1800/3600 + 8.61/10 = 0.6 + 0.861 = 1.461 L. Requiring
        // both values to be positive also keeps the division by mileage away from zero.
        if (device.getMileage() > 0.0 && device.getCongestion_consumption() > 0.0) {
            return device.getCongestion_consumption() * data.getCongestion_time() / 3600.0
                    + data.getDistance() / 1000.0 / device.getMileage();
        }
        return 0.0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PanelState onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_monthly_report, parent, false);
        return new PanelState(v);
    }

    @Override
    public void onBindViewHolder(PanelState holder, int position) {
        MonthlyData data = items.get(position);
        String hour = holder.itemView.getResources().getString(R.string.hour_unit);
        String minute = holder.itemView.getResources().getString(R.string.minute_unit);
        holder.date.setText(data.getDate());
        // Metres are shown as kilometres, so 8610 m becomes formatDecimal(8.61) followed by the
        // distance unit string.
        holder.distance.setText(ReportUtils.formatDecimal(data.getDistance() / 1000.0).concat(" ")
                .concat(holder.itemView.getResources().getString(R.string.distance_unit)));
        // Integer division splits the seconds. 8400 s gives 8400/3600 = 2 hours and 8400%3600/60 =
        // 20 minutes, and any leftover seconds are dropped.
        holder.running.setText("Running: " + data.getRunning_time() / 3600 + " " + hour + " "
                + data.getRunning_time() % 3600 / 60 + " " + minute);
        holder.congestion.setText("Congestion: " + data.getCongestion_time() / 3600 + " " + hour + " "
                + data.getCongestion_time() % 3600 / 60 + " " + minute);
        holder.fuel.setText("Fuel: " + ReportUtils.formatDecimal(fuelConsumed(data)) + " "
                + holder.itemView.getResources().getString(R.string.fuel_unit));
    }

    public class PanelState extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Holds the enclosing adapter, so code that is handed only this holder can still reach the
         * adapter's shared fields, such as contentHeight.
         */
        public ExpandablePanel expandablePanel = ExpandablePanel.this;
        public boolean isExpanded;
        public LinearLayout content;
        public ImageView arrow;
        public TextView date, distance, running, congestion, fuel;

        public PanelState(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            arrow = itemView.findViewById(R.id.arrow);
            date = itemView.findViewById(R.id.date);
            distance = itemView.findViewById(R.id.distance);
            running = itemView.findViewById(R.id.running);
            congestion = itemView.findViewById(R.id.congestion);
            fuel = itemView.findViewById(R.id.fuel);
            // The whole row is the tap target, so a tap anywhere on it reaches onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The details' full height, measured at the row's width.
            content.measure(View.MeasureSpec.makeMeasureSpec(itemView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The height is stored on the adapter, which all rows share, so it always describes
            // the row that was tapped last.
            contentHeight = content.getMeasuredHeight();
            // Animates a fraction from 0 to 1 over 300 ms. Each update goes to the listener, which
            // was built with this holder.
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(300);
            animator.addUpdateListener(new ExpandUpdateListener(this));
            animator.start();
        }
    }
}
