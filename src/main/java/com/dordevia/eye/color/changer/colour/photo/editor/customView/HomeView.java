/*
 * Builds the finished picture. setData copies the photo, paints each eye's iris image onto the
 * copy inside that eye's outline, and then shows the whole copy through PhotoAreaView. getBitmap
 * returns that copy.
 */
package com.dordevia.eye.color.changer.colour.photo.editor.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.dordevia.eye.color.changer.colour.photo.editor.model.PointsModel;

/**
 * The editor's picture: the photo with each eye's iris image drawn over it, inside that eye's
 * outline.
 */
public class HomeView extends PhotoAreaView {
    private Bitmap result;

    public HomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PointsModel pointsModel, Bitmap photo, Bitmap leftPupil, Bitmap rightPupil) {
        // A mutable ARGB_8888 copy, so the canvas can draw on it while the photo passed in stays
        // unchanged.
        result = photo.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        drawPupil(canvas, pointsModel.getLeftEyePoints(), pointsModel.getCenterPosLeftEyeX(), pointsModel.getCenterPosLeftEyeY(), leftPupil);
        drawPupil(canvas, pointsModel.getRightEyePoints(), pointsModel.getCenterPosRightEyeX(), pointsModel.getCenterPosRightEyeY(), rightPupil);
        show(result, new Rect(0, 0, result.getWidth(), result.getHeight()));
    }

    /**
     * Draws the pupil centred on (cx, cy), clipped to the eye's outline: two curves from the left
     * point to the right one, one through the top point and one through the bottom point. The
     * points come as topX, bottomX, rightX, leftX, topY, bottomY, rightY, leftY.
     */
    private void drawPupil(Canvas canvas, float[] eye, float cx, float cy, Bitmap pupil) {
        float midX = (eye[2] + eye[3]) / 2;
        float midY = (eye[6] + eye[7]) / 2;
        Path outline = new Path();
        outline.moveTo(eye[3], eye[7]);
        // The control point 2·top − mid makes the curve pass through the top point halfway along.
        // Example: left (0,50), right (100,50) and top (50,30) give mid (50,50) and control
        // (50,10). At t = 0.5 the curve is at (0.25·0 + 0.5·50 + 0.25·100, 0.25·50 + 0.5·10 +
        // 0.25·50) = (50,30).
        outline.quadTo(2 * eye[0] - midX, 2 * eye[4] - midY, eye[2], eye[6]);
        outline.quadTo(2 * eye[1] - midX, 2 * eye[5] - midY, eye[3], eye[7]);
        outline.close();
        // clipPath intersects with the current clip. Without save and restore, the second eye
        // would be clipped to both outlines at once.
        canvas.save();
        canvas.clipPath(outline);
        canvas.drawBitmap(pupil, cx - pupil.getWidth() / 2f, cy - pupil.getHeight() / 2f, null);
        canvas.restore();
    }

    public Bitmap getBitmap() {
        // Null until setData has run.
        return result;
    }
}
