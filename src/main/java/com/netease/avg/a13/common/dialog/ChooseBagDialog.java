/*
 * Shows a full-width dialog listing the given bags three to a row, each cell with a name, an image
 * loaded by bag id and mGameId, and a badge showing mNum. Tapping an image hands that bag to the
 * Listener. A countdown that ticks once per second starts in onCreate. dismiss and
 * onDetachedFromWindow both share mHandler and mTimeRunnable with that countdown: each cancels the
 * pending tick and nulls the two fields, so a tick already running cannot post itself again. A
 * missing or empty list closes the dialog right after it is shown.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AvailableBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;

public class ChooseBagDialog extends Dialog {
    private Listener mListener;

    private Handler mHandler;
    private Runnable mTimeRunnable;
    /**
     * Seconds left on the countdown. Only ticks that run while the dialog is showing lower it. The
     * auto-choice fires once it drops below zero, so starting from 30 that is the 31st such tick,
     * about 31 seconds after onCreate.
     */
    private int mTimeNumber = 30;

    private RecyclerView mRecyclerView;
    private Activity mContext;

    private AvailableBean mDataBean;
    private CardAdapter mCardAdapter;
    /**
     * Count shown in the prompt and in every cell's badge; all bags show the same value.
     */
    private int mNum;
    /**
     * Passed, together with each bag id, to the image loader.
     */
    private int mGameId;
    private TextView mInfo;
    private TextView mTime;
    private LayoutInflater mInflater;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Only stores its arguments; the views and the countdown are built in onCreate, which Dialog
     * runs on the first show.
     */
    public ChooseBagDialog(Activity context, AvailableBean data, int num, int gameId, Listener listener) {
        super(context);
        this.mContext = context;
        this.mDataBean = data;
        this.mNum = num;
        this.mGameId = gameId;
        this.mListener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mHandler != null && mTimeRunnable != null) {
            mHandler.removeCallbacks(mTimeRunnable);
        }
        mHandler = null;
        mTimeRunnable = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.choose_bag_dialog);
        final Activity context = mContext;
        final Display display = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The dialog is as wide as the owning Activity's whole display.
        lp.width = display.getWidth(); // 设置宽度
        getWindow().setAttributes(lp);
        getWindow().setDimAmount(0.7f);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mInfo = findViewById(R.id.info);
        mTime = findViewById(R.id.time);
        mRecyclerView = findViewById(R.id.recycler_view);

        // The first tick is posted one second later, so the starting value stays on screen for a
        // full second.
        mTime.setText(String.valueOf(mTimeNumber));
        mHandler = new Handler();
        // Countdown: when it runs out, the first bag is chosen automatically
        mTimeRunnable = new Runnable() {
            @Override
            public void run() {
                // While the dialog is not showing, a tick leaves the value unchanged but still
                // reposts itself below.
                if (mTime != null && isShowing()) {
                    mTimeNumber--;
                    mTime.setText(String.valueOf(mTimeNumber));
                }
                // This is checked after the decrement, so the auto-choice happens on the tick that
                // takes 0 to -1.
                if (mTimeNumber < 0) {
                    // Dismissing first clears mHandler and mTimeRunnable and then hands over the
                    // first bag, so here the listener receives an already-closed dialog, unlike
                    // with a tap.
                    dismiss();
                    if (mListener != null && mDataBean != null
                            && mDataBean.getData() != null && mDataBean.getData().size() > 0) {
                        mListener.ok(ChooseBagDialog.this, mDataBean.getData().get(0));
                    }
                } else {
                    // Both fields are null after dismiss or detach, which ends the chain of ticks
                    // here.
                    if (mHandler != null && mTimeRunnable != null) {
                        mHandler.postDelayed(mTimeRunnable, 1000);
                    }
                }
            }
        };
        mHandler.postDelayed(mTimeRunnable, 1000);
        // A vertical list in which each adapter row holds up to three bags.
        mLinearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mCardAdapter = new CardAdapter(mContext);
        mRecyclerView.setAdapter(mCardAdapter);
        if (mDataBean != null && mDataBean.getData() != null && mDataBean.getData().size() != 0) {
            mDataBean.setData(mDataBean.getData());
            // The cast requires the RecyclerView's parent to be a RelativeLayout; when no params
            // exist yet, full width and wrap-content height are used.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Height follows the bag count. Up to 3 bags (one row) keep the layout's height, 4 to
            // 6 get 288 sp converted to px, and 7 or more get 349. For example, 5 bags make two
            // rows and a 288 height.
            if (mDataBean.getData().size() > 3) {
                layoutParams.height = CommonUtil.sp2px(mContext, 288);
            }
            if (mDataBean.getData().size() > 6) {
                layoutParams.height = CommonUtil.sp2px(mContext, 349);
            }
            mRecyclerView.setLayoutParams(layoutParams);
            // The prompt embeds mNum. List data is added only in this non-empty branch.
            mInfo.setText("赠送" + mNum + "福袋，点击福袋进行选择");
            mCardAdapter.addData(mDataBean.getData());
        } else {
            // There is nothing to choose, so close as soon as the dialog is showing. This also
            // removes the countdown posted above.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHandler != null && mTimeRunnable != null) {
            mHandler.removeCallbacks(mTimeRunnable);
        }
        mHandler = null;
        mTimeRunnable = null;
    }

    @Override
    public void show() {
        super.show();
    }

    public interface Listener {
        void ok(Dialog dialog, AvailableBean.DataBean data);
    }

    /**
     * Each row stands for up to three consecutive bags. getItemCount uses mAdapterData, but
     * binding reads the bags from mDataBean, so both must hold the same items in the same order.
     */
    class CardAdapter extends BasePageRecyclerViewAdapter<AvailableBean.DataBean> {

        public CardAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            if (mAdapterData == null) {
                return 0;
            }
            if (mAdapterData.size() % 3 == 0) {
                return mAdapterData.size() / 3;
            } else {
                return mAdapterData.size() / 3 + 1;
            }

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
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder baseViewHolder, int position) {
            // Other holder types are skipped; onCreateViewHolder only creates BagItemViewHolder.
            if (baseViewHolder instanceof BagItemViewHolder) {
                ((BagItemViewHolder) baseViewHolder).bindView(position);
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
            switch (viewType) {
                case TYPE_ITEM:
                default:
                    v = mInflater.inflate(R.layout.choose_bag_item_3, parent, false);
                    return new BagItemViewHolder(v);
            }
        }
    }

    /**
     * Holds the three cells of one row; each cell has a container, an image, a name, and a badge
     * made of a tag view and a count text.
     */
    class BagItemViewHolder extends BaseRecyclerViewHolder {

        View mItem1;
        View mItem2;
        View mItem3;

        ImageView mImg1;
        ImageView mImg2;
        ImageView mImg3;

        TextView mTitle1;
        TextView mTitle2;
        TextView mTitle3;

        View mTag1;
        View mTag2;
        View mTag3;

        TextView mNum1;
        TextView mNum2;
        TextView mNum3;

        public BagItemViewHolder(View itemView) {
            super(itemView);
            mItem1 = itemView.findViewById(R.id.item_1);
            mItem2 = itemView.findViewById(R.id.item_2);
            mItem3 = itemView.findViewById(R.id.item_3);

            mImg1 = itemView.findViewById(R.id.image_1);
            mImg2 = itemView.findViewById(R.id.image_2);
            mImg3 = itemView.findViewById(R.id.image_3);

            mTitle1 = itemView.findViewById(R.id.name_1);
            mTitle2 = itemView.findViewById(R.id.name_2);
            mTitle3 = itemView.findViewById(R.id.name_3);

            mTag1 = itemView.findViewById(R.id.card_num_layout_1);
            mTag2 = itemView.findViewById(R.id.card_num_layout_2);
            mTag3 = itemView.findViewById(R.id.card_num_layout_3);

            mNum1 = itemView.findViewById(R.id.card_num_1);
            mNum2 = itemView.findViewById(R.id.card_num_2);
            mNum3 = itemView.findViewById(R.id.card_num_3);
        }

        /**
         * Sizes a badge by mNum. Above 999 the text becomes "999+" and the badge is 32 sp wide;
         * 100 to 999 keeps the number at 25 sp; anything lower keeps it at 16 sp with the other
         * background. bindView sets the number text before calling this, so only the "999+" case
         * replaces it. For example, mNum 150 gives a 25 sp badge reading 150.
         */
        private void bindTag(View tag, TextView textView) {
            if (tag != null && textView != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tag.getLayoutParams();
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.sp2pxWZ(mContext, 11));
                if (mNum > 999) {
                    textView.setText("999+");
                    if (layoutParams != null) {
                        layoutParams.width = CommonUtil.sp2px(mContext, 32);
                        tag.setLayoutParams(layoutParams);
                        tag.setBackgroundResource(R.drawable.number_tag);
                    }
                } else if (mNum > 99) {
                    if (layoutParams != null) {
                        layoutParams.width = CommonUtil.sp2px(mContext, 25);
                        tag.setLayoutParams(layoutParams);
                        tag.setBackgroundResource(R.drawable.number_tag);
                    }
                } else {
                    if (layoutParams != null) {
                        layoutParams.width = CommonUtil.sp2px(mContext, 16);
                        tag.setLayoutParams(layoutParams);
                        tag.setBackgroundResource(R.drawable.tags_more);
                    }
                }
            }
        }

        /**
         * Passes the tapped bag to the listener without closing the dialog; the listener also
         * receives the dialog itself.
         */
        private void openBigPic(AvailableBean.DataBean data) {
            if (mListener != null) {
                mListener.ok(ChooseBagDialog.this, data);
            }
        }

        /**
         * Holders are recycled, so every cell and badge is hidden first and only those with a bag
         * are shown again.
         */
        public void bindView(int position) {
            mItem1.setVisibility(View.GONE);
            mItem2.setVisibility(View.GONE);
            mItem3.setVisibility(View.GONE);

            mTag1.setVisibility(View.GONE);
            mTag2.setVisibility(View.GONE);
            mTag3.setVisibility(View.GONE);

            mItem1.setOnClickListener(null);
            mItem2.setOnClickListener(null);
            mItem3.setOnClickListener(null);

            if (mDataBean != null && mDataBean.getData() != null) {
                mNum1.setText(String.valueOf(mNum));
                mNum2.setText(String.valueOf(mNum));
                mNum3.setText(String.valueOf(mNum));
                bindTag(mTag1, mNum1);
                bindTag(mTag2, mNum2);
                bindTag(mTag3, mNum3);
                // A full row needs bags at indexes position * 3 through position * 3 + 2.
                if ((position + 1) * 3 <= mDataBean.getData().size()) {
                    mItem1.setVisibility(View.VISIBLE);
                    mItem2.setVisibility(View.VISIBLE);
                    mItem3.setVisibility(View.VISIBLE);

                    mTag1.setVisibility(View.VISIBLE);
                    mTag2.setVisibility(View.VISIBLE);
                    mTag3.setVisibility(View.VISIBLE);

                    mTitle1.setText(mDataBean.getData().get(position * 3).getName());
                    mTitle2.setText(mDataBean.getData().get(position * 3 + 1).getName());
                    mTitle3.setText(mDataBean.getData().get(position * 3 + 2).getName());

                    ImageLoadManager.getInstance().loadGameBoxImg(mContext,
                            mDataBean.getData().get(position * 3).getId(),
                            mGameId, mImg1);
                    ImageLoadManager.getInstance().loadGameBoxImg(mContext,
                            mDataBean.getData().get(position * 3 + 1).getId(),
                            mGameId, mImg2);
                    ImageLoadManager.getInstance().loadGameBoxImg(mContext,
                            mDataBean.getData().get(position * 3 + 2).getId(),
                            mGameId, mImg3);

                    // Each tap reads the bag again from mDataBean at the index captured from
                    // position.
                    mImg1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openBigPic(mDataBean.getData().get(position * 3));
                        }
                    });
                    mImg2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openBigPic(mDataBean.getData().get(position * 3 + 1));
                        }
                    });
                    mImg3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openBigPic(mDataBean.getData().get(position * 3 + 2));
                        }
                    });
                } else {
                    // The last row can be short. With 8 bags, row 2 gives 2 * 3 + 2 == 8, so cells
                    // one and two show bags 6 and 7. With 7 bags the check fails and only cell one
                    // shows bag 6.
                    if (position * 3 + 2 == mDataBean.getData().size()) {
                        mItem1.setVisibility(View.VISIBLE);
                        mItem2.setVisibility(View.VISIBLE);
                        mTag1.setVisibility(View.VISIBLE);
                        mTag2.setVisibility(View.VISIBLE);
                        mTitle1.setText(mDataBean.getData().get(position * 3).getName());
                        mTitle2.setText(mDataBean.getData().get(position * 3 + 1).getName());
                        ImageLoadManager.getInstance().loadGameBoxImg(mContext,
                                mDataBean.getData().get(position * 3).getId(),
                                mGameId, mImg1);
                        ImageLoadManager.getInstance().loadGameBoxImg(mContext,
                                mDataBean.getData().get(position * 3 + 1).getId(),
                                mGameId, mImg2);
                        mImg1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openBigPic(mDataBean.getData().get(position * 3));
                            }
                        });
                        mImg2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openBigPic(mDataBean.getData().get(position * 3 + 1));
                            }
                        });
                    } else {
                        mItem1.setVisibility(View.VISIBLE);
                        mTag1.setVisibility(View.VISIBLE);
                        mTitle1.setText(mDataBean.getData().get(position * 3).getName());
                        ImageLoadManager.getInstance().loadGameBoxImg(mContext,
                                mDataBean.getData().get(position * 3).getId(),
                                mGameId, mImg1);
                        mImg1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openBigPic(mDataBean.getData().get(position * 3));
                            }
                        });
                    }
                }
            }

        }
    }
}
