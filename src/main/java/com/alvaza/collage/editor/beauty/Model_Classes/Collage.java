/*
 * Plain holder for one collage template: the constructor stores all four values in public fields
 * and the getters return them unchanged. Nothing checks the resource ids or the type code, so any
 * int is accepted.
 */
package com.alvaza.collage.editor.beauty.Model_Classes;

/**
 * One collage template: its preview drawable (R.drawable.boxK), its grid layout
 * (R.layout.grid_N_M), a code, and its type (1: cells in LinearLayouts, inset by margins;
 * 2: cells in RelativeLayouts rel1..relN, inset by padding).
 */
public class Collage {
    public int thumb;
    public int layout;
    public int id;
    public int type;

    public Collage(int thumb, int layout, int id, int type) {
        this.thumb = thumb;
        this.layout = layout;
        this.id = id;
        this.type = type;
    }

    public int getThumb() {
        return thumb;
    }

    public int getLayout() {
        return layout;
    }

    public int getType() {
        return type;
    }
}
