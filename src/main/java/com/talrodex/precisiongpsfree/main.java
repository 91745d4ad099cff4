package com.talrodex.precisiongpsfree;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.location.GpsSatellite;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.gps.GPS;
import anywheresoftware.b4a.gps.GpsSatelliteWrapper;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.phone.PhoneEvents;

import com.tapfortap.basic4android.AdView;
import com.tapfortap.basic4android.TapForTap;

import de.amberhome.locale.AHLocale;
import de.amberhome.locale.AHTranslator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class main extends Activity implements B4AActivity {
    /**
     * Set by WaitForLayout once the first layout pass has been handled; onCreate clears it so each
     * new instance waits for its own layout.
     */
    static boolean afterFirstLayout;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * The instance in the foreground, set by onCreate and onResume and cleared by onPause; the
     * static handlers reach every view through it, and isAnyActivityVisible reads it.
     */
    public static main mostCurrent;
    /**
     * Weak reference to an instance that paused without finishing, so the next onCreate can finish
     * it if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide BA context built once in the first onCreate; the GPS, timers and events are
     * bound to it, so it outlives each activity instance.
     */
    public static BA processBA;
    /**
     * True until the first activity_create has been raised; passed to that event as firstTime, so
     * the process-wide GPS object is initialized only once.
     */
    static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the process globals are set only once, even when the
     * activity is recreated.
     */
    private static boolean processGlobalsRun = false;
    public static String _titleprefix = "";
    public static String _titlesuffix = "";
    public static GPS _gps = null;
    /**
     * Parallel arrays indexed by round: entry i of each holds one value of the i-th fix. Their
     * length, set in _process_globals, caps the fixes per run, and _gps_locationchanged ignores
     * fixes once round reaches it.
     */
    public static double[] _longitudes = null;
    public static double[] _latitudes = null;
    public static double[] _altitudes = null;
    public static double[] _sparevalues = null;
    public static double[] _accuracies = null;
    /**
     * Counts the mean recomputations; reset does not clear it.
     */
    public static int _meancount = 0;
    /**
     * Index of the slot the next fix goes into, so after n fixes it equals n. The weighted means
     * and the plot scales read entries 0 through round inclusive.
     */
    public static int _round = 0;
    public static int _lastdrawnround = 0;
    public static int _lastupdatedround = 0;
    /**
     * Plot draws since the last reset; the first draw, value 1, sets up the whole plot, and later
     * ones only rescale and redraw.
     */
    public static int _plotupdates = 0;
    /**
     * Two-slot output buffer shared by both weighted-mean methods; callers copy slot 0 right after
     * each call because the next call overwrites it.
     */
    public static double[] _weightedresult = null;
    public static double _meanlat = 0.0;
    public static double _meanlong = 0.0;
    public static double _meanalt = 0.0;
    /**
     * Milliseconds at which Start was pressed; the one-minute satellite-search limit and the
     * elapsed-minutes label are measured from it.
     */
    public static long _starttime = 0L;
    /**
     * Plot panel size in pixels, read after the layout loads and persisted in the settings file;
     * the drawing area in _initplotpanel is derived from it.
     */
    public static int _plotwidth = 0;
    public static int _plotheight = 0;
    /**
     * Weight of the screen-size ratio in _textscale; with 0.3, a screen twice the reference size
     * scales text by 1.3.
     */
    public static double _textscaleweight = 0.0;
    public static double _textscale = 0.0;
    public static Phone.PhoneWakeState _wakestate = null;
    public static AHLocale _locale = null;
    public static AHTranslator _translator = null;
    public static String _language = "";
    public static boolean _localefound = false;
    public static boolean _frenchadded = false;
    public static boolean _germanadded = false;
    public static boolean _spanishadded = false;
    public static int _frindex = 0;
    public static int _deindex = 0;
    public static int _esindex = 0;
    public static int _frposition = 0;
    public static int _esposition = 0;
    public static int _deposition = 0;
    public static String _helptext = "";
    public static String _infotext = "";
    /**
     * True while the GPS is not collecting; the Start and Reset click handlers use it to decide
     * what a click means.
     */
    public static boolean _stopped = false;
    public static boolean _firstlaunch = false;
    /**
     * Handoff flags from click handlers to timers: a click sets one, and the matching timer tick
     * acts on it and clears it.
     */
    public static boolean _startrequested = false;
    public static boolean _resetrequested = false;
    /**
     * Set by TimerDraw and consumed by _updatemeans on the next fix, so the plot is redrawn at
     * most once per fix and only after a draw tick.
     */
    public static boolean _drawrequested = false;
    public static boolean _keepscreenon = false;
    /**
     * Short tags naming the current button colours; they are saved through statemanager and turned
     * back into colours in _activity_create.
     */
    public static String _mainbtncolor = "";
    public static String _resetbtncolor = "";
    public static boolean _review1clicked = false;
    public static boolean _review2clicked = false;
    public static boolean _pro1clicked = false;
    public static boolean _pro2clicked = false;
    public static boolean _splashdone = false;
    /**
     * Page history for Back: a page click shifts current into previous and previous into earlier,
     * and _goback moves one step back.
     */
    public static String _currentpage = "";
    public static String _previouspage = "";
    public static String _earlierpage = "";
    public static String _devicetype = "";
    public static int _plotleft = 0;
    public static int _plottop = 0;
    public static int _plotright = 0;
    public static int _plotbottom = 0;
    public static int _drawwidth = 0;
    public static int _drawheight = 0;
    public static int _plotbackcolor = 0;
    public static int _graphleft = 0;
    public static int _graphtop = 0;
    public static int _graphright = 0;
    public static int _graphbottom = 0;
    public static int _graphwidth = 0;
    public static int _graphheight = 0;
    public static int _xdivisions = 0;
    public static int _ydivisions = 0;
    public static float _xdivwidth = 0.0F;
    public static float _ydivheight = 0.0F;
    public static int _gridspacing = 0;
    public static int _gridcolor = 0;
    public static int _framecolor = 0;
    /**
     * The curve tables below are sized by _maxcurves, but only the first _curvecount entries are
     * scaled and labelled.
     */
    public static int _maxcurves = 0;
    public static int _curvecount = 0;
    public static int _maxpoints = 0;
    public static int[] _curvecolors = null;
    public static float[] _curvewidths = null;
    public static String[] _curvenames = null;
    public static String[] _curveunits = null;
    public static String[] _curvesides = null;
    public static float _textsize = 0.0F;
    public static float _textheight = 0.0F;
    public static double[] _xscale = null;
    public static double[] _xdivvalue = null;
    public static double[] _xmin = null;
    public static double[] _xmax = null;
    public static double[] _yscale = null;
    public static double[] _ydivvalue = null;
    public static double[] _ymin = null;
    public static double[] _ymax = null;
    public static String[] _labelsides = null;
    public static int _labelindex = 0;
    public static int _fontsize = 0;
    public static int _labelmargin = 0;
    public static double _screensize = 0.0;
    /**
     * Signal-to-noise ratio per satellite slot, 50 entries, filled by _gps_gpsstatus; only the
     * first 25 drive bars.
     */
    public static float[] _satsnr = null;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached results of looking up the key handlers, so each lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public AdViewWrapper _adview = null;
    public Timer _timerbut = null;
    public Timer _timerbar = null;
    public Timer _timerreset = null;
    public Timer _timerbtnpro1 = null;
    public Timer _timerbtnpro2 = null;
    public Timer _timerbtnreview1 = null;
    public Timer _timerbtnreview2 = null;
    public Timer _timerdraw = null;
    public PhoneEvents _pe = null;
    public LabelWrapper _lblbat = null;
    public LabelWrapper _lblbattxt = null;
    public LabelWrapper _lblcurlong = null;
    public LabelWrapper _lblcurlat = null;
    public LabelWrapper _lbllat = null;
    public LabelWrapper _lbllong = null;
    public LabelWrapper _lblcuralt = null;
    public LabelWrapper _lblaltitude = null;
    public LabelWrapper _lbllatavg = null;
    public LabelWrapper _lbllatavgval = null;
    public LabelWrapper _lbllongavg = null;
    public LabelWrapper _lbllongavgval = null;
    public LabelWrapper _lblcuracc = null;
    public LabelWrapper _lblcuraccval = null;
    public LabelWrapper _lblsatinview = null;
    public LabelWrapper _lblsatinviewval = null;
    public LabelWrapper _lblsatused = null;
    public LabelWrapper _lblsatusedval = null;
    public ButtonWrapper _btnstart = null;
    public ButtonWrapper _btnreset = null;
    public LabelWrapper _lblround = null;
    public LabelWrapper _lblroundval = null;
    public PanelWrapper _pnlplot = null;
    public PanelWrapper _drawpanel = null;
    public CanvasWrapper _canvas = null;
    public CanvasWrapper.RectWrapper _graphrect = null;
    public CanvasWrapper.RectWrapper _plotrect = null;
    public CanvasWrapper.RectWrapper _labelrect = null;
    public LayoutValues _layoutvalues = null;
    public PanelWrapper _satbar = null;
    /**
     * 25 image views forming the satellite signal chart, bar i showing _satsnr[i].
     */
    public ImageViewWrapper[] _satbars = null;
    public CanvasWrapper.BitmapWrapper _barbitmap = null;
    public LabelWrapper _lblhelp = null;
    public LabelWrapper _lblinfo = null;
    public ScrollViewWrapper _svinfo = null;
    public ScrollViewWrapper _svhelp = null;
    public StringUtils _stringutils = null;
    public PanelWrapper _pnlmain = null;
    public PanelWrapper _pnlsettings = null;
    public PanelWrapper _pnlsplash = null;
    public LabelWrapper _lblproversion1 = null;
    public PanelWrapper _pnlproversion = null;
    public ButtonWrapper _btnproversion1 = null;
    public ButtonWrapper _btnproversion2 = null;
    public PanelWrapper _pnlreview = null;
    public LabelWrapper _lblreview = null;
    public ButtonWrapper _btnreview1 = null;
    public ButtonWrapper _btnreview2 = null;
    public LabelWrapper _lblscreen = null;
    public LabelWrapper _lblscreentext = null;
    public CompoundButtonWrapper.RadioButtonWrapper _radiobutton1 = null;
    public CompoundButtonWrapper.RadioButtonWrapper _radiobutton2 = null;
    public LabelWrapper _lbltime = null;
    public LabelWrapper _lbltimeval = null;
    public LabelWrapper _lblerror = null;
    public PanelWrapper _pnlscreen = null;
    public PanelWrapper _pnllanguage = null;
    public LabelWrapper _lbllanguage = null;
    public LabelWrapper _lbllanguagetext = null;
    public SpinnerWrapper _spnlanguage = null;
    public statemanager _statemanager = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On the first creation in a process, the shared BA is built, this class's handlers are
        // loaded by name and the display density is recorded; later creations instead finish a
        // leftover paused instance.
        if (isFirst) {
            processBA = new BA(getApplicationContext(), null, null, "com.talrodex.precisiongpsfree",
                    "com.talrodex.precisiongpsfree.main");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (main).");
                previous.finish();
            }
        }
        processBA.runHook("oncreate", this, null);
        mostCurrent = this;
        // The old activity context is dropped here and only replaced in afterFirstLayout, so
        // nothing is dispatched to views of a finished instance in between.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        afterFirstLayout = false;
        // Views have no size until Android lays them out; WaitForLayout polls every 5 ms until the
        // layout has a width and then calls afterFirstLayout.
        WaitForLayout waitForLayout = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, waitForLayout, true)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for its layout; only the
        // current one builds a context.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.talrodex.precisiongpsfree",
                "com.talrodex.precisiongpsfree.main");
        // Held weakly so the process context does not keep a finished activity alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance will create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.talrodex.precisiongpsfree.main",
                    processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run once per process, while globals run for every instance because they
        // create the view wrappers that _activity_create binds to this instance's views.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create may replace or finish this instance, so it is checked again before the
        // resume event is raised.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Menu items are added during activity_create; invalidating the options menu rebuilds it
        // through onCreateOptionsMenu so they show up. The call goes through reflection, and any
        // failure only prints a trace.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // Items are kept until onCreateOptionsMenu turns them into Android menu items; the list is
        // created on the first add.
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for its click exists; on
            // devices without an action bar the reflective call throws and the trace is printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false shows no menu when no items were added.
        if (menuItems == null)
            return false;
        for (B4AMenuItem item : menuItems) {
            MenuItem menuItem = menu.add(item.title);
            if (item.drawable != null)
                menuItem.setIcon(item.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                try {
                    // Items flagged for the bar are shown there when room allows; the method is
                    // looked up by reflection, so a failure only prints a trace.
                    if (item.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem,
                                MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The listener raises the lower-cased event name followed by _click, so an item added
            // with event Main calls _main_click.
            menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button arrives as the android.R.id.home item; ordinary items are
        // handled by their own click listeners.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    public static Class<?> getObject() {
        return main.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Without a keypress handler every key falls through to the default handling below.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On Back with API 18 or later the event is posted and the key is reported handled at
            // once; the handler runs after onKeyDown returns, and runDirectly finishes the
            // activity if the handler returns false.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed handleKey = new HandleKeyDelayed();
                handleKey.keyCode = keyCode;
                BA.handler.post(handleKey);
                return true;
            } else {
                // Other keys run the handler immediately; if it declines, the default handling
                // applies, except for Back, which runDirectly finishes itself.
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // A handler that returns no value counts as having consumed the key.
            if (handled == null || handled)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Before the first layout there is no activity wrapper and nothing to pause.
        if (_activity == null)
            return;
        // Open message boxes are dismissed before the pause event runs.
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Clearing mostCurrent tells the static handlers and isAnyActivityVisible that no instance
        // is in front.
        mostCurrent = null;
        // Only an instance paused without finishing is remembered, so that a later onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is still null on the first resume, where afterFirstLayout raises
        // activity_resume itself; on later resumes the event is posted and runs after onResume
        // returns.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the process context first, so whatever started an activity for a result
        // receives it, and then to the registered hooks.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the globals event, which reaches _globals and creates fresh view wrappers for
        // this instance.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    public static boolean isAnyActivityVisible() {
        return mostCurrent != null;
    }

    public static String _activity_create(boolean firstTime) throws Exception {
        // The bar image is loaded once here, and every satellite bar shares this one bitmap.
        mostCurrent._barbitmap.Initialize(File.getDirAssets(), "bar.png");
        if (firstTime) {
            // The GPS object is process-wide, so it is initialized only on the first creation and
            // keeps its GPS event prefix across recreations of the activity.
            _gps.Initialize("GPS");
        }
        // The layout fills the wrappers created by _globals; panel sizes read below are only valid
        // after this.
        mostCurrent._activity.LoadLayout("1", mostCurrent.activityBA);
        mostCurrent._pe.Initialize(processBA, "PE");
        Reflection reflection = new Reflection();
        if ((int) BA.ObjectToNumber(reflection.GetStaticField("android.os.Build$VERSION", "SDK_INT"))
                >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Same menu refresh as in afterFirstLayout, here with the version read through the
            // reflection library.
            reflection.Target = reflection.GetActivity(processBA);
            reflection.RunMethod("invalidateOptionsMenu");
        }
        // Plot size from the laid-out panel; _loadsettings below replaces it with the persisted
        // values when the settings file is readable.
        _plotheight = mostCurrent._pnlplot.getHeight();
        _plotwidth = mostCurrent._pnlplot.getWidth();
        // A settings file that exists and reads as a string is loaded; otherwise the current
        // defaults are written so the file exists on the next start.
        if (File.Exists(File.getDirInternal(), "Settings.dat")) {
            if (File.ReadString(File.getDirInternal(), "Settings.dat") != null) {
                _loadsettings();
            } else {
                _savesettings();
            }
        } else {
            _savesettings();
        }
        // The translator must be set up from the locale's language before any translated text is
        // fetched.
        _locale.Initialize2(_language);
        _translator.Initialize2(File.getDirAssets(), "localeexample", _locale.getLanguage());
        mostCurrent._spnlanguage.setPrompt(_translator.GetText("Select Language"));
        // The spinner is rebuilt on every creation with English at position 0.
        mostCurrent._spnlanguage.Clear();
        mostCurrent._spnlanguage.Add("English");
        int lastLocale = AHLocale.getAvailableLocales().getSize() - 1;
        // Each of the three languages is added at most once, because its flag is set on the first
        // matching locale. Its spinner position and its index in the available-locale list are
        // kept for _spnlanguage_itemclick; if the France match comes before the Spain match,
        // French gets position 1 and Spanish position 2.
        for (int index = 0; index <= lastLocale; index++) {
            AHLocale available = (AHLocale) AHLocale.getAvailableLocales().Get(index);
            if (available.getLanguage().equals("") && !_frenchadded && available.getEnglishCountry().equals("France")) {
                mostCurrent._spnlanguage.Add("Fran\u00e7ais");
                _frenchadded = true;
                _frindex = index;
                _frposition = mostCurrent._spnlanguage.getSize() - 1;
            }
            if (available.getLanguage().equals("") && !_germanadded && available.getEnglishCountry().equals("Germany")) {
                mostCurrent._spnlanguage.Add("Deutsch");
                _germanadded = true;
                _deindex = index;
                _deposition = mostCurrent._spnlanguage.getSize() - 1;
            }
            if (available.getLanguage().equals("") && !_spanishadded && available.getEnglishCountry().equals("Spain")) {
                mostCurrent._spnlanguage.Add("Espa\u00f1ol");
                _spanishadded = true;
                _esindex = index;
                _esposition = mostCurrent._spnlanguage.getSize() - 1;
            }
        }
        if (_language.equals("")) {
            mostCurrent._spnlanguage.setSelectedIndex(0);
        } else if (_language.equals("") && _frenchadded) {
            mostCurrent._spnlanguage.setSelectedIndex(_frposition);
        } else if (_language.equals("") && _germanadded) {
            mostCurrent._spnlanguage.setSelectedIndex(_deposition);
        } else if (_language.equals("") && _spanishadded) {
            mostCurrent._spnlanguage.setSelectedIndex(_esposition);
        }
        // The flags are cleared so a later creation of the activity can add the entries again to
        // its new spinner.
        _frenchadded = false;
        _germanadded = false;
        _spanishadded = false;
        TapForTap.initialize(mostCurrent.activityBA, "");
        AdView tapAdView = new AdView();
        tapAdView.initialize(mostCurrent.activityBA);
        tapAdView.setEventHandler(mostCurrent.activityBA, "AdViewEventHandler");
        // Both ad views are 6.4 times 50 dip wide, which is 320 dip, and 50 dip high, centred
        // horizontally and placed against the bottom edge; on a 400-dip-wide screen the left edge
        // sits at 40 dip.
        int adLeft = (int) ((Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width - 6.4 * Common.DipToCurrent(50))
                / 2.0);
        mostCurrent._activity.AddView(tapAdView.getObject(), adLeft,
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(50),
                (int) (6.4 * Common.DipToCurrent(50)), Common.DipToCurrent(50));
        mostCurrent._adview.Initialize(mostCurrent.activityBA, "", "");
        mostCurrent._activity.AddView(mostCurrent._adview.getObject(), adLeft,
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(50),
                (int) (6.4 * Common.DipToCurrent(50)), Common.DipToCurrent(50));
        // Shows one of the two ad networks at random
        if (Common.Rnd(1, 3) == 1) {
            tapAdView.loadAds();
        } else {
            mostCurrent._adview.LoadAd();
        }
        // Text scale grows with the screen: width plus height divided by 320 plus 430 dip. A
        // screen of exactly 320 by 430 dip gives 1.0; one of 640 by 860 dip gives 1 + 0.3 × (2 −
        // 1) = 1.3.
        _textscale = 1.0 + _textscaleweight * ((double) (Common.PerXToCurrent(100.0F, mostCurrent.activityBA)
                + Common.PerYToCurrent(100.0F, mostCurrent.activityBA))
                / (Common.DipToCurrent(320) + Common.DipToCurrent(430)) - 1.0);
        // The device class must be known before the plot panel is sized, since _initplotpanel
        // branches on it.
        _determinedevicetype();
        _initgraphdimensions();
        _initplotpanel();
        mostCurrent._drawpanel.Initialize(mostCurrent.activityBA, "");
        // The draw panel sits inside the plot panel at the computed offsets, and the canvas draws
        // on it; _drawcurve and _clearplot use this canvas.
        mostCurrent._pnlplot.AddView(mostCurrent._drawpanel.getObject(), _plotleft, _plottop,
                _drawwidth, _drawheight);
        mostCurrent._canvas.Initialize(mostCurrent._drawpanel.getObject());
        int barLeft = 0;
        // 25 bars of equal width are placed side by side. Each starts with its top at the panel
        // height, below the visible area, until _timerbar_tick raises it by its signal strength;
        // with a 500-pixel-wide panel each bar is 20 pixels wide.
        for (int index = 0; index <= 24; index++) {
            mostCurrent._satbars[index].Initialize(mostCurrent.activityBA, "satbar");
            mostCurrent._satbars[index].setBitmap(mostCurrent._barbitmap.getObject());
            mostCurrent._satbar.AddView(mostCurrent._satbars[index].getObject(), barLeft,
                    mostCurrent._satbar.getHeight(), (int) (mostCurrent._satbar.getWidth() / 25.0),
                    mostCurrent._satbar.getHeight());
            mostCurrent._satbars[index].setVisible(true);
            mostCurrent._satbars[index].setGravity(Gravity.FILL);
            barLeft = (int) (barLeft + mostCurrent._satbar.getWidth() / 25.0);
        }
        // The info and help scroll views cover the whole screen except the 50-dip ad strip at the
        // bottom, and start hidden.
        mostCurrent._svinfo.Initialize(mostCurrent.activityBA,
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(50));
        mostCurrent._activity.AddView(mostCurrent._svinfo.getObject(), 0, 0,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(50));
        mostCurrent._svinfo.setVisible(false);
        mostCurrent._svhelp.Initialize(mostCurrent.activityBA,
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(50));
        mostCurrent._activity.AddView(mostCurrent._svhelp.getObject(), 0, 0,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(50));
        mostCurrent._svhelp.setVisible(false);
        mostCurrent._lblhelp.Initialize(mostCurrent.activityBA, "");
        // The help and info labels start as tall as the screen; _showhelptext and _showinfotext
        // later resize them to their text.
        mostCurrent._svhelp.getPanel()
                .AddView(mostCurrent._lblhelp.getObject(), 0, 0,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        mostCurrent._lblhelp.setVisible(false);
        mostCurrent._lblinfo.Initialize(mostCurrent.activityBA, "");
        mostCurrent._svinfo.getPanel()
                .AddView(mostCurrent._lblinfo.getObject(), 0, 0,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        mostCurrent._lblinfo.setVisible(false);
        mostCurrent._lblhelp.setColor(Colors.Black);
        mostCurrent._lblhelp.setTextColor(Colors.White);
        mostCurrent._lblinfo.setColor(Colors.Black);
        mostCurrent._lblinfo.setTextColor(Colors.White);
        // Help and info text sizes are the text scale minus 2.
        mostCurrent._lblhelp.setTextSize((float) (_textscale - 2.0));
        mostCurrent._lblinfo.setTextSize((float) (_textscale - 2.0));
        _loadhelptext();
        _showhelptext();
        _loadinfotext();
        _showinfotext();
        // Menu titles depend on the language, but every case maps to the same four event names, so
        // the same click handlers run.
        switch (BA.switchObjectToInt(_language, "", "", "", "")) {
            case 0:
                mostCurrent._activity.AddMenuItem("Main", "Main");
                mostCurrent._activity.AddMenuItem("Info", "Info");
                mostCurrent._activity.AddMenuItem("Help", "Help");
                mostCurrent._activity.AddMenuItem("Settings", "Settings");
                break;
            case 1:
                mostCurrent._activity.AddMenuItem("Principal", "Main");
                mostCurrent._activity.AddMenuItem("Infos", "Info");
                mostCurrent._activity.AddMenuItem("Assistance", "Help");
                mostCurrent._activity.AddMenuItem("Reglages", "Settings");
                break;
            case 2:
                mostCurrent._activity.AddMenuItem("Main", "Main");
                mostCurrent._activity.AddMenuItem("Info", "Info");
                mostCurrent._activity.AddMenuItem("Beistand", "Help");
                mostCurrent._activity.AddMenuItem("Einstellungen", "Settings");
                break;
            case 3:
                mostCurrent._activity.AddMenuItem("Principal", "Main");
                mostCurrent._activity.AddMenuItem("Info", "Info");
                mostCurrent._activity.AddMenuItem("Ayuda", "Help");
                mostCurrent._activity.AddMenuItem("Configuracion", "Settings");
                break;
            default:
                break;
        }
        // The altitude labels are hidden, although altitude is still recorded and averaged.
        mostCurrent._lblcuralt.setVisible(false);
        mostCurrent._lblaltitude.setVisible(false);
        // Each value label's layout size is multiplied by the text scale and reduced by 2, and the
        // caption labels then copy the size of the mean latitude value so they match; a 14-point
        // label with scale 1.3 becomes 16.2.
        mostCurrent._lbllat.setTextSize((float) (mostCurrent._lbllat.getTextSize() * _textscale - 2.0));
        mostCurrent._lbllong.setTextSize((float) (mostCurrent._lbllong.getTextSize() * _textscale - 2.0));
        mostCurrent._lblroundval.setTextSize((float) (mostCurrent._lblroundval.getTextSize() * _textscale - 2.0));
        mostCurrent._lblbattxt.setTextSize((float) (mostCurrent._lblbattxt.getTextSize() * _textscale - 2.0));
        mostCurrent._lbllatavgval.setTextSize((float) (mostCurrent._lbllatavgval.getTextSize() * _textscale - 2.0));
        mostCurrent._lbllongavgval.setTextSize((float) (mostCurrent._lbllongavgval.getTextSize() * _textscale - 2.0));
        mostCurrent._lbllatavg.setTextSize(mostCurrent._lbllatavgval.getTextSize());
        mostCurrent._lbllongavg.setTextSize(mostCurrent._lbllongavgval.getTextSize());
        mostCurrent._lbltimeval.setTextSize((float) (mostCurrent._lbltimeval.getTextSize() * _textscale - 2.0));
        mostCurrent._lbltime.setTextSize(mostCurrent._lbllatavgval.getTextSize());
        mostCurrent._lblcuraccval.setTextSize((float) (mostCurrent._lblcuraccval.getTextSize() * _textscale - 2.0));
        mostCurrent._lblcuracc.setTextSize(mostCurrent._lbllatavgval.getTextSize());
        mostCurrent._lblcurlat.setTextSize(mostCurrent._lbllatavgval.getTextSize());
        mostCurrent._lblcurlong.setTextSize(mostCurrent._lbllatavgval.getTextSize());
        mostCurrent._lblbat.setTextSize(mostCurrent._lbllatavgval.getTextSize());
        mostCurrent._lblround.setTextSize(mostCurrent._lbllatavgval.getTextSize());
        mostCurrent._lblaltitude.setTextSize((float) (mostCurrent._lblaltitude.getTextSize() * _textscale - 2.0));
        mostCurrent._lblerror.setTextSize((float) (mostCurrent._lblerror.getTextSize() * _textscale - 2.0));
        // Restores the view state saved under the Main key by _activity_pause.
        statemanager._restorestate(mostCurrent.activityBA, mostCurrent._activity, "Main", 60);
        // Button colours come back from the tags the click handlers store: gray and 135 for the
        // reset button, 173 and 255 for the start button. Any other tag leaves the colour from the
        // layout.
        _resetbtncolor = statemanager._getsetting(mostCurrent.activityBA, "resetbtncolor");
        _mainbtncolor = statemanager._getsetting(mostCurrent.activityBA, "mainbtncolor");
        if (_resetbtncolor.equals("gray")) {
            mostCurrent._btnreset.setColor(Colors.Gray);
        } else if (_resetbtncolor.equals("135")) {
            mostCurrent._btnreset.setColor(Colors.RGB(135, 206, 250));
        }
        if (_mainbtncolor.equals("173")) {
            mostCurrent._btnstart.setColor(Colors.RGB(173, 255, 47));
        } else if (_mainbtncolor.equals("255")) {
            mostCurrent._btnstart.setColor(Colors.RGB(255, 69, 0));
        }
        // Texts are set last, once the language and the stopped flag are known.
        _updatetexts();
        return "";
    }

    public static boolean _activity_keypress(int keyCode) throws Exception {
        // Back first walks the page history; only on the main page, where _goback returns false,
        // does it go on to the offer panels or the exit prompt.
        if (keyCode == KeyCodes.KEYCODE_BACK) {
            if (_goback()) {
                return true;
            }
            // Randomly offers the pro version or a review before exiting
            int choice = Common.Rnd(1, 10);
            // Both pro timers are enabled so either panel button is acted on within 500 ms of its
            // click.
            if (choice == 1) {
                mostCurrent._timerbtnpro1.setEnabled(true);
                mostCurrent._timerbtnpro2.setEnabled(true);
                mostCurrent._pnlproversion.setVisible(true);
                mostCurrent._btnproversion1.setEnabled(true);
                mostCurrent._btnproversion2.setEnabled(true);
                return true;
            }
            // Same for the review panel and its two timers.
            if (choice == 2) {
                mostCurrent._timerbtnreview1.setEnabled(true);
                mostCurrent._timerbtnreview2.setEnabled(true);
                mostCurrent._pnlreview.setVisible(true);
                mostCurrent._btnreview1.setEnabled(true);
                mostCurrent._btnreview2.setEnabled(true);
                return true;
            }
            // The prompt waits for an answer; anything but the positive button keeps the app open
            // by consuming the key.
            int answer = Common.Msgbox2(_translator.GetText("Exit App?"), _translator.GetText("EXIT"), _translator.GetText("Yes"),
                    "", _translator.GetText(""), (Bitmap) Common.Null, mostCurrent.activityBA);
            if (answer != DialogResponse.POSITIVE) {
                return true;
            }
            // The GPS is stopped before finishing; returning false afterwards lets the default
            // Back handling run as well.
            _gps.Stop();
            mostCurrent._activity.Finish();
        }
        return false;
    }

    public static String _activity_pause(boolean userClosed) throws Exception {
        // Every timer is stopped on pause; _activity_resume initializes and starts them again.
        if (mostCurrent._timerbut.getEnabled()) {
            mostCurrent._timerbut.setEnabled(false);
        }
        // A start that was requested but not yet picked up by TimerBut is dropped.
        _startrequested = false;
        _splashdone = true;
        Phone.SetScreenOrientation(processBA, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (mostCurrent._timerbtnpro1.getEnabled()) {
            mostCurrent._timerbtnpro1.setEnabled(false);
        }
        if (mostCurrent._timerbtnpro2.getEnabled()) {
            mostCurrent._timerbtnpro2.setEnabled(false);
        }
        if (mostCurrent._timerbtnreview1.getEnabled()) {
            mostCurrent._timerbtnreview1.setEnabled(false);
        }
        if (mostCurrent._timerbtnreview2.getEnabled()) {
            mostCurrent._timerbtnreview2.setEnabled(false);
        }
        if (mostCurrent._timerdraw.getEnabled()) {
            mostCurrent._timerdraw.setEnabled(false);
        }
        if (_splashdone) {
            mostCurrent._pnlsplash.setVisible(false);
            mostCurrent._pnlmain.setVisible(true);
        }
        // Plot size and the language indexes and positions are saved through statemanager so they
        // are kept across restarts.
        statemanager._setsetting(mostCurrent.activityBA, "querypnlplotH", BA.NumberToString(_plotheight));
        statemanager._setsetting(mostCurrent.activityBA, "querypnlplotW", BA.NumberToString(_plotwidth));
        statemanager._setsetting(mostCurrent.activityBA, "frIndex", BA.NumberToString(_frindex));
        statemanager._setsetting(mostCurrent.activityBA, "deIndex", BA.NumberToString(_deindex));
        statemanager._setsetting(mostCurrent.activityBA, "esIndex", BA.NumberToString(_esindex));
        statemanager._setsetting(mostCurrent.activityBA, "", BA.NumberToString(_frposition));
        statemanager._setsetting(mostCurrent.activityBA, "", BA.NumberToString(_esposition));
        statemanager._setsetting(mostCurrent.activityBA, "", BA.NumberToString(_deposition));
        // If the user closed the activity, its saved view state is discarded; otherwise it is
        // saved for _restorestate in the next _activity_create.
        if (userClosed) {
            statemanager._resetstate(mostCurrent.activityBA, "Main");
        } else {
            statemanager._savestate(mostCurrent.activityBA, mostCurrent._activity, "Main");
        }
        // Writes the collected settings out; the calls above only stage them.
        statemanager._savesettings(mostCurrent.activityBA);
        // The keep-awake lock taken in _activity_resume is released while the activity is paused.
        if (_keepscreenon) {
            Phone.PhoneWakeState.ReleaseKeepAlive();
        }
        return "";
    }

    public static String _activity_resume() throws Exception {
        mostCurrent._activity.setTitle(_titleprefix + "  " + _titlesuffix);
        // Timers are initialized on every resume because their wrappers belong to the current
        // instance. Button and reset timers tick every 500 ms, the bar timer every second and the
        // draw timer every four seconds; the offer timers stay disabled until Back shows a panel.
        mostCurrent._timerbut.Initialize(processBA, "TimerBut", 500L);
        mostCurrent._timerbut.setEnabled(true);
        mostCurrent._timerbar.Initialize(processBA, "TimerBar", 1000L);
        mostCurrent._timerbar.setEnabled(true);
        mostCurrent._timerreset.Initialize(processBA, "TimerReset", 500L);
        mostCurrent._timerreset.setEnabled(true);
        mostCurrent._timerbtnpro1.Initialize(processBA, "Timerbtnpro1", 500L);
        mostCurrent._timerbtnpro1.setEnabled(false);
        mostCurrent._timerbtnpro2.Initialize(processBA, "Timerbtnpro2", 500L);
        mostCurrent._timerbtnpro2.setEnabled(false);
        mostCurrent._timerbtnreview1.Initialize(processBA, "Timerbtnreview1", 500L);
        mostCurrent._timerbtnreview1.setEnabled(false);
        mostCurrent._timerbtnreview2.Initialize(processBA, "Timerbtnreview2", 500L);
        mostCurrent._timerbtnreview2.setEnabled(false);
        mostCurrent._timerdraw.Initialize(processBA, "TimerDraw", 4000L);
        mostCurrent._timerdraw.setEnabled(true);
        // Holds the screen on while in front when the setting is on.
        if (_keepscreenon) {
            Phone.PhoneWakeState.KeepAlive(processBA, true);
        }
        return "";
    }

    /**
     * Ad events reach handlers by name; these handlers take no action.
     */
    public static String _ad_adscreendismissed() throws Exception {
        return "";
    }

    public static String _ad_failedtoreceivead(String errorCode) throws Exception {
        return "";
    }

    public static String _ad_receivead() throws Exception {
        return "";
    }

    public static String _advieweventhandler_failedtoreceivead(String reason) throws Exception {
        return "";
    }

    public static String _advieweventhandler_receivead() throws Exception {
        return "";
    }

    public static String _advieweventhandler_tapad() throws Exception {
        return "";
    }

    public static String _btnproversion1_click() throws Exception {
        // Only records the click; _timerbtnpro1_tick acts on it within its next tick.
        _pro1clicked = true;
        return "";
    }

    public static String _btnproversion2_click() throws Exception {
        _pro2clicked = true;
        return "";
    }

    public static String _btnreset_click() throws Exception {
        // Reset is only accepted while stopped; _timerreset_tick does the clearing.
        if (_stopped) {
            _resetrequested = true;
        }
        return "";
    }

    public static String _btnreview1_click() throws Exception {
        _review1clicked = true;
        return "";
    }

    public static String _btnreview2_click() throws Exception {
        _review2clicked = true;
        return "";
    }

    public static String _btnstart_click() throws Exception {
        // While stopped, a click asks for a start: the reset button is greyed and disabled, the
        // start time is taken and the bars are shown. _stopped stays true until _timerbut_tick
        // starts the GPS, so a second click before that tick only asks again.
        if (_stopped) {
            _startrequested = true;
            mostCurrent._btnreset.setEnabled(false);
            mostCurrent._btnreset.setColor(Colors.Gray);
            _resetbtncolor = "gray";
            statemanager._setsetting(mostCurrent.activityBA, "resetbtncolor", _resetbtncolor);
            _starttime = DateTime.getNow();
            for (int index = 0; index <= 24; index++) {
                mostCurrent._satbars[index].setVisible(true);
            }
            return "";
        }
        // While running, a click stops the GPS at once and returns both buttons to their stopped
        // look, saving the colour tags.
        _gps.Stop();
        _startrequested = false;
        mostCurrent._btnreset.setColor(Colors.RGB(135, 206, 250));
        _resetbtncolor = "135";
        statemanager._setsetting(mostCurrent.activityBA, "resetbtncolor", _resetbtncolor);
        mostCurrent._btnreset.setEnabled(true);
        mostCurrent._btnstart.setText(_translator.GetText("Start"));
        _stopped = true;
        mostCurrent._btnstart.setColor(Colors.RGB(173, 255, 47));
        _mainbtncolor = "173";
        statemanager._setsetting(mostCurrent.activityBA, "mainbtncolor", _mainbtncolor);
        return "";
    }

    public static String _determinedevicetype() throws Exception {
        mostCurrent._layoutvalues = Common.GetDeviceLayoutValues(mostCurrent.activityBA);
        _screensize = mostCurrent._layoutvalues.getApproximateScreenSize();
        // Maps display scale and pixel width to a device class. Scale 2.0 always gives Smartphone
        // 5; at 1.5 a width above 1100 pixels gives Tablet 7 and any other width Smartphone 3.5;
        // at 1.0 above 1100 gives Tablet 10, below 600 Smartphone 3.5, else Tablet 7. Any other
        // scale keeps the previous value, so scale 1.0 with width 800 gives Tablet 7.
        switch (BA.switchObjectToInt(mostCurrent._layoutvalues.Scale, 2.0F, 1.5F, 1.0F)) {
            case 0:
                _devicetype = "Smartphone 5";
                break;
            case 1:
                if (mostCurrent._layoutvalues.Width > 1100) {
                    _devicetype = "Tablet 7";
                    break;
                }
                _devicetype = "Smartphone 3.5";
                break;
            case 2:
                if (mostCurrent._layoutvalues.Width > 1100) {
                    _devicetype = "Tablet 10";
                    break;
                }
                if (mostCurrent._layoutvalues.Width < 600) {
                    _devicetype = "Smartphone 3.5";
                    break;
                }
                _devicetype = "Tablet 7";
                break;
            default:
                break;
        }
        return "";
    }

    // Returns to the previously shown page; true if the key press was handled.
    public static boolean _goback() throws Exception {
        boolean handled = false;
        // On the main page nothing is handled, so Back goes on to the exit flow.
        if (!_currentpage.equals("Main")) {
            // Shows the previous page and moves earlier into previous; earlier is not changed.
            // From Main, clicking Help then Info leaves earlier Main, previous Help; Back shows
            // Help with previous Main, and a second Back shows Main.
            switch (BA.switchObjectToInt(_previouspage, "Splash", "Main", "Info", "Help", "Settings")) {
                case 0:
                    // When the previous page is the splash, the key is consumed and the page stays
                    // as it is.
                    handled = true;
                    break;
                case 1:
                    mostCurrent._pnlmain.setVisible(true);
                    mostCurrent._satbar.setVisible(true);
                    mostCurrent._svinfo.setVisible(false);
                    mostCurrent._lblinfo.setVisible(false);
                    mostCurrent._svhelp.setVisible(false);
                    mostCurrent._lblhelp.setVisible(false);
                    mostCurrent._pnlsettings.setVisible(false);
                    mostCurrent._pnlsplash.setVisible(false);
                    _splashdone = true;
                    _currentpage = "Main";
                    _previouspage = _earlierpage;
                    handled = true;
                    break;
                case 2:
                    mostCurrent._svhelp.setVisible(false);
                    mostCurrent._lblhelp.setVisible(false);
                    mostCurrent._svinfo.setVisible(true);
                    mostCurrent._lblinfo.setVisible(true);
                    mostCurrent._pnlmain.setVisible(false);
                    mostCurrent._satbar.setVisible(false);
                    mostCurrent._pnlsettings.setVisible(false);
                    mostCurrent._pnlsplash.setVisible(false);
                    _splashdone = true;
                    _currentpage = "Info";
                    _previouspage = _earlierpage;
                    handled = true;
                    break;
                case 3:
                    mostCurrent._svhelp.setVisible(true);
                    mostCurrent._lblhelp.setVisible(true);
                    mostCurrent._svinfo.setVisible(false);
                    mostCurrent._lblinfo.setVisible(false);
                    mostCurrent._pnlmain.setVisible(false);
                    mostCurrent._satbar.setVisible(false);
                    mostCurrent._pnlsettings.setVisible(false);
                    mostCurrent._pnlsplash.setVisible(false);
                    _splashdone = true;
                    _currentpage = "Help";
                    _previouspage = _earlierpage;
                    handled = true;
                    break;
                case 4:
                    mostCurrent._pnlsettings.setVisible(true);
                    mostCurrent._pnlmain.setVisible(false);
                    mostCurrent._satbar.setVisible(false);
                    mostCurrent._svinfo.setVisible(false);
                    mostCurrent._lblinfo.setVisible(false);
                    mostCurrent._svhelp.setVisible(false);
                    mostCurrent._lblhelp.setVisible(false);
                    mostCurrent._pnlsplash.setVisible(false);
                    _splashdone = true;
                    _currentpage = "Settings";
                    _previouspage = _earlierpage;
                    handled = true;
                    break;
                default:
                    break;
            }
        }
        return handled;
    }

    // Draws the track of fixes, the mean position and a small box around it.
    public static String _drawcurve(int curve) throws Exception {
        // Longitude maps to x from the graph's left edge and latitude to y measured down from the
        // top, so larger latitudes are drawn higher; a fix at xmin and ymax lands on the graph's
        // top-left corner.
        float x = (float) (_graphleft + (_longitudes[0] - _xmin[0]) * _xscale[0]);
        float y = (float) (_graphtop + (_ymax[0] - _latitudes[0]) * _yscale[0]);
        // One segment joins each fix to the next, over entries 0 to round.
        for (int index = 1; index <= _round; index++) {
            float nextX = (float) (_graphleft + (_longitudes[index] - _xmin[0]) * _xscale[0]);
            float nextY = (float) (_graphtop + (_ymax[0] - _latitudes[index]) * _yscale[0]);
            mostCurrent._canvas.DrawLine(x, y, nextX, nextY, _curvecolors[curve], _curvewidths[curve]);
            y = nextY;
            x = nextX;
        }
        float meanX = (float) (_graphleft + (_meanlong - _xmin[0]) * _xscale[0]);
        float meanY = (float) (_graphtop + (_ymax[0] - _meanlat) * _yscale[0]);
        // The mean position is drawn as a filled red circle of radius 7 pixels.
        mostCurrent._canvas.DrawCircle(meanX, meanY, 7.0F, Colors.Red, true, _curvewidths[0]);
        // The box spans 9e-06 degrees on each side of the mean in both latitude and longitude,
        // mapped with the same scales as the track.
        float boxTop = (float) (_graphtop + (_ymax[0] - (_meanlat + 9e-06)) * _yscale[0]);
        float boxBottom = (float) (_graphtop + (_ymax[0] - (_meanlat - 9e-06)) * _yscale[0]);
        float boxLeft = (float) (_graphleft + (_meanlong - 9e-06 - _xmin[0]) * _xscale[0]);
        float boxRight = (float) (_graphleft + (_meanlong + 9e-06 - _xmin[0]) * _xscale[0]);
        mostCurrent._canvas.DrawLine(boxLeft, boxBottom, boxRight, boxBottom, Colors.Green, _curvewidths[curve]);
        mostCurrent._canvas.DrawLine(boxRight, boxBottom, boxRight, boxTop, Colors.Green, _curvewidths[curve]);
        mostCurrent._canvas.DrawLine(boxRight, boxTop, boxLeft, boxTop, Colors.Green, _curvewidths[curve]);
        mostCurrent._canvas.DrawLine(boxLeft, boxTop, boxLeft, boxBottom, Colors.Green, _curvewidths[curve]);
        _lastdrawnround = _round;
        return "";
    }

    public static String _initcurves() throws Exception {
        // Sets colours, widths and sides for all four curve slots; _drawcurve is only called with
        // curve 0.
        _curvecolors[0] = Colors.White;
        _curvecolors[1] = Colors.Blue;
        _curvecolors[2] = Colors.RGB(10, 140, 0);
        _curvecolors[3] = Colors.RGB(140, 10, 0);
        _curvewidths[0] = Common.DipToCurrent(1);
        _curvewidths[1] = Common.DipToCurrent(2);
        _curvewidths[2] = Common.DipToCurrent(1);
        _curvewidths[3] = Common.DipToCurrent(3);
        _curvesides[0] = "LEFT";
        _curvesides[1] = "RIGHT";
        _curvesides[2] = "LEFT";
        _curvesides[3] = "RIGHT";
        _labelsides[0] = "RIGHT";
        _labelsides[1] = "LEFT";
        _labelsides[2] = "RIGHT";
        _labelsides[3] = "LEFT";
        _textsize = 14.0F;
        // Text size by device class; an unknown class keeps 14.
        switch (BA.switchObjectToInt(_devicetype, "Smartphone 3.5", "Smartphone 5", "Tablet 7", "Tablet 10")) {
            case 0:
                _textsize = 14.0F;
                break;
            case 1:
                _textsize = 22.0F;
                break;
            case 2:
                _textsize = 28.0F;
                break;
            case 3:
                _textsize = 42.0F;
                break;
            default:
                break;
        }
        // With a text height of 0, _initgraphdimensions puts the graph at the drawing area's
        // top-left with no margins.
        _textheight = 0.0F;
        return "";
    }

    public static String _initscales() throws Exception {
        _curvenames[0] = "Voltage";
        _curveunits[0] = "";
        _curvenames[1] = "Current";
        _curveunits[1] = "";
        _curvenames[2] = "Acceleration";
        _curveunits[2] = "";
        _curvenames[3] = "Speed";
        _curveunits[3] = "";
        // Only the filled entries 0 to round are copied, so the unused slots of the long arrays do
        // not enter the min and max.
        double[] longitudes = new double[_round + 1];
        double[] latitudes = new double[_round + 1];
        for (int index = 0; index <= _round; index++) {
            longitudes[index] = _longitudes[index];
            latitudes[index] = _latitudes[index];
        }
        // Curve 0 spans the track, x from the smallest to the largest longitude and y from the
        // smallest to the largest latitude; curve 1 has fixed ranges of −6 to 6.
        _xmax[0] = _maxvalue(longitudes);
        _xmin[0] = _minvalue(longitudes);
        _xdivvalue[0] = _xmax[0] / _xdivisions;
        _xmax[1] = 6.0;
        _xmin[1] = -6.0;
        _xdivvalue[1] = _xmax[1] / _xdivisions;
        _ymax[0] = _maxvalue(latitudes);
        _ymax[1] = 6.0;
        _ymax[2] = 1.5;
        _ymax[3] = 30.0;
        _ymin[0] = _minvalue(latitudes);
        _ymin[1] = -6.0;
        _ymin[2] = -1.5;
        _ymin[3] = -30.0;
        int lastCurve = _curvecount - 1;
        // Scales turn value units into pixels for the first _curvecount curves. Longitudes from
        // 10.0000 to 10.0010 on a 300-pixel-wide graph give 300 000 pixels per degree.
        for (int index = 0; index <= lastCurve; index++) {
            _xdivvalue[index] = (_xmax[index] - _xmin[index]) / _xdivisions;
            _xscale[index] = _graphwidth / (_xmax[index] - _xmin[index]);
            _ydivvalue[index] = (_ymax[index] - _ymin[index]) / _ydivisions;
            _yscale[index] = _graphheight / (_ymax[index] - _ymin[index]);
        }
        return "";
    }

    public static String _updatemeans() throws Exception {
        // The plot is redrawn only when TimerDraw asked for it; the first draw after a reset
        // builds the whole plot, later ones reuse the dimensions and only rescale.
        if (_drawrequested) {
            _plotupdates++;
            _drawrequested = false;
            _lastupdatedround = _round;
            if (_plotupdates == 1) {
                _initplot();
            } else {
                _redrawplot();
            }
        }
        // The last character of each formatted mean is dropped before display, as for the current
        // position in _gps_locationchanged.
        String latText = LocationWrapper.ConvertToSeconds(_meanlat);
        String latShort = latText.substring(0, latText.length() - 1);
        String longText = LocationWrapper.ConvertToSeconds(_meanlong);
        String longShort = longText.substring(0, longText.length() - 1);
        mostCurrent._lbllatavgval.setText(latShort);
        mostCurrent._lbllongavgval.setText(longShort);
        return "";
    }

    public static String _globals() throws Exception {
        // Fresh wrappers for this activity instance; the layout load and the Initialize calls in
        // _activity_create bind them to views, which is why afterFirstLayout raises globals before
        // activity_create.
        mostCurrent._adview = new AdViewWrapper();
        mostCurrent._timerbut = new Timer();
        mostCurrent._timerbar = new Timer();
        mostCurrent._timerreset = new Timer();
        mostCurrent._timerbtnpro1 = new Timer();
        mostCurrent._timerbtnpro2 = new Timer();
        mostCurrent._timerbtnreview1 = new Timer();
        mostCurrent._timerbtnreview2 = new Timer();
        mostCurrent._timerdraw = new Timer();
        mostCurrent._pe = new PhoneEvents();
        mostCurrent._lblbat = new LabelWrapper();
        mostCurrent._lblbattxt = new LabelWrapper();
        mostCurrent._lblcurlong = new LabelWrapper();
        mostCurrent._lblcurlat = new LabelWrapper();
        mostCurrent._lbllat = new LabelWrapper();
        mostCurrent._lbllong = new LabelWrapper();
        mostCurrent._lblcuralt = new LabelWrapper();
        mostCurrent._lblaltitude = new LabelWrapper();
        mostCurrent._lbllatavg = new LabelWrapper();
        mostCurrent._lbllatavgval = new LabelWrapper();
        mostCurrent._lbllongavg = new LabelWrapper();
        mostCurrent._lbllongavgval = new LabelWrapper();
        mostCurrent._lblcuracc = new LabelWrapper();
        mostCurrent._lblcuraccval = new LabelWrapper();
        mostCurrent._lblsatinview = new LabelWrapper();
        mostCurrent._lblsatinviewval = new LabelWrapper();
        mostCurrent._lblsatused = new LabelWrapper();
        mostCurrent._lblsatusedval = new LabelWrapper();
        mostCurrent._btnstart = new ButtonWrapper();
        mostCurrent._btnreset = new ButtonWrapper();
        mostCurrent._lblround = new LabelWrapper();
        mostCurrent._lblroundval = new LabelWrapper();
        mostCurrent._pnlplot = new PanelWrapper();
        mostCurrent._drawpanel = new PanelWrapper();
        mostCurrent._canvas = new CanvasWrapper();
        mostCurrent._graphrect = new CanvasWrapper.RectWrapper();
        mostCurrent._plotrect = new CanvasWrapper.RectWrapper();
        mostCurrent._labelrect = new CanvasWrapper.RectWrapper();
        mostCurrent._layoutvalues = new LayoutValues();
        mostCurrent._satbar = new PanelWrapper();
        // 25 bar wrappers, matching the loops over indexes 0 to 24.
        mostCurrent._satbars = new ImageViewWrapper[25];
        for (int index = 0; index < mostCurrent._satbars.length; index++) {
            mostCurrent._satbars[index] = new ImageViewWrapper();
        }
        mostCurrent._barbitmap = new CanvasWrapper.BitmapWrapper();
        // 50 slots, matching the bound of 49 in _gps_gpsstatus.
        _satsnr = new float[50];
        mostCurrent._lblhelp = new LabelWrapper();
        mostCurrent._lblinfo = new LabelWrapper();
        mostCurrent._svinfo = new ScrollViewWrapper();
        mostCurrent._svhelp = new ScrollViewWrapper();
        mostCurrent._stringutils = new StringUtils();
        mostCurrent._pnlmain = new PanelWrapper();
        mostCurrent._pnlsettings = new PanelWrapper();
        mostCurrent._pnlsplash = new PanelWrapper();
        mostCurrent._lblproversion1 = new LabelWrapper();
        mostCurrent._pnlproversion = new PanelWrapper();
        mostCurrent._btnproversion1 = new ButtonWrapper();
        mostCurrent._btnproversion2 = new ButtonWrapper();
        mostCurrent._pnlreview = new PanelWrapper();
        mostCurrent._lblreview = new LabelWrapper();
        mostCurrent._btnreview1 = new ButtonWrapper();
        mostCurrent._btnreview2 = new ButtonWrapper();
        mostCurrent._lblscreen = new LabelWrapper();
        mostCurrent._lblscreentext = new LabelWrapper();
        mostCurrent._radiobutton1 = new CompoundButtonWrapper.RadioButtonWrapper();
        mostCurrent._radiobutton2 = new CompoundButtonWrapper.RadioButtonWrapper();
        mostCurrent._lbltime = new LabelWrapper();
        mostCurrent._lbltimeval = new LabelWrapper();
        mostCurrent._lblerror = new LabelWrapper();
        mostCurrent._pnlscreen = new PanelWrapper();
        mostCurrent._pnllanguage = new PanelWrapper();
        mostCurrent._lbllanguage = new LabelWrapper();
        mostCurrent._lbllanguagetext = new LabelWrapper();
        mostCurrent._spnlanguage = new SpinnerWrapper();
        return "";
    }

    public static String _gps_gpsstatus(List satellites) throws Exception {
        String usedText = "";
        int lastSatellite = satellites.getSize() - 1;
        int usedCount = 0;
        // Stores the SNR of the first 50 listed satellites and counts those used in the fix; the
        // used-count text stays empty until at least one is used.
        for (int index = 0; index <= lastSatellite; index++) {
            GpsSatelliteWrapper satellite = new GpsSatelliteWrapper();
            satellite.setObject((GpsSatellite) satellites.Get(index));
            if (index <= 49) {
                _satsnr[index] = satellite.getSnr();
            }
            if (satellite.getUsedInFix()) {
                usedCount++;
            }
            usedText = usedCount > 0 ? BA.NumberToString(usedCount) : usedText;
        }
        // Slots past the listed satellites are zeroed, so the bars of satellites that left view
        // drop to the bottom.
        for (int index = satellites.getSize(); index <= 49; index++) {
            _satsnr[index] = 0.0F;
        }
        mostCurrent._lblsatinviewval.setText(satellites.getSize());
        mostCurrent._lblsatusedval.setText(usedText);
        // Before the first fix, the status line shows a search message for the first 60 seconds
        // after Start.
        if (_round > 0) {
            mostCurrent._lblerror.setVisible(false);
        } else {
            if (_round == 0) {
                if ((DateTime.getNow() - _starttime) / 1000.0 < 60.0) {
                    mostCurrent._lblerror.setText(_translator.GetText("Searching for sats ..."));
                    mostCurrent._lblerror.setVisible(true);
                    return "";
                }
            }
            if (_round == 0) {
                // No fix within a minute: stop the GPS and reset the buttons
                if ((DateTime.getNow() - _starttime) / 1000.0 > 60.0) {
                    _gps.Stop();
                    _startrequested = false;
                    _stopped = true;
                    mostCurrent._btnreset.setColor(Colors.RGB(135, 206, 250));
                    _resetbtncolor = "135";
                    statemanager._setsetting(mostCurrent.activityBA, "resetbtncolor", _resetbtncolor);
                    mostCurrent._btnreset.setEnabled(true);
                    mostCurrent._btnstart.setText(_translator.GetText("Start"));
                    mostCurrent._btnstart.setColor(Colors.RGB(173, 255, 47));
                    _mainbtncolor = "173";
                    statemanager._setsetting(mostCurrent.activityBA, "mainbtncolor", _mainbtncolor);
                    mostCurrent._lblerror.setText(_translator.GetText("Failed to get fix!"));
                    mostCurrent._lblerror.setVisible(true);
                }
            }
        }
        return "";
    }

    public static String _gps_locationchanged(LocationWrapper location) throws Exception {
        // Once every slot is full, further fixes are ignored and round stops growing.
        if (_round >= _latitudes.length) {
            return "";
        }
        String latText = LocationWrapper.ConvertToSeconds(location.getLatitude());
        String latShort = latText.substring(0, latText.length() - 1);
        mostCurrent._lbllat.setText(latShort);
        // Latitude, accuracy, longitude and altitude go into the slot at round; altitude is
        // rounded to one decimal first.
        _latitudes[_round] = location.getLatitude();
        _accuracies[_round] = location.getAccuracy();
        mostCurrent._lblcuraccval.setText(Common.Round(_accuracies[_round]));
        String longText = LocationWrapper.ConvertToSeconds(location.getLongitude());
        String longShort = longText.substring(0, longText.length() - 1);
        mostCurrent._lbllong.setText(longShort);
        _longitudes[_round] = location.getLongitude();
        mostCurrent._lblaltitude.setText(Common.NumberFormat2(location.getAltitude(), 1, 1, 1, false));
        _altitudes[_round] = Common.Round2(location.getAltitude(), 1);
        mostCurrent._lblroundval.setText(_round);
        // Means start once round exceeds 5, that is with the seventh fix, and include the fix just
        // stored.
        if (_round > 5) {
            _weightedmeanangle(_latitudes, _accuracies);
            _meanlat = _weightedresult[0];
            _weightedmeanangle(_longitudes, _accuracies);
            _meanlong = _weightedresult[0];
            _weightedmeanaltitude(_altitudes, _accuracies);
            _meanalt = _weightedresult[0];
            _updatemeans();
            _meancount++;
        }
        // Round advances only after the means, so they cover entries 0 to the current index.
        _round++;
        // Elapsed time in minutes to one decimal; 90 seconds shows 1.5.
        mostCurrent._lbltimeval.setText(Common.Round2((DateTime.getNow() - _starttime) / 60000.0, 1));
        return "";
    }

    public static String _gps_userenabled(boolean enabled) throws Exception {
        Common.ToastMessageShow("GPS device enabled = " + BA.ObjectToString(enabled), true);
        return "";
    }

    public static String _clearplot() throws Exception {
        // Fills the whole drawing rect with the background colour and invalidates the plot panel
        // so canvas changes are shown.
        mostCurrent._canvas.DrawRect(mostCurrent._plotrect.getObject(), _plotbackcolor, true,
                1.0F);
        mostCurrent._pnlplot.Invalidate();
        return "";
    }

    public static String _initplotpanel() throws Exception {
        // Branches on orientation and on whether the device is a Smartphone 5 to set the plot
        // offsets and size as percentages of the screen.
        if (mostCurrent._layoutvalues.Width < mostCurrent._layoutvalues.Height
                && _devicetype.equals("Smartphone 5")) {
            _plotleft = Common.PerYToCurrent(0.5F, mostCurrent.activityBA);
            _drawwidth = Common.PerXToCurrent(39.0F, mostCurrent.activityBA) - _plotleft * 2;
            _plotright = _plotleft + _drawwidth;
            _plottop = Common.PerYToCurrent(0.5F, mostCurrent.activityBA);
            _drawheight = Common.PerYToCurrent(14.0F, mostCurrent.activityBA) - _plottop * 2;
            _plotbottom = _plottop + _drawheight;
        } else if (mostCurrent._layoutvalues.Width > mostCurrent._layoutvalues.Height
                && _devicetype.equals("Smartphone 5")) {
            _plotleft = Common.PerXToCurrent(0.5F, mostCurrent.activityBA);
            _drawwidth = Common.PerYToCurrent(36.0F, mostCurrent.activityBA) - _plotleft * 2;
            _plotright = _plotleft + _drawwidth;
            _plottop = Common.PerXToCurrent(0.5F, mostCurrent.activityBA);
            _drawheight = Common.PerXToCurrent(12.0F, mostCurrent.activityBA) - _plottop * 2;
            _plotbottom = _plottop + _drawheight;
        } else if (mostCurrent._layoutvalues.Width < mostCurrent._layoutvalues.Height) {
            _plotleft = Common.PerYToCurrent(0.5F, mostCurrent.activityBA);
            _drawwidth = Common.PerXToCurrent(31.0F, mostCurrent.activityBA) - _plotleft * 2;
            _plotright = _plotleft + _drawwidth;
            _plottop = Common.PerYToCurrent(0.5F, mostCurrent.activityBA);
            _drawheight = Common.PerYToCurrent(10.0F, mostCurrent.activityBA) - _plottop * 2;
            _plotbottom = _plottop + _drawheight;
        } else if (mostCurrent._layoutvalues.Width > mostCurrent._layoutvalues.Height) {
            _plotleft = Common.PerXToCurrent(0.5F, mostCurrent.activityBA);
            _drawwidth = Common.PerYToCurrent(36.0F, mostCurrent.activityBA) - _plotleft * 2;
            _plotright = _plotleft + _drawwidth;
            _plottop = Common.PerXToCurrent(0.5F, mostCurrent.activityBA);
            _drawheight = Common.PerXToCurrent(12.0F, mostCurrent.activityBA) - _plottop * 2;
            _plotbottom = _plottop + _drawheight;
        }
        // The drawing area is then the plot panel size minus 4 pixels, and the plot rect covers it
        // from the origin.
        _drawwidth = _plotwidth - 4;
        _drawheight = _plotheight - 4;
        mostCurrent._plotrect.Initialize(0, 0, _drawwidth, _drawheight);
        _plotbackcolor = Colors.Transparent;
        return "";
    }

    public static String _drawgrid() throws Exception {
        int lastX = _xdivisions - 1;
        // Only the inner division lines are drawn, indexes 1 to divisions minus 1, since the frame
        // drawn next covers the edges; 3 divisions on a 300-pixel graph put lines at 100 and 200.
        for (int index = 1; index <= lastX; index++) {
            float x = index * _xdivwidth + _graphleft;
            mostCurrent._canvas.DrawLine(x, _graphtop, x, _graphbottom, _gridcolor, 1.0F);
        }
        int lastY = _ydivisions - 1;
        for (int index = 1; index <= lastY; index++) {
            float y = _graphtop + index * _ydivheight;
            mostCurrent._canvas.DrawLine(_graphleft, y, _graphright, y, _gridcolor, 1.0F);
        }
        mostCurrent._canvas.DrawRect(mostCurrent._graphrect.getObject(), _framecolor,
                false, 1.0F);
        _drawylabels();
        _drawxlabels();
        mostCurrent._pnlplot.Invalidate();
        return "";
    }

    public static String _initgraphdimensions() throws Exception {
        // Margins are multiples of the text height: 2.5 times it at the left, right and top, and
        // 1.2 times it below the graph.
        _graphleft = (int) (_textheight * 2.5);
        _graphwidth = _drawwidth - _graphleft * 2;
        _graphright = _graphleft + _graphwidth;
        _graphtop = (int) (_textheight * 2.5);
        _graphheight = (int) (_drawheight - _graphtop - 1.2 * _textheight);
        _graphbottom = _graphtop + _graphheight;
        // Landscape uses 5 columns and 3 rows, portrait 3 columns and 5 rows.
        if (mostCurrent._layoutvalues.Width > mostCurrent._layoutvalues.Height) {
            _xdivisions = 5;
            _ydivisions = 3;
        } else {
            _xdivisions = 3;
            _ydivisions = 5;
        }
        _xdivwidth = (float) ((double) _graphwidth / _xdivisions);
        _ydivheight = (float) ((double) _graphheight / _ydivisions);
        mostCurrent._graphrect.Initialize(_graphleft, _graphtop, _graphright, _graphbottom);
        // Font size by approximate screen size in inches: up to 3.5 gives 10, up to 4 gives 12, up
        // to 5.5 gives 14, up to 7.5 gives 18, and above 24.
        if (_screensize <= 3.5) {
            _fontsize = 10;
        } else if (_screensize > 3.5 && _screensize <= 4.0) {
            _fontsize = 12;
        } else if (_screensize > 4.0 && _screensize <= 5.5) {
            _fontsize = 14;
        } else if (_screensize > 5.5 && _screensize <= 7.5) {
            _fontsize = 18;
        } else if (_screensize > 7.5) {
            _fontsize = 24;
        }
        _labelmargin = 0;
        return "";
    }

    public static String _help_click() throws Exception {
        // Skipped when help is already shown, so a repeated click does not shift the history
        // twice.
        if (!mostCurrent._lblhelp.getVisible()) {
            _earlierpage = _previouspage;
            _previouspage = _currentpage;
            mostCurrent._svhelp.setVisible(true);
            mostCurrent._lblhelp.setVisible(true);
            mostCurrent._svinfo.setVisible(false);
            mostCurrent._lblinfo.setVisible(false);
            mostCurrent._pnlmain.setVisible(false);
            mostCurrent._satbar.setVisible(false);
            mostCurrent._pnlsettings.setVisible(false);
            mostCurrent._pnlsplash.setVisible(false);
            _splashdone = true;
            _currentpage = "Help";
        }
        return "";
    }

    public static String _info_click() throws Exception {
        // Skipped when info is already shown, for the same history reason as in _help_click.
        if (!mostCurrent._lblinfo.getVisible()) {
            _earlierpage = _previouspage;
            _previouspage = _currentpage;
            mostCurrent._svhelp.setVisible(false);
            mostCurrent._lblhelp.setVisible(false);
            mostCurrent._svinfo.setVisible(true);
            mostCurrent._lblinfo.setVisible(true);
            mostCurrent._pnlmain.setVisible(false);
            mostCurrent._satbar.setVisible(false);
            mostCurrent._pnlsettings.setVisible(false);
            mostCurrent._pnlsplash.setVisible(false);
            _splashdone = true;
            _currentpage = "Info";
        }
        return "";
    }

    public static String _loadhelptext() throws Exception {
        if (_language.equals("")) {
            _helptext = File.GetText(File.getDirAssets(), "helptext.txt");
        } else if (_language.equals("")) {
            _helptext = File.GetText(File.getDirAssets(), "fr_help.txt");
        } else if (_language.equals("")) {
            _helptext = File.GetText(File.getDirAssets(), "es_help.txt");
        } else if (_language.equals("")) {
            _helptext = File.GetText(File.getDirAssets(), "de_help.txt");
        }
        return "";
    }

    public static String _loadinfotext() throws Exception {
        _infotext = File.GetText(File.getDirAssets(), "infotext.txt");
        if (_language.equals("")) {
            _infotext = File.GetText(File.getDirAssets(), "infotext.txt");
        } else if (_language.equals("")) {
            _infotext = File.GetText(File.getDirAssets(), "fr_info.txt");
        } else if (_language.equals("")) {
            _infotext = File.GetText(File.getDirAssets(), "es_info.txt");
        } else if (_language.equals("")) {
            _infotext = File.GetText(File.getDirAssets(), "de_info.txt");
        }
        return "";
    }

    public static String _main_click() throws Exception {
        // Shows the main panel and the satellite bars and hides the other pages; skipped when
        // already shown so the history is not shifted.
        if (!mostCurrent._pnlmain.getVisible()) {
            _earlierpage = _previouspage;
            _previouspage = _currentpage;
            mostCurrent._pnlmain.setVisible(true);
            mostCurrent._satbar.setVisible(true);
            mostCurrent._svinfo.setVisible(false);
            mostCurrent._lblinfo.setVisible(false);
            mostCurrent._svhelp.setVisible(false);
            mostCurrent._lblhelp.setVisible(false);
            mostCurrent._pnlsettings.setVisible(false);
            mostCurrent._pnlsplash.setVisible(false);
            _splashdone = true;
            _currentpage = "Main";
        }
        return "";
    }

    public static String _initplot() throws Exception {
        // Full setup in dependency order: device class, curve styles and text height, graph
        // margins, drawing area, then scales from the current fixes, a cleared canvas and the
        // track.
        _determinedevicetype();
        _initcurves();
        _initgraphdimensions();
        _initplotpanel();
        _initscales();
        _clearplot();
        _drawcurve(0);
        return "";
    }

    public static String _redrawplot() throws Exception {
        // Reuses the sizes from the last _initplot and only recomputes the scales, so the plot
        // keeps fitting the track as it grows.
        mostCurrent._graphrect.Initialize(_graphleft, _graphtop, _graphright, _graphbottom);
        mostCurrent._plotrect.Initialize(0, 0, _drawwidth, _drawheight);
        _plotbackcolor = Colors.Transparent;
        _initscales();
        _clearplot();
        _drawcurve(0);
        return "";
    }

    // Largest value; skips a trailing zero entry.
    public static double _maxvalue(double[] values) throws Exception {
        // Sorts a list copy ascending and takes the last element; [10.2, 10.5, 10.1] gives 10.5.
        List sorted = new List();
        sorted.Initialize();
        sorted.AddAll(Common.ArrayToList(values));
        sorted.Sort(true);
        double max = BA.ObjectToNumber(sorted.Get(sorted.getSize() - 1));
        return max == 0.0 ? BA.ObjectToNumber(sorted.Get(sorted.getSize() - 2)) : max;
    }

    // Smallest value; skips a leading zero entry.
    public static double _minvalue(double[] values) throws Exception {
        // Sorts a list copy ascending and takes the first element; [0, 10.1, 10.2] gives 10.1.
        List sorted = new List();
        sorted.Initialize();
        sorted.AddAll(Common.ArrayToList(values));
        sorted.Sort(true);
        double min = BA.ObjectToNumber(sorted.Get(0));
        return min == 0.0 ? BA.ObjectToNumber(sorted.Get(1)) : min;
    }

    public static String _pe_batterychanged(int level, int scale, boolean plugged, IntentWrapper intent) throws Exception {
        mostCurrent._lblbattxt.setText(BA.NumberToString(level) + "%");
        return "";
    }

    public static void initializeProcessGlobals() {
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                // statemanager's process globals are set right after this class's; checked
                // exceptions are wrapped because the lifecycle caller declares none.
                _process_globals();
                statemanager._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static String _process_globals() throws Exception {
        _titleprefix = BA.__b(new byte[]{}, 133081);
        _titlesuffix = BA.__b(new byte[]{}, 912374);
        _gps = new GPS();
        // Each run can store up to 10000 fixes.
        _longitudes = new double[10000];
        _latitudes = new double[10000];
        _altitudes = new double[10000];
        _sparevalues = new double[10000];
        _accuracies = new double[10000];
        _meancount = 0;
        _round = 0;
        _lastdrawnround = 0;
        _lastupdatedround = 0;
        _plotupdates = 0;
        _weightedresult = new double[2];
        _meanlat = 0.0;
        _meanlong = 0.0;
        _meanalt = 0.0;
        _starttime = 0L;
        _plotwidth = 0;
        _plotheight = 0;
        _textscaleweight = 0.3;
        _textscale = 1.0;
        _wakestate = new Phone.PhoneWakeState();
        _locale = new AHLocale();
        _translator = new AHTranslator();
        _language = BA.__b(new byte[]{}, 102646);
        _localefound = false;
        _frenchadded = false;
        _germanadded = false;
        _spanishadded = false;
        _frindex = 0;
        _deindex = 0;
        _esindex = 0;
        _frposition = 0;
        _esposition = 0;
        _deposition = 0;
        _helptext = "";
        _infotext = "";
        // The app starts stopped, with the screen kept on.
        _stopped = true;
        _firstlaunch = true;
        _startrequested = false;
        _resetrequested = false;
        _drawrequested = false;
        _keepscreenon = true;
        _mainbtncolor = BA.__b(new byte[]{}, 769137);
        _resetbtncolor = BA.__b(new byte[]{}, 990192);
        _review1clicked = false;
        _review2clicked = false;
        _pro1clicked = false;
        _pro2clicked = false;
        _splashdone = false;
        _currentpage = BA.__b(new byte[]{}, 941027);
        _previouspage = BA.__b(new byte[]{}, 897892);
        _earlierpage = BA.__b(new byte[]{}, 877512);
        _devicetype = "";
        _plotleft = 0;
        _plottop = 0;
        _plotright = 0;
        _plotbottom = 0;
        _drawwidth = 0;
        _drawheight = 0;
        _plotbackcolor = 0;
        _graphleft = 0;
        _graphtop = 0;
        _graphright = 0;
        _graphbottom = 0;
        _graphwidth = 0;
        _graphheight = 0;
        _xdivisions = 0;
        _ydivisions = 0;
        _xdivwidth = 0.0F;
        _ydivheight = 0.0F;
        _gridspacing = 0;
        _gridcolor = 0;
        _framecolor = 0;
        // Four curve slots, of which the first two are scaled.
        _maxcurves = 4;
        _curvecount = 2;
        _maxpoints = 100;
        _curvecolors = new int[_maxcurves];
        _curvewidths = new float[_maxcurves];
        _curvenames = new String[_maxcurves];
        Arrays.fill(_curvenames, "");
        _curveunits = new String[_maxcurves];
        Arrays.fill(_curveunits, "");
        _curvesides = new String[_maxcurves];
        Arrays.fill(_curvesides, "");
        _textsize = 0.0F;
        _textheight = 0.0F;
        _xscale = new double[_maxcurves];
        _xdivvalue = new double[_maxcurves];
        _xmin = new double[_maxcurves];
        _xmax = new double[_maxcurves];
        _yscale = new double[_maxcurves];
        _ydivvalue = new double[_maxcurves];
        _ymin = new double[_maxcurves];
        _ymax = new double[_maxcurves];
        _labelsides = new String[_maxcurves];
        Arrays.fill(_labelsides, "");
        _labelindex = 0;
        _fontsize = 14;
        _labelmargin = 0;
        _screensize = 0.0;
        return "";
    }

    public static String _radiobutton1_checkedchange(boolean checked) throws Exception {
        // The two radio buttons set one setting from opposite sides; every change applies the wake
        // lock at once and rewrites the settings file.
        if (checked) {
            _keepscreenon = true;
            Phone.PhoneWakeState.KeepAlive(processBA, true);
        } else {
            _keepscreenon = false;
            Phone.PhoneWakeState.ReleaseKeepAlive();
        }
        _savesettings();
        return "";
    }

    public static String _radiobutton2_checkedchange(boolean checked) throws Exception {
        if (checked) {
            _keepscreenon = false;
            Phone.PhoneWakeState.ReleaseKeepAlive();
        } else {
            _keepscreenon = true;
            Phone.PhoneWakeState.KeepAlive(processBA, true);
        }
        _savesettings();
        return "";
    }

    public static String _loadsettings() throws Exception {
        // The entries are read in the order _savesettings writes them: keep-screen-on, plot
        // height, plot width, language.
        List settings = File.ReadList(File.getDirInternal(), "Settings.dat");
        _keepscreenon = BA.ObjectToBoolean(settings.Get(0));
        _plotheight = (int) BA.ObjectToNumber(settings.Get(1));
        _plotwidth = (int) BA.ObjectToNumber(settings.Get(2));
        // A file with only three entries fails here; the exception is recorded and the file
        // rewritten, which adds the language entry.
        try {
            _language = BA.ObjectToString(settings.Get(3));
        } catch (Exception e) {
            processBA.setLastException(e);
            _savesettings();
        }
        // The radio buttons are set to match the loaded setting.
        if (_keepscreenon) {
            mostCurrent._radiobutton1.setChecked(true);
            mostCurrent._radiobutton2.setChecked(false);
        } else {
            mostCurrent._radiobutton1.setChecked(false);
            mostCurrent._radiobutton2.setChecked(true);
        }
        return "";
    }

    public static String _savesettings() throws Exception {
        List settings = new List();
        settings.Initialize();
        // Order must match _loadsettings, which reads the entries by position.
        settings.Add(_keepscreenon);
        settings.Add(_plotheight);
        settings.Add(_plotwidth);
        settings.Add(_language);
        File.WriteList(File.getDirInternal(), "Settings.dat", settings);
        settings.Clear();
        return "";
    }

    // Computes the x-axis label values and positions; the labels themselves are not drawn.
    public static String _drawxlabels() throws Exception {
        // For each curve and each division 0 to _xdivisions, the value is xmin plus division times
        // the division value and the position is graphleft plus division times the division width;
        // with xmin 10 and a division value of 0.5, division 2 reads 11.
        float labelTop = _graphbottom + _labelmargin;
        int lastCurve = _curvecount - 1;
        for (int curve = 0; curve <= lastCurve; curve++) {
            for (int division = 0; division <= _xdivisions; division++) {
                BA.NumberToString(_xmin[curve] + division * _xdivvalue[curve]);
                float labelLeft = _graphleft + division * _xdivwidth;
            }
        }
        return "";
    }

    // Computes the y-axis label values and positions; the labels themselves are not drawn.
    public static String _drawylabels() throws Exception {
        int lastCurve = _curvecount - 1;
        float offset = 0.0F;
        for (int curve = 0; curve <= lastCurve; curve++) {
            // Curves 0 and 2 are placed left of the graph and 1 and 3 right of it; curves 2 and 3
            // are raised by the label margin.
            switch (curve) {
                case 0:
                    {
                        float labelLeft = (float) (_graphleft - _labelmargin / 3.0);
                        offset = 0.0F;
                        break;
                    }
                case 1:
                    {
                        float labelLeft = (float) (_graphright + _labelmargin / 3.0);
                        offset = 0.0F;
                        break;
                    }
                case 2:
                    {
                        float labelLeft = (float) (_graphleft - _labelmargin / 3.0);
                        offset = _labelmargin;
                        break;
                    }
                case 3:
                    {
                        float labelLeft = (float) (_graphright + _labelmargin / 3.0);
                        offset = _labelmargin;
                        break;
                    }
                default:
                    break;
            }
            // Values run downward from ymax, one per horizontal division, matching the y mapping
            // in _drawcurve.
            for (int division = 0; division <= _ydivisions; division++) {
                BA.NumberToString(_ymax[curve] - division * _ydivvalue[curve]);
                float labelTop = (float) (_graphtop + _labelmargin / 3.0 + division * _ydivheight - offset);
            }
        }
        return "";
    }

    public static String _updatetexts() throws Exception {
        RichStringBuilder.RichString curLongText = new RichStringBuilder.RichString();
        RichStringBuilder.RichString curLatText = new RichStringBuilder.RichString();
        RichStringBuilder.RichString meanLongText = new RichStringBuilder.RichString();
        RichStringBuilder.RichString meanLatText = new RichStringBuilder.RichString();
        // Each caption is a rich string built from its translated title, with marked parts set as
        // superscript at half size.
        curLongText.Initialize(_translator.GetText("Current Longitude") + ""
                + Common.QUOTE + " ):");
        curLongText.Superscript2("");
        curLongText.RelativeSize2(0.5F, "");
        mostCurrent._lblcurlong.setText(curLongText.getObject());
        curLatText.Initialize(_translator.GetText("Current Latitude") + ""
                + Common.QUOTE + " ):");
        curLatText.Superscript2("");
        curLatText.RelativeSize2(0.5F, "");
        mostCurrent._lblcurlat.setText(curLatText.getObject());
        meanLatText.Initialize(_translator.GetText("Mean Latitude") + ""
                + Common.QUOTE + " ):");
        meanLatText.Superscript2("");
        meanLatText.RelativeSize2(0.5F, "");
        mostCurrent._lbllatavg.setText(meanLatText.getObject());
        meanLongText.Initialize(_translator.GetText("Mean Longitude") + ""
                + Common.QUOTE + " ):");
        meanLongText.Superscript2("");
        meanLongText.RelativeSize2(0.5F, "");
        mostCurrent._lbllongavg.setText(meanLongText.getObject());
        mostCurrent._lblbat.setText(_translator.GetText("Battery: "));
        mostCurrent._lbltime.setText(_translator.GetText("Elapsed time (min): "));
        mostCurrent._lbllanguagetext.setText(_translator.GetText("Selected language"));
        mostCurrent._lblscreentext.setText(_translator.GetText("Keep screen on?"));
        mostCurrent._radiobutton1.setText(_translator.GetText("yes"));
        mostCurrent._radiobutton2.setText(_translator.GetText(""));
        mostCurrent._lblround.setText(_translator.GetText("Round: "));
        mostCurrent._lblsatinview.setText(_translator.GetText("Sats in view:"));
        mostCurrent._lblcuracc.setText(_translator.GetText("Accuracy (m):"));
        mostCurrent._lblsatused.setText(_translator.GetText("Sats used in fix:"));
        mostCurrent._btnreset.setText(_translator.GetText("Reset"));
        mostCurrent._btnreview1.setText(_translator.GetText("Review it!"));
        mostCurrent._btnreview2.setText(_translator.GetText("Not now!"));
        mostCurrent._btnproversion1.setText(_translator.GetText("Get it!"));
        mostCurrent._btnproversion2.setText(_translator.GetText("No thanks!"));
        mostCurrent._lblreview.setText(_translator.GetText("If you find this app useful, please help us by posting a review on Google Play. Just press 'Review it!' below. Thank you."));
        mostCurrent._lblproversion1.setText(_translator.GetText("If you would like to avoid ads, display elevation, change the data collection interval, and have the options to save results and review history, consider installing our pro version. Available on Google Play."));
        // The start button text follows _stopped, so it matches the GPS state after a language
        // change or a recreation.
        if (_stopped) {
            mostCurrent._btnstart.setText(_translator.GetText("Start"));
        } else {
            mostCurrent._btnstart.setText(_translator.GetText("Stop"));
        }
        // Help and info texts are reloaded so they follow the current language.
        _loadhelptext();
        _showhelptext();
        _loadinfotext();
        _showinfotext();
        return "";
    }

    public static String _showhelptext() throws Exception {
        mostCurrent._lblhelp.setText(_helptext);
        // The label and the scroll panel take the measured height of the wrapped text so all of it
        // can be scrolled; the view then returns to the top and DoEvents lets queued UI messages
        // run.
        float height = mostCurrent._stringutils.MeasureMultilineTextHeight(mostCurrent._lblhelp.getObject(),
                _helptext);
        mostCurrent._svhelp.getPanel().setHeight((int) height);
        mostCurrent._lblhelp.setHeight((int) height);
        mostCurrent._svhelp.setScrollPosition(0);
        Common.DoEvents();
        return "";
    }

    public static String _showinfotext() throws Exception {
        // Same sizing as _showhelptext, for the info page.
        mostCurrent._lblinfo.setText(_infotext);
        float height = mostCurrent._stringutils.MeasureMultilineTextHeight(mostCurrent._lblinfo.getObject(),
                _infotext);
        mostCurrent._svinfo.getPanel().setHeight((int) height);
        mostCurrent._lblinfo.setHeight((int) height);
        mostCurrent._svinfo.setScrollPosition(0);
        Common.DoEvents();
        return "";
    }

    public static String _settings_click() throws Exception {
        // Skipped when settings are already shown, so a repeated click does not shift the history
        // twice.
        if (!mostCurrent._pnlsettings.getVisible()) {
            _earlierpage = _previouspage;
            _previouspage = _currentpage;
            mostCurrent._pnlsettings.setVisible(true);
            mostCurrent._pnlmain.setVisible(false);
            mostCurrent._satbar.setVisible(false);
            mostCurrent._svinfo.setVisible(false);
            mostCurrent._lblinfo.setVisible(false);
            mostCurrent._svhelp.setVisible(false);
            mostCurrent._lblhelp.setVisible(false);
            mostCurrent._pnlsplash.setVisible(false);
            _splashdone = true;
            _currentpage = "Settings";
        }
        return "";
    }

    public static String _spnlanguage_itemclick(int position, Object value) throws Exception {
        // Position 0 is English with the US locale. For positions 1 to 3 the position is matched
        // against the recorded spinner positions to pick the locale at the stored index; when none
        // matches, the locale stays as it was.
        switch (position) {
            case 0:
                _language = "";
                _locale.InitializeUS();
                break;
            case 1:
                if (_frposition == 1) {
                    _language = "";
                    _locale = (AHLocale) AHLocale.getAvailableLocales().Get(_frindex);
                }
                if (_deposition == 1) {
                    _language = "";
                    _locale = (AHLocale) AHLocale.getAvailableLocales().Get(_deindex);
                }
                if (_esposition == 1) {
                    _language = "";
                    _locale = (AHLocale) AHLocale.getAvailableLocales().Get(_esindex);
                }
                break;
            case 2:
                if (_frposition == 2) {
                    _language = "";
                    _locale = (AHLocale) AHLocale.getAvailableLocales().Get(_frindex);
                }
                if (_deposition == 2) {
                    _language = "";
                    _locale = (AHLocale) AHLocale.getAvailableLocales().Get(_deindex);
                }
                if (_esposition == 2) {
                    _language = "";
                    _locale = (AHLocale) AHLocale.getAvailableLocales().Get(_esindex);
                }
                break;
            case 3:
                if (_frposition == 3) {
                    _language = "";
                    _locale = (AHLocale) AHLocale.getAvailableLocales().Get(_frindex);
                }
                if (_deposition == 3) {
                    _language = "";
                    _locale = (AHLocale) AHLocale.getAvailableLocales().Get(_deindex);
                }
                if (_esposition == 3) {
                    _language = "";
                    _locale = (AHLocale) AHLocale.getAvailableLocales().Get(_esindex);
                }
                break;
            default:
                break;
        }
        // The translator is reloaded for the chosen locale, every text refreshed, and the choice
        // saved to the settings file.
        _translator.Initialize2(File.getDirAssets(), "localeexample", _locale.getLanguage());
        _updatetexts();
        _savesettings();
        return "";
    }

    public static String _timerbar_tick() throws Exception {
        // One SNR unit is one sixtieth of the panel height, so SNR 60 fills it. With a 120-pixel
        // panel, a satellite at SNR 30 gets its top at 120 − 60 + 1 = 61.
        int unit = (int) (mostCurrent._satbar.getHeight() / 60.0);
        for (int index = 0; index <= 24; index++) {
            mostCurrent._satbars[index]
                    .setTop((int) (mostCurrent._satbar.getHeight() - unit * _satsnr[index] + 1.0F));
        }
        return "";
    }

    public static String _timerbtnpro1_tick() throws Exception {
        // The timer disables itself after acting, so the pro listing is opened only once per
        // click.
        if (_pro1clicked) {
            mostCurrent._timerbtnpro1.setEnabled(false);
            IntentWrapper intent = new IntentWrapper();
            intent.Initialize("android.intent.action.VIEW",
                    "market://details?id=com.talrodex.precisiongpspro");
            Common.StartActivity(mostCurrent.activityBA, intent.getObject());
        }
        return "";
    }

    public static String _timerbtnpro2_tick() throws Exception {
        // Declining the pro offer stops the GPS and closes the activity.
        if (_pro2clicked) {
            mostCurrent._timerbtnpro2.setEnabled(false);
            _gps.Stop();
            mostCurrent._activity.Finish();
        }
        return "";
    }

    public static String _timerbtnreview1_tick() throws Exception {
        // Opens this app's listing once, then the timer stays off.
        if (_review1clicked) {
            mostCurrent._timerbtnreview1.setEnabled(false);
            IntentWrapper intent = new IntentWrapper();
            intent.Initialize("android.intent.action.VIEW",
                    "market://details?id=com.talrodex.precisiongpsfree");
            Common.StartActivity(mostCurrent.activityBA, intent.getObject());
        }
        return "";
    }

    public static String _timerbtnreview2_tick() throws Exception {
        // Declining the review stops the GPS and closes the activity.
        if (_review2clicked) {
            mostCurrent._timerbtnreview2.setEnabled(false);
            _gps.Stop();
            mostCurrent._activity.Finish();
        }
        return "";
    }

    public static String _timerbut_tick() throws Exception {
        if (_startrequested) {
            // With the GPS turned off, the request is dropped and the location settings are
            // opened; the user has to press Start again.
            if (!_gps.getGPSEnabled()) {
                Common.ToastMessageShow("Please enable the GPS device.", true);
                Common.StartActivity(mostCurrent.activityBA, _gps.getLocationSettingsIntent());
                _startrequested = false;
                return "";
            } else {
                // Interval 0 and distance 0 ask for updates as often as the provider delivers
                // them.
                _gps.Start(processBA, 0L, 0.0F);
            }
            _startrequested = false;
            // Only here does the state switch to running, and the start button turns into a
            // red-orange Stop button with its tag saved.
            _stopped = false;
            mostCurrent._btnstart.setText(_translator.GetText("Stop"));
            mostCurrent._btnstart.setColor(Colors.RGB(255, 69, 0));
            _mainbtncolor = "255";
            statemanager._setsetting(mostCurrent.activityBA, "mainbtncolor", _mainbtncolor);
        }
        return "";
    }

    public static String _timerdraw_tick() throws Exception {
        // A redraw is requested only once more than 5 fixes exist, when means start; the draw
        // itself waits for the next fix.
        if (_round > 5) {
            _drawrequested = true;
        }
        return "";
    }

    public static String _timerreset_tick() throws Exception {
        if (_resetrequested) {
            // With round and plot updates at 0, the next fixes overwrite the arrays from the start
            // and the next draw rebuilds the plot; stored values past the new round are not read.
            _round = 0;
            _plotupdates = 0;
            mostCurrent._lblroundval.setText(_round);
            mostCurrent._lbllong.setText("");
            mostCurrent._lbllat.setText("");
            mostCurrent._lblsatinviewval.setText("");
            mostCurrent._lblsatusedval.setText("");
            mostCurrent._lbllatavgval.setText("");
            mostCurrent._lbllongavgval.setText("");
            mostCurrent._lblcuraccval.setText("");
            mostCurrent._lblaltitude.setText("");
            mostCurrent._lblerror.setText("");
            _clearplot();
            for (int index = 0; index <= 24; index++) {
                mostCurrent._satbars[index].setVisible(false);
            }
            mostCurrent._lbltimeval.setText("");
            _resetrequested = false;
        }
        return "";
    }

    // Mean weighted by inverse squared accuracy; the accuracy in metres is converted to degrees.
    public static double[] _weightedmeanangle(double[] values, double[] accuracies) throws Exception {
        double weightedSum = 0.0;
        // Each weight is 1 over the squared accuracy in degrees. The same factor scales every
        // accuracy, so it cancels and the mean equals one weighted in metres: values 10 and 20
        // with accuracies 1 and 2 give weights 1 and 0.25 and a mean of (10 + 5) / 1.25 = 12.
        double[] angularAccuracies = new double[_round + 1];
        for (int index = 0; index <= _round; index++) {
            angularAccuracies[index] = 180.0 * accuracies[index] / 2.00150867954485E07;
        }
        double weightSum = 0.0;
        for (int index = 0; index <= _round; index++) {
            weightSum += 1.0 / (angularAccuracies[index] * angularAccuracies[index]);
            weightedSum += values[index] / (angularAccuracies[index] * angularAccuracies[index]);
        }
        // Both slots hold the same mean; callers read slot 0.
        _weightedresult[0] = weightedSum / weightSum;
        _weightedresult[1] = weightedSum / weightSum;
        return _weightedresult;
    }

    // Mean weighted by inverse squared accuracy.
    public static double[] _weightedmeanaltitude(double[] values, double[] accuracies) throws Exception {
        double weightedSum = 0.0;
        double weightSum = 0.0;
        // Same inverse-square weighting, with accuracies used directly in metres.
        for (int index = 0; index <= _round; index++) {
            weightSum += 1.0 / (accuracies[index] * accuracies[index]);
            weightedSum += values[index] / (accuracies[index] * accuracies[index]);
        }
        _weightedresult[0] = weightedSum / weightSum;
        _weightedresult[1] = weightedSum / weightSum;
        return _weightedresult;
    }

    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            // The instance may have been paused or replaced before this posted message ran; the
            // event is raised only for the instance still in front.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

    private class HandleKeyDelayed implements Runnable {
        /**
         * Used by run when the handler is posted; runDirectly takes its own argument instead.
         */
        int keyCode;

        @Override
        public void run() {
            runDirectly(keyCode);
        }

        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // No return value counts as handled; an unhandled Back finishes the activity.
            if (handled == null || handled) {
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The item's title is passed as the event sender.
            processBA.raiseEvent(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Polling stops once a layout has been handled or when no instance is current.
            if (!main.afterFirstLayout && main.mostCurrent != null) {
                if (main.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    // The layout's size is fixed to the measured values before the handlers add
                    // views to it.
                    main.mostCurrent.layout.getLayoutParams().height = main.mostCurrent.layout.getHeight();
                    main.mostCurrent.layout.getLayoutParams().width = main.mostCurrent.layout.getWidth();
                    main.afterFirstLayout = true;
                    main.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
