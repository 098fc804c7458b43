/*
 * Shows one category of problem items, "unchanged" or "changed", as a vertical list. Each row
 * shows the item's text fields, a promise or rectification status worked out from a deadline date
 * string, and up to three photos that are not yet uploaded. newInstance stores the list and
 * category as arguments and onCreate reads them back. onCreateView binds the views and
 * onViewCreated builds the adapter, so the arguments must be set before the view exists. Tapping a
 * row opens the detail screen for a result; on success the host, which must be a
 * ProblemChangeActivity, replaces the item and refreshes its fragments.
 */
package cn.telvefen.thirdapp.inspection;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.adapter.CheckableRecyclerAdapter;
import cn.telvefen.thirdapp.model.entity.ProductItem;
import cn.telvefen.thirdapp.model.MediaFile;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.util.DateFormats;
import cn.telvefen.thirdapp.util.file.FileUtil;
import cn.telvefen.thirdapp.util.image.PhotoUploader;

import com.galtator.greendao.gen.MediafileDao;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ProblemChangeFragment extends Fragment {
    private Unbinder unbinder;
    private CommonApplication application;

    /**
     * The rows to show, read from the arguments in onCreate; it stays null if no arguments were
     * set.
     */
    private ArrayList<ProductItem> problems;
    /**
     * initList and the row binding compare this against "unchanged" and "changed"; any other value
     * binds no status and shows the uncomplete marker.
     */
    private String fragmentType;

    CheckableRecyclerAdapter<ProductItem> adapter;
    /**
     * Set in initDao and queried once per row bind to find that row's local photo records.
     */
    private MediafileDao mediaFileDao;
    @BindView(R.id.rv_content)
    RecyclerView rv_rank_content;

    @BindView(R.id.image_problem_complete)
    ImageView image_problem_complete;


    /**
     * The unbinder is kept so onDestroy can clear the two bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank_content, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Request code 11 matches the one DetailClickListener.onClick passes to
     * startActivityForResult. Only RESULT_OK is handled, and the edited item is read from the
     * "problems" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final int WRITE_PROBLEM_REQUEST = 11;
        if (requestCode == WRITE_PROBLEM_REQUEST) {
            Activity activity = getActivity();
            if (resultCode == Activity.RESULT_OK) {
                ProductItem problem = (ProductItem) data.getSerializableExtra("problems");
                ((ProblemChangeActivity)activity).replaceProblem(problem);
                ((ProblemChangeActivity)activity).refreshFragments();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The application must be a CommonApplication because initDao takes the database from it.
        application = (CommonApplication) getActivity().getApplication();

        // initDao runs first so mediaFileDao is set before the adapter binds any row.
        initDao();
        initList();
    }

    private void initDao() {
        mediaFileDao = application.getDatabase().getMediafileDao();
    }

    private void initList() {
        adapter = new CheckableRecyclerAdapter<ProductItem>(problems, R.layout.item_problem_change_pollution_scene, getActivity()) {
            @Override
            public void convert(CheckableViewHolder checkableViewHolder, ProductItem item, boolean isChecked, int position) {
                checkableViewHolder.setText3(R.id.tv_problem_type_name, item.getRemark())
                        .setText3(R.id.tv_problem_time, DateFormats.chineseDateTimeFormat.format(item.getManufactureDate()))
                        .setText3(R.id.tv_problem_location, item.getBarcode())
                        .setText3(R.id.tv_problem_name, item.getOrigin())
                ;
                // Stays null when getDetailUrl is null or fails to parse. Otherwise it holds the
                // parsed day moved to 23:59:59, so an item completed at 18:00 on the deadline day
                // still counts as before the deadline.
                Date count_deadline = null;
                if (item.getDetailUrl() != null) {
                    try {
                        //截止日期按当天最后一秒计算
                        count_deadline = DateFormats.chineseDateFormat.parse(item.getDetailUrl());
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(count_deadline);
                        cal.set(Calendar.HOUR_OF_DAY, 23);
                        cal.set(Calendar.MINUTE, 59);
                        cal.set(Calendar.SECOND, 59);
                        count_deadline = cal.getTime();

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Unchanged rows bind the deadline status only for items where getRecommended is
                // false, and changed rows only where it is true. Other combinations leave the
                // status views as they are.
                if (fragmentType.equals("unchanged") && !item.getRecommended()) {
                    bindDeadline(checkableViewHolder, item, isChecked, position, count_deadline);
                } else if (fragmentType.equals("changed") && item.getRecommended()) {
                    bindChanged(checkableViewHolder, item, isChecked, position, count_deadline);
                }

                // Snapshots what the status binding just wrote (texts, selection and visibilities)
                // so the detail screen can show the same status.
                ProblemChangeDetailActivity.ChangeTextData detailData = new ProblemChangeDetailActivity.ChangeTextData(
                checkableViewHolder.getText2(R.id.text_deadline_status),
                checkableViewHolder.getText2(R.id.text_remaining_days),
                checkableViewHolder.getText2(R.id.text_promise),
                checkableViewHolder.isSelected2(R.id.image_promise),
                checkableViewHolder.getText2(R.id.text_change_deadline),
                checkableViewHolder.getVisibility2(R.id.text_change_deadline),
                checkableViewHolder.getVisibility2(R.id.cl_deadline));

                // The content area and the go-to-change image open the same detail screen.
                checkableViewHolder.setOnClickListener3(R.id.cl_content, new DetailClickListener(item, fragmentType, detailData));
                checkableViewHolder.setOnClickListener3(R.id.image_goto_change, new DetailClickListener(item, fragmentType, detailData));
                //加载图片
                List<ImageView> imageViews = new ArrayList<>();
                imageViews.add((ImageView) checkableViewHolder.getView(R.id.iv_problem_photo1));
                imageViews.add((ImageView) checkableViewHolder.getView(R.id.iv_problem_photo2));
                imageViews.add((ImageView) checkableViewHolder.getView(R.id.iv_problem_photo3));

                // Matches records by the item's sku and a fixed remark text, then appends the
                // item's own pictures if it has any.
                List<MediaFile> mediafileList = mediaFileDao.queryBuilder().where(MediafileDao.Properties.businessGuid.eq(item.getSku()))
                        .where(MediafileDao.Properties.remark.eq("未上传")).list();
                if (item.getPictures() != null) mediafileList.addAll(item.getPictures());

                List<MediaFile> recordList = new ArrayList<>();
                // Only entries whose uploaded flag is false are shown.
                for (MediaFile mediaFile : mediafileList) {
                    if (!mediaFile.getUploaded()) {
                        recordList.add(mediaFile);
                    }
                }
                // loadImages returns how many image views it filled. Slots from that count to the
                // end get the blank placeholder. For example, one photo gives count 1, so slots 2
                // and 3 are blanked.
                int count = PhotoUploader.loadImages(recordList, imageViews, getActivity());

                if (count < imageViews.size()) {
                    for (int index = imageViews.size() - 1; index >= count; index--) {
                        imageViews.get(index).setImageResource(R.drawable.icon_add_photo_blank);
                    }
                }
                // Only the filled slots get a preview listener, each opening the file for the
                // record at the same index.
                for (int index = 0; index < count; index++) {
                    MediaFile mediaFile = recordList.get(index);
                    File mediaTemp = FileUtil.getMediaFile(mediaFile);
                    imageViews.get(index).setOnClickListener(PhotoUploader.createPreviewClickListener(getActivity(), mediaTemp, index, mediaFile, 17, false));
                }
            }
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_rank_content.setLayoutManager(layoutManager);
        rv_rank_content.setAdapter(adapter);
        //按照分类展示不同的完成提示标记
        if (fragmentType.equals("unchanged")) {
            image_problem_complete.setImageResource(R.drawable.ic_problem_complete);
        } else {
            image_problem_complete.setImageResource(R.drawable.ic_problem_uncomplete);
        }
        // The marker shows only when there are no rows; refreshList repeats this check after the
        // list changes.
        if (problems.isEmpty()) {
            image_problem_complete.setVisibility(View.VISIBLE);
        } else {
            image_problem_complete.setVisibility(View.GONE);
        }
    }


    //数据绑定
    private void bindChanged(CheckableRecyclerAdapter.CheckableViewHolder checkableViewHolder, ProductItem item, boolean isChecked, int position, Date count_deadline) {
        //基础控件设置
        checkableViewHolder.setVisibility2(R.id.cl_deadline, View.INVISIBLE);

        // With no deadline or no completion date (getExpireDate), the item just shows as changed.
        // Completion before the end of the deadline day counts as in time; anything else is late.
        if (count_deadline == null || item.getExpireDate() == null) {
            checkableViewHolder.setSelected2(R.id.image_promise, true)
                    .setTextResource(R.id.text_promise, R.string.changed)
                    .setVisibility2(R.id.text_change_deadline, View.GONE)
            ;
        } else if (item.getExpireDate().before(count_deadline)) {
            checkableViewHolder.setSelected2(R.id.image_promise, true)
                    .setTextResource(R.id.text_promise, R.string.change_in_time)
                    .setVisibility2(R.id.text_change_deadline, View.GONE)
            ;
        } else {
            checkableViewHolder.setSelected2(R.id.image_promise, false)
                    .setTextResource(R.id.text_promise, R.string.change_over_time)

            ;
            // Overdue days are rounded up. Completing 30 hours after 23:59:59 gives 1.25 days,
            // which becomes 2. Dividing by 1000.0 keeps the fraction so that ceil can round it.
            int over_time = (int) Math.ceil((item.getExpireDate().getTime() - count_deadline.getTime()) / 1000.0 / 60L / 60L /24L);

            // The day count is placed between two fixed label texts.
            String change_deadline = "逾期" +over_time +"天";
            checkableViewHolder.setVisibility2(R.id.text_change_deadline, View.VISIBLE)
                    .setText3(R.id.text_change_deadline, change_deadline);
        }
    }

    /**
     * Binds an unchanged row. A non-empty deadline string that also parsed counts as promised and
     * shows the deadline block; anything else counts as refused and hides it.
     */
    private void bindDeadline(CheckableRecyclerAdapter.CheckableViewHolder checkableViewHolder, ProductItem item, boolean isChecked, int position, Date count_deadline) {
        String promise_deadline = item.getDetailUrl();
        if (promise_deadline != null && !promise_deadline.equals("") && count_deadline != null) {
            // The raw deadline string is shown after a fixed prefix, not the end-of-day time used
            // for comparisons.
            String change_deadline = "截至 " +promise_deadline;
            checkableViewHolder.setSelected2(R.id.image_promise, true)
                    .setTextResource(R.id.text_promise, R.string.change_promised)
                    .setVisibility2(R.id.text_change_deadline, View.VISIBLE)
                    .setText3(R.id.text_change_deadline, change_deadline);
            // Remaining or overdue days are set only when the manufacture date is before the
            // deadline. Otherwise the status and day texts are not written here.
            if (item.getManufactureDate().before(count_deadline)) {
                int remain_days;
                int deadline_status;
                Date today = new Date();
                if (count_deadline.getTime() > today.getTime()) {
                    // The count is rounded up. At 12:00 on the deadline day about half a day is
                    // left, which shows as 1 remaining.
                    remain_days = (int) Math.ceil((count_deadline.getTime() - today.getTime()) / 1000.0 / 60L / 60L /24L);
                    deadline_status = R.string.remaining;
                } else {
                    // Once the end of the deadline day has passed, the same rounding counts days
                    // overdue. For example, 36 hours past it shows 2.
                    remain_days = (int) Math.ceil((today.getTime() - count_deadline.getTime()) / 1000.0 / 60L / 60L /24L);
                    deadline_status = R.string.overdue;
                }
                checkableViewHolder.setTextResource(R.id.text_deadline_status, deadline_status)
                        .setText3(R.id.text_remaining_days, String.valueOf(remain_days));
            }
            checkableViewHolder.setVisibility2(R.id.cl_deadline, View.VISIBLE);
        } else {
            checkableViewHolder.setSelected2(R.id.image_promise, false)
                    .setTextResource(R.id.text_promise, R.string.change_refused)
                    .setVisibility2(R.id.text_change_deadline, View.INVISIBLE)
                    .setVisibility2(R.id.cl_deadline, View.INVISIBLE)
            ;
        }
    }

    /**
     * Redraws every row and re-checks the empty marker. It uses the bound views and the adapter,
     * so it only works after onViewCreated has run.
     */
    public void refreshList() {
        if (problems.isEmpty()) {
            image_problem_complete.setVisibility(View.VISIBLE);
        } else {
            image_problem_complete.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * The keys "problems" and "fragmentType" must match the ones onCreate reads.
     */
    public static ProblemChangeFragment newInstance(ArrayList<ProductItem> rankList, String type) {
        ProblemChangeFragment fragment = new ProblemChangeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("problems", rankList);
        bundle.putString("fragmentType", type);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If there are no arguments, both fields stay null.
            problems = (ArrayList<ProductItem>) getArguments().getSerializable("problems");
            fragmentType = getArguments().getString("fragmentType");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if the view was never created, hence the check.
        if (unbinder != null) unbinder.unbind();

    }

    /**
     * One instance is created per bound row view. It captures the item, the category and the
     * status snapshot at bind time.
     */
    class DetailClickListener implements View.OnClickListener {
        private View contentLayout;

        private View nameView, photoLayout, typeNameView;
        private ProductItem item;
        private String fragmentType;
        private ProblemChangeDetailActivity.ChangeTextData detailData;

        public DetailClickListener(ProductItem item, String type, ProblemChangeDetailActivity.ChangeTextData data) {
            this.item = item;
            this.fragmentType = type;
            this.detailData = data;
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_problem_change_pollution_scene, null);

            contentLayout = contentView.findViewById(R.id.cl_1);

            nameView = contentView.findViewById(R.id.tv_problem_name);
            photoLayout = contentView.findViewById(R.id.ll_problem_photo);
            typeNameView = contentView.findViewById(R.id.tv_problem_type_name);
        }

        /**
         * Sends the item as "problems", the category as "problemType" and the snapshot as
         * "textData". It starts with request code 11 and a scene transition built from the host
         * activity.
         */
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(getActivity(), ProblemChangeDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("problems", item);
            bundle.putString("problemType", fragmentType);
            bundle.putSerializable("textData", detailData);
            intent.putExtras(bundle);

            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity());

            startActivityForResult(intent, 11, options.toBundle());
        }
    }
}
