package cn.telvefen.thirdapp.inspection;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.ServerRule;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.image.DataSyncTask;
import cn.telvefen.thirdapp.model.User;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The enterprise user of the seed (type 3, its guid that of scene sc-site-1), signed in as the app does after login. */
public class SceneUser {
    /** Syncs the base data and makes the enterprise user current. */
    public static CommonApplication signIn(ServerRule server) {
        CommonApplication app = (CommonApplication) RuntimeEnvironment.getApplication();
        List<Integer> messages = new ArrayList<>();
        new DataSyncTask(app, new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what))).execute();
        ServerRule.await(() -> !messages.isEmpty());
        for (JsonObject user : server.server().records("userinfo"))
            if ("enterprise".equals(user.get("accountName").getAsString())) app.setCurrentUser(new Gson().fromJson(user, User.class));
        return app;
    }

    /** The intent with which the problem tab (InspectionInfoFragment) opens one category's change screen. */
    public static Intent openCategory(int position) {
        InspectionInfoFragment info = show(new InspectionInfoFragment());
        RecyclerView grid = info.getView().findViewById(R.id.rv_problem_type);
        ServerRule.await(() -> grid.getAdapter().getItemCount() > 0 && !((TextView) info.getView().findViewById(R.id.text_total)).getText().toString().isEmpty());
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(position).performClick();
        return shadowOf(info.getActivity()).getNextStartedActivity();
    }

    /** Shows the fragment as MainActivity does: inside an AppCompatActivity. */
    public static <T extends Fragment> T show(T fragment) {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }
}
