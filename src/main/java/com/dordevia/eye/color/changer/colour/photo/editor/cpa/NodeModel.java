package com.dordevia.eye.color.changer.colour.photo.editor.cpa;

/**
 * One cross-promotion entry, which the database snapshot creates from a child of this app's key.
 */
public class NodeModel {
}
