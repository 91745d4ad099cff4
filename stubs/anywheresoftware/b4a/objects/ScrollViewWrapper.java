// Stand-in for the B4A runtime's ScrollViewWrapper: a vertical ScrollView around a panel.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    private final PanelWrapper panel = new PanelWrapper();

    @Override
    protected ScrollView createView(Context context) {
        return new ScrollView(context);
    }

    /** A scroll view whose inner panel is innerHeight high. */
    public void Initialize(BA ba, int innerHeight) {
        super.Initialize(ba, "");
        panel.setObject(new BALayout(ba.context));
        getObject().addView(panel.getObject(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                innerHeight));
    }

    public PanelWrapper getPanel() {
        return panel;
    }

    public void setScrollPosition(int position) {
        getObject().scrollTo(0, position);
    }
}
