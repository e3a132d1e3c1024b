/*
 * Shows a prompt that cannot be cancelled, asking the user to grant permissions from the system
 * app-details settings, and logs its display and outcome through A13SdkLogManager. show() reads
 * the storage and phone-read grants via CommonUtil to set mType, which is appended to both logged
 * event names. show(int) swaps the message text per permission kind and highlights the settings
 * path inside it. OK opens the settings screen with startActivityForResult, so the return reaches
 * the activity's onActivityResult with request code CODE.
 */
package com.netease.avg.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.sdk.R;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.util.CommonUtil;

public class RequestPermissionDialog extends Dialog {
    /**
     * Request code used with startActivityForResult when opening the app settings screen.
     */
    public static final int CODE = 11000;
    private Activity mActivity;

    private TextView mCancel;
    private TextView mOk;
    private TextView mInfo;
    /**
     * show() sets this from the current grants. If storage and phone read are both granted, it
     * keeps its previous value, which is 1 on first show.
     */
    private int mType = 1;// 1：存储，2：电话，3：存储+电话

    public RequestPermissionDialog(Activity context) {
        super(context);
        mActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.request_permission_dialog_layout);
        WindowManager wm1 = mActivity.getWindowManager();
        Display d = wm1.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The dialog width is four fifths of the display width, e.g. 1080 px gives 864 px.
        p.width = d.getWidth() * 4 / 5;
        getWindow().setAttributes(p);
        mCancel = findViewById(R.id.cancel);
        mOk = findViewById(R.id.ok);
        mInfo = findViewById(R.id.info);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        String infoString = "为了正常发布动态和加载作品，请允许易次元使用读写照片及文件权限。去“设置>应用>易次元>权限”设置一下吧。";
        SpannableString spannableString = new SpannableString(infoString);
        // The fixed 34 to 46 range matches this default text, which is the same text show(int)
        // uses for type 1.
        spannableString.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.text_color_15)), 34, 46, (Spannable.SPAN_EXCLUSIVE_EXCLUSIVE));
        spannableString.setSpan(new FakeBoldSpan(), 34, 46, (Spannable.SPAN_EXCLUSIVE_EXCLUSIVE));
        mInfo.setText(spannableString);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the abort with the current mType suffix, e.g. abort_in_access_request_3
                // when both permissions were missing.
                A13SdkLogManager.getInstance().openLog(0, 500605, "abort_in_access_request_" + mType);
                dismiss();
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mActivity != null) {
                    try {
                        // Opens this package's app-details settings page. Launch failures are
                        // swallowed and the dialog is dismissed either way.
                        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
                        mActivity.startActivityForResult(localIntent, CODE);
                    } catch (Exception e) {

                    }
                    dismiss();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The both-missing case is tested first so that it wins over the single-permission
        // branches.
        if (!CommonUtil.isGrantExternalRW1(mActivity) && !CommonUtil.isPhoneRead1(mActivity)) {
            mType = 3;
        } else if (!CommonUtil.isGrantExternalRW1(mActivity)) {
            mType = 1;
        } else if (!CommonUtil.isPhoneRead1(mActivity)) {
            mType = 2;
        }
        A13SdkLogManager.getInstance().openLog(0, 500604, "access_request_dialog_show_" + mType);
    }

    /**
     * Calls show() first because Dialog runs onCreate, which creates mInfo, during the first show.
     * The text set here then replaces the default text from onCreate.
     */
    public void show(int type) {
        show();
        String infoString = "";
        if (type == 1) {
            infoString = "为了正常发布动态和加载作品，请允许易次元使用读写照片及文件权限。去“设置>应用>易次元>权限”设置一下吧。";//34-46
        } else if (type == 2) {
            infoString = "为了正常发布动态，请允许易次元使用麦克风权限。去“设置>应用>易次元>权限”设置一下吧。";
        } else if (type == 3) {
            infoString = "为了正常发布动态，请允许易次元使用相机权限。去“设置>应用>易次元>权限”设置一下吧。";
        } else if (type == 0) {
            infoString = "为了正常信息推送和安全保证，请允许易次元使用设备权限。去“设置>应用>易次元>权限”设置一下吧。";
        }
        // The span range is found by searching for the settings path, so it follows the path
        // wherever it sits. The path is 12 characters long, so type 1 gives start 34 and end 46.
        int start = infoString.indexOf("设置>应用>易次元>权限");
        int end = start + "设置>应用>易次元>权限".length();
        SpannableString spannableString = new SpannableString(infoString);
        spannableString.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.text_color_15)), start, end, (Spannable.SPAN_EXCLUSIVE_EXCLUSIVE));
        spannableString.setSpan(new FakeBoldSpan(), start, end, (Spannable.SPAN_EXCLUSIVE_EXCLUSIVE));
        mInfo.setText(spannableString);
    }
}
