// Stand-in for Firebase's FirebaseApp (minified name c.d.b.b_2), for running the app under
// Robolectric. Its options come from system properties; no network is used.
package c.d.b;

import java.util.HashMap;
import java.util.Map;

public class b_2 {

    /** FirebaseOptions. */
    public static class Options {
        /** Database URL, or null. */
        public final String c_4;
        /** Project id. */
        public final String g;

        Options(String databaseUrl, String projectId) {
            this.c_4 = databaseUrl;
            this.g = projectId;
        }
    }

    /** The app's components, looked up by class. */
    public static class Components {
        private final Map<Class<?>, Object> components = new HashMap<>();

        public <T> T a(Class<T> type) {
            return type.cast(components.get(type));
        }
    }

    private static b_2 instance;

    public final Options c_4;
    public final Components d = new Components();

    private b_2(Options options) {
        this.c_4 = options;
        d.components.put(c.d.b.j.i.class, new c.d.b.j.i());
    }

    /**
     * The default app, made on the first call from the system properties firebase.database.url
     * (default none) and firebase.project.id (default "tracking-stand-in").
     */
    public static synchronized b_2 c() {
        if (instance == null) {
            instance = new b_2(new Options(System.getProperty("firebase.database.url"),
                    System.getProperty("firebase.project.id", "tracking-stand-in")));
        }
        return instance;
    }

    /** Checks the app is not deleted; this one never is. */
    public void a() {
    }
}
