/*
 * Looks up the chosen account's seeded user record on the server, logs in with its stored
 * password, then visits each visible main tab in order. For every tab it advances the main looper
 * by about three seconds of simulated time, prints the text of visible text views depth-first, and
 * draws the window into a PNG named after the account and the tab's label.
 */
package cn.telvefen.thirdapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.telvefen.thirdapp.activity.LoginActivity;
import cn.telvefen.thirdapp.module.MainActivity;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README), not a test: runs the app from SplashActivity under Robolectric against the replacement
 * server, logs in as -Dthirdapp.user (an account of the server's seed), opens each tab of the main screen, prints each
 * screen's visible text and writes a PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void start() throws Exception {
        // Falls back to the inspector account when no property is given.
        String account = System.getProperty("thirdapp.user", "inspector");
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // see StartChainTest
        // get() throws when no seeded user has this account name, so an unknown name fails the run
        // before the app starts.
        JsonObject user = server.server().records("userinfo").stream()
                .filter(u -> account.equals(u.get("accountName").getAsString())).findFirst().get();
        // The login page is the user type minus one, with types below 1 clamped to page 0; e.g.
        // type 3 opens page 2, and type 0 opens page 0.
        LoginActivity login = AppStarter.login(AppStarter.splash(), Math.max(user.get("userTypeId").getAsInt(), 1) - 1,
                account, user.get("password").getAsString());
        MainActivity main = AppStarter.next(login, MainActivity.class);
        int[] tabs = {R.id.ll_home, R.id.ll_inspection_infos, R.id.ll_task, R.id.ll_inspection, R.id.ll_anysis, R.id.ll_setting};
        for (int id : tabs) {
            ViewGroup tab = main.findViewById(id);
            // Tabs hidden for this user type are skipped, so no output is written for them.
            if (tab.getVisibility() != View.VISIBLE) continue;
            tab.performClick();
            // Thirty rounds of 100 ms looper time, each with a short real pause, give network
            // replies from other threads time to arrive and be handled.
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            // The tab's first child must be a TextView; its text names both the printed header and
            // the PNG file.
            String label = ((TextView) tab.getChildAt(0)).getText().toString();
            View root = main.getWindow().getDecorView();
            System.out.println("== " + account + " / " + label);
            print(root);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // A new ARGB_8888 bitmap starts transparent; filling it white keeps uncovered areas
            // white in the PNG.
            bitmap.eraseColor(Color.WHITE);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screens/" + account + "-" + label + ".png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private static void print(View view) {
        // Views that are not shown are skipped together with all their children.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
