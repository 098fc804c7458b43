/*
 * Drives the technical-measure detail screen under Robolectric against the replacement server from
 * ServerRule. The first measure of inspection in-1 is fetched through the app's Retrofit
 * InspectionApi and passed in by intent, with a sub-task record and a scene address. The test adds
 * a second photo by picking a row in the chooser dialog and feeding back a faked result. It then
 * checks the MediaFile row the screen stored and clicks the same image again, which now opens the
 * viewer.
 */
package cn.telvefen.thirdapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.ServerRule;
import cn.telvefen.thirdapp.api.InspectionApi;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.model.ArchiveInfo;
import cn.telvefen.thirdapp.model.MediaFile;
import cn.telvefen.thirdapp.model.entity.Git;

import com.galtator.greendao.gen.MediafileDao;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static cn.telvefen.thirdapp.activity.InspectData.model;
import static cn.telvefen.thirdapp.activity.InspectData.photo;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A technical measure opened from InspectionFragment's 技防措施 list: its photo, a second one added from the gallery, the viewer. */
@RunWith(RobolectricTestRunner.class)
public class GitDetailActivityTest {
    /**
     * The rule's server supplies the sub-task record that model() reads below.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void photoIsAddedAndOpensInTheViewer() throws Exception {
        CommonApplication app = (CommonApplication) RuntimeEnvironment.getApplication();
        // execute() runs the call synchronously, so the measure is in hand before the intent is
        // built; get(0) needs a non-empty list whose first entry is the 喷淋装置 measure asserted
        // below.
        Git git = app.getApiRetrofit().create(InspectionApi.class).getGitListByInspection("in-1").execute().body().get(0);
        Intent intent = new Intent(app, GitDetailActivity.class).putExtra("gitlistVo", git)
                .putExtra("subTask", model(server.server(), "subtask", "textA", "st-1", ArchiveInfo.class))
                .putExtra("inspectionGuid", "in-1").putExtra("scenseAddress", "金山区朱泾镇万安街88号");
        // setup() runs create, start and resume, so the views are filled before the name is read.
        GitDetailActivity activity = Robolectric.buildActivity(GitDetailActivity.class, intent).setup().get();
        assertEquals("喷淋装置", ((TextView) activity.findViewById(R.id.tv_git_name)).getText().toString());

        activity.findViewById(R.id.iv_git_photo2).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the second row of the dialog's list; the intent it starts for a result is
        // answered below instead of by a real app.
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(1), 1, 1);
        ShadowActivity shadow = shadowOf(activity);
        // receiveResult delivers RESULT_OK and a file Uri to the activity for the request it
        // started; photo() first writes a real JPEG at that path.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo("DCIM/Camera/IMG_0002.jpg"))));
        // unique() throws if more than one row has businessGuid g-1, so the screen must store
        // exactly one record for this measure.
        MediaFile added = app.getDatabase().getMediafileDao().queryBuilder()
                .where(MediafileDao.Properties.businessGuid.eq("g-1")).unique();
        assertEquals("in-1", added.getTitle());
        assertEquals("技防措施", added.getThumbnail());
        assertEquals("未上传", added.getChecksum());

        // With a photo now stored, the same click starts the viewer for a result instead of
        // showing the chooser.
        activity.findViewById(R.id.iv_git_photo2).performClick();
        Intent viewer = shadow.getNextStartedActivityForResult().intent;
        assertEquals(PhotoViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // Type 15 is the value PhotoViewerActivityTest also passes when it opens this screen's
        // photos.
        assertEquals(15, viewer.getIntExtra("type", 0));
        assertEquals(added.getUuid(), ((MediaFile) viewer.getSerializableExtra("mediaFile")).getUuid());
    }
}
