/*
 * Hosts the "my" area as a header of five tab labels over a pager of child fragments for game,
 * collection, dynamic, comment and box pages. initView builds the children and the adapter once.
 * Page selection then flows through changeTab, which restyles the labels, rewires the top-right
 * action for the chosen page and forwards page tracking to that child. EventBus events register in
 * onViewCreated and unregister in onDestroyView; they rebuild the pager when teen status changes,
 * switch tabs, and update header and box-visibility icons. The static mPos carries the selected
 * index to other code that reads it.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.a13.util.CommomUtil;
import com.netease.a14.AVG;
import com.netease.a14.event.TeenStatusChangeEvent;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.MyBoxVisiableBean;
import com.netease.avg.a13.common.view.ParentViewpager;
import com.netease.avg.a13.event.MyBoxToTopEvent;
import com.netease.avg.a13.event.MyBoxVisiablePosEvent;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.event.MyHeaderTitleShowEvent;
import com.netease.avg.a13.event.MyPageTabChangeEvent;
import com.netease.avg.a13.event.MyPosEvent;
import com.netease.avg.a13.event.SetBoxVisiablePopEvent;
import com.netease.avg.a13.fragment.dynamic.add.CreateCollectionFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class MyFragment extends BaseFragment {
    @BindView(R.id.game)
    TextView mGame;
    @BindView(R.id.collection)
    TextView mCollection;
    @BindView(R.id.dynamic)
    TextView mDynamic;
    @BindView(R.id.comment)
    TextView mComment;
    @BindView(R.id.box)
    TextView mBox;
    @BindView(R.id.viewpager)
    ParentViewpager mViewPager;
    @BindView(R.id.title_header_layout)
    LinearLayout mTitleHeaderView;
    @BindView(R.id.add)
    TextView mPublish;
    @BindView(R.id.top_more)
    View mTopMore;
    @BindView(R.id.visiable)
    ImageView mVisiable;
    @BindView(R.id.ic_back_1)
    View mIcBack1;
    @BindView(com.netease.a13.R.id.ic_back)
    View mIcBack;
    @BindView(R.id.content)
    View mContent;

    /**
     * Pages in pager order: index 0 is the game page and 1 to 4 follow the same order as the click
     * handler and changeTab cases. In teen mode it holds only the game page.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();
    private Adapter mAdapter;
    /**
     * Restored from the "type" argument in onCreate. Value 1 gives the standalone layout opened
     * straight on the box tab; value 0 is the one checked for the gray styling.
     */
    private int mPageType;

    /**
     * Feeds mViewList to the pager; its page titles are empty because the tab labels live in the
     * header layout instead.
     */
    class Adapter extends FragmentPagerAdapter {
        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        /**
         * Returning POSITION_NONE makes the pager drop and re-create every page on a data change,
         * so a rebuilt mViewList is never matched to stale pages.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        /**
         * FragmentPagerAdapter derives each child's fragment tag from this id. Using the instance
         * hash gives fresh fragments created by a later initView ids different from those cached
         * by the fragment manager under the old list.
         */
        @Override
        public long getItemId(int position) {
            return mViewList.get(position).hashCode();
        }

    }

    private MyGameFragment mGameFragment;
    private MyCollectionFragment mCollectionFragment;
    private MyDynamicFragment mDynamicFragment;
    private MyCommentFragment mCommentFragment;
    private MyBoxFragment mBoxFragment;
    /**
     * Guards initView so the pager is built only once. The teen-status handler clears it to force
     * a rebuild.
     */
    private volatile boolean mHadInit;
    /**
     * Static, so it holds the last selected tab index across instances; the box-visibility handler
     * requires it to equal 4.
     */
    public static int mPos;

    /**
     * Called from onPageSelected and once from initView. It first resets every label to size 14
     * and hides the extra top icons, then only the selected case re-enlarges its label to 21.3 and
     * shows what that page needs.
     */
    private void changeTab(int pos) {
        int oldPos = mPos;
        mPos = pos;
        CommonUtil.boldText1(mGame);
        mGame.setTextSize(14);
        CommonUtil.boldText1(mCollection);
        mCollection.setTextSize(14);
        CommonUtil.boldText1(mDynamic);
        mDynamic.setTextSize(14);
        CommonUtil.boldText1(mComment);
        mComment.setTextSize(14);
        CommonUtil.boldText1(mBox);
        mBox.setTextSize(14);
        mTopMore.setVisibility(View.GONE);
        mVisiable.setVisibility(View.GONE);
        mPublish.setVisibility(View.VISIBLE);
        // Indices outside 0 to 4 match no case, leaving all labels in the reset state.
        switch (mPos) {
            case 0:
                CommonUtil.boldText(mGame);
                mGame.setTextSize(21.3f);
                break;
            case 1:
                CommonUtil.boldText(mCollection);
                mCollection.setTextSize(21.3f);
                mTopMore.setVisibility(View.VISIBLE);
                mPublish.setText("+创建");
                // The listener is replaced on each selection, so the top button always acts for
                // the current tab.
                mTopMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                CreateCollectionFragment createCollectionFragment = new CreateCollectionFragment(false);
                                createCollectionFragment.setFromPageParamInfo(mPageParamBean);
                                A13FragmentManager.getInstance().startActivity(getContext(), createCollectionFragment);
                            }
                        };
                        // Wraps the create action in the CommonUtil.canSpeech check. Either path
                        // runs it: directly when logged in, or passed to loginIn otherwise.
                        Runnable runnable2 = new Runnable() {
                            @Override
                            public void run() {
                                CommonUtil.canSpeech(getActivity(), runnable);
                            }
                        };
                        if (AppTokenUtil.hasLogin()) {
                            runnable2.run();
                        } else {
                            LoginManager.getInstance().loginIn(getActivity(), runnable2);
                        }
                    }
                });
                break;
            case 2:
                CommonUtil.boldText(mDynamic);
                mPublish.setText("+发布");
                mDynamic.setTextSize(21.3f);
                mTopMore.setVisibility(View.VISIBLE);
                mTopMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                CommonUtil.showAddDynamic(getActivity(), mViewPager, 0, null, mPageParamBean);
                            }
                        };
                        if (AppTokenUtil.hasLogin()) {
                            runnable.run();
                        } else {
                            LoginManager.getInstance().loginIn(getActivity(), runnable);
                        }
                    }
                });
                break;
            case 3:
                CommonUtil.boldText(mComment);
                mPublish.setVisibility(View.GONE);
                mComment.setTextSize(21.3f);
                break;
            case 4:
                CommonUtil.boldText(mBox);
                mPublish.setVisibility(View.GONE);
                // MyBoxFragment.mPos is the box page's inner tab. At inner tab 0 the more and
                // visibility icons stay hidden, as in the box-visibility event handler.
                if (MyBoxFragment.mPos != 0) {
                    mTopMore.setVisibility(View.VISIBLE);
                    mVisiable.setVisibility(View.VISIBLE);
                }
                // The posted event carries the inner box tab at the time of the click, not at the
                // time of selection.
                mTopMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new SetBoxVisiablePopEvent(MyBoxFragment.mPos));
                            }
                        };
                        if (AppTokenUtil.hasLogin()) {
                            runnable.run();
                        } else {
                            LoginManager.getInstance().loginIn(getActivity(), runnable);
                        }
                    }
                });
                mBox.setTextSize(21.3f);
                break;
        }
        // Only a real tab change asks the game page to show its ad. Re-applying the same index,
        // such as the initial changeTab(0), does not.
        if (oldPos != mPos && mGameFragment != null) {
            mGameFragment.doAdShow();
        }
        // Runs for every selection so tracking info always follows the visible child.
        setParentPageParamBean(mPos);
    }

    /**
     * A positive AVG.sTeenStatus hides all labels except the game label. This matches initView,
     * which then adds only the game page, so the hidden labels can't select a missing page.
     */
    private void changeToTeen() {
        if (AVG.sTeenStatus > 0) {
            mCollection.setVisibility(View.GONE);
            mDynamic.setVisibility(View.GONE);
            mBox.setVisibility(View.GONE);
            mComment.setVisibility(View.GONE);
        } else {
            mCollection.setVisibility(View.VISIBLE);
            mDynamic.setVisibility(View.VISIBLE);
            mBox.setVisibility(View.VISIBLE);
            mComment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps each label to its page index. The pager's onPageSelected then does the restyling; this
     * method only changes the page or pops the top fragment for the back icon.
     */
    @OnClick({R.id.game, R.id.collection, R.id.dynamic, R.id.comment, R.id.box, com.netease.a13.R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.game:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.collection:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.dynamic:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.comment:
                mViewPager.setCurrentItem(3);
                break;
            case R.id.box:
                mViewPager.setCurrentItem(4);
                break;
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    /**
     * Back handling is passed to the game page only while it is showing. On any other page, or
     * before the views exist, it returns false.
     */
    public boolean doBack() {
        if (mGameFragment != null && mViewPager != null && mViewPager.getCurrentItem() == 0) {
            return mGameFragment.doBack();
        }
        return false;
    }

    /**
     * A no-argument constructor lets the framework re-create the fragment. The page type is then
     * restored from the saved arguments in onCreate.
     */
    public MyFragment() {

    }

    /**
     * Stores the type in the arguments as well as the field, so a re-created instance keeps the
     * same page type.
     */
    public MyFragment(int type) {
        mPageType = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so mPageType is set before any later lifecycle step uses it.
        if (getArguments() != null) {
            mPageType = getArguments().getInt("type");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Returns the page at the pager's current index. It returns null if the views are gone or the
     * index is past the list, for example before initView has filled it.
     */
    @Nullable
    @Override
    public Fragment getCurrentVisibleFragment() {
        if (mViewList != null && mViewPager != null) {
            int currentPosition = mViewPager.getCurrentItem();
            if (mViewList != null) {
                if (mViewList.size() > currentPosition) {
                    return mViewList.get(currentPosition);
                }
                return null;
            }
            return null;
        }
        return null;
    }

    /**
     * Public so callers outside this class can trigger the build. It runs only when attached and
     * AppConfig.sServiceAvailable is 0, and only then marks itself done, so a call made too early
     * can be repeated later.
     */
    public void initView() {
        try {
            if (mHadInit) {
                return;
            }
            if (isAdded() && !isDetached() && mViewList != null && AppConfig.sServiceAvailable == 0) {
                mHadInit = true;
                // Clearing and creating new child instances lets a teen-status rebuild start from
                // scratch. The adapter's hash-based ids keep the new children apart from the old
                // ones.
                mViewList.clear();
                mGameFragment = new MyGameFragment(this);
                mCollectionFragment = new MyCollectionFragment(this);
                mDynamicFragment = new MyDynamicFragment(this);
                mCommentFragment = new MyCommentFragment(this);
                mBoxFragment = new MyBoxFragment(this, mPageType);
                mViewList.add(mGameFragment);
                changeToTeen();
                // With teen status above 0 the pager gets one page, so indices 1 to 4 don't exist.
                if (AVG.sTeenStatus <= 0) {
                    mViewList.add(mCollectionFragment);
                    mViewList.add(mDynamicFragment);
                    mViewList.add(mCommentFragment);
                    mViewList.add(mBoxFragment);
                }
                if (mPageType == 0 && AppConfig.sViewPageGrayType == 4) {
                    mGameFragment.setViewPageGray(1);
                }
                // A new adapter on the child fragment manager replaces any previous one on each
                // rebuild.
                mAdapter = new Adapter(getChildFragmentManager());
                mViewPager.setAdapter(mAdapter);
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // changeTab runs first, so mPos already holds the new index when the
                        // events below are posted; for the box page it is 4.
                        changeTab(position);
                        EventBus.getDefault().post(new MyFirstLayerChangeEvent(position));
                        // Sent only while the collection page has not finished its own setup.
                        if (!MyCollectionFragment.mHadInit) {
                            EventBus.getDefault().post(new MyPageTabChangeEvent());
                        }
                        try {
                            // Selecting the box tab while its inner pager is on item 0 posts a
                            // scroll-to-top event with the new index.
                            if (position == 4 && mBoxFragment != null && mBoxFragment.mViewPager != null) {
                                if (mBoxFragment.mViewPager.getCurrentItem() == 0) {
                                    EventBus.getDefault().post(new MyBoxToTopEvent(mPos));
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // While the pager is dragged or settling the header gets a white
                        // background through the event handled below. When it is idle again the
                        // header returns to transparent.
                        if (state == ViewPager.SCROLL_STATE_IDLE) {
                            EventBus.getDefault().post(new MyHeaderTitleShowEvent(false));
                        } else {
                            EventBus.getDefault().post(new MyHeaderTitleShowEvent(true));
                        }
                    }
                });
                // The listener is attached after setAdapter, so the first page's header state is
                // applied directly here.
                changeTab(0);
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_layout, container, false);
        return view;
    }

    /**
     * Pairs with the registration in onViewCreated, so events never reach a fragment without
     * views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any type other than -1 clears the init flag and rebuilds the pager for the new teen status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeenStatusChangeEvent event) {
        if (event != null) {
            if (event.mType != -1) {
                mHadInit = false;
                initView();
            }
        }
    }

    /**
     * Registers for events before any layout work. Only the standalone type builds the pager here;
     * for other types initView is left to outside callers.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        CommonUtil.setGradientBackground(mPublish, getActivity(), 12, "#FFF3F9");
        mPublish.setTextColor(Color.parseColor("#FF7CC0"));
        if (mPageType == 1) {
            // These casts require the header, top button and pager to sit directly in a
            // FrameLayout.
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) mTitleHeaderView.getLayoutParams();
            layoutParams1.topMargin = 0;
            mTitleHeaderView.setLayoutParams(layoutParams1);

            FrameLayout.LayoutParams layoutParams11 = (FrameLayout.LayoutParams) mTopMore.getLayoutParams();
            layoutParams11.topMargin = 0;
            mTopMore.setLayoutParams(layoutParams11);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mViewPager.getLayoutParams();
            // Pulls the pager up by 20 sp converted to pixels, overlapping the header.
            layoutParams.topMargin = -CommonUtil.sp2px(getActivity(), 20);
            mViewPager.setLayoutParams(layoutParams);

            mIcBack1.setVisibility(View.VISIBLE);
            mIcBack.setVisibility(View.VISIBLE);
            initView();
            mContent.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // Jumps to the box tab without animation; the page listener added by initView still
            // restyles the header.
            mViewPager.setCurrentItem(4, false);
        }
        if (mPageType == 0 && AppConfig.sViewPageGrayType == 4) {
            CommomUtil.viewGray(mTitleHeaderView, 0);
        }
    }

    /**
     * Example: an event with mPos 42 gives 42 / 10 = 4 and selects the box tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyPosEvent event) {
        if (event != null && mViewPager != null) {
            // the tens digit selects the top-level tab
            mViewPager.setCurrentItem(event.mPos / 10);
        }
    }

    /**
     * Acts only while the box tab is selected. It mirrors changeTab case 4 and also picks the icon
     * for the current inner box tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyBoxVisiablePosEvent event) {
        if (event != null && mPos == 4) {
            if (MyBoxFragment.mPos == 0) {
                mTopMore.setVisibility(View.GONE);
                mVisiable.setVisibility(View.GONE);
            } else {
                mPublish.setVisibility(View.GONE);
                mTopMore.setVisibility(View.VISIBLE);
                mVisiable.setVisibility(View.VISIBLE);
                // Defaults to 0, the shown state, when the list is null or has no entry whose type
                // equals the inner tab.
                int visiable = 0;
                if (BoxAllFragment.sMyBoxVisiableList != null) {
                    for (MyBoxVisiableBean.DataBean dataBean : BoxAllFragment.sMyBoxVisiableList) {
                        if (dataBean != null && dataBean.getType() == MyBoxFragment.mPos) {
                            visiable = dataBean.getHidden();
                            break;
                        }
                    }
                }
                // Example: inner tab 2 with a matching entry whose hidden flag is 1 shows the
                // my_showcase_miss drawable; any other flag shows my_showcase_show.
                if (visiable == 1){
                    mVisiable.setImageResource(R.drawable.my_showcase_miss);
                } else {
                    mVisiable.setImageResource(R.drawable.my_showcase_show);
                }
            }
        }
    }

    /**
     * Color strings are ARGB, so "#00FFFFFF" is fully transparent and "#FFFFFF" is opaque white.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyHeaderTitleShowEvent event) {
        if (event != null && mTitleHeaderView != null) {
            if (event.mShow) {
                mTitleHeaderView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                mTitleHeaderView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
            }
        }
    }

    /**
     * Fills the shared page-tracking bean with fixed name, path, detail type and page type after
     * the base class prepares it.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的-作品-收藏");
        mPageParamBean.setPageUrl("/me/collection#game");
        mPageParamBean.setPageDetailType("me_collection_game");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Does nothing until initView has created the children; otherwise it lets the child at pos
     * publish its tracking info.
     */
    public void setParentPageParamBean(int pos) {
        if (mGameFragment != null && mCollectionFragment != null && mDynamicFragment != null
                && mBoxFragment != null) {
            switch (pos) {
                case 0:
                    mGameFragment.setParentPageParamBean();
                    break;
                case 1:
                    mCollectionFragment.setParentPageParamBean();
                    break;
                case 2:
                    mDynamicFragment.setParentPageParamBean();
                    break;
                case 3:
                    mCommentFragment.setParentPageParamBean();
                    break;
                case 4:
                    mBoxFragment.setParentPageParamBean();
                    break;
            }
        }

    }

}
