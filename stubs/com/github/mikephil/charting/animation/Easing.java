/*
 * Stand-in of MPAndroidChart's Easing for this app, written from its callers (no registry serves the
 * library): the easing options the charts' animateY calls pass.
 */
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public enum EasingOption {
        EaseInOutQuad, EaseOutSine
    }

    public static TimeInterpolator getEasingFunctionFromOption(EasingOption easing) {
        switch (easing) {
            case EaseInOutQuad:
                return t -> t < 0.5f ? 2f * t * t : 1f - (2f - 2f * t) * (2f - 2f * t) / 2f;
            case EaseOutSine:
            default:
                return t -> (float) Math.sin(t * Math.PI / 2d);
        }
    }
}
