package com.netease.avg.sdk.view;

import android.content.Context;

import java.util.List;

/**
 * Adds an optional header at position 0 and one trailing row, either loading-more or footer,
 * around the data rows.
 */
public abstract class BasePageRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<T> {

    /**
     * getItemViewType below only returns TYPE_HEADER, TYPE_ITEM, TYPE_LOADING_MORE and
     * TYPE_FOOTER.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_LOADING_MORE = 2;
    public static final int TYPE_FOOTER = 3;
    public static final int TYPE_NULL = 4;
    public static final int TYPE_ITEM_2 = 5;
    public static final int TYPE_HEADER_1 = 6;
    public static final int TYPE_HEADER_2 = 7;

    public BasePageRecyclerViewAdapter(Context context) {
        super(context);
    }

    /**
     * A header shifts rows by one. With a header and 5 items, adding 3 redraws position 6, the
     * loading-more or footer row's, and inserts the rest from 7; into an empty list every row is
     * inserted. An empty list refreshes everything, and null is ignored.
     */
    @Override
    public void addData(List<T> data) {
        if(data != null) {
            int start = mAdapterData.size();
            mAdapterData.addAll(data);
            if(data.size() == 0){
                notifyDataSetChanged();
            }else {
                if (hasHeader()){
                    start += 1;
                }
                // The row just after the old rows (loading-more or footer; callers may already have
                // turned hasMore off, so it is redrawn even when the flags no longer count it) now
                // holds the first new row, and the rest are inserted after it.
                if (mAdapterData.size() > data.size()){
                    notifyItemChanged(start);
                    start += 1;
                }
                notifyItemRangeInserted(start, getItemCount() - start);
            }
        }
    }

    /**
     * Example: 10 items with header and more (or footer) gives 12. With no data there is no
     * trailing row, only the header when present.
     */
    @Override
    public int getItemCount() {
        if(mAdapterData.size() != 0 && hasHeader() && (hasMore() || hasFooter())){
            return mAdapterData.size() + 2;
        }else if(mAdapterData.size() != 0 && hasMore()){
            return mAdapterData.size() + 1;
        }else if(mAdapterData.size() != 0 && hasFooter()){
            return mAdapterData.size() + 1;
        }else if (hasHeader()){
            return mAdapterData.size() + 1;
        }else {
            return mAdapterData.size();
        }
    }

    /**
     * The last position is checked against getItemCount, so the trailing row tracks hasMore and
     * hasFooter at call time.
     */
    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            if(hasHeader()) {
                return TYPE_HEADER;
            }else {
                return TYPE_ITEM;
            }
        }else if(position == getItemCount()-1){
            if(hasMore()){
                return TYPE_LOADING_MORE;
            }else if(hasFooter()){
                return TYPE_FOOTER;
            }else {
                return TYPE_ITEM;
            }
        }else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void deleteOneItem(int position) {

    }

    public abstract boolean hasHeader();

    public abstract boolean hasMore();

    public abstract boolean hasFooter();

    public abstract void loadMore();

}
