/*
 * Handles the customer-service SDK's permission-request events by deciding whether to show an
 * explanation dialog or a toast that points the user to system settings. The scene type from the
 * event is mapped to a one-character tag. That tag is checked against a tag string stored in
 * preferences and against Android's rationale flags. Confirming the dialog appends the tag to the
 * stored string and reports success to the SDK, while cancelling intercepts the event. The stored
 * string is reloaded into mPermissionInfo at the start of each event.
 */
package com.netease.avg.a13;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.PreferenceUtil;
import com.netease.avg.sdk.view.RequestPermissionDialog;
import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class QiyuRequestPermissionEvent implements UnicornEventBase<RequestPermissionEventEntry> {

    private RequestPermissionDialog mRequestPermissionDialog;
    /**
     * Maps each permission to a display label for microphone, camera, storage or media files;
     * several permissions share one label, so callers collect labels in a set.
     */
    private Map<String, String> h5MessageHandlerMap = new HashMap<>();
    /**
     * Concatenation of single-character tags for scenes the user has already confirmed; the checks
     * in onEvent only use contains(), so tag order and repeats don't matter.
     */
    String mPermissionInfo;


    {
        h5MessageHandlerMap.put(Manifest.permission.RECORD_AUDIO, "麦克风");
        h5MessageHandlerMap.put(Manifest.permission.CAMERA, "相机");
        h5MessageHandlerMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, "存储");
        h5MessageHandlerMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储");
        h5MessageHandlerMap
                .put(Manifest.permission.READ_MEDIA_AUDIO, "多媒体文件");
        h5MessageHandlerMap
                .put(Manifest.permission.READ_MEDIA_IMAGES, "多媒体文件");
        h5MessageHandlerMap
                .put(Manifest.permission.READ_MEDIA_VIDEO, "多媒体文件");
    }

    private String transToPermissionStr(List<String> list) {
        if (list == null || list.size() == 0) {
            return "";
        }
        HashSet<String> set = new HashSet<>();
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(h5MessageHandlerMap.get(list.get(i)))) {
                set.add(h5MessageHandlerMap.get(list.get(i)));
            }
        }
        if (set.isEmpty()) {
            return "";
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (String s : set) {
                stringBuilder.append(s);
                stringBuilder.append("、");
            }
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            return stringBuilder.toString();
        }
    }

    public void showRequestPermissionDialog(int type) {
        try {
            // The dialog is created once per instance, bound to whichever activity was resumed at
            // that moment, and reused afterwards; any exception from building or showing it is
            // swallowed.
            if (mRequestPermissionDialog == null) {
                mRequestPermissionDialog = new RequestPermissionDialog(Application.sResumeActivity);
            }
            if (!mRequestPermissionDialog.isShowing()) {
                mRequestPermissionDialog.show(type);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onEvent(final RequestPermissionEventEntry requestPermissionEventEntry, final Context context, final EventCallback<RequestPermissionEventEntry> callback) {

        // Example: type 8 gives tag "2", type 7 gives "4", type 1 gives "5", and any other type
        // gives "1".
        final int  type = requestPermissionEventEntry.getScenesType();

        // Scene types: 8 microphone, 7 camera, 1 camera and microphone, others storage
        String tag = "1";
        if (type == 8) {
            tag = "2";
        } else if (type == 7) {
            tag = "4";
        } else if (type == 1) {
            tag = "5";
        } else {
            tag = "1";
        }

        // Reloaded on every event so that tags stored earlier are seen before the decision below.
        mPermissionInfo = PreferenceUtil.getPermissionInfo();
        final String finalTag = tag;

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String text = type == 8 ? "请求的麦克风访问权限将用于客服咨询过程中发送语音信息" :
                        (type == 7 || type == 1) ? "请求拍摄、录制视频、访问设备上的照片、媒体内容和文件的权限，将用于客服咨询过程中发送相关图片/视频/文件等内容" : "请求访问设备上的照片、媒体内容和文件的权限，将用于客服咨询过程中发送相关图片/视频/文件等内容";
                new QiyuPermissionDialog(context, new QiyuPermissionDialog.ClickListener() {
                    @Override
                    public void cancel() {
                        // Cancelling stores no tag, so the next event for this scene shows the
                        // dialog again.
                        callback.onInterceptEvent();
                    }

                    @Override
                    public void ok() {
                        // The combined camera-and-microphone scene stores both "2" and "4", so
                        // later microphone-only or camera-only events also count as confirmed.
                        if ("5".equals(finalTag)) {
                            mPermissionInfo = mPermissionInfo+"24";
                        }  else {
                            mPermissionInfo = mPermissionInfo+finalTag;
                        }
                        PreferenceUtil.setPermissionInfo(mPermissionInfo);
                        callback.onProcessEventSuccess(requestPermissionEventEntry);
                    }
                }, text).show();
            }
        };

        Log.e("wwwwwww", new Gson().toJson(requestPermissionEventEntry.getPermissionList()));
        // Below API 23 there is no runtime rationale check, so the explanation dialog is always
        // shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean rational = false;
            // The rationale flag is set if any single permission in the list wants a rationale.
            for (String permission : requestPermissionEventEntry.getPermissionList()) {
                if (Application.sResumeActivity.shouldShowRequestPermissionRationale(permission)) {
                    rational = true;
                }
            }
            // Worked example: the stored string is "2" and the type is 1, giving tag "5"; "4" is
            // missing, so isShowing is true. With "24" stored and type 8, isShowing is false, so a
            // toast is shown unless a rationale is requested.
            boolean isShowing = "5".equals(tag) ? !(mPermissionInfo.contains("2") && mPermissionInfo.contains("4")) :
                    !mPermissionInfo.contains(tag);
            if (isShowing || (rational)) {
                runnable.run();
            } else {
                String ToastTitle = type == 8 ? "没有麦克风权限，请到\"设置-应用管理-权限-麦克风\"选项中，允许访问你的麦克风" :
                        type == 7 ? "没有相机访问权限，请到\"设置-应用管理-权限-相机\"选项中，允许访问你的相机" :
                        type == 1 ? "没有相机访问权限，请到\"设置-应用管理-权限-相机/麦克风\"选项中，允许访问你的相机/麦克风" : "没有储存访问权限，请到\"设置-应用管理-权限-储存\"选项中，允许访问你的储存";
                ToastUtil.getInstance().toast(ToastTitle);
            }
        } else {
            runnable.run();
        }
    }
}
