/*
 * Holds three integers for a text shadow, radius, left and right, which the constructor sets in
 * that order and which can be read or replaced through plain getters and setters.
 */
package com.alvaza.collage.editor.beauty.Model_Classes;

public class TextShadow {
    public int radius,left,right;

    public TextShadow(int radius, int left, int right) {
        this.radius = radius;
        this.left = left;
        this.right = right;
    }

    public int getLeft() {
        return left;
    }

    public int getRadius() {
        return radius;
    }

    public int getRight() {
        return right;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setRight(int right) {
        this.right = right;
    }
}
