/*
 * The circle is fixed when the object is built. Only the close-up square is set afterwards, as
 * step two hands it over.
 */
package com.dordevia.eye.color.changer.colour.photo.editor.model;

import android.graphics.Rect;

/**
 * An iris circle in photo pixels, with the close-up square around it that step two showed.
 */
public class RetinaPosition {
    private final float x;
    private final float y;
    private final float radius;
    /**
     * Null until setClipPoints runs, and ViewThree.setData needs it set.
     */
    private Rect clipPoints;

    public RetinaPosition(float x, float y, float radius) {
        this.x = x;
        this.y = y;
        this.radius = radius;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getRadius() {
        return radius;
    }

    public Rect getClipPoints() {
        return clipPoints;
    }

    public void setClipPoints(Rect clipPoints) {
        this.clipPoints = clipPoints;
    }
}
