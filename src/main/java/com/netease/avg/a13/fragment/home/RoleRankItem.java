/*
 * A home-page row that shows a role ranking as a carousel of cards the user swipes sideways.
 * bindView copies the first rank list's roles into mDataList and builds a CardPagerAdapter with
 * one empty slot per role. The adapter then inflates each card from mDataList at the same index
 * when the pager asks for it. A page-change listener updates the name texts, background painting
 * and rank badge for the selected card, and sends position 0 back to 1. ViewPagerScroller uses
 * reflection to replace the pager's internal scroller so that page animations run for a fixed
 * length.
 */
package com.netease.avg.a13.fragment.home;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.common.view.FixBugViewpager;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.rank.RoleRankFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RoleRankItem extends RelativeLayout implements HomeItemInterface {

    private View itemView;

    private View baseView;
    private FixBugViewpager mViewPager;
    private TextView mCardName;
    private TextView mGameName;
    private ImageView mBgImgView;
    /**
     * Stays 5 until bindView reads the rank type. The show-more and right clicks open
     * RoleRankFragment only for 5 or 6; any other value makes those clicks do nothing.
     */
    private int mRankingType = 5;
    private CardPagerAdapter mAdapter;
    AppCompatActivity mActivity;
    private ImageView mRanking;
    private boolean mHadMove = false;
    private Handler mHandler;
    /**
     * Shared by bindView, which refills it; by the adapter, which reads it by page position; and
     * by onPageSelected. Pager position i always maps to index i of this list.
     */
    private List<NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean> mDataList = new ArrayList<>();
    float lastX;
    boolean click;
    /**
     * Card image height worked out in the constructor. bind applies it to each card's image and
     * decoration views.
     */
    int height = 0;
    TextView mTitle;
    TextView mShowMore;
    View mRight;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public RoleRankItem(AppCompatActivity context) {
        super(context);
        mActivity = context;
        itemView = View.inflate(context, R.layout.item_ju, this);
        mViewPager = itemView.findViewById(R.id.viewPager);

        // Installed before any adapter is set, so every page change animates over 500 ms instead
        // of the scroller's 2000 ms default. If the reflection fails, the stack trace is printed
        // and the pager keeps its own scroller.
        ViewPagerScroller scroller = new ViewPagerScroller(context);
        scroller.setScrollDuration(500);
        scroller.initViewPagerScroll(mViewPager);

        baseView = itemView.findViewById(R.id.base_view);
        mCardName = itemView.findViewById(R.id.card_name);
        mGameName = itemView.findViewById(R.id.game_name);
        mBgImgView = itemView.findViewById(R.id.big_bg_img);
        mRanking = itemView.findViewById(R.id.rank_img);
        mTitle = itemView.findViewById(butterknife.R.id.title);
        mShowMore = itemView.findViewById(R.id.show_more);
        mRight = itemView.findViewById(R.id.right);
        mHandler = new Handler();
        CommonUtil.boldText(mTitle);

        // The show-more text and the right view open the same ranking screen, chosen by
        // mRankingType.
        mShowMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRankingType == 5) {
                    A13FragmentManager.getInstance().startActivity(getContext(), new RoleRankFragment(5));
                }
                if (mRankingType == 6) {
                    A13FragmentManager.getInstance().startActivity(getContext(), new RoleRankFragment(6));
                }
            }
        });
        mRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRankingType == 5) {
                    A13FragmentManager.getInstance().startActivity(getContext(), new RoleRankFragment(5));
                }
                if (mRankingType == 6) {
                    A13FragmentManager.getInstance().startActivity(getContext(), new RoleRankFragment(6));
                }
            }
        });

        Display display = mActivity.getWindowManager().getDefaultDisplay();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        // The card is 36.8% of the screen width and its height is width / 0.667. On a 1080 px
        // screen, width is (int)397.44 = 397 and height is (int)(397 / 0.667) = 595.
        layoutParams.width = (int) (display.getWidth() * 0.368);
        height = layoutParams.height = (int) (layoutParams.width / 0.667);

        // Padding is computed from the card width before the pager is widened to the full screen.
        // At 1080 px, (1080 - 397) / 2 = 341 on each side, which leaves room for the neighbouring
        // cards to show at the edges.
        int padding = (display.getWidth() - layoutParams.width) / 2;
        layoutParams.width = display.getWidth();
        mViewPager.setPadding(padding, 0, padding, 0);
        mViewPager.setLayoutParams(layoutParams);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {}

            @Override
            public void onPageSelected(int position) {
                try {
                    // Any exception in this handler is swallowed, for example an index past
                    // mDataList or a missing badge drawable. The on-screen details then simply
                    // stay as they were.
                    NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean roleListBean = mDataList.get(mViewPager.getCurrentItem());
                    // Selecting the first card schedules a smooth move back to item 1 after 200
                    // ms. That move selects position 1, which runs this handler again and fills in
                    // the details.
                    if (position == 0) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mViewPager.setCurrentItem(1, true);
                                } catch (Exception e) {

                                }
                            }
                        }, 200);

                    }
                    if (position == 0) {
                        return;
                    }
                    // A role with no name leaves the texts, background and badge showing the
                    // previous card.
                    if (mCardName == null || roleListBean == null || roleListBean.getRoleName() == null) {
                        return;
                    }

                    mGameName.setText(roleListBean.getGameName());
                    mCardName.setText(roleListBean.getRoleName());
                    if (!TextUtils.isEmpty(roleListBean.getPainting())) {
                        // A fixed query suffix is added to the painting URL before it is loaded
                        // into the large background image.
                        ImageLoadManager.getInstance().loadUrlImage3(mActivity, roleListBean.getPainting() + "?fop=imageView/0/w/360/h/320/g/10/f/png", mBgImgView);
                    }
                    // rank badge drawable is looked up by name: ic_ranking_<position>
                    Field field = R.drawable.class.getDeclaredField("ic_ranking_" + position);
                    // The static int field is read from R.drawable. For example, position 3 reads
                    // ic_ranking_3. If no such field exists, the outer catch swallows the error
                    // and the badge keeps its previous image.
                    int resourceId = field.getInt(R.drawable.class);
                    mRanking.setImageResource(resourceId);
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {}
        });
    }

    public RoleRankItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindView(NewHomeDataBean.DataBean.GroupBean itemData, int position, PageParamBean pageParamBean) {
        try {
            // With no rank list or an empty one, the row collapses to zero height and nothing is
            // bound.
            if (itemData == null || itemData.getRoleRankList() == null || itemData.getRoleRankList().size() < 1 || itemData.getRoleRankList().get(0) == null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) baseView.getLayoutParams();
                layoutParams.height = 0;
                baseView.setLayoutParams(layoutParams);
                return;
            }
            // A rank list with fewer than five roles also collapses the row.
            if (itemData.getRoleRankList().get(0).getRoleList() == null || itemData.getRoleRankList().get(0).getRoleList().size() < 5) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) baseView.getLayoutParams();
                layoutParams.height = 0;
                baseView.setLayoutParams(layoutParams);
                return;
            }

            // The list is cleared before adding so a rebind replaces the old roles instead of
            // appending to them.
            mDataList.clear();
            mDataList.addAll(itemData.getRoleRankList().get(0).getRoleList());
            mRankingType = itemData.getRoleRankList().get(0).getRankType();

            mTitle.setText(itemData.getRoleRankList().get(0).getTitle());


            // The first role's names are shown right away, before any page-selected event fires.
            if (mCardName != null && mDataList != null && mDataList.size() > 0 && mDataList.get(0) != null && mDataList.get(0).getGameName() != null) {
                mGameName.setText(mDataList.get(0).getGameName());
                mCardName.setText(mDataList.get(0).getRoleName());
            }
            // Each bind builds a new adapter with one null slot per role, so getCount equals
            // mDataList.size(). Slots get their CardView only when a page is instantiated.
            mAdapter = new CardPagerAdapter();
            for (int i = 0; i < mDataList.size(); i++) {
                mAdapter.addCardItem();
            }
            ShadowTransformer mCardShadowTransformer = new ShadowTransformer(mViewPager, mAdapter);
            mViewPager.setAdapter(mAdapter);
            mViewPager.setPageTransformer(true, mCardShadowTransformer);
            // Up to three pages on each side of the current one stay instantiated. The negative
            // margin makes neighbouring cards overlap by dp_6.
            mViewPager.setOffscreenPageLimit(3);
            mViewPager.setPageMargin(-CommonUtil.getDimens(mActivity, R.dimen.dp_6));
            mViewPager.setAdapter(mAdapter);
            // Starts on the second card, because position 0 is sent back to 1 by the page
            // listener.
            mViewPager.setCurrentItem(1);
            mCardShadowTransformer.enableScaling(true);
        } catch (Exception e) {
        }

    }

    /**
     * Keeps a CardView, or null, for each pager position. getCardViewAt returns null for a page
     * that was never instantiated or has been destroyed.
     */
    public class CardPagerAdapter extends PagerAdapter implements
            CardAdapter {

        private List<CardView> mViews;
        /**
         * Taken from the first instantiated card's elevation. It is read again only while the
         * stored value is still 0.
         */
        private float mBaseElevation;

        public CardPagerAdapter() {
            mViews = new ArrayList<>();
        }

        public void addCardItem() {
            mViews.add(null);
        }

        public void clearCardItem() {
            mViews.clear();
        }

        @Override
        public float getBaseElevation() {
            return mBaseElevation;
        }

        @Override
        public CardView getCardViewAt(int position) {
            return mViews.get(position);
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the inflated view itself as the page key, so the check
            // compares identities.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The card is added to the container before bind runs, and it reads mDataList at the
            // same position. This relies on mDataList and mViews having the same length.
            View view = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.home_jue_se_item, container, false);

            container.addView(view);
            bind(mDataList.get(position), view);
            CardView cardView = view.findViewById(R.id.cardView);

            if (mBaseElevation == 0) {
                mBaseElevation = cardView.getCardElevation();
            }

            cardView.setMaxCardElevation(CommonUtil.getDimens(mActivity, R.dimen.dp_4));
            // Records the card so getCardViewAt can return it for this position until destroyItem
            // clears the slot.
            mViews.set(position, cardView);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // The slot is nulled so a destroyed page's CardView is no longer handed out.
            mViews.set(position, null);
        }

        /**
         * Does nothing for a null item or view.
         */
        private void bind(NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean item, View view) {
            if (item == null || view == null) {
                return;
            }
            ImageView image = view.findViewById(R.id.image);
            ImageView bg = view.findViewById(R.id.bg);

            // The image and decoration views share one LayoutParams object, so both get the
            // carousel height computed in the constructor.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) image.getLayoutParams();
            layoutParams.height = height;
            image.setLayoutParams(layoutParams);
            bg.setLayoutParams(layoutParams);

            if (item != null) {
                ImageLoadManager.getInstance().loadCardImage(mActivity, item.getPainting(), image);
                ImageLoadManager.getInstance().loadCardDecoration(mActivity, item.getDecoration(), item.getDecorationMoving(), bg);
            }
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
                    }
                    // Tapping a card opens the detail screen for that role's game, using the game
                    // id and name.
                    A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment(item.getGameId(), item.getGameName()));
                }
            });

        }
    }

    /**
     * This row provides no ShowBean.
     */
    @Override
    public ShowBean getShowBean() {
        return null;
    }

    /**
     * Both startScroll overloads ignore the duration passed in and use mDuration instead. As a
     * result, every pager scroll, including setCurrentItem(1, true), lasts mDuration.
     */
    class ViewPagerScroller extends Scroller {

        private int mDuration = 2000;

        public ViewPagerScroller(Context context, Interpolator interpolator, boolean flywheel) {
            super(context, interpolator, flywheel);
        }

        public ViewPagerScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public ViewPagerScroller(Context context) {
            super(context);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        public void setScrollDuration(int duration) {
            this.mDuration = duration;
        }

        public int getmDuration() {
            return mDuration;
        }

        /**
         * Writes this scroller into ViewPager's private mScroller field. Only scrolls that start
         * after this call use the new duration.
         */
        public void initViewPagerScroll(ViewPager viewPager) {
            try {
                Field mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                mScroller.set(viewPager, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
