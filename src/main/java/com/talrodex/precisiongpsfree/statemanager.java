/*
 * Keeps settings as key=value lines in a file of the internal folder. The file is read once into a
 * shared, insertion-ordered map, and it is written back only when _savesettings runs; _setsetting
 * changes memory alone. View state lives only in memory, in _states under a name: the save time
 * plus one int for each checkable button, spinner or scroll view that a depth-first walk of the
 * activity's views finds. _restorestate walks the tree again and applies the ints by position, so
 * it needs the same views in the same order. _process_globals must run before any other call,
 * because _states starts out null.
 */
package com.talrodex.precisiongpsfree;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Keeps settings, keys and values, in a file of the internal folder across starts, and the state
 * of an activity's views (what the user checked, picked or scrolled) with the time it was saved.
 */
public class statemanager {
    /**
     * A name relative to File.getDirInternal(), set by _process_globals.
     */
    public static String _settingsfile = "";
    /**
     * Null means the file has not been read yet. The first _loadsettings call fills the map and
     * later calls return that same map. Insertion order makes _savesettings write keys in the
     * order they were read, with new keys at the end.
     */
    public static LinkedHashMap<String, String> _settings = null;
    /**
     * Each value is {Long save time in milliseconds, int[] view values}. Nothing here is written
     * to disk, so the states last only as long as the process.
     */
    public static LinkedHashMap<String, Object[]> _states = null;

    /**
     * Setting _settings back to null makes the next access reread the file. Without the new map,
     * _savestate and _restorestate would throw a NullPointerException.
     */
    public static String _process_globals() throws Exception {
        _settingsfile = "statemanager.set";
        _settings = null;
        _states = new LinkedHashMap<String, Object[]>();
        return "";
    }

    // Reads the settings file on first use; a line is key=value.
    public static LinkedHashMap<String, String> _loadsettings(BA ba) throws Exception {
        // Only the first call reads the file; a later change to the file on disk is not picked up.
        if (_settings == null) {
            _settings = new LinkedHashMap<String, String>();
            if (File.Exists(File.getDirInternal(), _settingsfile)) {
                List lines = File.ReadList(File.getDirInternal(), _settingsfile);
                // An empty file gives last = -1, so the loop does not run.
                int last = lines.getSize() - 1;
                for (int index = 0; index <= last; index++) {
                    String line = BA.ObjectToString(lines.Get(index));
                    // The line splits at its first '=', so a value may itself contain '=': "a=b=c"
                    // gives key "a" and value "b=c". A line with no '=' is skipped, and "=x" gives
                    // an empty key.
                    int separator = line.indexOf("=");
                    if (separator >= 0) {
                        // If a key appears twice, the later line wins.
                        _settings.put(line.substring(0, separator), line.substring(separator + 1));
                    }
                }
            }
        }
        return _settings;
    }

    public static String _getsetting(BA ba, String key) throws Exception {
        // A missing key yields "".
        return _getsetting2(ba, key, "");
    }

    public static String _getsetting2(BA ba, String key, String defaultValue) throws Exception {
        String value = _loadsettings(ba).get(key);
        // Only a missing key gets the default; a stored empty string is returned as it is.
        return value == null ? defaultValue : value;
    }

    public static String _setsetting(BA ba, String key, String value) throws Exception {
        // The change stays in memory until _savesettings writes it.
        _loadsettings(ba).put(key, value);
        return "";
    }

    public static String _savesettings(BA ba) throws Exception {
        List lines = new List();
        lines.Initialize();
        // Going through _loadsettings reads the file first, so saving before any read keeps the
        // keys already in the file.
        for (java.util.Map.Entry<String, String> setting : _loadsettings(ba).entrySet()) {
            lines.Add(setting.getKey() + "=" + setting.getValue());
        }
        // The whole file is replaced with the current map.
        File.WriteList(File.getDirInternal(), _settingsfile, lines);
        return "";
    }

    // The values that the user sets, in the order of the views.
    private static void _collectviews(View view, ArrayList<View> views) {
        // Views are added parent first, then children, so the order follows the layout tree.
        if (view instanceof CompoundButton || view instanceof Spinner || view instanceof ScrollView) {
            views.add(view);
        }
        // A Spinner is a ViewGroup, but its children are adapter item views and are skipped. A
        // ScrollView's children are walked, so controls inside a scrolled page are collected too.
        if (view instanceof ViewGroup && !(view instanceof Spinner)) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); index++) {
                _collectviews(group.getChildAt(index), views);
            }
        }
    }

    public static String _savestate(BA ba, ActivityWrapper activity, String name) throws Exception {
        ArrayList<View> views = new ArrayList<View>();
        _collectviews(activity.getObject(), views);
        int[] values = new int[views.size()];
        for (int index = 0; index < values.length; index++) {
            View view = views.get(index);
            if (view instanceof CompoundButton) {
                // A checked state is stored as 1 for checked and 0 for unchecked.
                values[index] = ((CompoundButton) view).isChecked() ? 1 : 0;
            } else if (view instanceof Spinner) {
                // This can be -1 when nothing is selected; the restore skips values like that.
                values[index] = ((Spinner) view).getSelectedItemPosition();
            } else {
                // Only the vertical scroll position is kept.
                values[index] = view.getScrollY();
            }
        }
        // Any earlier state under the same name is replaced, and the timestamp starts the validity
        // window.
        _states.put(name, new Object[] {DateTime.getNow(), values});
        return "";
    }

    // Restores the state saved under name when it is younger than validMinutes; false if none.
    public static boolean _restorestate(BA ba, ActivityWrapper activity, String name, int validMinutes)
            throws Exception {
        Object[] state = _states.get(name);
        if (state == null) {
            return false;
        }
        // The L suffix keeps the product in long arithmetic. Example: validMinutes 60 gives
        // 3,600,000 ms, so a state saved 61 minutes ago (3,660,000 ms) is removed and false is
        // returned. A state exactly 60 minutes old still counts, because the test is strict.
        if (DateTime.getNow() - (Long) state[0] > validMinutes * 60000L) {
            _states.remove(name);
            return false;
        }
        int[] values = (int[]) state[1];
        ArrayList<View> views = new ArrayList<View>();
        _collectviews(activity.getObject(), views);
        // A different view count means the layout changed. In that case no view is touched and the
        // entry is kept.
        if (views.size() != values.length) {
            return false;
        }
        for (int index = 0; index < values.length; index++) {
            View view = views.get(index);
            if (view instanceof CompoundButton) {
                ((CompoundButton) view).setChecked(values[index] == 1);
            } else if (view instanceof Spinner) {
                // A saved -1, or a position beyond an adapter that is now shorter, leaves the
                // current selection alone. The false argument selects without animation.
                if (values[index] >= 0 && values[index] < ((Spinner) view).getCount()) {
                    ((Spinner) view).setSelection(values[index], false);
                }
            } else {
                view.scrollTo(0, values[index]);
            }
        }
        // True is returned even when some spinner values were skipped.
        return true;
    }

    /**
     * Removing a name that is absent does nothing.
     */
    public static String _resetstate(BA ba, String name) throws Exception {
        _states.remove(name);
        return "";
    }
}
