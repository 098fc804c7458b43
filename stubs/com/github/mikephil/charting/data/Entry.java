/*
 * Stand-in of MPAndroidChart's Entry for this app, written from its callers (no registry serves the
 * library): one point of a data set, an x and a y.
 */
package com.github.mikephil.charting.data;

public class Entry {

    private float mX;
    private final float mY;

    public Entry(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    public void setX(float x) {
        mX = x;
    }

    public float getY() {
        return mY;
    }
}
