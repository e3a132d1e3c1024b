/*
 * Builds a full-screen picker of phone area codes from JSON cached in preferences, shown as a
 * grouped list with a side index bar. buildData parses the JSON with Gson and flattens the groups
 * into one list in which each group is led by a header item, recording each header's index and
 * each group's name. The adapter renders that list, and the index bar maps a touch to a header
 * index and scrolls there. Tapping an entry row passes it to the click listener and then asks it
 * to close; the close button only asks it to close.
 */
package com.netease.a13.view;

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
import com.netease.a13.bean.PhoneAreaBean;
import com.netease.a13.util.CommomUtil;
import com.netease.a13.util.PreferenceUtil;
import com.netease.avg.sdk.NTAvg;

import java.util.ArrayList;
import java.util.List;

public class PhoneAreaListView extends LinearLayout
{
    private RecyclerView mRecyclerView;
    private View mClose;
    private Adapter mAdapter;
    private TextView mTitle;
    private TextView mPosition;
    private ClickListener mClickListener;
    protected LayoutInflater mInflater;
    /**
     * Height of the index bar, read on the first touch and then kept; zero means not yet read.
     */
    private int mPositionHeight;

    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Last list index scrolled to by the index bar, so repeated move events over the same group do
     * not scroll again; reset to -1 on each press.
     */
    private int mLastPosition;
    /**
     * Flattened rows: header items have a title set, entry items have none; the adapter and the
     * index bar both read this list.
     */
    private List<PhoneAreaBean.DataBean.SubListBean> mListBean = new ArrayList<>();
    /**
     * One group name per non-null group, so its size always equals that of mTitlePositionList;
     * only its size is used, as the number of index slots.
     */
    private List<String> mTitleList = new ArrayList<>();
    /**
     * Index in mListBean of each group's header, in group order.
     */
    private List<Integer> mTitlePositionList = new ArrayList<>();


    public PhoneAreaListView(Context context)
    {
        super(context);
        mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(CommomUtil.getLayoutResourceId(getContext(), "sdk_phone_area_list_view_layout"), this);
        try
        {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            View con = view.findViewById(CommomUtil.getIdResourceId(getContext(), "con"));
            ViewGroup.LayoutParams params = con.getLayoutParams();
            // Height is the screen height less one density-independent pixel, e.g. 2400 px at
            // density 3.0 gives 2397 px; any failure here leaves the layout's own height.
            params.height = dm.heightPixels - (int) (1 * dm.density);
            con.setLayoutParams(params);
        }
        catch (Exception e)
        {

        }

        mRecyclerView = (RecyclerView) view.findViewById(CommomUtil.getIdResourceId(getContext(), "list_view"));
        mTitle = (TextView) view.findViewById(CommomUtil.getIdResourceId(getContext(), "title"));
        mClose = view.findViewById(CommomUtil.getIdResourceId(getContext(), "close"));
        mPosition = (TextView) view.findViewById(CommomUtil.getIdResourceId(getContext(), "position"));

        mTitle.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        if (NTAvg.sUseA13Bold)
        {
            mTitle.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        }
        mTitle.getPaint().setStrokeWidth(1.2f);

        mClose.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mClickListener != null)
                {
                    mClickListener.close();
                }
            }
        });

        buildData();
        mAdapter = new Adapter();
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mPosition.setClickable(true);

        // Index bar: map the touch height to a group and scroll the list to its header
        mPosition.setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                try
                {
                    // With no groups there is nothing to map to, yet the event is still consumed.
                    if (motionEvent == null || mTitlePositionList == null || mTitleList == null || mTitleList.size() <= 0 || mListBean == null)
                    {
                        return true;
                    }
                    if (mPositionHeight == 0)
                    {
                        mPositionHeight = mPosition.getHeight();
                    }
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                    {
                        // Resetting on press makes the first move of a new gesture scroll even to
                        // the group reached last time; the press itself does not scroll.
                        mLastPosition = -1;
                    }
                    if (motionEvent.getAction() == MotionEvent.ACTION_MOVE || motionEvent.getAction() == MotionEvent.ACTION_UP)
                    {
                        // Each group gets an equal slice of the bar: with a 600 px bar and 4
                        // groups each slice is 150 px, so a touch at y = 320 gives slot 2 and
                        // scrolls to the third header.
                        double averageHeight = mPositionHeight / (mTitleList.size() * 1.0);;
                        double y = motionEvent.getY();
                        int position = (int) (y / averageHeight);
                        if (position >= 0 && mTitlePositionList.size() > position)
                        {
                            position = mTitlePositionList.get(position);
                        }
                        else if (position >= mTitlePositionList.size())
                        {
                            position = mTitlePositionList.get(mTitlePositionList.size() - 1);
                        }
                        // The last group scrolls to the final row instead of its header, e.g. with
                        // headers at 0 and 3 in a seven-row list, its slot targets row 6.
                        if (position == mTitlePositionList.get(mTitlePositionList.size() - 1))
                        {
                            position = mListBean.size() - 1;
                        }
                        if (mLastPosition != position)
                        {
                            if (mLinearLayoutManager != null)
                            {
                                mLinearLayoutManager.scrollToPositionWithOffset(position, 0);
                                mLastPosition = position;
                            }
                        }
                    }
                }
                catch (Exception e)
                {

                }
                // Returning true keeps the rest of the gesture on the index bar.
                return true;
            }
        });
    }

    private void buildData()
    {
        // Nothing is built when no JSON is stored, parsing fails or the list is empty, leaving an
        // empty list and a blank index bar.
        PhoneAreaBean bean = null;
        if (!TextUtils.isEmpty(PreferenceUtil.getPhoneArea()))
        {
            try
            {
                bean = new Gson().fromJson(PreferenceUtil.getPhoneArea(), PhoneAreaBean.class);
            }
            catch (Exception e)
            {

            }
        }
        if (bean != null && bean.getData() != null && bean.getData().getList().size() > 0)
        {
            // Index text has one label per line; a group whose name contains 常 is shown by that
            // character alone and always followed by a newline, while other labels get one except
            // after the last group.
            StringBuilder title = new StringBuilder();
            for (int i = 0; i < bean.getData().getList().size(); i++)
            {
                PhoneAreaBean.DataBean dataBean = bean.getData().getList().get(i);
                if (dataBean != null)
                {
                    mTitleList.add(dataBean.getGroupName());
                    if (!TextUtils.isEmpty(dataBean.getGroupName()) && dataBean.getGroupName().contains("常"))
                    {
                        title.append("常\n");
                    }
                    else
                    {
                        title.append(dataBean.getGroupName());
                        if (i != bean.getData().getList().size() - 1)
                        {
                            title.append("\n");
                        }
                    }
                    // Example: groups A with two entries and B with three flatten to A-header, a1,
                    // a2, B-header, b1, b2, b3, with header indexes 0 and 3.
                    PhoneAreaBean.DataBean.SubListBean titleBean = new PhoneAreaBean.DataBean.SubListBean();
                    titleBean.setTitle(dataBean.getGroupName());
                    mTitlePositionList.add(mListBean.size());
                    mListBean.add(titleBean);
                    mListBean.addAll(dataBean.getSubList());
                }

                // Set on every pass, so after the last group the bar shows all labels.
                mPosition.setText(title);
            }
        }
    }

    public void setClickListener(ClickListener clickListener)
    {
        this.mClickListener = clickListener;
    }


    class Adapter extends RecyclerView.Adapter<ItemViewHolder>
    {

        public Adapter()
        {

        }

        @Override
        public int getItemCount()
        {
            if (mListBean != null)
            {
                return mListBean.size();
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position)
        {
            if (holder == null || mListBean == null || mListBean.size() <= position)
            {
                return;
            }
            holder.bindView(mListBean.get(position), position);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // One layout serves both kinds of row; bindView chooses which part is visible.
            return new ItemViewHolder(mInflater.inflate(CommomUtil.getLayoutResourceId(getContext(), "sdk_phone_area_list_item"), parent, false));
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder
    {
        private View bottom;
        private TextView name;
        private TextView area;
        private View layout;
        private View line;
        private TextView title;

        public ItemViewHolder(View view)
        {
            super(view);
            this.bottom = view;
            name = (TextView) view.findViewById(CommomUtil.getIdResourceId(getContext(), "name"));
            title = (TextView) view.findViewById(CommomUtil.getIdResourceId(getContext(), "title"));
            area = (TextView) view.findViewById(CommomUtil.getIdResourceId(getContext(), "area"));
            layout = view.findViewById(CommomUtil.getIdResourceId(getContext(), "layout"));
            line = view.findViewById(CommomUtil.getIdResourceId(getContext(), "line"));
            bottom = view.findViewById(CommomUtil.getIdResourceId(getContext(), "bottom"));
        }

        /**
         * Holders are reused across rows, so every visibility is set on each bind rather than only
         * changed.
         */
        public void bindView(final PhoneAreaBean.DataBean.SubListBean listBean, final int position)
        {
            if (layout == null || listBean == null || mAdapter == null)
            {
                return;
            }
            // The bottom spacer shows only on the final row.
            bottom.setVisibility(View.GONE);
            // An empty title marks an entry row; a title marks a group header.
            if (TextUtils.isEmpty(listBean.getTitle()))
            {
                layout.setVisibility(VISIBLE);
                title.setVisibility(GONE);
                name.setText(listBean.getCnName());
                area.setText(listBean.getPrefix());
                line.setVisibility(View.VISIBLE);
                // The divider is hidden when the next row is a header or this is the last row,
                // e.g. row 2 in the example above, just before header index 3.
                if (mTitlePositionList != null && mTitlePositionList.contains(position + 1))
                {
                    line.setVisibility(View.GONE);
                }
                if (mListBean != null && mListBean.size() == position + 1)
                {
                    line.setVisibility(View.GONE);
                    bottom.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                title.setText(listBean.getTitle());
                layout.setVisibility(GONE);
                title.setVisibility(VISIBLE);
                line.setVisibility(GONE);
            }
            // The listener is attached to the entry area even on header rows, where that area is
            // hidden.
            layout.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (mClickListener != null)
                    {
                        mClickListener.click(listBean);
                    }
                    if (mClickListener != null)
                    {
                        mClickListener.close();
                    }
                }
            });
        }
    }

    /**
     * click receives the chosen entry row; close is requested after a selection and by the close
     * button.
     */
    public interface ClickListener
    {
        public void click(PhoneAreaBean.DataBean.SubListBean bean);

        public void close();
    }

}
