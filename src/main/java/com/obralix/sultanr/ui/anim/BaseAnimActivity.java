/*
 * Replays a recorded route on a map. Once the map arrives, t configures it and calls the abstract
 * onRouteReady. showRoute then fits the camera to the points, draws the route in gray, grows a red
 * trail over it, places the start and car markers, and builds a PathAnimator. The play button runs
 * PathAnimator on a worker thread, which sleeps delayMillis per step and posts each step to the
 * main thread. There the car slides to the next point and a dot is left behind; a dot's info
 * window shows that location's time and speed. Forward and reverse change delayMillis, and stop
 * and onDestroy join the worker.
 */
package com.obralix.sultanr.ui.anim;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import app.map.animation.GeoInterpolator;
import app.map.animation.TimedMarkerAnimator;

import b.b.k.i;

import c.d.a.a.f.e.f_2;
import c.d.a.a.h.b_2;
import c.d.a.a.h.d_2;
import c.d.a.a.h.j.e_2;
import c.d.a.a.h.j.g_2;
import c.d.a.a.h.j.h_2;
import c.d.a.a.h.j.j;
import c.d.a.a.h.o;

import com.obralix.sultanr.R;
import com.obralix.sultanr.models.Device;
import com.obralix.sultanr.models.Location;
import com.obralix.sultanr.utils.BaseActivity;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAnimActivity extends BaseActivity implements d_2, View.OnClickListener {

    /**
     * True when onCreate gets saved state; it is handed to onRouteReady once the map arrives.
     */
    public boolean restored;

    /**
     * Null until t runs; t keeps only the first map it is given.
     */
    public b_2 map;
    public ImageView playButton;
    public TextView subTitle;
    public ImageView forwardButton;
    public ImageView reverseButton;

    public PathAnimator pathAnimator;

    //region basic settings
    public c.d.a.a.h.j.d_2 marker;

    /**
     * The trail animator reads the route's points back from routePolyline, so this polyline
     * defines the full path.
     */
    public h_2 routeOptions;
    public g_2 routePolyline;

    /**
     * The trail polyline starts with no points, and its point list is replaced by a growing prefix
     * of the route.
     */
    public h_2 trailOptions;
    public g_2 trailPolyline;
    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restored = savedInstanceState != null;

        // The layout must hold the map fragment and the title, sub_title, play, reverse and
        // forward views looked up below.
        setContentView(R.layout.activity_base_anim);

        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).t0(this);

        TextView title = (TextView) findViewById(R.id.title);
        subTitle = (TextView) findViewById(R.id.sub_title);
        playButton = (ImageView) findViewById(R.id.play);
        reverseButton = (ImageView) findViewById(R.id.reverse);
        forwardButton = (ImageView) findViewById(R.id.forward);

        // All three buttons go to onClick, which tells them apart by comparing the view with each
        // field.
        playButton.setOnClickListener(this);
        reverseButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
    }

    @Override
    public void t(b_2 map) {
        // A second delivery is ignored, so the route is never drawn twice and onRouteReady runs at
        // most once per activity.
        if (this.map != null) return;
        this.map = map;
        // 1 is the normal map type
        map.e(1);
        // Each remote call rethrows a RemoteException as an unchecked exception, so a failure ends
        // the callback instead of passing silently.
        try {
            this.map.a.H0(false);
        } catch (RemoteException e) {
            throw new c.d.a.a.h.j.i(e);
        }
        try {
            this.map.a.M(false);
        } catch (RemoteException e) {
            throw new c.d.a.a.h.j.i(e);
        }
        this.map.d(true);
        c.d.a.a.h.h_2 uiSettings = this.map.c();
        try {
            uiSettings.a.C0(false);
        } catch (RemoteException e) {
            throw new c.d.a.a.h.j.i(e);
        }

        // Runs only after map is set and configured, so the subclass can draw on it straight away.
        onRouteReady(restored);
    }

    public abstract void onRouteReady(boolean restored);

    /**
     * Needs at least one location: an empty list leaves west as NaN, and later steps read
     * points.get(0).
     */
    public void showRoute(List<Location> locations, Device device) {
        ArrayList<LatLng> points = new ArrayList<>();
        // The infinities let the first latitude replace both bounds. NaN in east and west marks
        // that no longitude has been seen yet.
        double south = Double.POSITIVE_INFINITY;
        double north = Double.NEGATIVE_INFINITY;
        double east = Double.NaN;
        double west = Double.NaN;

        for (int i = 0; i < locations.size(); i++) {
            LatLng point = new LatLng(locations.get(i).getGeo().getLat(), locations.get(i).getGeo().getLng());
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            double lng = point.longitude;
            if (Double.isNaN(west)) {
                west = lng;
                east = lng;
            } else {
                // Widen the longitude range towards the nearer side unless it already holds this point.
                boolean contained = west <= east
                        ? west <= lng && lng <= east
                        : west <= lng || lng <= east;
                if (!contained) {
                    // Compares the distance west from west to lng with the distance east from east
                    // to lng, both mod 360. With west 10 and east 20, lng 5 gives 5 against 345,
                    // so west becomes 5. lng 170 gives 200 against 150, so east becomes 170.
                    if ((west - lng + 360.0) % 360.0 < (lng - east + 360.0) % 360.0) {
                        west = lng;
                    } else {
                        east = lng;
                    }
                }
            }
            points.add(point);
        }
        i.i_2.v(!Double.isNaN(west), "no included points");
        // West can end up greater than east when the range crosses the 180th meridian.
        LatLngBounds latLngBounds = new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        c.d.a.a.d.b_2 mCameraUpdate;
        try {
            c.d.a.a.h.i.a_2 cameraUpdateFactory = i.i_2.v;
            i.i_2.s(cameraUpdateFactory, "CameraUpdateFactory is not initialized");
            mCameraUpdate = cameraUpdateFactory.w(latLngBounds, 2);
            i.i_2.r(mCameraUpdate);
        } catch (RemoteException e) {
            throw new c.d.a.a.h.j.i(e);
        }
        try {
            map.a.y(mCameraUpdate);
        } catch (RemoteException e) {
            throw new c.d.a.a.h.j.i(e);
        }

        routeOptions = new h_2();
        routeOptions.e = Color.GRAY;
        routeOptions.d = 4.0f;
        j routeStartCap = new j();
        i.i_2.s(routeStartCap, "startCap must not be null");
        routeOptions.j = routeStartCap;
        j routeEndCap = new j();
        i.i_2.s(routeEndCap, "endCap must not be null");
        routeOptions.k = routeEndCap;
        routeOptions.l = 2;
        for (LatLng point : points) {
            // The route holds every point, in the order of locations.
            routeOptions.c.add(point);
        }
        routePolyline = map.b(routeOptions);

        trailOptions = new h_2();
        trailOptions.d = 3.0f;
        trailOptions.e = Color.RED;
        j trailStartCap = new j();
        i.i_2.s(trailStartCap, "startCap must not be null");
        trailOptions.j = trailStartCap;
        j trailEndCap = new j();
        i.i_2.s(trailEndCap, "endCap must not be null");
        trailOptions.k = trailEndCap;
        trailOptions.l = 2;
        // Added empty; the update listener below fills it.
        trailPolyline = map.b(trailOptions);


        // The start marker is not kept, so nothing later moves or removes it.
        e_2 startMarkerOptions = new e_2();
        startMarkerOptions.c(points.get(0));
        map.a(startMarkerOptions);

        // Counts from 0 to 100 over 100 ms per point, so 40 points take 4 seconds.
        ValueAnimator routeAnimator = ValueAnimator.ofInt(0, 100);
        routeAnimator.setDuration(100 * points.size());
        routeAnimator.setInterpolator(new LinearInterpolator());
        routeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                List<LatLng> routePoints;
                try {
                    routePoints = routePolyline.a.s0();
                } catch (RemoteException e) {
                    throw new c.d.a.a.h.j.i(e);
                }
                int percentValue = (int) valueAnimator.getAnimatedValue();
                // Turns the percentage into a prefix length. At 25 with 40 route points, 0.25 × 40
                // = 10, so the trail shows the first 10 points; at 100 it shows all 40.
                int pointNumber = (int) ((percentValue / (float) 100) * routePoints.size());
                List<LatLng> routeSection = routePoints.subList(0, pointNumber);

                try {
                    trailPolyline.a.E0(routeSection);
                } catch (RemoteException e) {
                    throw new c.d.a.a.h.j.i(e);
                }

                // The end marker is added on the update whose fraction is 1, when the trail covers
                // the whole route.
                if (valueAnimator.getAnimatedFraction() == 1.0f) {
                    e_2 endMarkerOptions = new e_2();
                    endMarkerOptions.c(points.get(points.size()-1));
                    map.a(endMarkerOptions);
                }
            }
        });
        routeAnimator.start();

        // The car marker starts on the first point. It is stored in marker, which each
        // PathAnimator step slides forward.
        e_2 markerOptions = new e_2();
        markerOptions.c(points.get(0));
        markerOptions.k = true;
        markerOptions.g = 0.5f;
        markerOptions.h = 0.5f;
        markerOptions.f = i.i_2.Z(createCarIcon(device));
        marker = map.a(markerOptions);

        try {
            // LocationsCallback supplies the info windows for this map's markers and recognises
            // the dots by their Integer tag.
            map.a.S(new o(new LocationsCallback(locations)));
        } catch (RemoteException e) {
            throw new c.d.a.a.h.j.i(e);
        }

        // After the bounds move, the camera moves to the first point at zoom 15.5 with zero tilt
        // and bearing.
        c.d.a.a.h.a_2 cameraUpdate = i.i_2.O0(new CameraPosition(points.get(0), 15.5f, 0, 0));
        try {
            map.a.x(cameraUpdate.a);
        } catch (RemoteException e) {
            throw new c.d.a.a.h.j.i(e);
        }

        // pathAnimator exists only after this runs; the play, forward and reverse clicks do
        // nothing before.
        pathAnimator = new PathAnimator(points);
    }

    @Override
    public void onClick(View v) {
        if (pathAnimator == null) {
            return;
        }
        if (v == playButton) {
            // stop joins the worker, so the main thread can wait up to one delayMillis sleep
            // before the icon changes.
            if (pathAnimator.running) {
                pathAnimator.stop();
                playButton.setImageResource(android.R.drawable.ic_media_play);
            } else {
                playButton.setImageResource(android.R.drawable.ic_media_pause);
                // running is set before the thread starts, so a quick second click treats the
                // replay as playing. index is not reset, so play resumes where the pause left off.
                pathAnimator.running = true;
                pathAnimator.thread = new Thread(pathAnimator);
                pathAnimator.thread.start();
            }
        } else if (v == forwardButton){
            // Halving the delay doubles the speed: 500 ms, then 250, then 125, down to 1 ms, from
            // which doubling still slows it again.
            if (pathAnimator.delayMillis > 1) {
                pathAnimator.delayMillis /= 2;
            }
        } else if (v == reverseButton) {
            // Each click doubles the delay and halves the speed, for example from 500 ms to 1000
            // ms.
            pathAnimator.delayMillis *= 2;
        }
    }

    /** A replay still playing stops with its screen, so its worker does not outlive it. */
    @Override
    public void onDestroy() {
        if (pathAnimator != null) {
            pathAnimator.stop();
        }
        super.onDestroy();
    }

    public class LocationsCallback implements b_2.a_2 {
        /**
         * Indexed in the same order as the points passed to PathAnimator, so a dot's index picks
         * its location.
         */
        public List<Location> locations;

        public LocationsCallback(List<Location> locations) {
            this.locations = locations;
        }

        /**
         * A replay dot, tagged with its index in locations, shows that point's time and speed. Other
         * markers get the default window.
         */
        @Override
        public View getInfoContents(c.d.a.a.h.j.d_2 marker) {
            if (!(marker.getTag() instanceof Integer)) {
                return null;
            }
            // A tag outside the range of locations would throw here.
            Location location = locations.get((Integer) marker.getTag());
            TextView details = new TextView(BaseAnimActivity.this);
            details.setText("Time: " + location.getGeo().getUpdate_time() + "\nSpeed: "
                    + location.getGeo().getSpeed() + " " + getString(R.string.speed_unit));
            return details;
        }
    }

    public class PathAnimator implements Runnable {
        /**
         * running and index are volatile because the worker and the main thread both read and
         * write them.
         */
        public volatile boolean running;
        public Handler handler;
        public volatile int index;
        /**
         * Used both as the sleep between steps and as the car's slide duration, so a speed change
         * affects both.
         */
        public int delayMillis;

        public Thread thread;
        public List<LatLng> points;
        public int pointCount;

        public PathAnimator(List<LatLng> points) {
            this.points = points;
            pointCount = points.size();
            index = 0;
            delayMillis = 500;
            // A Handler built with no arguments binds to the calling thread's looper. Built from
            // showRoute on the main thread, it makes every posted step run on the main thread.
            handler = new Handler();
        }

        /**
         * Clears running, then waits for the worker to leave its loop. An interrupt during the
         * wait just retries the join.
         */
        public void stop() {
            running = false;
            while (true) {
                try {
                    if (thread != null) {
                        thread.join();
                    }

                    break;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Clearing thread means a later stop with nothing playing has no thread to join.
            thread = null;
        }

        @Override
        public void run() {
            running = true;
            while (running) {
                try {
                    Thread.sleep(delayMillis);
                    // The step's point is taken now: index moves on before the main thread runs it.
                    final int step = index;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Slide the car marker from its current position to the next point.
                            c.d.a.a.h.j.d_2 carMarker = marker;
                            LatLng target = points.get(step);
                            GeoInterpolator.SphericalGeoInterpolator geoInterpolator =
                                    new GeoInterpolator.SphericalGeoInterpolator();
                            // The slide lasts one step's delay, so the car arrives about when the
                            // next step is due.
                            float duration = delayMillis;
                            LatLng start;
                            try {
                                start = carMarker.a.M0();
                            } catch (RemoteException e) {
                                throw new c.d.a.a.h.j.i(e);
                            }
                            Handler animationHandler = new Handler();
                            long uptimeMillis = SystemClock.uptimeMillis();
                            LinearInterpolator interpolator = new LinearInterpolator();
                            animationHandler.post(new TimedMarkerAnimator(uptimeMillis, duration, interpolator,
                                    carMarker, geoInterpolator, start, target, animationHandler));

                            // A dot stays at each point passed, so every play adds one dot per
                            // step.
                            e_2 markerOptions = new e_2();
                            markerOptions.c(points.get(step));
                            markerOptions.k = true;
                            markerOptions.g = 0.5f;
                            markerOptions.h = 0.5f;
                            c.d.a.a.h.j.a_2 dotIcon;
                            try {
                                f_2 bitmapDescriptorFactory = i.i_2.w;
                                i.i_2.s(bitmapDescriptorFactory, "IBitmapDescriptorFactory is not initialized");
                                c.d.a.a.d.b_2 dotBitmap = bitmapDescriptorFactory.d0(R.drawable.dot);
                                dotIcon = new c.d.a.a.h.j.a_2(dotBitmap);
                            } catch (RemoteException e) {
                                throw new c.d.a.a.h.j.i(e);
                            }
                            markerOptions.f = dotIcon;
                            c.d.a.a.h.j.d_2 dot = map.a(markerOptions);
                            // indexOf returns the first match. The index is this step unless an
                            // earlier point has equal coordinates, in which case the earlier index
                            // is used and that location's details are shown.
                            Integer dotIndex = points.indexOf(points.get(step));
                            try {
                                dot.a.a0(new c.d.a.a.d.d_2<>(dotIndex));
                            } catch (RemoteException e) {
                                throw new c.d.a.a.h.j.i(e);
                            }
                        }
                    });

                    // The loop ends after the last point, and index goes back to 0 for the next
                    // play. The worker only clears running: stop() would join this very thread.
                    if (index == pointCount-1) {
                        running = false;
                    }
                    // With 3 points, index goes 0, 1, 2. At 2, running is cleared and index wraps
                    // to 0.
                    index = (index + 1) % pointCount;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
