// Stand-in for MPAndroidChart's chart component base (description, legend, axes), for running the
// app under Robolectric.
package c.c.a.a.c;

public class Component {

    /** Enabled. */
    public boolean a = true;
}
