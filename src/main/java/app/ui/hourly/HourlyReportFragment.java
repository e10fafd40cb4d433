/*
 * Hosts the hourly report list. onCreate casts the activity to DailyReportDataSource and builds
 * the adapter once. onCreateView inflates the layout and attaches that same adapter to a vertical
 * RecyclerView, so a recreated view reuses the adapter.
 */
package app.ui.hourly;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.report.daily.DailyReportDataSource;

import com.obralix.sultanr.R;

public class HourlyReportFragment extends Fragment {

    public DailyReportDataSource host;

    public HourlyReportAdapter adapter;

    public HourlyReportFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the activity does not implement DailyReportDataSource.
        host = (DailyReportDataSource) getActivity();
        adapter = new HourlyReportAdapter(host);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_hourly_report_fragment, container, false);

        final RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.setAdapter(adapter);
        return v;
    }
}
