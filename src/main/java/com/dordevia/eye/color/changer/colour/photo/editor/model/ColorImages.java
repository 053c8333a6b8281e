/*
 * Pairs a tab's asset folder with the image names in it. The list is kept as passed in.
 */
package com.dordevia.eye.color.changer.colour.photo.editor.model;

import java.util.List;

/**
 * The iris images of one tab: the asset folder and the file names in it.
 */
public class ColorImages {
    private final String resourcePath;
    private final List<Images> images;

    public ColorImages(String resourcePath, List<Images> images) {
        this.resourcePath = resourcePath;
        this.images = images;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public List<Images> getImages() {
        return images;
    }
}
