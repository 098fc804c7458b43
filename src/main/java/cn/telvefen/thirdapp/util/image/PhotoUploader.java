/*
 * Static helpers load thumbnails and open the image picker, camera and preview screens, while an
 * instance uploads media records with their photos one at a time. upload passes the records to a
 * compression task. Its ready callback resets index and calls uploadNext, and each successful
 * reply saves the record, advances index and sends the next one until count is reached. The
 * listener then hears success and the compressed files are deleted. A failed reply or a network
 * error ends the chain with a failure report.
 */
package cn.telvefen.thirdapp.util.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import cn.telvefen.thirdapp.activity.PhotoViewerActivity;
import cn.telvefen.thirdapp.api.MediaFileApi;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.image.ImageCompressTask;
import cn.telvefen.thirdapp.image.ImageDownloader;
import cn.telvefen.thirdapp.image.ThumbnailTask;
import cn.telvefen.thirdapp.model.MediaFile;
import cn.telvefen.thirdapp.util.file.FileUtil;

import com.google.gson.GsonBuilder;
import com.galtator.greendao.gen.MediafileDao;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoUploader {

    private CommonApplication application;
    private final MediafileDao dao;
    private UploadListener listener;
    /**
     * Number of uploads to send; the file list and the record list must each hold at least this
     * many entries, or get(index) throws.
     */
    private final int count;
    /**
     * Position of the record being sent, shared by the asynchronous callbacks, so a second upload
     * started before the first ends would use the same counter.
     */
    private int index = 0;

    public PhotoUploader(int count, CommonApplication application, UploadListener listener){
        this.count = count;
        this.application = application;
        dao = application.getDatabase().getMediafileDao();
        this.listener = listener;
    }

    public static int loadImages(final List<MediaFile> mediaFiles, List<ImageView> imageViews, final Context context){
        if(mediaFiles == null)
            return 0;
        int count;

        // Only the shorter of the two lists is shown: 5 records with 3 image views load 3, and the
        // returned count tells the caller how many views were filled.
        if(mediaFiles.size() >= imageViews.size())
            count = imageViews.size();
        else
            count = mediaFiles.size();

        for(int i = 0; i < count; i ++){
            MediaFile mediaFile = mediaFiles.get(i);
            File file = FileUtil.getMediaFile(mediaFile);
            if(file.exists()) {
                // A local copy gets a thumbnail task, which needs the context to be an Activity,
                // otherwise the cast throws; a record with no local file is downloaded into the
                // view instead.
                new ThumbnailTask(file, imageViews.get(i), (Activity)context).execute();
            }
            else {
                new ImageDownloader(mediaFile, imageViews.get(i), context).startDownload();
            }
        }
        return count;
    }

    public static View.OnClickListener createPreviewClickListener(final Activity activity, final File file, final int position,
                                                         final MediaFile mediaFile, final int requestCode, final boolean deletable){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent previewIntent = new Intent(activity, PhotoViewerActivity.class);
                previewIntent.putExtra("position", position);
                previewIntent.putExtra("deletable", deletable);
                previewIntent.putExtra("mediaFile", mediaFile);
                previewIntent.putExtra("file", file);
                // The request code is sent both as the result code and as the "type" extra, so it
                // is available inside the started screen as well as in onActivityResult.
                previewIntent.putExtra("type", requestCode);
                activity.startActivityForResult(previewIntent, requestCode);
            }
        };
    }

    public static void pickImage(Activity activity, int requestCode){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void capturePhoto(Activity activity, int requestCode, File file){
        //获取调用android自带照相机的Intent
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no camera app can handle the intent, nothing happens and no message is shown.
        if (cameraIntent.resolveActivity(activity.getPackageManager()) != null) {
            if (file != null) {
                //设置拍照所得照片要存储的路径
                //使用了 FileProvider ，就不要使用 Uri.fromFile(file)，而是用 FileProvider 获取 Uri
                // content://xxx.xxx.xxx/files/xxx.jpg
                Uri imageUri = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(activity,"cn.telvefen.thirdapp.fileProvider", file);
                } else {
                    imageUri = Uri.fromFile(file);
                }
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                activity.startActivityForResult(cameraIntent, requestCode);
            } else {
                Toast.makeText(activity, "拍照启动错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void uploadNext(final List<File> files, final List<MediaFile> mediaFiles){
        final File file = files.get(index);
        List<MultipartBody.Part> parts = new ArrayList<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        parts.add(MultipartBody.Part.createFormData("Photos", file.getName(), requestBody));
        List<MediaFile> mediaFileVos = new ArrayList<>();
        final MediaFile mediaFile = mediaFiles.get(index);
        // The checksum is set to a fixed marker string before serializing, so the server receives
        // the marked record, and the same object is written to the local database only after a
        // reply with a body.
        mediaFile.setChecksum("已上传");
        mediaFileVos.add(mediaFile);
        String jsonString = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create().toJson(mediaFileVos);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), jsonString);
        parts.add(MultipartBody.Part.createFormData("mediafileVoList", null, jsonBody));

        application.getApiRetrofit().create(MediaFileApi.class)
                .uploadMediaFiles(parts).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-null body means a 2xx reply with content; with count 3, index moves from 0
                // to 1 to 2, and the third success triggers onSuccess and the cleanup.
                if (response.body() != null) {
                    dao.update(mediaFile);
                    index++;
                    if(index < count) {
                        uploadNext(files, mediaFiles);
                    }
                    else{
                        if(listener!=null)
                            listener.onSuccess();
                        // Compressed files are removed only after the last success; after a
                        // failure they stay on disk.
                        deleteFiles(files);
                    }
                }
                else if(response.errorBody()!=null){
                    // A non-2xx reply reports failure and stops the chain, but records sent before
                    // it stay updated in the database.
                    if(listener!=null)
                        listener.onFailure();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(listener!=null)
                    listener.onFailure();
            }
        });
    }

    private void deleteFiles(List<File> files) {
        if(files==null || files.size() <= 0)
            return;
        for(File file: files){
            if (file.exists())
                file.delete();
        }
    }

    public void upload(final List<MediaFile> mediaFiles){
        new ImageCompressTask(mediaFiles, new FilesReadyListener() {
            @Override
            public void onFilesReady(List<File> files) {
                // Resetting the counter here lets the same uploader run another batch after an
                // earlier one.
                index = 0;
                uploadNext(files, mediaFiles);
            }
        }).execute();
    }
}
