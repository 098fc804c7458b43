package cn.telvefen.thirdapp.image;

import android.widget.ImageView;

import cn.telvefen.thirdapp.ServerRule;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.model.MediaFile;
import cn.telvefen.thirdapp.util.file.FileUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ImageDownloaderTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void fetchesAProblemPhotoToItsFile() throws Exception {
        CommonApplication app = (CommonApplication) RuntimeEnvironment.getApplication();
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
        MediaFile photo = gson.fromJson(server.server().records("mediafile").stream()
                .filter(r -> "m-p-1".equals(r.get("uuid").getAsString())).findFirst().get(), MediaFile.class);
        File file = FileUtil.getMediaFile(photo);

        new ImageDownloader(photo, new ImageView(app), app).startDownload();
        ServerRule.await(file::exists);

        assertEquals(320, ImageIO.read(file).getWidth());
    }
}
