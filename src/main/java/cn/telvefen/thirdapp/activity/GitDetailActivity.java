/*
 * Detail screen for one Git record passed in the intent together with its ArchiveInfo subtask,
 * with three photo slots. loadData merges the Git record's media files with matching unuploaded
 * rows from the database and shows each one, either as a thumbnail of the local file or by
 * downloading it. refreshPhotoViews then wires the slots: filled slots open PhotoViewerActivity,
 * and the first empty slot offers the camera or the album. New photos are stored under a folder
 * path built from subtask fields, recorded as MediaFile rows, and appended to mediaFiles, which
 * onActivityResult also shrinks when the viewer reports a deletion. pendingPhoto is kept in the
 * instance state because the camera writes to it while this activity may be recreated.
 */
package cn.telvefen.thirdapp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.image.ImageDownloader;
import cn.telvefen.thirdapp.image.ThumbnailTask;
import cn.telvefen.thirdapp.model.ArchiveInfo;
import cn.telvefen.thirdapp.model.MediaFile;
import cn.telvefen.thirdapp.model.entity.Git;
import cn.telvefen.thirdapp.util.DateFormats;
import cn.telvefen.thirdapp.util.IdUtil;

import com.galtator.greendao.gen.MediafileDao;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GitDetailActivity extends AppCompatActivity {

    private TextView nameText;
    private TextView descText;
    private TextView timeText;

    private List<ImageView> photoViews;
    private ImageView photoView1;
    private ImageView photoView2;
    private ImageView photoView3;

    private LinearLayout shareLayout;

    /**
     * File handed to the camera through EXTRA_OUTPUT. onActivityResult reads it to build the
     * MediaFile record.
     */
    private File pendingPhoto;
    /**
     * The three request codes tell onActivityResult whether a result came from the camera, the
     * album or the photo viewer.
     */
    private final int cameraRequestCode = 10;
    private final int albumRequestCode = 11;
    private final int deleteRequestCode = 12;

    private CommonApplication app;
    private MediafileDao mediaDao;
    private ArchiveInfo subTask;

    private Git gitVo;
    /**
     * Entry i is displayed in photoViews.get(i), so list positions double as slot positions and as
     * the position sent to the viewer.
     */
    private List<MediaFile> mediaFiles;
    /**
     * The empty defaults are replaced in loadData by intent extras, which become null when an
     * extra is absent.
     */
    private String inspectionGuid = "";
    private String scenseAddress = "";

    public GitDetailActivity() {

    }

    /**
     * The viewer is opened with deleteRequestCode, and the position passed here is what it returns
     * for removal in onActivityResult.
     */
    private View.OnClickListener createPhotoClickListener(final File file, final int position, final MediaFile mediaFile) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GitDetailActivity.this, PhotoViewerActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("type", 15);
                intent.putExtra("mediaFile", mediaFile);
                intent.putExtra("deletable", true);
                intent.putExtra("file", file);
                startActivityForResult(intent, deleteRequestCode);
            }
        };
    }

    /**
     * Returns null, with a toast, when subTask is missing. Calendar.MONTH is zero-based, hence the
     * +1: a timestamp on March 5 yields the folders "3月" and "3月5日" under the year folder. mkdirs
     * creates the whole folder chain, and its result is not checked.
     */
    private File createPhotoFile() {
        File photoFile = null;
        if (subTask != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(subTask.getTimestampZ());
            String relativePath = "TelveFen/Photo/"
                    + subTask.getTextM() + "/"
                    + calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + "/"
                    + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DATE) + "日" + "/"
                    + subTask.getTextP() + "/"
                    + "技防措施" + "/";
            // The value from IdUtil.generateRandom(4) is added to the name so repeated photos of
            // the same Git record get different file names.
            String fileName = gitVo.getName() + " " + IdUtil.generateRandom(4) + ".jpg";
            photoFile = new File(Environment.getExternalStorageDirectory(), relativePath + fileName);
            photoFile.getParentFile().mkdirs();
        } else
            Toast.makeText(app, "无subtask", Toast.LENGTH_SHORT).show();
        return photoFile;
    }

    /**
     * The picked image comes back as a content Uri in onActivityResult, which resolves it to a
     * file path.
     */
    public void pickFromAlbum(int requestCode) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    public void takePhoto(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app can handle image capture, nothing happens and no message is shown.
        if (intent.resolveActivity(getPackageManager()) != null) {
            File photoFile = createPhotoFile();
            if (photoFile != null) {
                Uri photoUri;
                if (Build.VERSION.SDK_INT >= 24)
                    photoUri = FileProvider.getUriForFile(this, "cn.telvefen.thirdapp.fileProvider", photoFile);
                else
                    photoUri = Uri.fromFile(photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // Set before launching the camera, because the result callback has no other way to
                // know the target file.
                pendingPhoto = photoFile;
                startActivityForResult(intent, requestCode);
            } else {
                Toast.makeText(app, "错误，获取subtask失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public View.OnClickListener createAddPhotoListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String[] items = {"拍照", "从相册选取"};
                final AlertDialog.Builder builder = new AlertDialog.Builder(GitDetailActivity.this);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the camera item and index 1 is the album item, in the order
                        // of items.
                        if (which == 0)
                            takePhoto(cameraRequestCode);
                        else if (which == 1)
                            pickFromAlbum(albumRequestCode);
                    }
                });
                builder.show();
            }
        };
    }

    /**
     * Requires a non-null subTask and gitVo. The directory is stored relative to the external
     * storage root: with root /storage/emulated/0 and parent /storage/emulated/0/TelveFen/Photo/a,
     * it becomes "TelveFen/Photo/a/". getPhotoFile rebuilds the full path from that value.
     */
    private MediaFile createMediaFile(File file) {
        MediaFile mediaFile = new MediaFile();
        mediaFile.setGuid(IdUtil.generateUuid());
        mediaFile.setInspectionGuid(inspectionGuid);
        mediaFile.setBusinessGuid(gitVo.getGuid());
        mediaFile.setAddress(scenseAddress);
        mediaFile.setFileType(1);
        mediaFile.setBusinessType("技防措施");
        mediaFile.setStatus(toByte(2));
        mediaFile.setDirectory(file.getParent().substring(Environment.getExternalStorageDirectory().getPath().length() + 1) + '/');
        mediaFile.setFileName(file.getName());
        mediaFile.setSaveTime(new Date());
        String dataTimeAddress = subTask.getTextJ() + "/" + subTask.getTextL() + "/" + DateFormats.dateFormat.format(subTask.getTimestampZ()) + "/" + subTask.getTextQ() + "/技防措施/";
        mediaFile.setRemotePath(dataTimeAddress);
        // loadData queries this exact remark, so photos added here reappear when the screen is
        // reopened.
        mediaFile.setRemark("未上传");
        return mediaFile;
    }

    /**
     * Inverse of the directory stored by createMediaFile: root plus directory plus file name.
     */
    private File getPhotoFile(MediaFile file) {
        return new File(Environment.getExternalStorageDirectory(), file.getDirectory() + file.getFileName());
    }

    /**
     * The nested finally blocks close the output and then the input, even when a read or write
     * throws. FileOutputStream truncates an existing target, and read returns -1 at end of file.
     */
    public static void copyFile(File sourceFile, File targetFile)
            throws IOException {
        InputStream in = new FileInputStream(sourceFile);
        try {
            OutputStream out = new FileOutputStream(targetFile);
            try {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        System.out.println("copy success");
    }

    /**
     * For each entry, a thumbnail is made when the local file exists, and otherwise the image is
     * fetched through ImageDownloader. A null or empty list skips straight to the refresh.
     */
    private void uploadPendingPhotos(List<MediaFile> fileList) {
        if (fileList == null || fileList.size() <= 0)   ;
        else {
            for (int i = 0; i < fileList.size(); i++) {
                MediaFile mediaFile = fileList.get(i);
                File localPhotofile = getPhotoFile(mediaFile);
                if (localPhotofile.exists())
                    new ThumbnailTask(localPhotofile, photoViews.get(i)).execute();
                else
                    new ImageDownloader(mediaFile, photoViews.get(i), this).startDownload();
            }
        }
        // false because the loop above has already started loading every image.
        refreshPhotoViews(false);
    }

    /**
     * With 1 photo: slot 0 shows the photo and opens the viewer, slot 1 becomes the add button,
     * and slot 2 is blank. With 3 photos there is no add button. With 0 photos, slot 0 is the add
     * button and slot 1 is blank.
     */
    private void refreshPhotoViews(boolean refreshImage) {
        if (mediaFiles.size() > 0)
            photoViews.get(mediaFiles.size() - 1).setImageResource(R.drawable.icon_add_photo_blank);
        for (int i = 0; i < mediaFiles.size(); i++) {
            if (refreshImage)
                new ThumbnailTask(getPhotoFile(mediaFiles.get(i)), photoViews.get(i)).execute();
            photoViews.get(i).setOnClickListener(createPhotoClickListener(getPhotoFile(mediaFiles.get(i)), i, mediaFiles.get(i)));
        }
        if(mediaFiles.size()<3) {
            ImageView addPhotoButton = photoViews.get(mediaFiles.size());
            addPhotoButton.setImageResource(R.drawable.icon_add_photo);
            addPhotoButton.setOnClickListener(createAddPhotoListener());
            if(mediaFiles.size()<2){
                photoViews.get(mediaFiles.size()+1).setImageResource(R.drawable.icon_add_photo_blank);
            }
        }
    }

    /**
     * Narrowing cast that keeps only the low 8 bits, so 2 stays 2.
     */
    public static byte toByte(int a) {
        return (byte) a;
    }

    private void initViews() {
        getSupportActionBar().setTitle("技防措施详情");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        nameText = (TextView) findViewById(R.id.tv_git_name);
        timeText = (TextView) findViewById(R.id.tv_git_time);
        descText = (TextView) findViewById(R.id.tv_git_des);
        photoView1 = (ImageView) findViewById(R.id.iv_git_photo1);
        photoView2 = (ImageView) findViewById(R.id.iv_git_photo2);
        photoView3 = (ImageView) findViewById(R.id.iv_git_photo3);
        shareLayout = (LinearLayout) findViewById(R.id.ll_share_all_git);
        shareLayout.setVisibility(View.GONE);
    }

    /**
     * When gitVo or subTask is missing, only a toast is shown, and photoViews, mediaDao and
     * mediaFiles are left unset.
     */
    private void loadData() {
        Intent intent = getIntent();
        gitVo = (Git) intent.getSerializableExtra("gitlistVo");
        subTask = (ArchiveInfo) intent.getSerializableExtra("subTask");
        inspectionGuid = intent.getStringExtra("inspectionGuid");
        scenseAddress = intent.getStringExtra("scenseAddress");
        if (gitVo == null || subTask == null)
            Toast.makeText(this, "获取数据失败", Toast.LENGTH_SHORT).show();
        else {
            nameText.setText(gitVo.getName());
            descText.setText(gitVo.getDesc());
            timeText.setText(DateFormats.chineseDateTimeFormat.format(gitVo.getTime()));
            photoViews = new ArrayList<>();
            photoViews.add(photoView1);
            photoViews.add(photoView2);
            photoViews.add(photoView3);
            mediaDao = app.getDatabase().getMediafileDao();
            mediaFiles = new ArrayList<>();
            mediaFiles.addAll(gitVo.getMediaFiles());
            mediaFiles.addAll(mediaDao.queryBuilder().where(MediafileDao.Properties.businessGuid.eq(gitVo.getGuid()))
                    .where(MediafileDao.Properties.remark.eq("未上传")).list());
            uploadPendingPhotos(mediaFiles);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relies on pendingPhoto having been set in takePhoto or restored in onCreate.
        if (requestCode == cameraRequestCode && resultCode == RESULT_OK) {
            MediaFile mediaFile = createMediaFile(pendingPhoto);
            mediaFiles.add(mediaFile);
            mediaDao.insert(mediaFile);
            refreshPhotoViews(true);
        } else if (requestCode == albumRequestCode && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            File file;
            String[] dataFild = {MediaStore.Images.Media.DATA};
            // Resolves the picked Uri to a file path through the DATA column. If the query returns
            // no cursor, the Uri's own path is used instead.
            Cursor cursor = getContentResolver().query(uri, dataFild, null, null, null);
            String path = null;
            if (cursor != null) {
                if (cursor.moveToFirst())
                    path = cursor.getString(cursor.getColumnIndex(dataFild[0]));
                cursor.close();
            } else {
                path = uri.getPath();
            }
            if (path == null) {
                Toast.makeText(this, "获取图片失败", Toast.LENGTH_SHORT).show();
                return;
            }
            file = new File(path);
            // The picked image is copied into this screen's photo folder, so the new record's
            // directory lies under the external storage root like camera photos do.
            File photoFile = createPhotoFile();
            try {
                copyFile(file, photoFile);
                MediaFile mediaFile = createMediaFile(photoFile);
                mediaFiles.add(mediaFile);
                mediaDao.insert(mediaFile);
                refreshPhotoViews(true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == deleteRequestCode && resultCode == RESULT_OK && data != null) {
            // -1 is the default when the viewer returns no position. Only the in-memory list is
            // changed here; the database row is not touched.
            int position = data.getIntExtra("position", -1);
            if (position <= -1) return;
            mediaFiles.remove(position);
            refreshPhotoViews(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before loadData, so a camera result that arrives after recreation can still
        // find the target file.
        if (savedInstanceState != null)
            pendingPhoto = (File) savedInstanceState.getSerializable("pendingPhoto");
        setContentView(R.layout.activity_git_detail);
        app = (CommonApplication) getApplication();
        // initViews must run first, because loadData writes into the views it looks up.
        initViews();
        loadData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("pendingPhoto", pendingPhoto);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow in the action bar closes the screen.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
