// Stand-in for the B4A runtime's ServiceHelper: this app has no starter service, so the activity
// goes on at once.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        /** True when the caller should go on itself: no starter service runs first. */
        public static boolean startFromActivity(BA ba, Runnable whenDone, boolean activity) {
            return true;
        }
    }
}
