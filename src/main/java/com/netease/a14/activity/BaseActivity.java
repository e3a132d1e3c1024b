/*
 * Base for the SDK's activities: it stays registered with the default EventBus from onCreate to
 * onDestroy and shows a forbid dialog when a ForbidDialogEvent arrives. While the activity is
 * paused, the dialog call is wrapped in a Runnable that onResume posts 100 ms later, and a
 * DisForbidDialogEvent drops one still pending. Both event handlers run on the main thread, as the
 * lifecycle callbacks do, so the pause flag and the runnable field are touched from one thread
 * only.
 */
package com.netease.a14.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.event.DisForbidDialogEvent;
import com.netease.avg.sdk.event.ForbidDialogEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends FragmentActivity {
    /**
     * Holds at most one deferred dialog call; a newer ForbidDialogEvent arriving while paused
     * replaces an older one, so only the latest is shown.
     */
    private Runnable mForbidDialogEventRunnable;
    private Handler mHandler;
    /**
     * Set in onPause and cleared in onResume; decides whether a dialog is shown at once or
     * deferred.
     */
    private boolean mIsPaused;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mHandler = new Handler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a deferred dialog that onResume has already posted, so it does not run after the
        // activity is destroyed.
        if (mForbidDialogEventRunnable != null && mHandler != null) {
            mHandler.removeCallbacks(mForbidDialogEventRunnable);
        }
        // EventBus keeps registered subscribers referenced, so without this the activity would
        // stay reachable and keep receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ForbidDialogEvent event) {
        if (event != null) {
            if (mIsPaused) {
                // Shown once the activity is resumed again
                mForbidDialogEventRunnable =
                        new Runnable() {
                            @Override
                            public void run() {
                                AvgSdkUtils.showForbidDialog(
                                        BaseActivity.this,
                                        event.mShow,
                                        event.mCode,
                                        event.mMessage);
                                // Clearing the field after running keeps a later onResume from
                                // posting the same dialog a second time.
                                if (mForbidDialogEventRunnable != null) {
                                    mForbidDialogEventRunnable = null;
                                }
                            }
                        };
            } else {
                AvgSdkUtils.showForbidDialog(
                        BaseActivity.this, event.mShow, event.mCode, event.mMessage);
                // A dialog shown immediately supersedes any older deferred one.
                if (mForbidDialogEventRunnable != null) {
                    mForbidDialogEventRunnable = null;
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsPaused = false;
        if (mForbidDialogEventRunnable != null && mHandler != null) {
            // Posting with a 100 ms delay shows the dialog after onResume has returned rather than
            // inside it.
            mHandler.postDelayed(mForbidDialogEventRunnable, 100);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final DisForbidDialogEvent event) {
        if (event != null) {
            // Discards a dialog deferred while paused, so the next onResume posts nothing.
            if (mForbidDialogEventRunnable != null) {
                mForbidDialogEventRunnable = null;
            }
        }
    }
}
