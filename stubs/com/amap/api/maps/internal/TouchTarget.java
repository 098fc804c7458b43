/*
 * Stand-in for the AMap SDK's internal touch target (not in the served 3dmap jar): a map element's
 * area on the screen that can take a touch. Written from its callers in com.amap.api.support.
 */
package com.amap.api.maps.internal;

import android.graphics.Rect;

public class TouchTarget {
    public final Rect bounds;

    public TouchTarget(Rect bounds) {
        this.bounds = bounds;
    }
}
