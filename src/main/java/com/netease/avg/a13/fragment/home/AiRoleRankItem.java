/*
 * Shows a titled AI role ranking block in the home feed and sizes its banner by how many entries
 * it holds. The Activity and Fragment constructor inflates the layout and wires the manual icon to
 * a lazily created tips dialog. bindView copies the group's ranking list into mDatas and hands it
 * to the banner. It then sets the banner height and shows or hides the icon by category.
 * getShowBean reports the first game of the group's game list for exposure tracking. While
 * attached, the view stays registered with the default EventBus.
 */
package com.netease.avg.a13.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.common.view.AiRoleRankLayout;
import com.netease.avg.a13.event.GameReserveEvent;
import com.netease.avg.a13.fragment.aichat.AiRoleRankTipsDialog;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AiRoleRankItem extends LinearLayout implements HomeItemInterface {

    Activity mActivity;
    Fragment mFragment;
    View mView;
    NewHomeDataBean.DataBean.GroupBean mRecommendGroupBean;
    AiRoleRankLayout mAiRoleLayout;
    /**
     * Reused across binds and cleared only when a new non-empty list arrives, so a group with a
     * null or empty list keeps the previous group's entries.
     */
    List<NewHomeDataBean.DataBean.GroupBean.RoleAiRankBean> mDatas = new ArrayList<>();
    private int mItemType;
    private int mPosition;
    /**
     * Replaced by whatever bindView receives, possibly null, which is why getShowBean checks it.
     */
    private PageParamBean mPageParamBean = new PageParamBean();
    private TextView mTitle;
    ImageView mManualIcon;
    private AiRoleRankTipsDialog mPowerDialog;

    public AiRoleRankItem(Activity context, Fragment fragment) {
        super(context);
        mActivity = context;
        mFragment = fragment;
        mView = View.inflate(context, R.layout.home_ai_role_rank_layout, this);
        mAiRoleLayout = (AiRoleRankLayout) mView.findViewById(R.id.ai_role_rank_banner);
        mTitle = (TextView) mView.findViewById(R.id.ai_rank_title);
        mManualIcon = (ImageView) mView.findViewById(R.id.manual_icon);
        mManualIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Created on first tap and reused after that; the 10 is passed to the dialog as
                // is.
                if (mPowerDialog == null) {
                    mPowerDialog = new AiRoleRankTipsDialog(mFragment.getActivity(), 10);
                }
                // Keeps a second tap from showing the dialog twice.
                if (!mPowerDialog.isShowing()) {
                    mPowerDialog.show();
                }
            }
        });
    }

    /**
     * Only calls super; nothing is inflated, so the view fields stay null.
     */
    public AiRoleRankItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindView(NewHomeDataBean.DataBean.GroupBean groupBean, int position, PageParamBean pageParamBean) {
        mRecommendGroupBean = groupBean;
        mPosition = position;
        mPageParamBean = pageParamBean;
        CommonUtil.boldText(mTitle);
        mTitle.setText(groupBean.getTitle());
        if (groupBean.getRoleAiRankList() != null && groupBean.getRoleAiRankList().size() > 0) {
            mDatas.clear();
            mDatas.addAll(groupBean.getRoleAiRankList());
        }
        mAiRoleLayout.setRound();
        mAiRoleLayout.setDatas(mFragment, mDatas);
        // The cast requires the banner to carry RelativeLayout params, or it throws
        // ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mAiRoleLayout.getLayoutParams();
        // Heights step by count: more than 4 gives 270dp, 3 or 4 give 200dp, 0 to 2 give 100dp;
        // for example, 5 entries give 270dp.
        if (mDatas.size() > 4) {
            params.height = UIUtils.dp2Px(270);
        } else if (mDatas.size() > 2) {
            params.height = UIUtils.dp2Px(200);
        } else {
            params.height = UIUtils.dp2Px(100);
        }
        if (groupBean.getCategory() == 1) {
            mManualIcon.setVisibility(GONE);
        } else {
            mManualIcon.setVisibility(VISIBLE);
        }
        // The height is written into the params above and takes effect only once they are set back
        // on the banner.
        mAiRoleLayout.setLayoutParams(params);
    }

    @Override
    public ShowBean getShowBean() {
        ShowBean showBean = new ShowBean();
        showBean.setType(0);
        showBean.setPos(mPosition);
        List<NameId> ids = new ArrayList<>();
        NameId nameId = new NameId();
        // Reads the game list, not the ranking list, and only its first entry, so at most one id
        // is reported.
        if (mRecommendGroupBean != null && mRecommendGroupBean.getGameList() != null && mRecommendGroupBean
            .getGameList().size() > 0) {
            if (mPageParamBean != null) {
                NewHomeDataBean.DataBean.GroupBean.GameListBean gameBean = mRecommendGroupBean.getGameList().get(0);
                if (gameBean != null) {
                    nameId.setId(gameBean.getId());
                    // The location name joins the page name and group title with an underscore,
                    // for example "home_Rank".
                    nameId.setLocationName(mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle());
                    ids.add(nameId);
                }
            }
        }

        showBean.setIds(ids);
        return showBean;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Exceptions such as a repeat registration after re-attaching are swallowed.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing, but EventBus needs at least one subscriber method on a class before it can be
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameReserveEvent gameReserveEvent) {
    }
}
