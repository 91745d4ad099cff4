// Stand-in for the B4A runtime's StringUtils: the height of a text wrapped to a label's width.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
    public int MeasureMultilineTextHeight(TextView label, CharSequence text) {
        int width = Math.max(1, ViewWrapper.widthOf(label) - label.getPaddingLeft() - label.getPaddingRight());
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), label.getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(label.getLineSpacingExtra(),
                        label.getLineSpacingMultiplier()).build();
        return layout.getHeight() + label.getPaddingTop() + label.getPaddingBottom();
    }
}
