// Stand-in for the B4A runtime's CanvasWrapper: draws on a bitmap that is the background of a view,
// which then shows what was drawn.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;

public class CanvasWrapper {
    private View target;
    private Canvas canvas;
    private Bitmap bitmap;

    /** Draws on a new bitmap of the view's size, set as its background. */
    public void Initialize(View view) {
        target = view;
        bitmap = Bitmap.createBitmap(Math.max(1, ViewWrapper.widthOf(view)), Math.max(1, ViewWrapper.heightOf(view)),
                Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        // This stub doesn't copy the view's old background onto the new bitmap, while B4A's Canvas
        // draws that background onto its bitmap when it initializes.
        view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
    }

    private Paint paint(int color, boolean filled, float strokeWidth) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        return paint;
    }

    public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
        canvas.drawLine(x1, y1, x2, y2, paint(color, false, strokeWidth));
        // This stub invalidates the view after each draw. In B4A the drawing appears only once the
        // code calls Invalidate on the view.
        target.invalidate();
    }

    public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
        canvas.drawCircle(x, y, radius, paint(color, filled, strokeWidth));
        target.invalidate();
    }

    /** A filled transparent rectangle clears what is under it. */
    public void DrawRect(Rect rect, int color, boolean filled, float strokeWidth) {
        Paint paint = paint(color, filled, strokeWidth);
        if (color == 0 && filled)
            paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR));
        canvas.drawRect(rect, paint);
        target.invalidate();
    }

    public static class RectWrapper {
        private Rect object;

        public void Initialize(int left, int top, int right, int bottom) {
            object = new Rect(left, top, right, bottom);
        }

        public Rect getObject() {
            return object;
        }
    }

    public static class BitmapWrapper {
        private Bitmap object;

        public void Initialize(String dir, String fileName) throws java.io.IOException {
            try (InputStream in = File.OpenInput(dir, fileName)) {
                object = BitmapFactory.decodeStream(in);
            }
        }

        public Bitmap getObject() {
            return object;
        }
    }
}
