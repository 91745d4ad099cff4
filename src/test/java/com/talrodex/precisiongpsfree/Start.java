/*
 * Test helper that puts main through a launch as it would happen in a new process, then drives
 * taps, menu picks and Back. newProcess clears main's static fields, including the private
 * processGlobalsRun, which it reaches through reflection. The next activity then runs its
 * process-wide setup again, as on a first launch. activity() builds the activity up to visible,
 * then runs the main looper in 5 ms steps until main.afterFirstLayout is set. It stops after at
 * most 1000 steps (5 s of looper time) and returns either way. Each user action ends with idle(0),
 * except pressBack.
 */
package com.talrodex.precisiongpsfree;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/** Starts main as Android does, in a new process, and lets the main looper run until activity_create is done. */
final class Start {
    private Start() {
    }

    static ActivityController<main> newProcess() throws Exception {
        main.isFirst = true;
        main.mostCurrent = null;
        main.previousOne = null;
        Field globalsRun = main.class.getDeclaredField("processGlobalsRun");
        globalsRun.setAccessible(true);
        // Without this reset, the process globals would keep the previous test's values.
        globalsRun.setBoolean(null, false);
        return activity();
    }

    static void idle(long milliseconds) {
        // idleFor moves the looper clock forward and runs every task that falls due, so timers
        // within the span fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
    }

    /** A user's tap on a view of the current activity, then what the main looper has due. */
    static void click(anywheresoftware.b4a.objects.ViewWrapper<?> view) {
        view.getObject().performClick();
        idle(0);
    }

    static String text(anywheresoftware.b4a.objects.ViewWrapper<? extends android.widget.TextView> view) {
        return view.getObject().getText().toString();
    }

    /** Picks an item of the options menu by its title. */
    static void menu(main activity, String title) {
        org.robolectric.fakes.RoboMenu menu = new org.robolectric.fakes.RoboMenu();
        activity.onCreateOptionsMenu(menu);
        for (int index = 0; index < menu.size(); index++) {
            // Every item with the given title is clicked; an unknown title clicks nothing.
            if (menu.getItem(index).getTitle().equals(title))
                ((org.robolectric.fakes.RoboMenuItem) menu.getItem(index)).click();
        }
        idle(0);
    }

    /** Back, which main posts to the main looper: nothing runs until the looper does. */
    static void pressBack(main activity) {
        activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
    }

    static void back(main activity) {
        pressBack(activity);
        idle(0);
    }

    /** A new activity in the same process. */
    static ActivityController<main> activity() {
        ActivityController<main> controller = Robolectric.buildActivity(main.class).create().start().resume().visible();
        // The test goes on once the first layout is done, or after the step limit.
        for (int step = 0; step < 1000 && !main.afterFirstLayout; step++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        return controller;
    }
}
