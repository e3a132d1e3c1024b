/*
 * Shows a tip dialog about teen mode. Tapping the teen view opens TeenInfoFragment when
 * AVG.sTeenStatus is positive and TeenOpenFragment otherwise. That step runs directly if
 * AppTokenUtil reports a login and is otherwise handed to LoginManager.loginIn. The dialog then
 * dismisses itself 500 ms later. Each show() records the current user id through
 * PreferenceUtil.setTeenTipsShowDate, and each dismiss(), from either button or the delayed task,
 * then calls OpenDialogUtils.showDialog.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.netease.a14.AVG;
import com.netease.avg.a13.R;
import com.netease.avg.a13.fragment.teen.TeenInfoFragment;
import com.netease.avg.a13.fragment.teen.TeenOpenFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.OpenDialogUtils;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.util.PreferenceUtil;

/*
 * <p>青少年模式提示弹框</p>
 */
public class TeenTipsDialog extends Dialog {
    private Activity mContext;
    private View mTeen;
    private TextView mOk;
    private Handler mHandler;

    private PageParamBean mFrom;

    public TeenTipsDialog(Context context, PageParamBean from) {
        super(context);
        // The cast requires an Activity context; any other Context throws ClassCastException at
        // construction.
        mContext = (Activity) context;
        mFrom = from;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after every dismissal, whichever path closed the dialog, with the stored Activity,
        // a null second argument and 1 as the third.
        OpenDialogUtils.showDialog(mContext, null, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.teen_tips_dialog);
        // A Handler built with no arguments binds to the thread running onCreate, so the delayed
        // dismiss posted below runs on that same thread.
        mHandler = new Handler();
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        mTeen = findViewById(R.id.teen);
        mOk = (TextView) findViewById(R.id.ok);
        mTeen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The status is read when the runnable runs, not when the click happens,
                        // so after a deferred login it sees the value current at that moment.
                        if (AVG.sTeenStatus > 0) {
                            A13FragmentManager.getInstance().startActivity(mContext, new TeenInfoFragment()
                                    .setFromPageParamInfo(mFrom));
                        } else {
                            A13FragmentManager.getInstance().startActivity(mContext, new TeenOpenFragment()
                                    .setFromPageParamInfo(mFrom));
                        }
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(mContext, runnable);
                }
                // The dismiss is posted whether or not the fragment was started or the login
                // finished; any exception thrown by that late dismiss is swallowed.
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                dismiss();
                            } catch (Exception e) {
                            }
                        }
                    }, 500);
                }
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Keyed by the user id as a string and written on every show, including repeat shows.
        PreferenceUtil.setTeenTipsShowDate(String.valueOf(UserInfo.getUId()));
    }
}
