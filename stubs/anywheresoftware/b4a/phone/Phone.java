// Stand-in for the B4A Phone library's Phone: the screen orientation and a screen wake lock.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.os.PowerManager;

import anywheresoftware.b4a.BA;

public class Phone {
    /** 0 landscape, 1 portrait, -1 as the device turns. */
    public static void SetScreenOrientation(BA ba, int orientation) {
        if (ba.getCurrentActivity() != null)
            ba.getCurrentActivity().setRequestedOrientation(orientation);
    }

    public static class PhoneWakeState {
        private static PowerManager.WakeLock wakeLock;

        /** Keeps the screen on (bright, or dim) until ReleaseKeepAlive. */
        @SuppressWarnings("deprecation")
        public static void KeepAlive(BA ba, boolean brightScreen) {
            ReleaseKeepAlive();
            PowerManager power = (PowerManager) BA.applicationContext.getSystemService(Context.POWER_SERVICE);
            wakeLock = power.newWakeLock((brightScreen ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                    : PowerManager.SCREEN_DIM_WAKE_LOCK) | PowerManager.ON_AFTER_RELEASE, "B4A:KeepAlive");
            wakeLock.acquire();
        }

        public static void ReleaseKeepAlive() {
            if (wakeLock != null && wakeLock.isHeld())
                wakeLock.release();
            wakeLock = null;
        }
    }
}
