/*
 * Stand-in for the AMap SDK's error reporter (not in the served 3dmap jar): logs an error with the
 * class and method tags it was reported under.
 */
package com.amap.api.support;

import android.util.Log;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable throwable, String className, String methodName) {
        Log.e("ErrorReporter", className + "." + methodName, throwable);
    }
}
