/*
 * Shows a full-screen dialog that pages through a list of badges, with one large icon page per
 * badge, and shows the name, source text and an action button for whichever page is selected. The
 * constructor fills mDataList and the parallel mViewList of pages. onCreate finds the views, fills
 * the texts for mPos and wires the pager and the button, and each page change stores the new index
 * in mPos and calls setText again. The button sends an equip or unequip request, opens a link,
 * opens a compose dialog or opens a card box page, chosen from the official, owned and equipped
 * flags copied from the selected bean. After a successful request the bean's equipped flag is
 * updated and the texts are redrawn on the UI thread.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BadgeItemBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.EquipBadgeBean;
import com.netease.avg.a13.common.A13AnimationDrawable;
import com.netease.avg.a13.event.BadgeChangeEvent;
import com.netease.avg.a13.event.ChangeCardConfigEvent;
import com.netease.avg.a13.fragment.card.CardBoxDetailFragment;
import com.netease.avg.a13.fragment.card.ImageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BigBadgeDialog extends Dialog {

    TextView mBadgeDetail;
    TextView mBadgeStatus;
    TextView mBadgeWear;
    ViewPager mViewPager;
    TextView mTitle;
    private Adapter mFragmentCardAdapter;
    /**
     * One page per entry of mDataList, at the same index, so a pager position indexes both lists.
     */
    private List<ImageFragment> mViewList = new ArrayList<>();
    private Activity mContext;
    /**
     * Index of the page whose badge the texts and button currently describe; it must be a valid
     * index into mDataList whenever setText runs.
     */
    private int mPos;
    private ImageView mImageView;
    private String mName;
    private String mBadgeUrl;
    private int mIsOwned;
    private int mIsEquipped;
    private String mGameName;
    private String mGameCardBoxName;
    private int mGameCardBoxId;
    private int mTaskCardNum;
    private int mOwnCardNum;
    private int mOfficial;
    private String mLink;
    private String mSourceDescription;
    private int mId;
    /**
     * Time in milliseconds of the last equip request sent, used to drop repeated taps.
     */
    private long mLastSend1;
    private List<BadgeItemBean> mDataList = new ArrayList<>();
    private PageParamBean mFromPageParamBean;

    /**
     * A null list is treated as empty; each bean gets its own ImageFragment built from its icon
     * URL, in list order.
     */
    public BigBadgeDialog(Activity context, List<BadgeItemBean> dataList, int pos,
                          PageParamBean fromPageParamBean) {
        super(context);
        this.mContext = context;
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        this.mDataList.addAll(dataList);
        for (BadgeItemBean bean : dataList) {
                mViewList.add(new ImageFragment(mContext, bean.getIconUrl()));
        }
        mPos = pos;
        mFromPageParamBean = fromPageParamBean;
    }

    /**
     * type is the requested state, 1 to equip and 0 to unequip, as passed by the button handler.
     */
    private void equipBadge(int badgeId, int type) {
        if (NetWorkUtils.getNetWorkType(mContext) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        // A request within 500 ms of the previous one is dropped with no feedback; because of
        // Math.abs, a clock set back by more than 500 ms also lets a request through.
        if (Math.abs(System.currentTimeMillis() - mLastSend1) > 500) {
            mLastSend1 = System.currentTimeMillis();
            Gson gson = new Gson();
            EquipBadgeBean equipBadgeBean = new EquipBadgeBean();
            equipBadgeBean.setId(badgeId);
            equipBadgeBean.setIsEquipped(type);
            equipBadgeBean.setOrderId(null);
            String bodyString = gson.toJson(equipBadgeBean);
            String url = "http://portal.example/avg-portal-api/card-box/badge/equipment";
            // Captures the index at send time so the reply updates the badge that was tapped, even
            // if the user has swiped to another page meanwhile.
            final int pos = mPos;
            OkHttpManager.getInstance().putAsyn(url, bodyString, new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(BaseBean baseBean) {
                    // Only a response whose state code equals Constant.NORMAL_CODE counts as
                    // success; any other state shows the server's message, and a null body or
                    // state does nothing.
                    if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == Constant.NORMAL_CODE) {
                        EventBus.getDefault().post(new ChangeCardConfigEvent());
                        // type is the requested state, so 1 here means the badge was just
                        // equipped.
                        if (type == 1) {
                            ToastUtil.getInstance().toast("佩戴成功");
                        } else {
                            ToastUtil.getInstance().toast("取消佩戴");
                        }
                        EventBus.getDefault().post(new BadgeChangeEvent(1));
                        if (mDataList != null && mDataList.size() > pos && mDataList.get(pos) != null) {
                            mDataList.get(pos).setIsEquipped(type);
                        }
                        if (mDataList != null && mDataList.get(pos) != null) {
                            mDataList.get(pos).setIsEquipped(type);
                        }

                        // setText re-reads the bean at the current mPos, so the button label
                        // follows the updated equipped flag; it runs on the UI thread and any
                        // exception it throws is swallowed.
                        if (mContext != null) {
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        setText();
                                    } catch (Exception ignored) {
                                    }
                                }
                            });
                        }
                    } else if (baseBean != null && baseBean.getState() != null) {
                        ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                    }
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        }
    }

    /**
     * Official badges hide the status line and show the button only when the badge is owned or has
     * a link; other badges show either an owned status or a progress of owned over required
     * stickers. An owned badge with an equipped flag other than 0 or 1 keeps the previous label.
     */
    private void initButton() {
        if (mOfficial == 1) {
            mBadgeStatus.setVisibility(View.GONE);
            mBadgeWear.setVisibility(View.VISIBLE);
            if (mIsOwned == 1) {
                if (mIsEquipped == 0) {
                    mBadgeWear.setText("佩戴徽章");
                } else if (mIsEquipped == 1) {
                    mBadgeWear.setText("取消佩戴");
                }
            } else if (!TextUtils.isEmpty(mLink)) {
                mBadgeWear.setText("立即获取");
            } else {
                mBadgeWear.setVisibility(View.GONE);
            }
        } else {
            mBadgeStatus.setVisibility(View.VISIBLE);
            mBadgeWear.setVisibility(View.VISIBLE);
            if (mIsOwned == 1) {
                mBadgeStatus.setText("已获得");
                if (mIsEquipped == 0) {
                    mBadgeWear.setText("佩戴徽章");
                } else if (mIsEquipped == 1) {
                    mBadgeWear.setText("取消佩戴");
                }
            } else {
                mBadgeStatus.setText("贴纸收集进度：" + mOwnCardNum +  "/" + mTaskCardNum);
                // Equal counts, for example 5/5, select the compose label; any other pair, such as
                // 3/5, selects the label for getting more stickers.
                if (mOwnCardNum == mTaskCardNum) {
                    mBadgeWear.setText("立即合成");
                } else {
                    mBadgeWear.setText("获取贴纸");
                }
            }
        }
    }

    /**
     * Copies every display field from the bean at mPos, then sets the button, the detail text and
     * the title; the fields it copies are the ones the button handler reads.
     */
    private void setText() {
        if (mDataList.get(mPos) != null) {
            BadgeItemBean bean = mDataList.get(mPos);
            mName = bean.getName();
            mBadgeUrl = bean.getIconUrl();
            mGameName = bean.getGameName();
            mGameCardBoxName = bean.getGameCardBoxName();
            mIsOwned = bean.getIsOwned();
            mIsEquipped = bean.getIsEquipped();
            mGameCardBoxId = bean.getGameCardBoxId();
            mTaskCardNum = bean.getTaskCardNum();
            mOwnCardNum = bean.getOwnCardNum();
            mOfficial = bean.getOfficial();
            mLink = bean.getLink();
            mSourceDescription = bean.getSourceDescription();
            mId = bean.getId();
        }

        initButton();

        if (mOfficial == 1) {
            mBadgeDetail.setText(mSourceDescription);
        } else {
            // Null names become one space so the span arithmetic below still has a length of 1; an
            // empty name gives a length of 0 and leaves the detail text unchanged.
            if (mGameCardBoxName == null) {
                mGameCardBoxName = " ";
            }
            if (mGameName == null) {
                mGameName = " ";
            }
            int count = mGameName.length();
            int count1 = mGameCardBoxName.length();
            // A name longer than 10 characters is cut to 10 plus a two-character ellipsis, so
            // count becomes 12, the new length.
            if (count > 10) {
                mGameName = mGameName.substring(0, 10) + "……";
                count = 12;
            }
            if (count1 > 10) {
                mGameCardBoxName = mGameCardBoxName.substring(0, 10) + "……";
                count1 = 12;
            }
            if (count > 0 && count1 > 0) {
                SpannableString spannableString = SpannableString.valueOf("可通过作品《" + mGameName + "》的福袋《" +
                        mGameCardBoxName + "》的一套贴纸合成");
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ffffff"));
                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#ffffff"));
                StyleSpan bold = new StyleSpan(Typeface.BOLD);
                StyleSpan bold1 = new StyleSpan(Typeface.BOLD);
                // The prefix before the game name is 6 characters, so the span from 5 to 7 + count
                // covers the opening bracket, the name and the closing bracket; for a 3-character
                // name it is 5 to 10.
                spannableString.setSpan(foregroundColorSpan, 5, 7 + count, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(bold, 5, 7 + count, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // The box name's opening bracket sits at 7 + count + 3, after the closing bracket
                // and three more characters, and the end 7 + count + 5 + count1 takes in its
                // closing bracket; with count 3 and count1 4 the span is 13 to 19.
                spannableString.setSpan(foregroundColorSpan1, 7 + count + 3, 7 + count + 5 + count1,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(bold1, 7 + count + 3, 7 + count + 5 + count1,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                mBadgeDetail.setText(spannableString);
            }
        }
        mTitle.setText(mName);
        CommonUtil.boldText(mTitle);
    }

    @Override
    public void dismiss() {
        // Also releases the shared animation resources that onCreate started for the effect image.
        super.dismiss();
        A13AnimationDrawable.release();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested after content
        // is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_big_badge_layout);
        this.setCanceledOnTouchOutside(false);
        getWindow().setDimAmount(0.76f);
        mViewPager = findViewById(R.id.viewpager);
        mBadgeDetail = findViewById(R.id.badge_detail);
        mBadgeStatus = findViewById(R.id.badge_status);
        mBadgeWear = findViewById(R.id.badge_wear);
        mTitle = findViewById(R.id.title_text);
        mImageView = findViewById(R.id.te_xiao);
        CommonUtil.boldText(mTitle);

        // Runs after the views are found, since setText writes into them, and before the page
        // listener exists, so the first page's texts are set here.
        setText();

        findViewById(com.netease.a13.R.id.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigBadgeDialog.this.dismiss();
            }
        });

        // Each selected page becomes mPos and refreshes the texts and button for that badge.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPos = position;
                setText();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mImageView.setClickable(false);
        A13AnimationDrawable.animateRawManuallyFromXML(R.drawable.show_badge_ani, mImageView, new Runnable() {
            @Override
            public void run() {

            }
        }, new Runnable() {
            @Override
            public void run() {

            }
        });

        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager windowManager = mContext.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Sizes the window to the whole default display; with the transparent background set just
        // above, only the layout and the 0.76 dim are visible.
        lp.width = display.getWidth(); //设置宽度
        lp.height = display.getHeight();
        getWindow().setAttributes(lp);

        mFragmentCardAdapter = new Adapter();
        mViewPager.setAdapter(mFragmentCardAdapter);

        // Keeps up to three pages on each side of the current one attached to the pager.
        mViewPager.setOffscreenPageLimit(3);
        // Called after the adapter is set, so the pager opens on the badge at mPos.
        mViewPager.setCurrentItem(mPos);

        mBadgeWear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors initButton: an owned badge toggles its equipped state, and an unowned
                // one either opens its link (official) or, for other badges, opens the compose
                // dialog when the counts are equal and the card box page when they are not.
                if (mOfficial == 1) {
                    if (mIsOwned == 1) {
                        if (mIsEquipped == 0) {
                            equipBadge(mId, 1);
                        } else if (mIsEquipped == 1) {
                            equipBadge(mId, 0);
                        }
                    } else if (mIsOwned == 0) {
                        CommonUtil.openUrl(mContext, mLink, mFromPageParamBean);
                    }
                } else {
                    if (mIsOwned == 1) {
                        if (mIsEquipped == 0) {
                            equipBadge(mId, 1);
                        } else if (mIsEquipped == 1) {
                            equipBadge(mId, 0);
                        }
                    } else if (mIsOwned == 0) {
                        if (mOwnCardNum == mTaskCardNum) {
                            if (mDataList != null && mDataList.size() > mPos) {
                                new BadgeDialog(mContext, mDataList.get(mPos)).show();
                            }
                        } else {
                            BaseFragment fragment = new CardBoxDetailFragment(mGameCardBoxId);
                            fragment.setFromPageParamInfo(mFromPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                        }
                    }
                }
            }
        });
    }

    /**
     * Uses each ImageFragment itself as the page view, so the object returned for a position is
     * the view added to the container.
     */
    class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mViewList.size();
        }
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity check, because instantiateItem returns the very view it added.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }
    }

}
