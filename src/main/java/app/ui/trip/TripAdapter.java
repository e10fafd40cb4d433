/*
 * Shows trip reports in a RecyclerView from its own trips list, which the owning fragment fills
 * and notifies. Each row shows the formatted start and end, the duration formatted by the host,
 * the distance with its unit and a status text. Tapping a row saves the trip through the host. If
 * its start or end is "-", the host shows a no-locations title instead.
 */
package app.ui.trip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.report.daily.DailyReportDataSource;

import com.obralix.sultanr.R;
import com.obralix.sultanr.models.TripReport;

import java.util.ArrayList;
import java.util.List;

public class TripAdapter extends RecyclerView.Adapter<TripAdapter.TripViewHolder> {


    /**
     * Starts empty and is filled by the fragment; callers add entries and then call a notify
     * method for the new rows to appear.
     */
    public List<TripReport> trips;
    public DailyReportDataSource host;

    public TripAdapter(DailyReportDataSource host) {
        this.host = host;
        trips = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return trips.size();
    }

    @Override
    public void onBindViewHolder(TripViewHolder holder, int position) {
        TripReport trip = trips.get(position);
        holder.startTime.setText(trip.getFormattedStart());
        holder.endTime.setText(trip.getFormattedEnd());
        // The duration text format is decided by the host's formatTime, not by this adapter.
        holder.duration.setText(host.formatTime(trip.getDuration()));
        holder.distance.setText(String.valueOf(trip.getDistance()).concat(" ")
                .concat(holder.itemView.getResources().getString(R.string.distance_unit)));
        holder.status.setText(trip.getStatus());

    }

    @Override
    public TripViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_report, parent, false);
        return new TripViewHolder(v);
    }

    public class TripViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView startTime;
        public TextView endTime;
        public TextView duration;
        public TextView distance;
        public TextView status;

        public TripViewHolder(View itemView) {
            super(itemView);
            startTime = (TextView) itemView.findViewById(R.id.start_time);
            endTime = (TextView) itemView.findViewById(R.id.end_time);
            duration = (TextView) itemView.findViewById(R.id.duration);
            distance = (TextView) itemView.findViewById(R.id.distance);
            status = (TextView) itemView.findViewById(R.id.acc);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            TripReport report = trips.get(getAdapterPosition());
            // A start or end of "-" means the trip has no location, so nothing is saved; getStart
            // and getEnd must not return null, as equals is called on them.
            if(report.getStart().equals("-") || report.getEnd().equals("-")){
                host.showTitle(itemView.getResources().getString(R.string.no_locations_found));
            }else{
                host.saveTrip(report);
            }
        }
    }
}
