/*
 * Reads screen width and height in pixels from the default display, looks up the status bar
 * height, and converts dp to pixels, each from the given context.
 */
package cn.telvefen.thirdapp.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Reads the status_bar_height id by reflection from the platform's internal dimen class and
     * resolves it to pixels; any failure is printed and -1 is returned, so callers must handle -1.
     */
    public static int getStatusBarHeight(Context context) {
        int result = -1;

        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int sbar = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(sbar);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static int dpToPx(Context context, float dp) {
        // applyDimension multiplies dp by display density and the cast truncates: 3 dp at density
        // 1.5 gives 4.5, then 4.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
