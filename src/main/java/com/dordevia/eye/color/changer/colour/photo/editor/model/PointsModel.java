/*
 * Plain getters and setters over two eye centres, two radii and two outline arrays, all in photo
 * pixels. HomeView reads the centres and outlines to place the iris images and clip them. Because
 * it is Serializable, it can travel in an Intent extra or a Bundle.
 */
package com.dordevia.eye.color.changer.colour.photo.editor.model;

import java.io.Serializable;

/**
 * The points that the three steps mark, in the photo's own pixels, handed from step to step and
 * on to the editor.
 */
public class PointsModel implements Serializable {
    private float centerPosLeftEyeX;
    private float centerPosLeftEyeY;
    private float centerPosRightEyeX;
    private float centerPosRightEyeY;
    /**
     * Both radii stay 0 until they are set, since ViewOne fills only the centres.
     */
    private float radiusLeftEye;
    private float radiusRightEye;
    /** Each eye's outline as topX, bottomX, rightX, leftX, topY, bottomY, rightY, leftY. */
    private float[] leftEyePoints;
    /**
     * Same order as leftEyePoints.
     */
    private float[] rightEyePoints;

    public float getCenterPosLeftEyeX() {
        return centerPosLeftEyeX;
    }

    public void setCenterPosLeftEyeX(float centerPosLeftEyeX) {
        this.centerPosLeftEyeX = centerPosLeftEyeX;
    }

    public float getCenterPosLeftEyeY() {
        return centerPosLeftEyeY;
    }

    public void setCenterPosLeftEyeY(float centerPosLeftEyeY) {
        this.centerPosLeftEyeY = centerPosLeftEyeY;
    }

    public float getCenterPosRightEyeX() {
        return centerPosRightEyeX;
    }

    public void setCenterPosRightEyeX(float centerPosRightEyeX) {
        this.centerPosRightEyeX = centerPosRightEyeX;
    }

    public float getCenterPosRightEyeY() {
        return centerPosRightEyeY;
    }

    public void setCenterPosRightEyeY(float centerPosRightEyeY) {
        this.centerPosRightEyeY = centerPosRightEyeY;
    }

    public float getRadiusLeftEye() {
        return radiusLeftEye;
    }

    public void setRadiusLeftEye(float radiusLeftEye) {
        this.radiusLeftEye = radiusLeftEye;
    }

    public float getRadiusRightEye() {
        return radiusRightEye;
    }

    public void setRadiusRightEye(float radiusRightEye) {
        this.radiusRightEye = radiusRightEye;
    }

    /**
     * Null until setLeftEyePoints has run. HomeView.drawPupil indexes both arrays directly, so
     * they must be set before the editor draws.
     */
    public float[] getLeftEyePoints() {
        return leftEyePoints;
    }

    public void setLeftEyePoints(float topX, float bottomX, float rightX, float leftX, float topY, float bottomY, float rightY, float leftY) {
        // Makes a new array on each call, in parameter order, which drawPupil's indices 0 to 7
        // rely on.
        leftEyePoints = new float[]{topX, bottomX, rightX, leftX, topY, bottomY, rightY, leftY};
    }

    public float[] getRightEyePoints() {
        return rightEyePoints;
    }

    public void setRightEyePoints(float topX, float bottomX, float rightX, float leftX, float topY, float bottomY, float rightY, float leftY) {
        rightEyePoints = new float[]{topX, bottomX, rightX, leftX, topY, bottomY, rightY, leftY};
    }
}
