/*
 * Covers the promise screen end to end against the ServerRule server. Domain items and the
 * inspection's problems come from that server, and a pending signature MediaFile is passed in with
 * them. The test waits for the list to show every problem plus the signature row. It then returns
 * a JPEG as the SignActivity result and checks the file and the database row. Next it sets one
 * three-day deadline for all problems and checks the generated promise text. It stops the server
 * so the first save fails, restarts it, and saves again. Finally it checks each problem record and
 * the inspection record on the server.
 */
package cn.telvefen.thirdapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.ServerRule;
import cn.telvefen.thirdapp.api.InspectionApi;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.model.DomainItem;
import cn.telvefen.thirdapp.model.MediaFile;
import cn.telvefen.thirdapp.model.UserProfile;
import cn.telvefen.thirdapp.model.entity.ProductItem;
import cn.telvefen.thirdapp.util.DateFormats;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import static cn.telvefen.thirdapp.activity.InspectData.GSON;
import static cn.telvefen.thirdapp.activity.InspectData.OK;
import static cn.telvefen.thirdapp.activity.InspectData.model;
import static cn.telvefen.thirdapp.activity.InspectData.press;
import static cn.telvefen.thirdapp.activity.InspectData.record;
import static cn.telvefen.thirdapp.activity.InspectData.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** InspectionFragment's 整改登记: the scene signs, one deadline for all problems, each problem then the inspection saved. */
@RunWith(RobolectricTestRunner.class)
public class PromiseActivityTest {
    @Rule
    public final ServerRule server = new ServerRule();

    /** The first save is offline; the retry counts each problem once, so the inspection is locked with their number. */
    @Test
    public void signedPromiseIsSavedForEveryProblemThenTheInspection() throws Exception {
        CommonApplication app = (CommonApplication) RuntimeEnvironment.getApplication();
        // Each domainitem record on the server is parsed with GSON into a DomainItem and handed to
        // store before the activity starts.
        for (JsonObject r : server.server().records("domainitem")) store(GSON.fromJson(r, DomainItem.class));
        // Copied into an ArrayList so the list can go into the intent as a Serializable extra.
        ArrayList<ProductItem> problems = new ArrayList<>(app.getApiRetrofit().create(InspectionApi.class).getProblemListByInspection("in-3").execute().body());
        // The directory and file name given here decide where the returned JPEG must be written.
        // Status 6 is the value the database row loaded by id sign-1 must hold after the signature
        // arrives.
        MediaFile signature = new MediaFile("sign-1", "in-3", null, 121.17, 30.90, "金山区朱泾镇临源街12号", 1, (byte) 6, "签字",
                "TelveFen/Photo/金山区/朱泾镇安置房二期工地/签字/", "签字 Qw12.jpg", new Date(), false, "310100/310116/2026-01-01/sc-site-2/", null, null, "未上传");
        Intent intent = new Intent(app, PromiseActivity.class).putExtra("problemlistVoList", (Serializable) problems)
                .putExtra("mediaFilePreData", signature)
                .putExtra("inspectionCurrent", model(server.server(), "inspection", "sessionId", "in-3", UserProfile.class));
        PromiseActivity activity = Robolectric.buildActivity(PromiseActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_main);
        // One row per problem plus one more; the extra last row holds the sign button.
        ServerRule.await(() -> list.getChildCount() == problems.size() + 1);

        list.getChildAt(problems.size()).findViewById(R.id.iv_sign).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The sign button must start SignActivity for a result. The same intent is handed back
        // with the result so it reaches that request.
        Intent sign = shadow.getNextStartedActivityForResult().intent;
        assertEquals(SignActivity.class.getName(), sign.getComponent().getClassName());
        // A blank 60 by 30 bitmap compressed at quality 90 gives valid JPEG bytes to return under
        // signPic.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadow.receiveResult(sign, Activity.RESULT_OK, new Intent().putExtra("signPic", jpeg.toByteArray()));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "TelveFen/Photo/金山区/朱泾镇安置房二期工地/签字/签字 Qw12.jpg").exists());
        assertEquals((byte) 6, (byte) app.getDatabase().getMediafileDao().load("sign-1").getStatus());

        // rb_all applies one deadline to every problem. The deadline dialog is then answered with
        // its second row and OK.
        activity.findViewById(R.id.rb_all).performClick();
        activity.findViewById(R.id.tv_time).performClick();
        AlertDialog deadlines = (AlertDialog) ShadowDialog.getLatestDialog();
        deadlines.getListView().performItemClick(deadlines.getListView().getChildAt(1), 1, 1); // 3天
        press(OK);
        // The expected deadline is today's date plus three calendar days, formatted with
        // DateFormats.chineseDateFormat. The expected promise sentence is built around that
        // deadline.
        Calendar in3Days = Calendar.getInstance();
        in3Days.add(Calendar.DAY_OF_YEAR, 3);
        String deadline = DateFormats.chineseDateFormat.format(in3Days.getTime());
        String promise = "承诺于" + deadline + "前完成1个问题的整改";
        assertEquals(promise, ((EditText) activity.findViewById(R.id.et_promise)).getText().toString());

        // The port is cut from the thirdapp.server property. The regex keeps only the digits
        // between the last colon and the slash after them, so a value ending in ":8123/" gives
        // 8123.
        int port = Integer.parseInt(System.getProperty("thirdapp.server").replaceAll(".*:(\\d+)/", "$1"));
        // With the server stopped, the first save must show the network-failure toast. Restarting
        // on the same port makes the address in the property reach the server again for the retry.
        server.server().stop();
        activity.findViewById(R.id.tv_save).performClick();
        ServerRule.await(() -> "网络连接失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        server.server().start(port);
        activity.findViewById(R.id.tv_save).performClick();
        ServerRule.await(activity::isFinishing);
        // Each problem's server record must carry the deadline in detailUrl and the promise text
        // in videoUrl.
        for (ProductItem p : problems) {
            JsonObject saved = record(server.server(), "problemlist", "sku", p.getSku());
            assertEquals(deadline, saved.get("detailUrl").getAsString());
            assertEquals(promise, saved.get("videoUrl").getAsString());
        }
        JsonObject inspection = record(server.server(), "inspection", "sessionId", "in-3");
        // age must be 1 after the failed attempt and the retry, and the inspection must be marked
        // locked.
        assertEquals(1, inspection.get("age").getAsInt());
        assertTrue(inspection.get("locked").getAsBoolean());
    }
}
