/*
 * Base of the step views and the editor view. show stores a bitmap and the rectangle of it to
 * display, and fit derives a scale and centring offsets from them. toView and toPhoto use those
 * values to convert between view and photo pixels. A touch becomes a clamped photo coordinate and
 * is handed to onTouch, which subclasses may override. handles holds the subclass's own PointF
 * fields, so a drag edits them directly.
 */
package com.dordevia.eye.color.changer.colour.photo.editor.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an area of a photo fitted in the view, centred, with handles in photo pixels that a drag
 * moves: the handle nearest to where the drag starts follows it, kept inside the area.
 */
public class PhotoAreaView extends View {
    protected final List<PointF> handles = new ArrayList<>();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Bitmap bitmap;
    protected Rect area;
    private float scale;
    private float offsetX;
    private float offsetY;
    /**
     * The handle chosen at the last ACTION_DOWN, or null when there are no handles.
     */
    private PointF dragged;

    public PhotoAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    protected void show(Bitmap bitmap, Rect area) {
        this.bitmap = bitmap;
        this.area = area;
        fit();
        invalidate();
    }

    private void fit() {
        // Takes the smaller ratio so the whole area fits. Example: a 1080 × 1920 view and a 300 ×
        // 300 area give scale 3.6, offsetX 0 and offsetY (1920 − 1080) / 2 = 420.
        scale = Math.min((float) getWidth() / area.width(), (float) getHeight() / area.height());
        offsetX = (getWidth() - area.width() * scale) / 2;
        offsetY = (getHeight() - area.height() * scale) / 2;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // show may run before layout, while the size is 0 and fit yields scale 0. This refits once
        // the real size is known, but only after show has set an area.
        if (area != null) {
            fit();
        }
    }

    protected float toViewX(float x) {
        return offsetX + (x - area.left) * scale;
    }

    protected float toViewY(float y) {
        return offsetY + (y - area.top) * scale;
    }

    protected float toPhotoX(float x) {
        // Clamped to the area, so a touch in the margin maps to the nearest edge of the shown
        // part.
        return Math.max(area.left, Math.min(area.right, area.left + (x - offsetX) / scale));
    }

    protected float toPhotoY(float y) {
        return Math.max(area.top, Math.min(area.bottom, area.top + (y - offsetY) / scale));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        onTouch(event.getAction(), toPhotoX(event.getX()), toPhotoY(event.getY()));
        invalidate();
        // Returning true keeps the rest of the gesture, the moves after ACTION_DOWN, coming to
        // this view.
        return true;
    }

    /** Handles a touch at (x, y) in photo pixels: by default, the drag of the nearest handle. */
    protected void onTouch(int action, float x, float y) {
        if (action == MotionEvent.ACTION_DOWN) {
            dragged = null;
            for (PointF handle : handles) {
                // The strict < keeps the earlier handle on a tie.
                if (dragged == null || Math.hypot(handle.x - x, handle.y - y) < Math.hypot(dragged.x - x, dragged.y - y)) {
                    dragged = handle;
                }
            }
        } else if (action == MotionEvent.ACTION_MOVE && dragged != null) {
            dragged.set(x, y);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        // Draws only the area part of the bitmap, stretched to its fitted rectangle on screen.
        canvas.drawBitmap(bitmap, area, new RectF(toViewX(area.left), toViewY(area.top), toViewX(area.right), toViewY(area.bottom)), null);
        paint.setColor(Color.GREEN);
        for (PointF handle : handles) {
            canvas.drawCircle(toViewX(handle.x), toViewY(handle.y), 6 * getResources().getDisplayMetrics().density, paint);
        }
    }

    /** Outlines the iris circle, given in photo pixels. */
    protected void drawIris(Canvas canvas, float x, float y, float radius) {
        paint.setColor(Color.CYAN);
        canvas.drawCircle(toViewX(x), toViewY(y), radius * scale, paint);
    }
}
