/*
 * Base RecyclerView adapter that inflates one layout per row and keeps a checked flag for each row
 * beside the item list. RecyclerView calls onCreateViewHolder and onBindViewHolder, which forward
 * to createHolder and bindHolder. bindHolder looks up the item and its flag and passes both to the
 * subclass's convert. The flags live in checkedStates, indexed like items, and change only through
 * setChecked and clearChecked. CheckableViewHolder caches child views by id, so convert can set
 * text, images, listeners and visibility with chained calls.
 */
package cn.telvefen.thirdapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class CheckableRecyclerAdapter<T> extends RecyclerView.Adapter {
    private List<T> items;
    private int layoutId;
    private Context context;
    /**
     * Parallel to items: index i holds the checked flag of items.get(i). It starts all false and
     * is refilled with false whenever its size no longer matches items.
     */
    private List<Boolean> checkedStates;

    protected CheckableRecyclerAdapter(List<T> items, int layoutId, Context context) {
        this.items = items;
        this.layoutId = layoutId;
        this.context = context;
        checkedStates = new ArrayList<>();
        // items must be non-null here, since size() is called on it; one false entry is added per
        // item.
        for (int i = 0; i < items.size(); i++) {
            // init states
            checkedStates.add(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CheckableViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public CheckableViewHolder createHolder(ViewGroup parent, int viewtype) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        CheckableViewHolder viewHolder = new CheckableViewHolder(view, context);
        return viewHolder;
    }

    public void bindHolder(CheckableViewHolder viewHolder, int position) {
        // Rebuilds the flags when the list has changed size since the last bind. For example, if
        // items grows from 3 to 4 while the flags are [false,true,false], all four flags become
        // false, so earlier checks are lost. Without this step, checkedStates.get(position) would
        // throw for the new index.
        if (checkedStates.size() != items.size()) {
            checkedStates.clear();
            for (int i = 0; i < items.size(); i++) {
                // init states
                checkedStates.add(false);
            }
        }
        convert(viewHolder, items.get(position), checkedStates.get(position), position);
    }

    public abstract void convert(CheckableViewHolder holder, T item, boolean checked, int position);

    /**
     * Only updates the flag and makes no notify call, so the row shows the new state once it is
     * bound again. position must lie inside the current flags list, or set throws
     * IndexOutOfBoundsException.
     */
    public void setChecked(boolean b, int position) {
        checkedStates.set(position, b);
    }

    public void clearChecked() {
        for (int i = 0; i < checkedStates.size(); i++) {
            checkedStates.set(i, false);
        }
    }

    /**
     * Holds one inflated row and remembers findViewById results per view id for the life of the
     * row.
     */
    public class CheckableViewHolder extends RecyclerView.ViewHolder {
        private SparseArray<View> views;
        private Context context;

        public CheckableViewHolder(View view, Context context) {
            super(view);
            this.context = context;
            views = new SparseArray<>();
        }

        /**
         * Looks in the cache first, then in the row. A missing id yields null; null is cached, but
         * get returns null, so the row is searched again on the next call.
         */
        private <T extends View> T findView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (T) view;
        }

        public CheckableViewHolder setText3(int id, CharSequence text) {
            View view = findView(id);
            // Views of another type are left alone, so a wrong id fails silently here and in the
            // other instanceof-checked helpers.
            if (view instanceof TextView) {
                ((TextView) view).setText(text);
            }
            return this;
        }

        public CheckableViewHolder setTextResource(int id, int resid) {
            View view = findView(id);
            if (view instanceof TextView) {
                ((TextView) view).setText(resid);
            }
            return this;
        }

        public CheckableViewHolder setImageResource2(int id, int resid) {
            View view = findView(id);
            if (view instanceof ImageView) {
                ((ImageView) view).setImageResource(resid);
            }
            return this;
        }

        public CheckableViewHolder setOnClickListener3(int id, View.OnClickListener onClickListener) {
            View view = findView(id);
            // findView returns null when the id is not in the row layout, so this call and the
            // other setters without a type check throw NullPointerException in that case.
            view.setOnClickListener(onClickListener);
            return this;
        }

        public CheckableViewHolder setRootOnClickListener(View.OnClickListener onClickListener) {
            itemView.setOnClickListener(onClickListener);
            return this;
        }

        public View getView(int id) {
            return findView(id);
        }

        public String getText2(int id) {
            View view = findView(id);
            if (view instanceof TextView) {
                return ((TextView) view).getText().toString();
            }
            // A missing id or a view that is not a TextView reads as an empty string.
            return "";
        }

        public CheckableViewHolder setVisibility2(int id, int visibility) {
            View view = findView(id);
            view.setVisibility(visibility);
            return this;
        }

        public int getVisibility2(int id) {
            View view = findView(id);
            return view.getVisibility();
        }

        public CheckableViewHolder setSelected2(int id, boolean selected) {
            View view = findView(id);
            view.setSelected(selected);
            return this;
        }

        public boolean isSelected2(int id) {
            View view = findView(id);
            return view.isSelected();
        }

        public CheckableViewHolder setRootSelected(boolean selected) {
            itemView.setSelected(selected);
            return this;
        }

        public CheckableViewHolder setAlpha2(int id, float alpha) {
            View view = findView(id);
            view.setAlpha(alpha);
            return this;
        }
    }
}
