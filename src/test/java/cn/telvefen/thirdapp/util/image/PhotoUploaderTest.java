package cn.telvefen.thirdapp.util.image;

import android.graphics.Bitmap;
import android.os.Environment;

import cn.telvefen.thirdapp.ServerRule;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.model.MediaFile;
import cn.telvefen.thirdapp.util.file.FileUtil;

import com.galtator.greendao.gen.MediafileDao;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PhotoUploaderTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void uploadsAPhotoAndMarksItsRowUploaded() throws IOException {
        CommonApplication app = (CommonApplication) RuntimeEnvironment.getApplication();
        MediaFile photo = new MediaFile();
        photo.setUuid("m-new");
        photo.setTitle("in-3");
        photo.setDescription("p-5");
        photo.setMediaType(1);
        photo.setThumbnail("问题");
        photo.setDirectory("InspectApp/Photo/金山区/朱泾镇安置房二期工地/");
        photo.setFileName("围挡破损 大门口 new.jpg");
        photo.setOwnerName("金山区/朱泾镇安置房二期工地/");
        photo.setCreatedAt(new Date());
        photo.setUploaded(false);
        photo.setChecksum("未上传");
        File file = FileUtil.getMediaFile(photo);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MediafileDao dao = app.getDatabase().getMediafileDao();
        dao.insert(photo);

        boolean[] done = new boolean[2];
        new PhotoUploader(1, app, new UploadListener() {
            public void onSuccess() { done[0] = true; }
            public void onFailure() { done[1] = true; }
        }).upload(List.of(photo));
        ServerRule.await(() -> done[0] || done[1]);

        assertTrue(done[0]);
        assertEquals("已上传", dao.load("m-new").getChecksum());
        JsonObject record = server.server().records("mediafile").stream()
                .filter(r -> "m-new".equals(r.get("uuid").getAsString())).findFirst().get();
        assertEquals("p-5", record.get("description").getAsString());
        byte[] image = server.server().image("金山区/朱泾镇安置房二期工地/m-new.jpg");
        assertNotNull(image);
        assertTrue(image.length > 0);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "TelveFen/Temp/m-new.jpg").exists());
    }
}
