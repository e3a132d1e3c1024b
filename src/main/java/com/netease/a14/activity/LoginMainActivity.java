/*
 * Main login screen: it hosts a MainLoginFragment in the login layout through the static
 * A13SdkFragmentManager and installs the Weibo SDK. Activity results go first to the global
 * AVG.mLoginCallback and then to the fragment, and RESULT_CLOSE ends the screen with a bottom
 * slide animation. Each resume sets AVG.mIsHuaweiLogin to 1 and calls the callback's init with
 * this activity, and onDestroy tears down the shared fragment manager.
 */
package com.netease.a14.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.a14.A13SdkFragmentManager;
import com.netease.a14.AVG;
import com.netease.a14.R;
import com.netease.a14.callback.LoginCallback;
import com.netease.a14.fragment.MainLoginFragment;
import com.netease.a14.util.CommomUtil;
import com.netease.avg.sdk.Config;
import com.netease.avg.sdk.util.Base64Util;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;

public class LoginMainActivity extends BaseActivity {
    /**
     * Kept as a field so results reach the fragment directly, whatever else the fragment manager
     * holds.
     */
    private MainLoginFragment mMainLoginFragment;
    /**
     * Result codes exchanged with launched screens; RESULT_CLOSE has the value 1168, the same as
     * BindNewPhoneActivity's.
     */
    public static final int RESULT_BIND = 1169;
    public static final int RESULT_CLOSE = 1168;
    public static final int RESULT_CLEAR = 1170;

    private void initView() {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);

        mImmersionBar.statusBarDarkFont(true, 0.2f);

        mImmersionBar.init();
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        setContentView(CommomUtil.getLayoutResourceId(this, "login_main_activity_layout"));
        A13SdkFragmentManager.init(this);
        mMainLoginFragment = new MainLoginFragment();
        A13SdkFragmentManager.getInstance()
                .addFragment(CommomUtil.getIdResourceId(this, "container"), mMainLoginFragment, false);

        // WbSdk.install is given two Base64-decoded Config values and a comma-separated permission
        // scope list.
        WbSdk.install(
                this,
                new AuthInfo(
                        this,
                        Base64Util.decodeToString(Config.ei),
                        Base64Util.decodeToString(Config.hjo),
                        "email,"
                                + "direct_messages_read,"
                                + "direct_messages_write,"
                                + "friendships_groups_read,"
                                + "friendships_groups_write,statuses_to_me_read,"
                                + "follow_app_official_microblog,"
                                + "invitation_write"));
    }

    @Override
    public void finish() {
        super.finish();
        // The bottom slide transition is skipped on API 26 (O) only; every other version animates
        // the close.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_out);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The static callback is read once into a local, so the null check and the call use the
        // same instance.
        LoginCallback loginCallback = AVG.mLoginCallback;
        if (loginCallback != null) {
            loginCallback.onActivityResult(requestCode, resultCode, data);
        }
        if (mMainLoginFragment != null) {
            mMainLoginFragment.onActivityResult(requestCode, resultCode, data);
        }
        // RESULT_CLOSE from any launched screen closes the login screen, but only after the
        // callback and the fragment have seen the result.
        if (resultCode == RESULT_CLOSE) {
            finish();
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_out);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.destroy(this, null);
            // This call shares a try with ImmersionBar.destroy, so if that throws, the static
            // fragment manager is not destroyed and the exception is ignored.
            A13SdkFragmentManager.destroy();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from a launched screen, so init receives this
        // activity each time.
        if (AVG.mLoginCallback != null) {
            AVG.mIsHuaweiLogin = 1;
            AVG.mLoginCallback.init(this);
        }
    }
}
