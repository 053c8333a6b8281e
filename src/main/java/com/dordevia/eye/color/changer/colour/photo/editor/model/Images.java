/*
 * Wraps one asset file name for the colour grid.
 */
package com.dordevia.eye.color.changer.colour.photo.editor.model;

/**
 * One iris image, by its file name inside its tab's asset folder.
 */
public class Images {
    private final String filePath;

    public Images(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
