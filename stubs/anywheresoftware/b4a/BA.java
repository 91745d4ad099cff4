// Stand-in for the B4A runtime's BA: the process and activity context of the generated code, which
// finds the static subs "_<name>" of the activity class and raises events into them.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static final Locale cul = Locale.US;
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static Context applicationContext;
    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final BA processBA;
    public final SharedProcessBA sharedProcessBA;
    private HashMap<String, Method> htSubs;
    public Exception lastException;

    /**
     * The packageName and className arguments are ignored in this stub, unlike B4A's BA, which
     * keeps them for the module it serves.
     */
    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA;
        if (processBA == null) {
            applicationContext = context.getApplicationContext();
            handler = new Handler(Looper.getMainLooper());
            sharedProcessBA = new SharedProcessBA();
        } else {
            sharedProcessBA = processBA.sharedProcessBA;
        }
    }

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        boolean isActivityPaused = true;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method method : cls.getDeclaredMethods()) {
            if (method.getName().startsWith("_") && java.lang.reflect.Modifier.isStatic(method.getModifiers()))
                htSubs.put(method.getName().substring(1), method);
        }
    }

    /** The subs loaded by the process BA, which every activity BA of the process shares. */
    private HashMap<String, Method> subs() {
        return processBA != null ? processBA.htSubs : htSubs;
    }

    public boolean subExists(String sub) {
        return subs().containsKey(sub.toLowerCase(cul));
    }

    public boolean runHook(String sub, Object target, Object[] args) {
        if (!subExists(sub))
            return false;
        return Boolean.TRUE.equals(raiseEvent2(target, true, sub, false, args));
    }

    /** The activity of the process, or null when none is created. */
    public Activity getCurrentActivity() {
        BA activityBA = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return activityBA == null ? null : activityBA.activity;
    }

    public boolean isActivityPaused() {
        return sharedProcessBA.isActivityPaused;
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.isActivityPaused = paused;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
            Object... params) {
        Method sub = subs().get(event.toLowerCase(cul));
        if (sub == null) {
            if (throwErrorIfMissingSub)
                throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        if (!allowDuringPause && isActivityPaused()) {
            LogInfo("ignoring event: " + event);
            return null;
        }
        try {
            return sub.invoke(null, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Always false in this stub, unlike B4A, where this check is true when the code runs in the
     * debugger's shell mode.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    /**
     * Does nothing in this stub, unlike B4A's BA, which hands the result to the callback
     * registered when the activity was started for a result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public static void LogInfo(String message) {
        Log.i("B4A", message);
    }

    /** Hands back the given bytes as they stand, undecoded. */
    public static String __b(byte[] bytes, int key) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int index = 0; index < values.length; index++) {
            if (test instanceof Number && values[index] instanceof Number
                    ? ((Number) test).doubleValue() == ((Number) values[index]).doubleValue()
                    : values[index].equals(test))
                return index;
        }
        return -1;
    }

    public static double ObjectToNumber(Object value) {
        if (value instanceof Number)
            return ((Number) value).doubleValue();
        return Double.parseDouble(String.valueOf(value));
    }

    public static boolean ObjectToBoolean(Object value) {
        if (value instanceof Boolean)
            return (Boolean) value;
        return Boolean.parseBoolean(String.valueOf(value));
    }

    public static String ObjectToString(Object value) {
        if (value instanceof Number)
            return NumberToString(((Number) value).doubleValue());
        return String.valueOf(value);
    }

    public static CharSequence ObjectToCharSequence(Object value) {
        return value instanceof CharSequence ? (CharSequence) value : ObjectToString(value);
    }

    public static String NumberToString(double value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e15)
            return Long.toString((long) value);
        return Double.toString(value);
    }
}
