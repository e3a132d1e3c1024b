/*
 * Shows an invite message with one action button, both taken from a
 * NewCommonActivityBean.DataBean. The button opens the bean's URL, closes the dialog and posts
 * DisNewCommonActivityEvent. Every dismissal calls OpenDialogUtils.showDialog.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.NewCommonActivityBean;
import com.netease.avg.a13.event.DisNewCommonActivityEvent;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.OpenDialogUtils;
import com.netease.avg.sdk.bean.PageParamBean;

import org.greenrobot.eventbus.EventBus;

public class InviteNewDialog extends Dialog {

    private Activity mActivity;

    private TextView mInfo;

    private TextView mOk;

    private NewCommonActivityBean.DataBean mDataBean;
    private PageParamBean mPageParamBean;

    /**
     * The context must be an Activity: it is cast here, and later used for the display size and
     * for opening the URL.
     */
    public InviteNewDialog(Context context, NewCommonActivityBean.DataBean dataBean, PageParamBean pageParamBean) {
        super(context);
        this.mActivity = (Activity) context;
        mDataBean = dataBean;
        mPageParamBean = pageParamBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.invite_new_dialog_layout);
        if (getWindow() != null) {
            getWindow().setDimAmount(0.6f);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is 70 percent of the screen, for example 756 px on a 1080 px wide screen; the dim
        // behind the transparent background is 0.6.
        params.width = display.getWidth() * 70 / 100;
        getWindow().setAttributes(params);
        mInfo = (TextView) findViewById(R.id.info);
        mOk = (TextView) findViewById(R.id.ok);
        CommonUtil.setGradientBackground(mOk, mActivity, 20.0F, "#FF7CC0");
        // Without data, the texts keep their layout values and the button gets no click handler.
        if (mDataBean != null) {
            mInfo.setText(mDataBean.getContent());
            mOk.setText(mDataBean.getBtnTitle());
            mOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.openUrl(mActivity, mDataBean.getBtnUrl(), mPageParamBean);
                    // The event is posted after dismiss, so OpenDialogUtils.showDialog has already
                    // been called when listeners receive it.
                    dismiss();
                    EventBus.getDefault().post(new DisNewCommonActivityEvent());
                }
            });
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        OpenDialogUtils.showDialog(mActivity, null, 1);
    }
}
