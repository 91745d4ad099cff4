// Stand-in for the B4A runtime's Common keywords that the app calls: units of the screen, random
// numbers, rounding, the modal message box, toasts and starting activities.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;

import java.util.Random;

public class Common {
    public static final Object Null = null;
    public static final String QUOTE = "\"";
    public static float Density = 1.0F;
    public static Random random = new Random();

    public static int DipToCurrent(int length) {
        return (int) (Density * length);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (GetDeviceLayoutValues(ba).Width * percent / 100.0F);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (GetDeviceLayoutValues(ba).Height * percent / 100.0F);
    }

    /** The size of the activity's layout once it is laid out, else of the display. */
    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        DisplayMetrics metrics = ba.context.getResources().getDisplayMetrics();
        LayoutValues values = new LayoutValues();
        boolean laidOut = ba.vg != null && ba.vg.getWidth() > 0;
        values.Width = laidOut ? ba.vg.getWidth() : metrics.widthPixels;
        values.Height = laidOut ? ba.vg.getHeight() : metrics.heightPixels;
        values.Scale = metrics.density;
        return values;
    }

    /** A random integer from min, inclusive, to max, exclusive. */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static long Round(double number) {
        return Math.round(number);
    }

    public static double Round2(double number, int digits) {
        double shift = Math.pow(10, digits);
        return Math.round(number * shift) / shift;
    }

    public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions,
            boolean groupingUsed) {
        java.text.NumberFormat format = java.text.NumberFormat.getInstance();
        format.setMinimumIntegerDigits(minimumIntegers);
        format.setMaximumFractionDigits(maximumFractions);
        format.setMinimumFractionDigits(minimumFractions);
        format.setGroupingUsed(groupingUsed);
        return format.format(number);
    }

    public static List ArrayToList(double[] values) {
        List list = new List();
        list.Initialize();
        for (double value : values)
            list.Add(value);
        return list;
    }

    /** Views are redrawn once the running sub returns; nothing waits here. */
    public static void DoEvents() {
    }

    public static void ToastMessageShow(String message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void StartActivity(BA ba, Object activity) {
        // Only an Intent is accepted here, and any other argument throws ClassCastException,
        // whereas B4A's StartActivity also takes an activity module or its name.
        Intent intent = (Intent) activity;
        if (ba.activity == null)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ba.context.startActivity(intent);
    }

    /** A modal box: returns the DialogResponse of the button pressed; a blank text means no such button. */
    public static int Msgbox2(String message, String title, String positive, String cancel, String negative,
            Bitmap icon, BA ba) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ba.context).setMessage(message).setTitle(title)
                .setCancelable(true);
        if (icon != null)
            builder.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
        return Msgbox.show(builder, positive, cancel, negative);
    }
}
