/*
 * Tests the change-detail screen for the first pending problem of grid row 2 (vehicles, p-2). The
 * first test follows a full save. The problem is sent as rectified and the album photo is uploaded
 * scaled. The local photo record is marked, a refresh is broadcast, and the result, fed back to
 * ProblemChangeActivity, moves the problem from the pending tab to the changed tab. The other two
 * tests cover p-2 arriving with an empty picture list, and p-2 with its picture list nulled and a
 * photo held only locally. openFirstProblem and pickAlbumPhoto share the steps the tests repeat.
 */
package cn.telvefen.thirdapp.inspection;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.ServerRule;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.model.MediaFile;
import cn.telvefen.thirdapp.model.entity.ProductItem;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;

import static cn.telvefen.thirdapp.inspection.InspectionInfoFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProblemChangeDetailActivityTest {
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Fragment position doubles as tab index. Measuring and laying out is what creates the rows
     * that are read.
     */
    private static RecyclerView list(ProblemChangeActivity screen, int tab) {
        RecyclerView list = ((ProblemChangeFragment) screen.getSupportFragmentManager().getFragments().get(tab)).getView().findViewById(R.id.rv_content);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void anAlbumPhotoAndSaveSendTheChangedProblemAndItsPhotoAndUpdateTheList() throws Exception {
        CommonApplication app = SceneUser.signIn(server);
        // Grid row 2 is vehicles, so the first pending problem opened here is p-2.
        ProblemChangeActivity changes = Robolectric.buildActivity(ProblemChangeActivity.class, SceneUser.openCategory(2)).setup().get();
        Intent open = openFirstProblem(changes);
        ProblemChangeDetailActivity detail = Robolectric.buildActivity(ProblemChangeDetailActivity.class, open).setup().get();
        View root = detail.getWindow().getDecorView();
        assertEquals("车辆带泥上路", text(root, R.id.tv_problem_name));
        assertEquals("大门口", text(root, R.id.tv_problem_location));
        assertEquals("承诺整改", text(root, R.id.text_promise));
        assertEquals("提交", text(root, R.id.btn_save));

        // Saving before any change photo is picked sends no photo: the server still holds exactly
        // one mediafile described by p-2.
        root.findViewById(R.id.btn_save).performClick();
        assertEquals(1, server.server().records("mediafile").stream().filter(m -> m.get("description").getAsString().equals("p-2")).count());

        root.findViewById(R.id.iv_problem_change_photo1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Item 1 of the photo dialog starts an ACTION_PICK intent, and the test answers that
        // intent itself below.
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = File.createTempFile("album", ".jpg");
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        // A single strong red fill lets the colour be recognised after the upload rescales and
        // recompresses the image.
        for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) image.setRGB(x, y, 0xC81E1E);
        ImageIO.write(image, "jpg", picked);
        // The picked file's URI is delivered as the album result. The looper is idled so the photo
        // is handled before save is pressed again.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.btn_save).performClick();
        // The activity finishes when saving completes, so isFinishing serves as the wait
        // condition.
        ServerRule.await(detail::isFinishing);
        JsonObject sent = server.server().records("problemlist").stream().filter(p -> p.get("sku").getAsString().equals("p-2")).findFirst().get();
        assertTrue(sent.get("recommended").getAsBoolean());
        // The problem is sent with recommended true and the promise text shown on screen as its
        // description.
        assertEquals("承诺整改", sent.get("description").getAsString());
        List<JsonObject> photos = server.server().records("mediafile");
        // The newest mediafile record is the change photo. Its name starts with the problem name,
        // the location and "整改", followed by more text.
        JsonObject change = photos.get(photos.size() - 1);
        assertEquals("p-2", change.get("description").getAsString());
        assertTrue(change.get("fileName").getAsString().startsWith("车辆带泥上路 大门口 整改 "));
        // The red photo picked, scaled to 1440 wide by the upload.
        BufferedImage uploaded = ImageIO.read(new ByteArrayInputStream(server.server().image(change.get("ownerName").getAsString() + change.get("uuid").getAsString() + ".jpg")));
        // The source is 64×48. If the 4:3 ratio is kept at 1440 wide, the height is 1440×48/64 =
        // 1080, which makes (720, 540) the centre read below.
        assertEquals(1440, uploaded.getWidth());
        Color middle = new Color(uploaded.getRGB(720, 540));
        // Ranges rather than exact values allow for JPEG loss.
        assertTrue(middle.getRed() > 150 && middle.getGreen() < 80 && middle.getBlue() < 80);
        // The local record, loaded by the same uuid, must have its checksum set to the uploaded
        // marker.
        assertEquals("已上传", app.getDatabase().getMediafileDao().load(change.get("uuid").getAsString()).getChecksum());
        List<Intent> broadcasts = shadowOf(detail.getApplication()).getBroadcastIntents();
        assertEquals("刷新数据", broadcasts.get(broadcasts.size() - 1).getAction());

        Intent result = shadowOf(detail).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // The test passes the detail result to the list screen itself. The problem must leave
        // pending and appear under changed with the on-time promise text.
        shadowOf(changes).receiveResult(open, Activity.RESULT_OK, result);
        assertEquals(0, list(changes, 0).getChildCount());
        View changed = list(changes, 1).getChildAt(0);
        assertEquals("车辆带泥上路", text(changed, R.id.tv_problem_name));
        assertEquals("按时整改", text(changed, R.id.text_promise));
        assertEquals("p-2", ((ProductItem) result.getSerializableExtra("problems")).getSku());
    }

    /** An album photo for a problem without original photos is not added and does not crash the screen. */
    @Test
    public void anAlbumPhotoForAProblemWithoutPhotosIsNotAdded() throws Exception {
        // Relabelling p-2's server photos before the sign-in sync makes p-2 arrive with an empty
        // picture list, as asserted below.
        for (JsonObject m : server.server().records("mediafile"))
            if (m.get("description").getAsString().equals("p-2")) m.addProperty("description", "none");
        CommonApplication app = SceneUser.signIn(server);
        ProblemChangeActivity changes = Robolectric.buildActivity(ProblemChangeActivity.class, SceneUser.openCategory(2)).setup().get();
        ProblemChangeDetailActivity detail = Robolectric.buildActivity(ProblemChangeDetailActivity.class, openFirstProblem(changes)).setup().get();
        assertTrue(((ProductItem) detail.getIntent().getSerializableExtra("problems")).getPictures().isEmpty());
        long records = app.getDatabase().getMediafileDao().count();

        pickAlbumPhoto(detail);
        // The album pick adds no mediafile row, and the screen stays up to be checked.
        assertEquals(records, app.getDatabase().getMediafileDao().count());
    }

    /** A problem that came without a picture list, its photo kept locally, is submitted with its change photo. */
    @Test
    public void aProblemWithoutAPictureListIsSubmitted() throws Exception {
        CommonApplication app = SceneUser.signIn(server);
        ProblemChangeActivity changes = Robolectric.buildActivity(ProblemChangeActivity.class, SceneUser.openCategory(2)).setup().get();
        Intent open = openFirstProblem(changes);
        ProductItem problem = (ProductItem) open.getSerializableExtra("problems");
        // The nulled picture list is put back into the intent, so the detail screen sees no list
        // at all.
        problem.setPictures(null);
        // A local photo described by p-2 and marked not uploaded is in the database before the
        // detail screen starts.
        MediaFile local = new MediaFile();
        local.setUuid("m-local");
        local.setDescription("p-2");
        local.setChecksum("未上传");
        local.setUploaded(false);
        local.setDirectory("TelveFen/Photo/x/");
        local.setFileName("p-2.jpg");
        app.getDatabase().getMediafileDao().insert(local);
        ProblemChangeDetailActivity detail = Robolectric.buildActivity(ProblemChangeDetailActivity.class, open.putExtra("problems", problem)).setup().get();

        pickAlbumPhoto(detail);
        detail.findViewById(R.id.btn_save).performClick();
        ServerRule.await(detail::isFinishing);
        // Save still completes, and p-2 is sent as recommended.
        assertTrue(server.server().records("problemlist").stream().filter(p -> p.get("sku").getAsString().equals("p-2")).findFirst().get().get("recommended").getAsBoolean());
    }

    /** The first problem of the unchanged tab tapped: the intent that opens its detail. */
    private static Intent openFirstProblem(ProblemChangeActivity changes) {
        // Row 0 of tab 0 is the first pending problem, and its cl_content is the tap target that
        // starts the detail.
        list(changes, 0).getChildAt(0).findViewById(R.id.cl_content).performClick();
        return shadowOf(changes).getNextStartedActivity();
    }

    /** 整改照片 → 相册 → a small photo picked. */
    private static void pickAlbumPhoto(ProblemChangeDetailActivity detail) throws Exception {
        // Same dialog steps as the first test, but with a black image of the same size.
        detail.findViewById(R.id.iv_problem_change_photo1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(detail).getNextStartedActivity();
        File picked = File.createTempFile("album", ".jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", picked);
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Idling lets the picked photo be processed before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
