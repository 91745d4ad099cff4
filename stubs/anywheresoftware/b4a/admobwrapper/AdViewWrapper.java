// Stand-in for the AdMob ad view: a blank view that loads nothing and reaches no network.
package anywheresoftware.b4a.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.BA;

public class AdViewWrapper {
    private View object;

    /**
     * The eventName and publisherId arguments are ignored here, whereas the AdMob wrapper raises
     * its events and requests its ads with them.
     */
    public void Initialize(BA ba, String eventName, String publisherId) {
        object = new View(ba.context);
    }

    public View getObject() {
        return object;
    }

    public void LoadAd() {
    }
}
