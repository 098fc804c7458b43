/*
 * A finger-drawing surface that keeps finished strokes in an offscreen bitmap the size of the
 * display, and draws that bitmap plus the stroke in progress on each frame. A touch-down starts a
 * new path with a fresh paint built from the static colour and width. Moves add smoothed curves,
 * and lift-up draws the path into the bitmap and records it. undo moves the last recorded stroke
 * to undoneStrokes and repaints the rest onto a new blank bitmap.
 */
package cn.telvefen.thirdapp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TuyaView extends View {
    /**
     * These lists belong to each instance. Each constructor creates them through
     * initBitmap.
     */
    private List<Stroke> strokes;
    private List<Stroke> undoneStrokes;
    /**
     * These are static, so a change affects every instance, but only from the next touch-down,
     * when resetPaint reads them.
     */
    public static int paintColor = 0xff000000;
    public static int strokeWidth = 10;

    private Path currentPath;
    private Bitmap bitmap;
    private Canvas canvas;
    private int width, height;
    private float lastX, lastY;
    private Paint bitmapPaint;
    private Paint paint;

    private Stroke currentStroke;

    public TuyaView(Context context, int w, int h) {
        super(context);
        DisplayMetrics metrics = new DisplayMetrics();
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The bitmap takes the display's pixel size, not the view's, so drawing beyond it is
        // clipped.
        initBitmap(metrics.widthPixels, metrics.heightPixels);
    }

    public TuyaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics metrics = new DisplayMetrics();
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        initBitmap(metrics.widthPixels, metrics.heightPixels);
    }

    public TuyaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        DisplayMetrics metrics = new DisplayMetrics();
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        initBitmap(metrics.widthPixels, metrics.heightPixels);
    }

    private void touchStart(float x, float y) {
        currentPath.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    private void initBitmap(int pWidth, int pHeight) {
        width = pWidth;
        height = pHeight;
        // ARGB_8888 uses 4 bytes per pixel, so a 1080x1920 display needs about 8.3 million bytes.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(paintColor);
        strokes = new ArrayList<Stroke>();
        undoneStrokes = new ArrayList<Stroke>();
    }

    private void resetPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(paintColor);
    }

    private void touchMove(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(lastY - y);
        // A move under 4px on both axes is skipped and does not update the last point. Small
        // jitters add up until one axis reaches 4px.
        if (dx >= 4 || dy >= 4) {
            // Curves to the midpoint, using the previous point as the control point, which rounds
            // off corners. For example, last point (0,0) and new point (10,0) add a curve ending
            // at (5,0).
            currentPath.quadTo(lastX, lastY, (lastX + x) / 2, (lastY + y) / 2);
            lastX = x;
            lastY = y;
        }
    }

    private void touchUp() {
        // Extends the path to the last accepted point and draws it into the bitmap for good.
        // Clearing currentPath stops onDraw from drawing it live.
        currentPath.lineTo(lastX, lastY);
        canvas.drawPath(currentPath, paint);
        strokes.add(currentStroke);
        currentPath = null;
    }

    public int undo() {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Starts from a blank bitmap and replays the remaining strokes, each with the paint it was
        // drawn with.
        canvas.setBitmap(bitmap);
        if (strokes != null && strokes.size() > 0) {
            Stroke lastStroke = strokes.get(strokes.size() - 1);
            undoneStrokes.add(lastStroke);
            strokes.remove(strokes.size() - 1);
            Iterator<Stroke> iterator = strokes.iterator();
            while (iterator.hasNext()) {
                Stroke stroke = iterator.next();
                canvas.drawPath(stroke.path, stroke.paint);
            }
            invalidate();
            // Returns the number of strokes left, e.g. 3 recorded give 2 after one undo. Returns
            // -1 when there was nothing to undo.
            return strokes.size();
        } else {
            return -1;
        }
    }

    public Paint getPaint() {
        return paint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        if (currentPath != null)
            canvas.drawPath(currentPath, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each stroke needs its own Paint because Stroke keeps a reference to it. Sharing
                // one object would let later colour changes alter strokes replayed by undo.
                resetPaint();
                // Starting a new stroke discards the undone history.
                undoneStrokes = new ArrayList<Stroke>();
                currentPath = new Path();
                currentStroke = new Stroke();
                currentStroke.path = currentPath;
                currentStroke.paint = paint;
                touchStart(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                touchMove(x, y);
                break;
            case MotionEvent.ACTION_UP:
                touchUp();
                break;
            default:
                // Other actions return without a redraw.
                return true;
        }
        invalidate();
        return true;
    }

    public void setPaint(Paint paint) {
        // Replaces only the current paint. The next touch-down builds a new one in resetPaint.
        this.paint = paint;
    }

    /**
     * Pairs a path with the paint it was drawn with, so undo can redraw it the same way.
     */
    private class Stroke {
        public Path path;
        public Paint paint;
    }
}
