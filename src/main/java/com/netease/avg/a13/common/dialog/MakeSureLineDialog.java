/*
 * Shows a confirmation dialog in one of two modes set by the constructor. In the generic mode it
 * is a prompt whose ok and cancel buttons report to a Listener. When a
 * NewCommonActivityBean.DataBean is given, it becomes a prompt about an active friend whose
 * buttons follow that user or open their profile page. onCreate chooses the mode by whether the
 * data bean is null and ignores the listener in the bean mode. Every constructor casts the context
 * to Activity, so it must be one.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.NewCommonActivityBean;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

public class MakeSureLineDialog extends Dialog {
    private Activity mContext;
    private String mInfo;
    private Listener mListener;
    private TextView mOk;
    private TextView mCancel;
    private TextView mTitleView;
    /**
     * Optional label for the ok button. Null or empty keeps the layout's label, and in the bean
     * mode it is overwritten anyway.
     */
    private String mRightText;
    private NewCommonActivityBean.DataBean mDataBean;

    public interface Listener {
        void ok();

        void cancel();
    }

    public MakeSureLineDialog(Context context, String info, Listener listener) {
        super(context);
        mContext = (Activity) context;
        mListener = listener;
        mInfo = info;
    }

    public MakeSureLineDialog(Context context, String info, Listener listener, String rightText) {
        super(context);
        mContext = (Activity) context;
        mListener = listener;
        mInfo = info;
        mRightText = rightText;
    }

    public MakeSureLineDialog(Context context, NewCommonActivityBean.DataBean dataBean) {
        super(context);
        mContext = (Activity) context;
        mDataBean = dataBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(R.layout.make_sure_line_layout);
        Display display = mContext.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attribute = getWindow().getAttributes();
        // Sizes the dialog to four fifths of the display width, e.g. 864 pixels on a
        // 1080-pixel-wide display.
        attribute.width = display.getWidth() * 4 / 5;
        getWindow().setAttributes(attribute);
        mCancel = (TextView) findViewById(R.id.cancel);
        mOk = (TextView) findViewById(R.id.ok);
        mTitleView = (TextView) findViewById(butterknife.R.id.title);
        if (!TextUtils.isEmpty(mRightText)) {
            mOk.setText(mRightText);
        }
        if (mDataBean != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("你的好友").append(mDataBean.getUserName()).append("在易次元非常活跃哦~");
            mTitleView.setText(sb);
            mCancel.setTextColor(Color.parseColor("#FF7CC0"));
            mCancel.setText("+关注TA");
            mOk.setTextColor(Color.parseColor("#FF7CC0"));
            mOk.setText("查看个人主页");
            // In this mode the left button sends a follow request for the inviter id instead of
            // cancelling.
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no network the toast is shown and the dialog stays open, so the user
                    // can press again.
                    if (NetWorkUtils.getNetWorkType(mContext) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接");
                        return;
                    }
                    // dismiss runs right after the follow call whatever its outcome. The failure
                    // callback also dismisses, while the success callback only shows a toast.
                    UserLikeManager.getInstance().userFoucs(mContext, true, mDataBean.getInviterId(), new UserLikeManager.UserLikeManagerListener() {
                        @Override
                        public void fail(String message) {
                            dismiss();
                        }

                        @Override
                        public void success(String message) {
                            ToastUtil.getInstance().toast("关注成功");
                        }
                    });
                    dismiss();
                }
            });
            // Opens the inviter's profile in a person activity and then closes the dialog, again
            // only when a network is present.
            mOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetWorkUtils.getNetWorkType(mContext) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接");
                        return;
                    }
                    A13FragmentManager.getInstance().startPersonActivity(mContext, new PersonInfoFragment(mDataBean.getInviterId()));
                    dismiss();
                }
            });
        } else {
            // Generic mode: the info string becomes the title, and each button notifies the
            // listener, if any, before dismissing.
            mTitleView.setText(mInfo);
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.cancel();
                    }
                    dismiss();
                }
            });
            mOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.ok();
                    }
                    dismiss();
                }
            });
        }
    }

    @Override
    public void show() {
        super.show();
    }

}
