// Stand-in for Google Maps' Cap (minified name j.j), for running the app under Robolectric.
package c.d.a.a.h.j;

public class j {
}
