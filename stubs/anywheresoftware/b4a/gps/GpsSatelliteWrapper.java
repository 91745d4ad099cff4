// Stand-in for the B4A GPS library's GpsSatelliteWrapper: a GpsSatellite.
package anywheresoftware.b4a.gps;

import android.location.GpsSatellite;

public class GpsSatelliteWrapper {
    private GpsSatellite object;

    public void setObject(GpsSatellite satellite) {
        object = satellite;
    }

    public float getSnr() {
        return object.getSnr();
    }

    public boolean getUsedInFix() {
        return object.usedInFix();
    }
}
