/*
 * Builds a bottom action sheet from one inflated layout and shows different rows depending on
 * which constructor is used. Clicks on every row it binds go to the single listener the caller
 * passes in, and that listener tells the rows apart by view; this class only sets text, colour and
 * visibility. The user-id constructor also stores an id. When the view is then attached to a
 * window with a positive id, it starts background requests that relabel the not-look row and, for
 * super managers, three of the manager rows. Responses are applied on the UI thread, and failures
 * leave the layout's default labels.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.a14.AVG;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.SuperInfoBean;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class BottomPopView extends LinearLayout {
    public TextView mSavePic;
    private View mCancel;
    private TextView mMoveGroup;
    public TextView mSavePic1;
    private View mLine;
    private View mLineGroup;
    private View mLine1;
    public TextView mNotLookTa;
    private View.OnClickListener mOnClickListener;
    public TextView mSupper1;
    public TextView mSupper2;
    public TextView mSupper3;
    public TextView mSupper4;
    public TextView mSupper5;
    public TextView mSupper6;
    public View mSupperView;
    private Context mContext;
    /**
     * Stays 0 unless the user-id constructor is used, and 0 keeps onAttachedToWindow from starting
     * any request.
     */
    private int mUserId;

    /**
     * Minimal sheet that binds the save, not-look, cancel and second save rows but leaves their
     * visibility as the layout defines it; no user id is stored, so nothing is fetched.
     */
    public BottomPopView(Context context, View.OnClickListener onClickListener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.bottom_pop_layout, this);
        mSavePic = (TextView) findViewById(R.id.save_pic);
        mNotLookTa = (TextView) findViewById(R.id.not_look_ta);
        mCancel = findViewById(R.id.cancel);
        mSavePic1 = (TextView) findViewById(R.id.save_pic_1);
        mLine = findViewById(R.id.line);
        mLine1 = findViewById(R.id.line_1);
        mContext = context;
        mOnClickListener = onClickListener;
        initClickListener();
    }

    /**
     * Profile-style sheet: the manager block is shown only when the global manager flag is 1, and
     * the not-look row with its divider is forced visible.
     */
    public BottomPopView(Context context, int userId, View.OnClickListener onClickListener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.bottom_pop_layout, this);
        mSavePic = (TextView) findViewById(R.id.save_pic);
        mCancel = findViewById(R.id.cancel);
        mSavePic1 = (TextView) findViewById(R.id.save_pic_1);
        mSupper1 = (TextView) findViewById(R.id.supper_1);
        mSupper2 = (TextView) findViewById(R.id.supper_2);
        mSupper3 = (TextView) findViewById(R.id.supper_3);
        mSupper4 = (TextView) findViewById(R.id.supper_4);
        mSupper5 = (TextView) findViewById(R.id.supper_5);
        mSupper6 = (TextView) findViewById(R.id.supper_6);
        mLine1 = findViewById(R.id.line_1);
        mNotLookTa = (TextView) findViewById(R.id.not_look_ta);
        mSupperView = findViewById(R.id.supper_layout);
        if (AVG.sIsSuperManager  == 1 ) {
            mSupperView.setVisibility(VISIBLE);
        }
        // The null check covers a layout that lacks either id; both must exist before either is
        // shown.
        if(mLine1 != null && mNotLookTa != null){
            mLine1.setVisibility(VISIBLE);
            mNotLookTa.setVisibility(VISIBLE);
        }
        mLine = findViewById(R.id.line);
        mContext = context;
        mOnClickListener = onClickListener;
        initClickListener();
        mUserId = userId;
    }

    /**
     * Labels both save rows from key and tabKey, and adds the move-group row only when moveGroup
     * is non-empty.
     */
    public BottomPopView(Context context, View.OnClickListener onClickListener, String key, String tabKey, String moveGroup) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.bottom_pop_layout, this);
        mMoveGroup = (TextView) findViewById(R.id.move_group);
        mSavePic = (TextView) findViewById(R.id.save_pic);
        mCancel = findViewById(R.id.cancel);
        mLine1 = findViewById(R.id.line_1);
        mNotLookTa = (TextView) findViewById(R.id.not_look_ta);
        mSavePic1 = (TextView) findViewById(R.id.save_pic_1);
        mLine = findViewById(R.id.line);
        mLineGroup = findViewById(R.id.line_group);
        // Here the second save row and its divider are shown unconditionally, unlike in the other
        // constructors.
        mLine.setVisibility(VISIBLE);
        mSavePic1.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(moveGroup)) {
            mMoveGroup.setVisibility(VISIBLE);
            mMoveGroup.setText(moveGroup);
            mLineGroup.setVisibility(VISIBLE);
        }
        mContext = context;
        mOnClickListener = onClickListener;
        initClickListener();
        mSavePic.setText(key);
        mSavePic1.setText(tabKey);
        // Only these exact tabKey labels switch the second row to dark grey #333333; any other
        // label keeps the layout's colour.
        if (("取消收藏").equals(tabKey) || ("删除缓存").equals(tabKey) || ("删除分组").equals(tabKey) || ("移出分组").equals(tabKey) || ("复制消息").equals(tabKey)) {
            mSavePic1.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * All constructors share this method, so the null checks cover rows a given constructor never
     * looked up; a non-null mSupper1 stands for all six manager rows, because they are only looked
     * up together.
     */
    private void initClickListener() {
        mSavePic.setOnClickListener(mOnClickListener);
        mSavePic1.setOnClickListener(mOnClickListener);
        mCancel.setOnClickListener(mOnClickListener);
        if (mNotLookTa != null) {
            mNotLookTa.setOnClickListener(mOnClickListener);
        }
        if (mMoveGroup != null) {
            mMoveGroup.setOnClickListener(mOnClickListener);
        }

        if(mSupper1 != null){
            mSupper1.setOnClickListener(mOnClickListener);
            mSupper2.setOnClickListener(mOnClickListener);
            mSupper3.setOnClickListener(mOnClickListener);
            mSupper4.setOnClickListener(mOnClickListener);
            mSupper5.setOnClickListener(mOnClickListener);
            mSupper6.setOnClickListener(mOnClickListener);
        }
    }

    /**
     * Fetches the manager state for mUserId and maps each flag to a label: a value of 1 shows the
     * undo wording in red #FF3E3E, and anything else shows the plain wording in #333333. For
     * example, banned=1 turns the second manager row red, while muted=0 leaves the first grey.
     */
    private void loadSuperInfo() {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("userId", String.valueOf(mUserId));
        OkHttpManager.getInstance().getAsyn("http://api.example/portal-api/super-manager/operation", requestParams, new
                ResultCallback<SuperInfoBean>() {
                    @Override
                    public void onResponse(SuperInfoBean response) {
                        // The result is dropped unless the context is an Activity, which
                        // runOnUiThread needs, and unless the manager rows were looked up.
                        if (response != null && response.getData() != null && mContext != null && mContext instanceof Activity && mSupper1 != null) {
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (response.getData().getBanned() == 1) {
                                        mSupper2.setText("取消封号");
                                        mSupper2.setTextColor(Color.parseColor("#FF3E3E"));
                                    } else {
                                        mSupper2.setText("封号");
                                        mSupper2.setTextColor(Color.parseColor("#333333"));
                                    }
                                    if (response.getData().getMuted() == 1) {
                                        mSupper1.setText("取消禁言");
                                        mSupper1.setTextColor(Color.parseColor("#FF3E3E"));
                                    } else {
                                        mSupper1.setText("禁言");
                                        mSupper1.setTextColor(Color.parseColor("#333333"));
                                    }
                                    if (response.getData().getBlocked() == 1) {
                                        mSupper3.setText("取消全部作品屏蔽");
                                        mSupper3.setTextColor(Color.parseColor("#FF3E3E"));
                                    } else {
                                        mSupper3.setText("全部作品屏蔽TA");
                                        mSupper3.setTextColor(Color.parseColor("#333333"));
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {

                    }
                });
    }

    /**
     * Asks whether mUserId is hidden for the current user; a null response or null data counts as
     * 0, which gives the plain label.
     */
    private void loadNotLookInfo() {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("userId", String.valueOf(mUserId));
        OkHttpManager.getInstance().getAsyn("http://api.example/portal-api/user/hide/verify", requestParams, new
                ResultCallback<SuperInfoBean>() {
                    @Override
                    public void onResponse(SuperInfoBean response) {
                        int isNoSee = 0;
                        if (response != null && response.getData() != null) {
                            isNoSee = response.getData().getHide();
                        }
                        final int finalIsNoSee = isNoSee;
                        if (mContext != null) {
                            // post runs the update on the view's UI thread, so unlike
                            // loadSuperInfo this method needs no Activity context.
                            BottomPopView.this.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (finalIsNoSee == 1) {
                                            mNotLookTa.setText("取消不看TA");
                                        } else {
                                            mNotLookTa.setText("不看TA");
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {

                    }
                });
    }

    /**
     * Runs on every attach, so a view that is detached and re-attached fetches again; both fetches
     * need a positive id, and the manager fetch also needs the flag at 1.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mUserId > 0 && AVG.sIsSuperManager  == 1 ) {
            loadSuperInfo();
        }
        if (mUserId > 0) {
            loadNotLookInfo();
        }
    }

    /**
     * A null or empty title is ignored and the first row keeps its current text.
     */
    public void setTitle(String t){
        if(!TextUtils.isEmpty(t)){
            mSavePic.setText(t);
        }
    }
}
