/*
 * Stand-in of MPAndroidChart's XAxis for this app, written from its callers (no registry serves the
 * library): the axis of the entries' x values and the side its labels stand on.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /** BOTTOM: below the bars (left of them in a horizontal chart); TOP_INSIDE: inside, on the other side. */
    public enum XAxisPosition {
        BOTTOM, TOP_INSIDE
    }

    private XAxisPosition mPosition = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }
}
