/*
 * Lists the host's hourly reports in a RecyclerView, one row per report. It keeps no copy and
 * reads the host's list on every count, bind and click. Each row shows the hour as an ordinal with
 * its unit, the distance with its unit, and the formatted start and end times. Tapping a row
 * passes that report back to host.addHourlyReport.
 */
package app.ui.hourly;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.report.daily.DailyReportDataSource;

import com.obralix.sultanr.R;
import com.obralix.sultanr.models.HourlyReport;

public class HourlyReportAdapter extends RecyclerView.Adapter<HourlyReportAdapter.HourlyViewHolder> {

    /**
     * Shared with the owning fragment, so rows reflect whatever getHourlyReports() holds when
     * RecyclerView asks; nothing in this class announces changes to that list.
     */
    public DailyReportDataSource host;

    public HourlyReportAdapter(DailyReportDataSource host) {
        this.host = host;

    }

    @Override
    public int getItemCount() {
        return host.getHourlyReports().size();
    }

    @Override
    public void onBindViewHolder(HourlyViewHolder holder, int position) {
        HourlyReport report = host.getHourlyReports().get(position);
        // Ids are zero-based, so id 0 shows as 1st, id 10 as 11th and id 22 as 23rd.
        int number = report.get_id() + 1;
        // ordinal suffix: 11th to 13th, otherwise by the last digit
        String suffix;
        if (number < 11 || number > 13) {
            int lastDigit = number % 10;
            if (lastDigit == 1) {
                suffix = "st";
            } else if (lastDigit == 2) {
                suffix = "nd";
            } else if (lastDigit == 3) {
                suffix = "rd";
            } else {
                suffix = "th";
            }
        } else {
            suffix = "th";
        }
        // The label is the ordinal, a space and the hour_unit string, built from the same id plus
        // one as number.
        holder.hour.setText(String.valueOf(report.get_id() + 1).concat(suffix).concat(" ")
                .concat(holder.itemView.getResources().getString(R.string.hour_unit)));
        holder.distance.setText(String.valueOf(report.getDistance()).concat(" ")
                .concat(holder.itemView.getResources().getString(R.string.distance_unit)));
        holder.startTime.setText(report.getFormatStart());
        holder.endTime.setText(report.getFormatEnd());

    }

    @Override
    public HourlyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hourly_report, parent, false);
        return new HourlyViewHolder(v);
    }

    public class HourlyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView hour;
        public TextView distance;
        public TextView startTime;
        public TextView endTime;

        public HourlyViewHolder(View itemView) {
            super(itemView);
            hour = (TextView) itemView.findViewById(R.id.hour);
            distance = (TextView) itemView.findViewById(R.id.distance);
            startTime = (TextView) itemView.findViewById(R.id.start_time);
            endTime = (TextView) itemView.findViewById(R.id.end_time);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The tapped row's position indexes the same host list used in onBindViewHolder, so
            // the report handed to addHourlyReport is the one shown in that row.
            HourlyReport report = host.getHourlyReports().get(getAdapterPosition());
            host.addHourlyReport(report);
        }
    }
}
