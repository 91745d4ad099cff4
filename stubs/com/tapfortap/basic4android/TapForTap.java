// Stand-in for the TapForTap ad network: nothing to set up, no network.
package com.tapfortap.basic4android;

import anywheresoftware.b4a.BA;

public class TapForTap {
    public static void initialize(BA ba, String apiKey) {
    }
}
