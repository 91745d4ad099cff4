// Stand-in for the B4A GPS library's LocationWrapper: a Location.
package anywheresoftware.b4a.gps;

import android.location.Location;

public class LocationWrapper {
    private Location object;

    public void Initialize() {
        object = new Location("");
    }

    public void setObject(Location location) {
        object = location;
    }

    public double getLatitude() {
        return object.getLatitude();
    }

    public void setLatitude(double latitude) {
        object.setLatitude(latitude);
    }

    public double getLongitude() {
        return object.getLongitude();
    }

    public void setLongitude(double longitude) {
        object.setLongitude(longitude);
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
