/*
 * Stand-in for the AMap SDK's device info helper (not in the served 3dmap jar): the type of the
 * active network as ConnectivityManager numbers it (1 = TYPE_WIFI), -1 when there is none.
 */
package com.amap.api.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static int getNetworkType(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? -1 : info.getType();
    }
}
