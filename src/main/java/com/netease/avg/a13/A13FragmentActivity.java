/*
 * Hosts one fragment and forwards activity-level events to it. onCreate places
 * A13FragmentManager's current fragment into container1. The other handlers pick their target as
 * the first fragment in the support fragment manager, falling back to that current fragment when
 * the list is empty or starts with null. Activity results, back presses and Weibo share outcomes
 * are then dispatched by checking the target's type. The static CommonUtil.shareHandler, set by
 * other code, receives new intents here and is cleared when this activity is destroyed.
 */
package com.netease.avg.a13;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.avg.a13.fragment.UnableChangeVersionFragment;
import com.netease.avg.a13.fragment.UnableServiceFragment;
import com.netease.avg.a13.fragment.dynamic.DynamicSearchFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddAiImageFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddNormalUrlFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddPicTextFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddPicsFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddVideoFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddVoiceFragment;
import com.netease.avg.a13.fragment.dynamic.add.RecordVoiceFragment;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.fragment.game.GameCommentDetailFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.game.ShareGameCommentFragment;
import com.netease.avg.a13.fragment.login.DeleteAccountNewFragment1;
import com.netease.avg.a13.fragment.my.GameCacheFragment;
import com.netease.avg.a13.fragment.my.GameCollectFragment;
import com.netease.avg.a13.fragment.my.GameGroupFragment;
import com.netease.avg.a13.fragment.my.GamePlayHistoryFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

public class A13FragmentActivity extends BaseActivity implements WbShareCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_layout);
        androidx.fragment.app.FragmentTransaction ft =
                getSupportFragmentManager().beginTransaction();
        // With no current fragment, the transaction is never committed and the container stays
        // empty. A fragment already restored into the container is kept as it is.
        if (A13FragmentManager.getCurrentFragment() == null
                || (savedInstanceState != null
                && getSupportFragmentManager().findFragmentById(R.id.container1) != null)) {
            return;
        }
        // On a fresh start savedInstanceState is null, so a non-null current fragment is always
        // added. On a re-creation it is added only if the container came back empty, which avoids
        // placing a second copy over the restored one.
        ft.add(R.id.container1, A13FragmentManager.getCurrentFragment());
        ft.commit();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only index 0 of getFragments() is used, so when several fragments are attached, the
        // later ones never receive the result.
        androidx.fragment.app.Fragment fragment = A13FragmentManager.getCurrentFragment();
        if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0 && getSupportFragmentManager().getFragments().get(0) != null) {
            fragment = getSupportFragmentManager().getFragments().get(0);
        }
        if (fragment != null) {
            // Each type check is a separate if rather than an else branch, so matching does not
            // stop at the first hit. A fragment of a type not listed here receives nothing.
            if (fragment instanceof GameDetailFragment) {
                ((GameDetailFragment) fragment).onActivityResult(requestCode,
                        resultCode, data);
            }
            if (fragment instanceof MainDynamicDetailFragment) {
                ((MainDynamicDetailFragment) fragment).onActivityResult(requestCode, resultCode, data);
            }
            if (fragment instanceof ShareGameCommentFragment) {
                ((ShareGameCommentFragment) fragment).onActivityResult(requestCode,
                        resultCode, data);
            }
            if (fragment instanceof H5PageFragment) {
                ((H5PageFragment) fragment).onActivityResult(requestCode, resultCode
                        , data);
            }
            if (fragment instanceof DeleteAccountNewFragment1) {
                ((DeleteAccountNewFragment1) fragment).onActivityResult(requestCode, resultCode
                        , data);
            }
        }

    }

    @Override
    public void onBackPressed() {
        androidx.fragment.app.Fragment fragment = A13FragmentManager.getCurrentFragment();
        if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0 && getSupportFragmentManager().getFragments().get(0) != null) {
            fragment = getSupportFragmentManager().getFragments().get(0);
        }
        if (fragment != null) {
            // finish() does not end this method: the type checks below still run, and
            // super.onBackPressed may still be called afterwards.
            if (fragment.getActivity() == null) {
                finish();
            }
            // For these first five types the handler returns a boolean. True means the press was
            // consumed. False falls through to the later checks and, with no other match, to
            // super.onBackPressed.
            if (fragment instanceof GameCacheFragment) {
                if (((GameCacheFragment) fragment).doBack())
                    return;
            }

            if (fragment instanceof GameCollectFragment) {
                if (((GameCollectFragment) fragment).doBack())
                    return;
            }

            if (fragment instanceof GamePlayHistoryFragment) {
                if (((GamePlayHistoryFragment) fragment).doBack())
                    return;
            }


            if (fragment instanceof DynamicSearchFragment) {
                if (((DynamicSearchFragment) fragment).doBackPressed())
                    return;
            }

            if (fragment instanceof RecordVoiceFragment) {
                if (((RecordVoiceFragment) fragment).doBackPressed())
                    return;
            }

            // From here on, each matched type returns unconditionally after doBack.
            // super.onBackPressed is never reached for them, so their own doBack decides whether
            // the screen closes.
            if (fragment instanceof AddPicsFragment) {
                ((AddPicsFragment) fragment).doBack();
                return;
            }

            if (fragment instanceof AddAiImageFragment) {
                ((AddAiImageFragment) fragment).doBack();
                return;
            }

            if (fragment instanceof AddNormalUrlFragment) {
                ((AddNormalUrlFragment) fragment).doBack();
                return;
            }

            if (fragment instanceof AddPicTextFragment) {
                ((AddPicTextFragment) fragment).doBack();
                return;
            }

            if (fragment instanceof AddVideoFragment) {
                ((AddVideoFragment) fragment).doBack();
                return;
            }

            if (fragment instanceof AddVoiceFragment) {
                ((AddVoiceFragment) fragment).doBack();
                return;
            }

            if (fragment instanceof H5PageFragment) {
                ((H5PageFragment) fragment).doBack();
                return;
            }

            if (fragment instanceof GameGroupFragment) {
                ((GameGroupFragment) fragment).doBack();
                return;
            }

            if (fragment instanceof GameCommentDetailFragment) {
                ((GameCommentDetailFragment) fragment).doBack();
                return;
            }

            if (fragment instanceof UnableServiceFragment) {
                ((UnableServiceFragment) fragment).doBack();
                return;
            }

            if (fragment instanceof UnableChangeVersionFragment) {
                ((UnableChangeVersionFragment) fragment).doBack();
                return;
            }

        }
        // Reached when no fragment was found, none of the listed types matched, or one of the
        // boolean handlers above returned false.
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the shared handler means a later onNewIntent finds null and skips share-result
        // handling until other code sets it again.
        CommonUtil.shareHandler = null;
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reading the static field once into a local keeps the null check and the call on the same
        // reference.
        WbShareHandler shareHandler = CommonUtil.shareHandler;
        if (shareHandler != null) {
            // This activity is passed as the WbShareCallback, so the outcome arrives in
            // onWbShareSuccess, onWbShareCancel or onWbShareFail below.
            shareHandler.doResultIntent(intent, this);
        }
    }

    @Override
    public void onWbShareSuccess() {
        // Same target lookup as onActivityResult: the first attached fragment wins over the shared
        // current fragment.
        androidx.fragment.app.Fragment fragment = A13FragmentManager.getCurrentFragment();
        if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0 && getSupportFragmentManager().getFragments().get(0) != null) {
            fragment = getSupportFragmentManager().getFragments().get(0);
        }
        if (fragment != null) {
            if (fragment instanceof GameDetailFragment) {
                ((GameDetailFragment) fragment).shareSuccess();
            }
            if (fragment instanceof MainDynamicDetailFragment) {
                ((MainDynamicDetailFragment) fragment).shareSuccess();
            }
            if (fragment instanceof ShareGameCommentFragment) {
                ((ShareGameCommentFragment) fragment).shareSuccess();
            }
            // H5PageFragment is told the outcome through toastShare, with true here and false in
            // the cancel and fail handlers.
            if (fragment instanceof H5PageFragment) {
                ((H5PageFragment) fragment).toastShare(true);
            }
        }
    }


    @Override
    public void onWbShareCancel() {
        androidx.fragment.app.Fragment fragment = A13FragmentManager.getCurrentFragment();
        if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0 && getSupportFragmentManager().getFragments().get(0) != null) {
            fragment = getSupportFragmentManager().getFragments().get(0);
        }
        // No null check is needed here because instanceof is false for null.
        if (fragment instanceof H5PageFragment) {
            ((H5PageFragment) fragment).toastShare(false);
        }
        Log.e("www1", "11111222");
    }

    @Override
    public void onWbShareFail() {
        androidx.fragment.app.Fragment fragment = A13FragmentManager.getCurrentFragment();
        if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0 && getSupportFragmentManager().getFragments().get(0) != null) {
            fragment = getSupportFragmentManager().getFragments().get(0);
        }
        // A failure is reported to H5PageFragment exactly as a cancel is.
        if (fragment instanceof H5PageFragment) {
            ((H5PageFragment) fragment).toastShare(false);
        }
        Log.e("www1", "111113333");
    }

}
