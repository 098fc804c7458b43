/*
 * Stand-in of MPAndroidChart's Description for this app, written from its callers (no registry serves
 * the library): the text a chart draws in its bottom right corner.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String mText = "";

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
