/*
 * Opens the photo viewer under Robolectric the way the detail screens do, passing the photo's
 * MediaFile, its file, a type code, a list position and the deletable flag. One test stores a
 * photo not yet uploaded and checks sharing through the FileProvider and a delete on the device
 * only. The other stores a record taken from the server's seed and checks that delete removes it
 * from the server, the database and the device. Deleting returns RESULT_OK, with the position that
 * was passed in.
 */
package cn.telvefen.thirdapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.ServerRule;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.model.MediaFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static cn.telvefen.thirdapp.activity.InspectData.OK;
import static cn.telvefen.thirdapp.activity.InspectData.model;
import static cn.telvefen.thirdapp.activity.InspectData.photo;
import static cn.telvefen.thirdapp.activity.InspectData.press;
import static cn.telvefen.thirdapp.activity.InspectData.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo viewer as the detail screens open it: the photo, share, and delete of a local or an uploaded photo. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerActivityTest {
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * The Robolectric application; its database holds the MediaFile rows the tests store.
     */
    private final CommonApplication app = (CommonApplication) RuntimeEnvironment.getApplication();

    private PhotoViewerActivity open(MediaFile mediaFile, File file, int type) {
        // Position 2 comes back in the result intent after a delete, as the first test checks.
        Intent intent = new Intent(app, PhotoViewerActivity.class).putExtra("position", 2).putExtra("type", type)
                .putExtra("mediaFile", mediaFile).putExtra("deletable", true).putExtra("file", file);
        return Robolectric.buildActivity(PhotoViewerActivity.class, intent).setup().get();
    }

    /** GitDetailActivity's photo (type 15) not yet uploaded: shared through the FileProvider, deleted here only. */
    @Test
    public void localPhotoIsSharedAndDeletedOnTheDevice() throws Exception {
        // photo() writes a real JPEG, so the viewer can load it and the delete has a file to
        // remove.
        File file = photo("TelveFen/Photo/金山区/技防措施/喷淋装置 Ab3d.jpg");
        // The checksum 未上传 is the value GitDetailActivity stores for a photo not yet uploaded.
        MediaFile mediaFile = store(new MediaFile("mf-local", "in-1", "g-1", 121.16, 30.89, "金山区", 1, (byte) 2, "技防措施",
                "TelveFen/Photo/金山区/技防措施/", file.getName(), null, false, "x/", null, null, "未上传"));
        PhotoViewerActivity activity = open(mediaFile, file, 15);
        // The name shown drops "Ab3d.jpg" from the file name and keeps the space before it.
        assertEquals("喷淋装置 ", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());

        activity.findViewById(R.id.iv_share).performClick();
        // Share starts a chooser; the send intent itself sits inside it as EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://cn.telvefen.thirdapp.fileProvider", uri.getScheme() + "://" + uri.getAuthority());

        activity.findViewById(R.id.iv_delete).performClick();
        // Delete asks first, and OK confirms it.
        press(OK);
        assertNull(app.getDatabase().getMediafileDao().load("mf-local"));
        assertFalse(file.exists());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(2, shadow.getResultIntent().getIntExtra("position", -1));
        assertTrue(activity.isFinishing());
    }

    /** The promise screen's signature (type 10) already uploaded: deleted on the server first, then here. */
    @Test
    public void uploadedPhotoIsDeletedOnTheServerThenOnTheDevice() throws Exception {
        // Stored locally from the server's seed, so the record exists in both places before the
        // delete.
        MediaFile mediaFile = store(model(server.server(), "mediafile", "uuid", "m-p-5", MediaFile.class));
        // The file path is the record's directory followed by its file name, so the local delete
        // has something to remove.
        File file = photo(mediaFile.getDirectory() + mediaFile.getFileName());
        PhotoViewerActivity activity = open(mediaFile, file, 10);

        activity.findViewById(R.id.iv_delete).performClick();
        press(OK);
        // The screen finishes only after the server call, so the checks below run once both
        // deletes are done.
        ServerRule.await(activity::isFinishing);
        assertTrue(server.server().records("mediafile").stream().noneMatch(r -> "m-p-5".equals(r.get("uuid").getAsString())));
        assertNull(app.getDatabase().getMediafileDao().load("m-p-5"));
        assertFalse(file.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
