/*
 * Shrinks a batch of local images on a background thread, then hands the resulting files to
 * whoever started the task. Work runs in doInBackground: each image is decoded at half size,
 * scaled so its longer side becomes 1440 pixels, and written as a JPEG into a temp folder under
 * external storage. Each written file is added to compressedFiles. onPostExecute then passes that
 * list to the activity or the listener, whichever the chosen constructor set.
 */
package cn.telvefen.thirdapp.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import cn.telvefen.thirdapp.activity.UploadMediaFilesActivity;
import cn.telvefen.thirdapp.model.MediaFile;
import cn.telvefen.thirdapp.util.image.FilesReadyListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageCompressTask extends AsyncTask {

    List<MediaFile> mediaItems;

    private UploadMediaFilesActivity activity;
    private FilesReadyListener listener;

    /**
     * Relative to the external storage root; each output is named after the item's uuid, so a
     * repeated uuid overwrites the earlier file.
     */
    String tempDir = "TelveFen/Temp/";

    /**
     * Filled on the background thread and read in onPostExecute, which AsyncTask runs only after
     * doInBackground has returned.
     */
    private List<File> compressedFiles;

    public ImageCompressTask(List<MediaFile> mediaItems, UploadMediaFilesActivity activity) {
        this.mediaItems = mediaItems;
        this.activity = activity;
    }

    public ImageCompressTask(List<MediaFile> mediaItems, FilesReadyListener listener) {
        this.mediaItems = mediaItems;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        compressedFiles = new ArrayList<>();
        for (MediaFile mediaItem: mediaItems) {
            File file = new File(Environment.getExternalStorageDirectory(), mediaItem.getDirectory() + mediaItem.getFileName());

            String string = mediaItem.getUuid() + ".jpg";
            File targetFile = new File(Environment.getExternalStorageDirectory(), tempDir + string);
            targetFile.getParentFile().mkdirs();

            BitmapFactory.Options options;
            options = new BitmapFactory.Options();
            // Decoding at inSampleSize 2 halves width and height, a quarter of the pixels, which
            // keeps memory low before the exact scale below.
            options.inSampleSize = 2;
            Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath(),options);

            // The source file may be missing or not decodable
            if (bmp == null) {
                continue;
            }

            bmp.getHeight();
            bmp.getWidth();

            Log.i("bitmap", bmp.getHeight() + " " + bmp.getWidth());

            // Scale the longer side down to 1440 pixels, keeping the aspect ratio
            int targetWidth = 1440;

            int targetHeight = 1440;

            // Example: a 4000x3000 photo decodes to 2000x1500; width wins, so targetHeight =
            // 1500*1440/2000 = 1080, giving 1440x1080; integer division truncates.
            if (bmp.getWidth() >= bmp.getHeight()) {
                targetHeight = bmp.getHeight() * 1440 / bmp.getWidth();
            } else {
                targetWidth = bmp.getWidth() * 1440 / bmp.getHeight();
            }
            if (bmp != null) {
                Bitmap scaledBmp = Bitmap.createScaledBitmap(bmp, targetWidth, targetHeight, true);

                try (FileOutputStream out = new FileOutputStream(targetFile.getAbsolutePath())) {
                    scaledBmp.compress(Bitmap.CompressFormat.JPEG, 80, out);

                    Log.i("compress success", targetFile.getAbsolutePath());
                    // Reached only when the stream opened and compress ran, so skipped or failed
                    // items are absent and the list can be shorter than mediaItems.
                    compressedFiles.add(targetFile);
                    bmp.recycle();
                    scaledBmp.recycle();

                } catch (IOException e) {
                    e.printStackTrace();
                    Log.i("compress failure", targetFile.getAbsolutePath());
                }
            }
        }

        return compressedFiles;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);

        // Both targets are checked because each constructor sets only one of them.
        if (activity != null) {
            activity.startUploading(compressedFiles);
        }

        if (listener != null) {
            listener.onFilesReady(compressedFiles);
        }
    }
}
