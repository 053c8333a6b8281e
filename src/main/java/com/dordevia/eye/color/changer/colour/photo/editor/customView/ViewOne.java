/*
 * Step one: the user drags two markers onto the eye centres of the whole photo, and
 * getUserSelectedPoints reads them back as a PointsModel.
 */
package com.dordevia.eye.color.changer.colour.photo.editor.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.dordevia.eye.color.changer.colour.photo.editor.model.PointsModel;

/**
 * Step one: the whole photo with a marker on the centre of each eye.
 */
public class ViewOne extends PhotoAreaView {
    private final PointF leftEye = new PointF();
    private final PointF rightEye = new PointF();

    public ViewOne(Context context, AttributeSet attrs) {
        super(context, attrs);
        handles.add(leftEye);
        handles.add(rightEye);
    }

    public void setData(Bitmap bitmap) {
        // With no bitmap nothing is shown, and PhotoAreaView then ignores touches and drawing.
        if (bitmap == null) {
            return;
        }
        // The markers start at one and two thirds of the width, at half the height. A 900 × 600
        // photo gives (300, 300) and (600, 300).
        leftEye.set(bitmap.getWidth() / 3f, bitmap.getHeight() / 2f);
        rightEye.set(bitmap.getWidth() * 2 / 3f, bitmap.getHeight() / 2f);
        show(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
    }

    public PointsModel getUserSelectedPoints() {
        // Only the eye centres are set here. The radii stay 0 and the outline arrays stay null for
        // later steps to fill.
        PointsModel pointsModel = new PointsModel();
        pointsModel.setCenterPosLeftEyeX(leftEye.x);
        pointsModel.setCenterPosLeftEyeY(leftEye.y);
        pointsModel.setCenterPosRightEyeX(rightEye.x);
        pointsModel.setCenterPosRightEyeY(rightEye.y);
        return pointsModel;
    }
}
