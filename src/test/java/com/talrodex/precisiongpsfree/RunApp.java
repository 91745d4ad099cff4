/*
 * A manual run rather than a check. It prints the text of every shown TextView and the titles of
 * the options menu, and it saves a picture of the whole window. target/screenshot.png is resolved
 * against the working folder, and target must already exist or FileOutputStream throws. NATIVE
 * graphics makes the draw call produce real pixels.
 */
package com.talrodex.precisiongpsfree;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

import java.io.FileOutputStream;

/** Starts the app as Android would, prints the text of each visible view and writes target/screenshot.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    @Test
    public void run() throws Exception {
        main activity = Start.newProcess().get();
        print(activity.getWindow().getDecorView());
        Menu menu = new RoboMenu();
        activity.onCreateOptionsMenu(menu);
        for (int index = 0; index < menu.size(); index++)
            System.out.println("menu: " + menu.getItem(index).getTitle());
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which Start.newProcess has waited for.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png (" + screen.getWidth() + "x" + screen.getHeight() + ")");
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // as a whole.
        if (!view.isShown())
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++)
                print(((ViewGroup) view).getChildAt(index));
        }
    }
}
