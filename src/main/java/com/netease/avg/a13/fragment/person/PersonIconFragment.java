/*
 * Shows a user's avatar full-size with a small user icon view below it, and lets the viewer go
 * back or open the avatar page. The constructor stores the icon URL, avatar string, vip flag,
 * avatar id and person id. onViewCreated uses these to fill the views, and the click handler uses
 * the avatar id. With no icon URL a default image is shown at once; otherwise the image is loaded
 * and the second icon view appears after a short delay.
 */
package com.netease.avg.a13.fragment.person;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

public class PersonIconFragment extends BaseFragment {

    @BindView(R.id.icon)
    RoundImageView mUserIcon;
    @BindView(R.id.icon1)
    RoundImageView mUserIcon1;
    @BindView(R.id.person_icon)
    UserIconView mSmallUserIcon;
    @OnClick({R.id.ic_back, R.id.user_icon_bottom})
    public void click(View view) {
        int id = view.getId();
        if (id == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        } else if (id == R.id.user_icon_bottom) {
            // Wrapped in a Runnable so the same action can run now or be handed to the login flow.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    CommonUtil.openPersonAvatarFragment(getActivity(), mAvaterId, mPageParamBean);
                }
            };
            // opening the avatar page requires a login first
            if (AppTokenUtil.hasLogin()) {
                runnable.run();
            } else {
                LoginManager.getInstance().loginIn(getActivity(), runnable);
            }
        }
    }

    private String mIcon;
    private String mAvaterString;
    /**
     * Passed unchanged to the small icon view along with the icon URL and avatar string.
     */
    private int mIsVip;
    private int mAvaterId;
    private int mPersonId;

    /**
     * With the no-arg constructor every field stays null or 0, so the view shows the default
     * image.
     */
    @SuppressLint("ValidFragment")
    public PersonIconFragment() {
    }

    @SuppressLint("ValidFragment")
    public PersonIconFragment(int personId, String user_icon_url, String avaterString, int isVip, int avaterId) {
        mPersonId = personId;
        mIcon = user_icon_url;
        mAvaterString = avaterString;
        mIsVip = isVip;
        mAvaterId = avaterId;
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_person_big_icon_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new handler is created on each view creation, bound to the looper of the thread
        // running onViewCreated.
        mHandler = new Handler();
        if (TextUtils.isEmpty(mIcon)) {
            mUserIcon.setImageResource(R.drawable.default_user_icon);
            mUserIcon1.setVisibility(View.VISIBLE);
        } else {
            ImageLoadManager.getInstance().loadUrlImage3(this, mIcon, mUserIcon);
            // The second icon view is revealed 200 ms after the load request starts; the catch
            // swallows any error if the view can no longer be used by then.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        mUserIcon1.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                    }
                }
            }, 200);
        }
        mSmallUserIcon.bindView(mIcon, mAvaterString, mIsVip);
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("用户头像大图页");
        // For example, person id 7 gives /user/7/big/icon.
        mPageParamBean.setPageUrl("/user/" + mPersonId + "/big/icon");
        mPageParamBean.setPageDetailType("user_big_icon");
        mPageParamBean.setPageType("WEBSITE");
    }
}
