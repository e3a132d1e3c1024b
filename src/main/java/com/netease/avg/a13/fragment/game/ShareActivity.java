/*
 * Hosts one fragment, taken from A13FragmentManager.getCurrentFragment(), in container1 and passes
 * activity-level events on to it. Activity results, back presses and Weibo share success are each
 * routed by checking the hosted fragment's type against a fixed set of classes. Each of these
 * handlers prefers the first fragment in the support fragment manager and falls back to
 * A13FragmentManager's current fragment. A FinishTargetFragment event closes the activity only
 * while it is not in the foreground and the hosted fragment matches the event type. Weibo results
 * arriving through onNewIntent go to the shared CommonUtil.shareHandler, which onDestroy clears.
 */
package com.netease.avg.a13.fragment.game;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.BaseActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.event.FinishTargetFragment;
import com.netease.avg.a13.fragment.aichat.ShareAiChatFragment;
import com.netease.avg.a13.fragment.card.MainBigPageCardFragment;
import com.netease.avg.a13.fragment.dynamic.TopicDetailFragment;
import com.netease.avg.a13.fragment.dynamic.add.AiDrawingFragment;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.fragment.role.MainRoleCardFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class ShareActivity extends BaseActivity implements WbShareCallback{

    /**
     * Returns true when no fragment is hosted or the first one is resumed, and false only when a
     * hosted fragment exists but is not resumed.
     */
    public boolean isForeground() {
        Fragment currentFragment = null;
        if (null != getSupportFragmentManager() && getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0 && getSupportFragmentManager().getFragments().get(0) != null){
            currentFragment = getSupportFragmentManager().getFragments().get(0);
        }
        if(currentFragment == null || currentFragment.isResumed()){
            return true;
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment currentFragment = A13FragmentManager.getCurrentFragment();
        // The first fragment in the support manager replaces the fallback whenever it exists; the
        // same lookup is repeated in onBackPressed and onWbShareSuccess.
        if (null != getSupportFragmentManager() && getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0 && getSupportFragmentManager().getFragments().get(0) != null){
            currentFragment = getSupportFragmentManager().getFragments().get(0);
        }
        if (currentFragment != null){
            // Only fragments of these five types receive the result; a result for any other hosted
            // fragment is dropped here.
            if (currentFragment instanceof GameDetailFragment){
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }

            if (currentFragment instanceof MainDynamicDetailFragment){
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }

            if (currentFragment instanceof ShareGameCommentFragment){
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }

            if (currentFragment instanceof AiDrawResultFragment){
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }


            if (currentFragment instanceof ShareAiChatFragment){
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    @Override
    public void onBackPressed() {
        Fragment currentFragment = A13FragmentManager.getCurrentFragment();
        if (null != getSupportFragmentManager() && getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0 && getSupportFragmentManager().getFragments().get(0) != null){
            currentFragment = getSupportFragmentManager().getFragments().get(0);
        }
        if (currentFragment != null){
            // finish is called for a detached fragment, but the method goes on through the doBack
            // checks and super.onBackPressed.
            if (currentFragment.getActivity() == null){
                finish();
            }

            // A doBack that returns true consumes the press. The types checked here differ from
            // those in onActivityResult: AiDrawingFragment is included, and
            // MainDynamicDetailFragment and ShareGameCommentFragment are not.
            if (currentFragment instanceof GameDetailFragment && ((GameDetailFragment) currentFragment).doBack()){
                return;
            }

            if (currentFragment instanceof AiDrawingFragment && ((AiDrawingFragment) currentFragment).doBack()){
                return;
            }

            if (currentFragment instanceof AiDrawResultFragment && ((AiDrawResultFragment) currentFragment).doBack()){
                return;
            }


            if (currentFragment instanceof ShareAiChatFragment && ((ShareAiChatFragment) currentFragment).doBack()){
                return;
            }
        }
        // Reached when no hosted fragment consumed the press, giving the default back behaviour.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_ac_layout);
        // The two card fragments get dark status-bar text with the 0.2 value passed; every other
        // case uses ImmersionBar's defaults.
        if (A13FragmentManager.getCurrentFragment() != null && A13FragmentManager.getCurrentFragment() instanceof MainRoleCardFragment){
            ImmersionBar.with(this).statusBarDarkFont(true, (float) 0.2).init();
        } else if (A13FragmentManager.getCurrentFragment() != null && A13FragmentManager.getCurrentFragment() instanceof MainBigPageCardFragment){
            ImmersionBar.with(this).statusBarDarkFont(true, (float) 0.2).init();
        }else {
            ImmersionBar.with(this).init();
        }
        // The transaction is always begun but is committed only when the condition below holds.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Nothing is added to container1 when the current fragment is null or already attached, or
        // when a fragment was already restored into it.
        if (A13FragmentManager.getCurrentFragment() != null && !A13FragmentManager.getCurrentFragment().isAdded()
                && (savedInstanceState == null || getSupportFragmentManager().findFragmentById(R.id.container1) == null)) {
            // The same instance held by A13FragmentManager is added, which is why it must not
            // already be added.
            fragmentTransaction.add(R.id.container1, A13FragmentManager.getCurrentFragment());
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the shared handler means a later onNewIntent finds no Weibo handler until one
        // is set again.
        ImmersionBar.destroy(this, null);
        CommonUtil.shareHandler = null;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishTargetFragment finishTargetFragment) {
        if (finishTargetFragment != null && !isForeground() && getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0 && getSupportFragmentManager().getFragments().get(0) != null){
            Fragment currentFragment = getSupportFragmentManager().getFragments().get(0);
            switch (finishTargetFragment.mType) {
                case 2:
                    if (currentFragment instanceof GameDetailFragment){
                        finish();
                    }
                    break;
                case 1:
                    if (currentFragment instanceof PersonInfoFragment){
                        finish();
                    }
                    break;
                case 3:
                    if (currentFragment instanceof TopicDetailFragment){
                        finish();
                    }
                    break;
                case 4:
                    if (currentFragment instanceof MainDynamicDetailFragment){
                        finish();
                    }
                    break;
                case 5:
                    if (currentFragment instanceof MainDynamicDetailFragment){
                        finish();
                    }
                    break;
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WbShareHandler shareHandler = CommonUtil.shareHandler;
        if (null != shareHandler) {
            // doResultIntent reads the Weibo result from the intent and reports it to this
            // activity through the WbShareCallback methods below.
            shareHandler.doResultIntent(intent, this);
        }
    }


    /**
     * Notifies the same five fragment types as onActivityResult through their shareSuccess method.
     */
    @Override
    public void onWbShareSuccess() {
        Fragment currentFragment = A13FragmentManager.getCurrentFragment();
        if (null != getSupportFragmentManager() && getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0 && getSupportFragmentManager().getFragments().get(0) != null){
            currentFragment = getSupportFragmentManager().getFragments().get(0);
        }
        if (currentFragment != null){
            if (currentFragment instanceof GameDetailFragment){
                ((GameDetailFragment) currentFragment).shareSuccess();
            }

            if (currentFragment instanceof MainDynamicDetailFragment){
                ((MainDynamicDetailFragment) currentFragment).shareSuccess();
            }

            if (currentFragment instanceof ShareGameCommentFragment){
                ((ShareGameCommentFragment) currentFragment).shareSuccess();
            }

            if (currentFragment instanceof AiDrawResultFragment){
                ((AiDrawResultFragment) currentFragment).shareSuccess();
            }

            if (currentFragment instanceof ShareAiChatFragment){
                ((ShareAiChatFragment) currentFragment).shareSuccess();
            }
        }
        Log.e("www","11111");
    }

    /**
     * Cancel and failure only log; no fragment is notified.
     */
    @Override
    public void onWbShareCancel() {
        Log.e("www","11111222");
    }

    @Override
    public void onWbShareFail() {
        Log.e("www","111113333");
    }
}
