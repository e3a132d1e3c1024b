/*
 * A bottom popup that lets the user choose what kind of post to create: an AI image, a video, a
 * picture set, a long picture-text post or a voice recording. The constructor inflates the layout,
 * wires every entry and plays staggered entry animations through one shared Handler. It also shows
 * a tip only once, tracked by a flag in a key-value store. Each non-AI entry wraps its navigation
 * in a Runnable that CommonUtil's permission and posting checks are given to run. Before
 * navigating, that Runnable writes the game id and topic list into AddThemeFragment's static
 * fields, then clicks the cancel view to close the popup. The AI entry asks the server for the
 * current AI image task, either to refresh and keep polling the icon state or, on click, to open a
 * page chosen by the task status.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AiImageInfoBean;
import com.netease.avg.a13.bean.ConfigAppBean;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.db.KeyValueDaoUtils;
import com.netease.avg.a13.fragment.game.AiDrawResultFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.activity.VideoAlbumActivity;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.List;

/**
 * The constructor casts its context to Activity, so it must be built from an Activity. Callers
 * should then call setBackListener and setPageParamBean, because every entry closes the popup
 * through the cancel view and logs with the stored page params.
 */
public class AddDynamicPopupView extends LinearLayout {
    private PageParamBean mPageParamBean;
    private View mAi;
    private View mVideo;
    private View mPics;
    private View mLongPic;
    private View mBack;
    private View mVoice;
    private LinearLayout mActContent;
    private Activity mActivity;
    private View mNumTip;
    private View mMainView;
    /**
     * The stored value of the first-open flag; "1" means the tip has already been shown once.
     */
    private String mFirst;
    private KeyValueDaoUtils mKeyValueDaoUtils;
    private Handler mHandler;
    /**
     * Holds the most recent UI-binding task built from a server response; each new response
     * overwrites it.
     */
    private Runnable mBindAiInfoRunnable;
    private TextView mAiTest;
    private ImageView mAiImage;
    /**
     * The re-poll task, which a status 0 or 2 response schedules again 15 seconds later.
     */
    private Runnable mGetAiImageInfoRunnable;

    public AddDynamicPopupView(Context context, int gameId, List<SearchTopicThemeBean.DataBean.ListBean> listBeans) {
        super(context);
        // Throws ClassCastException if the context is not an Activity.
        mActivity = (Activity)context;
        LayoutInflater.from(context).inflate(R.layout.add_dynamic_layout, this);
        mKeyValueDaoUtils = new KeyValueDaoUtils(getContext());
        // Read once here so the delayed task below compares against the value as it was before
        // this popup wrote it.
        mFirst = mKeyValueDaoUtils.queryString("first_open_dynamic_popup");
        mAi = findViewById(R.id.ai);
        mVideo = findViewById(R.id.video);
        mPics = findViewById(R.id.pics);
        mLongPic = findViewById(R.id.long_pics);
        mBack = findViewById(R.id.cancel);
        mVoice = findViewById(R.id.voice);
        mNumTip = findViewById(R.id.num_tip);
        mAiTest = (TextView) findViewById(R.id.ai_image_test);
        mAiImage = (ImageView) findViewById(R.id.ai_img);
        mActContent = (LinearLayout)findViewById(R.id.act_content);
        mMainView = findViewById(R.id.share_layout);
        CommonUtil.setTopGradientBackground(mMainView, mActivity, 18, "#FFFFFF");
        mHandler = new Handler();
        // Type 0 only refreshes the AI icon. The re-poll runnable is assigned just after, and if
        // it is still null when the response arrives, no further poll is scheduled.
        getAiImageInfo(0);
        mGetAiImageInfoRunnable = new Runnable() {
            @Override
            public void run() {
                getAiImageInfo(0);
            }
        };
        // After 400 ms the tip is shown and animated on first open, and the flag is stored as "1".
        // On later opens it stays INVISIBLE, which keeps its layout space.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mNumTip!=null){
                    if(!"1".equals(mFirst)){
                        mNumTip.setVisibility(View.VISIBLE);
                        mNumTip.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.num_tip_animation));
                        mKeyValueDaoUtils.insertData("first_open_dynamic_popup", "1");
                    }else{
                        mNumTip.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }, 400);
        // A click fetches fresh task info with type 1, so the page is chosen from the current
        // server status rather than from the last poll.
        mAi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getAiImageInfo(1);
            }
        });
        mVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation is deferred into a Runnable so the permission and posting checks
                // can run it once they pass.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Static handoff: the topic editor reads the game id and pre-selected
                        // topics from these fields. The list is appended to, not replaced.
                        AddThemeFragment.mGameId = gameId;
                        if(listBeans!=null){
                            AddThemeFragment.mAddedList.addAll(listBeans);
                        }
                        // Marks the coming post as new rather than an edit of an existing one.
                        mFromEdit = false;
                        A13LogManager.getInstance().logPageClick(mPageParamBean, VideoAlbumActivity.sPageParamBean);
                        Intent intent = new Intent();
                        intent.setClass(context, VideoAlbumActivity.class);
                        context.startActivity(intent);
                        AddDynamicUtil.mStartDuration = 0;
                        // Closing depends on the listener given to setBackListener; without one
                        // the click does nothing.
                        if(mBack!=null){
                            mBack.callOnClick();
                        }
                    }
                };
                // The posting-eligibility check, given the same runnable, runs only when the
                // storage check returns true.
                if(CommonUtil.isGrantExternalRW(mActivity, runnable)){
                    CommonUtil.canAddDynamic(mActivity, gameId, runnable);
                }
            }
        });

        mPics.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        mFromEdit = false;
                        // Permission is checked again because the runnable may run later, after a
                        // permission prompt.
                        if(CommonUtil.isGrantExternalRW((Activity) getContext())) {
                            AddThemeFragment.mGameId = gameId;
                            if (listBeans != null) {
                                AddThemeFragment.mAddedList.addAll(listBeans);
                            }
                            // The gallery flow reads its page params from this global, so it is
                            // set before the gallery is opened.
                            AppConfig.sGalletyPageParamBean = mPageParamBean;
                            CommonUtil.callGallery((Activity) getContext(), mPageParamBean);
                            if(mBack!=null){
                                mBack.callOnClick();
                            }
                        }
                    }
                };
                if(CommonUtil.isGrantExternalRW(mActivity, runnable)){
                    CommonUtil.canAddDynamic(mActivity, gameId, runnable);
                }
            }
        });

        mLongPic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        mFromEdit = false;
                        AddThemeFragment.mGameId = gameId;
                        if(listBeans!=null){
                            AddThemeFragment.mAddedList.addAll(listBeans);
                        }
                        AddPicTextFragment fragment = new AddPicTextFragment();
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(context, fragment);
                        if(mBack!=null){
                            mBack.callOnClick();
                        }
                    }
                };
                // Long picture-text and voice posts skip the storage check and only go through the
                // eligibility check.
                CommonUtil.canAddDynamic(mActivity, gameId, runnable);
            }
        });

        mVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        mFromEdit = false;
                        AddThemeFragment.mGameId = gameId;
                        if(listBeans!=null){
                            AddThemeFragment.mAddedList.addAll(listBeans);
                        }
                        RecordVoiceFragment fragment = new RecordVoiceFragment();
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(context, fragment);
                        if(mBack!=null){
                            mBack.callOnClick();
                        }
                    }
                };
                CommonUtil.canAddDynamic(mActivity, gameId, runnable);
            }
        });
        // Entry animations are staggered: AI at once, video and long picture after 160 ms,
        // pictures and voice after 260 ms.
        mAi.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.add_dynamic_in));
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Guards against the views being gone when the delayed task runs.
                if(mLongPic != null && mVideo != null){
                    mVideo.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.add_dynamic_in));
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.add_dynamic_in);
                    mLongPic.startAnimation(animation);
                }
            }
        }, 160);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mPics != null && mVoice != null){
                    mPics.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.add_dynamic_in));
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.add_dynamic_in);
                    mVoice.startAnimation(animation);
                }
            }
        }, 260);
        //添加活动入口
        ConfigAppBean.DataBean.EventAdvLocationsBean publishBtnAdvConfig = AppConfig.sEventAdvLocationsBean;
        // The promotional activity entry is built from app config, and the container is hidden
        // when no config has been loaded.
        if(publishBtnAdvConfig!=null){
            CommonUtil.buildActivityView(mActContent, publishBtnAdvConfig.getPublishBtnAdvConfig(), mPageParamBean, mActivity);
        }else{
            mActContent.setVisibility(GONE);
        }
    }

    /**
     * Fetches the AI image task. With type 0 it sets the icon and badge and may schedule another
     * poll; with type 1 it opens the matching AI page. Network failures are toasted in both modes.
     */
    private void getAiImageInfo(int type) {
        Log.e("wwwwwwww", "check:" + System.currentTimeMillis());
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/ai/image/task", null, new ResultCallback<AiImageInfoBean>() {
            @Override
            public void onFailure(String errorInfo) {
                ToastUtil.getInstance().toast(errorInfo);
            }
            @Override
            public void onResponse(AiImageInfoBean response) {
                // When the data is missing, only type 1 toasts the server message, so background
                // polls stay silent.
                if(response!=null && response.getData()!=null){
                    if (type == 1) {
                        // The runnable is posted through the Handler, which was created on the
                        // constructing thread, so the page opens there.
                        mBindAiInfoRunnable = new Runnable() {
                            @Override
                            public void run() {
                                try{
                                    // Any exception while opening the page is swallowed, so the
                                    // click then simply does nothing.
                                    openAiPage(response);
                                }catch (Exception e){
                                    
                                }
                            }
                        };
                        if (mHandler != null) {
                            mHandler.post(mBindAiInfoRunnable);
                        }
                    } else {
                        // The badge text; an empty badge hides the label.
                        String tag = response.getData().getBadge();
                        int status = 0;
                        // Status 0 or 2 counts as in progress. For example, status 2 gives
                        // finalStatus 1, so the animated GIF is shown and another poll follows in
                        // 15 s; status 1 gives the static icon and no further poll.
                        if (response != null && response.getData().getStatus() == 0 || response.getData().getStatus() == 2) {
                            status = 1;
                        }
                        // The status is copied into a final local so the anonymous Runnable can
                        // read it.
                        int finalStatus = status;
                        mBindAiInfoRunnable = new Runnable() {
                            @Override
                            public void run() {
                                try{
                                    if (mAiTest != null && mAiImage != null && mActivity != null) {
                                        if (finalStatus == 1) {
                                            Glide.with(mActivity).load(R.drawable.dynamic_ai_gif).into(mAiImage);
                                        } else {
                                            mAiImage.setImageResource(R.drawable.dynamic_ai);
                                        }
                                        if (TextUtils.isEmpty(tag)) {
                                            mAiTest.setVisibility(View.GONE);
                                        } else {
                                            mAiTest.setText(tag);
                                            mAiTest.setVisibility(View.GONE);
                                        }
                                    }
                                }catch (Exception e){

                                }
                            }
                        };
                        if (mHandler != null) {
                            // The icon is bound after 300 ms rather than immediately.
                            mHandler.postDelayed(mBindAiInfoRunnable, 300);
                        }
                        if (status == 1) {
                            if (mHandler != null && mGetAiImageInfoRunnable != null) {
                                // 1000 * 15 is 15000 ms. Each in-progress response schedules the
                                // next poll, so the chain continues until the status leaves 0 or 2
                                // or the view is detached.
                                mHandler.postDelayed(mGetAiImageInfoRunnable, 1000 * 15);
                            }
                        }
                    }
                }else{
                    if(response!=null && response.getState()!=null && type==1){
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }
        });
    }

    /**
     * A non-empty use-up tip takes priority: it is toasted instead of opening a page, but the
     * popup still closes below.
     */
    private void openAiPage(AiImageInfoBean response) {
        if (mAiTest == null || mAiImage == null || mActivity == null) {
            return;
        }
        if (response == null || response.getData() == null) {
            return;
        }
        if(!TextUtils.isEmpty(response.getData().getUseUpTip())){
            ToastUtil.getInstance().toast(response.getData().getUseUpTip());
        }else{
            BaseFragment fragment = null;
            // Statuses -2, -1, 0 and 2 open the drawing page, and 1 opens the result page; each is
            // shown with startShareActivity. Any other status, for example 3, opens the add-image
            // page with plain startActivity.
            switch (response.getData().getStatus()) {
                case -2:
                case -1:
                case 0:
                    fragment = new AiDrawingFragment(response.getData());
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity((Activity) getContext(), fragment);
                    break;
                case 1:
                    fragment = new AiDrawResultFragment(response.getData(), false);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                    break;
                case 2:
                    fragment = new AiDrawingFragment(response.getData());
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity((Activity) getContext(), fragment);
                    break;
                default:
                    fragment = new AddAiImageFragment(response.getData(), false);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity((Activity) getContext(), fragment);
                    break;
            }
        }
        // The popup closes whichever branch ran, as long as the view checks above passed.
        if(mBack!=null){
            mBack.callOnClick();
        }
    }

    /**
     * Clears the polling chain and every pending delayed task, such as the animations and AI
     * binding, so none of them touch the views after the popup is removed.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHandler != null) {
            if (mGetAiImageInfoRunnable != null) {
                mHandler.removeCallbacks(mGetAiImageInfoRunnable);
            }
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * A null listener is ignored. The listener set here is also what each entry triggers to close
     * the popup.
     */
    public void setBackListener(OnClickListener onClickListener) {
        if (mBack != null && onClickListener != null) {
            mBack.setOnClickListener(onClickListener);
        }
    }

    /**
     * Besides keeping the params for click logging and the pages opened here, a copy is published
     * to A13LogManager for the topic-edit page.
     */
    public void setPageParamBean(PageParamBean pageParamBean) {
        this.mPageParamBean = pageParamBean;
        A13LogManager.sTopicEditFromPageParamBean = CommonUtil.copyPageParamBean(pageParamBean);
    }

    /**
     * Static fields shared by all instances and read by other screens; each entry resets the flag
     * to false before navigating.
     */
    public static boolean mFromEdit = false;
    public static String mVideoPath;
}
