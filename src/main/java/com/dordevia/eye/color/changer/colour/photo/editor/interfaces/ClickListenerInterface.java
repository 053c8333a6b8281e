/*
 * Callback that receives a resource path and a file path.
 */
package com.dordevia.eye.color.changer.colour.photo.editor.interfaces;

public interface ClickListenerInterface {
    void onClick(String resourcePath, String filePath);
}
