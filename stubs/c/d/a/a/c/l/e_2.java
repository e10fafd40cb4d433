// Stand-in for Play services' GoogleApiClient (minified name c.d.a.a.c.l.e_2), for running the
// app under Robolectric.
package c.d.a.a.c.l;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class e_2 {

    /** Connection callbacks. */
    public interface b_2 {
        void q(Bundle connectionHint);

        void m(int cause);
    }

    /** Connection-failed listener. */
    public interface c_2 {
        void I(c.d.a.a.c.a_2 result);
    }

    /** A call made through the client; it is also the pending result that f() answers. */
    public abstract static class Call {
        public final e_2 client;

        protected Call(e_2 client) {
            this.client = client;
        }

        /** Runs the call now and answers its result. */
        public abstract j run();

        /** Runs the call on the main looper and hands the result to callback. */
        public void a(k callback) {
            client.main.post(() -> callback.a(run()));
        }
    }

    /** Builder. */
    public static class a_2 {
        private final Context context;
        public final List<b_2> l = new ArrayList<>();
        public final List<c_2> m = new ArrayList<>();
        public final Map<c.d.a.a.c.l.a_2, Object> g = new HashMap<>();
        public final List<Object> b_4 = new ArrayList<>();
        public final List<Object> a = new ArrayList<>();

        public a_2(Context context) {
            this.context = context;
        }

        public e_2 a() {
            return new e_2(context, l);
        }
    }

    public final Context context;
    /** Location listeners with updates running, and the Android listener registered for each. */
    public final Map<c.d.a.a.g.a_2, LocationListener> updates = new HashMap<>();
    private final List<b_2> callbacks;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean connecting;
    private boolean connected;

    public e_2(Context context, List<b_2> callbacks) {
        this.context = context;
        this.callbacks = new ArrayList<>(callbacks);
    }

    /** Connects; the callbacks learn of it on the main looper. */
    public void d() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        main.post(() -> {
            if (!connecting) {
                return;
            }
            connecting = false;
            connected = true;
            for (b_2 callback : callbacks) {
                callback.q(null);
            }
        });
    }

    /** Disconnects and stops any location updates still running. */
    public void e() {
        connecting = false;
        connected = false;
        LocationManager manager = context.getSystemService(LocationManager.class);
        for (LocationListener listener : updates.values()) {
            manager.removeUpdates(listener);
        }
        updates.clear();
    }

    public boolean i() {
        return connected;
    }

    public boolean j() {
        return connecting;
    }

    /** Enqueues call: it runs once a callback is given to the answer. */
    public <T extends Call> T f(T call) {
        return call;
    }

    /** Runs call now. As with the real client, that needs a connection. */
    public j g(Call call) {
        if (!connected) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return call.run();
    }
}
