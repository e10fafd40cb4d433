// Stand-in for Firebase's URL parser (minified name c.d.b.j.x.z0.k), for running the app under
// Robolectric.
package c.d.b.j.x.z0;

import c.d.b.j.d_2;

import java.net.URI;
import java.net.URISyntaxException;

public class k {

    /** Splits a database URL into its host (with port, if any) and its path ("" for the root). */
    public static f_2 e(String url) {
        try {
            URI uri = new URI(url);
            if (uri.getScheme() == null || uri.getAuthority() == null) {
                throw new d_2("Invalid Firebase Database url specified: " + url);
            }
            String path = uri.getPath() == null ? "" : uri.getPath().replaceAll("^/+|/+$", "");
            return new f_2(uri.getAuthority(), path);
        } catch (URISyntaxException e) {
            throw new d_2("Invalid Firebase Database url specified: " + url);
        }
    }
}
