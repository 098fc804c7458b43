/*
 * Shows one local image full screen, lets the user share it and, when the caller allows, delete
 * it. onCreate runs initViews and then loadIntentData. loadIntentData reads the "file", "type",
 * "deletable", "mediaFile" and "position" extras and wires the buttons. Delete goes through a
 * confirmation dialog into deleteMedia, which picks a path from the type code and the record's
 * checksum marker. Some types only report the position back to the caller. Others remove the
 * database row and the file, after a server DELETE when the record is marked uploaded. Outcomes
 * return through setResult before finish.
 */
package cn.telvefen.thirdapp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.ResponseBody;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.model.MediaFile;

import com.bm.library.PhotoView;
import com.galtator.greendao.gen.MediafileDao;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Path;

import java.io.File;

/**
 * 图片查看器Activity
 */

public class PhotoViewerActivity extends AppCompatActivity implements OnClickListener {
    private CommonApplication app;
    private MediaFileService mediaFileService;
    private MediafileDao mediaFileDao;
    private PhotoView photoView;
    private TextView nameView;
    private ImageView deleteButton;
    private ImageView shareButton;

    private File file;
    /**
     * Integer code from the "type" extra; deleteMedia and notifyResult branch on its value.
     */
    private int mediaType;
    private boolean deletable;
    /**
     * Index of this image in the caller's list, or -1 when the caller sent none. It is returned so
     * the caller can drop that entry.
     */
    private int position;
    private MediaFile mediaFile;


    private void initViews() {
        photoView = findViewById(R.id.pv_photo_viewer);
        nameView = findViewById(R.id.tv_name);
        deleteButton = findViewById(R.id.iv_delete);
        shareButton = findViewById(R.id.iv_share);// 图片分享

        // enable() turns on PhotoView's gesture zooming.
        photoView.enable();

    }

    private void loadIntentData() {
        // The service built here is used only by deleteMedia's server path.
        mediaFileService = app.getApiRetrofit().create(PhotoViewerActivity.MediaFileService.class);
        mediaFileDao = app.getDatabase().getMediafileDao();

        Intent intent = getIntent();
        file = (File) intent.getSerializableExtra("file");

        // Without a "file" extra nothing is shown and neither button gets a listener.
        if (file != null) {
            mediaType = intent.getIntExtra("type",0);
            deletable = intent.getBooleanExtra("deletable", false);

            // 显示图片
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            photoView.setImageBitmap(bitmap);

            // 显示图片名
            String fileName = file.getName();
            // Drops the last 8 characters only from names longer than 8. For example, "abcdefghij"
            // (10 chars) shows "ab". Names of 8 characters or fewer show unchanged.
            if (fileName.length() > 8) {// 去掉文件名末尾8个字符
                nameView.setText(fileName.substring(0, fileName.length() - 8));
            } else {
                nameView.setText(fileName);
            }

            // 分享图片
            shareButton.setOnClickListener(this);

            if (!deletable){// 是否允许删除
                deleteButton.setVisibility(View.GONE);

            } else {
                mediaFile = (MediaFile)intent.getSerializableExtra("mediaFile");
                // Types 13, 14 and 16 never touch mediaFile when deleting. For other types, a
                // missing record hides the delete button.
                if (mediaFile == null && mediaType != 13 && mediaType != 14 && mediaType != 16) {// 如果需要删除却没有传mediaFile
                    Toast.makeText(app, "mediaFile获取失败", Toast.LENGTH_SHORT).show();
                    deleteButton.setVisibility(View.GONE);
                }

                position = intent.getIntExtra("position", -1);
                deleteButton.setOnClickListener(this);// 删除图片
            }
        }
    }


    /**
     * Deletion happens only from the positive button; the negative button just closes the dialog.
     */
    private void confirmDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("要删除这张照片吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteMedia(mediaType);
            }
        });
        builder.setNegativeButton("取消",null);

        builder.show();
    }

    /**
     * For types 13, 14 and 16 only the position goes back to the caller, and with position -1 the
     * method returns without finishing. Otherwise the checksum picks the path. "未上传" deletes
     * locally for types 10, 11, 15, 17 and 18. "已上传" first asks the server, returns right after
     * enqueueing and finishes inside the callback. Any other checksum value leaves the screen
     * open.
     */
    private void deleteMedia(final int type) {
        if (type == 13 || type == 14 || type == 16){
            if (position <= -1)
                return;
            Intent intent = new Intent();
            intent.putExtra("position", position);// 返回被删除图片的position
            setResult(RESULT_OK, intent);

        } else {
            // 图片未上传
            if (mediaFile.getChecksum().equals("未上传")) {
                // 只删除离线数据
                if (type == 10 || type == 11 || type == 15 || type == 17 || type == 18) {
                    // The row is removed by uuid, then the file, then the result is set; finish()
                    // runs at the end of the method.
                    mediaFileDao.deleteByKey(mediaFile.getUuid());
                    file.delete();
                    Toast.makeText(app,"删除成功(local)",Toast.LENGTH_SHORT).show();
                    notifyResult(type);
                } else {
                    return;
                }
            } else {
                if (mediaFile.getChecksum().equals("已上传")) {
                    // 需要先删除服务端数据
                    mediaFileService.fetchMediaFile(mediaFile.getUuid()).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.body() != null) {
                                if (type == 10 || type == 11 || type == 15 || type == 17 || type == 18) {
                                    mediaFileDao.deleteByKey(mediaFile.getUuid());
                                    Toast.makeText(app, "删除成功", Toast.LENGTH_SHORT).show();
                                    file.delete();
                                    notifyResult(type);
                                    finish();
                                }
                            } else if (response.errorBody() != null) {
                                Toast.makeText(app, "删除失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            Toast.makeText(app, "联网失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                return;
            }
        }
        finish();
    }

    // 分享图片
    private void shareFile(File file) {
        // The authority must match a FileProvider registered for this package, or getUriForFile
        // throws IllegalArgumentException. The receiving app gets a content URI rather than a file
        // path.
        Uri uri = FileProvider.getUriForFile(getApplication() ,
                getApplicationContext().getPackageName() + ".fileProvider", file);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        startActivity(Intent.createChooser(shareIntent, "分享一张图片"));
    }

    // 返回删除结果
    private void notifyResult(int type){
        // Type 10 sets RESULT_OK with no data; 15, 17 and 18 also return the position. Any other
        // type leaves the result as it was.
        switch (type){
            case 10:
                setResult(RESULT_OK);
                break;
            case 15:
            case 17:
            case 18:
                Intent intent = new Intent();
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                break;
        }
    }

    @Override
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_delete:
                confirmDelete();
                break;

            case R.id.iv_share:
                shareFile(file);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_viewer);

        app = (CommonApplication) getApplication();
        initViews();
        loadIntentData();
    }

    /**
     * Created from the application's Retrofit instance; the path segment is the media file's uuid.
     */
    interface MediaFileService {
        // 删除媒体文件
        @DELETE("mediafile/{MediaFileGUID}/ ")
        Call<ResponseBody> fetchMediaFile(@Path("MediaFileGUID") String UUID);
    }

}
