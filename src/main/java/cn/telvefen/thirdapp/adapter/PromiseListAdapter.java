/*
 * Shows one card per ProductItem and then one extra row for the signature image, so the row count
 * is the item list size plus one. Each holder gets its own set of listeners when it is created,
 * and bindViewHolder points them at the row's position. The listeners read and write the shared
 * items list directly, so edits to the text field and the date go straight into the model objects.
 * Binding also fills in a default date and merges not-yet-uploaded database files into the item's
 * picture list. It then drops uploaded files and loads up to three thumbnails, either from local
 * storage or by download.
 */
package cn.telvefen.thirdapp.adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.activity.PhotoViewerActivity;
import cn.telvefen.thirdapp.activity.PromiseActivity;
import cn.telvefen.thirdapp.activity.SignActivity;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.image.ImageDownloader;
import cn.telvefen.thirdapp.image.ThumbnailTask;
import cn.telvefen.thirdapp.model.MediaFile;
import cn.telvefen.thirdapp.model.SelectionFlag;
import cn.telvefen.thirdapp.model.entity.ProductItem;
import cn.telvefen.thirdapp.util.DateFormats;

import com.galtator.greendao.gen.MediafileDao;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PromiseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared with every listener and indexed by adapter position. Positions 0 to size-1 are cards,
     * and position size is the signature row.
     */
    private List<ProductItem> items;
    private MediafileDao mediaDao;
    /**
     * Only element 0 is read. It is the signature shown in, and opened from, the signature row.
     */
    private List<MediaFile> signFiles;

    /**
     * The two request codes go to the activity's startActivityForResult. The code tells its result
     * handler whether a new signature was drawn or an existing one was viewed.
     */
    private final int signRequestCode = 9;
    private final int photoRequestCode = 117;

    private CommonApplication application;
    private PromiseActivity activity;
    /**
     * When getSelected() is true, bindViewHolder hides secondPromiseLayout on every card;
     * otherwise the layout is shown.
     */
    private SelectionFlag editPolicy;

    /**
     * Overwritten on each card bind, so it holds whichever item was bound last, not the item of
     * any particular row.
     */
    private ProductItem currentItem;

    public PromiseListAdapter(List<ProductItem> items, Context context, CommonApplication application, PromiseActivity activity, List<MediaFile> signFiles,
							  SelectionFlag editPolicy) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The DAO is fetched once here and then queried on every card bind.
        this.mediaDao = application.getDatabase().getMediafileDao();
        this.application = application;
        this.activity = activity;
        this.signFiles = signFiles;
        this.editPolicy = editPolicy;
    }

    /**
     * Opens the viewer, read-only, on the picture at index 2 of the row's item. That is the file
     * bound into photo3View.
     */
    public class DeleteClickListener implements View.OnClickListener {
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, PhotoViewerActivity.class);
            MediaFile mediaFile = items.get(position).getPictures().get(2);
            // The directory string is joined directly to the file name, so it must end with its
            // own separator for the path to point inside it.
            File file = new File(Environment.getExternalStorageDirectory(), mediaFile.getDirectory() + mediaFile.getFileName());
            intent.putExtra("deletable", false);
            intent.putExtra("mediaFile", mediaFile);
            intent.putExtra("file", file);
            intent.putExtra("type", 17);
            activity.startActivity(intent);
        }
    }

    /**
     * Opens the viewer, read-only, on the picture at index 1, the one bound into photo2View.
     */
    public class SecondPhotoClickListener implements View.OnClickListener {
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, PhotoViewerActivity.class);
            MediaFile mediaFile = items.get(position).getPictures().get(1);
            File file = new File(Environment.getExternalStorageDirectory(), mediaFile.getDirectory() + mediaFile.getFileName());
            intent.putExtra("deletable", false);
            intent.putExtra("mediaFile", mediaFile);
            intent.putExtra("file", file);
            intent.putExtra("type", 17);
            activity.startActivity(intent);
        }
    }

    /**
     * Opens the viewer, read-only, on the picture at index 0, the one bound into photo1View.
     */
    public class FirstPhotoClickListener implements View.OnClickListener {
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, PhotoViewerActivity.class);
            MediaFile mediaFile = items.get(position).getPictures().get(0);
            File file = new File(Environment.getExternalStorageDirectory(), mediaFile.getDirectory() + mediaFile.getFileName());
            intent.putExtra("deletable", false);
            intent.putExtra("mediaFile", mediaFile);
            intent.putExtra("file", file);
            intent.putExtra("type", 17);
            activity.startActivity(intent);
        }
    }

    /**
     * The watcher stays attached to the EditText for the holder's whole life. Each text change
     * writes the full text into the videoUrl of the item at the stored position, so bindViewHolder
     * must set the position before calling setText.
     */
    public class PromiseTextWatcher implements TextWatcher {
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            items.get(position).setVideoUrl(s.toString());
        }
    }

    /**
     * Needs no position because only one signature row exists.
     */
    public class SignClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // With a saved signature, the viewer opens with deleting allowed under
            // photoRequestCode. Without one, SignActivity opens under signRequestCode to capture
            // one.
            if (signFiles != null && signFiles.size() > 0) {
                MediaFile mediaFile = signFiles.get(0);
                File file = new File(Environment.getExternalStorageDirectory(), mediaFile.getDirectory() + mediaFile.getFileName());
                Intent intent = new Intent(application, PhotoViewerActivity.class);
                intent.putExtra("file", file);
                intent.putExtra("type", 10);
                intent.putExtra("deletable", true);
                intent.putExtra("mediaFile", mediaFile);
                activity.startActivityForResult(intent, photoRequestCode);
            } else {
                Intent intent = new Intent(activity, SignActivity.class);
                activity.startActivityForResult(intent, signRequestCode);
            }
        }
    }

    public class DateClickListener implements View.OnClickListener {
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Today's date is the fallback when the item has no stored date, or when the stored
            // text fails to parse.
            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);
            int currentMonth = calendar.get(Calendar.MONTH);
            int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
            try {
                if (items.get(position).getDetailUrl() != null) {
                    // The item's detailUrl holds the date as text in chineseDateFormat, the same
                    // format onDateSet writes and bindViewHolder fills in by default.
                    Date date = DateFormats.chineseDateFormat.parse(items.get(position).getDetailUrl());
                    Calendar calendar1 = Calendar.getInstance();
                    calendar1.setTime(date);
                    currentYear = calendar1.get(Calendar.YEAR);
                    currentMonth = calendar1.get(Calendar.MONTH);
                    currentDay = calendar1.get(Calendar.DAY_OF_MONTH);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Calendar.MONTH and the dialog's month are both zero-based, so the values pass
            // through unchanged. For example, a stored March date opens the picker with month 2.
            new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    Calendar calendar = Calendar.getInstance();
                    // set only replaces year, month and day on a calendar built from the current
                    // time. The result is then formatted back into the same text format.
                    calendar.set(year, month, dayOfMonth);
                    String timeStr = DateFormats.chineseDateFormat.format(calendar.getTime());
                    items.get(position).setDetailUrl(timeStr);
                    // Rebinds all rows so the card's timeText shows the newly stored date.
                    notifyDataSetChanged();
                }
            }, currentYear, currentMonth, currentDay).show();
        }
    }

    /**
     * Every holder gets fresh listener instances, so setting a position on one holder never moves
     * another holder's listeners.
     */
    public PromiseViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_problem_promise, parent, false);
        return new PromiseViewHolder(view, new PromiseTextWatcher(), new SignClickListener(),
                new DateClickListener(), new FirstPhotoClickListener(), new SecondPhotoClickListener(), new DeleteClickListener());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PromiseViewHolder) holder, position);
    }

    public void bindViewHolder(PromiseViewHolder holder, int position) {
        // Only position == items.size() fails this test, because getItemCount adds one row. That
        // position renders as the signature row.
        if (position < items.size()) {
            // Visibility is set both ways in each branch because the same holder can be recycled
            // between a card and the signature row.
            holder.signImage.setVisibility(View.GONE);
            holder.signText.setVisibility(View.GONE);
            holder.promiseLayout.setVisibility(View.VISIBLE);
            holder.textWatcher.setPosition(position);
            holder.dateListener.setPosition(position);
            holder.firstPhotoListener.setPosition(position);
            holder.secondPhotoListener.setPosition(position);
            holder.deleteListener.setPosition(position);

            currentItem = items.get(position);
            // The number shown is 1-based: position 0 shows "1".
            holder.countText.setText(String.valueOf(position + 1));
            holder.problemNameText.setText(currentItem.getOrigin());

            if (currentItem.getBarcode() != null) {
                holder.locationText.setText(currentItem.getBarcode());
            } else {
                holder.locationText.setText("");
            }

            // A missing date defaults to today and is written back into the item. The model then
            // carries a date even if the user never opens the picker.
            if (currentItem.getDetailUrl() != null) {
                holder.timeText.setText(currentItem.getDetailUrl());
            } else {
                String timeStr = DateFormats.chineseDateFormat.format(new Date());
                holder.timeText.setText(timeStr);
                currentItem.setDetailUrl(timeStr);
            }

            if (currentItem.getVideoUrl() != null) {
                holder.promiseEdit.setText(currentItem.getVideoUrl());
            } else {
                // The watcher is detached while the field is cleared. Otherwise afterTextChanged
                // would store "" in place of a null videoUrl.
                holder.promiseEdit.removeTextChangedListener(holder.textWatcher);
                holder.promiseEdit.setText("");
                holder.promiseEdit.addTextChangedListener(holder.textWatcher);
            }

            // 获取待上传的图片
            List<MediaFile> mediaFiles = currentItem.getPictures();
            // Files in the database for this item's sku with remark "未上传" are added to its picture
            // list. Each query result not already in the list, as judged by MediaFile.equals, is
            // added.
            List<MediaFile> mediaFilesInDB = mediaDao.queryBuilder().where(MediafileDao.Properties.businessGuid.eq(currentItem.getSku()))
                                                       .where(MediafileDao.Properties.remark.eq("未上传")).list();
            for (MediaFile fileInDB : mediaFilesInDB) {
                if (!mediaFiles.contains(fileInDB)) {
                    mediaFiles.add(fileInDB);
                }
            }
            // 删除已上传的图片
            List<MediaFile> deleteFiles = new ArrayList<>();
            for (MediaFile mediaFile : mediaFiles) {
                if (mediaFile.getUploaded()) {
                    deleteFiles.add(mediaFile);
                }
            }
            mediaFiles.removeAll(deleteFiles);

            // At most three thumbnails are shown, taken from the front of the list. With four
            // files, photo1 to photo3 show files 0 to 2 and the fourth is not displayed.
            if (mediaFiles != null && mediaFiles.size() > 0) {
                if (mediaFiles.size() == 1) {
                    holder.photo1View.setVisibility(View.VISIBLE);
                    loadThumbnail(mediaFiles.get(0), holder.photo1View);
                    holder.photo2View.setVisibility(View.GONE);
                    holder.photo3View.setVisibility(View.GONE);
                } else if (mediaFiles.size() == 2) {
                    holder.photo1View.setVisibility(View.VISIBLE);
                    holder.photo2View.setVisibility(View.VISIBLE);
                    loadThumbnail(mediaFiles.get(0), holder.photo1View);
                    loadThumbnail(mediaFiles.get(1), holder.photo2View);
                    holder.photo3View.setVisibility(View.GONE);
                } else if (mediaFiles.size() >= 3) {
                    holder.photo1View.setVisibility(View.VISIBLE);
                    holder.photo2View.setVisibility(View.VISIBLE);
                    holder.photo3View.setVisibility(View.VISIBLE);
                    loadThumbnail(mediaFiles.get(0), holder.photo1View);
                    loadThumbnail(mediaFiles.get(1), holder.photo2View);
                    loadThumbnail(mediaFiles.get(2), holder.photo3View);
                } else if (mediaFiles.size() == 0) {
                    holder.photo1View.setVisibility(View.GONE);
                    holder.photo2View.setVisibility(View.GONE);
                    holder.photo3View.setVisibility(View.GONE);
                }
            } else {
                holder.photo1View.setVisibility(View.GONE);
                holder.photo2View.setVisibility(View.GONE);
                holder.photo3View.setVisibility(View.GONE);
            }

            if (editPolicy.getSelected()) {
                holder.secondPromiseLayout.setVisibility(View.GONE);
            } else {
                holder.secondPromiseLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Signature row: the card layout is hidden and the signature views are shown.
            holder.promiseLayout.setVisibility(View.GONE);
            holder.signText.setVisibility(View.VISIBLE);
            holder.signImage.setVisibility(View.VISIBLE);
            // Shows the saved signature's thumbnail, or the add-sign icon when there is none.
            if (signFiles != null && signFiles.size() > 0) {
                loadThumbnail(signFiles.get(0), holder.signImage);
            } else {
                holder.signImage.setImageResource(R.drawable.icon_add_sign);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // The extra row is the signature row. An empty item list still yields one row, and that
        // row holds only the signature.
        return items.size() + 1;
    }


    /**
     * One layout carries both the card views and the signature views. bindViewHolder toggles
     * between them by position.
     */
    public class PromiseViewHolder extends RecyclerView.ViewHolder {
        LinearLayout promiseLayout, secondPromiseLayout;
        TextView signText, problemNameText, locationText, timeText, countText;
        ImageView signImage, photo1View, photo2View, photo3View;
        EditText promiseEdit;
        PromiseTextWatcher textWatcher;
        DateClickListener dateListener;
        FirstPhotoClickListener firstPhotoListener;
        SecondPhotoClickListener secondPhotoListener;
        DeleteClickListener deleteListener;

        public PromiseViewHolder(View itemView, PromiseTextWatcher textWatcher, SignClickListener signListener, DateClickListener dateListener,
                                 FirstPhotoClickListener firstPhotoListener, SecondPhotoClickListener secondPhotoListener, DeleteClickListener deleteListener) {
            super(itemView);
            promiseLayout = (LinearLayout) itemView.findViewById(R.id.ll_promise);
            signImage = (ImageView) itemView.findViewById(R.id.iv_sign);
            problemNameText = (TextView) itemView.findViewById(R.id.tv_problem_name);
            locationText = (TextView) itemView.findViewById(R.id.tv_problem_location);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            promiseEdit = (EditText) itemView.findViewById(R.id.et_promise);
            countText = (TextView) itemView.findViewById(R.id.tv_count);
            photo1View = (ImageView) itemView.findViewById(R.id.iv_photo1);
            photo2View = (ImageView) itemView.findViewById(R.id.iv_photo2);
            photo3View = (ImageView) itemView.findViewById(R.id.iv_photo3);
            secondPromiseLayout = (LinearLayout) itemView.findViewById(R.id.ll_promise2);
            signText = (TextView) itemView.findViewById(R.id.tv_sign);

            // The sign listener is attached here but not stored, since it has no position to
            // update on bind.
            signImage.setOnClickListener(signListener);
            this.textWatcher = textWatcher;
            this.dateListener = dateListener;
            promiseEdit.addTextChangedListener(textWatcher);
            timeText.setOnClickListener(dateListener);

            this.firstPhotoListener = firstPhotoListener;
            this.secondPhotoListener = secondPhotoListener;
            this.deleteListener = deleteListener;
            photo1View.setOnClickListener(firstPhotoListener);
            photo2View.setOnClickListener(secondPhotoListener);
            // The third photo opens through DeleteClickListener, which views picture index 2.
            photo3View.setOnClickListener(deleteListener);
        }
    }


    /**
     * A file already on external storage is decoded by ThumbnailTask. Otherwise ImageDownloader
     * fetches it into the view, which is attempted again on each bind while the file is still
     * missing.
     */
    private void loadThumbnail(MediaFile mediaFile, ImageView imageView) {
        File file = new File(Environment.getExternalStorageDirectory(), mediaFile.getDirectory() + mediaFile.getFileName());
        if (file.exists()) {
            new ThumbnailTask(file, imageView).execute();
        } else {
            new ImageDownloader(mediaFile, imageView, context).startDownload();
        }
    }
}
