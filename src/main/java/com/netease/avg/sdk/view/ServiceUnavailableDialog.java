/*
 * Shows a notice dialog whose title and text come from the data bean passed in, sized to 88% of
 * the display width. Once the scroll area has been laid out, its height is capped so long text
 * scrolls instead of growing the dialog. Pressing OK clears the app-playing flag, closes the
 * dialog and its host activity, and posts a KillAllActivityEvent on the default EventBus for other
 * listeners.
 */
package com.netease.avg.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.avg.sdk.R;
import com.netease.avg.sdk.bean.ServiceAavailableBean;
import com.netease.avg.sdk.event.KillAllActivityEvent;
import com.netease.avg.sdk.util.CommonUtil;
import com.netease.avg.sdk.util.TextInfoUtil;

import org.greenrobot.eventbus.EventBus;

public class ServiceUnavailableDialog extends Dialog {
    private ScrollView mScrollView;
    private TextView mTitle, mInfo;

    private TextView mOk;
    /**
     * Host activity, used for display size, resources and the finish() call on OK.
     */
    private Activity mContext;
    /**
     * May be null; then the layout's default title and text stay and no height cap is applied.
     */
    private ServiceAavailableBean.DataBean mDataBean;

    public ServiceUnavailableDialog(Activity paramContext, ServiceAavailableBean.DataBean dataBean) {
        super(paramContext);
        mContext = paramContext;
        this.mDataBean = dataBean;
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.service_unavailable_layout);

        final Display display = mContext.getWindowManager().getDefaultDisplay();
        if (this.getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();

            // Integer math truncates: a 1080-pixel-wide display gives 1080 * 88 / 100 = 950
            // pixels.
            lp.width = display.getWidth() * 88 / 100;
            getWindow().setAttributes(lp);
        }

        mTitle = (TextView) findViewById(R.id.title);
        mScrollView = (ScrollView) findViewById(R.id.scroll_view);

        CommonUtil.boldText(mTitle);

        mOk = (TextView) findViewById(R.id.ok);
        mInfo = (TextView) findViewById(R.id.info);
        if (mDataBean != null) {
            mTitle.setText(mDataBean.getTitle());
            mInfo.setText(mDataBean.getContent());

            // Posting defers the check until after layout, when getHeight() returns the measured
            // height rather than 0.
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The cap is 160 sp in landscape and 400 sp otherwise, and it only shrinks
                        // the view, never enlarges it.
                        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            if (mScrollView.getHeight() > CommonUtil.sp2px(mContext, 160)) {
                                // The cast requires the ScrollView's parent to be a LinearLayout;
                                // any exception here leaves the height unchanged.
                                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) mScrollView.getLayoutParams();
                                params1.height = CommonUtil.sp2px(mContext, 160);
                                mScrollView.setLayoutParams(params1);
                            }
                        } else {
                            if (mScrollView.getHeight() > CommonUtil.sp2px(mContext, 400)) {
                                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) mScrollView.getLayoutParams();
                                params1.height = CommonUtil.sp2px(mContext, 400);
                                mScrollView.setLayoutParams(params1);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: the flag is cleared before the dialog and its activity close, and
                // the event is posted last.
                TextInfoUtil.setAppIsPlaying(false);
                dismiss();
                mContext.finish();
                EventBus.getDefault().post(new KillAllActivityEvent());
            }
        });
    }

    /**
     * Plain pass-through to Dialog.show(); onCreate runs on the first call.
     */
    @Override
    public void show() {
        super.show();
    }
}
