/*
 * Shows a daily check-in popup for the first activity in a list, sizes and skins its background,
 * title, status button, reward grid and rule text from that activity's UI data, and posts a
 * punch-in request when the status image is tapped. showDialog is the entry point: it calls show()
 * itself, and the layout work after that call depends on onCreate having bound the views. On a
 * successful check-in the dialog closes and passes the remaining activities to GetRewardDialog.
 * Any other close goes on to OpenDialogUtils.showDialog, and every close clears the global showing
 * flags. GiftAdapter reads mItemList and mDataBean to draw one cell per reward.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.CheckInParamsBean;
import com.netease.avg.a13.bean.CheckInRewardBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.DailyCheckInBean;
import com.netease.avg.a13.common.view.GetRewardDialog;
import com.netease.avg.a13.common.view.MyGridView;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.OpenDialogUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.NTAvg;

import java.util.ArrayList;
import java.util.List;

public class DailyCheckInDialog extends Dialog {
    private Activity mActivity;

    private MyGridView mGridView;
    private ImageView mBgImage;
    private ImageView mTitleImage;
    private ImageView mClose;
    private ImageView mStatusImage;
    private LinearLayout mRuleLayout;

    /**
     * Rewards of the activity being shown, one grid cell each; index i is labelled as day i + 1.
     */
    private List<DailyCheckInBean.DataBean.RewardsBean> mItemList = new ArrayList<>();
    /**
     * Activities still waiting after the one on screen; handed to GetRewardDialog after a
     * successful check-in.
     */
    private List<DailyCheckInBean.DataBean> mNeedShowList = new ArrayList<>();
    private DailyCheckInBean.DataBean mDataBean;
    /**
     * Passed on to GetRewardDialog; the value 0 also sets MainHomePageFragment.mDialogShowing to
     * 1.
     */
    private int mOpenType;

    public DailyCheckInDialog(Activity context) {
        super(context);
        mActivity = context;
    }

    /**
     * Set only by a successful check-in or by doDismiss; while false, dismiss goes on to open the
     * next dialog through OpenDialogUtils.
     */
    private boolean mCheckInEd;

    /**
     * Closes the window first, then opens the follow-up dialog unless a check-in or doDismiss
     * happened, and always resets AppConfig.sDailyCheckInDialogShowing and
     * CommonUtil.sDailyCheckInDialog.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (!mCheckInEd) {
            OpenDialogUtils.showDialog(mActivity, null, 1);
        }
        AppConfig.sDailyCheckInDialogShowing = false;
        CommonUtil.sDailyCheckInDialog = null;
    }

    /**
     * Closes without opening the follow-up dialog, because mCheckInEd is set before dismiss reads
     * it.
     */
    public void doDismiss() {
        mCheckInEd = true;
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.daily_check_in_dialog_layout);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Full-width window, so the grid width set in showDialog is the only horizontal limit on
        // the content.
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setWindowAnimations(R.style.dialogAni_new_1);
        dialogWindow.setAttributes(p);
        dialogWindow.setDimAmount(0.85f);
        setCanceledOnTouchOutside(false);

        mBgImage = (ImageView) findViewById(R.id.bg_img);
        mTitleImage = (ImageView) findViewById(R.id.title_img);
        mStatusImage = (ImageView) findViewById(R.id.check_in_status);
        mGridView = (MyGridView) findViewById(R.id.grid_view);
        mRuleLayout = (LinearLayout) findViewById(R.id.rule_layout);
        mClose = (ImageView) findViewById(R.id.close);

        // The close button goes through the overridden dismiss, so the follow-up dialog opens
        // unless a check-in already set mCheckInEd.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Shows itemList.get(0) and queues the rest; for [A, B, C], A is displayed and mNeedShowList
     * becomes [B, C]. A null or empty list returns before anything is shown.
     */
    public void showDialog(List<DailyCheckInBean.DataBean> itemList, int openType) {
        try {
            if (itemList == null
                    || itemList.size() == 0) {
                return;
            }
            mNeedShowList.addAll(itemList);
            mNeedShowList.remove(0);
            mDataBean = itemList.get(0);
            // On the first call, show() runs onCreate synchronously, so the views used below are
            // already found; calling this before show would leave them null.
            show();
            AppConfig.sDailyCheckInDialogShowing = true;
            DailyCheckInBean.DataBean.UiBean uiBean = mDataBean.getUi();
            mItemList.clear();
            mItemList.addAll(mDataBean.getRewards());
            mOpenType = openType;
            if (mOpenType == 0) {
                MainHomePageFragment.mDialogShowing = 1;
            }
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mBgImage.getLayoutParams();
            // More than six rewards need the taller background, 499.66 instead of 428 units before
            // sp2px.
            if (mItemList.size() > 6) {
                layoutParams1.height = CommonUtil.sp2px(mActivity, 499.66f);
            } else {
                layoutParams1.height = CommonUtil.sp2px(mActivity, 428f);
            }

            // Row spacing shrinks as rows are added: 10 or more rewards use 3.66, 7 to 9 use 7.99,
            // 4 to 6 use 11.99, and fewer than 4 use 0.
            if (mItemList.size() >= 10) {
                mGridView.setVerticalSpacing(CommonUtil.sp2px(mActivity, 3.66f));
            } else if (mItemList.size() >= 7) {
                mGridView.setVerticalSpacing(CommonUtil.sp2px(mActivity, 7.99f));
            } else if (mItemList.size() >= 4) {
                mGridView.setVerticalSpacing(CommonUtil.sp2px(mActivity, 11.99f));
            } else {
                mGridView.setVerticalSpacing(CommonUtil.sp2px(mActivity, 0));
            }
            mBgImage.setLayoutParams(layoutParams1);
            ImageLoadManager.getInstance().loadImgImmediate(mActivity, uiBean.getBg(), mBgImage);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitleImage.getLayoutParams();
            // Server pixel offsets are divided by 3 before sp2px; a titlePix of 300 becomes 100
            // units. The same rule applies to the button, reward-area and rule margins below.
            layoutParams.topMargin = CommonUtil.sp2px(mActivity, uiBean.getTitlePix() / 3f);
            mTitleImage.setLayoutParams(layoutParams);
            // The title image is picked from the titles list by the day count, so the list needs
            // an entry at getDays(). An out-of-range index throws, and the outer catch ends the
            // remaining setup.
            ImageLoadManager.getInstance().loadImgImmediate(mActivity, uiBean.getTitles().get(mDataBean.getDays()), mTitleImage);

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mStatusImage.getLayoutParams();
            layoutParams2.bottomMargin = CommonUtil.sp2px(mActivity, uiBean.getBtnPix() / 3f);
            mStatusImage.setLayoutParams(layoutParams2);
            // todayPunchIn equal to 1 shows the btnOff artwork; any other value shows btnOn.
            if (mDataBean.getTodayPunchIn() == 1) {
                ImageLoadManager.getInstance().loadImgImmediate(mActivity, uiBean.getBtnOff(), mStatusImage);
            } else {
                ImageLoadManager.getInstance().loadImgImmediate(mActivity, uiBean.getBtnOn(), mStatusImage);
            }

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) mGridView.getLayoutParams();
            layoutParams3.topMargin = CommonUtil.sp2px(mActivity, uiBean.getRewardAreaPix() / 3f);
            mGridView.setLayoutParams(layoutParams3);

            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) mRuleLayout.getLayoutParams();
            layoutParams4.leftMargin = CommonUtil.sp2px(mActivity, uiBean.getRuleLeftPix() / 3f);
            layoutParams4.rightMargin = CommonUtil.sp2px(mActivity, uiBean.getRuleRightPix() / 3f);
            layoutParams4.bottomMargin = CommonUtil.sp2px(mActivity, uiBean.getTextPix() / 3f);
            mRuleLayout.setLayoutParams(layoutParams4);

            Gson gson = new Gson();
            // The UI text field is itself a JSON string; its appText is parsed out and rendered as
            // the rule lines.
            DailyCheckInBean.TextBean textBean = gson.fromJson(uiBean.getText(), DailyCheckInBean.TextBean.class);
            CommonUtil.buildActivityViewLine(mRuleLayout, textBean.getAppText(), "", mActivity, "", 0, "", null);

            // The default grid is three 54-wide cells with two 21-wide gaps, 204 units in all.
            // With one reward it is one column 54 wide; with two it is 2 × 54 + 21 = 129.
            int gridWidth = CommonUtil.sp2px(mActivity, 54) * 3 + CommonUtil.sp2px(mActivity, 21) * 2;
            if (mItemList.size() <= 2) {
                mGridView.setNumColumns(mItemList.size());
                gridWidth = CommonUtil.sp2px(mActivity, 54) * mItemList.size() + CommonUtil.sp2px(mActivity, 21) * (mItemList.size() - 1);
            }
            RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) mGridView.getLayoutParams();
            layoutParams5.width = gridWidth;
            mGridView.setLayoutParams(layoutParams5);
            mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            GiftAdapter adapter = new GiftAdapter();
            mGridView.setAdapter(adapter);
            // Records the show for this activity id through AppTokenUtil.
            AppTokenUtil.setCheckInShowDate(mDataBean.getActivityId());
            if (mStatusImage != null && mActivity != null) {
                mStatusImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Punches in for the activity that was on screen when the listener was
                        // set.
                        checkIn(mDataBean.getActivityId());
                    }
                });
            }

        } catch (Exception e) {

        }

    }

    /**
     * Rapid repeat taps return early. The id is sent both in the URL path and as the string field
     * of the JSON body.
     */
    private void checkIn(int id) {
        if (CommonUtil.isClickQuickly()) {
            return;
        }
        if (NetWorkUtils.getNetWorkType(mActivity) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接");
        }
        CheckInParamsBean bean = new CheckInParamsBean(String.valueOf(id));
        OkHttpManager.getInstance().postAsyn("http://api.example/avg-portal-api/activity/common/" + id + "/punch-in",
                new Gson().toJson(bean),
                new ResultCallback<CheckInRewardBean>() {

                    @Override
                    public void onResponse(final CheckInRewardBean response) {
                        // Success needs non-null data, a non-null state and the code
                        // Constant.NORMAL_CODE; the UI work is posted with runOnUiThread.
                        if (response != null && response.getData() != null && mActivity != null
                                && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Set before dismiss so the OpenDialogUtils follow-up is
                                        // skipped; the reward dialog, given mNeedShowList and
                                        // mOpenType, takes over from here.
                                        mCheckInEd = true;
                                        dismiss();
                                        // If the response has no reward details, the dialog only
                                        // closes and no reward dialog appears.
                                        if (response.getData() != null && response.getData().getRewardDetails() != null && response.getData().getRewardDetails().size() > 0) {
                                            GetRewardDialog rewardDialog = new GetRewardDialog(mActivity, response.getData(),
                                                    mNeedShowList, mOpenType);
                                            rewardDialog.show();
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        } else if (response != null && response.getState() != null) {
                            // A response whose code is not the normal one shows the server's
                            // message as a toast.
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    /**
     * One cell per entry in mItemList; getItem and getItemId both return the position itself
     * rather than the reward.
     */
    class GiftAdapter extends BaseAdapter {

        public GiftAdapter() {

        }

        @Override
        public int getCount() {
            if (mItemList != null) {
                return mItemList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Inflates and caches the child views once per cell view; recycled views reuse the
            // holder stored in the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.daily_check_in_item_layout, null);
                holder.gift = (ImageView) convertView.findViewById(R.id.gift);
                holder.checkedCover = (ImageView) convertView.findViewById(R.id.checked_cover);
                holder.checkTips = (ImageView) convertView.findViewById(R.id.check_tips);
                holder.giftInfo = (TextView) convertView.findViewById(R.id.gift_info);
                holder.checkedDays = (TextView) convertView.findViewById(R.id.checked_days);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // With a missing reward or missing UI data, the cell is returned without being filled
            // in.
            if (mItemList == null || mItemList.size() <= position
                    || mItemList.get(position) == null || mDataBean == null
                    || mDataBean.getUi() == null) {
                return convertView;
            }

            try {
                // Sizes are given in pixels as value × density, so roughly 10 dp and 7.67 dp. A
                // malformed server colour string throws inside this try, and the cell keeps its
                // default colours.
                holder.checkedDays.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10 * mActivity.getResources().getDisplayMetrics().density);
                holder.giftInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, 7.6666665f * mActivity.getResources().getDisplayMetrics().density);
                holder.checkedDays.setTextColor(Color.parseColor(mDataBean.getUi().getnDayColor()));
                holder.giftInfo.setTextColor(Color.parseColor(mDataBean.getUi().getRewardNameColor()));
            } catch (Exception e) {

            }
            // Labels are 1-based: position 0 shows day 1.
            holder.checkedDays.setText("累签" + (position + 1) + "天");
            CommonUtil.boldText(holder.checkedDays);
            holder.checkedDays.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            if (NTAvg.sUseA13Bold) {
                // FILL_AND_STROKE with a 0.4 px stroke thickens the glyphs when NTAvg.sUseA13Bold
                // is set.
                holder.checkedDays.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            }
            holder.checkedDays.getPaint().setStrokeWidth(0.4f);
            holder.giftInfo.setText(mItemList.get(position).getName());

            // The cell whose index equals getDays() and that is not yet owned is today's claimable
            // reward; for a day count of 2, the third cell shows the ready icon and the available
            // tag.
            if (mDataBean.getDays() == position
                    && mItemList.get(position).getOwned() == 0) {
                holder.checkTips.setVisibility(View.VISIBLE);
                ImageLoadManager.getInstance().loadImgImmediate(mActivity, mItemList.get(position).getReadyIcon(), holder.gift);
                ImageLoadManager.getInstance().loadImgImmediate(mActivity, mDataBean.getUi().getAvailableTag(), holder.checkTips);
            } else {
                holder.checkTips.setVisibility(View.GONE);
                ImageLoadManager.getInstance().loadImgImmediate(mActivity, mItemList.get(position).getIcon(), holder.gift);
            }
            // Owned rewards get the acquired overlay. Otherwise the overlay image is cleared so a
            // recycled view cannot show an earlier cell's overlay.
            if (mItemList.get(position).getOwned() == 1) {
                holder.checkedCover.setVisibility(View.VISIBLE);
                ImageLoadManager.getInstance().loadImgImmediate(mActivity, mDataBean.getUi().getAcquired(), holder.checkedCover);
            } else {
                holder.checkedCover.setImageDrawable(null);
                holder.checkedCover.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder {
            public ImageView gift;
            public ImageView checkedCover;
            public ImageView checkTips;
            public TextView giftInfo;
            public TextView checkedDays;

        }
    }

}
