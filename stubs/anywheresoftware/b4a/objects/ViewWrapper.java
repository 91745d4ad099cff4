// Stand-in for the B4A runtime's ViewWrapper: a view with its place and size kept in its
// LayoutParams, and its events raised under the name it was initialized with.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public abstract class ViewWrapper<T extends View> {
    public static int lastId;
    protected BA ba;
    protected String eventName;
    private T object;

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    protected abstract T createView(Context context);

    public void Initialize(BA ba, String eventName) {
        setObject(createView(ba.context));
        innerInitialize(ba, eventName.toLowerCase(BA.cul));
    }

    protected void innerInitialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
        object.setId(++lastId);
        if (ba.subExists(eventName + "_click"))
            object.setOnClickListener(view -> ba.raiseEvent(object, eventName + "_click"));
    }

    private BALayout.LayoutParams place() {
        ViewGroup.LayoutParams params = object.getLayoutParams();
        return params instanceof BALayout.LayoutParams ? (BALayout.LayoutParams) params : null;
    }

    public int getLeft() {
        return place() == null ? 0 : place().left;
    }

    public void setLeft(int left) {
        place().left = left;
        object.requestLayout();
    }

    public int getTop() {
        return place() == null ? 0 : place().top;
    }

    public void setTop(int top) {
        place().top = top;
        object.requestLayout();
    }

    /** The width a view is given in its LayoutParams, before any layout; else its laid-out width. */
    public static int widthOf(View view) {
        return view.getLayoutParams() == null ? view.getWidth() : view.getLayoutParams().width;
    }

    public static int heightOf(View view) {
        return view.getLayoutParams() == null ? view.getHeight() : view.getLayoutParams().height;
    }

    public int getWidth() {
        return widthOf(object);
    }

    public void setWidth(int width) {
        object.getLayoutParams().width = width;
        object.requestLayout();
    }

    public int getHeight() {
        return heightOf(object);
    }

    public void setHeight(int height) {
        object.getLayoutParams().height = height;
        object.requestLayout();
    }

    public boolean getVisible() {
        return object.getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        object.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean getEnabled() {
        return object.isEnabled();
    }

    public void setEnabled(boolean enabled) {
        object.setEnabled(enabled);
    }

    public void setColor(int color) {
        object.setBackgroundColor(color);
    }

    public void Invalidate() {
        object.invalidate();
    }
}
