/*
 * Static helpers for report screens. One sums the great-circle length of a point path in metres.
 * The others format a month and year, a full date, or a number with two decimals. Both date
 * formatters build a new SimpleDateFormat on each call in the default locale.
 */
package app.util2;

import com.obralix.sultanr.models.Location;
import com.google.android.gms.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class ReportUtils {

  /**
   * Adds the distance between each pair of consecutive points, so an empty or single-point list
   * returns 0.
   */
  public static double totalDistance(List<Location> points) {
    LatLng last_point = null;
    double total_distance = 0;

    for (int i = 0; i < points.size(); i++) {
      if (i == 0)
        last_point = new LatLng(points.get(i).getGeo().getLat(), points.get(i).getGeo().getLng());
      else {
        LatLng new_point = new LatLng(points.get(i).getGeo().getLat(), points.get(i).getGeo().getLng());
        double lat1 = last_point.latitude;
        double lng1 = last_point.longitude;
        double lat2 = new_point.latitude;
        double lng2 = new_point.longitude;
        // haversine distance in metres, earth radius 6371 km
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double latRad1 = Math.toRadians(lat1);
        double latRad2 = Math.toRadians(lat2);
        double sinLat = Math.pow(Math.sin(dLat / 2.0), 2.0);
        double cosProduct = Math.cos(latRad2) * Math.cos(latRad1);
        // h is the haversine term, and 2·atan2(√h, √(1−h)) is the central angle. Example: two
        // points 1° apart in latitude on one meridian give an angle of about 0.01745 rad, or about
        // 111,195 m.
        double h = Math.pow(Math.sin(dLng / 2.0), 2.0) * cosProduct + sinLat;
        double distance = Math.atan2(Math.sqrt(h), Math.sqrt(1.0 - h)) * 2.0 * 6371.0 * 1000.0;
        total_distance += distance;
        last_point = new_point;
      }
    }

    return total_distance;
  }

  public static String formatMonthYear(int year, int month) {
    // month is zero-based, as in Calendar, and the day is fixed to the 1st.
    Calendar cal = new GregorianCalendar(year, month, 1);
    return new SimpleDateFormat("MMM-yyyy").format(cal.getTime());
  }

  public static String formatDate(Date date) {
    return new SimpleDateFormat("dd-MMM-yyyy").format(date);
  }

  public static String formatDecimal(double value) {
    // Uses the default locale, so the decimal separator may be a comma rather than a point.
    return String.format("%.2f", value);
  }
}
