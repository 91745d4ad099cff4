/*
 * Checks what Back on the main page does while a run is going. The pro-version panel and the
 * review panel each offer a store link or finishing the app, and the exit box finishes on yes or
 * closes when the app pauses. Common.random is static and is replaced so the draw is fixed.
 * tearDown installs a fresh Random so later tests get real draws.
 */
package com.talrodex.precisiongpsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class LeavingTest {
    private org.robolectric.android.controller.ActivityController<main> controller;
    private main activity;

    @After
    public void tearDown() {
        Common.random = new Random();
    }

    /** Starts the app and a run, and presses Back on the main page with Rnd(1, 10) giving choice. */
    private main backOnMainPage(int choice, Runnable whileOpen) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        controller = Start.newProcess();
        activity = controller.get();
        Start.click(main.mostCurrent._btnstart);
        Start.idle(500);
        // Only nextInt(int) is overridden, and it ignores the bound, so every draw returns the
        // same value.
        Common.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return choice - 1;
            }
        };
        // pressBack does not idle, so the Runnable posted next is queued behind main's posted Back
        // work. Both run in order during idle(0), and the box is already open when whileOpen runs.
        Start.pressBack(activity);
        if (whileOpen != null)
            new Handler(Looper.getMainLooper()).post(whileOpen);
        Start.idle(0);
        return main.mostCurrent;
    }

    /** The first button opens the store page at uri; the second finishes the app. */
    private void assertStoreOrFinish(ButtonWrapper open, ButtonWrapper finish, String uri) {
        assertTrue(open.getEnabled() && finish.getEnabled());
        Start.click(open);
        Start.idle(500);
        // getNextStartedActivity consumes the intent, so each call sees the next one.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(uri, started.getDataString());
        // Opening the store page must leave the app running.
        assertFalse(activity.isFinishing());
        Start.click(finish);
        Start.idle(500);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void proVersionPanelOpensTheStorePageOrFinishes() throws Exception {
        main m = backOnMainPage(1, null);
        assertTrue(m._pnlproversion.getVisible());
        assertStoreOrFinish(m._btnproversion1, m._btnproversion2, "market://details?id=com.talrodex.precisiongpspro");
    }

    @Test
    public void reviewPanelOpensThisAppsStorePageOrFinishes() throws Exception {
        main m = backOnMainPage(2, null);
        assertTrue(m._pnlreview.getVisible());
        assertStoreOrFinish(m._btnreview1, m._btnreview2, "market://details?id=com.talrodex.precisiongpsfree");
    }

    /** Presses a button of the open box; 0 pauses the app instead. */
    private Runnable press(int button) {
        return () -> {
            // This is the exit box that Back has just opened.
            AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Exit App?", shadowOf(box).getMessage().toString());
            // 0 is not one of DialogInterface's button constants, which are negative, so it is
            // free to mean "pause instead of pressing".
            if (button == 0)
                controller.pause();
            else
                box.getButton(button).performClick();
        };
    }

    @Test
    public void exitBoxStopsTheGpsAndFinishesOnYes() throws Exception {
        // Pressing yes must finish the activity and leave no GPS listener registered.
        backOnMainPage(3, press(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
        assertEquals(0, shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
    }

    @Test
    public void exitBoxDismissedByPauseKeepsTheApp() throws Exception {
        // Pausing closes the box without finishing the app.
        backOnMainPage(9, press(0));
        assertFalse(activity.isFinishing());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
