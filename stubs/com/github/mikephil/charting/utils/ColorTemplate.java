/*
 * Stand-in of MPAndroidChart's ColorTemplate for this app, written from its callers (no registry serves
 * the library): named palettes for slices. The colours are this stand-in's own, dark enough for white
 * and black labels to read on them.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    public static final int[] LIBERTY_COLORS = {
            0xFF5F9EA0, 0xFF6A5ACD, 0xFFBC8F8F, 0xFF708090, 0xFF9ACD32};
    public static final int[] VORDIPLOM_COLORS = {
            0xFF3F7FBF, 0xFFD9822B, 0xFF4C9A4C, 0xFFB84A4A, 0xFF7A5BA8};
    public static final int[] PASTEL_COLORS = {
            0xFF87A96B, 0xFFC9A0DC, 0xFFE9967A, 0xFF77B5FE, 0xFFD8B863};
    public static final int[] JOYFUL_COLORS = {
            0xFFC0504D, 0xFF9BBB59, 0xFF8064A2, 0xFF4BACC6, 0xFFF79646};
    public static final int[] COLORFUL_COLORS = {
            0xFF2E8B57, 0xFFCD5C5C, 0xFF4682B4, 0xFFDAA520, 0xFF8B4513};

    /** Android's holo blue. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
