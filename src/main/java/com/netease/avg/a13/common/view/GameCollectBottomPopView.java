/*
 * Lays out a bottom menu with group, cancel-collect and cancel actions, all sent to the single
 * listener the caller supplies. The caller must tell the actions apart by the clicked view. The
 * game id is stored in mGameId alongside the listener.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.GameCollectGroupBean;

import java.util.ArrayList;
import java.util.List;

public class GameCollectBottomPopView extends LinearLayout {

    private List<GameCollectGroupBean.DataBean.ListBean> mListBean = new ArrayList<>();

    private View mGroup;
    private View mCancelCollect;
    private View mCancel;
    private OnClickListener mOnClickListener;
    private int mGameId;

    public GameCollectBottomPopView(Context context, int id, OnClickListener onClickListener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.game_group_bottom_pop_layout, this);
        mGroup = findViewById(R.id.group);
        mCancelCollect = findViewById(R.id.cancel_collect);
        mCancel = findViewById(R.id.cancel);
        mOnClickListener = onClickListener;
        mGameId = id;
        // Must run after the inflate call, since the three views looked up above come from that
        // layout, and setOnClickListener on a missing view would throw.
        initClickListener();
    }

    private void initClickListener() {
        mGroup.setOnClickListener(mOnClickListener);
        mCancelCollect.setOnClickListener(mOnClickListener);
        mCancel.setOnClickListener(mOnClickListener);
    }
}
