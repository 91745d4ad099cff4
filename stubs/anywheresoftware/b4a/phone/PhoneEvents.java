// Stand-in for the B4A Phone library's PhoneEvents: the battery broadcast, raised as
// <name>_batterychanged(level, scale, plugged, intent).
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PhoneEvents {
    private BroadcastReceiver receiver;

    public void Initialize(BA ba, String eventName) {
        String event = eventName.toLowerCase(BA.cul) + "_batterychanged";
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                IntentWrapper wrapper = new IntentWrapper();
                wrapper.setObject(intent);
                ba.raiseEvent(PhoneEvents.this, event, intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0),
                        intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0),
                        intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0, wrapper);
            }
        };
        // This stub registers only the battery broadcast. B4A's PhoneEvents also listens for
        // others, such as screen on and off and connectivity changes.
        ba.context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }
}
