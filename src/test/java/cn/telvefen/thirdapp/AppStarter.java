package cn.telvefen.thirdapp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import cn.telvefen.thirdapp.activity.LoginActivity;
import cn.telvefen.thirdapp.activity.SplashActivity;
import cn.telvefen.thirdapp.fragment.LoginFragment;
import cn.telvefen.thirdapp.view.OrientedViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Takes the app from its start as a user does: the splash screen with its permissions granted and the base data
 * synced, then the login card of the user's type. Used by the start command (StartApp) and the start tests.
 */
public final class AppStarter {
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE};

    /** Runs the splash screen; returns the activity it started next (the login screen), or null when it did not. */
    public static Intent splash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(splash).getNextStartedActivity(); // the system's permission request
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        splash.onRequestPermissionsResult(50, PERMISSIONS, new int[PERMISSIONS.length]);
        ServerRule.await(() -> shadowOf(splash).peekNextStartedActivity() != null
                || org.robolectric.shadows.ShadowAlertDialog.getLatestDialog() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Fills the login card of the given page (user type - 1) and taps its button; returns the login screen. */
    public static LoginActivity login(Intent loginIntent, int page, String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((OrientedViewPager) login.findViewById(R.id.ovp_main)).setCurrentItem(page, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginFragment && f.getArguments().getInt("position") == page) {
                ((EditText) f.getView().findViewById(R.id.et_login_card_name)).setText(account);
                ((EditText) f.getView().findViewById(R.id.et_login_card_password)).setText(password);
                f.getView().findViewById(R.id.btn_longin).performClick();
            }
        }
        ServerRule.await(() -> shadowOf(login).peekNextStartedActivity() != null
                || org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null
                && !"登录中".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        return login;
    }

    /** Starts the activity that the given one started last, as the system would. */
    public static <T extends Activity> T next(AppCompatActivity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
