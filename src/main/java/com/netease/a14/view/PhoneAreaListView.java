/*
 * Builds a full-height picker of phone area codes grouped under headings, with a vertical index
 * strip for jumping between groups. The constructor inflates the layout and reads the cached area
 * JSON into one flat row list, where each group adds a heading row followed by its entries. It
 * also records each heading's index and builds the strip text from the group names. The recycler
 * adapter renders that flat list, and touching the strip maps the finger's height to a group and
 * scrolls there. Choosing an entry reports it through the click listener and then asks it to
 * close, as the close button does.
 */
package com.netease.a14.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.netease.a14.R;
import com.netease.a14.bean.PhoneAreaBean;
import com.netease.a14.util.CommomUtil;
import com.netease.avg.sdk.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class PhoneAreaListView extends LinearLayout{

    /**
     * Flat list of rows: a row with a non-empty title is a group heading, and any other row is an
     * area entry.
     */
    private List<PhoneAreaBean.DataBean.SubListBean> mListBean = new ArrayList<>();
    /**
     * Group names, and the mListBean index of each group's heading row, are kept in parallel in
     * group order. Both stay empty when no cached data parses.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Integer> mTitlePositionList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private TextView mTitle;
    private View mClose;
    private TextView mPosition;
    private PhoneAreaListView.Adapter mAdapter;
    protected LayoutInflater mInflater;
    private LinearLayoutManager mLinearLayoutManager;
    private ClickListener mClickListener;
    /**
     * Last list index scrolled to during the current touch, so repeated MOVE events over the same
     * group do not scroll again. It is reset to -1 on each press.
     */
    private int mLastPosition;
    /**
     * Height of the index strip, read on the first touch and reused afterwards.
     */
    private int mPositionHeight;

    public PhoneAreaListView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
        mInflater.inflate(CommomUtil.getLayoutResourceId(getContext(), "sdk_phone_area_list_view_layout"), this);
        try {
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(dm);
            View con = findViewById(CommomUtil.getIdResourceId(getContext(), "con"));
            ViewGroup.LayoutParams params =  con.getLayoutParams();
            // Fits the container to the display height minus one density-independent pixel, for
            // example 2340 - 3 = 2337 pixels at density 3. Any failure leaves the layout's own
            // height.
            params.height = dm.heightPixels - (int) (1.0f * dm.density);
            con.setLayoutParams(params);
        } catch (Exception e) {

        }
        mRecyclerView = findViewById(CommomUtil.getIdResourceId(getContext(), "list_view"));
        mTitle = findViewById(CommomUtil.getIdResourceId(getContext(), "title"));
        mClose = findViewById(CommomUtil.getIdResourceId(getContext(), "close"));
        mPosition = findViewById(CommomUtil.getIdResourceId(getContext(), "position"));

        mTitle.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        mTitle.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        mTitle.getPaint().setStrokeWidth(1.2f);

        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.close();
                }
            }
        });
        // buildData must run after mPosition is found, since it writes the strip text, and before
        // the adapter is set, so the first layout sees the full list.
        buildData();
        mAdapter = new PhoneAreaListView.Adapter();
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mPosition.setClickable(true);
        // The listener always returns true, so the strip keeps receiving MOVE and UP events after
        // the press.
        mPosition.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (event == null || mTitlePositionList == null
                            || mTitleList == null || mTitleList.size() <= 0 || mListBean == null) {
                        return true;
                    }
                    if (mPositionHeight == 0) {
                        mPositionHeight = mPosition.getHeight();
                    }
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        mLastPosition = -1;
                    }
                    if (event.getAction() == MotionEvent.ACTION_MOVE
                            || event.getAction() == MotionEvent.ACTION_UP) {
                        float y = event.getY();
                        // The strip is split into equal slices, one per group. With a 600-pixel
                        // strip and 12 groups, each slice is 50 pixels, so y = 125 selects group 2
                        // and then that group's heading row index.
                        double space = mPositionHeight * 1.0 / mTitleList.size();
                        int position = (int) (y / space);
                        if (position < 0 || mTitlePositionList.size() <= position) {
                            // A finger below the last slice falls back to the last group's
                            // heading.
                            if (position >= mTitlePositionList.size()) {
                                position = mTitlePositionList.get(mTitlePositionList.size() - 1);
                            }
                        } else {
                            position = mTitlePositionList.get(position);
                        }
                        // A target at the last group's heading becomes the final row instead, so
                        // picking the last group scrolls to the end of the list.
                        if (position == mTitlePositionList.get(mTitlePositionList.size() - 1)) {
                            position = mListBean.size() - 1;
                        }
                        if (mLastPosition != position) {
                            if (mLinearLayoutManager != null) {
                                mLinearLayoutManager.scrollToPositionWithOffset(position, 0);
                                mLastPosition = position;
                            }
                        }
                    }
                } catch (Exception e) {

                }
                return true;
            }
        });
    }

    /**
     * Parses the JSON cached by PreferenceUtil. A missing or unparseable value, or an empty group
     * list, leaves all lists empty and the strip text unset.
     */
    private void buildData() {
        PhoneAreaBean phoneAreaBean = null;
        if (!TextUtils.isEmpty(PreferenceUtil.getPhoneArea())) {
            try {
                phoneAreaBean = new Gson().fromJson(PreferenceUtil.getPhoneArea(), PhoneAreaBean.class);
            } catch (Exception e) {
                phoneAreaBean = null;
            }
        }
        if (phoneAreaBean != null && phoneAreaBean.getData() != null && phoneAreaBean.getData().getList().size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < phoneAreaBean.getData().getList().size(); i++) {
                PhoneAreaBean.DataBean temp = phoneAreaBean.getData().getList().get(i);
                if (temp != null) {
                    mTitleList.add(temp.getGroupName());
                    // A group whose name contains 常 appears on the strip as that single character
                    // followed by a newline. Other names appear whole, with a newline after each
                    // except in the last group, so the strip lists one group per line.
                    if (!TextUtils.isEmpty(temp.getGroupName()) && temp.getGroupName().contains("常")) {
                        stringBuilder.append("常").append("\n");
                    } else {
                        stringBuilder.append(temp.getGroupName());
                        if (i != (phoneAreaBean.getData().getList().size() - 1)) {
                            stringBuilder.append("\n");
                        }
                    }
                    // A heading row carrying only the group name. Its index is recorded before it
                    // is added, so mTitlePositionList points at the heading itself; for groups of
                    // 3 and 2 entries the indices are 0 and 4.
                    PhoneAreaBean.DataBean.SubListBean tmpTitle = new PhoneAreaBean.DataBean.SubListBean();
                    tmpTitle.setTitle(temp.getGroupName());
                    mTitlePositionList.add(mListBean.size());
                    mListBean.add(tmpTitle);
                    mListBean.addAll(temp.getSubList());
                }
                // This runs once per group, so the strip is set to the partial text each time and
                // ends up with all names.
                mPosition.setText(stringBuilder);
            }
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View layout;
        private TextView name;
        private TextView title;
        private TextView area;
        private View line;
        private View bottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(CommomUtil.getIdResourceId(getContext(), "name"));
            title = itemView.findViewById(CommomUtil.getIdResourceId(getContext(), "title"));
            area = itemView.findViewById(CommomUtil.getIdResourceId(getContext(), "area"));
            layout = itemView.findViewById(CommomUtil.getIdResourceId(getContext(), "layout"));
            line = itemView.findViewById(CommomUtil.getIdResourceId(getContext(), "line"));
            bottom = itemView.findViewById(CommomUtil.getIdResourceId(getContext(), "bottom"));

        }

        /**
         * Heading rows hide the entry layout and the divider. Entry rows show name and prefix, and
         * hide their divider when the next row is a heading or when they are the last row, which
         * also shows the bottom spacer.
         */
        public void bindView(final PhoneAreaBean.DataBean.SubListBean titleAndRank, final int position) {

            if (layout == null || titleAndRank == null || mAdapter == null) {
                return;
            }
            // Rows are recycled, so each bind sets every visibility again instead of relying on
            // the previous row's state.
            bottom.setVisibility(GONE);
            if (TextUtils.isEmpty(titleAndRank.getTitle())) {
                layout.setVisibility(VISIBLE);
                title.setVisibility(GONE);
                name.setText(titleAndRank.getCnName());
                area.setText(titleAndRank.getPrefix());
                line.setVisibility(VISIBLE);
                if (mTitlePositionList != null && mTitlePositionList.contains(position + 1)) {
                    line.setVisibility(GONE);
                }
                if (mListBean != null && (mListBean.size() == (position + 1))) {
                    line.setVisibility(GONE);
                    bottom.setVisibility(VISIBLE);
                }
            } else {
                title.setText(titleAndRank.getTitle());
                layout.setVisibility(GONE);
                title.setVisibility(VISIBLE);
                line.setVisibility(GONE);
            }

            // The listener is attached for heading rows too, but their layout is hidden, so only
            // entry rows can be tapped. A tap reports the entry, then asks for close.
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.click(titleAndRank);
                    }
                    if (mClickListener != null) {
                        mClickListener.close();
                    }
                }
            });
        }
    }

    class Adapter extends RecyclerView.Adapter<PhoneAreaListView.ItemViewHolder> {

        public Adapter() {
        }

        @Override
        public int getItemCount() {
            if (mListBean != null) {
                return mListBean.size();
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(PhoneAreaListView.ItemViewHolder holder, int position) {
            if (holder != null && mListBean != null && mListBean.size() > position) {
                holder.bindView(mListBean.get(position), position);
            }
        }

        @Override
        public PhoneAreaListView.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = mInflater.inflate(R.layout.sdk_phone_area_list_item, parent, false);
            PhoneAreaListView.ItemViewHolder viewHolder = new PhoneAreaListView.ItemViewHolder(itemView);
            return viewHolder;
        }
    }

    public void setClickListener(ClickListener listener) {
        mClickListener = listener;
    }

    public interface ClickListener {
        public void click(PhoneAreaBean.DataBean.SubListBean key);

        public void close();
    }
}
