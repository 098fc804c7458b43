/*
 * Starts navigation to a destination in the Amap app, the Amap web page or Baidu Maps, and checks
 * whether those two apps are installed. Each install check rebuilds a static list of package
 * names, using a PackageManager cached from the first context given. Baidu navigation first
 * converts the coordinates with convertToBaiduCoordinate; both Amap methods pass them unchanged.
 */
package cn.telvefen.thirdapp.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;


public class MapNavigator2 {
    private static ArrayList<String> installedPackageNames = new ArrayList<>();
    private static PackageManager packageManager;
    public static double PI = 3.14159265358979324;
    /**
     * X_PI equals PI * 3000 / 180, used to scale coordinates inside the sine and cosine terms of
     * convertToBaiduCoordinate.
     */
    public static double X_PI = 52.35987755982988;
    public static double SEMI_MAJOR_AXIS = 6378245.0;
    public static double ECCENTRICITY_SQUARED = 0.00669342162296594323;

    /**
     * Builds an androidamap route URI from latitude, longitude and name; startActivity throws
     * ActivityNotFoundException when nothing handles it, so isAmapInstalled is the check to make
     * first.
     */
    public static void navigateWithAmap(Context context, double latitude, double longitude, String name) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(Uri.parse("androidamap://route?sourceApplication=amap&dlat=" + latitude + "&dlon="
                + longitude + "&dname=" + name + "&dev=0&t=0"));
        context.startActivity(intent);
    }

    public static void navigateWithAmapWeb(Context context, String name, double latitude, double longitude) {

        // The point is written as longitude, latitude, name, the reverse of the parameter order,
        // and the page opens in whatever handles ACTION_VIEW for that URL.
        String url = "http://uri.amap.com/navigation?to="
                + longitude + "," + latitude + "," + name
                + "&mode=car&policy=1&src=mypage&coordinate=gaode&callnative=0";

        Uri mapUri = Uri.parse(url);
        Intent loincallIntent = new Intent(Intent.ACTION_VIEW, mapUri);
        context.startActivity(loincallIntent);
    }

    /**
     * Writes the converted point with latitude first in latlng, as element 0 of the returned
     * array.
     */
    public static void navigateWithBaidu(Context context, String name, double latitude, double longitude) {
        Intent intent = new Intent();
        double[] bd09 = convertToBaiduCoordinate(latitude, longitude);
        String url = "baidumap://map/direction?destination=name:"
                + name
                + "|latlng:"
                + bd09[0]
                + ","
                + bd09[1]
                + "&sy=3&index=0&target=1";
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Clears before refilling so repeated checks never pile up duplicate names; the PackageManager
     * from the first context is reused for every later call.
     */
    private static void loadInstalledPackages(Context context) {
        if (packageManager == null)
            packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        installedPackageNames.clear();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String pName = packageInfos.get(i).packageName;
                installedPackageNames.add(pName);
            }
        }
    }

    public static boolean isAmapInstalled(Context context) {
        loadInstalledPackages(context);
        // Each check rescans every installed package, so calling both checks scans twice.
        return installedPackageNames.contains("com.autonavi.minimap");
    }

    public static boolean isBaiduMapInstalled(Context context) {
        loadInstalledPackages(context);
        return installedPackageNames.contains("com.baidu.BaiduMap");
    }

    /**
     * Applies the GCJ-02 to BD-09 transform: takes the point's polar radius and angle, nudges each
     * by a small sine or cosine term, and offsets the result by 0.0065 in longitude and 0.006 in
     * latitude. Returns latitude then longitude, the same order as the arguments.
     */
    public static double[] convertToBaiduCoordinate(double lat, double lon) {
        double x = lon, y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        double tempLon = z * Math.cos(theta) + 0.0065;
        double tempLat = z * Math.sin(theta) + 0.006;
        return new double[]{tempLat, tempLon};
    }
}
