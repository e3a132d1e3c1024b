/*
 * Hosts whatever fragment A13SdkFragmentManager reports as current, adding it to the container1
 * view on first creation, and forwards activity results to that fragment. A RESULT_CLOSE result
 * from a launched screen is handed on to this activity's own caller before it finishes, so a close
 * request unwinds through each screen in turn.
 */
package com.netease.a14.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.a14.A13SdkFragmentManager;
import com.netease.a14.util.CommomUtil;

public class A13SdkFragmentActivity extends BaseActivity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The current fragment comes from static shared state; when it is null the result is
        // simply not forwarded.
        if (A13SdkFragmentManager.getCurrentFragment() != null) {
            A13SdkFragmentManager.getCurrentFragment()
                    .onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == LoginMainActivity.RESULT_CLOSE) {
            // Setting the same code lets the activity that launched this one see RESULT_CLOSE and
            // close as well.
            setResult(LoginMainActivity.RESULT_CLOSE);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.init();
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        setContentView(CommomUtil.getLayoutResourceId(this, "add_topic_ac_layout"));
        // Only on a fresh start: after a restore the support fragment manager recreates the
        // fragment it saved, and adding it again would put a duplicate in the container.
        if (savedInstanceState == null) {
            FragmentTransaction localFragmentTransaction = getSupportFragmentManager().beginTransaction();
            localFragmentTransaction.add(
                    CommomUtil.getIdResourceId(this, "container1"),
                    A13SdkFragmentManager.getCurrentFragment());
            localFragmentTransaction.commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.destroy(this, null);
        } catch (Exception e) {
        }
    }
}
