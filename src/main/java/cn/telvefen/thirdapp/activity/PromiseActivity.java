/*
 * Records rectification deadlines and a promise text for a list of problems, shows signature
 * images, and saves everything to the server. onCreate creates scheduleMode, then runs initViews
 * and loadData. loadData reads the problems, the signature template preData and the inspection
 * from intent extras. It passes problems, mediaFiles and scheduleMode to the list adapter, which
 * shares those same objects with this activity. scheduleMode chooses between one common deadline
 * and remark for every problem and a per-problem deadline in each item's detailUrl. Saving sends
 * problems one at a time, each response starting the next request, and ends by submitting the
 * inspection with the saved count.
 */
package cn.telvefen.thirdapp.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.ResponseBody;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.adapter.PromiseListAdapter;
import cn.telvefen.thirdapp.api.InspectionApi;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.model.DomainItem;
import cn.telvefen.thirdapp.model.MediaFile;
import cn.telvefen.thirdapp.model.SelectionFlag;
import cn.telvefen.thirdapp.model.UserProfile;
import cn.telvefen.thirdapp.model.entity.ProductItem;
import cn.telvefen.thirdapp.util.DateFormats;

import com.galtator.greendao.gen.DomainitemDao;
import com.galtator.greendao.gen.MediafileDao;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 整改登记表Activity
 * 信息填写不完整弹出提示信息
 *
 */

public class PromiseActivity extends AppCompatActivity implements OnClickListener {
    private CommonApplication app;
    private DomainitemDao domainItemDao;
    private InspectionApi promiseService;
    private MediafileDao mediaFileDao;

    private RecyclerView listView;
    private PromiseListAdapter problemAdapter;
    /**
     * Problems from the intent. Each item's detailUrl holds its deadline and videoUrl holds its
     * remark.
     */
    private List<ProductItem> problems;
    /**
     * Signature media shown by the adapter. The adapter holds this same list, so it is filled and
     * cleared in place and never replaced.
     */
    private List<MediaFile> mediaFiles;

    private RadioGroup modeGroup;//整改计划选择器，整改全部或一个
    private LinearLayout promiseLayout;//整改时间和整改问题选择器,"整改全部"选中时显示
    private TextView setAllTimeView;//点选此项可为整改全部的问题“统一设置”整改时间

    private TextView timeView;
    private EditText remarkInput;

    /**
     * Position of the problem being saved. savePromise's callback advances it, so only one save
     * chain can run at a time without the two mixing.
     */
    private int index = 0;
    /**
     * Shared with the adapter; selected means the "all" mode with one common deadline and remark.
     */
    private SelectionFlag scheduleMode;

    /**
     * businessTypeId used for both the server query and the local query of signature files.
     */
    private final int signMediaType = 6;
    private MediaFile preData;//存放返回的签名文件信息

    /**
     * Request code for the signature screen, whose result carries the image bytes in "signPic".
     */
    private final int signRequestCode = 9;
    private final int clearRequestCode = 117;//更新整改问题状态后，需要刷新问题列表

    private int savedCount = 0;//保存的整改的问题数，如果等于总问题数，则更新巡视表isLocked为1
    private UserProfile inspection;//记录返回的巡视信息

    private ImageView backView;
    private TextView saveView;
    /**
     * Kept so the neutral button can dismiss the deadline dialog before opening the date picker.
     */
    private Dialog dateDialog;//保存选择日期的Dialog

    private void initViews() {
        saveView = (TextView) findViewById(R.id.tv_save);
        backView = (ImageView) findViewById(R.id.iv_back);
        listView = (RecyclerView) findViewById(R.id.rv_main);

        modeGroup = findViewById(R.id.rg_all_one);
        promiseLayout = findViewById(R.id.ll_promise);
        timeView = findViewById(R.id.tv_time);
        remarkInput = findViewById(R.id.et_promise);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        setAllTimeView = findViewById(R.id.tv_set_all_time);
        listView.setLayoutManager(layoutManager);

        saveView.setOnClickListener(this);
        backView.setOnClickListener(this);
        timeView.setOnClickListener(this);
        setAllTimeView.setOnClickListener(this);

        // Hidden at start to match scheduleMode, which onCreate sets to false.
        promiseLayout.setVisibility(View.GONE);
        // Each switch updates the shared scheduleMode, then refreshes the list so the adapter
        // re-binds with the new value.
        modeGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_all) {// 整改全部
                    promiseLayout.setVisibility(View.VISIBLE);
                    scheduleMode.setSelected(true);
                    setAllTimeView.setVisibility(View.GONE);
                    problemAdapter.notifyDataSetChanged();

                }
                if (i == R.id.rb_one) {// 只选择一个
                    promiseLayout.setVisibility(View.GONE);
                    setAllTimeView.setVisibility(View.VISIBLE);
                    scheduleMode.setSelected(false);
                    problemAdapter.notifyDataSetChanged();

                }
            }
        });
    }


    private void loadData() {
        mediaFiles = new ArrayList<MediaFile>();
        promiseService = app.getApiRetrofit().create(InspectionApi.class);
        mediaFileDao = app.getDatabase().getMediafileDao();
        Intent intent = getIntent();

        // Unchecked cast; the extra has to hold a List of ProductItem.
        problems = (List<ProductItem>)intent.getSerializableExtra("problemlistVoList");
        preData = (MediaFile)intent.getSerializableExtra("mediaFilePreData");
        inspection = (UserProfile)intent.getSerializableExtra("inspectionCurrent");

        if (problems != null && problems.size() == 0){//整改问题为空，不需要选择整改类型
            setAllTimeView.setVisibility(View.GONE);
        }

        // The adapter keeps this scheduleMode reference, so onCreate creates it before loadData
        // runs.
        problemAdapter = new PromiseListAdapter(problems, this, app, this, mediaFiles, scheduleMode);
        listView.setAdapter(problemAdapter);

        loadSignMediaFiles();// 获取整改签名
        // The default deadline is today; updateRemark then builds the promise text from it.
        timeView.setText(DateFormats.chineseDateFormat.format(new Date()));//默认当天
        updateRemark();//更新默认承诺内容
    }

    //获取签名图片
    private void loadSignMediaFiles() {
        // Queries by preData's title and signMediaType. Only a non-null body reaches
        // loadSignMedia. On an error body or a network failure only a toast appears, and local
        // unsent signatures are not shown either.
        promiseService.getMediaFiles(preData.getTitle(), signMediaType).enqueue(new Callback<List<MediaFile>>() {
            @Override
            public void onResponse(Call<List<MediaFile>> call, Response<List<MediaFile>> response) {
                if (response.body() != null) {
                    loadSignMedia(response.body());
                } else if (response.errorBody() != null){
                    Log.e("loadSignMediaFIle", response.errorBody().toString());
                    Toast.makeText(app, "获取签名图片失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<MediaFile>> call, Throwable t) {
                Log.e("loadSignMediaFIle", t.toString());
                Toast.makeText(app, "网络连接失败", Toast.LENGTH_SHORT).show();

            }
        });
    }

    //加载签名图片
    private void loadSignMedia(List<MediaFile> data) {
        // Server results come first, followed by local rows with the same title and type whose
        // remark is "未上传", so signatures captured offline still appear.
        if (data == null) {
            data = new ArrayList<>();
        }
        //合并本地数据与服务端数据
        data.addAll(mediaFileDao.queryBuilder().where(MediafileDao.Properties.iGuid.eq(preData.getTitle()))
                .where(MediafileDao.Properties.businessTypeId.eq(signMediaType))
                .where(MediafileDao.Properties.remark.eq("未上传")).list());
        mediaFiles.addAll(data);
        problemAdapter.notifyDataSetChanged();
    }

    // 用户选择整改日期
    private void showDatePicker() {
        // The dialog opens on today's date.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar selectDate = Calendar.getInstance();
                selectDate.set(year, monthOfYear, dayOfMonth);
                String deadLine = DateFormats.chineseDateFormat.format(selectDate.getTime());

                // In "all" mode the date becomes the common deadline and the remark is rebuilt.
                // Otherwise it goes into every problem's detailUrl and the list is redrawn.
                if (scheduleMode.getSelected()){// 整改全部
                    timeView.setText(deadLine);
                    updateRemark();
                } else {
                    for (ProductItem problem : problems) {
                        problem.setDetailUrl(deadLine);
                    }
                    problemAdapter.notifyDataSetChanged();
                }
            }

        }, year, month, day);
        datePickerDialog.show();
    }

    //时间格式输入逻辑
    private void showDeadlinePicker() {
        AlertDialog.Builder deadLineDialog = new AlertDialog.Builder(this);
        deadLineDialog.setTitle("选择整改期限");
        // Choices are the local dictionary entries in catalog "整改期限", ordered by index. Each
        // entry's text is shown and its value gives the period.
        final List<DomainItem> deadLineList = domainItemDao.queryBuilder().where(
                DomainitemDao.Properties.catelogName.eq("整改期限")).orderAsc(DomainitemDao.Properties.index).list();
        String[] deadLine;
        // With no entries a single "无" item is shown. Choosing it gives index 0, which the size
        // check below rejects, so OK does nothing.
        if (deadLineList.size() == 0) {
            deadLine = new String[]{"无"};
        } else {
            deadLine = new String[deadLineList.size()];

            for (int i = 0; i < deadLineList.size(); i++) {
                deadLine[i] = deadLineList.get(i).getText();
            }
        }

        // An array so the anonymous listener can change it; -1 means nothing is chosen yet.
        final int[] checkedItem = {-1};
        deadLineDialog.setSingleChoiceItems(deadLine, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkedItem[0] = which;
            }
        });

        deadLineDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 未选择有效期限时不处理
                if (checkedItem[0] < 0 || checkedItem[0] >= deadLineList.size()) {
                    return;
                }
                // A value of 0.5 means 6 hours from now; any other value adds its integer part in
                // days. For example, 3 gives three days from now and 1.5 gives one day.
                Double deadLineDouble = Double.valueOf(deadLineList.get(checkedItem[0]).getValue());
                if (!scheduleMode.getSelected()) {
                    // Per-problem mode writes the same computed deadline to every problem. A fresh
                    // Calendar for each item keeps the additions from piling up.
                    Calendar calendar;
                    for (ProductItem problem : problems) {
                        calendar = Calendar.getInstance();
                        if (deadLineDouble == 0.5) {// 小时制
                            calendar.add(Calendar.HOUR_OF_DAY, 6);
                        } else {
                            calendar.add(Calendar.DAY_OF_YEAR, deadLineDouble.intValue());
                        }
                        String deadLine = DateFormats.chineseDateFormat.format(calendar.getTime());
                        problem.setDetailUrl(deadLine);
                    }
                    problemAdapter.notifyDataSetChanged();

                } else {
                    Calendar calendar = Calendar.getInstance();
                    if (deadLineDouble == 0.5) {
                        calendar.add(Calendar.HOUR_OF_DAY, 6);
                    } else {
                        calendar.add(Calendar.DAY_OF_YEAR, deadLineDouble.intValue());
                    }
                    String deadline = DateFormats.chineseDateFormat.format(calendar.getTime());

                    timeView.setText(deadline);
                    updateRemark();
                }
            }
        });

        deadLineDialog.setNegativeButton("取消", null);
        deadLineDialog.setNeutralButton("以日期选择", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // dateDialog is the dialog returned by show() below, so it exists by the time this
                // button is pressed.
                dateDialog.dismiss();
                showDatePicker();
            }
        });

        dateDialog = deadLineDialog.show();

    }

    // 判断整改信息是否填写完整
    private void saveAll() {
        // An empty list needs no saving and just closes. In "all" mode the time must differ from
        // "点击设置" and the remark must be non-empty. Per-problem mode is not checked here.
        if (problems.size() > 0) {
            if (!scheduleMode.getSelected() || (!timeView.getText().equals("点击设置")
                    && remarkInput.getText().length() > 0)) {
                // Both counters are reset, so saving again after a failed chain restarts from the
                // first problem.
                index=0;
                savedCount = 0;
                Toast.makeText(app, "保存中", Toast.LENGTH_SHORT).show();
                ProductItem problem = problems.get(index);
                savePromise(problem);// 发送请求前，index需要赋值为0
            } else {
                Toast.makeText(app, "请将整改信息填写完整", Toast.LENGTH_SHORT).show();
            }
        } else {
            finish();
        }
    }
    // 保存单个问题信息
    private void savePromise(ProductItem problem) {
        // 统计整改问题个数
        if (scheduleMode.getSelected()) {
            problem.setDetailUrl(timeView.getText().toString());
            problem.setVideoUrl(remarkInput.getText().toString());
            savedCount++;//处理整改全部，
        }else if (problem.getDetailUrl() != null){
            savedCount++;//处理整改单个，已经更新的问题
        }

        // 提交修改
        promiseService.addProblems(problem).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    index++;
                    if (index < problems.size()) {
                        ProductItem problem = problems.get(index);
                        savePromise(problem);//更新下一个问题信息
                    } else {//保存完成
                        if (inspection != null) {
                            // Example: with 3 problems, 2 of them with deadlines in per-problem
                            // mode, age is 2 and the inspection is not marked locked. In "all"
                            // mode age is 3 and it is locked.
                            inspection.setAge(savedCount);// 完成问题个数记录在inspection的age字段内
                            if (savedCount == problems.size()) {
                                inspection.setLocked(true);// 完成“整改单位回复整改情况”填写
                            }
                            submitInspection(inspection);

                        } else {
                            finish();
                        }
                    }
                } else if (response.errorBody() != null){
                    Toast.makeText(app, "保存失败，请重试 " + index, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(app, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 提交巡视表信息
    private void submitInspection(final UserProfile libupdate) {
        // The screen finishes only after the server accepts the inspection. A failure leaves it
        // open, and saving again resends every problem.
        promiseService.addInspection(libupdate).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    System.out.println("inspection:" + response.body().toString());
                    Toast.makeText(app, "保存成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (response.errorBody() != null){
                    System.out.println("inspection:" + response.errorBody().toString());
                    Toast.makeText(app, "提交inspection失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("inspection:" + t.toString());
                Toast.makeText(app, "联网失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 更新承诺内容
    private void updateRemark() {
        // Example: with time text T and 3 problems, the remark reads "承诺于T前完成3个问题的整改". Every
        // change to the common deadline overwrites whatever was typed into remarkInput.
        String remark = "承诺于" + timeView.getText() + "前完成" + problems.size() + "个问题的整改";
        remarkInput.setText(remark);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Writes the returned signature bytes as a JPEG at quality 99 to external storage, under
        // preData's directory and file name, replacing any old file. It then inserts preData into
        // the database and adds it to the shown list.
        if (requestCode == signRequestCode && resultCode == RESULT_OK) {
            if (data != null) {
                byte[] image = data.getByteArrayExtra("signPic");
                Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
                File file = new File(Environment.getExternalStorageDirectory(), preData.getDirectory() + preData.getFileName());

                // Parent folders are created first; FileOutputStream cannot create missing
                // directories.
                file.getParentFile().mkdirs();
                if (file.exists())
                    file.delete();

                try {
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 99, out);
                    out.flush();
                    out.close();
                    mediaFileDao.insert(preData);// 保存图片数据到数据库

                    Toast.makeText(app, "保存成功", Toast.LENGTH_SHORT).show();
                    mediaFiles.add(preData);
                    problemAdapter.notifyDataSetChanged();

                    // Returning here skips the failure toast below, which any caught exception
                    // falls through to.
                    return;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Toast.makeText(app, "保存失败", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == clearRequestCode && resultCode == RESULT_OK) {// 此时在问题列表内更新了整改状态，需要刷新
            // The signature list is emptied here and loaded again.
            mediaFiles.clear();
            // Emptying the list first keeps the merge in loadSignMedia from adding duplicates.
            problemAdapter.notifyDataSetChanged();// 刷新问题列表
            loadSignMediaFiles();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_set_all_time:
            case R.id.tv_time:
                showDeadlinePicker();
                break;

            case R.id.tv_save:
                saveAll();
                break;

            case R.id.iv_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promise);

        app = (CommonApplication) getApplication();
        domainItemDao = app.getDatabase().getDomainitemDao();
        // Created before initViews and loadData because both the radio listener and the adapter
        // use this same instance.
        scheduleMode = new SelectionFlag();
        scheduleMode.setSelected(false);

        initViews();
        loadData();
    }

 


}
