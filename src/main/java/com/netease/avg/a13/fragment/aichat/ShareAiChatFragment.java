/*
 * Renders a fixed list of chat messages, given at construction and sorted, in a RecyclerView below
 * a header row. It stamps the user id into nine watermark labels and, about one second after the
 * view is created, opens a share popup. A share target that needs the picture first runs
 * BuildImagesTask, which renders the scroll view to a PNG named after imageName.
 * mShowDialogRunnable then toggles a progress dialog and replays the pending click once the bitmap
 * exists. The activity is finished after saving, posting to a topic, returning from the wx or wxp
 * path, or a Tencent completion, and onDestroyView deletes the PNG unless the topic path kept it.
 */
package com.netease.avg.a13.fragment.aichat;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AiChatMsgListBean;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.AiRoleBottomShareView;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.fragment.dynamic.add.AddPicsFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.ntunisdk.base.ShareInfo;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Each row is an AiChatMsgListBean.DataBean.ListBean. The class is also the IUiListener passed to
 * the Tencent SDK in onActivityResult, so a completed QQ share arrives in onComplete.
 */
public class ShareAiChatFragment extends BasePageRecyclerViewFragment<AiChatMsgListBean.DataBean.ListBean> implements IUiListener {
    @BindView(R.id.ic_share)
    View mIcShare;
    /**
     * Holds the rendered picture and stays null until BuildImagesTask finishes. The share listener
     * checks it to decide whether to build the image before sharing.
     */
    Bitmap bitmap;
    @BindView(R.id.pic_layout)
    LinearLayout mShareLayout;
    /**
     * This is the ScrollView that BuildImagesTask renders, so everything inside it ends up in the
     * shared picture, watermarks included.
     */
    @BindView(R.id.share_layout)
    ScrollView mPicLayout;
    @BindView(R.id.share_title)
    TextView mTitle;
    @BindView(R.id.down_text)
    TextView mDownText;
    private String mShareSession = "";
    private long mTime;
    private PopupWindow mSharePopView;
    /**
     * Set once to the creation timestamp. The share listener, the image task and onDestroyView all
     * derive the same path from it, SDCardUtil.getSharePictureDir() + "A13_" + imageName + ".PNG",
     * so the parts must stay in step.
     */
    private String imageName = "";
    /**
     * Set only by the topic branch, so that onDestroyView leaves the PNG in place for the post
     * editor to read.
     */
    private boolean imageNeedSave = false;
    private Handler mHandler;
    /**
     * Extra top margin in pixels for the watermark. It stays 0 until the delayed height check in
     * bindView, and once it is nonzero that check stops calling bindView again.
     */
    private int mNum = 0;
    private Runnable mShowDialogRunnable;
    private Runnable mShowShareRunnable;
    /**
     * Created in bindView. mShowDialogRunnable shows it and hides it on alternate runs.
     */
    private ProgressDialog mMakePicProgress;
    private View.OnClickListener mShareListener;
    private int mShareType = -1;
    /**
     * Set by the wx and wxp branches. The next onResume reads it as the return from sharing and
     * finishes the activity.
     */
    private boolean mFromWx = false;
    /**
     * Time of the last accepted shareSuccess call, used to ignore a second call within 500 ms.
     */
    private long mLastTime;
    protected WrapContentLinearLayoutManager mGridLayoutManager;
    @BindView(R.id.bg1)
    View mViewBg1;
    @BindView(R.id.water_1)
    TextView mWater1;
    @BindView(R.id.water_2)
    TextView mWater2;
    @BindView(R.id.water_3)
    TextView mWater3;
    @BindView(R.id.water_4)
    TextView mWater4;
    @BindView(R.id.water_5)
    TextView mWater5;
    @BindView(R.id.water_6)
    TextView mWater6;
    @BindView(R.id.water_7)
    TextView mWater7;
    @BindView(R.id.water_8)
    TextView mWater8;
    @BindView(R.id.water_9)
    TextView mWater9;
    @BindView(R.id.view_layout)
    View mViewLayout;
    @BindView(R.id.img_share_watermark)
    View mIcShareWaterMark;
    /**
     * Display height in pixels, read in onViewCreated. bindView uses it as the minimum height for
     * the content above the watermark.
     */
    private int mHeight;
    /**
     * The share button waiting for the image build. It is cleared at the start of every click, so
     * the replay after the build only repeats the latest click.
     */
    private View mClickView;
    /**
     * bindView shortens it to at most five characters plus "...", and the QQ zone text later uses
     * the shortened form.
     */
    private String mRoleName;
    private LayoutInflater mInflate;
    private String mRoleAvatarIcon;

    /**
     * Copies the given list into mMsgList and sorts it by the natural order of ListBean. The
     * arguments are kept only in fields, so an instance made through the no-arg constructor shows
     * an empty list with a null role name and avatar.
     */
    @SuppressLint("ValidFragment")
    public ShareAiChatFragment(String roleName,String roleAvatarIcon,List<AiChatMsgListBean.DataBean.ListBean> msgList) {
        mRoleName = roleName;
        mMsgList.clear();
        mMsgList.addAll(msgList);
        Collections.sort(mMsgList);
        mRoleAvatarIcon = roleAvatarIcon;
    }

    @SuppressLint("ValidFragment")
    public ShareAiChatFragment() {

    }

    /**
     * Field initializers run before the constructor body, so mMsgList is already an empty list
     * when the constructor clears and fills it.
     */
    List<AiChatMsgListBean.DataBean.ListBean> mMsgList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ai_chat_share_layout, container, false);
        return view;
    }

    /**
     * Hides the share icon while the popup is open. The popup is built once and reused, and its
     * dismiss listener brings the icon back. That listener checks mIcShare for null because the
     * popup can be dismissed after the views are unbound.
     */
    private void showShareLayout() {
        mIcShare.setVisibility(View.GONE);
        if (mSharePopView == null) {
            AiRoleBottomShareView shareView = new AiRoleBottomShareView(getContext(), mShareListener, 1);
            mSharePopView = CommonUtil.getSharePopupView(getActivity(), shareView);
        }
        mSharePopView.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (mIcShare != null) {
                    mIcShare.setVisibility(View.VISIBLE);
                }
            }
        });
        if (mSharePopView != null) {
            mSharePopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Debounces completion. mLastTime starts at 0, so the first call always passes. A second call,
     * for example onComplete arriving 200 ms after onResume, finds a gap under 500 and returns
     * without finishing the activity again.
     */
    public void shareSuccess() {
        long curTime = System.currentTimeMillis();
        if (Math.abs(curTime - mLastTime) < 500) {
            return;
        }
        mLastTime = System.currentTimeMillis();
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }

    /**
     * Renders mPicLayout into a bitmap through CommonUtil.viewSaveToImage under imageName, which
     * is the same name the share paths later read. The dialog runnable is posted once before the
     * work and once after, so it shows the dialog and then dismisses it.
     */
    private class BuildImagesTask extends AsyncTask<String, Object,
            Bitmap> {

        public BuildImagesTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // First toggle: the dialog is not showing yet, so this run shows it.
            if (mHandler != null && mShowDialogRunnable != null) {
                mHandler.post(mShowDialogRunnable);
            }
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return CommonUtil.viewSaveToImage(mPicLayout, imageName, false);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // The bitmap is stored before the runnable is posted. The second toggle dismisses the
            // dialog and replays mClickView, which now finds bitmap non-null and goes on to the
            // share switch.
            bitmap = result;
            if (mHandler != null && mShowDialogRunnable != null) {
                mHandler.post(mShowDialogRunnable);
            }
        }

        @Override
        protected void onCancelled() {
        }
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Runs at most twice. The first pass builds the dialog and texts and schedules a height check
     * 400 ms later. If the content is shorter than the screen, that check sets mNum and calls
     * bindView again, which adds mNum to the watermark margin. The second pass replaces the
     * progress dialog with a new one.
     */
    private void bindView() {
        if(!isAdded() || getActivity() == null){
            return;
        }
        mMakePicProgress = new ProgressDialog(getActivity());
        mMakePicProgress.setMessage("生成图片中...");
        mMakePicProgress.setCanceledOnTouchOutside(false);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) mIcShareWaterMark.getLayoutParams();
        // On the first pass mNum is 0, so the margin is unchanged. With a 2000 px screen and a
        // 1500 px layout, the second pass adds 500 px.
        layoutParams2.topMargin = layoutParams2.topMargin + mNum;
        mIcShareWaterMark.setLayoutParams(layoutParams2);
        // Example: "ABCDEFG" becomes "ABCDE...". On the second pass "ABCDE..." has eight
        // characters and is cut back to the same string, so the text does not change.
        if (mRoleName != null && mRoleName.length() > 5) {
            mRoleName = mRoleName.substring(0, 5) + "...";
        }
        mDownText.setText("长按下载APP，来与" + mRoleName + "互动吧~");
        String userName = "";
        if (AppConfig.sUserBean != null) {
            // The user name is shortened the same way as the role name. With no signed-in user the
            // title starts with an empty name, as in "&ABCDE...".
            if (AppConfig.sUserBean.getUserName().length() > 5) {
                userName = AppConfig.sUserBean.getUserName().substring(0, 5) + "...";
            } else {
                userName = AppConfig.sUserBean.getUserName();
            }
        }
        mTitle.setText(userName + "&" + mRoleName);
        // once laid out, push the watermark down so the content fills at least one screen height
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mIcShareWaterMark == null || mViewLayout == null){
                    return;
                }
                if (mViewLayout.getHeight() < mHeight && mNum == 0) {
                    // The mNum == 0 test stops the recursion after one adjustment. A layout
                    // already at least as tall as the screen leaves the margin alone.
                    mNum = mHeight - mViewLayout.getHeight();
                    bindView();
                }
            }
        }, 400);
    }

    /**
     * Writes the same user id into all nine watermark labels. It does nothing when sUserBean is
     * null, in which case onViewCreated fetches the user and calls this again after the fetch.
     */
    private void updateWaters() {
        if (AppConfig.sUserBean != null) {
            String userId = AppConfig.sUserBean.getId() + "";
            mWater1.setText(userId);
            mWater2.setText(userId);
            mWater3.setText(userId);
            mWater4.setText(userId);
            mWater5.setText(userId);
            mWater6.setText(userId);
            mWater7.setText(userId);
            mWater8.setText(userId);
            mWater9.setText(userId);
        }
    }

    /**
     * Finishes the host activity and returns true to report the back press as handled.
     */
    public boolean doBack() {
        getActivity().finish();
        return true;
    }

    /**
     * Fetches the user record and stores it in AppTokenUtil and AppConfig. It then posts
     * updateWaters to the main thread, but only while the fragment is still added. A failure is
     * ignored, so the watermarks stay blank.
     */
    private void getUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/user/info", params, new ResultCallback<UserInfoBean>() {
            @Override
            public void onResponse(UserInfoBean response) {
                AppTokenUtil.setMoneyNum(response.getData().getCoin());
                AppConfig.setBriefUserBean(response.getData());
                if (AppConfig.sUserBean != null) {
                    AppConfig.sUserBean.setCoin(response.getData().getCoin());
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                updateWaters();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    @OnClick({R.id.ic_back, R.id.ic_share})
    public void click(View view) {
        // Back finishes the activity, and the share icon reopens the same popup.
        switch (view.getId()) {
            case R.id.ic_back:
                getActivity().finish();
                break;
            case R.id.ic_share:
                showShareLayout();
                break;
        }
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    /**
     * Fills in the analytics page fields for this screen on top of the base class values.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("AI聊天分享");
        mPageParamBean.setPageUrl("/m/ai/chat/share");
        mPageParamBean.setPageDetailType("ai_chat_share");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * The adapter receives the whole list at once, and its hasHeader() adds one header row in
     * front of the messages.
     */
    @Override
    protected void initRecyclerView() {
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager =
                new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addData(mMsgList);
    }

    /**
     * Left empty because every row comes from the constructor list and nothing is paged.
     */
    @Override
    protected void loadData() {
    }

    /**
     * Order matters here. mHandler and imageName must be set before bindView and the listener use
     * them, and the loading view shown first is hidden by mShowShareRunnable one second later.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showLoadingView1();
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }
        mInflate = LayoutInflater.from(getContext());
        mHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        mHandler = new Handler();
        mTime = System.currentTimeMillis();
        imageName = String.valueOf(System.currentTimeMillis());
        // first run shows the progress dialog; the next one dismisses it and replays the pending share click
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (mMakePicProgress != null && !mMakePicProgress.isShowing()) {
                    mMakePicProgress.show();
                } else if (mMakePicProgress != null) {
                    mMakePicProgress.dismiss();
                    if (mClickView != null) {
                        mClickView.callOnClick();
                    }
                }
            }
        };
        // Routes popup buttons. Cancel only dismisses. Every target except copy_link needs the
        // bitmap, so the first such click builds it and returns, and the same click is replayed
        // afterwards.
        mShareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickView = null;
                if (v.getId() == R.id.cancel_share) {
                    mSharePopView.dismiss();
                    return;
                }
                String fileUri = SDCardUtil.getSharePictureDir() + "A13_" + imageName + ".PNG";
                // copy_link is exempt because it shares only a text link, so it never waits for
                // the image.
                if (bitmap == null && v.getId() != R.id.copy_link) {
                    mClickView = v;
                    new ShareAiChatFragment.BuildImagesTask().execute();
                    return;
                }

                ShareInfo info = new ShareInfo();
                switch (v.getId()) {
                    case R.id.copy_link:
                        // Passes the link through CommonUtil.checkUrl, copies it to the clipboard,
                        // toasts, closes the popup and returns before the dispatch below.
                        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        StringBuilder builder = new StringBuilder("http://avg.example");
                        String link = builder.toString();
                        cmb.setText(CommonUtil.checkUrl(link));
                        ToastUtil.getInstance().toast("复制成功");
                        mSharePopView.dismiss();
                        return;
                    // Hands the PNG path to CommonUtil.saveToAlbum and finishes the activity.
                    // imageNeedSave stays false, so onDestroyView later deletes the file in the
                    // share directory.
                    case R.id.save:
                        String path = SDCardUtil.getSharePictureDir() + "A13_" + imageName + ".PNG";
                        CommonUtil.saveToAlbum(getActivity(), path, true);
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        return;
                    case R.id.wb:
                        // The message text and the bitmap itself go into info, and the dispatch
                        // below passes both to CommonUtil.shareWB after an install check.
                        mShareType = 4;
                        info.setShareChannel(100);
                        info.setTitle("");
                        info.setText("太好笑了，易次元新出的角色聊天太有趣了，完全停不下来~传送门：https://avg.example/download/index.html 来自#示例易次元#");
                        info.setDesc("");
                        info.setImage(fileUri);
                        info.setShareBitmap(bitmap);
                        mSharePopView.dismiss();
                        break;
                    case R.id.wx:
                        // The install check comes before mFromWx is set, so a failed check leaves
                        // the popup open and the activity running.
                        if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                            ToastUtil.getInstance().toast("未安装微信客户端");
                            return;
                        }
                        mFromWx = true;
                        mShareType = 0;
                        info.setShareChannel(101);
                        info.setTitle("");
                        info.setText("");
                        info.setDesc("");
                        info.setLink("");
                        // The image is not the raw file path but a URI built by the SDK's
                        // shareBuildWechatPicUri from that path.
                        info.setImage(com.netease.avg.sdk.util.CommonUtil.shareBuildWechatPicUri(getContext(), fileUri));
                        mSharePopView.dismiss();
                        break;
                    case R.id.wxp:
                        if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                            ToastUtil.getInstance().toast("未安装微信客户端");
                            return;
                        }
                        mFromWx = true;
                        mShareType = 1;
                        info.setShareChannel(102);
                        info.setTitle("");
                        info.setText("");
                        info.setDesc("");
                        info.setLink("");
                        info.setImage(com.netease.avg.sdk.util.CommonUtil.shareBuildWechatPicUri(getContext(), fileUri));
                        mSharePopView.dismiss();
                        break;
                    case R.id.qqhy:
                        // The bitmap is sent as the thumbnail and the file path as the image. This
                        // branch and qqzn both end in CommonUtil.shareQQ1 below.
                        mShareType = 2;
                        info.setShareChannel(105);
                        info.setTitle("");
                        info.setText("");
                        info.setDesc("");
                        info.setLink("");
                        info.setShareThumb(bitmap);
                        info.setImage(fileUri);
                        mSharePopView.dismiss();
                        break;
                    case R.id.qqzn:
                        mShareType = 3;
                        info.setShareChannel(106);
                        info.setTitle("");
                        // mRoleName is already shortened by bindView at this point, so the text
                        // carries at most five characters of the name.
                        info.setText("大家都在讨论！+《" + mRoleName + "》+| 易次元：示例互动阅读平台");
                        info.setDesc("大家都在讨论！+《" + mRoleName + "》+| 易次元：示例互动阅读平台");
                        info.setLink("");
                        info.setShareThumb(bitmap);
                        info.setImage(fileUri);
                        mSharePopView.dismiss();
                        break;
                    case R.id.topic:
                        // Keeps the PNG alive past onDestroyView, because AddPicsFragment is given
                        // topicPath and opens after this activity finishes.
                        imageNeedSave = true;
                        String topicPath = SDCardUtil.getSharePictureDir() + "A13_" + imageName + ".PNG";
                        TopicDetailBean.DataBean detailDataBean = new TopicDetailBean.DataBean();
                        // The two themes with fixed names and ids are attached to the new post
                        // before the editor opens.
                        ThemeTopicBean.DataBean bean1 = new ThemeTopicBean.DataBean();
                        bean1.setName("角色聊天");
                        bean1.setId(2540729);
                        ThemeTopicBean.DataBean bean2 = new ThemeTopicBean.DataBean();
                        bean2.setName("召唤角色");
                        bean2.setId(2499724);
                        List<ThemeTopicBean.DataBean> themes = new ArrayList<>();
                        themes.add(bean1);
                        themes.add(bean2);
                        detailDataBean.setThemes(themes);
                        A13FragmentManager.getInstance().startActivity(getActivity(), new AddPicsFragment(detailDataBean, topicPath));

                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        return;
                    case R.id.cancel_share:
                        mSharePopView.dismiss();
                        break;
                    default:
                        break;
                }
                // Runs only for the cases that break out of the switch: wb, wx, wxp, qqhy and
                // qqzn.
                mShareSession = DeviceUtils.getShareSession();
                // Here the install check comes after the popup is already dismissed, so a missing
                // client only shows a toast.
                if (v.getId() == R.id.wb) {
                    boolean isWeiboInstalled = CommonUtil.isWbInstall(getContext().getApplicationContext());
                    if (!isWeiboInstalled) {
                        ToastUtil.getInstance().toast("未安装微博客户端");
                    } else {
                        CommonUtil.shareWB(getActivity(), info.getText(), info.getShareBitmap());
                    }
                } else if (v.getId() == R.id.qqhy || v.getId() == R.id.qqzn) {
                    boolean isTencentInstalled = CommonUtil.isQqInstall(getContext().getApplicationContext());
                    if (!isTencentInstalled) {
                        ToastUtil.getInstance().toast("未安装QQ客户端");
                    } else {
                        CommonUtil.shareQQ1(getActivity(), info, null);
                    }
                } else {
                    CommonUtil.shareWx(2, getActivity(), info);
                }
            }
        };
        // Posted one second after view creation. It opens the share popup and drops the loading
        // view together.
        mShowShareRunnable = new Runnable() {
            @Override
            public void run() {
                showShareLayout();
                dismissLoadingView();
            }
        };
        if (mHandler != null && mShowShareRunnable != null) {
            mHandler.postDelayed(mShowShareRunnable, 1000);
        }
        bindView();
        updateWaters();
        // The user is fetched only when none is cached, and updateWaters runs again when the fetch
        // succeeds.
        if (AppConfig.sUserBean == null) {
            getUserInfo();
        }
    }

    /**
     * Treats the first resume after a wx or wxp share as success, and resets the flag so later
     * resumes do nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mFromWx) {
            shareSuccess();
            mFromWx = false;
        }
    }

    /**
     * The pending dialog and share runnables are removed so they cannot touch dismissed dialogs or
     * views after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mShowShareRunnable != null) {
            mHandler.removeCallbacks(mShowShareRunnable);
        }
        // keep the generated image only when it was handed on to a topic post
        File file = new File(SDCardUtil.getSharePictureDir() + "A13_" + imageName + ".PNG");
        // A save or a plain share leaves imageNeedSave false, so the picture is removed here.
        if (!imageNeedSave && file.exists()) {
            file.delete();
        }
    }

    @Override
    public void onCancel() {

    }

    /**
     * The Tencent SDK calls this on a finished QQ share, and it goes through the same debounced
     * finish as the wx return.
     */
    @Override
    public void onComplete(Object o) {
        shareSuccess();
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onWarning(int i) {
    }

    /**
     * Passes the result to the Tencent SDK with this fragment as listener. For the share request
     * codes it also calls handleResultData, so onComplete can fire from here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, this);

        if (requestCode == Constants.REQUEST_API && (resultCode == Constants.REQUEST_QQ_SHARE || resultCode == Constants.REQUEST_QZONE_SHARE || resultCode == Constants.REQUEST_OLD_SHARE)) {
            Tencent.handleResultData(data, this);
        }
    }

    /**
     * Shows one fixed header row followed by every message. There is no paging or footer.
     */
    class Adapter extends BasePageRecyclerViewAdapter<AiChatMsgListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            // One extra slot for the header, so three messages give four rows.
            int itemCount = mAdapterData.size() + 1;
            return itemCount;
        }

        // 0 header, 11 system message, 12 sent message, 13 received message (also the fallback)
        @Override
        public int getItemViewType(int position) {
            int resultViewType = 13;
            if (position == 0 && hasHeader()) {
                resultViewType = TYPE_HEADER;
            } else {
                // Moves past the header, so list row 1 reads message 0.
                position = position - 1;
                if (getData() != null && position < getData().size()) {
                    // The id letters are tested in order "S", "R", "U", so an id containing both S
                    // and U is typed 11. A null entry or an empty id keeps the default of 13.
                    if (getData().get(position) != null && !TextUtils.isEmpty(getData().get(position).getId()) && getData().get(position).getId().contains("S")) {
                        resultViewType = 11;
                    } else if ((getData().get(position) != null && !TextUtils.isEmpty(getData().get(position).getId()) && getData().get(position).getId().contains("R"))) {
                        resultViewType = 13;
                    } else if (getData().get(position) != null && !TextUtils.isEmpty(getData().get(position).getId()) && getData().get(position).getId().contains("U")) {
                        resultViewType = 12;
                    }
                }
            }
            return resultViewType;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Row 0 keeps index 0 for the header, and every other row moves down by one. Any
            // exception while binding is swallowed, so a bad entry shows as an unfilled row.
            AiChatMsgListBean.DataBean.ListBean aiHomeListBean = null;
            if (position > 0) {
                position = position - 1;
            }
            try {
                if (holder instanceof ItemViewHolder) {
                    aiHomeListBean = mAdapterData.get(position);
                    ((ShareAiChatFragment.ItemViewHolder) holder).bindView(aiHomeListBean, position);
                } else if (holder instanceof ShareAiChatFragment.Adapter.HeaderViewHolder) {
                    ((ShareAiChatFragment.Adapter.HeaderViewHolder) holder).bindView(position);
                } else if (holder instanceof SendItemViewHolder) {
                    aiHomeListBean = mAdapterData.get(position);
                    ((SendItemViewHolder) holder).bindView(aiHomeListBean, position);
                } else if (holder instanceof ReceiveItemViewHolder) {
                    aiHomeListBean = mAdapterData.get(position);
                    ((ReceiveItemViewHolder) holder).bindView(aiHomeListBean, position);
                }
            } catch (Exception e1) {

            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every message type uses the same ai_chat_item_layout. The holders differ only in
            // which side of that layout they fill.
            switch (viewType) {
                case TYPE_ITEM:
                    View view = mInflater.inflate(R.layout.ai_chat_item_layout, parent, false);
                    return new ShareAiChatFragment.ItemViewHolder(view);
                case TYPE_HEADER:
                    view = mInflater.inflate(R.layout.ai_chat_header_layout, parent, false);
                    return new ShareAiChatFragment.Adapter.HeaderViewHolder(view);
                case TYPE_LOADING_MORE:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new ShareAiChatFragment.LoadMoreViewHolder(view);
                case 12:
                    view = mInflater.inflate(R.layout.ai_chat_item_layout, parent, false);
                    return new SendItemViewHolder(view);
                case 13:
                    view = mInflater.inflate(R.layout.ai_chat_item_layout, parent, false);
                    return new ReceiveItemViewHolder(view);
                default:
                    view = mInflater.inflate(R.layout.ai_chat_item_layout, parent, false);
                    return new ItemViewHolder(view);
            }
        }

        @Override
        public void onViewAttachedToWindow(BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }

        /**
         * Fills the header by showing only the view with id type_3 (stored in mType2) and hiding
         * type_0 and type_1. Only mType0 is checked for null.
         */
        protected class HeaderViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            View mType0;
            View mType1;
            View mType2;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                if (itemView != null) {
                    mType0 = itemView.findViewById(R.id.type_0);
                    mType1 = itemView.findViewById(R.id.type_1);
                    mType2 = itemView.findViewById(R.id.type_3);
                }
            }

            public void bindView(int postion) {
                if (mType0 != null) {
                    mType0.setVisibility(View.GONE);
                    mType1.setVisibility(View.GONE);
                    mType2.setVisibility(View.VISIBLE);
                }
            }

        }

        /**
         * With no footer, a header always present and hasMore false, the base adapter never
         * requests another page, and loadMore stays empty.
         */
        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {
        }
    }

    /**
     * Fills the right-hand side of the row, text and avatar, and only for ids containing "U". The
     * avatar comes from AppConfig.sUserBean. The other side is set INVISIBLE rather than GONE, so
     * it still takes up its space.
     */
    class SendItemViewHolder extends BaseRecyclerViewHolder {
        A13RichView receiveChatContent;
        A13RichView sendChatContent;
        RoundImageView imageSend, imageReceive;
        RelativeLayout sendRl,receiveRl,mMsgPanel;
        ImageView chatSelect,sendMsgFail;

        public SendItemViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
            imageSend = (RoundImageView) itemView.findViewById(R.id.image_send);
            sendChatContent = (A13RichView) itemView.findViewById(R.id.send_chat_content);
            sendRl = (RelativeLayout) itemView.findViewById(R.id.rl_send_msg);
            imageReceive = (RoundImageView) itemView.findViewById(R.id.image_receive);
            receiveChatContent = (A13RichView) itemView.findViewById(R.id.receive_chat_content);
            receiveRl = (RelativeLayout) itemView.findViewById(R.id.rl_receive_msg);
            chatSelect = itemView.findViewById(R.id.ai_chat_select);
            sendMsgFail = itemView.findViewById(R.id.send_msg_fail);
            mMsgPanel = (RelativeLayout) itemView.findViewById(R.id.msg_panel);
        }

        public void bindView(AiChatMsgListBean.DataBean.ListBean aiChatHistoryBean, int position) {
            mMsgPanel.setVisibility(View.VISIBLE);
            chatSelect.setVisibility(View.GONE);
            if (aiChatHistoryBean != null && mView != null && isAdded() && aiChatHistoryBean.getId().contains("U")) {
                receiveRl.setVisibility(View.INVISIBLE);
                imageReceive.setVisibility(View.INVISIBLE);
                sendChatContent.setRichView(aiChatHistoryBean.getMsg(), 11, mPageParamBean);
                sendRl.setVisibility(View.VISIBLE);
                imageSend.setVisibility(View.VISIBLE);
                ImageLoadManager.getInstance()
                        .loadGameCover(1, ShareAiChatFragment.this, AppConfig.sUserBean.getAvatar(),
                                (ImageView) imageSend);
            }
        }
    }

    /**
     * Fills the left-hand side with the role avatar for ids containing "R". It also shows badges
     * from the bean. Appraise 1 shows the up icon, 2 the down icon and any other value hides it,
     * and a positive last train flag shows the trained icon.
     */
    class ReceiveItemViewHolder extends BaseRecyclerViewHolder {
        A13RichView receiveChatContent;
        A13RichView sendChatContent;
        RoundImageView imageSend, imageReceive;
        RelativeLayout sendRl,receiveRl,mMsgPanel;
        ImageView chatSelect,sendMsgFail,receiveLike,receiveTrain;

        public ReceiveItemViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
            imageSend = (RoundImageView) itemView.findViewById(R.id.image_send);
            sendChatContent = (A13RichView) itemView.findViewById(R.id.send_chat_content);
            sendRl = (RelativeLayout) itemView.findViewById(R.id.rl_send_msg);
            imageReceive = (RoundImageView) itemView.findViewById(R.id.image_receive);
            receiveChatContent = (A13RichView) itemView.findViewById(R.id.receive_chat_content);
            receiveRl = (RelativeLayout) itemView.findViewById(R.id.rl_receive_msg);
            chatSelect = itemView.findViewById(R.id.ai_chat_select);
            sendMsgFail = itemView.findViewById(R.id.send_msg_fail);
            mMsgPanel = (RelativeLayout) itemView.findViewById(R.id.msg_panel);
            receiveLike = itemView.findViewById(R.id.receive_ic_like);
            receiveTrain = itemView.findViewById(R.id.receive_ic_train);
        }

        public void bindView(AiChatMsgListBean.DataBean.ListBean aiChatHistoryBean, int position) {
            mMsgPanel.setVisibility(View.VISIBLE);
            chatSelect.setVisibility(View.GONE);
            if (aiChatHistoryBean.getAppraise() == 1) {
                receiveLike.setVisibility(View.VISIBLE);
                receiveLike.setImageResource(R.drawable.ai_msg_up_show_icon);
            } else if (aiChatHistoryBean.getAppraise() == 2) {
                receiveLike.setVisibility(View.VISIBLE);
                receiveLike.setImageResource(R.drawable.ai_msg_down_show_icon);

            } else {
                receiveLike.setVisibility(View.GONE);
            }
            if (aiChatHistoryBean.getLastTrainFlag() > 0) {
                receiveTrain.setImageResource(R.drawable.ic_trained);
                receiveTrain.setVisibility(View.VISIBLE);
            } else {
                receiveTrain.setVisibility(View.GONE);
            }

            // Runs after the badge code and is the only part that writes the message text, passing
            // mPageParamBean to the rich view.
            if (aiChatHistoryBean != null && mView != null && isAdded() && aiChatHistoryBean.getId().contains("R")) {
                sendRl.setVisibility(View.INVISIBLE);
                imageSend.setVisibility(View.INVISIBLE);
                receiveChatContent.setRichView(aiChatHistoryBean.getMsg(), 11, mPageParamBean);
                receiveRl.setVisibility(View.VISIBLE);
                imageReceive.setVisibility(View.VISIBLE);
                ImageLoadManager.getInstance()
                        .loadGameCover(1, ShareAiChatFragment.this, mRoleAvatarIcon,
                                (ImageView) imageReceive);
            }
        }
    }

    /**
     * Chooses the side by the letter in the id, "U" before "R", and loads the matching avatar
     * without setting any text. An id with neither letter leaves the side views as the layout or a
     * recycled row left them.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        A13RichView receiveChatContent;
        A13RichView sendChatContent;
        RoundImageView imageSend, imageReceive;
        RelativeLayout sendRl,receiveRl,mMsgPanel;
        ImageView chatSelect,sendMsgFail;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
            imageSend = (RoundImageView) itemView.findViewById(R.id.image_send);
            sendChatContent = (A13RichView) itemView.findViewById(R.id.send_chat_content);
            sendRl = (RelativeLayout) itemView.findViewById(R.id.rl_send_msg);
            imageReceive = (RoundImageView) itemView.findViewById(R.id.image_receive);
            receiveChatContent = (A13RichView) itemView.findViewById(R.id.receive_chat_content);
            receiveRl = (RelativeLayout) itemView.findViewById(R.id.rl_receive_msg);
            chatSelect = itemView.findViewById(R.id.ai_chat_select);
            sendMsgFail = itemView.findViewById(R.id.send_msg_fail);
            mMsgPanel = (RelativeLayout) itemView.findViewById(R.id.msg_panel);
        }

        public void bindView(AiChatMsgListBean.DataBean.ListBean aiChatHistoryBean, int position) {
            mMsgPanel.setVisibility(View.VISIBLE);
            chatSelect.setVisibility(View.GONE);
            if (aiChatHistoryBean != null && mView != null && isAdded()) {
                if (aiChatHistoryBean.getId().contains("U")) {
                    receiveRl.setVisibility(View.INVISIBLE);
                    imageReceive.setVisibility(View.INVISIBLE);
                    sendRl.setVisibility(View.VISIBLE);
                    imageSend.setVisibility(View.VISIBLE);
                    ImageLoadManager.getInstance()
                            .loadGameCover(1, ShareAiChatFragment.this, AppConfig.sUserBean.getAvatar(),
                                    (ImageView) imageSend);
                } else if (aiChatHistoryBean.getId().contains("R")) {
                    sendRl.setVisibility(View.INVISIBLE);
                    imageSend.setVisibility(View.INVISIBLE);
                    receiveRl.setVisibility(View.VISIBLE);
                    imageReceive.setVisibility(View.VISIBLE);
                    ImageLoadManager.getInstance()
                            .loadGameCover(1, ShareAiChatFragment.this, mRoleAvatarIcon,
                                    (ImageView) imageReceive);
                }

            }
        }
    }
}
