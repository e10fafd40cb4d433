// Stand-in for Firebase's FirebaseDatabase (minified name c.d.b.j.h_2), for running the app under
// Robolectric: an in-memory JSON tree in the app process. Listeners hear of values on the main
// looper.
package c.d.b.j;

import android.os.Handler;
import android.os.Looper;

import c.d.b.j.x.k;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class h_2 {

    static final Gson GSON = new Gson();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<k> registrations = new ArrayList<>();
    /** The whole tree, or null when empty. */
    private JsonElement root;

    public o getReference(String path) {
        return new o(this, path.replaceAll("^/+|/+$", ""), new HashMap<>());
    }

    /** Runs runnable on the main looper. */
    public void m(Runnable runnable) {
        main.post(runnable);
    }

    synchronized void add(k registration) {
        registrations.add(registration);
        JsonElement value = read(registration.e().path);
        if (value != null) {
            post(registration, value);
        }
    }

    /** Removes the registrations equal to registration; they deliver nothing more. */
    synchronized void remove(k registration) {
        registrations.removeIf(current -> {
            if (!current.equals(registration)) {
                return false;
            }
            current.i();
            return true;
        });
    }

    /**
     * Stores value (null removes) at path and tells the listeners on that path, above it and
     * below it.
     */
    synchronized void write(String path, Object value) {
        JsonElement tree = GSON.toJsonTree(value);
        JsonElement stored = tree.isJsonNull() ? null : tree;
        String[] keys = keys(path);
        if (keys.length == 0) {
            root = stored;
        } else {
            if (root == null || !root.isJsonObject()) {
                root = new JsonObject();
            }
            JsonObject parent = root.getAsJsonObject();
            for (int n = 0; n < keys.length - 1; n++) {
                JsonElement child = parent.get(keys[n]);
                if (child == null || !child.isJsonObject()) {
                    child = new JsonObject();
                    parent.add(keys[n], child);
                }
                parent = child.getAsJsonObject();
            }
            if (stored == null) {
                parent.remove(keys[keys.length - 1]);
            } else {
                parent.add(keys[keys.length - 1], stored);
            }
        }
        for (k registration : registrations) {
            String other = registration.e().path;
            if (path.isEmpty() || other.isEmpty() || path.equals(other)
                    || path.startsWith(other + "/") || other.startsWith(path + "/")) {
                post(registration, read(other));
            }
        }
    }

    private JsonElement read(String path) {
        JsonElement node = root;
        for (String key : keys(path)) {
            if (node == null || !node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(key);
        }
        return node;
    }

    private static String[] keys(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    private void post(k registration, JsonElement value) {
        DataSnapshot snapshot = new DataSnapshot(value == null ? null : value.deepCopy());
        main.post(() -> registration.deliver(snapshot));
    }
}
