/*
 * Offers navigation to a coordinate through the Amap app. navigateTo rejects a zero coordinate,
 * checks that the app's package is installed by scanning the installed package list, and asks for
 * confirmation in a dialog. On confirmation, openInAmap builds a route URI with the coordinate as
 * destination and sends it only to that package. The stored context must be able to host a dialog,
 * such as an activity.
 */
package cn.telvefen.thirdapp.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapNavigator {

    private Context context;

    public MapNavigator(Context context) {
        this.context = context;
    }

    /**
     * Lists all installed packages and matches the exact package name; a null list gives false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();

        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();

        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                packageNames.add(packageInfos.get(i).packageName);
            }
        }

        return packageNames.contains(packageName);
    }

    /**
     * The two parameters are written as dlat and dlon, the route's destination. setPackage makes
     * only that app receive the view intent.
     */
    private void openInAmap(double sourceLatitude, double sourceLongitude) {
        StringBuffer stringBuffer = new StringBuffer()
                .append("androidamap://route?sourceApplication=").append("amap")
                .append("&dlat=").append("" + sourceLatitude)
                .append("&dlon=").append("" + sourceLongitude)
                .append("&dev=").append(0)
                .append("&t=").append(0);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    public void navigateTo(final double latitude, final double longitude) {
        // A latitude or longitude of exactly 0 counts as no location, and the user gets a toast
        // instead of a route.
        if (latitude != 0 && longitude != 0) {
            if (isAppInstalled(context, "com.autonavi.minimap")) {
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
                builder.setTitle("要开始导航吗");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LatLng aLatlng = new LatLng(latitude, longitude);
                        // The dialog's listener captures the final latitude and longitude and
                        // opens the route only when the positive button is pressed.
                        openInAmap(aLatlng.latitude, aLatlng.longitude);
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
            } else {
                Toast.makeText(context, "请安装高德地图来启用导航功能", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "无定位不能导航", Toast.LENGTH_SHORT).show();
        }
    }
}
