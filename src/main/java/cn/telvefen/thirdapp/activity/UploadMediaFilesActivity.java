/*
 * Lists the stored media records whose remark is "未上传", asks the user to confirm, then passes them
 * to ImageCompressTask and uploads files one by one through a Retrofit multipart call. mediaFiles
 * is the same list the RecyclerView adapter holds. uploadedCount is a shared cursor: it indexes
 * both mediaFiles and the file list given to startUploading, and it drives the progress bar. Each
 * successful response saves its record through the DAO and starts the next upload from the
 * callback, so only one request runs at a time. After the last success the files are deleted and
 * the activity finishes. A failure rebuilds the progress dialog and reloads the list.
 */
package cn.telvefen.thirdapp.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.adapter.ProblemAdapter;
import cn.telvefen.thirdapp.model.MediaFile;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.image.ImageCompressTask;

import com.google.gson.GsonBuilder;
import com.galtator.greendao.gen.MediafileDao;

import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class UploadMediaFilesActivity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private TextView uploadButton;
    private CommonApplication application;
    private MediafileDao mediafileDao;
    /**
     * The same instance is handed to the adapter in initViews, so the code clears and refills it
     * instead of reassigning it; a new list would never reach the adapter.
     */
    private List<MediaFile> mediaFiles;
    /**
     * Filled by startUploading. files.get(n) is sent with the metadata of mediaFiles.get(n), so
     * both lists must be in the same order.
     */
    private List<File> files;
    private ProblemAdapter adapter;
    private TextView waitText;
    private CardView waitCard;
    private AlertDialog.Builder progressDialogBuilder;
    private AlertDialog progressDialog;
    private TextView statusText;
    private ProgressBar uploadProgress;
    /**
     * Created in onCreate from the application's shared Retrofit instance, so its relative path
     * resolves against that instance's base URL.
     */
    private UploadService uploadService;
    /**
     * Set only by loadPendingFiles when its query returns at least one row, so an empty query
     * keeps the previous value.
     */
    private int totalCount = 0;
    /**
     * Index of the next record and file to send, and also the value shown as progress.
     * startCompress resets it to 0, and only a successful response advances it.
     */
    private int uploadedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_media_files);
        application = (CommonApplication) getApplication();
        uploadService = application.getApiRetrofit().create(UploadService.class);
        // initViews and initDao must both run before loadPendingFiles, which needs the DAO for its
        // query and the adapter to notify. initProgressDialog creates uploadProgress and
        // statusText, which only startCompress and later steps use.
        initViews();
        initDao();
        loadPendingFiles();
        initProgressDialog();
    }

    private void initViews() {
        getSupportActionBar().setTitle("文件上传");
        recyclerView = (RecyclerView) findViewById(R.id.rv_main);
        uploadButton = (TextView) findViewById(R.id.tv_upload);
        waitCard = (CardView) findViewById(R.id.cv_wait);
        waitText = (TextView) findViewById(R.id.tv_wait_text);
        waitCard.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mediaFiles = new ArrayList<>();
        adapter = new ProblemAdapter(this, mediaFiles);
        recyclerView.setAdapter(adapter);
        uploadButton.setOnClickListener(this);
    }

    private void initDao() {
        mediafileDao = application.getDatabase().getMediafileDao();
    }

    private void loadPendingFiles() {
        // An empty or null result skips the whole block and leaves the list, the adapter and
        // totalCount untouched.
        List<MediaFile> allMedias = mediafileDao.queryBuilder().where(MediafileDao.Properties.remark.eq("未上传"), new WhereCondition[0]).list();
        if (allMedias != null && allMedias.size() > 0) {
            // Calling removeAll with the list itself empties it while keeping the instance the
            // adapter holds.
            mediaFiles.removeAll(mediaFiles);
            mediaFiles.addAll(allMedias);
            // drop records whose file is missing on storage, then reload the list
            for (int i = 0; i < mediaFiles.size(); i++) {
                MediaFile oldPhoto = mediaFiles.get(i);
                // Directory and file name are joined by plain string concatenation, so directory
                // must end with a separator: "photos/" and "a.jpg" give <external
                // storage>/photos/a.jpg.
                File testphoto = new File(Environment.getExternalStorageDirectory(), oldPhoto.getDirectory() + oldPhoto.getFileName());
                if (!testphoto.exists()) {
                    Log.i(i + ":", "no Photo");
                    // Only the database row is deleted, not the list entry, so index i stays valid
                    // for the rest of the loop; the query below drops the record from the list.
                    mediafileDao.delete(oldPhoto);
                }
            }
            List<MediaFile> testMediaFiles = mediafileDao.queryBuilder().where(MediafileDao.Properties.remark.eq("未上传"), new WhereCondition[0]).list();
            mediaFiles.removeAll(mediaFiles);
            mediaFiles.addAll(testMediaFiles);
            // Counted after missing files are pruned: 5 pending rows with 1 missing file give 4.
            totalCount = mediaFiles.size();
            adapter.notifyDataSetChanged();
        }
    }

    private void startCompress() {
        // Reset first so that a retry after a failure starts again from index 0 of the reloaded
        // list.
        uploadedCount = 0;
        new ImageCompressTask(mediaFiles, this).execute();
        uploadProgress.setMax(totalCount);
        uploadProgress.setProgress(uploadedCount);
        statusText.setText("压缩中...");
        // show() returns the dialog, which is kept so the success and failure paths can dismiss
        // it.
        progressDialog = progressDialogBuilder.show();
    }

    // uploads one file; the next one is started after this one succeeds
    private void uploadFile(File file) {
        // The request carries two parts: the raw file under the form name "Photos", and a JSON
        // array holding only this file's record under "mediafileVoList".
        List<MultipartBody.Part> parts = new ArrayList<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("Photos", file.getName(), requestBody);
        parts.add(part);

        List<MediaFile> mediafilePhotos = new ArrayList<>();
        // The record is picked by uploadedCount, not derived from the file argument, so callers
        // must pass files.get(uploadedCount).
        MediaFile mediaFile = mediaFiles.get(uploadedCount);
        // The status string goes into checksum, the same field MediaFile.setRemark writes. It is
        // serialized into this request's JSON, and the database update after a successful response
        // stores it.
        mediaFile.setChecksum("已上传");
        mediafilePhotos.add(mediaFile);
        // Date fields in the record are written with this pattern, which ends in a numeric zone
        // offset.
        String photosJson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create().toJson(mediafilePhotos);
        RequestBody mediafileVoList = RequestBody.create(MediaType.parse("application/json"), photosJson);
        parts.add(MultipartBody.Part.createFormData("mediafileVoList", null, mediafileVoList));

        uploadService.uploadPhotos(parts).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-null body counts as success. The next upload is started only from here,
                // which keeps the requests strictly one after another.
                if (response.body() != null) {
                    mediafileDao.update(mediaFile);
                    uploadedCount++;
                    updateProgress();
                    // With totalCount 3, uploadedCount is 3 after the third success, so this test
                    // fails and the finishing branch runs.
                    if (uploadedCount < totalCount) {
                        uploadFile(files.get(uploadedCount));
                    } else {
                        Toast.makeText(application, "上传成功", Toast.LENGTH_SHORT).show();
                        deleteFiles(files);
                        progressDialog.dismiss();
                        finish();
                    }
                } else if (response.errorBody() != null) {
                    hideWaitCard();
                    System.out.println("uploadSinglePhotos:" + response.errorBody().toString());
                    Toast.makeText(application, "上传错误，请重试", Toast.LENGTH_SHORT).show();
                    showUploadFailed();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                // Transport failures land here and take the same path as an error response: the
                // wait card is hidden and the failure dialog is shown.
                hideWaitCard();
                System.out.println("uploadSinglePhotos:" + t.toString());
                Toast.makeText(application, "网络连接失败", Toast.LENGTH_SHORT).show();
                showUploadFailed();
            }
        });
    }

    /**
     * Deletes each listed file that still exists; a null or empty list does nothing, and the
     * result of delete is ignored.
     */
    private void deleteFiles(List<File> files) {
        if (files != null && files.size() > 0) {
            for (File file : files) {
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    private void showUploadFailed() {
        progressDialog.dismiss();
        // The next attempt shows a new dialog, which cannot take the old one's progress view.
        initProgressDialog();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("上传失败");
        dialogBuilder.setMessage("请重试");
        dialogBuilder.setPositiveButton("确定", null);
        // Re-reads the pending rows from the database, so the list and totalCount reflect it
        // before the next attempt.
        loadPendingFiles();
        dialogBuilder.show();
    }

    /**
     * Builds a non-cancelable dialog builder around a freshly inflated layout and points
     * uploadProgress and statusText at views inside it. Each call replaces those fields.
     */
    private void initProgressDialog() {
        progressDialogBuilder = new AlertDialog.Builder(this);
        progressDialogBuilder.setTitle("正在上传");
        View loadingView = View.inflate(this, R.layout.dialog_uploading, null);
        uploadProgress = (ProgressBar) loadingView.findViewById(R.id.pb_uploading);
        statusText = (TextView) loadingView.findViewById(R.id.tv_status);
        progressDialogBuilder.setView(loadingView);
        progressDialogBuilder.setCancelable(false);
    }

    public void onUploadClicked() {
        // A null or empty list shows a toast instead of the confirmation, and only the positive
        // button starts compression.
        if (mediaFiles != null && mediaFiles.size() > 0) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle("开始上传吗？");
            dialogBuilder.setMessage("推荐在wifi连接下上传,避免过多的流量消耗");
            dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    startCompress();
                }
            });
            dialogBuilder.setNegativeButton("取消", null);
            dialogBuilder.show();
        } else {
            Toast.makeText(application, "没有要上传的图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * files must be non-empty, because the first upload reads index 0. Progress first shows
     * 0/totalCount, since startCompress has reset uploadedCount.
     */
    public void startUploading(List<File> files) {
        this.files = files;
        updateProgress();
        uploadFile(files.get(0));
    }

    private void updateProgress() {
        // The text reads like "2/5", and the bar uses the maximum set in startCompress.
        uploadProgress.setProgress(uploadedCount);
        statusText.setText(uploadedCount + "/" + totalCount);
    }

    private void hideWaitCard() {
        waitCard.setVisibility(View.GONE);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_upload) {
            onUploadClicked();
        }
    }

    /**
     * Multipart POST to the relative path mediafile/add/. Each prebuilt Part in the list is sent
     * as is and carries its own form name.
     */
    interface UploadService {
        @retrofit2.http.Multipart
        @POST("mediafile/add/")
        retrofit2.Call<ResponseBody> uploadPhotos(
                @Part List<MultipartBody.Part> photos
        );
    }
}
