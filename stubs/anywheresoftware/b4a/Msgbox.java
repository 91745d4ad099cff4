// Stand-in for the B4A runtime's modal message box: shows a dialog and runs the main thread's
// messages one at a time until a button closes it, so the caller gets the answer as a return value.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
    public static boolean isDismissing;
    private static AlertDialog visible;

    /** Shows the dialog and waits; returns the DialogInterface button pressed; closing it otherwise is the neutral (cancel) one. */
    public static int show(AlertDialog.Builder builder, String positive, String cancel, String negative) {
        final int[] result = {DialogInterface.BUTTON_NEUTRAL};
        DialogInterface.OnClickListener listener = (dialog, which) -> result[0] = which;
        if (positive.length() > 0)
            builder.setPositiveButton(positive, listener);
        if (cancel.length() > 0)
            builder.setNeutralButton(cancel, listener);
        if (negative.length() > 0)
            builder.setNegativeButton(negative, listener);
        AlertDialog dialog = builder.create();
        final boolean[] closed = {false};
        dialog.setOnDismissListener(d -> closed[0] = true);
        visible = dialog;
        dialog.show();
        try {
            MessageQueue queue = Looper.getMainLooper().getQueue();
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            while (!closed[0]) {
                Message message = (Message) next.invoke(queue);
                if (message == null)
                    break;
                message.getTarget().dispatchMessage(message);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            visible = null;
        }
        return result[0];
    }

    public static void dismiss(boolean onlyIfVisible) {
        if (visible != null) {
            isDismissing = true;
            visible.dismiss();
        }
    }
}
