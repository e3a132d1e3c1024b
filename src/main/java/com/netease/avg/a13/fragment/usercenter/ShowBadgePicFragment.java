/*
 * Shows one badge's detail page from a BadgeItemBean whose values are copied into fields at
 * construction: the name, the icon, a highlighted sentence naming the source work and its lucky
 * bag, the ownership status and one action button. Each onResume redraws the text, image and
 * button from those fields. The click handler picks its action from the button's current label.
 * Wearing or removing a badge sends an equipment PUT through wearBadge and flips the label. The
 * not-owned label opens the card box detail page for mGameCardBoxId, so initButton must set the
 * label before any click can act.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BadgeItemBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.EquipBadgeBean;
import com.netease.avg.a13.fragment.card.CardBoxDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

public class ShowBadgePicFragment extends BaseFragment {
    @BindView(R.id.title_text)
    TextView mBadgeName;
    @BindView(R.id.badge_img)
    ImageView mBadgeImg;
    @BindView(R.id.badge_detail)
    TextView mBadgeDetail;
    @BindView(R.id.badge_status)
    TextView mBadgeStatus;
    @BindView(R.id.badge_wear)
    TextView mBadgeWear;

    /**
     * Kept so wearBadge can read the badge id. The fields below are copied from it once and never
     * re-read.
     */
    private BadgeItemBean mBadgeEquipmentsBean;
    private String mBadgeUrl;
    private String mName;
    private String mGameName;
    private String mGameCardBoxName;
    private int mTaskCardNum;
    private int mOwnCardNum;
    /**
     * 0 or 1 as read from the bean. For any other value, initButton leaves the status and button
     * text as the layout set them.
     */
    private int mIsOwned;
    private int mIsEquipped;
    private int mGameCardBoxId;

    @SuppressLint("ValidFragment")
    public ShowBadgePicFragment(BadgeItemBean itemBean) {
        mBadgeEquipmentsBean = itemBean;
        if (mBadgeEquipmentsBean != null) {
            mName = mBadgeEquipmentsBean.getName();
            mBadgeUrl = mBadgeEquipmentsBean.getIconUrl();
            mGameName = mBadgeEquipmentsBean.getGameName();
            mGameCardBoxName = mBadgeEquipmentsBean.getGameCardBoxName();
            mIsOwned = mBadgeEquipmentsBean.getIsOwned();
            mIsEquipped = mBadgeEquipmentsBean.getIsEquipped();
            mGameCardBoxId = mBadgeEquipmentsBean.getGameCardBoxId();
            mTaskCardNum = mBadgeEquipmentsBean.getTaskCardNum();
            mOwnCardNum = mBadgeEquipmentsBean.getOwnCardNum();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.show_badge_pic_layout, container, false);
        return view;
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @SuppressLint("ValidFragment")
    public ShowBadgePicFragment() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            // Sizes the status-bar spacer to the device's status bar height so the content starts
            // below it. This is skipped when mStatusBar is null.
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so setText has to give the same result when repeated.
        setText();
        Glide.with(getContext()).load(mBadgeUrl).into(mBadgeImg);
        initButton();
    }

    private void initButton() {
        if (mIsOwned == 1) {
            mBadgeStatus.setText("已获得");
            if (mIsEquipped == 0) {
                mBadgeWear.setText("佩戴徽章");
            } else if (mIsEquipped == 1) {
                mBadgeWear.setText("取消佩戴");
            }
        } else if (mIsOwned == 0) {
            mBadgeStatus.setText("贴纸收集进度：" + mOwnCardNum + "/" + mTaskCardNum);
            mBadgeWear.setText("获取贴纸");
        }
    }

    private void setText() {
        // A null name counts as length 0. The highlighted sentence is built only when both names
        // are non-empty; otherwise mBadgeDetail is left untouched.
        int length1 = mGameName == null ? 0 : mGameName.length();
        int length2 = mGameCardBoxName == null ? 0 : mGameCardBoxName.length();
        // Names over 10 characters are cut to 10 plus the two-character ellipsis, so the length
        // used for span offsets becomes 12. A later resume cuts the shortened string again and
        // gets the same text, because its first 10 characters are unchanged.
        if (length1 > 10) {
            mGameName = mGameName.substring(0, 10) + "……";
            length1 = 12;
        }
        if (length2 > 10) {
            mGameCardBoxName = mGameCardBoxName.substring(0, 10) + "……";
            length2 = 12;
        }
        if (length1 > 0 && length2 > 0) {
            SpannableString s = SpannableString.valueOf("可通过作品《" + mGameName + "》的福袋《" + mGameCardBoxName + "》的一套贴纸合成");
            ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#ffffff"));
            ForegroundColorSpan span3 = new ForegroundColorSpan(Color.parseColor("#ffffff"));
            StyleSpan span4 = new StyleSpan(Typeface.BOLD);
            StyleSpan span5 = new StyleSpan(Typeface.BOLD);
            // The offsets follow the fixed template. The bracket before the game name is at index
            // 5, so the first spans cover bracket, name and closing bracket, ending at length1 +
            // 7. The box name's bracket is at length1 + 10, and its spans end at length1 + length2
            // + 12. For example, names of 4 and 3 characters give spans 5 to 11 and 14 to 19.
            s.setSpan(span3, 5, length1 + 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            s.setSpan(span4, 5, length1 + 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            s.setSpan(span2, length1 + 10, length2 + length1 + 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            s.setSpan(span5, length1 + 10, length2 + length1 + 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mBadgeDetail.setText(s);
        }

        mBadgeName.setText(mName);
        CommonUtil.boldText(mBadgeName);
    }

    @OnClick({R.id.ic_back, R.id.badge_wear})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.badge_wear:
                // The action is chosen by comparing the button's text, so these literals must
                // match the ones initButton sets.
                if ("佩戴徽章".equals(mBadgeWear.getText().toString())) {
                    wearBadge(1);
                    // The label and mIsEquipped change right after the request is sent, without
                    // waiting for its response.
                    mBadgeWear.setText("取消佩戴");
                    mIsEquipped = 1;
                } else if ("取消佩戴".equals(mBadgeWear.getText().toString())) {
                    wearBadge(0);
                    mBadgeWear.setText("佩戴徽章");
                    mIsEquipped = 0;
                } else if ("获取贴纸".equals(mBadgeWear.getText().toString())) {
                    A13FragmentManager.getInstance().startShareActivity(getContext(), new CardBoxDetailFragment(mGameCardBoxId));
                }
        }
    }

    /**
     * Wearing (1) and removing (0) PUT the badge id and the new state to the equipment endpoint,
     * as BigBadgeDialog does.
     */
    private void wearBadge(int isEquipped) {
        EquipBadgeBean equipBadgeBean = new EquipBadgeBean();
        equipBadgeBean.setId(mBadgeEquipmentsBean.getId());
        equipBadgeBean.setIsEquipped(isEquipped);
        String url = "http://portal.example/avg-portal-api/card-box/badge/equipment";
        // Serialises the bean with Gson as the request body. The callback reacts only when a
        // response arrives with a non-normal state code, by toasting its message.
        OkHttpManager.getInstance().putAsyn(url, new Gson().toJson(equipBadgeBean), new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onResponse(BaseBean response) {
                // A normal code needs no action because click has already updated the button.
                // Network failures reach onFailure, which does nothing.
                if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                } else if (response != null && response.getState() != null && response.getState().getMessage() != null) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }

            }
        });
    }
}
