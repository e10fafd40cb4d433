/*
 * Holds the trip host; the field is not final, so it can be replaced.
 */
package app.anim.trip;

public class TripAnimPresenter {

    public TripAnimHost host;

    public TripAnimPresenter(TripAnimHost host) {
        this.host = host;
    }
}
