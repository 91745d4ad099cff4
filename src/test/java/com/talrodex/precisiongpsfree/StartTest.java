/*
 * Checks a first start. Views are placed in proportion to the layout's size, the texts and the
 * four menu items appear, and Settings.dat is written with four lines. A hand-written Settings.dat
 * is then read back by a new process.
 */
package com.talrodex.precisiongpsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startPlacesLayoutShowsTextsAndMenuAndKeepsSettingsDat() throws Exception {
        main activity = Start.newProcess().get();
        main m = main.mostCurrent;
        int width = activity.layout.getWidth();
        int height = activity.layout.getHeight();
        // Both offsets are 2.1% of the layout size, truncated to an int.
        assertEquals((int) (0.021 * width), m._btnstart.getLeft());
        assertEquals((int) (0.021 * height), m._btnstart.getTop());
        // The right edge sits at 96.9% of the width, with a 1 px tolerance for rounding.
        assertEquals(0.969 * width, m._lblroundval.getLeft() + m._lblroundval.getWidth(), 1.0);
        assertTrue(m._pnlplot.getTop() >= m._lbllongavg.getTop() + m._lbllongavg.getHeight());
        assertTrue(m._pnlplot.getHeight() > 0);

        assertEquals("Start", Start.text(m._btnstart));
        assertEquals("Reset", Start.text(m._btnreset));
        assertEquals("Battery: ", Start.text(m._lblbat));
        assertEquals("Round: ", Start.text(m._lblround));
        Menu menu = new RoboMenu();
        activity.onCreateOptionsMenu(menu);
        assertEquals(4, menu.size());
        assertEquals("Main Info Help Settings", menu.getItem(0).getTitle() + " " + menu.getItem(1).getTitle() + " "
                + menu.getItem(2).getTitle() + " " + menu.getItem(3).getTitle());

        File settings = new File(activity.getFilesDir(), "Settings.dat");
        // The lines are the keep-screen-on flag, the plot height, the plot width and an empty
        // language line.
        assertEquals(Arrays.asList("true", "" + m._pnlplot.getHeight(), "" + m._pnlplot.getWidth(), ""),
                Files.readAllLines(settings.toPath()));
        // After a restart these values must win: the screen is not kept on, the plot height is
        // 120, and radiobutton2 is checked.
        Files.write(settings.toPath(), "false\n120\n200\n\n".getBytes(StandardCharsets.UTF_8));
        Start.newProcess();
        assertFalse(main._keepscreenon);
        assertEquals(120, main._plotheight);
        assertTrue(main.mostCurrent._radiobutton2.getObject().isChecked());
        assertFalse(main.mostCurrent._radiobutton1.getObject().isChecked());
    }
}
