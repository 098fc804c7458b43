package cn.telvefen.thirdapp.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import cn.telvefen.thirdapp.ServerRule;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.image.DataSyncTask;
import cn.telvefen.thirdapp.model.User;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Set-up the task screens share: the base data synced as the app syncs it, a user logged in, touches and dialogs. */
public class TaskScreens {
    /** The app's JSON form (CommonApplication's date format). */
    public static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();

    /** Syncs the base data tables from the server (DataSyncTask, as SplashActivity runs it) and logs the account in. */
    public static CommonApplication syncAndLogin(ServerRule server, String account) {
        CommonApplication app = (CommonApplication) RuntimeEnvironment.getApplication();
        List<Integer> messages = new ArrayList<>();
        new DataSyncTask(app, new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what))).execute();
        ServerRule.await(() -> !messages.isEmpty());
        for (JsonObject user : server.server().records("userinfo"))
            if (account.equals(user.get("accountName").getAsString())) app.setCurrentUser(GSON.fromJson(user, User.class));
        return app;
    }

    /** A server record as the app's model. */
    public static <T> T record(ServerRule server, String list, String key, String id, Class<T> type) {
        for (JsonObject r : server.server().records(list))
            if (id.equals(r.get(key).getAsString())) return GSON.fromJson(r, type);
        return null;
    }

    public static JsonObject serverRecord(ServerRule server, String list, String key, String id) {
        for (JsonObject r : server.server().records(list))
            if (r.has(key) && id.equals(r.get(key).getAsString())) return r;
        return null;
    }

    /** The records the server added to a list since it held the given count. */
    public static List<JsonObject> added(ServerRule server, String list, int before) {
        List<JsonObject> records = server.server().records(list);
        return records.subList(before, records.size());
    }

    /**
     * A long press on the row at position: the finger held past the long-press timeout, then lifted on the row.
     */
    public static void longPress(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        list.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    public static void confirm(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
