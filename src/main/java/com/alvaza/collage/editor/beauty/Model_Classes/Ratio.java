/*
 * Pairs a ratio title with an icon resource id in public fields that the constructor sets and the
 * getters read back. The title is stored as given and never parsed here.
 */
package com.alvaza.collage.editor.beauty.Model_Classes;

/**
 * One aspect-ratio chip: its title, e.g. "4:5" (also a ConstraintSet dimension ratio), and icon.
 */
public class Ratio {
    public String title;
    public int image;

    public Ratio(String title, int image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }
}
