/*
 * Shows a full-screen pager of sticker cards, starting at a given index, with the current card's
 * title, description, author, ID and owned count below it. Construction copies the cards and joins
 * their ids. onViewCreated sizes the pager and requests owned amounts, and only when that response
 * arrives does bindView fill the pager and text. mPosition is shared state: page swipes, the
 * sticker button, the description toggle, badge events and saving all act on the card at that
 * index. Tapping a page hides or restores the surrounding controls, and the top menu saves the
 * card image to the picture folder, copying GIFs as files and writing other images as PNG.
 */
package com.netease.avg.a13.fragment.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.PageCardsInfoBean;
import com.netease.avg.a13.common.dialog.DismantlingStickerDialog;
import com.netease.avg.a13.common.view.BottomPopView;
import com.netease.avg.a13.common.view.ExpandTextView;
import com.netease.avg.a13.event.BadgeChangeEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ScreenUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainBigPageCardFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.position)
    TextView mPositionView;
    @BindView(R.id.get_sticker)
    TextView mPayImg;
    @BindView(R.id.title_text)
    TextView mTitle;
    @BindView(R.id.card_info)
    ExpandTextView mCardInfo;
    @BindView(R.id.info_layout)
    LinearLayout mInfoLayout;
    @BindView(R.id.mask_view)
    View mMaskView;
    @BindView(R.id.mask_view_1)
    View mMaskView1;
    @BindView(R.id.mask_view_2)
    View mMaskView2;
    @BindView(R.id.scroll_view)
    ScrollView mScrollLayout;
    @BindView(R.id.liner_layout)
    LinearLayout mLinearLayout;
    @BindView(R.id.header_layout)
    View mHeaderView;
    @BindView(R.id.author_name)
    TextView mAuthorName;
    @BindView(R.id.author_line)
    View mAuthorLine;
    @BindView(R.id.author_id)
    TextView mAuthorId;
    @BindView(R.id.sticker_num)
    TextView mStickerNum;
    @BindView(R.id.num_line)
    View mNumLine;

    /**
     * One page fragment per non-null card, built in bindList and handed out by Adapter in the same
     * order.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();
    /**
     * Working copy of the cards. Owned amounts in it are updated by the server response and by
     * badge events, and every text and action reads the entry at mPosition.
     */
    List<GameBoxBean.DataBean.BoxesBean.CardsBean> mDataList = new ArrayList<>();
    private Adapter mAdapter;
    /**
     * Index of the card shown. It is set by the constructor and then by onPageSelected, and is
     * checked against the mDataList size before each use.
     */
    public int mPosition = 0;
    /**
     * Chooses the button: page type 3 hides it, and page type 1 labels it for dismantling when the
     * card is owned.
     */
    public int mPageType = 0;
    private int mGameId;
    private StringBuilder mCardsParam = new StringBuilder();
    /**
     * Result of the last collapsed setCloseTextNew call from bindText. The description toggle in
     * click does nothing while it is false.
     */
    private boolean showMore = false;
    /**
     * Created on the first tap of the top menu and reused afterwards.
     */
    private PopupWindow mSavePopView;

    @SuppressLint("ValidFragment")
    public MainBigPageCardFragment(List<GameBoxBean.DataBean.BoxesBean.CardsBean> list, int position,
            int pageType) {
        // A null list leaves the pager empty, because bindList returns at once when mDataList has
        // no entries.
        if (list != null) {
            mDataList.addAll(list);
        }
        mPosition = position;
        mPageType = pageType;
        // comma-separated card ids for the info request
        if (mDataList != null) {
            for (GameBoxBean.DataBean.BoxesBean.CardsBean bean : mDataList) {
                if (bean == null) {
                    continue;
                }
                // The separator goes before every id except the first, so ids 12 and 34 give
                // "12,34". Null cards are skipped without leaving an empty slot.
                if (TextUtils.isEmpty(mCardsParam.toString())) {
                    mCardsParam.append(bean.getId());
                } else {
                    mCardsParam.append(",");
                    mCardsParam.append(bean.getId());
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonUtil.boldText(mTitle);

        // Registered here and unregistered in onDestroyView, so the subscription lasts as long as
        // the view.
        EventBus.getDefault().register(this);

        if (mPageType == 3) {
            mPayImg.setVisibility(View.GONE);
        } else {
            mPayImg.setVisibility(View.VISIBLE);
        }

        // The pager and text are bound only inside this request's response, so they stay unbound
        // until it succeeds.
        loadPageCardIds();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewPager
                .getLayoutParams();
        // Falls back from the cached width to the display width and then to 360sp. The pager
        // height is then set to that width so each page is square, for example 1080 by 1080
        // pixels.
        int width = A13LogManager.mWidth;
        if (width <= 0) {
            width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        }
        if (width <= 0) {
            width = CommonUtil.sp2px(getActivity(), 360);
        }
        if (layoutParams != null && width > 0) {
            layoutParams.height = width;
            mViewPager.setLayoutParams(layoutParams);
        }

    }

    private void bindText() {
        // The bounds check guards against an index beyond the list, as with the default
        // constructor or a starting position larger than the list.
        if (mDataList != null && mDataList.size() > mPosition && mDataList.get(mPosition) != null) {
            mGameId = mDataList.get(mPosition).getGameId();
            // Shows a one-based counter, so index 2 of 7 cards reads "3/7". A single card shows no
            // counter.
            mPositionView.setText((mPosition + 1) + "/" + mDataList.size());
            if (mDataList.size() == 1) {
                mPositionView.setText("");
            }
            mTitle.setText(mDataList.get(mPosition).getName());
            // The description width is the screen width minus 11sp of padding on each side. For
            // example, 1080 minus 2 × 33 gives 1014 pixels at a 3x density.
            int paddingNum = CommonUtil.sp2px(getContext(), 11);
            int infoWidth = ScreenUtils.getScreenWidth(getActivity()) - paddingNum * 2;
            // Rebinding always returns the description to its two-line collapsed form and hides
            // the expand mask.
            mMaskView.setVisibility(View.GONE);
            mCardInfo.initWidth(infoWidth);
            mCardInfo.setMaxLines(2);
            // Owned cards show the count and, on page type 1, the dismantle label. Otherwise the
            // get label is shown and the count row is hidden. click picks its action by comparing
            // against these exact label strings, so both places must use the same text.
            if (mDataList.get(mPosition).getAmount() > 0) {
                if (mPageType == 1) {
                    mPayImg.setText("拆解此贴纸");
                } else {
                    mPayImg.setText("获取此贴纸");
                }
                mStickerNum.setVisibility(View.VISIBLE);
                mNumLine.setVisibility(View.VISIBLE);
                mStickerNum.setText("已拥有：" + mDataList.get(mPosition).getAmount());
            } else {
                mPayImg.setText("获取此贴纸");
                mStickerNum.setVisibility(View.GONE);
                mNumLine.setVisibility(View.GONE);
            }
            // The returned flag decides whether click may expand the description.
            showMore = mCardInfo.setCloseTextNew(mDataList.get(mPosition).getDescription(), false);
            if (!TextUtils.isEmpty(mDataList.get(mPosition).getUserName())) {
                mAuthorLine.setVisibility(View.VISIBLE);
                mAuthorName.setVisibility(View.VISIBLE);
                mAuthorName.setText("画师：" + mDataList.get(mPosition).getUserName());
            } else {
                mAuthorLine.setVisibility(View.GONE);
                mAuthorName.setVisibility(View.GONE);
                mAuthorName.setText("画师：" + mDataList.get(mPosition).getUserName());
            }
            mAuthorId.setText("ID：" + mDataList.get(mPosition).getId());
        }
    }

    /**
     * Builds one page per card, each reporting background taps to bgClick. It then attaches a
     * fresh adapter on the child fragment manager, so the pages are nested inside this fragment.
     */
    private void bindList() {

        if (mDataList == null || mDataList.size() <= 0) {
            return;
        }
        mViewList.clear();
        for (GameBoxBean.DataBean.BoxesBean.CardsBean bean : mDataList) {
            if (bean == null) {
                continue;
            }
            mViewList.add(new BigPageInfoFragment(bean, new BigPageInfoFragment.ClickBgListener() {
                @Override
                public void click() {
                    bgClick();
                }
            }));
        }
        mAdapter = new Adapter(getChildFragmentManager());

        // The adapter is attached only while the fragment is still in its activity, since this
        // runs from an asynchronous response.
        if (isAdded() && mViewPager != null && !isDetached()) {
            mViewPager.setAdapter(mAdapter);
            // Keeps up to four pages on each side alive, so nearby pages are not recreated on a
            // swipe.
            mViewPager.setOffscreenPageLimit(4);
            // Jumps to the starting card. onPageSelected then keeps mPosition in step.
            mViewPager.setCurrentItem(mPosition);
        }

    }

    /**
     * Toggles the controls around the image, using the counter's visibility as the state flag. The
     * status bar font turns dark while the controls are hidden and back to light when they are
     * shown. ImmersionBar failures are ignored.
     */
    private void bgClick() {
        if (mPositionView.getVisibility() == View.VISIBLE) {
            mPositionView.setVisibility(View.INVISIBLE);
            mInfoLayout.setVisibility(View.INVISIBLE);
            mHeaderView.setVisibility(View.INVISIBLE);
            mMaskView2.setVisibility(View.VISIBLE);
            mMaskView1.setVisibility(View.GONE);
            try {
                ImmersionBar immersionBar = ImmersionBar.with(this);
                immersionBar
                        .statusBarDarkFont(true, 0.2f);
                immersionBar.init();
            } catch (Exception e) {

            }
        } else {
            mPositionView.setVisibility(View.VISIBLE);
            mMaskView2.setVisibility(View.GONE);
            mMaskView1.setVisibility(View.VISIBLE);
            mInfoLayout.setVisibility(View.VISIBLE);
            mHeaderView.setVisibility(View.VISIBLE);

            try {
                ImmersionBar immersionBar = ImmersionBar.with(this);
                immersionBar
                        .statusBarDarkFont(false, 1.0f);
                immersionBar.init();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Called once the card amounts arrive. It binds the current card's text, builds the pages,
     * then follows swipes by moving mPosition and rebinding the text.
     */
    private void bindView() {
        if (mViewPager == null) {
            return;
        }
        bindText();
        bindList();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // mPosition is updated before bindText, so the text, the button and later actions
                // refer to the newly shown card.
                mPosition = position;
                bindText();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(BadgeChangeEvent event) {
        // Applies only an event for the currently shown card with a positive id and count. The
        // count is subtracted from its owned amount, so 5 owned minus 2 leaves 3, and at 0 the
        // button reverts to the get label.
        if (mDataList != null && event != null && event.mId > 0 && mDataList.size() > mPosition
                && mDataList.get(mPosition) != null
                && event.mNumber > 0 && event.mId == mDataList.get(mPosition).getId()) {
            mDataList.get(mPosition)
                    .setAmount(mDataList.get(mPosition).getAmount() - event.mNumber);
            bindText();
        }
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Needed so the framework can recreate the fragment. It carries no cards, so the pager stays
     * empty.
     */
    @SuppressLint("ValidFragment")
    public MainBigPageCardFragment() {

    }

    /**
     * Serves the page fragments built in bindList. getItem returns the stored instance rather than
     * creating a new one.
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
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 gets the hot-topic title and every other position gets the new-topic
            // title.
            if (position == 0) {
                return getResources().getString(R.string.community_hot_topic);
            } else {
                return getResources().getString(R.string.community_new_topic);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater
                .inflate(R.layout.fragment_main_big_page_layout, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state tied to this fragment, swallowing any failure.
        try {
            ImmersionBar immersionBar = ImmersionBar.with(this);
            ImmersionBar.destroy(this);
        } catch (Exception e) {

        }
    }


    /**
     * One handler for the sticker button, the description area, the top menu and the back icon.
     */
    @OnClick({R.id.mask_view, R.id.card_info, R.id.ic_top_more, com.netease.a13.R.id.ic_back, R.id.get_sticker,
            R.id.info_layout})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.get_sticker:
                // The action depends on the button's current label and the current card: dismantle
                // opens a dialog for that card, and get opens the card's box detail page. It is
                // wrapped in a Runnable so that, when the user is not logged in, the login flow
                // can run it afterwards.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if ("拆解此贴纸".equals(mPayImg.getText().toString())
                                && getActivity() != null && mDataList.size() > mPosition) {
                            DismantlingStickerDialog dialog = new DismantlingStickerDialog(
                                    getActivity(),
                                    mDataList.get(mPosition));
                            dialog.show();
                        } else if ("获取此贴纸".equals(mPayImg.getText().toString())
                                && getContext() != null && mDataList.size() > mPosition) {
                            A13FragmentManager.getInstance()
                                    .startShareActivity(getContext(),
                                            new CardBoxDetailFragment(
                                                    mDataList.get(mPosition)
                                                            .getGameCardBoxId())
                                    );
                        }
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
                break;
            case R.id.card_info:
            case R.id.mask_view:
            case R.id.info_layout:
                // Description toggle, where the expand mask's visibility is the expanded state.
                // Nothing happens unless the collapsed text reported more to show.
                if (showMore && mDataList != null && mDataList.size() > mPosition) {
                    // Layout params are cached in fields so the posted runnable and a later
                    // collapse reuse the same objects.
                    mScrollViewParams = (RelativeLayout.LayoutParams) mInfoLayout.getLayoutParams();
                    mLinerParams = (LinearLayout.LayoutParams) mLinearLayout.getLayoutParams();
                    if (mMaskView.getVisibility() != View.VISIBLE) {
                        mMaskView.setVisibility(View.VISIBLE);
                        mMaskView1.setVisibility(View.GONE);
                        int paddingNum = CommonUtil.sp2px(getContext(), 11);
                        int infoWidth = ScreenUtils.getScreenWidth(getActivity()) - paddingNum * 2;
                        mCardInfo.initWidth(infoWidth);
                        // A huge line limit lifts the cap in practice, so the full description
                        // shows.
                        mCardInfo.setMaxLines(70000);
                        mCardInfo.setExpandText(mDataList.get(mPosition).getDescription());
                        // Dims the window behind the expanded text.
                        getActivity().getWindow().setDimAmount(0.6f);
                        // Posted so the check runs after the expanded text has been laid out, when
                        // canScrollVertically reflects the new height.
                        mInfoLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // If the text overflows the scroll view, the panel is anchored
                                    // below the header to take the full space and is aligned to
                                    // the bottom. Otherwise it stays below the pager and is
                                    // top-aligned. addRule with the same verb replaces the earlier
                                    // anchor.
                                    if (mScrollLayout
                                            .canScrollVertically(1)) {
                                        mScrollViewParams.addRule(RelativeLayout.BELOW,
                                                R.id.header_layout);
                                    } else {
                                        mScrollViewParams.addRule(RelativeLayout.BELOW,
                                                R.id.viewpager);
                                    }

                                    if (mScrollViewParams != null) {
                                        mInfoLayout.setLayoutParams(mScrollViewParams);
                                    }

                                    if (mScrollLayout
                                            .canScrollVertically(1)) {
                                        mLinerParams.gravity = Gravity.BOTTOM;
                                        mLinearLayout.setGravity(Gravity.BOTTOM);
                                    } else {
                                        mLinerParams.gravity = Gravity.TOP;
                                        mLinearLayout.setGravity(Gravity.TOP);
                                    }
                                    mLinearLayout.setLayoutParams(mLinerParams);
                                } catch (Exception e) {

                                }
                            }
                        });
                    } else {
                        // Collapsing restores the two-line text, full window brightness, top
                        // alignment, the anchor below the pager and a wrap-content height.
                        mMaskView.setVisibility(View.GONE);
                        mMaskView1.setVisibility(View.VISIBLE);
                        int paddingNum = CommonUtil.sp2px(getContext(), 11);
                        int infoWidth = ScreenUtils.getScreenWidth(getActivity()) - paddingNum * 2;
                        mCardInfo.initWidth(infoWidth);
                        mCardInfo.setMaxLines(2);
                        mCardInfo.setCloseTextNew(mDataList.get(mPosition).getDescription(), false);
                        getActivity().getWindow().setDimAmount(1.0f);

                        if (mLinerParams != null) {
                            mLinerParams.gravity = Gravity.TOP;
                            mLinearLayout.setGravity(Gravity.TOP);
                            mLinearLayout.setLayoutParams(mLinerParams);
                        }
                        if (mScrollViewParams != null) {
                            mScrollViewParams.addRule(RelativeLayout.BELOW,
                                    R.id.viewpager);
                            mScrollViewParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            mInfoLayout.setLayoutParams(mScrollViewParams);
                        }
                    }
                }
                break;
            case R.id.ic_top_more:
                // The popup is built once. Its cancel and save buttons both dismiss it, and save
                // first starts savePic.
                if (mSavePopView == null) {
                    BottomPopView bottomPopView = new BottomPopView(getActivity(),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.cancel:
                                            mSavePopView.dismiss();
                                            break;
                                        case R.id.save_pic:
                                            savePic();
                                            mSavePopView.dismiss();
                                            break;
                                    }
                                }
                            });
                    bottomPopView.mSavePic.setText("保存");
                    mSavePopView = CommonUtil.getSharePopupView(getActivity(), bottomPopView);
                }
                if (mSavePopView != null) {
                    // The background is dimmed to 30 percent while the popup shows.
                    CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                    mSavePopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    /**
     * Layout params captured on the first description tap. They stay null until then, which the
     * collapse path checks.
     */
    private LinearLayout.LayoutParams mLinerParams;
    private RelativeLayout.LayoutParams mScrollViewParams;

    /**
     * Blocks on Glide's download of the original-size file, since Integer.MIN_VALUE is Glide's
     * original-size marker. Returns the cache path, or null after showing the failure toast, and
     * is only called from saveGif's worker thread.
     */
    private static String getImagePath(String img_url, Context context) {
        String file = null;
        Future<File> future = Glide
                .with(context)
                .load(img_url)
                .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
        try {
            File cacheFile = future.get();
            file = cacheFile.getAbsolutePath();
        } catch (Exception e) {
            ToastUtil.getInstance().toast("保存失败");
        }
        return file;
    }

    /**
     * When the source exists, copies it in 1444-byte chunks and then announces the new file. A
     * missing source does nothing, and any I/O error shows the failure toast.
     */
    public void copyFile(String oldPath, String newPath) {
        try {
            File temp = new File(oldPath);
            if (temp.exists()) {
                //文件存在时
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1444];
                int bytesum = 0;
                int byteread = 0;
                while ((byteread = inStream.read(buffer)) != -1) {
                    bytesum += byteread;
                    System.out.println(bytesum);
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
                fs.close();
                onSaveSuccess(new File(newPath));
            }
        } catch (Exception e) {
            ToastUtil.getInstance().toast("保存失败");
        }
    }

    /**
     * Runs the blocking download and copy on a new thread, so the saved GIF keeps its original
     * bytes and animation.
     */
    public void saveGif(final String imgUrl, final Context context, final String finalImagePath) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String path = getImagePath(imgUrl, context);
                    copyFile(path, finalImagePath);
                } catch (Exception e) {
                    ToastUtil.getInstance().toast("保存失败");
                }
            }
        }).start();
    }

    private void savePic() {
        // Returns silently when the activity is gone or the index is outside the list.
        if (CommonUtil.isActivityLived(getActivity()) == false) {
            return;
        }
        if (mDataList == null || mDataList.size() <= mPosition) {
            return;
        }
        // GIFs, judged by file type ignoring case, are copied as the cached original file, because
        // decoding to a Bitmap keeps one frame. Other types are decoded and written as PNG.
        if (!TextUtils.isEmpty(mDataList.get(mPosition).getFileType())
                && mDataList.get(mPosition).getFileType().toLowerCase().equals("gif")) {
            try {
                File file = new File(SDCardUtil.getPictureDir());
                if (!file.exists()) {
                    file.mkdir();
                }
                // Names are "pic" plus the current milliseconds, which keeps repeated saves
                // distinct. mkdir creates only the last level of the directory path.
                String filename = "pic" + System.currentTimeMillis() + ".gif";
                File f = new File(file, filename);
                saveGif(mDataList.get(mPosition).getCover(), getActivity(), f.getPath());
            } catch (Exception e) {

            }

        } else {
            // Glide delivers the bitmap on the main thread, so downLoad writes the file there.
            GlideApp.with(this).asBitmap()
                    .load(mDataList.get(mPosition).getCover())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(Drawable drawable) {
                            super.onLoadFailed(drawable);
                            ToastUtil.getInstance().toast("保存失败");
                        }

                        @Override
                        public void onResourceReady(
                                Bitmap resource,
                                Transition<? super Bitmap> transition) {
                            downLoad(resource);
                        }
                    });
        }
    }

    /**
     * Writes the bitmap as a PNG into the picture folder. PNG is lossless, so the quality of 100
     * has no effect. Success is announced through onSaveSuccess, and any failure shows the toast.
     */
    public void downLoad(Bitmap bitmap) {
        try {
            File file = new File(SDCardUtil.getPictureDir());
            if (!file.exists()) {
                file.mkdir();
            }
            String filename = "pic" + System.currentTimeMillis() + ".png";
            File f = new File(file, filename);
            FileOutputStream fos = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            onSaveSuccess(f);
        } catch (Exception e) {
            ToastUtil.getInstance().toast("保存失败");
        }
    }

    /**
     * Moves the media broadcast to the UI thread, since copyFile calls this from the worker
     * thread. Nothing happens once the fragment has no activity.
     */
    private void onSaveSuccess(final File file) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommonUtil.savePicBroadcast(getActivity(), file);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the registration in onViewCreated, so a recreated view can
        // register again without EventBus rejecting a duplicate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches owned amounts for every card id in one request. The callback returns to the UI
     * thread, stops if the fragment is no longer attached, merges the amounts and then binds the
     * views. Failures are ignored.
     */
    private void loadPageCardIds() {

        HashMap<String, String> params = new HashMap<>();
        params.put("cardIds", mCardsParam.toString());

        OkHttpManager.getInstance()
                .getAsyn(
                        "http://portal.example/avg-portal-api/card-box/card/info",
                        params,
                        new ResultCallback<PageCardsInfoBean>() {
                            @Override
                            public void onResponse(final PageCardsInfoBean response) {
                                if (response != null && response.getData() != null
                                        && getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isAdded() == false || isDetached()) {
                                                return;
                                            }
                                            if (mDataList != null) {
                                                for (GameBoxBean.DataBean.BoxesBean.CardsBean bean : mDataList) {

                                                    if (bean == null
                                                            || response.getData() == null) {
                                                        continue;
                                                    }
                                                    for (PageCardsInfoBean.DataBean dataBean : response
                                                            .getData()) {
                                                        // Matches by id, so a card missing from the response
                                                        // keeps its previous amount. For example, card 34
                                                        // with amount 0 becomes 2 when the response has id
                                                        // 34 with amount 2.
                                                        if (dataBean != null
                                                                && dataBean.getId() == bean
                                                                .getId()) {
                                                            bean.setAmount(
                                                                    dataBean.getAmount());
                                                        }
                                                    }
                                                }
                                            }
                                            // The pager and text are first bound here, after the
                                            // amounts are merged.
                                            bindView();
                                        }
                                    });
                                }

                            }

                            @Override
                            public void onFailure(final String msg) {

                            }
                        }
                );
    }

}
