/*
 * Base ListView adapter that inflates one layout per row and leaves filling it to the subclass's
 * convert. getView asks ListViewHolder.get for a holder. A new row is inflated only when ListView
 * offers no view to reuse; otherwise the holder stored in the reused view's tag is recovered. The
 * holder caches child views by id and offers chained setters for text, clicks, enabled state and
 * CheckBox state.
 */
package cn.telvefen.thirdapp.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;

public abstract class SimpleListAdapter<T> extends BaseAdapter {

    private ArrayList<T> data = null;
    private int layoutId;

    /**
     * The no-argument form leaves data null and layoutId 0, and getCount then reports 0 rows.
     */
    public SimpleListAdapter() {
        super();
    }

    public SimpleListAdapter(ArrayList<T> data, int layoutId) {
        super();
        this.data = data;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids do not follow an item when the data changes.
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        // Inflation uses the parent's context, so the adapter stores no context of its own.
        ListViewHolder viewHolder = ListViewHolder.get(parent.getContext(), convertView,
                parent, layoutId, pos);
        convert(viewHolder, getItem(pos));
        return viewHolder.getRootView();
    }

    public abstract void convert(ListViewHolder viewHolder, T item);


    public static class ListViewHolder {
        private SparseArray<View> views;
        private Context context;
        private int position;
        private View rootView;

        private ListViewHolder(Context context, ViewGroup parent, int layoutId) {
            this.context = context;
            this.rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            // Tagging the root with its holder is what lets get() recover the holder from a
            // recycled convertView.
            this.rootView.setTag(this);
            views = new SparseArray<>();
        }

        public static ListViewHolder get(Context context, View convertView,
                                         ViewGroup parent, int layoutId, int position) {
            ListViewHolder holder;
            if (convertView == null) {
                holder = new ListViewHolder(context, parent, layoutId);
            } else {
                // convertView must be a row made by this class; any other tag fails this cast with
                // ClassCastException.
                holder = (ListViewHolder) convertView.getTag();
                // The tag came from this same root, so this reassigns the same view and the view
                // cache stays valid.
                holder.rootView = convertView;
            }

            // Updated on every get, so it holds the position most recently bound.
            holder.position = position;
            return holder;
        }

        public View getRootView() {
            return rootView;
        }

        public <T extends View> T findView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = rootView.findViewById(id);
                views.put(id, view);
            }
            return (T) view;
        }

        public ListViewHolder setText2(int id, CharSequence text) {
            View view = findView(id);
            if (view instanceof TextView) {
                ((TextView) view).setText(text);
            }
            return this;
        }


        public ListViewHolder setOnClickListener2(int id, View.OnClickListener onClickListener) {
            View view = findView(id);
            view.setOnClickListener(onClickListener);
            return this;
        }

        public ListViewHolder setEnabled2(int id, boolean enabled) {
            View view = findView(id);
            view.setEnabled(enabled);
            return this;
        }

        /**
         * Treats the id as a CheckBox, as setChecked2 and setOnCheckedChangeListener2 also do.
         */
        public ListViewHolder setClickable2(int id, boolean clickable) {
            CheckBox view = findCheckBox(id);
            view.setClickable(clickable);
            return this;
        }

        public ListViewHolder setChecked2(int id, boolean checked) {
            CheckBox view = findCheckBox(id);
            view.setChecked(checked);
            return this;
        }

        public ListViewHolder setOnCheckedChangeListener2(int id, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
            CheckBox view = findCheckBox(id);
            view.setOnCheckedChangeListener(onCheckedChangeListener);
            return this;
        }

        public CheckBox findCheckBox(int id) {
            // Shares the cache with findView, so an id already cached as another view type fails
            // this cast.
            CheckBox view = (CheckBox) views.get(id);
            if (view == null) {
                view = (CheckBox) rootView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }
}
