/*
 * Static set-up helpers for the analysis tests. login and copy turn the ServerRule's JSON records
 * into model objects through one shared Gson, host puts a fragment on screen, and text reads one
 * cell of a list. login and copy have to run before the screen under test is built, so that the
 * screen finds the user and the dictionary rows.
 */
package cn.telvefen.thirdapp.dataanalysis;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.telvefen.thirdapp.ServerRule;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.model.User;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import org.greenrobot.greendao.AbstractDao;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Set-up of the business and analysis tests: the user logged in and the local dictionaries, from the server's records. */
public class BusinessTestData {
    /**
     * The records hold dates with a numeric zone offset after the seconds, and this pattern is
     * what lets Gson parse them into the models' Date fields.
     */
    public static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();

    public static CommonApplication login(ServerRule server, String userGuid) {
        CommonApplication app = (CommonApplication) RuntimeEnvironment.getApplication();
        // When several records share the guid the last one wins; when none does, the current user
        // is left as it was.
        for (JsonObject r : server.server().records("userinfo"))
            if (userGuid.equals(r.get("guid").getAsString())) app.setCurrentUser(GSON.fromJson(r, User.class));
        return app;
    }

    public static <T> void copy(ServerRule server, String list, AbstractDao<T, ?> dao, Class<T> type) {
        // insertOrReplace lets copy run again on a table that is already filled, without key
        // clashes.
        for (JsonObject r : server.server().records(list)) dao.insertOrReplace(GSON.fromJson(r, type));
    }

    /** An AppCompatActivity holding the fragment, as MainActivity holds its tabs. */
    public static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment and creates its view before returning, so callers can
        // look up views at once.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    public static String text(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
