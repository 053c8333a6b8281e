/*
 * Carries the asset folder and file name of a tapped iris image from the colour grid to the
 * listener on EventBus.
 */
package com.dordevia.eye.color.changer.colour.photo.editor.model;

/**
 * The EventBus event of a tapped iris image, which ChoseColorActivity receives.
 */
public class ClickListener {
    private final String resourcePath;
    private final String filePath;

    public ClickListener(String resourcePath, String filePath) {
        this.resourcePath = resourcePath;
        this.filePath = filePath;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
