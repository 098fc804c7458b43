/*
 * Shows one inspection problem passed in through intent extras and, while it is still open, lets
 * the user add change photos and submit them. onCreate first reads the extras and builds the photo
 * slot lists in initData, then loadMediaFiles splits the problem's media records into original and
 * change photos, then the text views, photo slots and map are filled. problemType selects the
 * mode: "changed" shows change photos read-only, and "unchanged" lets the user add and delete
 * them. New photos arrive through the camera or album result in onActivityResult, which records
 * them, sets photoChanged and rebinds the slots. Submitting posts the updated problem, uploads the
 * change photos, then returns the problem to the caller and broadcasts it.
 */
package cn.telvefen.thirdapp.inspection;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.transition.Explode;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.ResponseBody;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.api.ProblemApi;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.model.MediaFile;
import cn.telvefen.thirdapp.model.entity.FileRecordFactory;
import cn.telvefen.thirdapp.model.entity.ProductItem;
import cn.telvefen.thirdapp.util.DateFormats;
import cn.telvefen.thirdapp.util.DialogUtil;
import cn.telvefen.thirdapp.util.IdUtil;
import cn.telvefen.thirdapp.util.file.FileUtil;
import cn.telvefen.thirdapp.util.image.PhotoUploader;
import cn.telvefen.thirdapp.util.image.UploadListener;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.galtator.greendao.gen.MediafileDao;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ProblemChangeDetailActivity extends AppCompatActivity {

    @BindView(R.id.iv_problem_photo1)
    ImageView iv_problem_photo1;
    @BindView(R.id.iv_problem_photo2)
    ImageView iv_problem_photo2;
    @BindView(R.id.iv_problem_photo3)
    ImageView iv_problem_photo3;
    @BindView(R.id.iv_problem_change_photo1)
    ImageView iv_problem_change_photo1;
    @BindView(R.id.iv_problem_change_photo2)
    ImageView iv_problem_change_photo2;
    @BindView(R.id.iv_problem_change_photo3)
    ImageView iv_problem_change_photo3;
    @BindView(R.id.tv_problem_type_name)
    TextView tv_problem_type_name;
    @BindView(R.id.tv_problem_time)
    TextView tv_problem_time;
    @BindView(R.id.tv_problem_location)
    TextView tv_problem_location;
    @BindView(R.id.text_deadline_status)
    TextView text_deadline_status;
    @BindView(R.id.text_remaining_days)
    TextView text_remaining_days;
    @BindView(R.id.tv_problem_name)
    TextView tv_problem_name;
    @BindView(R.id.image_promise)
    ImageView image_promise;
    @BindView(R.id.text_promise)
    TextView text_promise;
    @BindView(R.id.text_change_deadline)
    TextView text_change_deadline;
    @BindView(R.id.text_change_type)
    TextView text_change_type;
    @BindView(R.id.text_change_tips)
    TextView text_change_tips;
    @BindView(R.id.text_upload_photo)
    TextView text_upload_photo;
    @BindView(R.id.cl_deadline)
    ConstraintLayout cl_deadline;
    @BindView(R.id.group_change_effect)
    Group group_change_effect;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.image_no_map)
    ImageView image_no_map;
    @BindView(R.id.tmv_main)
    TextureMapView tmv_main;
    /**
     * Created when a submission starts and dismissed by whichever network or upload callback ends
     * it; null before the first submit.
     */
    Dialog loadingDialog;
    private Unbinder unbinder;

    private CommonApplication app;
    /**
     * Target of the last createChangePhotoFile call; the camera result reads it to find the file
     * the camera wrote, since that result carries only a result code.
     */
    private File tempPhotoFile;
    private MediafileDao mediafileDao;
    private ProductItem problem = new ProductItem();
    /**
     * Stays empty when no extras are passed, which selects neither photo mode in onCreate and the
     * non-submit button style in showProblemInfo.
     */
    private String problemType = "";
    /**
     * The default instance has empty strings, so showProblemInfo can render even without a
     * "textData" extra.
     */
    private ChangeTextData textData = new ChangeTextData();
    /**
     * True once a change photo has been added in this session; it gates submission and triggers
     * the exit confirmation, and deleting down to zero photos clears it.
     */
    private boolean photoChanged;
    private final int requestCodeEdit = 13;
    /**
     * The camera and album codes are the ones matched in onActivityResult.
     */
    private final int requestCodeCamera = 14;
    private final int requestCodeCrop = 15;
    private final int requestCodeAlbum = 16;
    /**
     * Three slots each, filled in order by initData; slot i shows photo i of the matching list.
     */
    List<ImageView> problemPhotoViews = new ArrayList<>();
    List<ImageView> changePhotoViews = new ArrayList<>();
    /**
     * Filled by loadMediaFiles from getUploaded(): true goes to changedPhotos and false to
     * originalPhotos. originalPhotos.get(0) supplies the directory and the record template for
     * every new change photo.
     */
    private List<MediaFile> changedPhotos = new ArrayList<>();
    private List<MediaFile> originalPhotos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Transitions are set before setContentView; the exit one plays when handleExit calls
        // supportFinishAfterTransition.
        Explode explode = new Explode();
        explode.setDuration(500);
        getWindow().setEnterTransition(explode);
        Explode explode1 = new Explode();
        explode1.setDuration(300);
        getWindow().setExitTransition(explode1);
        setContentView(R.layout.activity_problem_change_detail);
        unbinder = ButterKnife.bind(this);

        app = (CommonApplication) getApplication();
        // Order matters: initData sets mediafileDao and the slot lists used by loadMediaFiles and
        // the bind calls, and loadMediaFiles must fill the photo lists before they are bound.
        initData();
        loadMediaFiles();
        showProblemInfo();
        bindProblemPhotos(originalPhotos, problemPhotoViews);
        // Any other problemType, including the empty default, leaves the change slots unbound.
        if(problemType.equals("changed")) {
            bindChangePhotosReadOnly(changedPhotos, changePhotoViews);
        } else if(problemType.equals("unchanged")) {
            bindChangePhotos(changedPhotos, changePhotoViews);
        }

        initMap(savedInstanceState);
    }

    /**
     * 地图初始化
     */
    private void initMap(Bundle savedInstanceState) {
        // The map view must receive onCreate with the saved state before getMap is used; its later
        // lifecycle calls are forwarded in onResume, onPause and onDestroy.
        tmv_main.onCreate(savedInstanceState);
        AMap mAMap = tmv_main.getMap();
        MarkerOptions markerOption = new MarkerOptions();
        Double wgsLatitude = problem.getWeight();
        Double wgsLongitude = problem.getPrice();
        // A null or exactly zero coordinate counts as no location, so the map is hidden and the
        // placeholder image is shown instead.
        if (wgsLatitude == null || wgsLongitude == null || wgsLatitude == 0 || wgsLongitude == 0) {
            tmv_main.setVisibility(View.GONE);
            image_no_map.setVisibility(View.VISIBLE);
            return;
        }
        LatLng latLng = new LatLng(problem.getWeight(), problem.getPrice());
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_mark_red);
        Matrix matrix = new Matrix();
        // Scales the marker icon to 28% on each side; for example, a 100×100 pixel drawable
        // becomes 28×28.
        matrix.setScale(0.28f, 0.28f);
        Bitmap newbit = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(newbit));
        markerOption.position(latLng);
        mAMap.addMarker(markerOption).setDraggable(false);
        // Centres the camera on the marker at zoom level 14.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));

        tmv_main.setVisibility(View.VISIBLE);
        image_no_map.setVisibility(View.GONE);
    }

    /**
     * photoNumber is how many slots loadImages filled, so only those slots get a preview listener;
     * problem photos use picture type 17 and cannot be deleted.
     */
    private void bindProblemPhotos(List<MediaFile> photoList, List<ImageView> photoViewList) {
        int photoNumber = PhotoUploader.loadImages(photoList, photoViewList, this);
        for (int i = 0; i < photoNumber; i++) {
            MediaFile photo = photoList.get(i);
            File file = FileUtil.getMediaFile(photo);
            int pictureType = 17;
            boolean isDeletable = false;
            View.OnClickListener listener = PhotoUploader.createPreviewClickListener(this, file, i, photo, pictureType, isDeletable);
            photoViewList.get(i).setOnClickListener(listener);
        }
    }

    /**
     * Same as bindProblemPhotos but with picture type 18, used for change photos once the problem
     * is already changed.
     */
    private void bindChangePhotosReadOnly(List<MediaFile> photoList, List<ImageView> photoViewList) {
        int photoNumber = PhotoUploader.loadImages(photoList, photoViewList, this);
        for (int i = 0; i < photoNumber; i++) {
            MediaFile photo = photoList.get(i);
            File file = FileUtil.getMediaFile(photo);
            int pictureType = 18;
            boolean isDeletable = false;
            View.OnClickListener listener = PhotoUploader.createPreviewClickListener(this, file, i, photo, pictureType, isDeletable);
            photoViewList.get(i).setOnClickListener(listener);
        }
    }

    /**
     * Editable variant: its previews are deletable, and when fewer than three photos were loaded,
     * the slot right after the last photo becomes an add button. For example, two change photos
     * fill slots 0 and 1 and slot 2 becomes the add button; three photos leave no add button.
     */
    private void bindChangePhotos(List<MediaFile> photoList, List<ImageView> photoViewList) {
        int photoNumber = PhotoUploader.loadImages(photoList, photoViewList, this);
        for (int i = 0; i < photoNumber; i++) {
            MediaFile photo = photoList.get(i);
            File file = FileUtil.getMediaFile(photo);
            int pictureType = 18;
            boolean isDeletable = true;
            View.OnClickListener listener = PhotoUploader.createPreviewClickListener(this, file, i, photo, pictureType, isDeletable);
            photoViewList.get(i).setOnClickListener(listener);
        }
        if (photoNumber >= 3) {
            return;
        }
        //最后一个布局，放置添加整改图片的按钮
        int addButtonIndex = photoList.size();
        ImageView addPhotoButton = photoViewList.get(addButtonIndex);
        addPhotoButton.setImageResource(R.drawable.icon_add_photo);
        addPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] items = {"拍照", "从相册选取"};
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ProblemChangeDetailActivity.this);
                dialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into items: 0 is the camera entry and 1 is the album
                        // entry.
                        if (which == 0) {
                            //拍照
                            if (originalPhotos.isEmpty()) {
                                return;
                            }
                            PhotoUploader.capturePhoto(ProblemChangeDetailActivity.this, requestCodeCamera, createChangePhotoFile());
                        } else if (which == 1) {
                            //相册选取
                            PhotoUploader.pickImage(ProblemChangeDetailActivity.this, requestCodeAlbum);
                        }
                    }
                });
                dialogBuilder.show();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The extras are optional and the field defaults stay in place without them; the caller
        // must use the keys "problems", "problemType" and "textData".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            problem = (ProductItem) bundle.getSerializable("problems");
            problemType = bundle.getString("problemType");
            textData = (ChangeTextData) bundle.getSerializable("textData");
        }
        // app is set in onCreate before initData runs, and this DAO lookup depends on that order.
        mediafileDao = app.getDatabase().getMediafileDao();
        problemPhotoViews.add(iv_problem_photo1);
        problemPhotoViews.add(iv_problem_photo2);
        problemPhotoViews.add(iv_problem_photo3);
        changePhotoViews.add(iv_problem_change_photo1);
        changePhotoViews.add(iv_problem_change_photo2);
        changePhotoViews.add(iv_problem_change_photo3);
    }

    /**
     * 展示问题信息
     */
    private void showProblemInfo() {
        tv_problem_type_name.setText(problem.getRemark());
        // Formatting needs getManufactureDate() to be non-null; fillChangeInfo reads the same
        // date.
        tv_problem_time.setText(DateFormats.chineseDateTimeFormat.format(problem.getManufactureDate()));
        tv_problem_location.setText(problem.getBarcode());
        tv_problem_name.setText(problem.getOrigin());
        text_deadline_status.setText(textData.deadlineStatus);
        text_remaining_days.setText(textData.remainingDays);
        image_promise.setSelected(textData.promised);
        text_promise.setText(textData.promiseText);
        text_change_deadline.setText(textData.changeDeadlineText);
        text_change_deadline.setVisibility(textData.changeDeadlineVisibility);
        // The change type label appears only for changed problems that have a description;
        // otherwise it is made INVISIBLE, so it still keeps its space in the layout.
        if(!problemType.equals("changed") || problem.getDescription() == null) {
            text_change_type.setVisibility(View.INVISIBLE);
        } else {
            text_change_type.setText(problem.getDescription());
        }
        cl_deadline.setVisibility(textData.deadlineLayoutVisibility);
        // Without a thumbnail value, the layout's default tip text stays.
        if (problem.getThumbnail() != null) {
            text_change_tips.setText(problem.getThumbnail());
        }
        // "unchanged" turns the button into a blue submit button and hides the change-effect
        // group; any other type gets the green changed style with the group shown.
        if (problemType.equals("unchanged")) {
            btn_save.setText(R.string.submit);
            btn_save.setBackgroundResource(R.drawable.shape_button_blue);
            text_upload_photo.setText(R.string.click_to_upload_photo);
            text_upload_photo.setTextColor(getResources().getColor(R.color.black));
            group_change_effect.setVisibility(View.GONE);
        } else {
            btn_save.setText(R.string.changed);
            btn_save.setBackgroundResource(R.drawable.shape_button_green);
            text_upload_photo.setText(R.string.changed_photo);
            group_change_effect.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载产品对应的媒体文件
     */
    private void loadMediaFiles() {
        // Collects the local database records that belong to this problem's sku and carry remark
        // "未上传", then appends the problem's own pictures before splitting them.
        List<MediaFile> total = mediafileDao.queryBuilder()
                .where(MediafileDao.Properties.businessGuid.eq(problem.getSku()))
                .where(MediafileDao.Properties.remark.eq("未上传"))
                .list();
        if (problem.getPictures() != null) {
            total.addAll(problem.getPictures());
        }
        for (MediaFile mFile : total) {
            // Uploaded records are treated as change photos and the rest as originals.
            if (mFile.getUploaded()) {
                changedPhotos.add(mFile);
            } else {
                originalPhotos.add(mFile);
            }
        }
    }

    private File createChangePhotoFile() {
        // Precondition: originalPhotos is non-empty, which every caller checks first.
        String parentPath = originalPhotos.get(0).getDirectory();
        // Builds the path under external storage from the first original's directory, a "整改/"
        // subfolder, then origin, barcode, "整改" and the IdUtil.generateRandom(4) result plus
        // ".jpg". parentPath is joined without a separator, so it is expected to end with one.
        String relativePath = parentPath + "整改/" + problem.getOrigin() + " " + problem.getBarcode() + " 整改 " +
                IdUtil.generateRandom(4) + ".jpg";
        File root = Environment.getExternalStorageDirectory();
        File file = new File(root, relativePath);
        // Creates the subfolder so the camera or the album copy can write the file.
        file.getParentFile().mkdirs();
        tempPhotoFile = file;
        return file;
    }

    /**
     * Prepares the problem before it is posted: it sets the recommended flag and expireDate to
     * now, appends the change photos to its pictures, and chooses a description from detailUrl and
     * the record's day.
     */
    private void fillChangeInfo() {
        problem.setRecommended(true);
        problem.setExpireDate(new Date());
        List<MediaFile> allPhotos = problem.getPictures();
        if (allPhotos == null) {
            allPhotos = new ArrayList<>();
            problem.setPictures(allPhotos);
        }
        allPhotos.addAll(changedPhotos);
        Calendar calendar = Calendar.getInstance();
        // Days are compared with their year, so a problem recorded on 30 December and submitted on
        // 1 January is a later day. With detailUrl set, a later day gives "承诺整改"; the same day gives
        // "现场整改".
        int nowDate = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTime(problem.getManufactureDate());
        int lastDate = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
        // Without detailUrl the description is "未承诺整改" whatever the dates are.
        if (problem.getDetailUrl() != null) {
            if (nowDate > lastDate) {
                problem.setDescription("承诺整改");
            } else {
                problem.setDescription("现场整改");
            }
        } else {
            problem.setDescription("未承诺整改");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: a record is built from tempPhotoFile with the first original as template,
        // stored in the database and added to the list; the slots are rebound at the end of the
        // method.
        if (requestCode == requestCodeCamera) {
            if (resultCode != RESULT_OK) {
                return;
            }
            // tempPhotoFile is not kept in the saved instance state, so it is null if the activity
            // was recreated while the camera was open.
            if (tempPhotoFile == null || originalPhotos.isEmpty()) {
                return;
            }
            MediaFile photo = FileRecordFactory.buildRecord(tempPhotoFile, true, originalPhotos.get(0));
            changedPhotos.add(photo);
            mediafileDao.insert(photo);
            photoChanged = true;
        } else if (requestCode == requestCodeAlbum) {
            if (resultCode != RESULT_OK) {
                return;
            }
            // Album result: the picked content URI is resolved to a file path through the
            // MediaStore DATA column, falling back to the URI's own path when the query gives no
            // cursor or no value.
            Uri contentUri = data.getData();
            File originalFile;
            String[] columns = new String[]{MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(contentUri, columns, null, null, null);
            if (cursor != null) {
                String diskPath = null;
                if (cursor.moveToFirst())
                    diskPath = cursor.getString(cursor.getColumnIndex(columns[0]));
                originalFile = new File(diskPath != null ? diskPath : contentUri.getPath());
                cursor.close();
            } else {
                String diskPath = contentUri.getPath();
                originalFile = new File(diskPath);
            }
            if (originalPhotos.isEmpty()) {
                return;
            }
            // Copies the picked image into a new change-photo file beside the other change photos
            // instead of referencing the gallery file.
            File destFile = createChangePhotoFile();
            try {
                FileUtil.copyFile(originalFile, destFile);
                if (originalPhotos.isEmpty()) {
                    return;
                }
                MediaFile photo = FileRecordFactory.buildRecord(destFile, true, originalPhotos.get(0));
                changedPhotos.add(photo);
                mediafileDao.insert(photo);
                photoChanged = true;
                bindChangePhotos(changedPhotos, changePhotoViews);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(app, "图片添加失败", Toast.LENGTH_SHORT).show();
            }
            // The album branch rebinds on its own and returns, so it skips the shared rebind
            // below.
            return;
        } else if (requestCode == 18) {
            if (resultCode != RESULT_OK || data == null) {
                return;
            }
            int position = data.getIntExtra("position", -1);
            if (position <= -1) {
                return;
            }
            changedPhotos.remove(position);
            // Removing the last photo clears photoChanged, so submit is refused and exit no longer
            // asks for confirmation.
            if (changedPhotos.isEmpty()) {
                photoChanged = false;
            }
        } else {
            return;
        }
        // Rebinds after a camera add or a delete, so the photos and the add button match the new
        // list length.
        bindChangePhotos(changedPhotos, changePhotoViews);
    }

    /**
     * Display values computed by the caller and passed in the "textData" extra; the two visibility
     * ints are View visibility constants applied as they are.
     */
    static public class ChangeTextData implements Serializable {
        String deadlineStatus;
        String remainingDays;
        String promiseText;
        boolean promised;
        int changeDeadlineVisibility;
        int deadlineLayoutVisibility;
        String changeDeadlineText;

        /**
         * Empty strings let showProblemInfo call setText safely; the ints default to 0, which is
         * View.VISIBLE, and promised defaults to false.
         */
        public ChangeTextData() {
            this.deadlineStatus = "";
            this.remainingDays = "";
            this.promiseText = "";
            this.changeDeadlineText = "";
        }

        public ChangeTextData(String deadlineStatus, String remainingDays,
                              String promiseText, boolean promised, String changeDeadlineText,
                              int changeDeadlineVisibility, int deadlineLayoutVisibility) {
            this.deadlineStatus = deadlineStatus;
            this.remainingDays = remainingDays;
            this.promiseText = promiseText;
            this.promised = promised;
            this.changeDeadlineText = changeDeadlineText;
            this.changeDeadlineVisibility = changeDeadlineVisibility;
            this.deadlineLayoutVisibility = deadlineLayoutVisibility;
        }
    }

    /**
     * 提交整改图片
     */
    private void uploadChangePhotos() {
        // The uploader is sized to the number of change photos, and its listener closes the screen
        // on both success and failure.
        PhotoUploader uploader = new PhotoUploader(changedPhotos.size(), app, new UploadListener() {
            @Override
            public void onSuccess() {
                Toast.makeText(app, "上传成功", Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss();
                // Returns the updated problem to the caller and broadcasts it so other screens can
                // refresh their data.
                Intent intent = new Intent();
                intent.putExtra("problems", problem);
                setResult(RESULT_OK, intent);
                // setAction replaces the action passed to the constructor, so receivers see
                // "刷新数据".
                Intent intent2 = new Intent("cn.telvefen.thirdapp.broadcasereceiver.MainReceiver");
                intent2.setAction("刷新数据");
                intent2.putExtra("problems", problem);
                sendBroadcast(intent2);
                finish();
            }

            @Override
            public void onFailure() {
                Toast.makeText(app, "上传失败", Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss();
                // The problem was already posted at this point; the screen still closes once the
                // user confirms the message.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ProblemChangeDetailActivity.this);
                dialogBuilder.setMessage("图片上传失败，请手动上传或联系我司！");
                dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                dialogBuilder.show();
            }
        });
        uploader.upload(changedPhotos);
    }

    @OnClick(R.id.image_close)
    void onCloseClick() {
        handleExit();
    }

    @Override
    public void onBackPressed() {
        handleExit();
    }

    private void handleExit() {
        // Asks before leaving only when change photos were added; otherwise it finishes with the
        // exit transition set in onCreate.
        if (photoChanged) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setMessage("整改图片还未提交，是否退出？");
            dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            dialogBuilder.setNegativeButton("取消", null);
            dialogBuilder.show();
        } else {
            supportFinishAfterTransition();
        }
    }

    /**
     * Bound to btn_save by the binding class, which wires this handler to that view.
     */
    @OnClick
    void onButtonClick() {
        // Only open problems can submit, so for any other type the button does nothing.
        if(!problemType.equals("unchanged")) {
            return;
        }
        if (!photoChanged) {
            Toast.makeText(app, R.string.take_one_change_photo_at_least, Toast.LENGTH_SHORT).show();
            return;
        }
        // Steps run in order: show the loading dialog, let fillChangeInfo update the problem, post
        // it with addProblem, and only a response with a body goes on to upload the photos.
        loadingDialog = DialogUtil.showLoadingDialog(this, "");
        fillChangeInfo();
        ProblemApi service = app.getApiRetrofit().create(ProblemApi.class);
        service.addProblem(problem).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    Toast.makeText(app, R.string.submit_success, Toast.LENGTH_LONG).show();
                    uploadChangePhotos();
                } else if (response.errorBody() != null) {
                    Toast.makeText(app, R.string.submit_unsuccess, Toast.LENGTH_LONG).show();
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(app, R.string.network_error, Toast.LENGTH_LONG).show();
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        tmv_main.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        tmv_main.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before unbind, because unbind sets tmv_main to null.
        tmv_main.onDestroy();
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
