/*
 * Shows a check-in reward dialog with up to six rewards in two rows of three and an OK button that
 * dismisses it. show() sets AppConfig.sDailyCheckInDialogShowing. dismiss() clears that flag and
 * then calls OpenDialogUtils.showDialog with the activity. onCreate makes the window full width
 * with a 0.85 dim and no cancel on outside touch, then lays the rewards out through bindView and
 * addView.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.CheckInRewardBean;
import com.netease.avg.a13.bean.DailyCheckInBean;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.OpenDialogUtils;

import java.util.List;

public class GetRewardDialog extends Dialog {
    private Activity mActivity;
    private int mOpenType ;
    private List<DailyCheckInBean.DataBean> mNeedShowList;

    private LinearLayout mGiftLayout1;
    private LinearLayout mGiftLayout2;

    private ImageView mOk;
    private CheckInRewardBean.DataBean mRewardBean;

    public GetRewardDialog(Activity context, CheckInRewardBean.DataBean rewardBean,
                           List<DailyCheckInBean.DataBean> needShowList, int openType) {
        super(context);
        mActivity = context;
        mRewardBean = rewardBean;
        mOpenType = openType;
        mNeedShowList = needShowList;
    }

    /**
     * The flag is cleared after the window closes, before OpenDialogUtils is asked to show its
     * next dialog with mode 1.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        AppConfig.sDailyCheckInDialogShowing = false;
        OpenDialogUtils.showDialog(mActivity, null, 1);
    }

    /**
     * Adds one reward tile to the given row. Reward type 3 goes through UserIconView with a fixed
     * image address plus the reward image; every other type loads its image into the plain
     * ImageView.
     */
    private void addView(LinearLayout currentLayout, CheckInRewardBean.DataBean.RewardBean rewardBean) {
        if (currentLayout != null && rewardBean != null) {
            View view = mActivity.getLayoutInflater().inflate(R.layout.get_reward_item_layout,
                    null);
            ImageView image = (ImageView) view.findViewById(R.id.img);
            UserIconView headView = (UserIconView) view.findViewById(R.id.img_icon);
            if (rewardBean.getRewardType() == 3) {
                headView.setVisibility(View.VISIBLE);
                headView.bindView("https://cdn.example/file/6007e472a7f25245d77887232qwmE6rr03", rewardBean.getImage(),
                        0);
            } else {
                image.setVisibility(View.VISIBLE);
                ImageLoadManager.getInstance().loadImgImmediate(
                        mActivity, rewardBean.getImage(), image);
            }

            TextView infoView = (TextView) view.findViewById(R.id.info);
            try {
                // Text size is given in pixels as density × 11, which equals 11 dp; at density 3
                // that is 33 px. A failure keeps the layout's size.
                infoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDisplayMetrics().density * 11);
            } catch (Exception e) {
            }
            // Type 3 shows its name alone; other types append the amount, for example a name
            // followed by " +50".
            if (rewardBean.getRewardType() == 3) {
              infoView.setText(rewardBean.getName());
            } else {
                 infoView.setText(rewardBean.getName() + " +" + rewardBean.getAmount());
            }
            currentLayout.addView(view);
        }
    }

    /**
     * Rewards at indices 0–2 go in the first row and 3–5 in the second; anything past six is not
     * shown. The top margin is 35 sp when there are three or fewer rewards and 26 sp when there
     * are more, so five rewards give rows of 3 and 2 with a 26 sp margin.
     */
    private void bindView(CheckInRewardBean.DataBean dataBean) {
        if (mGiftLayout1 != null && dataBean != null && dataBean.getRewardDetails() != null
                && dataBean.getRewardDetails().size() > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mGiftLayout1.getLayoutParams();
            int margin = CommonUtil.sp2px(mActivity, 35);
            if (dataBean.getRewardDetails().size() <= 3) {
                mGiftLayout2.setVisibility(View.GONE);
            } else {
                mGiftLayout2.setVisibility(View.VISIBLE);
                margin = CommonUtil.sp2px(mActivity, 26);
            }
            if (layoutParams != null) {
                layoutParams.topMargin = margin;
                mGiftLayout1.setLayoutParams(layoutParams);
            }
            for (int i = 0; i < dataBean.getRewardDetails().size() && i < 3; i++) {
                CheckInRewardBean.DataBean.RewardBean rewardBean = dataBean.getRewardDetails().get(i);
                addView(mGiftLayout1, rewardBean);
            }

            for (int i = 3; i < dataBean.getRewardDetails().size() && i < 6; i++) {
                CheckInRewardBean.DataBean.RewardBean rewardBean = dataBean.getRewardDetails().get(i);
                addView(mGiftLayout2, rewardBean);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.get_reward_layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // The window is used here without the null check made just above.
        Window window = getWindow();
        android.view.WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.dialogAni_new_1);
        window.setAttributes(attributes);
        window.setDimAmount(0.85f);

        setCanceledOnTouchOutside(false);
        mGiftLayout1 = (LinearLayout) findViewById(R.id.gift_layout_1);
        mGiftLayout2 = (LinearLayout) findViewById(R.id.gift_layout_2);
        mOk = (ImageView) findViewById(R.id.ok);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // bindView failures are swallowed, so the dialog still appears, possibly with some or all
        // tiles missing.
        try {
            bindView(mRewardBean);
        } catch (Exception e) {
        }
    }

    @Override
    public void show() {
        super.show();

        // The flag is set after the window is shown and stays true until dismiss() clears it.
        AppConfig.sDailyCheckInDialogShowing = true;
    }

}
