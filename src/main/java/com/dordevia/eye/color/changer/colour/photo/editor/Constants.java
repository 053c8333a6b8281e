package com.dordevia.eye.color.changer.colour.photo.editor;

/**
 * Values that the screens share while the app runs.
 */
public class Constants {
    /** Set when the user goes back to step one, whose onResume then shows an interstitial. */
    public static boolean isShowAd = false;
    /** Photo width / SCALE_FACTOR is the side of the close-up around each eye in steps two and three. */
    public static float SCALE_FACTOR;
    /** Alpha, 0–255, with which the editor draws the chosen iris image. */
    public static int blendSeekBar = 180;
}
