/*
 * Pairs an integer filter identifier with a display name; both fields are public and mutable, so
 * the setters and direct field writes have the same effect.
 */
package com.alvaza.collage.editor.beauty.Model_Classes;

public class Filter {
    public int imgFilterID;
    public String filterName;

    public Filter(int imgFilterID, String filterName) {
        this.imgFilterID = imgFilterID;
        this.filterName = filterName;
    }

    public String getFilterName() {
        return filterName;
    }

    public int getImgFilterID() {
        return imgFilterID;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setImgFilterID(int imgFilterID) {
        this.imgFilterID = imgFilterID;
    }
}
