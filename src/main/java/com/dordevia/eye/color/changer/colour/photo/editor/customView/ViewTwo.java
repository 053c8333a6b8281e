/*
 * Step two fits one eye's close-up square and places a circle on the eye centre, which the user
 * can move or resize. The getters read back the centre, the radius and the square.
 */
package com.dordevia.eye.color.changer.colour.photo.editor.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dordevia.eye.color.changer.colour.photo.editor.Constants;

/**
 * Step two: a close-up square around one eye with a circle on its iris. A drag that starts near
 * the circle's edge resizes it; one that starts inside it moves it.
 */
public class ViewTwo extends PhotoAreaView {
    private final PointF center = new PointF();
    private float radius;
    private boolean resizing;
    private boolean moving;
    private final PointF last = new PointF();

    public ViewTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The square's side is photo width / Constants.SCALE_FACTOR, kept inside the photo. */
    public void setData(Bitmap bitmap, float cx, float cy) {
        // Example: a 1200 × 900 photo with SCALE_FACTOR 4 gives side min(900, 300) = 300. The side
        // never exceeds the shorter edge, so the square always fits.
        int side = (int) Math.min(Math.min(bitmap.getWidth(), bitmap.getHeight()), bitmap.getWidth() / Constants.SCALE_FACTOR);
        // Shifts the square to stay inside the photo: cx 100 with side 300 gives left max(0,
        // min(−50, 900)) = 0.
        int left = Math.max(0, Math.min((int) (cx - side / 2f), bitmap.getWidth() - side));
        int top = Math.max(0, Math.min((int) (cy - side / 2f), bitmap.getHeight() - side));
        center.set(cx, cy);
        radius = side / 5f;
        show(bitmap, new Rect(left, top, left + side, top + side));
    }

    @Override
    protected void onTouch(int action, float x, float y) {
        float distance = (float) Math.hypot(x - center.x, y - center.y);
        if (action == MotionEvent.ACTION_DOWN) {
            // With radius 60, a touch that starts between 45 and 75 from the centre resizes, a
            // nearer one moves, and any other does nothing.
            resizing = Math.abs(distance - radius) < radius / 4;
            moving = !resizing && distance < radius;
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (resizing) {
                // Keeps the radius at 1 pixel or more.
                radius = Math.max(1, distance);
            } else if (moving) {
                center.offset(x - last.x, y - last.y);
            }
        }
        // Recorded on every event, ACTION_DOWN included, so the offset of the first move counts
        // from where the drag started.
        last.set(x, y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            drawIris(canvas, center.x, center.y, radius);
        }
    }

    public PointF getCenterPoints() {
        // Returns the live point, not a copy.
        return center;
    }

    public float getRadius() {
        return radius;
    }

    public Rect getClipPoints() {
        return area;
    }
}
