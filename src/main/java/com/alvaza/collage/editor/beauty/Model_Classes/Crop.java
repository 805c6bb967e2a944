/*
 * Holds one crop option in public fields that the constructor fills and the getters return
 * unchanged. The class never relates left to right or checks them for zero, so any use as a ratio
 * is up to the caller.
 */
package com.alvaza.collage.editor.beauty.Model_Classes;

/**
 * One crop chip: icon, label, and the fixed aspect ratio left:right (unused for a free crop).
 */
public class Crop {
    public int image;
    public String text;
    public int left;
    public int right;

    public Crop(int image, String text, int left, int right) {
        this.image = image;
        this.text = text;
        this.left = left;
        this.right = right;
    }

    public int getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }
}
