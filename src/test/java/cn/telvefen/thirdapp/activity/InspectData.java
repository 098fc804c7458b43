package cn.telvefen.thirdapp.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.app.AlertDialog;

import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.server.ReplacementServer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/** Test data for the inspection screens: the replacement server's seed records as the app's models, as its callers hold them. */
class InspectData {
    static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();

    /** The server's record of a list whose field has the value. */
    static JsonObject record(ReplacementServer server, String list, String field, String value) {
        for (JsonObject r : server.records(list))
            if (r.has(field) && value.equals(r.get(field).getAsString())) return r;
        throw new AssertionError(list + " " + value);
    }

    static <T> T model(ReplacementServer server, String list, String field, String value, Class<T> type) {
        return GSON.fromJson(record(server, list, field, value), type);
    }

    /** Stores a model in the app's database, as the base-data sync and the screens do. */
    static <T> T store(T entity) {
        ((CommonApplication) RuntimeEnvironment.getApplication()).getDatabase().insertOrReplace(entity);
        return entity;
    }

    /** Presses a button of the dialog the screen showed last. */
    static void press(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static final int OK = DialogInterface.BUTTON_POSITIVE;

    /** A small JPEG at a path relative to external storage, as the camera leaves it. */
    static File photo(String relativePath) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF4CAF50);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The first view of a class under root, e.g. the EditText a dialog shows. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }
}
