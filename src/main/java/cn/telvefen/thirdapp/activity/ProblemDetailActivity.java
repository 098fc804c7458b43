/*
 * Shows one problem record from the intent: its text, status, map markers and up to three problem
 * photos and three change (or recheck) photos. It lets the user add photos by camera or gallery,
 * edit change and recheck fields through dialogs, and share the text and photos. onCreate reads
 * the record, subtask and page type, then calls bindViews, initDao, initMap and initData in that
 * order, because each step uses what the one before set up. The record and the `modified` flag are
 * shared by the dialogs and onActivityResult. handleBack reads `modified` and, if it is set, posts
 * the record to the server before closing. Request codes link each startActivityForResult call to
 * its branch in onActivityResult, and pendingPhotoFile carries the camera's target file across
 * that round trip.
 */
package cn.telvefen.thirdapp.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.ResponseBody;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.model.ArchiveInfo;
import cn.telvefen.thirdapp.model.MediaFile;
import cn.telvefen.thirdapp.model.entity.ProductItem;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.image.ImageDownloader;
import cn.telvefen.thirdapp.image.ThumbnailTask;
import cn.telvefen.thirdapp.util.DateFormats;
import cn.telvefen.thirdapp.util.IdUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.galtator.greendao.gen.MediafileDao;

import retrofit2.http.POST;
import retrofit2.Callback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ProblemDetailActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Retrofit endpoint that POSTs the record as the request body to the relative path
     * "problemlist/". The body is serialized by whatever converter the Retrofit instance was built
     * with. Both service fields are created from this interface, and the save calls shown here go
     * through problemService.
     */
    interface ProblemService {
        @POST("problemlist/")
        retrofit2.Call<ResponseBody> saveProblem(@retrofit2.http.Body ProductItem problem);
    }

    private CommonApplication app;
    private Intent intent;
    /**
     * Page mode from the "type" extra. The shown code handles only 100, 101 and 102: 101 allows
     * marking a change, 102 allows marking a recheck, and 100 shows neither switch.
     */
    private int pageType;

    private TextView problemNameView;
    private TextView problemLocationView;
    private TextView problemChangeView;
    private TextView problemRecheckView;
    private TextView problemTimeView;
    private ImageView problemPhoto1;
    private ImageView problemPhoto2;
    private ImageView problemPhoto3;
    private ImageView changePhoto1;
    private ImageView changePhoto2;
    private ImageView changePhoto3;
    private LinearLayout changeLayout;
    private Switch changeSwitch;
    private TextView editChangeTypeView;
    private TextView editChangeResultView;
    private TextView editChangeAdviseView;
    private TextView changeTypeView;
    private TextView changeResultView;
    private TextView changeAdviseView;
    private LinearLayout recheckLayout;
    private Switch recheckSwitch;
    private TextView recheckResultView;
    private TextView editRecheckResultView;
    private TextView recheckDescView;
    private TextView editRecheckDescView;
    private LinearLayout shareChangeLayout;
    private LinearLayout changeAdviseReadLayout;
    private TextView changeAdviseReadView;

    private MediafileDao mediafileDao;
    /**
     * Index-aligned with problemPhotoViews, so entry i is drawn in view i. changeMediaList pairs
     * with changePhotoViews the same way.
     */
    private List<MediaFile> problemMediaList;
    private List<MediaFile> changeMediaList;
    private List<MediaFile> mediaList;
    private ProblemService otherService;
    private ProblemService problemService;

    private Button testButton;

    /**
     * Three fixed slots per kind, filled in bindViews. The slot at index list.size() is the
     * add-photo slot while fewer than three photos exist.
     */
    private List<ImageView> problemPhotoViews;
    private List<ImageView> changePhotoViews;

    private TextureMapView mapView;
    private AMap map;

    /**
     * Record loaded from the "problemlistVo" extra. The dialogs and photo results change its
     * fields in place, and handleBack sends it as it stands.
     */
    private ProductItem problemInfo;
    /**
     * Needed to build photo paths and owner names. The file-creating methods return null when it
     * is missing.
     */
    private ArchiveInfo subTask;
    /**
     * Target file handed to the camera. It is read back in onActivityResult because the capture
     * result carries no path, and it is saved in the instance state so it survives recreation of
     * the activity while the camera is open.
     */
    private File pendingPhotoFile;
    /**
     * The two add codes only tell createAddPhotoClickListener which kind of photo to add. The
     * capture, pick and detail codes are the ones passed to startActivityForResult and matched in
     * onActivityResult.
     */
    private final int addProblemPhotoCode = 11;
    private final int addChangePhotoCode = 12;
    private final int captureProblemPhotoCode = 13;
    private final int captureChangePhotoCode = 14;
    private final int pickProblemPhotoCode = 15;
    private final int pickChangePhotoCode = 16;
    private final int problemPhotoDetailCode = 17;
    private final int changePhotoDetailCode = 18;
    private int selectedIndex = 0;
    private MediaFile currentMedia;
    /**
     * From the "editable" extra, default false. It decides whether empty slots offer adding,
     * whether the photo viewer may delete, and whether the change edit buttons show.
     */
    private boolean editable = false;
    /**
     * Set by any confirmed edit or change photo. handleBack saves only when it is true, and
     * unchecking either switch resets it to false.
     */
    private boolean modified = false;

    private Uri getPhotoUri (MediaFile mediaFile) {
        Uri uri = Uri.EMPTY;

        File file = getLocalFile(mediaFile);
        uri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        return uri;
    }

    /**
     * The viewer gets the slot position, the deletable flag and both the record and its file. Its
     * result comes back under the same request code, which tells onActivityResult which list to
     * remove from.
     */
    private View.OnClickListener createPhotoClickListener (final File file, final int position, final MediaFile mediaFile, final int requestCode) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProblemDetailActivity.this, PhotoViewerActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("deletable", editable);
                intent.putExtra("mediaFile", mediaFile);
                intent.putExtra("file", file);

                // Only the two detail codes start the viewer. A listener built with any other code
                // does nothing on click.
                if (requestCode == problemPhotoDetailCode) {
                    intent.putExtra("type", problemPhotoDetailCode);
                    startActivityForResult(intent, requestCode);
                } else if (requestCode == changePhotoDetailCode) {
                    intent.putExtra("type", changePhotoDetailCode);
                    startActivityForResult(intent, requestCode);
                }
            }
        };
    }

    /**
     * Builds a new local photo record for a file under external storage. problemInfo and subTask
     * must be non-null. The caller inserts the record into the database, and this method does not.
     */
    private MediaFile createMediaFile (File file, boolean isChange) {
        MediaFile mediaFile = new MediaFile();
        mediaFile.setUuid(IdUtil.generateUuid());
        // Title, description, latitude, longitude and address are copied from the record's brand,
        // sku, price, weight and color getters, in that order.
        mediaFile.setTitle(problemInfo.getBrand());
        mediaFile.setDescription(problemInfo.getSku());
        mediaFile.setLatitude(problemInfo.getPrice());
        mediaFile.setLongitude(problemInfo.getWeight());
        mediaFile.setAddress(problemInfo.getColor());
        mediaFile.setMediaType(1);
        mediaFile.setThumbnail("问题");
        mediaFile.setStatus(toByte(1));

        // getLocalFile rebuilds the path as the external storage directory plus directory plus
        // file name, so the dropped characters are exactly the storage root and its trailing
        // separator: the parent "<root>/TelveFen/Photo/x" is stored as "TelveFen/Photo/x/".
        mediaFile.setDirectory(file.getParent().substring(Environment.getExternalStorageDirectory().getPath().length() + 1) + "/");
        mediaFile.setFileName(file.getName());
        mediaFile.setCreatedAt(new Date());
        // The uploaded flag holds whether this is a change photo. uploadPhotos reads it to sort
        // records into the change list or the problem list.
        mediaFile.setUploaded(isChange);

        // Joins the subtask's owner folder, sub folder, formatted plan date and leaf folder with
        // "/", and ends with a trailing "/".
        String ownerName = subTask.getOwnerFolder() + "/" + subTask.getOwnerSubFolder() + "/" +
                DateFormats.dateFormat.format(subTask.getPlanDate()) + "/" + subTask.getOwnerLeafFolder() + "/";
        mediaFile.setOwnerName(ownerName);

        // This checksum string is the same marker initData filters on with the remark property
        // when it loads local photos not yet sent.
        mediaFile.setChecksum("未上传");

        return mediaFile;
    }

    /**
     * The map view must receive the saved state in onCreate before getMap, and initData adds
     * markers to `map`, so this runs before initData.
     */
    private void initMap (Bundle bundle) {
        mapView.onCreate(bundle);
        map = mapView.getMap();
    }

    /**
     * Copies f1 into f2 through a 1 KB buffer, creating or truncating f2. A missing source throws
     * FileNotFoundException before anything is written.
     */
    public static void copyFile(File f1, File f2) throws IOException{
        int length = 1024;
//      FileInputStream 用于读取文件
        FileInputStream in = new FileInputStream(f1);
        FileOutputStream out = null;
        try {
//      FileOutputStream 用于写入文件
            out = new FileOutputStream(f2);
//      利用byte数组作为中转
            byte[] buffer = new byte[length];
//      循环读取文件
            while (true) {
//          一开始，把文件读到buffer中，同时记录文件长度，以判断文件是否读完
                int ins = in.read(buffer);
//          文件读完后，返回 ‘-1’
                if(ins == -1) {
                    in.close();
                    out.close();
                    System.out.println("copy success");
                    return;
                } else {
                    out.write(buffer,0,ins);
                }
            }
        } finally {
            // The nested finally closes `in` even if closing `out` throws. If opening `out` fails,
            // `out` is still null and only `in` is closed.
            try {
                if (out != null) {
                    out.close();
                }
            } finally {
                in.close();
            }
        }
    }

    /**
     * Sorts the given records into the change and problem lists and starts a thumbnail load for
     * each. A local file is decoded from disk, and otherwise the image is downloaded into the
     * slot. It then rebinds the slot listeners without reloading from disk.
     */
    private void uploadPhotos (List<MediaFile> mediaFiles) {
        if (mediaFiles != null && mediaFiles.size() > 0) {
            for (MediaFile mediaFile : mediaFiles) {
                currentMedia = mediaFile;
                // A true uploaded flag marks a change photo, as set by createMediaFile.
                if (mediaFile.getUploaded()) { // 如果是整改
                    File file = getLocalFile(mediaFile);
                    if (file.exists()) {
                        // The slot index is the list size before the add, so records fill slots 0,
                        // 1, 2 in order. Each kind has only three views, so at most three of each
                        // kind can be shown.
                        ThumbnailTask thumbnailTask = new ThumbnailTask(file, changePhotoViews.get(changeMediaList.size()));
                        thumbnailTask.execute();
                    } else {
                        ImageDownloader imageDownloader = new ImageDownloader(mediaFile, changePhotoViews.get(changeMediaList.size()), ProblemDetailActivity.this);
                        imageDownloader.startDownload();
                    }
                    changeMediaList.add(mediaFile);

                } else { // 如果不是整改
                    File file = getLocalFile(mediaFile);
                    if (file.exists()) {
                        ThumbnailTask thumbnailTask = new ThumbnailTask(file, problemPhotoViews.get(problemMediaList.size()));
                        thumbnailTask.execute();
                    } else {
                        ImageDownloader imageDownloader = new ImageDownloader(mediaFile, problemPhotoViews.get(problemMediaList.size()), ProblemDetailActivity.this);
                        imageDownloader.startDownload();
                    }
                    problemMediaList.add(mediaFile);
                }
            }
        }
        // Called with false because the loads started above already set each image.
        refreshPhotoViews(false);
    }

    /**
     * Rebinds viewer listeners for every filled slot, and with getFromDisk also reloads each
     * thumbnail from its local file. It then turns the first free slot of each kind into an add
     * button when editable, or a blank image otherwise. Example: two problem photos and editable
     * means slots 0 and 1 open the viewer and slot 2 adds a photo.
     */
    private void refreshPhotoViews (boolean getFromDisk) {
        for (int i = 0; i < problemMediaList.size(); i++) {
            if (getFromDisk) {
                ThumbnailTask t = new ThumbnailTask(getLocalFile(problemMediaList.get(i)), problemPhotoViews.get(i));
                t.execute();
            }
            // Position i is passed to the viewer and returned on deletion as the index to remove
            // from this list.
            problemPhotoViews.get(i).setOnClickListener(createPhotoClickListener(getLocalFile(problemMediaList.get(i)), i, problemMediaList.get(i), problemPhotoDetailCode));
        }

        for (int i = 0; i < changeMediaList.size(); i++) {
            if (getFromDisk) {
                ThumbnailTask t = new ThumbnailTask(getLocalFile(changeMediaList.get(i)), changePhotoViews.get(i));
                t.execute();
            }
            changePhotoViews.get(i).setOnClickListener(createPhotoClickListener(getLocalFile(changeMediaList.get(i)), i, changeMediaList.get(i), changePhotoDetailCode));
        }

        // With three photos there is no free slot, so no add button is shown.
        if (problemMediaList.size() < 3) { // 问题图片小于3则可以新增
            if (editable) {
                problemPhotoViews.get(problemMediaList.size()).setImageResource(R.drawable.icon_add_photo);
                problemPhotoViews.get(problemMediaList.size()).setOnClickListener(createAddPhotoClickListener(addProblemPhotoCode));
            } else {
                problemPhotoViews.get(problemMediaList.size()).setImageResource(R.drawable.icon_add_photo_blank);
            }
        }

        if (changeMediaList.size() < 3) { // 整改图片小于3则可以新增
            if (editable) {
                changePhotoViews.get(changeMediaList.size()).setImageResource(R.drawable.icon_add_photo);
                changePhotoViews.get(changeMediaList.size()).setOnClickListener(createAddPhotoClickListener(addChangePhotoCode));
            } else {
                changePhotoViews.get(changeMediaList.size()).setImageResource(R.drawable.icon_add_photo_blank);
            }
        }
    }

    /**
     * Builds the listener for both share buttons. false shares problem photos, and true shares
     * change photos and adds a change suffix to the text.
     */
    private View.OnClickListener createShareClickListener (final boolean share2Recheck) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                String problemName = "工地名称：" + problemInfo.getModel() +
                        "\n建筑地址：" + problemInfo.getColor() + "\n问题描述：" + problemInfo.getOrigin();

                ClipData clipData;
                if (share2Recheck) {
                    problemName += " 整改";
                }
                // The text goes to the clipboard before the photo check, so it is copied even when
                // there are no photos to share.
                clipData = ClipData.newPlainText("problemName", problemName);
                cmb.setPrimaryClip(clipData);
                Toast.makeText(app, "已复制问题到剪贴板", Toast.LENGTH_SHORT).show();

                ArrayList<Uri> imageUris = new ArrayList<>();

                // An empty or null list shows a toast and returns before any share intent is
                // built.
                if (share2Recheck) {
                    if (changeMediaList != null && changeMediaList.size() > 0) {
                        for (MediaFile mediaFile : changeMediaList) {
                            Uri uri = getPhotoUri(mediaFile);
                            imageUris.add(uri);
                        }
                    } else {
                        Toast.makeText(app, "无图片分享", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    if (problemMediaList != null && problemMediaList.size() > 0) {
                        for (MediaFile mediaFile : problemMediaList) {
                            Uri uri = getPhotoUri(mediaFile);
                            imageUris.add(uri);
                        }
                    } else {
                        Toast.makeText(app, "无图片分享", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Share Intent
                Intent shareIntent = new Intent();
                // Sends all URIs in one multiple-item intent, through a chooser so the user picks
                // the target app.
                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                shareIntent.setType("image/*");
                startActivity(Intent.createChooser(shareIntent, "分享多张图片"));
            }
        };
    }


    /**
     * Resolves a record to external storage root + directory + file name. This relies on the
     * directory ending in "/", as createMediaFile stores it.
     */
    private File getLocalFile (MediaFile mediaFile) {
        return new File(Environment.getExternalStorageDirectory(), mediaFile.getDirectory() + mediaFile.getFileName());
    }

    /**
     * 把int转换为byte类型
     */
    public static byte toByte(int x) {
        return (byte) x;
    }

    /**
     * Looks up every view, groups the photo slots into lists, and wires the edit, share and switch
     * listeners. It must run after pageType is read and before initData.
     */
    private void bindViews () {
        problemNameView = (TextView) findViewById(R.id.tv_problem_name);
        problemLocationView = (TextView) findViewById(R.id.tv_problem_location);
        problemChangeView = (TextView) findViewById(R.id.tv_problem_change);
        problemRecheckView = (TextView) findViewById(R.id.tv_problem_recheck);
        problemTimeView = (TextView) findViewById(R.id.tv_problem_time);
        problemPhoto1 = (ImageView) findViewById(R.id.iv_problem_photo1);
        problemPhoto2 = (ImageView) findViewById(R.id.iv_problem_photo2);
        problemPhoto3 = (ImageView) findViewById(R.id.iv_problem_photo3);

        // Pages 100 and 101 take the second photo row and its share button from the change
        // section, and 102 takes them from the recheck section. For any other pageType these
        // fields stay null when shareChangeLayout's listener is set below.
        if (pageType == 100 || pageType == 101) {
            changePhoto1 = (ImageView) findViewById(R.id.iv_problem_change_photo1);
            changePhoto2 = (ImageView) findViewById(R.id.iv_problem_change_photo2);
            changePhoto3 = (ImageView) findViewById(R.id.iv_problem_change_photo3);
            shareChangeLayout = (LinearLayout) findViewById(R.id.ll_share_all_change);
        } else if (pageType == 102) {
            changePhoto1 = (ImageView) findViewById(R.id.iv_recheck_photo1);
            changePhoto2 = (ImageView) findViewById(R.id.iv_recheck_photo2);
            changePhoto3 = (ImageView) findViewById(R.id.iv_recheck_photo3);
            shareChangeLayout = (LinearLayout) findViewById(R.id.ll_share_all_recheck);
        }

        mapView = (TextureMapView) findViewById(R.id.tmv_main);
        LinearLayout shareProblemLayout = (LinearLayout) findViewById(R.id.ll_share_all_problem);


        changeAdviseReadLayout = (LinearLayout) findViewById(R.id.ll_change_advise_read);
        changeAdviseReadView = (TextView) findViewById(R.id.tv_change_advise_read);
        changeLayout = (LinearLayout) findViewById(R.id.ll_change);
        changeSwitch = (Switch) findViewById(R.id.sw_change);
        editChangeTypeView = (TextView) findViewById(R.id.tv_edit_change_type);
        editChangeResultView = (TextView) findViewById(R.id.tv_edit_change_result);
        editChangeAdviseView = (TextView) findViewById(R.id.tv_edit_change_advise);
        changeTypeView = (TextView) findViewById(R.id.tv_change_type);
        changeResultView = (TextView) findViewById(R.id.tv_change_result);
        changeAdviseView = (TextView) findViewById(R.id.tv_change_advise);
        recheckSwitch = (Switch) findViewById(R.id.sw_recheck);
        recheckLayout = (LinearLayout) findViewById(R.id.ll_recheck);
        recheckResultView = (TextView) findViewById(R.id.tv_recheck_result);
        recheckDescView = (TextView) findViewById(R.id.tv_recheck_des);
        editRecheckResultView = (TextView) findViewById(R.id.tv_edit_recheck_result);
        editRecheckDescView = (TextView) findViewById(R.id.tv_edit_recheck_des);

        testButton = (Button) findViewById(R.id.btn_test);

        // List order fixes the slot index: photo1 is index 0 and photo3 is index 2.
        problemPhotoViews = new ArrayList<>();
        problemPhotoViews.add(problemPhoto1);
        problemPhotoViews.add(problemPhoto2);
        problemPhotoViews.add(problemPhoto3);

        changePhotoViews = new ArrayList<>();
        changePhotoViews.add(changePhoto1);
        changePhotoViews.add(changePhoto2);
        changePhotoViews.add(changePhoto3);

        editChangeTypeView.setOnClickListener(this);
        editChangeResultView.setOnClickListener(this);
        editChangeAdviseView.setOnClickListener(this);

        editRecheckResultView.setOnClickListener(this);
        editRecheckDescView.setOnClickListener(this);

        // The button is hidden, so its listener only runs if something makes the button visible.
        testButton.setVisibility(View.GONE);
        testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Marks the record as both changed and rechecked before posting it.
                problemInfo.setRecommended(true);
                problemInfo.setOnSale(true);

                retrofit2.Call<ResponseBody> call = problemService.saveProblem(problemInfo);
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                        if (response.body() != null || response.errorBody() != null) {
                            Toast.makeText(app, "", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {

                        Toast.makeText(app, "", Toast.LENGTH_SHORT).show();

                    }
                });
            }
        });

        shareProblemLayout.setOnClickListener(createShareClickListener(false));
        shareChangeLayout.setOnClickListener(createShareClickListener(true));

        // Checking marks the record edited, shows the change fields and fills them. Unchecking
        // clears the record's recommended flag and hides the fields.
        changeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    modified = true;
                    changeLayout.setVisibility(View.VISIBLE);
                    fillChangeInfo();
                } else {
                    // This resets `modified` even if dialogs confirmed edits earlier, so
                    // handleBack then closes without saving.
                    modified = false;
                    problemInfo.setRecommended(false);
                    changeLayout.setVisibility(View.GONE);
                }
            }
        });

        // Unlike the change switch, unchecking here leaves the record's onSale flag as it is.
        recheckSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    modified = true;
                    recheckLayout.setVisibility(View.VISIBLE);
                    fillRecheckInfo();
                } else {
                    modified = false;
                    recheckLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Change type, result and advice come from the record's description, image and thumbnail
     * fields. A null field shows a placeholder text.
     */
    private void fillChangeInfo () {
        changeAdviseReadLayout.setVisibility(View.GONE);
        changeTypeView.setText(problemInfo.getDescription() != null? problemInfo.getDescription(): "待填写");
        changeResultView.setText(problemInfo.getImage() != null? problemInfo.getImage(): "待填写");
        changeAdviseView.setText(problemInfo.getThumbnail() != null? problemInfo.getThumbnail(): "待填写");
    }

    /**
     * Recheck result and description come from the record's unit and spec fields, with the same
     * placeholder for null.
     */
    private void fillRecheckInfo () {
        recheckResultView.setText(problemInfo.getUnit() != null? problemInfo.getUnit(): "待填写");
        recheckDescView.setText(problemInfo.getSpec() != null? problemInfo.getSpec(): "待填写");
    }

    private void initDao () {
        mediafileDao = app.getDatabase().getMediafileDao();
    }

    /**
     * Reads the editable flag, sets switch visibility for the page mode, and shows the record's
     * status. It also loads photos and places two map markers. Needs bindViews, initDao and
     * initMap to have run first, and skips everything record-related when the record is null.
     */
    private void initData () {
        problemMediaList = new ArrayList<>();
        changeMediaList = new ArrayList<>();
        otherService = app.getImageRetrofit().create(ProblemService.class);
        problemService = app.getApiRetrofit().create(ProblemService.class);

        // Only the three change edit buttons are toggled here. The recheck edit buttons keep their
        // layout visibility.
        editable = intent.getBooleanExtra("editable", false);

        if (editable) {
            editChangeAdviseView.setVisibility(View.VISIBLE);
            editChangeResultView.setVisibility(View.VISIBLE);
            editChangeTypeView.setVisibility(View.VISIBLE);
        } else {
            editChangeAdviseView.setVisibility(View.GONE);
            editChangeResultView.setVisibility(View.GONE);
            editChangeTypeView.setVisibility(View.GONE);
        }

        if (problemInfo != null) {
            problemNameView.setText(problemInfo.getOrigin());
            problemLocationView.setText(problemInfo.getBarcode());
            problemTimeView.setText(DateFormats.chineseDateTimeFormat.format(problemInfo.getManufactureDate()));

            // This sets switch visibility from the page mode first. The status checks below can
            // then hide a switch again once that step is already done.
            if (pageType ==100) {
                changeSwitch.setVisibility(View.GONE);
                recheckSwitch.setVisibility(View.GONE);
            } else if (pageType == 101) {
                changeSwitch.setVisibility(View.VISIBLE);
                recheckSwitch.setVisibility(View.GONE);
                changeAdviseReadLayout.setVisibility(View.GONE);
            } else if (pageType == 102) {
                changeSwitch.setVisibility(View.GONE);
                recheckSwitch.setVisibility(View.VISIBLE);
            }

            // A recommended record shows its change fields read-only and hides the change switch,
            // whatever the page mode.
            if (problemInfo.getRecommended()) {
                problemChangeView.setText("已整改");
                changeLayout.setVisibility(View.VISIBLE);
                fillChangeInfo();
                changeSwitch.setVisibility(View.GONE);
            } else {
                problemChangeView.setText("未整改");
                changeLayout.setVisibility(View.GONE);
            }
            changeAdviseReadView.setText(problemInfo.getThumbnail() != null? problemInfo.getThumbnail(): "暂无建议");

            // An onSale record shows its recheck fields and hides the recheck switch.
            if (problemInfo.getOnSale()) {
                problemRecheckView.setText("已复核");
                recheckLayout.setVisibility(View.VISIBLE);
                recheckSwitch.setVisibility(View.GONE);
                fillRecheckInfo();
            } else {
                problemRecheckView.setText("未复核");
                recheckLayout.setVisibility(View.GONE);
            }

            // Photos are the record's pictures list plus local database records whose businessGuid
            // equals the record's sku and whose remark holds the not-sent marker. addAll appends
            // to the list the record returned.
            mediaList = new ArrayList<>();
            mediaList = problemInfo.getPictures();

            List<MediaFile> unUploadedMediaFileList = mediafileDao.queryBuilder()
                    .where(MediafileDao.Properties.businessGuid.eq(problemInfo.getSku()))
                    .where(MediafileDao.Properties.remark.eq("未上传")).list();
            mediaList.addAll(unUploadedMediaFileList);
            // The combined list is split into the two photo rows and drawn.
            uploadPhotos(mediaList);

            MarkerOptions markerOptions = new MarkerOptions();
            // The marker's latitude is the record's weight and its longitude is the record's
            // price.
            LatLng latLng = new LatLng(problemInfo.getWeight(), problemInfo.getPrice());
            Bitmap bd = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.icon_mark_red);
            Matrix matrix = new Matrix();
            // Scales the red marker icon to 28% of its decoded size on both axes before using it.
            matrix.setScale(0.28f, 0.28f);
            Bitmap bitmap = Bitmap.createBitmap(bd, 0, 0, bd.getWidth(), bd.getHeight(), matrix, true);
            markerOptions.icon(com.amap.api.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap));
            markerOptions.position(latLng);
            map.addMarker(markerOptions).setInfoWindowEnable(false);

            // 缩放地图到指定的经纬度，并设置级别
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));

            // The second marker comes from the "scenseLat" and "scenseLng" extras. A missing extra
            // defaults to 0, which puts the marker at latitude 0, longitude 0.
            double sceneLat = intent.getDoubleExtra("scenseLat", 0);
            double sceneLng = intent.getDoubleExtra("scenseLng", 0);

            MarkerOptions markerOptions2 = new MarkerOptions();
            LatLng latLng2 = new LatLng(sceneLat, sceneLng);
            markerOptions2.position(latLng2);
            map.addMarker(markerOptions2);
        }
    }

    /**
     * Single-choice dialog for the change type. Only confirming with an option chosen writes it to
     * the view and to the record's description.
     */
    private void showChangeTypeDialog () {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("整改类别");
        // A one-element array so the inner listeners can update the choice. -1 means nothing has
        // been chosen yet.
        final int[] selected = {-1};
        final String[] items = new String[]{"现场整改", "承诺整改"};

        builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selected[0] = which;
            }
        });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 未选择任何项时不做修改
                if (selected[0] < 0) {
                    return;
                }
                modified = true;
                changeTypeView.setText(items[selected[0]]);
                problemInfo.setDescription(items[selected[0]]);
            }
        });

        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Text dialog for the change result, pre-filled from the record's image field. Confirming with
     * text stores it in that field and the view.
     */
    private void showChangeResultDialog () {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("整改效果");

        final EditText input = new EditText(this);

        builder.setView(input);
        if (problemInfo.getImage() != null) {
            input.setText(problemInfo.getImage());
        }

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Empty input only shows a toast. The positive button still closes the dialog, so
                // nothing is saved.
                if (input.getText().length() > 0) {
                    modified = true;
                    changeResultView.setText(input.getText().toString());
                    problemInfo.setImage(input.getText().toString());
                } else {
                    Toast.makeText(app, "请填写内容", Toast.LENGTH_SHORT).show();
                }
            }
        });

        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void showChangeAdviseDialog () {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("整改建议");

        Spinner spinner = new Spinner(this);
        List<String> list = new ArrayList<>();
        list.add("无");
        list.add("aaaaaaaa");

        spinner.setAdapter(new ArrayAdapter<String>(this, R.layout.item_spinner_drop_down, list));

        builder.setView(spinner);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Single-choice dialog with four recheck levels. A confirmed choice goes to the recheck result
     * view and the record's unit field.
     */
    private void showRecheckResultDialog () {

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("复核结论");

        final int[] selected = {-1};
        final String[] items = new String[]{"未整改", "部分整改", "大部分整改", "全部整改"};

        builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selected[0] = which;
            }
        });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 未选择任何项时不做修改
                if (selected[0] < 0) {
                    return;
                }
                modified = true;
                recheckResultView.setText(items[selected[0]]);
                problemInfo.setUnit(items[selected[0]]);
            }
        });

        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Text dialog for the recheck description, backed by the record's spec field. Empty input is
     * rejected with a toast, as in showChangeResultDialog.
     */
    private void showRecheckDescDialog () {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("复核描述");

        final EditText input = new EditText(this);

        builder.setView(input);
        if (problemInfo.getSpec() != null) {
            input.setText(problemInfo.getSpec());
        }

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (input.getText().length() > 0) {
                    modified = true;
                    recheckDescView.setText(input.getText().toString());
                    problemInfo.setSpec(input.getText().toString());
                } else {
                    Toast.makeText(app, "请填写内容", Toast.LENGTH_SHORT).show();
                }
            }
        });

        builder.setNegativeButton("取消", null);
        builder.show();

    }

    @Override
    public void onClick(View v) {
        // Routes the five edit views that bindViews registered with this activity to their
        // dialogs.
        switch (v.getId()) {
            case R.id.tv_edit_change_type:
                showChangeTypeDialog();
                break;
            case R.id.tv_edit_change_result:
                showChangeResultDialog();
                break;
            case R.id.tv_edit_change_advise:
                showChangeAdviseDialog();
                break;
            case R.id.tv_edit_recheck_result:
                showRecheckResultDialog();
                break;
            case R.id.tv_edit_recheck_des:
                showRecheckDescDialog();
                break;
        }
    }

    /**
     * Builds a unique file for a new change photo and creates its parent folders. It returns null
     * with a toast when there is no subtask.
     */
    private File createChangePhotoFile () {
        if (subTask != null) {
            Calendar nowTime = Calendar.getInstance();
            nowTime.setTime(subTask.getPlanDate());
            // The path is the photo root, the subtask's photo folder, a year-and-month folder, a
            // month-and-day folder, the scene folder, then the change subfolder. Calendar.MONTH
            // counts from 0, so month index 2 is written as 3. nowTime holds the subtask's plan
            // date, not the current time.
            String path = "TelveFen/Photo/" + subTask.getPhotoFolder() + "/" + nowTime.get(Calendar.YEAR) +
                    "年" + (nowTime.get(Calendar.MONTH) + 1) + "月/" + (nowTime.get(Calendar.MONTH) + 1) + "月" +
                    nowTime.get(Calendar.DAY_OF_MONTH) + "日/" + subTask.getSceneFolder() + "/" + "整改/";
            // The name joins the record's origin and barcode, a change marker, 4 random characters
            // and ".jpg". The random part keeps repeated photos of one record from colliding.
            String fileName = problemInfo.getOrigin() + " " + problemInfo.getBarcode() + " 整改 " + IdUtil.randomString(4) + ".jpg";
            File file = new File(Environment.getExternalStorageDirectory(), path + fileName);
            // The camera app and copyFile write straight to this path, so its folders must already
            // exist.
            file.getParentFile().mkdirs();
            return file;

        } else {
            Toast.makeText(app, "无subtassk", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    /**
     * Same layout as createChangePhotoFile, but with no change subfolder and no change marker in
     * the name.
     */
    private File createProblemPhotoFile () {
        if (subTask != null) {
            Calendar nowTime = Calendar.getInstance();
            nowTime.setTime(subTask.getPlanDate());
            String path = "TelveFen/Photo/" + subTask.getPhotoFolder() + "/" + nowTime.get(Calendar.YEAR) +
                    "年" + (nowTime.get(Calendar.MONTH) + 1) + "月/" + (nowTime.get(Calendar.MONTH) + 1) + "月" +
                    nowTime.get(Calendar.DAY_OF_MONTH) + "日/" + subTask.getSceneFolder() + "/";
            String fileName = problemInfo.getOrigin() + " " + problemInfo.getBarcode() + " " + IdUtil.randomString(4) + ".jpg";
            File file = new File(Environment.getExternalStorageDirectory(), path + fileName);
            file.getParentFile().mkdirs();
            return file;

        } else {
            Toast.makeText(app, "无subtask", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    /**
     * With unsaved edits the activity closes only when response.body() is non-null. In every other
     * case it stays open, so back can be pressed again to retry. Without edits it closes at once.
     */
    private void handleBack () {
        if (modified) {
            Toast.makeText(app, "正在保存，请稍后", Toast.LENGTH_SHORT).show();
            // Sends the record with every in-place edit made through the dialogs and photo
            // results.
            retrofit2.Call<ResponseBody> call = problemService.saveProblem(problemInfo);
            problemInfo.getMaterial();
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                    if (response.body() !=null) {
                        Toast.makeText(app, "提交成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else if (response.errorBody() != null) {
                        Toast.makeText(app, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(app, "网路连接出错", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Opens a camera-or-gallery chooser for the given add code. It maps the pair to one of the
     * four capture or pick request codes, and any other kind does nothing.
     */
    public View.OnClickListener createAddPhotoClickListener (final int kind) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] items = new String[]{"拍照", "从相册选取"};
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(ProblemDetailActivity.this);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int code = -1;

                        // Item 0 is the camera and item 1 is the gallery, matching the order of
                        // `items`.
                        if (which == 0) { //拍照
                            if (kind == addProblemPhotoCode) {
                                code = captureProblemPhotoCode;
                            } else if (kind == addChangePhotoCode) {
                                code = captureChangePhotoCode;
                            } else {
                                return;
                            }
                            startCamera(code);
                        } else if (which == 1) { //从相册选取
                            if (kind == addProblemPhotoCode) {
                                code = pickProblemPhotoCode;
                            } else if (kind == addChangePhotoCode) {
                                code = pickChangePhotoCode;
                            } else {
                                return;
                            }
                            startGalleryPick(code);
                        }
                    }
                });
                builder.show();
            }
        };
    }

    /**
     * Starts the camera with a pre-made output file, so the full-size image lands where this
     * screen expects it. Nothing happens when no app can take a picture.
     */
    public void startCamera (int code) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            if (code == captureProblemPhotoCode) {
                photoFile = createProblemPhotoFile();
            } else if (code == captureChangePhotoCode) {
                photoFile = createChangePhotoFile();
            }
            if (photoFile != null) {
                Uri photoURI;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoURI = FileProvider.getUriForFile(this, "cn.telvefen.thirdapp.fileProvider", photoFile);
                } else {
                    photoURI = Uri.fromFile(photoFile);
                }
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Stored before launching because the result intent does not report the file
                // written.
                pendingPhotoFile = photoFile;
                startActivityForResult(cameraIntent, code);
            } else {
                Toast.makeText(app, "错误，获取subtask失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Gallery picker for images. onActivityResult turns the returned URI into a file path and
     * copies that file into the app's own folders.
     */
    public void startGalleryPick (int code) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK); // ACTION_PICK
        intent.setType("image/*");    // 选择图片
        startActivityForResult(intent, code);
    }


    /**
     * Handles each request code. Capture and pick results add a record, insert it into the
     * database and redraw. Detail results remove the deleted index from the matching list. Any
     * result other than RESULT_OK is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == captureProblemPhotoCode) {
            if (resultCode == RESULT_OK) {
                MediaFile mediaFile = createMediaFile(pendingPhotoFile, false);

                problemMediaList.add(mediaFile);
                mediafileDao.insert(mediaFile);
                // The new slot is blanked first, and then refreshPhotoViews(true) loads its
                // thumbnail from disk. A problem photo alone does not set `modified`.
                problemPhotoViews.get(problemMediaList.size() - 1).setImageResource(R.drawable.icon_add_photo_blank);
                refreshPhotoViews(true);
            }
        } else if (requestCode == captureChangePhotoCode) {
            if (resultCode == RESULT_OK) {
                // A change photo counts as an edit, so leaving the page will post the record.
                modified = true;

                MediaFile mediaFile = createMediaFile(pendingPhotoFile, true);

                changeMediaList.add(mediaFile);
                changePhotoViews.get(changeMediaList.size() - 1).setImageResource(R.drawable.icon_add_photo_blank);
                mediafileDao.insert(mediaFile);

                // Page 101 marks the record changed through its recommended flag, and page 102
                // marks it rechecked through onSale. Each also hides its switch. Page 100 changes
                // no status.
                if (changeMediaList.size() > 0) {
                    if (pageType == 101) {
                        changeSwitch.setVisibility(View.GONE);
                        problemChangeView.setText("已整改");
                        problemInfo.setRecommended(true);
                    } else if (pageType == 102) {
                        recheckSwitch.setVisibility(View.GONE);
                        problemRecheckView.setText("已复核");
                        problemInfo.setOnSale(true);
                    }
                }
                refreshPhotoViews(true);
            }
        } else if (requestCode == pickProblemPhotoCode) {
            if (resultCode == RESULT_OK) {
                // Looks up the image's file path through the MediaStore data column of the picked
                // URI.
                Uri photoUri = data.getData();

                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(photoUri, filePathColumn, null, null, null);
                File source;
                if (cursor != null) {
                    String picturePath = null;
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        picturePath = cursor.getString(columnIndex);
                    }
                    // With no row or a null path, the URI's own path is used as the file path.
                    source = new File(picturePath != null ? picturePath : photoUri.getPath());
                    cursor.close();
                } else {
                    source = new File(photoUri.getPath());
                }

                // A null destination means there is no subtask, and createProblemPhotoFile has
                // already shown a toast.
                File destination = createProblemPhotoFile();
                if (destination == null) {
                    return;
                }
                try {
                    copyFile(source, destination);
                    MediaFile mediaFile = createMediaFile(destination, false);
                    problemMediaList.add(mediaFile);
                    problemPhotoViews.get(problemMediaList.size() - 1).setImageResource(R.drawable.icon_add_photo_blank);
                    mediafileDao.insert(mediaFile);
                    refreshPhotoViews(true);
                } catch (IOException e) {
                    // On a failed copy no record is created and the slots stay as they were.
                    e.printStackTrace();
                    Toast.makeText(app, "图片读取失败", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == pickChangePhotoCode) {
            if (resultCode == RESULT_OK) {
                // Set before the copy, so it stays true even if the copy below fails.
                modified = true;
                Uri photoUri = data.getData();

                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(photoUri, filePathColumn, null, null, null);
                File source;
                if (cursor != null) {
                    String picturePath = null;
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        picturePath = cursor.getString(columnIndex);
                    }
                    source = new File(picturePath != null ? picturePath : photoUri.getPath());
                    cursor.close();
                } else {
                    source = new File(photoUri.getPath());
                }

                File destination = createChangePhotoFile();
                if (destination == null) {
                    return;
                }
                try {
                    copyFile(source, destination);
                    MediaFile mediaFile = createMediaFile(destination, true);
                    changeMediaList.add(mediaFile);
                    changePhotoViews.get(changeMediaList.size() - 1).setImageResource(R.drawable.icon_add_photo_blank);
                    mediafileDao.insert(mediaFile);
                    if (changeMediaList.size() > 0) {
                        if (pageType == 101) {
                            changeSwitch.setVisibility(View.GONE);
                            problemChangeView.setText("已整改");
                            problemInfo.setRecommended(true);
                        } else if (pageType == 102) {
                            recheckSwitch.setVisibility(View.GONE);
                            problemRecheckView.setText("已复核");
                            problemInfo.setOnSale(true);
                        }
                    }
                    refreshPhotoViews(true);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(app, "图片读取失败", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == problemPhotoDetailCode) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                // The viewer returns the position of a deleted photo. -1 or no extra means nothing
                // was deleted.
                int deletedFileIndex = data.getIntExtra("position", -1);

                if (deletedFileIndex > -1) {
                    // Removing shifts later photos down one slot, and the redraw reloads them into
                    // their new slots.
                    problemMediaList.remove(deletedFileIndex);
                    refreshPhotoViews(true);
                }
            }
        } else if (requestCode == changePhotoDetailCode) {
            if (resultCode == RESULT_OK && data != null) {
                int deletedFileIndex = data.getIntExtra("position", -1);
                if (deletedFileIndex > -1) {

                    changeMediaList.remove(deletedFileIndex);
                    refreshPhotoViews(true);
                }
            }
        }
    }

    /**
     * Back may post the record instead of closing at once, as handleBack describes.
     */
    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Order matters here. The extras must be read before bindViews uses pageType, and the DAO and
     * map must exist before initData queries photos and adds markers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target if the activity was recreated while the camera was open.
        if (savedInstanceState != null)
            pendingPhotoFile = (File) savedInstanceState.getSerializable("pendingPhotoFile");
        setContentView(R.layout.activity_problem_detail);
        getSupportActionBar().setTitle("问题详情");
        app = (CommonApplication) getApplication();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        intent = getIntent();
        problemInfo = (ProductItem) intent.getSerializableExtra("problemlistVo");
        subTask = (ArchiveInfo) intent.getSerializableExtra("subTaskSelected");
        // A missing "type" extra gives 0, which none of the page-mode checks match.
        pageType = intent.getIntExtra("type", 0);
        bindViews();
        initDao();
        initMap(savedInstanceState);
        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate.
        outState.putSerializable("pendingPhotoFile", pendingPhotoFile);
    }

    /**
     * The map view needs the activity's resume, pause and destroy calls passed to it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Up-navigation runs the same save-or-close logic as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The single case has no break, so control reaches the super call after
                // handleBack.
                handleBack();
        }
        return super.onOptionsItemSelected(item);
    }
}
