/*
 * Read-only holder of four points, whose getters return each point's x and y.
 */
package com.dordevia.eye.color.changer.colour.photo.editor.model;

import android.graphics.PointF;

/**
 * One eye's top, bottom, left and right edge points, in photo pixels, as step three marks them.
 */
public class EyePointsModel {
    private final PointF top;
    private final PointF bottom;
    private final PointF left;
    private final PointF right;

    /**
     * Stores the given PointF objects themselves. ViewThree passes its live handles, so these
     * values follow later drags.
     */
    public EyePointsModel(PointF top, PointF bottom, PointF left, PointF right) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    public float getEyeTopX() {
        return top.x;
    }

    public float getEyeTopY() {
        return top.y;
    }

    public float getEyeBottomX() {
        return bottom.x;
    }

    public float getEyeBottomY() {
        return bottom.y;
    }

    public float getEyeLeftX() {
        return left.x;
    }

    public float getEyeLeftY() {
        return left.y;
    }

    public float getEyeRightX() {
        return right.x;
    }

    public float getEyeRightY() {
        return right.y;
    }
}
