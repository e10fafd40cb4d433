/*
 * Empty marker interface; TripLocationCallback casts its instances to activity classes.
 */
package app.anim.trip;

public interface TripAnimHost {

}
