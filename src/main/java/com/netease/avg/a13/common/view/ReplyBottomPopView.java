/*
 * Builds a bottom pop-up panel with like, reply, report, cancel and a "不看TA" toggle for one user.
 * Both constructors inflate the same layout, attach the caller's click listener to the buttons,
 * and use cancelLike to set the like row's visibility or label. They then ask the server whether
 * that user is hidden. The asynchronous reply stores the flag in mNotLook and relabels the toggle.
 * A toggle click reads that flag to choose between removing and adding the hide, logging in first
 * if needed, and always forwards the click to the caller's listener.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.SuperInfoBean;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;

import java.util.HashMap;

public class ReplyBottomPopView extends LinearLayout {

    private Context mContext;
    private TextView mLike;
    private View mLikeLine;
    private int mUserId;
    private TextView mBlockSomeOne;
    /**
     * 1 means the last verify reply said the user is hidden; any other value is treated as not
     * hidden. It stays 0 until a reply arrives and is left unchanged on failure.
     */
    private int mNotLook;
    private View mReport;
    private View mCancel;
    private View mReply;
    private View.OnClickListener mOnClickListener;

    /**
     * In this variant cancelLike true removes the like button and its divider altogether, and
     * false shows them.
     */
    public ReplyBottomPopView(Context context, View.OnClickListener onClickListener, boolean cancelLike, int userId) {
        super(context);
        LayoutInflater.from(context)
                .inflate(R.layout.reply_bottom_pop_layout,
                        this);
        mLike = findViewById(R.id.like);
        mReply = findViewById(R.id.reply);
        mReport = findViewById(R.id.report);
        mCancel = findViewById(R.id.cancel);
        mLikeLine = findViewById(R.id.like_line);
        mBlockSomeOne = findViewById(R.id.block_someone);
        mContext = context;
        mOnClickListener = onClickListener;
        // Must come after the findViewById calls and the listener assignment, because it
        // dereferences those views and passes mOnClickListener on.
        initClickListener();
        if (cancelLike) {
            mLike.setVisibility(View.GONE);
            mLikeLine.setVisibility(View.GONE);
        } else {
            mLike.setVisibility(View.VISIBLE);
            mLikeLine.setVisibility(View.VISIBLE);
        }
        mUserId = userId;
        showNotLookInfo(userId);
    }

    /**
     * In this variant the like button is always shown, and cancelLike only picks its label: "取消点赞"
     * when true, "赞" otherwise.
     */
    public ReplyBottomPopView(Context context,
                              View.OnClickListener onClickListener, boolean cancelLike, int type, int userId) {
        super(context);
        LayoutInflater.from(context)
                .inflate(R.layout.reply_bottom_pop_layout,
                        this);
        mLike = findViewById(R.id.like);
        mReply = findViewById(R.id.reply);
        mReport = findViewById(R.id.report);
        mCancel = findViewById(R.id.cancel);
        mLikeLine = findViewById(R.id.like_line);
        mBlockSomeOne = findViewById(R.id.block_someone);
        mContext = context;
        mOnClickListener = onClickListener;
        initClickListener();
        if (cancelLike) {
            mLike.setVisibility(View.VISIBLE);
            mLikeLine.setVisibility(View.VISIBLE);
            mLike.setText("取消点赞");
        } else {
            mLike.setText("赞");
            mLike.setVisibility(View.VISIBLE);
            mLikeLine.setVisibility(View.VISIBLE);
        }
        mUserId = userId;
        showNotLookInfo(userId);
    }

    private void initClickListener() {

        mLike.setOnClickListener(mOnClickListener);
        mReply.setOnClickListener(mOnClickListener);
        mReport.setOnClickListener(mOnClickListener);
        mCancel.setOnClickListener(mOnClickListener);
        // The toggle gets its own listener so it can update the hide state before the caller's
        // listener runs.
        mBlockSomeOne.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // A click that comes before the verify reply still sees 0, so it adds the
                        // hide.
                        if (mNotLook == 1) {
                            UserLikeManager.getInstance().delNotLook(mUserId, null);
                        } else {
                            // Casts getContext() to Activity, so the view must be built with an
                            // Activity context or this throws ClassCastException.
                            UserLikeManager.getInstance().putNotLook((Activity) getContext(), mUserId, null);
                        }
                    }
                };
                // Logged-in users get the toggle at once; otherwise the runnable is passed to
                // LoginManager.loginIn together with the Activity.
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn((Activity) getContext(), runnable);
                }
                // Runs on every toggle click, whatever the login state, after the toggle has run
                // or been handed to login.
                mOnClickListener.onClick(v);
            }
        });
    }


    private void showNotLookInfo(int userId) {

        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        // Sends the user id as the "userId" parameter and expects a SuperInfoBean whose data
        // carries the hide flag.
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/user/hide/verify", params, new ResultCallback<SuperInfoBean>() {
            @Override
            public void onResponse(SuperInfoBean dataBean) {
                // A null bean or null data counts as not hidden, so the label falls back to
                // "不看TA".
                if (null != dataBean && null != dataBean.getData()) {
                    mNotLook = dataBean.getData().getHide();
                } else {
                    mNotLook = 0;
                }
                // The label change is posted through the view so it runs on the UI thread,
                // whatever thread the callback uses.
                mBlockSomeOne.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (mNotLook == 1) {
                                mBlockSomeOne.setText("取消不看TA");
                            } else {
                                mBlockSomeOne.setText("不看TA");
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

}
