/*
 * Fetches one media item's image over HTTP and stores it under external storage, then shows it in
 * an ImageView. startDownload sets a placeholder and builds the URL from owner and uuid. It then
 * queues the request with Retrofit. On a response with a body, saveToFile copies the bytes to
 * directory+fileName, checked by isInsideDirectory, and showImage starts a ThumbnailTask on the
 * saved file. Failures are reported by Toast or log, and the placeholder stays.
 */
package cn.telvefen.thirdapp.image;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import okhttp3.ResponseBody;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.model.MediaFile;
import cn.telvefen.thirdapp.common.CommonApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageDownloader {
    private MediaFile mediaItem;
    private ImageView imageView;

    private CommonApplication app;
    private ImageService service;

    private Activity activity;

    interface ImageService {
        @GET
        Call<ResponseBody> fetchImage(
                @Url String url);
    }


    public ImageDownloader(MediaFile mediaItem, ImageView imageView, Context context) {
        this.mediaItem = mediaItem;
        this.imageView = imageView;

        // The application context serves both Toasts and Retrofit; the cast fails with
        // ClassCastException unless the app's Application class is a CommonApplication.
        app = (CommonApplication) context.getApplicationContext();
    }

    private void showImage(File file, ImageView imageView) {
        if (file != null && imageView != null) {
            ThumbnailTask thumbnailTask = new ThumbnailTask(file, imageView, activity);
            thumbnailTask.execute();
        }
    }

    /**
     * Returns the written file, or null when the body is null, the path falls outside external
     * storage, or an IOException occurs; once past the null check, the finally always closes the
     * response.
     */
    public File saveToFile(MediaFile mediaItem, ResponseBody response) {
        if (response == null) {
            Toast.makeText(app, "图片源错误", Toast.LENGTH_SHORT).show();
            return null;
        }

        InputStream is;

        try {
            is = response.byteStream();

            File file = new File(Environment.getExternalStorageDirectory(), mediaItem.getDirectory() + mediaItem.getFileName());
            // Stops a directory or file name such as "../x" from writing outside the storage root.
            if (!isInsideDirectory(Environment.getExternalStorageDirectory(), file)) {
                Log.e("downloadImage:", "invalid file path " + file.getPath());
                is.close();
                return null;
            }
            // An existing file is deleted first so the copy starts from an empty file at the same
            // path.
            if (file.exists()) {
                file.delete();
                file = new File(Environment.getExternalStorageDirectory(), mediaItem.getDirectory() + mediaItem.getFileName());
            }


            file.getParentFile().mkdirs();

            FileOutputStream fos = new FileOutputStream(file);
            try {
                BufferedInputStream bufferReader = new BufferedInputStream(is);
                byte[] data = new byte[1024];
                int readLength;
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                while ((readLength = bufferReader.read(data)) != -1) {
                    fos.write(data, 0, readLength);
                }

                fos.flush();
                bufferReader.close();
            } finally {
                fos.close();
            }
            is.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            response.close();
        }

        return null;
    }

    /**
     * Canonical paths resolve ".." and symlinks; the trailing separator keeps "/sdcard0x/a" from
     * matching base "/sdcard0" and makes the base itself fail.
     */
    private static boolean isInsideDirectory(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.startsWith(prefix);
    }

    public void startDownload() {

        if (imageView != null) {
            imageView.setImageResource(R.drawable.icon_add_photo_waite);
        }

        service = app.getImageRetrofit().create(ImageService.class);

        String owner = mediaItem.getOwnerName();
        String uuid = mediaItem.getUuid();

        // No separator is inserted, so owner "alice/" and uuid "abc" give "alice/abc.jpg".
        String url = owner + uuid + ".jpg";
        Call<ResponseBody> call = service.fetchImage(url);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Retrofit gives a null body for non-2xx responses, with errorBody set instead.
                if (response.body() != null) {

                    File file = saveToFile(mediaItem, response.body());
                    if (file != null && imageView != null) {
                        showImage(file, imageView);
                    }

                } else if (response.errorBody() != null) {
                    Log.e("downloadImage:", response.errorBody().toString());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Called for transport errors such as no connection, not for HTTP error codes,
                // which arrive in onResponse.
                Toast.makeText(app, "联网失败", Toast.LENGTH_SHORT).show();
                Log.e("downloadImage:", t.toString());
            }
        });
    }
}
