// Stand-in for the RichString library: a text whose parts between pairs of a marker get a style.
package anywheresoftware.b4a.agraham.richstring;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;

public class RichStringBuilder {
    public static class RichString {
        private SpannableStringBuilder object;

        public void Initialize(CharSequence text) {
            object = new SpannableStringBuilder(text);
        }

        public CharSequence getObject() {
            return object;
        }

        public void Superscript2(String marker) {
            mark(marker, SuperscriptSpan.class);
        }

        public void RelativeSize2(float proportion, String marker) {
            mark(marker, proportion);
        }

        /** Styles the text between each pair of markers and drops the markers; a blank marker marks nothing. */
        private void mark(String marker, Object style) {
            if (marker.length() == 0)
                return;
            for (int start = indexOf(marker, 0); start >= 0; start = indexOf(marker, start)) {
                int end = indexOf(marker, start + marker.length());
                if (end < 0)
                    break;
                object.delete(end, end + marker.length());
                object.delete(start, start + marker.length());
                end -= marker.length();
                object.setSpan(style instanceof Float ? new RelativeSizeSpan((Float) style) : new SuperscriptSpan(),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = end;
            }
        }

        private int indexOf(String marker, int from) {
            return object.toString().indexOf(marker, from);
        }
    }
}
