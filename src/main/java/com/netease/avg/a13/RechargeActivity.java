/*
 * Hosts the fragment held globally by A13FragmentManager inside container1. Back presses are first
 * offered to a RechargeFragment, which may consume them. On destroy the activity releases its
 * ImmersionBar state and clears the static share handler in CommonUtil.
 */
package com.netease.avg.a13;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

public class RechargeActivity extends BaseActivity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        Fragment currentFragment = A13FragmentManager.getCurrentFragment();
        // The first fragment attached to this activity takes precedence over the globally tracked
        // one when choosing who handles back.
        if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
            if (getSupportFragmentManager().getFragments().get(0) != null) {
                currentFragment = getSupportFragmentManager().getFragments().get(0);
            }
        }
        if (currentFragment != null) {
            // A detached fragment triggers finish(), but execution still continues to the checks
            // below and to super.onBackPressed().
            if (currentFragment.getActivity() == null) {
                finish();
            }
            if (currentFragment instanceof RechargeFragment) {
                // doBack() returning true means the fragment handled back itself, so the activity
                // stays.
                if (((RechargeFragment) currentFragment).doBack()) {
                    return;
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_ac_layout);
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // With no current fragment the container stays empty and the transaction is never
        // committed. A fragment already restored into the container is kept as it is.
        if (A13FragmentManager.getCurrentFragment() == null
                || (savedInstanceState != null
                && supportFragmentManager.findFragmentById(R.id.container1) != null)) {
            return;
        }
        transaction.add(R.id.container1, A13FragmentManager.getCurrentFragment());
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.destroy(RechargeActivity.this, null);
        // Cleared so the static field no longer refers to a handler once this screen is gone.
        CommonUtil.shareHandler = null;
    }
}
