/*
 * Holds one picker row in public, non-final fields set by the constructor. There are no accessors,
 * so callers read and flip isSelected directly.
 */
package com.alvaza.collage.editor.beauty.Model_Classes;

/**
 * One picked-image row of a photo picker.
 */
public class Image {
    public long id;
    public String name;
    public String path;
    public boolean isSelected;

    public Image(long id, String name, String path, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.isSelected = isSelected;
    }
}
