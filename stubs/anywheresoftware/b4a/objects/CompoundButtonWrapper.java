// Stand-in for the B4A runtime's CompoundButtonWrapper: radio buttons that raise
// <name>_checkedchange(checked). Radio buttons of one panel exclude each other: checking one
// unchecks the others first, so the one checked raises its event last.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RadioButton;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper {
    public static class RadioButtonWrapper extends TextViewWrapper<RadioButton> {
        @Override
        protected RadioButton createView(Context context) {
            return new RadioButton(context);
        }

        @Override
        protected void innerInitialize(BA ba, String eventName) {
            super.innerInitialize(ba, eventName);
            getObject().setOnCheckedChangeListener((button, checked) -> {
                if (checked && button.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) button.getParent();
                    for (int index = 0; index < parent.getChildCount(); index++) {
                        if (parent.getChildAt(index) != button && parent.getChildAt(index) instanceof RadioButton)
                            ((RadioButton) parent.getChildAt(index)).setChecked(false);
                    }
                }
                ba.raiseEvent(button, eventName + "_checkedchange", checked);
            });
        }

        public void setChecked(boolean checked) {
            getObject().setChecked(checked);
        }
    }
}
