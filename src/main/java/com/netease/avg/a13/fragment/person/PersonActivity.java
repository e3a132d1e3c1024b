/*
 * Hosts, in the container1 view, the fragment that A13FragmentManager returns as current. An
 * immersion bar is set up on create and torn down on destroy. onActivityResult and onNewIntent
 * only forward to the base class.
 */
package com.netease.avg.a13.fragment.person;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.netease.avg.a13.BaseActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.manager.A13FragmentManager;

public class PersonActivity extends BaseActivity {


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_ac_layout);
        com.gyf.immersionbar.ImmersionBar.with(this).init();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // With no current fragment, the transaction is never committed and the container stays
        // empty. A fragment already restored into the container is kept as it is.
        if (A13FragmentManager.getCurrentFragment() == null
                || (savedInstanceState != null
                && getSupportFragmentManager().findFragmentById(R.id.container1) != null)) {
            return;
        }
        // Adds the exact instance returned by getCurrentFragment, so the container shows whatever
        // fragment the manager holds when this activity is created.
        transaction.add(R.id.container1, A13FragmentManager.getCurrentFragment());
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the immersion bar set up for this activity in onCreate, after the base class
        // has finished its own teardown.
        com.gyf.immersionbar.ImmersionBar.destroy(this, null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
