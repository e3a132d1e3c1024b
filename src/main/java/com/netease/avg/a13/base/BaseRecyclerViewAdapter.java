/*
 * Keeps list rows in a copy-on-write list and offers append, prepend, replace, clear, trim and
 * remove operations, each followed by the matching RecyclerView notification. View creation and
 * binding are left to subclasses. The base onCreateViewHolder returns null, so a subclass has to
 * override it before any row is shown.
 */
package com.netease.avg.a13.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    protected LayoutInflater mInflater;
    /**
     * With a copy-on-write list, iterating never throws while the list is being changed, but every
     * add or remove copies the backing array.
     */
    protected List<T> mAdapterData = new CopyOnWriteArrayList<>();

    public BaseRecyclerViewAdapter(Context context) {
        mInflater = LayoutInflater.from(context);

    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {

    }

    /**
     * An empty list still causes a full refresh. Otherwise the insert range starts at the old
     * size: 4 rows plus 3 new ones notifies an insert at 4 with a count of 3.
     */
    public void addData(List<T> datas) {

        if (datas != null) {
            int position = mAdapterData.size();
            if (datas.size() == 0) {
                mAdapterData.addAll(datas);
                notifyDataSetChanged();
            } else {
                mAdapterData.addAll(datas);
                notifyItemRangeInserted(position, datas.size());
            }
        }
    }

    /**
     * Inserts at index 0. A non-empty list is animated only when needAnimation is true; otherwise
     * every row is redrawn.
     */
    public void addDataNew(List<T> datas, boolean needAnimation) {
        if (datas != null) {
            mAdapterData.addAll(0, datas);
            if (datas.size() == 0) {
                notifyDataSetChanged();
            } else {
                if (needAnimation) {
                    notifyItemRangeInserted(0, datas.size());
                } else {
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Empty hook for subclasses; it does nothing here.
     */
    public void deleteOneItem(int position) {

    }

    public void deleteOneItem(long entityId) {

    }

    public void addOneItem(int position) {

    }

    public List<T> getData() {
        return mAdapterData;
    }

    public int getDataSize() {
        return mAdapterData.size();
    }

    public void clearData() {
        mAdapterData.clear();
        notifyDataSetChanged();
    }

    /**
     * Keeps only the first size rows; 0 empties the list before a new first page is added.
     */
    public void setDataSize(int size) {
        while (mAdapterData.size() > Math.max(size, 0)) {
            mAdapterData.remove(mAdapterData.size() - 1);
        }
        notifyDataSetChanged();
    }

    /**
     * Called once the last page has come: the trailing row is redrawn, so that a paged adapter
     * whose hasMore now answers false shows its footer there instead of the loading row.
     */
    public void morePageStatusNoMore() {
        if (getItemCount() > 0) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * Removes the row holding item, if any.
     */
    public void removeDataItem(T item) {
        if (mAdapterData.remove(item)) {
            notifyDataSetChanged();
        }
    }

    /**
     * Notifies removal of every old row and then insertion of every new one. With 10 old rows and
     * 4 new ones, this removes 0–9 and inserts 0–3.
     */
    public void updateData(List<T> datas) {
        if (datas != null) {
            int position = mAdapterData.size();
            mAdapterData.clear();
            notifyItemRangeRemoved(0, position);
            mAdapterData.addAll(datas);
            notifyItemRangeInserted(0, datas.size());
        }
    }

    /**
     * Replaces all rows with one full redraw; any exception from clearing, adding or notifying is
     * swallowed.
     */
    public void justUpdateData(List<T> datas) {
        if (datas != null) {
            try {
                mAdapterData.clear();
                mAdapterData.addAll(datas);
                notifyDataSetChanged();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Counts only data rows; paged subclasses add header, loading or footer rows on top.
     */
    @Override
    public int getItemCount() {
        return mAdapterData.size();
    }
}
