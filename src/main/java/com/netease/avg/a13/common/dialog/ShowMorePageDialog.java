/*
 * Shows a grid of cards from an OpenFuDaiBean in a dialog, three cards to a row, behind a short
 * opening animation. onCreate sizes the window, wires the two tap targets and fills CardAdapter
 * with the bean's list. It then schedules two delayed steps on mHandler: at 1100 ms the content
 * view fades in over 600 ms, and at 2400 ms the animation image is hidden. CardAdapter only
 * decides how many rows exist, while each BagItemViewHolder reads its cards straight from
 * mDataBean, so the adapter data and the bean's list must hold the same items. dismiss cancels
 * whichever delayed step is still pending.
 */
package com.netease.avg.a13.common.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.OpenFuDaiBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class ShowMorePageDialog extends Dialog
{
    /**
     * Held as an Activity rather than a plain Context because onCreate needs its window manager to
     * read the display width.
     */
    private Activity mContext;
    LayoutInflater mInflater;
    /**
     * Frame animation played in mImageView during the opening phase, started in onCreate.
     */
    private AnimationDrawable mSpecialAnim;
    LinearLayoutManager mLinearLayoutManager;
    private int mGameId;
    private View mView;
    private ImageView mImageView;
    /**
     * Fades mView from fully transparent to opaque once mShowViewRunnable starts it.
     */
    private ObjectAnimator mObjectAnimatorA;
    /**
     * Stays null until onCreate runs, so dismiss null-checks it along with both runnables.
     */
    private Handler mHandler;
    private Runnable mDissBgViewRunnable;
    private Runnable mShowViewRunnable;
    RecyclerView mRecyclerView;
    CardAdapter mCardAdapter;
    private TextView mOk;

    /**
     * Source of every card shown; when it is null or its list is empty, onCreate closes the
     * dialog.
     */
    private OpenFuDaiBean mDataBean;

    private Listener mListener;

    public ShowMorePageDialog(Activity context, OpenFuDaiBean bean, Listener listener)
    {
        super(context);
        mContext = context;
        mDataBean = bean;
        mListener = listener;
    }

    /**
     * Callback for the ok button; the dialog does not close itself on ok, so the implementer
     * receives it and decides whether to dismiss.
     */
    public interface Listener
    {
        void ok(Dialog dialog);
    }

    /**
     * Row holder with three fixed slots; row n covers list indices 3n, 3n+1 and 3n+2.
     */
    class BagItemViewHolder extends BaseRecyclerViewHolder
    {
        View mItem1;
        View mItem2;
        View mItem3;

        PageCardView mImg1;
        PageCardView mImg2;
        PageCardView mImg3;

        TextView mName1;
        TextView mName2;
        TextView mName3;

        public BagItemViewHolder(View itemView)
        {
            super(itemView);

            mItem1 = itemView.findViewById(R.id.item_1);
            mItem2 = itemView.findViewById(R.id.item_2);
            mItem3 = itemView.findViewById(R.id.item_3);

            mImg1 = itemView.findViewById(R.id.image_1);
            mImg2 = itemView.findViewById(R.id.image_2);
            mImg3 = itemView.findViewById(R.id.image_3);

            mName1 = itemView.findViewById(R.id.card_name_1);
            mName2 = itemView.findViewById(R.id.card_name_2);
            mName3 = itemView.findViewById(R.id.card_name_3);
        }

        /**
         * Hides all three slots and clears their click listeners first, since a recycled row may
         * still show cards from an earlier position; then fills as many slots as the list has
         * left. Example with 8 cards: rows 0 and 1 are full (3 and 6 are within 8), while row 2
         * fails 9 <= 8 and meets 2*3+2 == 8, so it shows indices 6 and 7.
         */
        public void bindView(final int position)
        {
            mItem1.setVisibility(View.GONE);
            mItem2.setVisibility(View.GONE);
            mItem3.setVisibility(View.GONE);
            mItem1.setOnClickListener(null);
            mItem2.setOnClickListener(null);
            mItem3.setOnClickListener(null);
            if (mDataBean == null || mDataBean.getData() == null)
            {
                return;
            }
            // A row is full when (position+1)*3 is no larger than the list size, so all three
            // indices exist.
            if ((position + 1) * 3 <= mDataBean.getData().size())
            {
                mItem1.setVisibility(View.VISIBLE);
                mItem2.setVisibility(View.VISIBLE);
                mItem3.setVisibility(View.VISIBLE);

                // Each card is copied into a new CardsBean because PageCardView.bindView takes
                // that type; only id, cover, file type and property are carried over, and the name
                // goes to the separate TextView.
                GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean
                        .DataBean.BoxesBean.CardsBean();
                cardsBean.setId(mDataBean.getData().get(position * 3).getId());
                cardsBean.setCover(mDataBean.getData().get(position * 3).getCover());
                cardsBean.setFileType(mDataBean.getData().get(position * 3).getFileType());
                cardsBean.setProperty(mDataBean.getData().get(position * 3).getProperty());
                mImg1.bindView(cardsBean, 96);

                cardsBean = new GameBoxBean
                        .DataBean.BoxesBean.CardsBean();
                cardsBean.setId(mDataBean.getData().get(position * 3 + 1).getId());
                cardsBean.setCover(mDataBean.getData().get(position * 3 + 1).getCover());
                cardsBean.setFileType(mDataBean.getData().get(position * 3 + 1).getFileType());
                cardsBean.setProperty(mDataBean.getData().get(position * 3 + 1).getProperty());
                mImg2.bindView(cardsBean, 96);

                cardsBean = new GameBoxBean
                        .DataBean.BoxesBean.CardsBean();
                cardsBean.setId(mDataBean.getData().get(position * 3 + 2).getId());
                cardsBean.setCover(mDataBean.getData().get(position * 3 + 2).getCover());
                cardsBean.setFileType(mDataBean.getData().get(position * 3 + 2).getFileType());
                cardsBean.setProperty(mDataBean.getData().get(position * 3 + 2).getProperty());
                mImg3.bindView(cardsBean, 96);

                mName1.setText(mDataBean.getData().get(position * 3).getName());
                mName2.setText(mDataBean.getData().get(position * 3 + 1).getName());
                mName3.setText(mDataBean.getData().get(position * 3 + 2).getName());
            } else
            {
                // A short row can only be the last one and holds one or two cards; exactly two
                // remain when the size equals 3*position+2, e.g. 5 cards at row 1.
                if (position * 3 + 2 == mDataBean.getData().size())
                {
                    mItem1.setVisibility(View.VISIBLE);
                    mItem2.setVisibility(View.VISIBLE);

                    GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean
                            .DataBean.BoxesBean.CardsBean();
                    cardsBean.setId(mDataBean.getData().get(position * 3).getId());
                    cardsBean.setCover(mDataBean.getData().get(position * 3).getCover());
                    cardsBean.setFileType(mDataBean.getData().get(position * 3).getFileType());
                    cardsBean.setProperty(mDataBean.getData().get(position * 3).getProperty());
                    mImg1.bindView(cardsBean, 96);

                    cardsBean = new GameBoxBean
                            .DataBean.BoxesBean.CardsBean();
                    cardsBean.setId(mDataBean.getData().get(position * 3 + 1).getId());
                    cardsBean.setCover(mDataBean.getData().get(position * 3 + 1).getCover());
                    cardsBean.setFileType(mDataBean.getData().get(position * 3 + 1).getFileType());
                    cardsBean.setProperty(mDataBean.getData().get(position * 3 + 1).getProperty());
                    mImg2.bindView(cardsBean, 96);

                    mName1.setText(mDataBean.getData().get(position * 3).getName());
                    mName2.setText(mDataBean.getData().get(position * 3 + 1).getName());
                } else
                {
                    // One card is left otherwise, e.g. 7 cards at row 2 shows only index 6.
                    mItem1.setVisibility(View.VISIBLE);

                    GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean
                            .DataBean.BoxesBean.CardsBean();
                    cardsBean.setId(mDataBean.getData().get(position * 3).getId());
                    cardsBean.setCover(mDataBean.getData().get(position * 3).getCover());
                    cardsBean.setFileType(mDataBean.getData().get(position * 3).getFileType());
                    cardsBean.setProperty(mDataBean.getData().get(position * 3).getProperty());
                    mImg1.bindView(cardsBean, 96);

                    mName1.setText(mDataBean.getData().get(position * 3).getName());
                }
            }
        }
    }

    /**
     * Adapter with no header, footer or paging; it is filled once by addData in onCreate and only
     * sets how many rows exist, while the holder does the binding from mDataBean.
     */
    class CardAdapter extends BasePageRecyclerViewAdapter<OpenFuDaiBean.DataBean>
    {
        public CardAdapter(Context context)
        {
            super(context);
        }

        @Override
        public boolean hasMore()
        {
            return false;
        }

        @Override
        public boolean hasHeader()
        {
            return false;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position)
        {
            if (holder instanceof BagItemViewHolder)
            {
                BagItemViewHolder bagItemViewHolder = (BagItemViewHolder) holder;
                bagItemViewHolder.bindView(position);
            }
        }

        @Override
        public boolean hasFooter()
        {
            return false;
        }

        // Each row shows up to three cards
        @Override
        public int getItemCount()
        {
            if (mAdapterData == null)
            {
                return 0;
            }
            // Rounds the card count up to whole rows: 9 cards give 9/3 = 3 rows, 10 give 10/3+1 =
            // 4, and an empty list gives 0.
            if (mAdapterData.size() % 3 == 0)
            {
                return mAdapterData.size() / 3;
            } else
            {
                return mAdapterData.size() / 3 + 1;
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Every view type gets the same three-slot row layout.
            if (viewType != TYPE_ITEM)
            {
                View view = mInflater.inflate(R.layout.show_page_item_3, parent,
                        false);
                BagItemViewHolder cardViewHolder = new BagItemViewHolder(view);
                return cardViewHolder;
            } else
            {
                View view = mInflater.inflate(R.layout.show_page_item_3, parent,
                        false);
                BagItemViewHolder cardViewHolder = new BagItemViewHolder(view);
                return cardViewHolder;
            }
        }

        /**
         * Left empty; the whole list is handed over in onCreate.
         */
        @Override
        public void loadMore()
        {
        }
    }

    /**
     * Closes the window first, then drops the delayed steps so they do not fade in or hide views
     * after the dialog has gone; if onCreate never ran, the handler is null and only the close
     * happens.
     */
    @Override
    public void dismiss()
    {
        super.dismiss();
        if (mHandler != null && mDissBgViewRunnable != null)
        {
            mHandler.removeCallbacks(mDissBgViewRunnable);
        }
        if (mHandler != null && mShowViewRunnable != null)
        {
            mHandler.removeCallbacks(mShowViewRunnable);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.show_more_page_dialog);
        // Stretches the window to the full display width, dims what lies behind it to 70%, and
        // replaces the default dialog background with a transparent one so only the layout's own
        // drawing shows.
        Display display = mContext.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = display.getWidth();
        getWindow().setAttributes(p);
        getWindow().setDimAmount(0.7f);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        mOk = findViewById(R.id.ok);
        mOk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mListener != null)
                {
                    mListener.ok(ShowMorePageDialog.this);
                }
            }
        });

        mRecyclerView = findViewById(R.id.recycler_view);

        mLinearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mCardAdapter = new CardAdapter(mContext);
        mRecyclerView.setAdapter(mCardAdapter);

        mView = findViewById(R.id.content);
        mImageView = findViewById(R.id.te_xiao);

        // Tapping this view closes the dialog at any time, including during the opening animation.
        findViewById(R.id.ccc).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });

        // With no cards there is nothing to list, so the dialog closes straight away. A dismiss
        // inside onCreate does nothing, as the dialog is not showing yet, so it is posted to run
        // once show() returns.
        if (mDataBean == null || mDataBean.getData() == null || mDataBean.getData().size() ==
                0)
        {
            new Handler().post(new Runnable()
            {
                @Override
                public void run()
                {
                    dismiss();
                }
            });
        } else
        {
            mDataBean.setData(mDataBean.getData());

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRecyclerView
                    .getLayoutParams();
            // A view without params gets match-parent width and wrap-content height before any
            // fixed height is applied.
            if (layoutParams == null)
            {
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                        .MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
            List<OpenFuDaiBean.DataBean> data = new ArrayList<>();
            // Height follows the card count: up to 3 cards keep the layout's own height, 4 to 6
            // get a height from 252 sp, and 7 or more get one from 340 sp, beyond which rows
            // scroll inside the list. Both checks run in order, so above 6 cards the second
            // overwrites the first.
            if (mDataBean.getData().size() > 3)
            {
                layoutParams.height = CommonUtil.sp2px(mContext, 252);
            }
            if (mDataBean.getData().size() > 6)
            {
                layoutParams.height = CommonUtil.sp2px(mContext, 340);
            }
            mRecyclerView.setLayoutParams(layoutParams);

            // The adapter's list sets the row count while rows read mDataBean, so both must stay
            // the same; this is the one place the adapter is filled.
            mCardAdapter.addData(mDataBean.getData());
        }

        // Built now but started only by mShowViewRunnable.
        mObjectAnimatorA = ObjectAnimator.ofFloat(mView, "alpha", 0.0f, 1.0f);
        mObjectAnimatorA.setDuration(600);

        // The opening animation and the delayed steps sit outside the empty check, so they are set
        // up even when the dialog is about to close for lack of cards.
        mSpecialAnim = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable
                .open_box_ani);
        mImageView.setImageDrawable(mSpecialAnim);
        mImageView.setClickable(false);
        mSpecialAnim.start();
        mHandler = new Handler();
        mDissBgViewRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                // Any exception is caught and ignored, so this delayed step never throws on the
                // handler's thread.
                try
                {
                    if (mImageView != null)
                    {
                        mImageView.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e)
                {
                }
            }
        };

        mShowViewRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    if (mObjectAnimatorA != null)
                    {
                        mObjectAnimatorA.start();
                    }
                } catch (Exception e)
                {
                }
            }
        };

        // Timeline from onCreate: the animation starts at 0 ms, the content fades in from 1100 ms
        // until 1700 ms, and the animation image is hidden at 2400 ms.
        mHandler.postDelayed(mShowViewRunnable, 1100);
        mHandler.postDelayed(mDissBgViewRunnable, 2400);
    }

    @Override
    public void show()
    {
        super.show();
    }
}
