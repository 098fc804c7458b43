/*
 * Robolectric test of the photo upload screen against the test server. Three pending photo records
 * are stored locally, and two of them have image files. The record without a file is neither
 * listed nor kept in the database. The test steps the main looper task by task until the first
 * file has been sent, then stops the server. It waits for the failure dialog and restarts the
 * server on the same port. A retry sends the remaining photo and closes the screen. Both photos
 * must then be marked uploaded on the server and in the local database, with their images stored.
 */
package cn.telvefen.thirdapp.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.ServerRule;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.model.MediaFile;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import static cn.telvefen.thirdapp.activity.InspectData.OK;
import static cn.telvefen.thirdapp.activity.InspectData.photo;
import static cn.telvefen.thirdapp.activity.InspectData.press;
import static cn.telvefen.thirdapp.activity.InspectData.record;
import static cn.telvefen.thirdapp.activity.InspectData.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** InspectionFragment's upload button: the photos not yet uploaded go to the server one by one. */
@RunWith(RobolectricTestRunner.class)
public class UploadMediaFilesActivityTest {
    @Rule
    public final ServerRule server = new ServerRule();

    private final CommonApplication app = (CommonApplication) RuntimeEnvironment.getApplication();

    /**
     * Builds a not-yet-uploaded photo record with the given uuid and file name, all in one folder,
     * and hands it to InspectData.store.
     */
    private static MediaFile row(String uuid, String name) {
        return store(new MediaFile(uuid, "in-3", "p-5", 121.17, 30.90, "金山区朱泾镇临源街12号", 1, (byte) 1, "问题",
                "TelveFen/Photo/金山区/朱泾镇安置房二期工地/", name, new Date(), false, "金山区/朱泾镇安置房二期工地/", null, null, "未上传"));
    }

    /**
     * Clicks upload, then answers the confirmation with OK.
     */
    private static void upload(UploadMediaFilesActivity activity) {
        activity.findViewById(R.id.tv_upload).performClick();
        press(OK);
    }

    /** The connection drops after the first file; the retry sends what is left and the screen closes. */
    @Test
    public void pendingPhotosAreUploadedAndARetrySendsWhatIsLeft() throws Exception {
        row("mf-1", "围挡破损 大门口 a1B2.jpg");
        row("mf-2", "围挡破损 大门口 c3D4.jpg");
        // This record gets no photo file.
        row("mf-gone", "没有文件.jpg");
        photo("TelveFen/Photo/金山区/朱泾镇安置房二期工地/围挡破损 大门口 a1B2.jpg");
        photo("TelveFen/Photo/金山区/朱泾镇安置房二期工地/围挡破损 大门口 c3D4.jpg");
        UploadMediaFilesActivity activity = Robolectric.buildActivity(UploadMediaFilesActivity.class).setup().get();
        // Only the two records whose files exist are listed.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_main)).getAdapter().getItemCount());
        // The record without a file is also gone from the database.
        assertNull(app.getDatabase().getMediafileDao().load("mf-gone"));

        upload(activity);
        // Main-thread tasks one at a time until the compressed files are handed over and the first one is sent.
        TextView status = ShadowDialog.getLatestDialog().findViewById(R.id.tv_status);
        // A ten-second cap for both waiting loops below.
        long end = System.currentTimeMillis() + 10_000;
        // Runs main-looper tasks one at a time instead of idling, so the test stops as soon as the
        // status reads 0/2 and can cut the connection mid-upload; when the looper is idle it
        // sleeps so background threads can post work.
        while (!"0/2".equals(status.getText().toString()) && System.currentTimeMillis() < end) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(5);
            else shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Waits until the server has stored the first photo's record.
        while (server.server().records("mediafile").stream().noneMatch(r -> "mf-1".equals(r.get("uuid").getAsString()))
                && System.currentTimeMillis() < end) Thread.sleep(5);
        Thread.sleep(200);
        // Recovers the server's port from the base URL: the regex keeps the digits between the
        // last colon and the trailing slash, so a value ending in ':8123/' gives 8123.
        int port = Integer.parseInt(System.getProperty("thirdapp.server").replaceAll(".*:(\\d+)/", "$1"));
        server.server().stop();
        // Waits for the failure dialog, identified by its title, to be showing.
        ServerRule.await(() -> ShadowDialog.getLatestDialog().isShowing() && "上传失败".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString()));
        // Only the photo that had not gone through is still listed.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_main)).getAdapter().getItemCount());
        // Restarting on the same port keeps the app's base URL valid for the retry.
        server.server().start(port);
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        upload(activity);
        // The screen finishes once every pending photo is sent.
        ServerRule.await(activity::isFinishing);
        for (String uuid : new String[]{"mf-1", "mf-2"}) {
            JsonObject sent = record(server.server(), "mediafile", "uuid", uuid);
            // The checksum field carries the upload status, on the server here and locally below.
            assertEquals("已上传", sent.get("checksum").getAsString());
            assertNotNull(server.server().image("金山区/朱泾镇安置房二期工地/" + uuid + ".jpg"));
            assertEquals("已上传", app.getDatabase().getMediafileDao().load(uuid).getChecksum());
        }
    }
}
