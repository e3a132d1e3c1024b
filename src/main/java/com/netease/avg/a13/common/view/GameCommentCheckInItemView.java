/*
 * Renders one check-in entry in a game's comment list: the poster's avatar, name, fan title,
 * author or assistant badge or level icon, and a line of check-in day counts. The constructor
 * inflates the row and finds its child views. bindView fills them from a GameCommentBean.DataBean
 * and makes each user-related view open that user's profile. Page parameters from setPageParamBean
 * go to the fan title at bind time and to the profile screen at click time. The view is registered
 * with the default EventBus only while it is attached to a window.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.GameCommentBean;
import com.netease.avg.a13.event.GameCommentLikeEvent;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameCommentCheckInItemView extends RelativeLayout {
    View mView;
    Activity mActivity;
    LayoutInflater mInflate;
    Fragment mFragment;
    UserIconView mAvatar;
    TextView mUserName, mCheckInTx;
    FansTitleView mFansTitle;
    GameCommentBean.DataBean mDataBean;
    ImageView mAuthorLv, mAuthorTag;
    private PageParamBean mPageParamBean;
    private Handler mHandler;

    public GameCommentCheckInItemView(Context context, boolean isNormal) {
        super(context);
        // The cast throws ClassCastException when the context is not an Activity, so this
        // constructor must be given one.
        mActivity = (Activity) context;
        View root = View.inflate(context, R.layout.fragment_game_checkin_comment_layout, this);
        mView = root;
        mInflate = LayoutInflater.from(context);
        mHandler = new Handler();
        mAvatar = root.findViewById(R.id.avatar);
        mUserName = root.findViewById(R.id.user_name);
        mFansTitle = root.findViewById(R.id.fans_title);
        mCheckInTx = root.findViewById(R.id.check_content);
        mAuthorLv = root.findViewById(R.id.author_lv);
        mAuthorTag = root.findViewById(R.id.author_tag);

    }
    public void bindView(Fragment fragment,
                         GameCommentBean.DataBean dataBean, int headerType, int position,
                         int totalCount, OnClickListener onClickListener, String goActionTitle, String goUrl,
                         int commentType) {
        // A null bean returns at once and leaves whatever the row showed from an earlier bind.
        if (dataBean == null) {
            return;
        }
        mFragment = fragment;
        mDataBean = dataBean;
        // Setting any click listener makes the root clickable, so taps on the row background are
        // consumed here and do nothing.
        mView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        int vipType = 0;
        if (dataBean.getAuthor() != null) {
            vipType = dataBean.getAuthor().getVip();
        }
        // The owner's name is pink. For the owner, header type 5 shows this month's and last
        // month's counts, and any other header type shows the running total.
        if (dataBean.getIsOwner() == 1) {
            mUserName.setTextColor(Color.parseColor("#FF7CC0"));
            if (headerType == 5) {
                mCheckInTx.setText("本月打卡" + dataBean.getCurDays() + "天, 上个月打卡" + dataBean.getLastDays() + "天~");
            } else {
                mCheckInTx.setText("累计打卡" + dataBean.getTotalDays() + "天~");
            }
        } else {
            mUserName.setTextColor(Color.parseColor("#999999"));
            // Non-owners take the first matching case: a positive total, else both monthly counts
            // when both are positive, else only this month when last month is 0, else only last
            // month when this month is 0. For example, total null, current 3 and last 0 shows only
            // this month's 3 days. If no case matches, the text from an earlier bind stays.
            if (dataBean.getTotalDays() != null && dataBean.getTotalDays() > 0) {
                mCheckInTx.setText("累计打卡" + dataBean.getTotalDays() + "天~");
            } else if(dataBean.getCurDays() > 0 && dataBean.getLastDays() > 0){
                mCheckInTx.setText("本月打卡" + dataBean.getCurDays() + "天, 上个月打卡" + dataBean.getLastDays() + "天~");
            } else if(dataBean.getLastDays() == 0){
                mCheckInTx.setText("本月打卡" + dataBean.getCurDays() + "天~");
            } else if( dataBean.getCurDays() == 0){
                mCheckInTx.setText("上个月打卡" + dataBean.getLastDays() + "天~");
            }
        }

        mAvatar.bindView(2, mFragment, dataBean.getAvatar(), dataBean.getAvatarAttachmentUrl(), vipType);
        mUserName.setText(dataBean.getUserName());

        // The fan title shows only when there is an author, its fan level is 0 or more and its
        // title is non-empty; otherwise it is set to GONE.
        if (dataBean.getAuthor() != null && dataBean.getAuthor().getFanLevel() >= 0
                && !TextUtils.isEmpty(dataBean.getAuthor().getFanTitle())) {
            mFansTitle.setVisibility(VISIBLE);
            if (GameDetailFragment.sCurrentGameDetailBean != null) {
                mFansTitle.bindView(dataBean.getAuthor().getFanLevel(), dataBean.getAuthor().getFanTitle(),
                        mPageParamBean);
            } else {
                mFansTitle.bindView(dataBean.getAuthor().getFanLevel(), dataBean.getAuthor().getFanTitle(), mPageParamBean);
            }
        } else {
            mFansTitle.setVisibility(GONE);
        }
        // Both badges are reset to GONE first so a reused row keeps no badge from its previous
        // bean. Game author then wins over assistant, and the level icon shows only when neither
        // applies and an author is present.
        mAuthorTag.setVisibility(GONE);
        mAuthorLv.setVisibility(GONE);
        if (dataBean.getIsGameAuthor() == 1) {
            mAuthorTag.setVisibility(VISIBLE);
            mAuthorTag.setImageResource(R.drawable.game_author_tag);
        } else if (dataBean.getIsAssistant() == 1) {
            mAuthorTag.setVisibility(VISIBLE);
            mAuthorTag.setImageResource(R.drawable.game_assistant_tag);
        } else if (dataBean.getAuthor() != null) {
            mAuthorLv.setVisibility(VISIBLE);
            CommonUtil.bindAuthorLv(mAuthorLv, dataBean.getAuthor().getLv());
        }
        // These four listeners read mPageParamBean when clicked, so a later setPageParamBean still
        // applies to navigation, while the fan title keeps the value it had at bind time.
        mUserName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.openPersonInfo(getContext(), dataBean.getUserId(), mPageParamBean);
            }
        });
        mAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.openPersonInfo(getContext(), dataBean.getUserId(), mPageParamBean);
            }
        });
        mAuthorLv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.openPersonInfo(getContext(), dataBean.getUserId(), mPageParamBean);
            }
        });
        mAuthorTag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.openPersonInfo(getContext(), dataBean.getUserId(), mPageParamBean);
            }
        });
    }

    public void setHeaderText(int type){

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This is paired with the unregister in onDetachedFromWindow; greenrobot EventBus throws
        // if a subscriber that is already registered registers again.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public GameCommentCheckInItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameCommentLikeEvent event) {
    }

    /**
     * Call this before bindView so the fan title gets these parameters; click handlers read the
     * field later.
     */
    public void setPageParamBean(PageParamBean pageParamBean) {
        this.mPageParamBean = pageParamBean;
    }

}
