/*
 * Step three shows the close-up square stored in a RetinaPosition and draws its iris circle, which
 * cannot be moved here. Four draggable edge handles start from that circle, and getData returns
 * them as an EyePointsModel.
 */
package com.dordevia.eye.color.changer.colour.photo.editor.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.dordevia.eye.color.changer.colour.photo.editor.model.EyePointsModel;
import com.dordevia.eye.color.changer.colour.photo.editor.model.RetinaPosition;

/**
 * Step three: step two's close-up with the iris circle, and handles on the eye's top, bottom, left
 * and right edges.
 */
public class ViewThree extends PhotoAreaView {
    private final PointF top = new PointF();
    private final PointF bottom = new PointF();
    private final PointF left = new PointF();
    private final PointF right = new PointF();
    private RetinaPosition retinaPosition;

    public ViewThree(Context context, AttributeSet attrs) {
        super(context, attrs);
        handles.add(top);
        handles.add(bottom);
        handles.add(left);
        handles.add(right);
    }

    public void setData(Bitmap bitmap, RetinaPosition retinaPosition) {
        this.retinaPosition = retinaPosition;
        float x = retinaPosition.getX();
        float y = retinaPosition.getY();
        float radius = retinaPosition.getRadius();
        // The handles start one radius above and below the centre and two radii to the left and
        // right. x 150, y 150 and radius 20 give top (150,130), bottom (150,170), left (110,150)
        // and right (190,150).
        top.set(x, y - radius);
        bottom.set(x, y + radius);
        left.set(x - 2 * radius, y);
        right.set(x + 2 * radius, y);
        // The clip rectangle must already be set on retinaPosition, because show fits the view to
        // it.
        show(bitmap, retinaPosition.getClipPoints());
    }

    public EyePointsModel getData() {
        // Passes the live handle objects, so drags after this call still change the returned
        // model.
        return new EyePointsModel(top, bottom, left, right);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            drawIris(canvas, retinaPosition.getX(), retinaPosition.getY(), retinaPosition.getRadius());
        }
    }
}
