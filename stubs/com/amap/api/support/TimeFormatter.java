/*
 * Stand-in for the AMap SDK's time formatter (not in the served 3dmap jar): a time in milliseconds
 * as "yyyy-MM-dd HH:mm:ss" in the device's time zone.
 */
package com.amap.api.support;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }
}
