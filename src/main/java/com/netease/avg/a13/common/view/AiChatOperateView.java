/*
 * Builds a panel of six fixed chat actions, shown in a vertical staggered grid with five columns
 * inside an inflated LinearLayout. The constructor fills label and icon maps keyed by the TYPE_
 * constants, makes one Node for each type from 0 to 5, and hands the list to an inner adapter.
 * Each bound item forwards its Node's type to the listener given through setListener when it is
 * tapped.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AiChatOperateView extends LinearLayout {
    /**
     * Type codes serve as map keys and as the loop counter in the constructor. New types must
     * therefore stay contiguous from 0, and the loop bound must grow with them.
     */
    public static final int TYPE_SEND_GIFT = 0;
    public static final int TYPE_RESET_CHAT = 1;
    public static final int TYPE_REPORT = 2;
    public static final int TYPE_FEEDBACK = 3;
    public static final int TYPE_SHARE = 4;
    public static final int TYPE_LEVEL = 5;
    /**
     * Null until setListener is called. Taps made while it is null do nothing.
     */
    private AiChatOperateView.OnClickListener mListener;
    RecyclerView mRecyclerView;
    private StaggeredGridLayoutManager mLayoutManager;
    private Adapter mAdapter;
    /**
     * Node list built once in the constructor and then handed to the adapter through addData.
     */
    private List<Node> dates = new ArrayList<>();
    /**
     * Label and icon resource for each type, read only while the constructor builds the Nodes.
     */
    private Map<Integer, String> nameMap = new HashMap<>();
    private Map<Integer, Integer> srcMap = new HashMap<>();

    public AiChatOperateView(Context context) {
        this(context, null);
    }

    public void setListener(AiChatOperateView.OnClickListener listener) {
        mListener = listener;
    }

    public AiChatOperateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiChatOperateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ai_chat_operate_layout, this);
        Context mContext = this.getContext();
        mAdapter = new Adapter(mContext);
        // Five spans in a vertical grid, so five of the six actions fill the first row and the
        // sixth wraps to the next one.
        mLayoutManager = new StaggeredGridLayoutManager(5, RecyclerView.VERTICAL);
        mRecyclerView = (RecyclerView) findViewById(R.id.ai_chat_operate_panel);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        nameMap.put(TYPE_SEND_GIFT, "赠礼");
        nameMap.put(TYPE_RESET_CHAT, "重置聊天");
        nameMap.put(TYPE_REPORT, "举报");
        nameMap.put(TYPE_FEEDBACK, "反馈");
        nameMap.put(TYPE_SHARE, "分享聊天");
        nameMap.put(TYPE_LEVEL, "亲密阶段");

        srcMap.put(TYPE_SEND_GIFT, R.drawable.ai_op_gift);
        srcMap.put(TYPE_RESET_CHAT, R.drawable.ai_op_reset);
        srcMap.put(TYPE_REPORT, R.drawable.ai_op_report);
        srcMap.put(TYPE_FEEDBACK, R.drawable.ai_op_feedback);
        srcMap.put(TYPE_SHARE, R.drawable.ai_op_share);
        srcMap.put(TYPE_LEVEL, R.drawable.ai_op_initma);
        // The bound of 6 matches the six TYPE_ constants. srcMap.get returns an Integer that is
        // unboxed into the int src, so a type missing from srcMap would throw NullPointerException
        // here.
        for (int i = 0; i < 6; i++) {
            Node na = new Node();
            na.type = i;
            na.name = nameMap.get(i);
            na.src = srcMap.get(i);
            dates.add(na);
        }
        mAdapter.addData(dates);
    }

    public void reLoadData() {

    }

    /**
     * Single-page adapter: it has no header, no footer and no further pages, so every row is an
     * action item.
     */
    class Adapter extends BasePageRecyclerViewAdapter<Node> {


        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {

        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // With no header, position is used directly as the index into mAdapterData.
                Node dataBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(dataBean, position);
            }

        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // TYPE_ITEM comes from the base adapter. Any other view type inflates a different
            // layout but still gets an ItemViewHolder.
            if (viewType == TYPE_ITEM) {
                View view = mInflater.inflate(R.layout.ai_operate_panel_item_layout, parent, false);
                return new ItemViewHolder(view);
            } else {
                View view = mInflater.inflate(R.layout.test_fragment_item_layout, parent, false);
                return new ItemViewHolder(view);
            }

        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {

        private ImageView mImg;
        private TextView mText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Stores the item root in the base holder's mView, which is later used for the title
            // lookup and as the click target.
            this.mView = itemView;
            mImg = itemView.findViewById(R.id.img);
            mText = (TextView) mView.findViewById(R.id.title);
        }

        public void bindView(final Node dataBean, int position) {
            if (dataBean != null) {
                mText.setText(dataBean.name);
                // The click listener is set again on every bind, so a recycled holder reports the
                // type of the Node it currently shows.
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mListener is read when the tap happens, so a listener set after binding
                        // still receives clicks.
                        if (mListener != null) {
                            mListener.onClick(dataBean.type);
                        }
                    }
                });
                mImg.setImageResource(dataBean.src);
            }
        }
    }

    /**
     * One panel action: src is a drawable resource id, and type is one of the TYPE_ constants.
     */
    class Node {
        public int src;
        public int type;
        public String name;
    }

    /**
     * Receives the TYPE_ code of the action that was tapped.
     */
    public interface OnClickListener {
        void onClick(int type);
    }
}
