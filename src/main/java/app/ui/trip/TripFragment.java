/*
 * Hosts the trip list. onCreate casts the activity to DailyReportDataSource and builds one
 * TripAdapter. onCreateView inflates the layout and attaches that adapter to a vertical
 * RecyclerView. It then refills the adapter's list from host.getTrips() one trip at a time, so
 * each view creation rebuilds the rows from the host's current trips.
 */
package app.ui.trip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.report.daily.DailyReportDataSource;

import com.obralix.sultanr.R;
import com.obralix.sultanr.models.TripReport;

/**
 * A simple {@link Fragment} subclass.
 */
public class TripFragment extends Fragment {


    public DailyReportDataSource host;

    public TripAdapter adapter;

    public TripFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the activity does not implement DailyReportDataSource.
        host = (DailyReportDataSource) getActivity();
        adapter = new TripAdapter(host);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_trip, container, false);

        final RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter outlives the view, so a recreated view starts from an empty list.
        adapter.trips.clear();
        recyclerView.setAdapter(adapter);

        // Each trip is appended and announced as a one-item insert at the index indexOf returns,
        // which is the first equal element. Three distinct trips insert at 0, 1 and 2, but a trip
        // equal to an earlier one reports the earlier index.
        for (TripReport trip : host.getTrips()) {
            adapter.trips.add(trip);
            int itemPosition = adapter.trips.indexOf(trip);
            adapter.notifyItemRangeInserted(itemPosition, 1);
        }

        return v;
    }
}
