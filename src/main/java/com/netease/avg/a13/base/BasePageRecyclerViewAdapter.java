package com.netease.avg.a13.base;

import android.content.Context;

import java.util.List;

/**
 * Paged list adapter: data rows, plus an optional header row at position 0 and at most one
 * trailing loading-more or footer row. Subclasses choose which ones show through the abstract
 * flags.
 */
public abstract class BasePageRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<T> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_LOADING_MORE = 2;
    public static final int TYPE_FOOTER = 3;
    public static final int TYPE_NULL = 4;
    public static final int TYPE_ITEM_2 = 5;
    public static final int TYPE_HEADER_1 = 6;
    public static final int TYPE_HEADER_2 = 7;
    public static final int SKELETON_ITEM = 8;

    public BasePageRecyclerViewAdapter(Context context) {
        super(context);
    }

    @Override
    public void addData(List<T> datas) {
        if (datas != null) {
            // When a header takes position 0, row positions shift by one. For example, a header
            // and 3 rows means new rows start at adapter position 4.
            int position = mAdapterData.size();
            int count = getItemCount();
            mAdapterData.addAll(datas);
            if (datas.size() == 0) {
                notifyDataSetChanged();
            } else {
                int start = hasHeader() ? position + 1 : position;
                // The row just after the old rows (loading-more or footer; callers may already have
                // turned hasMore off, so it is redrawn even when the flags no longer count it) now
                // holds the first new row, and the rest are inserted after it. Into an empty list
                // without such a row, every new row is inserted.
                if (position > 0 || count > start) {
                    notifyItemChanged(start);
                    start++;
                }
                notifyItemRangeInserted(start, getItemCount() - start);
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list counts only the header; loading-more and footer rows never appear without
        // data.
        if (mAdapterData.size() == 0) {
            if (hasHeader()) {
                return mAdapterData.size() + 1;
            } else {
                return mAdapterData.size();
            }
        } else {
            // Loading-more wins over footer. For example, 10 rows with a header and more pages
            // (or a footer) gives 12.
            if (hasHeader() && (hasMore() || hasFooter())) {
                return mAdapterData.size() + 2;
            } else if (hasMore()) {
                return mAdapterData.size() + 1;
            } else if (hasFooter()) {
                return mAdapterData.size() + 1;
            } else if (hasHeader()) {
                return mAdapterData.size() + 1;
            } else {
                return mAdapterData.size();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            if (hasHeader()) {
                return TYPE_HEADER;
            } else {
                return TYPE_ITEM;
            }
        } else {
            // The last position checks loading-more before footer, in the same order as
            // getItemCount.
            if (position == getItemCount() - 1) {
                if (hasMore()) {
                    return TYPE_LOADING_MORE;
                } else if (hasFooter()) {
                    return TYPE_FOOTER;
                } else {
                    return TYPE_ITEM;
                }
            } else {
                return TYPE_ITEM;
            }
        }
    }

    public abstract boolean hasMore();

    public abstract boolean hasHeader();

    public abstract boolean hasFooter();

    public abstract void loadMore();

    @Override
    public void deleteOneItem(int position) {

    }
}
