/*
 * Drives the main activity under Robolectric with fine location granted and a shadow
 * LocationManager. It feeds eight fixed GPS fixes with set accuracies and checks labels, button
 * colors, satellite bars, plotted pixels and how many GPS listeners are registered. Each test
 * starts a fresh process through Start.newProcess and taps Start. It then advances the main
 * looper's clock with Start.idle so timers fire, and pushes fixes or satellite status through the
 * shadow. The expected weighted mean is computed here on its own, from the same arrays.
 */
package com.talrodex.precisiongpsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AveragingTest {
    /**
     * LATITUDES, LONGITUDES and ACCURACIES are parallel: index i is one fix, and its accuracy is
     * in metres.
     */
    private static final double[] LATITUDES = {48.85801, 48.85805, 48.85799, 48.85808, 48.85803, 48.85800, 48.85806, 48.85802};
    private static final double[] LONGITUDES = {2.29441, 2.29447, 2.29439, 2.29444, 2.29450, 2.29442, 2.29446, 2.29443};
    private static final float[] ACCURACIES = {8.0F, 4.0F, 3.6F, 5.0F, 10.0F, 6.0F, 2.5F, 4.0F};
    /**
     * This is used to push fixes and satellite status and to count the registered GPS listeners.
     */
    private ShadowLocationManager gps;
    private main m;

    @Before
    public void setUp() {
        // The permission must be granted before any activity starts, so that main's request for
        // updates goes through.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    /**
     * The 500 ms idle lets the work posted by the tap, and timers due within that time, run before
     * the test goes on.
     */
    private void startAveraging() throws Exception {
        Start.newProcess();
        m = main.mostCurrent;
        Start.click(m._btnstart);
        Start.idle(500);
    }

    /**
     * The range is half-open, [from, to). The idle(0) after each fix lets main's listener handle
     * it before the next one arrives.
     */
    private void fixes(int from, int to) {
        for (int index = from; index < to; index++) {
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(LATITUDES[index]);
            location.setLongitude(LONGITUDES[index]);
            location.setAccuracy(ACCURACIES[index]);
            gps.simulateLocation(location);
            Start.idle(0);
        }
    }

    /**
     * Drops the last character of the ConvertToSeconds text, which is the form the assertions
     * expect the coordinate labels to show.
     */
    private static String shown(double coordinate) {
        String text = LocationWrapper.ConvertToSeconds(coordinate);
        return text.substring(0, text.length() - 1);
    }

    /**
     * This needs the background to be a ColorDrawable; any other drawable throws a
     * ClassCastException.
     */
    private static int color(ViewWrapper<?> view) {
        return ((ColorDrawable) view.getObject().getBackground()).getColor();
    }

    @Test
    public void startRequestsGpsUpdatesAndTurnsTheButtonToRedStop() throws Exception {
        startAveraging();
        assertEquals(1, gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
        assertEquals("Stop", Start.text(m._btnstart));
        assertEquals(Color.rgb(255, 69, 0), color(m._btnstart));
        // Starting stores this key in statemanager's in-memory settings.
        assertEquals("255", statemanager._getsetting(null, "mainbtncolor"));
    }

    @Test
    public void fixesShowCurrentValuesAndFromTheSeventhTheWeightedMean() throws Exception {
        startAveraging();
        // Ninety seconds of looper time explain the "1.5" in the time label, since 90 s is 1.5
        // minutes.
        Start.idle(90000);
        // After six fixes the labels show the sixth one (index 5), and its accuracy 6.0 reads "6".
        // The round label reads one less than the number of fixes, and no mean appears yet.
        fixes(0, 6);
        assertEquals(shown(LATITUDES[5]), Start.text(m._lbllat));
        assertEquals(shown(LONGITUDES[5]), Start.text(m._lbllong));
        assertEquals("6", Start.text(m._lblcuraccval));
        assertEquals("5", Start.text(m._lblroundval));
        assertEquals("1.5", Start.text(m._lbltimeval));
        assertEquals("", Start.text(m._lbllatavgval));

        fixes(6, 7);
        double weights = 0, latitudes = 0, longitudes = 0;
        for (int index = 0; index < 7; index++) {
            // Each fix weighs 1/angular², and angular is proportional to its accuracy, so the
            // constant factor cancels in the quotient. Example: fix 6 (accuracy 2.5) weighs
            // (8/2.5)² = 10.24 times as much as fix 0 (accuracy 8).
            double angular = 180.0 * ACCURACIES[index] / 2.00150867954485E07;
            weights += 1.0 / (angular * angular);
            latitudes += LATITUDES[index] / (angular * angular);
            longitudes += LONGITUDES[index] / (angular * angular);
        }
        assertEquals(shown(latitudes / weights), Start.text(m._lbllatavgval));
        assertEquals(shown(longitudes / weights), Start.text(m._lbllongavgval));
        // The seventh fix has accuracy 2.5, which is shown as "3".
        assertEquals("3", Start.text(m._lblcuraccval));
    }

    @Test
    public void fixesUnderADecimalCommaLocaleShowTheAltitudeAndTheMean() throws Exception {
        Locale locale = Locale.getDefault();
        // The German locale uses a decimal comma. The finally block restores the default so the
        // static setting does not leak into other tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            startAveraging();
            fixes(0, 7);
        } finally {
            Locale.setDefault(locale);
        }
        // The fixes set no altitude, so Location's 0.0 is shown formatted with a comma.
        assertEquals("0,0", Start.text(m._lblaltitude));
        assertEquals("6", Start.text(m._lblroundval));
        assertFalse(Start.text(m._lbllatavgval).isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void afterTheDrawTickTheNextFixPlotsTrackMeanAndBox() throws Exception {
        startAveraging();
        fixes(0, 7);
        // The bitmap is the panel's background, and main draws into this same object later, so the
        // reference held here sees the new pixels.
        Bitmap plot = ((BitmapDrawable) m._drawpanel.getObject().getBackground()).getBitmap();
        assertEquals(0, count(plot, 1));
        // 4000 ms lets the draw timer tick; after that, the next fix draws the track, the mean and
        // the box.
        Start.idle(4000);
        fixes(7, 8);
        assertTrue(count(plot, 1) > 20);
        assertTrue(count(plot, 2) > 5);
        assertTrue(count(plot, 3) > 5);

        // Stop first, because a reset during a run does not clear it; the reset then wipes all
        // three kinds of pixel.
        Start.click(m._btnstart);
        Start.click(m._btnreset);
        Start.idle(500);
        assertEquals(0, count(plot, 1) + count(plot, 2) + count(plot, 3));
    }

    // Pixels of the red mean (1), the green box (2) or the white track (3).
    private static int count(Bitmap bitmap, int kind) {
        int found = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                int red = Color.red(pixel), green = Color.green(pixel), blue = Color.blue(pixel);
                if (Color.alpha(pixel) > 200 && (kind == 1 ? red > 200 && green < 60 && blue < 60
                        : kind == 2 ? green > 200 && red < 60 && blue < 60 : red > 200 && green > 200 && blue > 200))
                    found++;
            }
        }
        return found;
    }

    /**
     * Each satellite gets GPS id index+1, the given signal as C/N0, elevation 45 and azimuth 90.
     * usedInFix is false for every third satellite (index % 3 == 2), so three satellites give two
     * in use.
     */
    private static GnssStatus satellites(float... signals) {
        GnssStatus.Builder builder = new GnssStatus.Builder();
        for (int index = 0; index < signals.length; index++)
            builder.addSatellite(GnssStatus.CONSTELLATION_GPS, index + 1, signals[index], 45, 90, true, true,
                    index % 3 != 2, false, 0, false, 0);
        return builder.build();
    }

    @Test
    public void satelliteStatusFillsCountsAndBarsThenGivesUpAfterAMinuteWithoutFix() throws Exception {
        startAveraging();
        gps.simulateGnssStatus(satellites(30, 42, 20));
        Start.idle(1000);
        assertEquals("3", Start.text(m._lblsatinviewval));
        assertEquals("2", Start.text(m._lblsatusedval));
        assertEquals("Searching for sats ...", Start.text(m._lblerror));
        assertTrue(m._lblerror.getVisible());
        int height = m._satbar.getHeight();
        // A bar's height is signal × unit, with unit = height/60. Example: height 600 gives unit
        // 10, so signal 42 has its top at 600 − 420 + 1 = 181. Index 3, which has no satellite,
        // sits at height + 1 and so has zero length.
        int unit = (int) (height / 60.0);
        assertTrue(unit > 0);
        assertEquals(height - unit * 42 + 1, m._satbars[1].getTop());
        assertEquals(height + 1, m._satbars[3].getTop());

        // With a minute passed and still no fix, the next status report gives up the run. It
        // removes the listener, resets the Start button and colors Reset.
        Start.idle(60000);
        gps.simulateGnssStatus(satellites(30));
        Start.idle(0);
        assertEquals("Failed to get fix!", Start.text(m._lblerror));
        assertEquals(0, gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
        assertEquals("Start", Start.text(m._btnstart));
        assertEquals(Color.rgb(135, 206, 250), color(m._btnreset));

        // Reset clears the error text, and Start then registers for updates again.
        Start.click(m._btnreset);
        Start.idle(500);
        assertEquals("", Start.text(m._lblerror));
        Start.click(m._btnstart);
        Start.idle(500);
        assertEquals(1, gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
        assertEquals("Stop", Start.text(m._btnstart));
    }

    @Test
    public void satelliteStatusAfterAFixHidesTheSearch() throws Exception {
        startAveraging();
        // The status before the fix shows the search message; the one after the fix must hide it.
        gps.simulateGnssStatus(satellites(30));
        fixes(0, 1);
        gps.simulateGnssStatus(satellites(30));
        Start.idle(0);
        assertFalse(m._lblerror.getVisible());
    }

    @Test
    public void stopEndsUpdatesAndResetThenClearsTheRun() throws Exception {
        startAveraging();
        fixes(0, 7);
        // A reset during a run changes nothing: the round stays at 6, and Reset is disabled until
        // Stop.
        Start.click(m._btnreset);
        Start.idle(500);
        assertEquals("6", Start.text(m._lblroundval));
        assertFalse(m._btnreset.getEnabled());

        Start.click(m._btnstart);
        assertEquals(0, gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
        assertEquals("Start", Start.text(m._btnstart));
        assertEquals(Color.rgb(173, 255, 47), color(m._btnstart));
        assertTrue(m._btnreset.getEnabled());
        assertEquals(Color.rgb(135, 206, 250), color(m._btnreset));

        // Reset after Stop clears the labels and the satellite bars, and sets the static round
        // counter back to 0.
        Start.click(m._btnreset);
        Start.idle(500);
        assertEquals("0", Start.text(m._lblroundval));
        assertEquals("", Start.text(m._lbllat));
        assertEquals("", Start.text(m._lbllatavgval));
        assertFalse(m._satbars[0].getVisible());
        assertEquals(0, main._round);
    }

    @Test
    public void startWithTheProviderOffAsksToEnableItAndProviderChangesAreReported() throws Exception {
        // With the provider off, Start shows a toast and opens the location settings, and the
        // button stays on Start. Later switches of the provider are reported by toast.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        startAveraging();
        assertEquals("Please enable the GPS device.", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(m).getNextStartedActivity().getAction());
        assertEquals("Start", Start.text(m._btnstart));

        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Start.click(m._btnstart);
        Start.idle(500);
        assertEquals("Stop", Start.text(m._btnstart));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Start.idle(0);
        assertEquals("GPS device enabled = false", ShadowToast.getTextOfLatestToast());
    }
}
