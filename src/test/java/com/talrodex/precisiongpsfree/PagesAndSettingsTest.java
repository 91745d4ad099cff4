/*
 * Exercises page switching through the options menu and Back, and the keep-screen-on radio buttons
 * with the first line of Settings.dat. It also covers the language spinner, the battery broadcast,
 * pause and resume of the timers and the wake lock, and the restoring of view state in a new
 * activity of the same process. Settings.dat holds the app's own lines, while "mainbtncolor" lives
 * in statemanager.set. Each test starts a fresh process with Start.newProcess, and later processes
 * reread whatever files earlier steps left behind.
 */
package com.talrodex.precisiongpsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.widget.Spinner;

import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PagesAndSettingsTest {
    private static Path settingsDat() {
        return Paths.get(File.getDirInternal(), "Settings.dat");
    }

    /**
     * The screen counts as kept on when the latest wake lock exists and is held; the result is
     * false if none was ever acquired.
     */
    private static boolean screenKeptOn() {
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        return lock != null && lock.isHeld();
    }

    /** The scroll view's panel is laid out as high as the text that it holds. */
    private static void assertShowsAllOf(ScrollViewWrapper page, LabelWrapper text) {
        // The panel's height equals the label's height, so all of the text can be reached by
        // scrolling.
        int height = page.getPanel().getObject().getHeight();
        assertTrue(height > 0);
        assertEquals(text.getObject().getHeight(), height);
    }

    @Test
    public void menuShowsEachPageAndBackReturnsToThePageBefore() throws Exception {
        main activity = Start.newProcess().get();
        main m = main.mostCurrent;
        Start.menu(activity, "Info");
        assertTrue(m._svinfo.getVisible());
        assertFalse(m._pnlmain.getVisible());
        assertFalse(m._satbar.getVisible());
        // The page texts come from asset files.
        assertEquals(File.ReadString(File.getDirAssets(), "infotext.txt"), Start.text(m._lblinfo));
        assertShowsAllOf(m._svinfo, m._lblinfo);
        Start.menu(activity, "Help");
        assertTrue(m._svhelp.getVisible());
        assertFalse(m._svinfo.getVisible());
        assertEquals(File.ReadString(File.getDirAssets(), "helptext.txt"), Start.text(m._lblhelp));
        assertShowsAllOf(m._svhelp, m._lblhelp);
        Start.menu(activity, "Settings");
        assertTrue(m._pnlsettings.getVisible());
        assertFalse(m._svhelp.getVisible());

        // Back from Settings returns to Help, the page before it, not to Main, and does not finish
        // the activity.
        Start.back(activity);
        assertTrue(m._svhelp.getVisible());
        assertFalse(m._pnlsettings.getVisible());
        assertEquals("Help", main._currentpage);
        Start.menu(activity, "Main");
        assertTrue(m._pnlmain.getVisible());
        assertTrue(m._satbar.getVisible());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void radioButtonsHoldOrReleaseTheScreenAndAreSaved() throws Exception {
        main activity = Start.newProcess().get();
        main m = main.mostCurrent;
        // A fresh install keeps the screen on.
        assertTrue(screenKeptOn());
        Start.menu(activity, "Settings");
        Start.click(m._radiobutton2);
        assertFalse(screenKeptOn());
        // Each click rewrites Settings.dat at once, with the flag on its first line.
        assertEquals("false", Files.readAllLines(settingsDat()).get(0));
        Start.click(m._radiobutton1);
        assertTrue(screenKeptOn());
        assertFalse(m._radiobutton2.getObject().isChecked());
        assertEquals("true", Files.readAllLines(settingsDat()).get(0));
        Start.click(m._radiobutton2);
        assertFalse(m._radiobutton1.getObject().isChecked());

        // The new process rereads Settings.dat, so the last choice of radiobutton2 comes back with
        // no wake lock.
        Start.newProcess();
        assertTrue(main.mostCurrent._radiobutton2.getObject().isChecked());
        assertFalse(screenKeptOn());
    }

    @Test
    public void pickingALanguageSetsTheTranslatorAndSavesTheSettings() throws Exception {
        Start.newProcess();
        Spinner spinner = main.mostCurrent._spnlanguage.getObject();
        assertEquals("English", spinner.getAdapter().getItem(0));
        // Deleting the file first means that its reappearance proves the pick saved the settings.
        Files.delete(settingsDat());
        // Setting French first means that en_US afterwards can only come from the spinner's pick.
        main._locale.Initialize2("fr");
        spinner.setSelection(0);
        Start.idle(0);
        assertEquals("en_US", main._locale.getISOCode());
        assertEquals("Start", Start.text(main.mostCurrent._btnstart));
        assertTrue(Files.exists(settingsDat()));
    }

    @Test
    public void batteryBroadcastShowsTheLevel() throws Exception {
        Start.newProcess();
        // A level of 57 on a scale of 100 is shown as "57%".
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100));
        Start.idle(0);
        assertEquals("57%", Start.text(main.mostCurrent._lblbattxt));
    }

    @Test
    public void pauseStopsTimersSavesAndReleasesAndResumeTakesThemBack() throws Exception {
        ActivityController<main> controller = Start.newProcess();
        main m = main.mostCurrent;
        Start.click(m._btnstart);
        Start.idle(500);
        // Pausing disables both timers, releases the wake lock and writes statemanager.set.
        controller.pause();
        assertFalse(m._timerbut.getEnabled());
        assertFalse(m._timerdraw.getEnabled());
        assertFalse(screenKeptOn());
        assertTrue(Files.readAllLines(Paths.get(File.getDirInternal(), "statemanager.set")).contains("mainbtncolor=255"));
        controller.resume();
        Start.idle(0);
        assertTrue(m._timerbut.getEnabled());
        assertTrue(m._timerdraw.getEnabled());
        assertTrue(screenKeptOn());

        controller.pause();
        // A new process reads the saved setting back, and the Stop button's red-orange color
        // reappears.
        Start.newProcess();
        assertEquals(Color.rgb(255, 69, 0), ((ColorDrawable) main.mostCurrent._btnstart.getObject().getBackground()).getColor());
    }

    @Test
    public void aNewActivityGetsTheViewStateBackUnlessClosedOrPastAnHour() throws Exception {
        // Settings.dat checks the first radio button; the saved state of the views, neither checked.
        Start.newProcess().pause();
        // Within the hour, the new activity takes the saved view state over the value from
        // Settings.dat.
        ActivityController<main> restored = Start.activity();
        assertFalse(restored.get()._radiobutton1.getObject().isChecked());
        // Finishing before the pause discards the state, so the next activity follows Settings.dat
        // and radiobutton1 is checked.
        restored.get().finish();
        restored.pause();
        ActivityController<main> afterClose = Start.activity();
        assertTrue(afterClose.get()._radiobutton1.getObject().isChecked());
        afterClose.pause();

        Files.delete(settingsDat());
        Start.newProcess().pause();
        // At 61 minutes the saved state is past the hour, so it is not applied and radiobutton1 is
        // checked again.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(61));
        assertTrue(Start.activity().get()._radiobutton1.getObject().isChecked());
    }

    @Test
    public void aSettingsDatWithoutTheLanguageLineIsWrittenAnew() throws Exception {
        Start.newProcess();
        // Three lines, without the language line. The next start rewrites the file with four
        // lines, keeping "false" and adding an empty language line.
        Files.write(settingsDat(), "false\n120\n200\n".getBytes(StandardCharsets.UTF_8));
        Start.newProcess();
        List<String> lines = Files.readAllLines(settingsDat());
        assertEquals(4, lines.size());
        assertEquals("false", lines.get(0));
        assertEquals("", lines.get(3));
    }
}
