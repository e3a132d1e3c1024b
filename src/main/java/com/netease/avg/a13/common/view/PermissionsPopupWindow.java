/*
 * Shows a full-width dialog at the top of the screen that explains one permission, chosen by type.
 * show dims the activity through CommonUtil, and dismiss restores it. For type 0, closing the
 * dialog also opens a follow-up dialog through OpenDialogUtils.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.OpenDialogUtils;

public class PermissionsPopupWindow extends Dialog {
    private int mType;
    private Activity mActivity;

    public PermissionsPopupWindow(Activity context, int type) {
        super(context);
        mActivity = context;
        mType = type;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Reverses the dimming started in show, so show and dismiss must stay paired.
        CommonUtil.setBackgroundAlphaAnimation(mActivity, false);
        // Only type 0 chains to the next dialog, calling OpenDialogUtils with null and 1. The
        // other types just close.
        if (mType == 0) {
            OpenDialogUtils.showDialog(mActivity, null, 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.permissions_popupwindow_layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Full width and top gravity pin the panel across the top edge.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.TOP);
        window.setAttributes(attributes);
        attributes.windowAnimations = R.style.dialog_bottom_top;
        View bg = findViewById(R.id.bg);
        TextView title = (TextView) findViewById(R.id.title);
        TextView info = (TextView) findViewById(R.id.info);
        CommonUtil.boldText(title);
        // Sets a white gradient background with the value 7 passed to CommonUtil.
        CommonUtil.setGradientBackground(bg, mActivity, 7, "#FFFFFF");
        // Types 0 to 3 set the title and explanation: device use, storage for caching and picking
        // images, microphone for voice posts, and storage for avatar upload. Any other type keeps
        // the layout's own text.
        if (mType == 0) {
            title.setText("设备权限使用说明");
            info.setText("用于设备识别，进行信息推送和安全保证");
        } else if (mType == 1) {
            title.setText("读写照片及文件权限说明");
            info.setText("用于缓存作品及发布动态时选取图片");
        } else if (mType == 2) {
            title.setText("访问麦克风权限说明");
            info.setText("用于发布语音动态时声音录制");
        } else if (mType == 3) {
            title.setText("读写照片及文件权限说明");
            info.setText("请求的储存访问权限将用于用户头像的上传及修改");
        }
    }

    @Override
    public void show() {
        super.show();
        // Dimming starts only after the dialog is shown. dismiss undoes it.
        CommonUtil.setBackgroundAlphaAnimation(mActivity, true);
    }
}
