// Stand-in for the B4A runtime's layout loader. A layout is a text asset "<name>.bal" with a line
// a view: name,type,parent,left,top,width,height,visible[,colour], in dip of a 320x480 screen at
// density 1; the optional colour (#AARRGGBB) is the view's background.
// Each view is made, added to its parent and set in the activity's field "_<name>" with its events
// named after it; then the designer script designerscripts.LS_<name> places the views.
package anywheresoftware.b4a.keywords;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;

public class LayoutBuilder {
    private static double scaleRate;
    private static double screenFactor;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** Scales each view's place, size and text by 1 + rate * (screenFactor - 1). */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double factor = 1.0 + scaleRate * (screenFactor - 1.0);
        for (ViewWrapperAndAnchor view : views.values()) {
            ViewWrapper<?> vw = view.vw;
            vw.setLeft((int) (vw.getLeft() * factor));
            vw.setTop((int) (vw.getTop() * factor));
            vw.setWidth((int) (vw.getWidth() * factor));
            vw.setHeight((int) (vw.getHeight() * factor));
            if (vw.getObject() instanceof android.widget.TextView) {
                android.widget.TextView text = (android.widget.TextView) vw.getObject();
                text.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (float) (text.getTextSize() * factor));
            }
        }
    }

    public static void loadLayout(String name, BA ba, ViewGroup parent, int width, int height) throws Exception {
        float scale = Common.Density;
        screenFactor = (width + height) / ((320 + 430) * (double) scale);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        for (String line : File.ReadString(File.getDirAssets(), name + ".bal").split("\n")) {
            String[] cells = line.trim().split("\\s*,\\s*");
            if (cells.length < 8 || line.startsWith("#"))
                continue;
            ViewWrapper<?> vw = newWrapper(cells[1]);
            vw.Initialize(ba, cells[0]);
            ViewGroup into = cells[2].equals("Activity") ? parent : (ViewGroup) views.get(cells[2]).vw.getObject();
            into.addView(vw.getObject(), new anywheresoftware.b4a.BALayout.LayoutParams(
                    (int) (Integer.parseInt(cells[3]) * scale), (int) (Integer.parseInt(cells[4]) * scale),
                    (int) (Integer.parseInt(cells[5]) * scale), (int) (Integer.parseInt(cells[6]) * scale)));
            vw.setVisible(Boolean.parseBoolean(cells[7]));
            if (cells.length > 8)
                vw.setColor(android.graphics.Color.parseColor(cells[8]));
            views.put(cells[0].toLowerCase(BA.cul), new ViewWrapperAndAnchor(vw));
            try {
                Field field = ba.activity.getClass().getField("_" + cells[0].toLowerCase(BA.cul));
                field.set(ba.activity, vw);
            } catch (NoSuchFieldException e) {
                // a view that the code does not name
            }
        }
        Class<?> script = Class.forName(ba.activity.getClass().getPackage().getName() + ".designerscripts.LS_" + name);
        Method general = script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class);
        general.invoke(null, views, width, height, scale);
        // Every other LS_ method runs after LS_general, whereas B4A runs only the script of the
        // one layout variant it chooses for the screen.
        for (Method variant : script.getMethods()) {
            if (variant.getName().startsWith("LS_") && !variant.equals(general))
                variant.invoke(null, views, width, height, scale);
        }
    }

    private static ViewWrapper<?> newWrapper(String type) {
        switch (type) {
            case "Panel":
                return new PanelWrapper();
            case "Button":
                return new ButtonWrapper();
            case "RadioButton":
                return new CompoundButtonWrapper.RadioButtonWrapper();
            case "Spinner":
                return new SpinnerWrapper();
            case "ImageView":
                return new ImageViewWrapper();
            // Any type not listed becomes a label in this stub, whereas the B4A loader builds the
            // view type that the layout names.
            default:
                return new LabelWrapper();
        }
    }
}
