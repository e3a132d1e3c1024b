/*
 * Account binding screen that places an AccountBindFragment in the login layout through the static
 * A13SdkFragmentManager and installs the Weibo SDK. Activity results reach the topmost fragment
 * only when it is an AccountBindFragment, and Back pops the manager's fragment stack before it
 * lets the activity close. The result code is not checked here, so a RESULT_CLOSE from a launched
 * screen does not finish this one. onDestroy destroys the shared manager.
 */
package com.netease.a14.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.a14.A13SdkFragmentManager;
import com.netease.a14.fragment.AccountBindFragment;
import com.netease.a14.util.CommomUtil;
import com.netease.avg.sdk.Config;
import com.netease.avg.sdk.util.Base64Util;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;

import java.util.List;

/** 账号绑定 */
public class UserCenterActivity extends BaseActivity {

    private void initView() {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.init();
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        setContentView(CommomUtil.getLayoutResourceId(this, "login_main_activity_layout"));
        // Binds the shared manager to this activity before the fragment is added through it.
        A13SdkFragmentManager.init(this);
        AccountBindFragment accountBindFragment = new AccountBindFragment();
        A13SdkFragmentManager.getInstance()
                .addFragment(CommomUtil.getIdResourceId(this, "container"), accountBindFragment, false);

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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // The last entry of getFragments() is taken as the top fragment, and the result is
        // forwarded only if that fragment is an AccountBindFragment.
        if (fragments != null && fragments.size() > 0) {
            Fragment fragment = fragments.get(fragments.size() - 1);
            if (fragment instanceof AccountBindFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With back stack entries, Back pops the top fragment through the manager; only an empty
        // stack lets the default handling close the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            A13SdkFragmentManager.getInstance().popTopFragment();
        } else {
            super.onBackPressed();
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
        // Both destroy calls share one try, so an exception from ImmersionBar skips the manager's
        // destroy, and the exception is ignored.
        try {
            ImmersionBar.destroy(this, null);
            A13SdkFragmentManager.destroy();
        } catch (Exception e) {
        }
    }
}
