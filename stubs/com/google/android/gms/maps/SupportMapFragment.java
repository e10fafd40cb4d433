// Stand-in for Google Maps' SupportMapFragment, for running the app under Robolectric. Its view is
// an empty FrameLayout and its map keeps state in memory.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import c.d.a.a.h.b_2;
import c.d.a.a.h.d_2;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    /** The one map this fragment delivers. */
    public final b_2 map = new b_2();
    private final List<d_2> pending = new ArrayList<>();
    private boolean created;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
        for (d_2 callback : pending) {
            deliver(callback);
        }
        pending.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        map.container = view;
        return view;
    }

    /** getMapAsync: hands the map to callback.t on the main looper once the fragment is created. */
    public void t0(d_2 callback) {
        if (created) {
            deliver(callback);
        } else {
            pending.add(callback);
        }
    }

    private void deliver(d_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.t(map));
    }
}
