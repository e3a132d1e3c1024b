package com.netease.avg.a13.util;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import avg.target.LoadTarget;
import avg.transition.Transition;
import com.bumptech.glide.Glide;
import com.netease.a14.AVG;
import com.netease.a14.util.TextInfoUtil;
import com.netease.a14.util.Util;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.common.dialog.A13CommonDialog;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.common.view.GameGroupListView;
import com.netease.avg.a13.fragment.dynamic.add.AddDynamicPopupView;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.sdk.Config;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.providers.ShareExternalFileProvider;
import com.netease.avg.sdk.util.Base64Util;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.avg.sdk.view.ForbidChargeInfoDialog;
import com.netease.avg.sdk.view.RealNameAuthDialog;
import com.netease.ntunisdk.base.SdkMgr;
import com.netease.ntunisdk.base.ShareInfo;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import java.util.ArrayList;
import java.util.List;

public class CommonUtil {

    public static WbShareHandler shareHandler;

    static boolean hadLoadPic = false;

    public static void setRightGradientBackground(View view, Activity activity, float radius, String color) {
        if (view == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(color)) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. Only
        // emptiness is checked above.
        drawable.setColor(Color.parseColor(color));
        float radiusSize = sp2px(activity, radius);// 圆角的大小
        // Corner radii are (x, y) pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the right corners are rounded.
        float[] radiusArr = new float[]{0, 0, radiusSize, radiusSize, radiusSize, radiusSize, 0, 0};
        drawable.setCornerRadii(radiusArr);
        view.setBackground(drawable);
    }

    public static void setStrokeBackground(View view, Activity activity, int radius, String color) {
        if (view == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(color)) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        //设置填充颜色
        drawable.setColor(Color.parseColor("#00000000"));
        //设置边线
        drawable.setStroke(2, Color.parseColor(color));
        //设置圆角大小
        drawable.setCornerRadius(sp2px(activity, radius));
        view.setBackground(drawable);
    }

    public static void setStrokeGradientBackground(View view, Activity activity, float radius, String color, int strokeWidth, String strokeColor) {
        if (view == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(color)) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(color));
        // strokeWidth is in raw pixels and is not scaled. strokeColor is parsed as given, without
        // the empty check used for color.
        drawable.setStroke(strokeWidth, Color.parseColor(strokeColor));
        drawable.setCornerRadius(sp2px(activity, radius));
        view.setBackground(drawable);
    }

    public static void setTextViewBlod(TextView textView) {
        if (textView != null) {
            // Resets to the normal sans-serif face, so any bold look comes from the paint stroke
            // below.
            textView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            if (NTAvg.sUseA13Bold) {
                textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            }
            // The stroke width only has a visible effect when the style above was set to
            // FILL_AND_STROKE.
            textView.getPaint().setStrokeWidth(AppConfig.TETX_BLOD);
        }
    }

    public static void setTopBottomGradientBackground(View view, Activity activity, float radius, String startColor, String endColor) {
        if (view == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(startColor)) {
            return;
        }
        // Only startColor is checked for emptiness; endColor is parsed as given.
        int[] colors = {Color.parseColor(startColor), Color.parseColor(endColor)};//分别为开始颜色，结束颜色
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);//创建drawable
        gradientDrawable.setCornerRadius(sp2px(activity, radius));
        view.setBackground(gradientDrawable);
    }

    public static void setTopGradientBackground(View view, Activity activity, int radius, String color) {
        if (view == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(color)) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(color));
        float radiusSize = sp2px(activity, radius);// 圆角的大小
        // Only the top-left and top-right corners are rounded.
        float[] radiusArr = new float[]{radiusSize, radiusSize, radiusSize, radiusSize, 0, 0, 0, 0};
        drawable.setCornerRadii(radiusArr);
        view.setBackground(drawable);
    }

    public static void setTopName(String name, Activity activity, TextView mGameName) {
        try {
            // The trailing space is the one character the icon span replaces, so the icon always
            // follows the name.
            String nameDesc = name + " ";
            SpannableString text = new SpannableString(nameDesc);
            Resources res = activity.getResources();
            Drawable drawable = res.getDrawable(R.drawable.make_to_top_new);
            drawable.setBounds(0, 0, sp2px(activity, 14), sp2px(activity, 12));
            CenterImageSpan joinGroupSpan1 = new CenterImageSpan(drawable);
            // The span covers only the last character, the added space.
            text.setSpan(joinGroupSpan1, text.length() - 1, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mGameName.setText(text);
            mGameName.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mGameName != null && mGameName.getLayout() != null && activity != null &&
                                !TextUtils.isEmpty(name)) {
                            Layout layout = mGameName.getLayout();
                            // Runs after layout so getLayout() is set; checks the second line, so
                            // it assumes the view shows at most two lines.
                            int ellipsisCount = layout.getEllipsisCount(1);
                            if (ellipsisCount > 0) {
                                // Drops the clipped characters plus one more to make room for
                                // "...". Example: a 20-char name with 5 clipped keeps 14 chars,
                                // then "..." and the icon space. If ellipsisCount exceeds the name
                                // length, substring throws and the catch below leaves the first
                                // text in place.
                                String nameDesc = name.substring(0, name.length() - ellipsisCount - 1) + "...";
                                SpannableString textInner = new SpannableString(nameDesc + " ");
                                Resources res = activity.getResources();
                                Drawable drawable = res.getDrawable(R.drawable.make_to_top_new);
                                drawable.setBounds(0, 0, sp2px(activity, 14), sp2px(activity, 12));
                                CenterImageSpan joinGroupSpan1 = new CenterImageSpan(drawable);
                                textInner.setSpan(joinGroupSpan1, textInner.length() - 1, textInner.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                mGameName.setText(textInner);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    public static void setUniSdk(int loginWays) {
        // For these four channels the UIN comes from channel-specific sources; every other channel
        // uses the channel uid.
        if ("igamecool".equals(AVG.mChannel) || "nearme_vivo".equals(AVG.mChannel) || "baidu".equals(AVG.mChannel) || "360_assistant".equals(AVG.mChannel)) {
            // Only igamecool and nearme_vivo take this path, and only while sNewSdkUid >= 0. The
            // 360_assistant and baidu channels, or a negative sNewSdkUid, use the 360 uid instead.
            if ((AppConfig.sNewSdkUid >= 0) && !"360_assistant".equals(AVG.mChannel) && !"baidu".equals(AVG.mChannel)) {
                // The channel uid is set only while sVivoBindingTag <= 0.
                if (AVG.sVivoBindingTag <= 0) {
                    // Empty uids are skipped, so any UIN already set is left in place.
                    if (!TextUtils.isEmpty(AppTokenUtil.getChannelUid())) {
                        SdkMgr.getInst().setPropStr("UIN", AppTokenUtil.getChannelUid());
                    }
                }
                Log.e("ssss3:", "id: " + AppTokenUtil.getChannelUid());
            } else {
                if (!TextUtils.isEmpty(TextInfoUtil.get360Uid())) {
                    SdkMgr.getInst().setPropStr("UIN", TextInfoUtil.get360Uid());
                }
                Log.e("ssss1:", "id :" + TextInfoUtil.get360Uid());
            }
        } else {
            if (!TextUtils.isEmpty(AppTokenUtil.getChannelUid())) {
                SdkMgr.getInst().setPropStr("UIN", AppTokenUtil.getChannelUid());
            }
            Log.e("ssss2:", "id: " + AppTokenUtil.getChannelUid());
        }
        // The session is passed only for login way 1.
        if (loginWays == 1) {
            SdkMgr.getInst().setPropStr("SESSION", AppTokenUtil.getChannelSessionId());
        }
        SdkMgr.getInst().setPropStr("USERINFO_UID", AppTokenUtil.getRoleId());
        SdkMgr.getInst().setPropInt("USERINFO_HOSTID", AppTokenUtil.getHostId());
        SdkMgr.getInst().setPropStr("USERINFO_AID", AppTokenUtil.getAId());
        LogUtil.log(AppTokenUtil.getRoleId());
        LogUtil.log(" " + AppTokenUtil.getHostId());
        LogUtil.log("" + AppTokenUtil.getAId());
    }


    public static void shareQQ(Activity activity, ShareInfo shareInfo, IUiListener listener) {
        if (activity == null || shareInfo == null) {
            return;
        }
        Runnable runnable = new Runnable() {
            public void run() {
                final Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext(), ShareExternalFileProvider.getAuthorities(activity));
                Tencent.setIsPermissionGranted(true);
                final Bundle params = new Bundle();
                // Channel 105 goes to QQ chat; any other channel goes to Qzone, which takes a list
                // of image URLs.
                if (shareInfo.getShareChannel() == 105) {
                    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                    params.putString(QQShare.SHARE_TO_QQ_TITLE, shareInfo.getTitle());
                    params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareInfo.getText());
                    params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareInfo.getLink());
                    params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareInfo.getImage());
                    // The Tencent share calls are posted to the UI thread because this runnable
                    // runs from the Glide callback.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTencent.shareToQQ(activity, params, listener);
                        }
                    });
                } else {
                    params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
                    params.putString(QzoneShare.SHARE_TO_QQ_TITLE, shareInfo.getTitle());
                    params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, shareInfo.getText());
                    params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, shareInfo.getLink());
                    ArrayList<String> imageUrls = new ArrayList<String>();
                    imageUrls.add(shareInfo.getImage());
                    params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTencent.shareToQzone(activity, params, listener);
                        }
                    });
                }
            }
        };
        String imageUrl = shareInfo.getImage();
        // Adds a width-200 JPEG resize unless the URL already has an imageView parameter. An empty
        // URL is passed on unchanged.
        if (!TextUtils.isEmpty(imageUrl) && !imageUrl.contains("?fop=imageView")) {
            imageUrl = imageUrl + "?fop=imageView/2/w/200/f/jpeg";
        }
        // Static flag, so only the first onResourceReady of the latest shareQQ call saves and
        // shares. A reload or repeat callback cannot share twice.
        hadLoadPic = false;
        Glide.with(activity).
                asBitmap().load(imageUrl).
                into(new LoadTarget<Bitmap>() {

                    // A failed load shares nothing and gives the listener no callback.
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {

                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // 只在第一次回调时保存图片并分享
                        if (!hadLoadPic) {
                            String picPath = SDCardUtil.getSharePictureDirNew() + System.currentTimeMillis() + ".jpeg";
                            boolean ret = saveBitmapJpeg(resource, picPath);
                            // If the JPEG save fails, nothing is shared. On success the local path
                            // replaces the remote image URL in shareInfo before the share runs.
                            if (ret) {
                                shareInfo.setImage(picPath);
                                runnable.run();
                            }
                        }
                        hadLoadPic = true;
                    }

                });
    }

    public static void shareQQ1(Activity activity, ShareInfo shareInfo, IUiListener listener) {
        if (activity == null || shareInfo == null) {
            return;
        }
        final Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext(), ShareExternalFileProvider.getAuthorities(activity));
        Tencent.setIsPermissionGranted(true);
        final Bundle params = new Bundle();
        // Shares a local image file only. Both branches send an image to QQ, and the else branch
        // also sets the QQ extra flag to 1.
        if (shareInfo.getShareChannel() == 105) {
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, shareInfo.getImage());
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTencent.shareToQQ(activity, params, listener);
                }
            });
        } else {
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, shareInfo.getImage());
            params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, 1);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTencent.shareToQQ(activity, params, listener);
                }
            });
        }
    }

    public static void shareWB(Activity activity, String shareText, Bitmap imageBitmap) {
        if (activity == null) {
            return;
        }
        WbSdk.install(activity, new AuthInfo(activity, Base64Util.decodeToString(Config.ei),
                Base64Util.decodeToString(Config.hjo),
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
        // Kept in a static field so the handler outlives this call; each call replaces it.
        shareHandler = new WbShareHandler(activity);
        shareHandler.registerApp();
        final WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // Text and image are each attached only when present, so a message may carry either one or
        // both.
        if (!TextUtils.isEmpty(shareText)) {
            weiboMessage.textObject = getTextObj(shareText);
        }
        if (imageBitmap != null) {
            weiboMessage.imageObject = getImageObj(imageBitmap);
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shareHandler.shareMessage(weiboMessage, false);
            }
        });
    }

    public static void shareWx(int type, Activity activity, ShareInfo shareInfo) {
        if (activity == null || shareInfo == null) {
            return;
        }
        final IWXAPI mWxApi = WXAPIFactory.createWXAPI(activity.getApplication(), Base64Util.decodeToString(Config.ddu));
        mWxApi.registerApp(Base64Util.decodeToString(Config.ddu));
        WXWebpageObject webpage = null;
        WXImageObject imageObject = null;
        WXMediaMessage.IMediaObject mediaObject;
        // Type 1 sends a webpage link with title, description and thumbnail. Any other type sends
        // only the image at shareInfo's path.
        if (type == 1) {
            webpage = new WXWebpageObject();
            webpage.webpageUrl = shareInfo.getLink();
            mediaObject = webpage;
        } else {
            imageObject = new WXImageObject();
            imageObject.setImagePath(shareInfo.getImage());
            mediaObject = imageObject;
        }
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = mediaObject;
        if (type == 1) {
            msg.title = shareInfo.getTitle();
            msg.description = shareInfo.getText();
            msg.thumbData = Util.bmpToByteArray(shareInfo.getShareThumb(), false);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.transaction = buildTransaction("share");
        // Channel 101 sends to a chat session; every other channel posts to the timeline.
        if (shareInfo.getShareChannel() == 101) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWxApi.sendReq(req);
            }
        });
    }

    public static long mLastTime = 0;

    public static void showAddDynamic(final Activity activity, View view, final int gameId, final List<SearchTopicThemeBean.DataBean.ListBean> listBean, final PageParamBean fromPage) {
        // Calls within one second of the last call are dropped. abs() also drops calls when the
        // clock has moved backwards by less than a second.
        if (Math.abs(mLastTime - System.currentTimeMillis()) < 1000) {
            return;
        }
        // The stamp is set before the null checks, so a call with a null activity or view still
        // blocks the next one for a second.
        mLastTime = System.currentTimeMillis();
        if (activity == null || view == null) {
            return;
        }
        // The runnable runs right away on the calling thread, so this must be called on the UI
        // thread.
        new Runnable() {

            public void run() {
                try {
                    CommonUtil.createSession();
                    AddDynamicPopupView addView = new AddDynamicPopupView(activity, gameId, listBean);
                    PopupWindow commentInputPopup = new PopupWindow(addView, ActionBar.LayoutParams.MATCH_PARENT,
                            ActionBar.LayoutParams.WRAP_CONTENT);
                    addView.setPageParamBean(fromPage);
                    PageParamBean pageParamBean = new PageParamBean();
                    pageParamBean.setPageName("动态类型选择");
                    pageParamBean.setPageUrl("/topic/add");
                    pageParamBean.setPageDetailType("topic_add_type");
                    pageParamBean.setPageType("COMMUNITY");
                    A13LogManager.getInstance().logPageClick(fromPage, pageParamBean);
                    addView.setBackListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (commentInputPopup.isShowing()) {
                                commentInputPopup.dismiss();
                            }
                        }
                    });
                    commentInputPopup.setTouchable(true);
                    commentInputPopup.setFocusable(true);
                    commentInputPopup.setOutsideTouchable(true);
                    ColorDrawable dw = new ColorDrawable(0);
                    commentInputPopup.setBackgroundDrawable(dw);
                    commentInputPopup.setAnimationStyle(R.style.pop_anim);
                    commentInputPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            setBackgroundAlphaAnimation(activity, false);
                        }
                    });
                    // Dims the activity on show; the dismiss listener reverses it.
                    setBackgroundAlphaAnimation(activity, true);
                    commentInputPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } catch (Exception e) {
                }
            }
        }.run();
    }

    public static void showAuthForbidDialog(Activity activity, int type, String authForbidInfo, final Runnable runnable, final Runnable successRunnable) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {

            public void run() {
                try {
                    // Types -1 and -2 open the real-name dialog; every other type opens the
                    // charge-limit dialog.
                    if (type != -1 && type != -2) {
                        new ForbidChargeInfoDialog(activity, type, authForbidInfo, new ForbidChargeInfoDialog.Listener() {
                            @Override
                            public void result(int code) {
                                // The charge-limit dialog runs runnable for any result code.
                                if (runnable != null) {
                                    runnable.run();
                                }
                            }
                        }).show();
                    } else {
                        // Type -2 opens the dialog in mode 4, type -1 in mode 0.
                        new RealNameAuthDialog(activity, type == -2 ? 4 : 0, "", new RealNameAuthDialog.Listener() {
                            @Override
                            public void result(int code) {
                                // Only type -1 reacts to the result: code 1 runs successRunnable
                                // and any other code runs runnable. Type -2 runs neither.
                                if (type == -1) {
                                    if (code == 1) {
                                        if (successRunnable != null) {
                                            successRunnable.run();
                                        }
                                    } else {
                                        if (runnable != null) {
                                            runnable.run();
                                        }
                                    }
                                }
                            }
                        }).show();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    public static void showAuthorChangeDialog(final Context context, final String authForbidInfo) {
        if (context == null) {
            return;
        }
        // A non-Activity context shows nothing.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            // isDestroyed() only exists from API 17, so it is guarded by the version check.
            if (activity.isFinishing() || ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) && activity.isDestroyed())) {
                return;
            }
            if (TextUtils.isEmpty(authForbidInfo)) {
                return;
            }
            activity.runOnUiThread(new Runnable() {

                public void run() {
                    // Checked again because the posted runnable may run after the activity has
                    // started finishing.
                    if (activity == null || activity.isFinishing() || ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) && activity.isDestroyed())) {
                        return;
                    }
                    new A13CommonDialog(context, authForbidInfo, new A13CommonDialog.Listener() {
                        @Override
                        public void ok() {
                        }

                        @Override
                        public void cancel() {
                        }
                    }, context.getString(R.string.income_tips_confirm), context.getString(R.string.income_tips_title), true).show();
                }
            });
        }
    }

    public static void showGameGroupList(final Activity activity, View view, int type, long uid, long gameId,
                                         List<Long> joinGroupIds, List<Long> excludeJoinGroupIds, PageParamBean pageParamBean) {
        try {
            GameGroupListView addView = new GameGroupListView(activity, type, uid, gameId, joinGroupIds,
                    excludeJoinGroupIds, pageParamBean);
            final PopupWindow commentInputPopup = new PopupWindow(addView, ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.WRAP_CONTENT);
            addView.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentInputPopup.isShowing()) {
                        commentInputPopup.dismiss();
                    }
                }
            });
            commentInputPopup.setTouchable(true);
            commentInputPopup.setFocusable(true);
            commentInputPopup.setOutsideTouchable(true);
            ColorDrawable dw = new ColorDrawable(0);
            commentInputPopup.setBackgroundDrawable(dw);
            commentInputPopup.setAnimationStyle(R.style.collection_pop_anim);
            commentInputPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    setBackgroundAlpha(activity, 1f);
                }
            });
            // Dims the window to 30% while the list is shown; dismissing it restores full opacity.
            setBackgroundAlpha(activity, 0.3f);
            commentInputPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } catch (Exception e) {
        }

    }

    public static void showSoftInput(EditText editText, Activity context) {
        if (editText == null || context == null) {
            return;
        }
        // The view is made focusable first because requestFocus() does nothing on a view that
        // cannot take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }


    //根据机型转换大小
    public static int sp2px(Context context, float spValue) {
        // A null context yields 1 px, not 0, so sizes never collapse to nothing.
        if (context == null) {
            return 1;
        }
        // Uses density, the dp scale, so the result does not follow the user's font size. Rounds
        // half up; for example 14 at density 2.75 gives 38.5 + 0.5, so 39 px.
        final float fontScale = context.getResources().getDisplayMetrics().density;
        return (int) (spValue * fontScale + 0.5f);
    }

    //根据机型转换大小
    public static int sp2pxWZ(Context context, float spValue) {
        // scaledDensity includes the user's font-size setting. There is no null check here, unlike
        // sp2px.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static String toHtml(String html, boolean isLessIOS7) {
        // When the flag is set the HTML is returned unchanged; otherwise it is prefixed with a
        // line break.
        if (isLessIOS7) {
            return html;
        } else {
            return "<br>" + html;
        }
    }
}
