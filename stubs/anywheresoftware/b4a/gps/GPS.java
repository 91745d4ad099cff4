// Stand-in for the B4A GPS library: location updates and satellite status of the device's GPS
// provider through LocationManager, raised as <name>_locationchanged, <name>_gpsstatus and
// <name>_userenabled.
package anywheresoftware.b4a.gps;

import android.content.Context;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class GPS {
    private String eventName;
    private LocationListener listener;
    private GnssStatus.Callback statusCallback;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    private static LocationManager manager() {
        return (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean getGPSEnabled() {
        return manager().isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public Intent getLocationSettingsIntent() {
        return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }

    public void Start(BA ba, long minimumTime, float minimumDistance) {
        Stop();
        listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                LocationWrapper wrapper = new LocationWrapper();
                wrapper.setObject(location);
                ba.raiseEvent(GPS.this, eventName + "_locationchanged", wrapper);
            }

            @Override
            public void onProviderEnabled(String provider) {
                ba.raiseEvent(GPS.this, eventName + "_userenabled", true);
            }

            @Override
            public void onProviderDisabled(String provider) {
                ba.raiseEvent(GPS.this, eventName + "_userenabled", false);
            }
        };
        statusCallback = new GnssStatus.Callback() {
            @Override
            public void onSatelliteStatusChanged(GnssStatus status) {
                List satellites = new List();
                satellites.Initialize();
                for (GpsSatellite satellite : GpsStatus.create(status, 0).getSatellites())
                    satellites.Add(satellite);
                ba.raiseEvent(GPS.this, eventName + "_gpsstatus", satellites);
            }
        };
        manager().requestLocationUpdates(LocationManager.GPS_PROVIDER, minimumTime, minimumDistance, listener,
                Looper.getMainLooper());
        manager().registerGnssStatusCallback(statusCallback, BA.handler);
    }

    public void Stop() {
        if (listener == null)
            return;
        manager().removeUpdates(listener);
        manager().unregisterGnssStatusCallback(statusCallback);
        listener = null;
    }
}
