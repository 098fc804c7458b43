/*
 * Drives ProblemDetailActivity through one edit of a problem served by the ServerRule server. The
 * problem list for inspection in-1 is fetched through the app's own Retrofit API, and its p-3
 * entry is passed in as an extra, along with a subtask, a location and the edit flags. The test
 * waits for the problem's first server photo to appear in external storage. It then fills the
 * change fields through their dialogs, returns a gallery image as a picker result and checks the
 * local media row. Pressing back must finish the activity and leave the entered values in the
 * server's problemlist record.
 */
package cn.telvefen.thirdapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.ServerRule;
import cn.telvefen.thirdapp.api.InspectionApi;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.model.ArchiveInfo;
import cn.telvefen.thirdapp.model.MediaFile;
import cn.telvefen.thirdapp.model.entity.ProductItem;

import com.galtator.greendao.gen.MediafileDao;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import static cn.telvefen.thirdapp.activity.InspectData.OK;
import static cn.telvefen.thirdapp.activity.InspectData.find;
import static cn.telvefen.thirdapp.activity.InspectData.model;
import static cn.telvefen.thirdapp.activity.InspectData.photo;
import static cn.telvefen.thirdapp.activity.InspectData.press;
import static cn.telvefen.thirdapp.activity.InspectData.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A problem opened from InspectionFragment's 现场整改 list (type 101, editable): the change entered, a photo added, saved on leaving. */
@RunWith(RobolectricTestRunner.class)
public class ProblemDetailActivityTest {
    @Rule
    public final ServerRule server = new ServerRule();

    private final CommonApplication app = (CommonApplication) RuntimeEnvironment.getApplication();

    /**
     * Clicks the row at the given index in the latest dialog's list and passes that index as the
     * row id too. The list must already have that many child views, because getChildAt returns
     * null for a row that is not laid out.
     */
    private static void pick(int item) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(item), item, item);
    }

    @Test
    public void changeIsEnteredWithAPhotoAndSavedOnLeaving() throws Exception {
        // execute runs the call on the test thread, so the list is complete here. A failed call
        // leaves body null, and the stream below then throws.
        List<ProductItem> problems = app.getApiRetrofit().create(InspectionApi.class).getProblemListByInspection("in-1").execute().body();
        ProductItem problem = problems.stream().filter(p -> "p-3".equals(p.getSku())).findFirst().get();
        // The subtask extra is the server's subtask record whose textA is st-1, read as an
        // ArchiveInfo by InspectData.model.
        Intent intent = new Intent(app, ProblemDetailActivity.class).putExtra("problemlistVo", problem)
                .putExtra("subTaskSelected", model(server.server(), "subtask", "textA", "st-1", ArchiveInfo.class))
                .putExtra("scenseLat", 30.8932).putExtra("scenseLng", 121.1612).putExtra("editable", true).putExtra("type", 101);
        ProblemDetailActivity activity = Robolectric.buildActivity(ProblemDetailActivity.class, intent).setup().get();
        assertEquals("道路未冲洗", ((TextView) activity.findViewById(R.id.tv_problem_name)).getText().toString());
        assertEquals("未整改", ((TextView) activity.findViewById(R.id.tv_problem_change)).getText().toString());
        MediaFile serverPhoto = problem.getPictures().get(0);
        // The expected path is external storage, then the picture's directory joined straight onto
        // its file name.
        File downloaded = new File(Environment.getExternalStorageDirectory(), serverPhoto.getDirectory() + serverPhoto.getFileName());
        // The download finishes only after setup returns, so the wait comes before any edit is
        // made.
        ServerRule.await(downloaded::exists);

        activity.findViewById(R.id.sw_change).performClick();
        activity.findViewById(R.id.tv_edit_change_type).performClick();
        pick(0);
        press(OK);
        activity.findViewById(R.id.tv_edit_change_result).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText("已安排专人冲洗");
        press(OK);

        File gallery = photo("DCIM/Camera/IMG_0001.jpg");
        activity.findViewById(R.id.iv_problem_change_photo1).performClick();
        pick(1);
        ShadowActivity shadow = shadowOf(activity);
        // The result is delivered for the exact intent the activity started, so its request code
        // matches. The returned data is the file URI of the gallery image.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(gallery)));
        assertEquals("已整改", ((TextView) activity.findViewById(R.id.tv_problem_change)).getText().toString());
        // unique fails when more than one row matches and gives null when none does, so exactly
        // one media row for p-3 is expected.
        MediaFile changePhoto = app.getDatabase().getMediafileDao().queryBuilder()
                .where(MediafileDao.Properties.businessGuid.eq("p-3"), MediafileDao.Properties.remark.eq("未上传")).unique();
        assertTrue(changePhoto.getUploaded());
        // The saved copy must sit in a 整改 folder under the site's name, and the file must exist
        // there as well.
        assertTrue(changePhoto.getDirectory().endsWith("/金山新城一号地块工地/整改/"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), changePhoto.getDirectory() + changePhoto.getFileName()).exists());

        activity.onBackPressed();
        // The server record is read only once the activity is finishing after the back press.
        ServerRule.await(activity::isFinishing);
        JsonObject saved = record(server.server(), "problemlist", "sku", "p-3");
        assertTrue(saved.get("recommended").getAsBoolean());
        assertEquals("现场整改", saved.get("description").getAsString());
        assertEquals("已安排专人冲洗", saved.get("image").getAsString());
    }
}
