// Stand-in for the B4A GPS library's LocationWrapper: a Location.
package anywheresoftware.b4a.gps;

import android.location.Location;

public class LocationWrapper {
    private Location object;

    public void setObject(Location location) {
        object = location;
    }

    public double getLatitude() {
        return object.getLatitude();
    }

    public double getLongitude() {
        return object.getLongitude();
    }

    public float getAccuracy() {
        return object.getAccuracy();
    }

    public double getAltitude() {
        return object.getAltitude();
    }

    /** Degrees:minutes:seconds, as Location.convert writes them. */
    public static String ConvertToSeconds(double coordinate) {
        return Location.convert(coordinate, Location.FORMAT_SECONDS);
    }
}
