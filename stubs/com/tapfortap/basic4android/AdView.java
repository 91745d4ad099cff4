// Stand-in for the TapForTap ad view: a blank view that loads nothing and reaches no network.
package com.tapfortap.basic4android;

import android.view.View;

import anywheresoftware.b4a.BA;

public class AdView {
    private View object;

    public void initialize(BA ba) {
        object = new View(ba.context);
    }

    public void setEventHandler(BA ba, String eventName) {
    }

    public View getObject() {
        return object;
    }

    public void loadAds() {
    }
}
