/*
 * Hosts one fragment inside container1 and forwards activity-level callbacks to it. The fragment
 * is taken from A13FragmentManager.getCurrentFragment() when the activity is created. Results,
 * back presses and Weibo share successes all find their target the same way: the first fragment in
 * the support fragment manager's list, or the global current fragment when that list is empty.
 * Each callback then dispatches on the fragment's concrete type. A FinishTargetFragment event
 * closes the activity when its hosted fragment matches the event's type and is not resumed. The
 * Weibo share handler lives in the static CommonUtil.shareHandler, which onNewIntent reads and
 * onDestroy clears.
 */
package com.netease.avg.a13.fragment.dynamic.detail;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.BaseActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.event.FinishTargetFragment;
import com.netease.avg.a13.fragment.card.MainBigPageCardFragment;
import com.netease.avg.a13.fragment.dynamic.TopicDetailFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.game.ShareGameCommentFragment;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.fragment.role.MainRoleCardFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing WbShareCallback lets onNewIntent pass this activity to doResultIntent, so the Weibo
 * SDK reports the outcome through the three onWbShare methods below.
 */
public class DynamicActivity extends BaseActivity implements WbShareCallback {

    /**
     * Returns true when the fragment list has nothing at index 0 or when that fragment is resumed,
     * so an activity with no hosted fragment counts as foreground and onEventMainThread never
     * finishes it.
     */
    public boolean isForeground() {
        Fragment fragment = getSupportFragmentManager() != null &&
                getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0 && getSupportFragmentManager().getFragments().get(0) != null ? getSupportFragmentManager().getFragments().get(0) : null;
        return fragment == null || fragment.isResumed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The global current fragment is only a fallback: any fragment actually attached at index
        // 0 replaces it, so results go to the fragment this activity really hosts.
        Fragment fragment = A13FragmentManager.getCurrentFragment();
        if (getSupportFragmentManager() != null &&
                getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0 && getSupportFragmentManager().getFragments().get(0) != null) {
            fragment = getSupportFragmentManager().getFragments().get(0);
        }
        // Only these three fragment types get the result forwarded; any other hosted fragment
        // never sees it.
        if (fragment != null) {
            if (fragment instanceof GameDetailFragment) {
                GameDetailFragment gameDetailFragment = (GameDetailFragment) fragment;
                gameDetailFragment.onActivityResult(requestCode, resultCode, data);
            }
            if (fragment instanceof MainDynamicDetailFragment) {
                MainDynamicDetailFragment mainDynamicDetailFragment = (MainDynamicDetailFragment) fragment;
                mainDynamicDetailFragment.onActivityResult(requestCode, resultCode, data);
            }
            if (fragment instanceof ShareGameCommentFragment) {
                ShareGameCommentFragment gameShareCommentFragment = (ShareGameCommentFragment) fragment;
                gameShareCommentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = A13FragmentManager.getCurrentFragment();
        if (getSupportFragmentManager() != null &&
                getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0 && getSupportFragmentManager().getFragments().get(0) != null) {
            fragment = getSupportFragmentManager().getFragments().get(0);
        }
        // doBack() returning true means the fragment consumed the press and the activity stays;
        // false, or any other fragment type, falls through to super.onBackPressed().
        if (fragment != null) {
            if (fragment instanceof GameDetailFragment) {
                GameDetailFragment gameDetailFragment = (GameDetailFragment) fragment;
                if (gameDetailFragment.doBack()) {
                    return;
                }
            } else if (fragment instanceof MainDynamicDetailFragment) {
                MainDynamicDetailFragment mainDynamicDetailFragment = (MainDynamicDetailFragment) fragment;
                if (mainDynamicDetailFragment.doBack()) {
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
        // Role-card and big-page-card screens get statusBarDarkFont(true, 0.2f) before init(); every other screen
        // gets only init().
        if (A13FragmentManager.getCurrentFragment() != null && A13FragmentManager.getCurrentFragment() instanceof MainRoleCardFragment) {
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarDarkFont(true, 0.2f);
            immersionBar.init();
        } else if (A13FragmentManager.getCurrentFragment() != null && A13FragmentManager.getCurrentFragment() instanceof MainBigPageCardFragment) {
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarDarkFont(true, 0.2f);
            immersionBar.init();
        } else {
            ImmersionBar.with(this).init();
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The isAdded() check keeps an already attached fragment out of add(), and a fragment already
        // restored into container1 is kept as it is. The transaction from beginTransaction() is only finished by
        // commitAllowingStateLoss() inside this branch.
        if (A13FragmentManager.getCurrentFragment() != null && !A13FragmentManager.getCurrentFragment().isAdded()
                && (savedInstanceState == null || getSupportFragmentManager().findFragmentById(R.id.container1) == null)) {
            fragmentTransaction.add(R.id.container1, A13FragmentManager.getCurrentFragment());
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state that ImmersionBar.with(this) set up in onCreate.
        ImmersionBar.destroy(this, null);
        // Clears the static handler so it does not outlive this activity; while it is null,
        // onNewIntent skips doResultIntent.
        CommonUtil.shareHandler = null;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishTargetFragment baseEbData) {
        // Only an instance whose hosted fragment is not resumed is closed, so the page the user is
        // looking at is never finished by this event.
        if (baseEbData != null) {
            //查找当前页面
            if (!isForeground()) {
                Fragment fragment = getSupportFragmentManager() != null &&
                        getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0 && getSupportFragmentManager().getFragments().get(0) != null ? getSupportFragmentManager().getFragments().get(0) : null;
                if (fragment != null) {
                    // mType picks the fragment type that makes this activity finish: 1 person
                    // info, 2 game detail, 3 topic detail, and both 4 and 5 dynamic detail. For
                    // example, mType 2 with a paused GameDetailFragment at index 0 calls finish(),
                    // while mType 2 with a TopicDetailFragment does nothing. Values outside 1 to 5
                    // match no case and leave the activity open.
                    switch (baseEbData.mType) {
                        case 1:
                            if (fragment instanceof PersonInfoFragment) {
                                finish();
                            }
                            break;
                        case 2:
                            if (fragment instanceof GameDetailFragment) {
                                finish();
                            }
                            break;
                        case 5:
                            if (fragment instanceof MainDynamicDetailFragment) {
                                finish();
                            }
                            break;
                        case 3:
                            if (fragment instanceof TopicDetailFragment) {
                                finish();
                            }
                            break;
                        case 4:
                            if (fragment instanceof MainDynamicDetailFragment) {
                                finish();
                            }
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //在当前的activity中注册回调
        WbShareHandler shareHandler = CommonUtil.shareHandler;
        if (shareHandler != null) {
            shareHandler.doResultIntent(intent, this);
        }
    }

    /**
     * Cancel and failure are only logged; no fragment is told about them.
     */
    @Override
    public void onWbShareCancel() {
        Log.e("www", "11111222");
    }

    @Override
    public void onWbShareFail() {
        Log.e("www", "111113333");

    }

    @Override
    public void onWbShareSuccess() {
        // Finds the target the same way as onActivityResult and tells the matching fragment about
        // the share through shareSuccess().
        Fragment fragment = A13FragmentManager.getCurrentFragment();
        if (getSupportFragmentManager() != null &&
                getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0 && getSupportFragmentManager().getFragments().get(0) != null) {
            fragment = getSupportFragmentManager().getFragments().get(0);
        }
        if (fragment != null) {
            if (fragment instanceof GameDetailFragment) {
                GameDetailFragment gameDetailFragment = (GameDetailFragment) fragment;
                gameDetailFragment.shareSuccess();
            }
            if (fragment instanceof MainDynamicDetailFragment) {
                MainDynamicDetailFragment mainDynamicDetailFragment = (MainDynamicDetailFragment) fragment;
                mainDynamicDetailFragment.shareSuccess();
            }
            if (fragment instanceof ShareGameCommentFragment) {
                ShareGameCommentFragment gameShareCommentFragment = (ShareGameCommentFragment) fragment;

                gameShareCommentFragment.shareSuccess();
            }
        }
        Log.e("www", "11111");
    }
}
