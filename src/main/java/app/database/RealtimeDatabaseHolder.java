/*
 * Creates a database reference when constructed and keeps it in reference. The URL comes from the
 * app configuration or, when that is absent, from the project id. It is then checked for emptiness
 * and for a path, parsed, and its root is passed to the database component's a method.
 */
package app.database;

import android.text.TextUtils;

import b.b.k.i;

import c.d.b.b_2;
import c.d.b.j.d_2;
import c.d.b.j.h_2;
import c.d.b.j.x.z0.f_2;
import c.d.b.j.x.z0.k;

public class RealtimeDatabaseHolder {

    public static RealtimeDatabaseHolder instance;

    public h_2 reference;
    public RealtimeDatabaseHolder(){
        b_2 app = b_2.c();
        app.a();
        String url = app.c_4.c_4;
        if (url == null) {
            // No database URL configured: derive the default one from the project id.
            app.a();
            // Without a project id no URL can be built, so construction throws d_2.
            if (app.c_4.g == null) {
                throw new d_2("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
            }
            app.a();
            StringBuilder builder = new StringBuilder("https://");
            builder.append(app.c_4.g);
            builder.append("-default-rtdb.firebaseio.com");
            url = builder.toString();
        }
        // Holding the lock on h_2.class makes concurrent constructions run this block one at a
        // time.
        synchronized (h_2.class) {
            if (TextUtils.isEmpty(url)) {
                throw new d_2("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
            }
            i.i_2.s(app, "Provided FirebaseApp must not be null.");
            app.a();
            c.d.b.j.i component = app.d.a(c.d.b.j.i.class);
            i.i_2.s(component, "Firebase Database component is not present.");
            f_2 parsedUrl = k.e(url);
            // A URL with any path after the host, such as one ending in /users, is rejected; only
            // the database root is accepted.
            if (!parsedUrl.b.isEmpty()) {
                throw new d_2("Specified Database URL '" + url + "' is invalid. It should point to the root of a Firebase Database but it includes a path: " + parsedUrl.b.toString());
            }
            reference = component.a(parsedUrl.a);
        }
    }
}
