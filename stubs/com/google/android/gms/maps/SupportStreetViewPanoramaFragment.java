// Stand-in for Google Maps' SupportStreetViewPanoramaFragment, for running the app under
// Robolectric. Its view is an empty FrameLayout and its panorama keeps its position in memory.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import c.d.a.a.d.c_2;
import c.d.a.a.h.e_2;
import c.d.a.a.h.g_2;
import c.d.a.a.h.n;

import java.util.ArrayList;
import java.util.List;

public class SupportStreetViewPanoramaFragment extends Fragment {
    /** The one panorama this fragment delivers. */
    public final g_2 panorama = new g_2();
    public final b_2 X = new b_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a_2 delegate = new a_2(panorama);
        X.a = delegate;
        for (e_2 callback : X.h) {
            delegate.b_4.deliver(callback);
        }
        X.h.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** Fragment delegate helper. */
    public static class b_2 {
        /** Lifecycle delegate; null until the fragment is created. */
        public c_2 a;
        /** Callbacks asked for before the delegate exists. */
        public final List<e_2> h = new ArrayList<>();
    }

    /** Lifecycle delegate. */
    public static class a_2 implements c_2 {
        public final Delegate b_4;

        public a_2(g_2 panorama) {
            b_4 = new Delegate(panorama);
        }

        public static class Delegate {
            public final g_2 panorama;

            public Delegate(g_2 panorama) {
                this.panorama = panorama;
            }

            /** getStreetViewPanoramaAsync. */
            public void U(n wrapper) throws RemoteException {
                deliver(wrapper.callback);
            }

            void deliver(e_2 callback) {
                new Handler(Looper.getMainLooper()).post(() -> callback.h(panorama));
            }
        }
    }
}
