/*
 * Shows a popup grid of star-sand purchase options, keeps the chosen option's code, star-sand
 * price and grid position, and passes them to a PopListener when the pay view is tapped. The grid
 * adapter reads from mDatalist, not from the map list handed to SimpleAdapter, which stays empty.
 * A cell click writes the shared mCode, mMoney and mPos fields and redraws the grid, so the
 * highlighted cell always follows mCode. The balance line is reloaded from AppConfig.sUserBean on
 * each window focus change. The back, rule and recharge controls hand off to the listener, a rule
 * dialog and a cards fragment.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.dialog.ShowH5RuleDialog;
import com.netease.avg.a13.fragment.person.PersonPageCardsFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StarSandBuyPopUpView extends LinearLayout {

    /**
     * Private copy of the constructor's options; the adapter's count, items and cells all come
     * from this list.
     */
    private List<GameBoxBean.DataBean.SugarConfigBean> mDatalist = new ArrayList<>();
    private MyGridView mGiftGridView;
    private MyAdapter mMyAdapter;
    private Activity mActivity;
    private ImageView mBack;
    private ImageView mRule;
    private View mPay;
    private TextView mTitleText;
    private TextView mPrice;
    private TextView mMyCoin;
    private TextView mRecharge;
    private PopListener mPopListener;
    /**
     * mMoney, mCode and mPos together describe the current selection and start out as the first
     * option (position 0).
     */
    private int mMoney;
    private int mCode;
    private int mPos;
    /**
     * Time of the last accepted rule tap, used to ignore repeat taps within one second.
     */
    private long mLastClickTime;
    private int mGameId;

    public interface PopListener {
        void doPay(int code, int starSandCount, int pos);

        void doBack();
    }

    public StarSandBuyPopUpView(Activity context, List<GameBoxBean.DataBean.SugarConfigBean> data, int gameId,
                                PopListener popListener, final PageParamBean paramBean) {
        super(context);
        mActivity = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.star_sand_popup_layout, this);
        mGiftGridView = (MyGridView) rootView.findViewById(R.id.gridview);
        mGameId = gameId;
        String[] from = new String[]{"rmb", "avg"};
        int[] to = new int[]{R.id.rmb, R.id.avg};
        // Only satisfies the SimpleAdapter constructor; the overridden adapter methods never read
        // it.
        List<Map<String, String>> mdata = new ArrayList<>();
        mMyAdapter = new MyAdapter(mActivity, mdata, R.layout.gift_view_layout, from, to);
        mGiftGridView.setAdapter(mMyAdapter);
        mBack = (ImageView) rootView.findViewById(com.netease.a13.R.id.ic_back);
        mRule = (ImageView) rootView.findViewById(R.id.rule);
        mPay = rootView.findViewById(R.id.pay);
        mTitleText = (TextView) rootView.findViewById(R.id.title_text);
        mPrice = (TextView) rootView.findViewById(R.id.choose_price);
        mMyCoin = (TextView) rootView.findViewById(R.id.my_coin);
        mRecharge = (TextView) rootView.findViewById(R.id.recharge);
        // With null or empty data the selection fields stay 0 and the price text keeps its layout
        // value, so pay would report code 0, price 0, position 0.
        if (data != null && !data.isEmpty()) {
            mDatalist.addAll(data);
            mCode = mDatalist.get(0).getCode();
            mMoney = mDatalist.get(0).getStarSandPrice();
            mPrice.setText(mMoney + "");
        }
        mPopListener = popListener;
        CommonUtil.boldText(mTitleText);
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopListener != null) {
                    mPopListener.doBack();
                }
            }
        });

        mRecharge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the current user's cards page, passing 2 as given, and forwards the
                // caller's page parameters.
                BaseFragment fragment = new PersonPageCardsFragment(CommonUtil.getUserId(), 2);
                fragment.setFromPageParamInfo(paramBean);
                A13FragmentManager.getInstance().startActivity(getContext(),
                        fragment);
            }
        });

        mRule.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps at 5000 ms and 5600 ms differ by 600, which is under 1000, so the second is
                // dropped; abs also covers a clock that moved backwards.
                if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 1000) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();
                new ShowH5RuleDialog(mActivity,
                        CommonUtil.checkUrl("http://game.example/campaign/20190829/mobile/rule/orderLuckyBagStarSandRule.html")).show();
            }
        });

        mPay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopListener != null) {
                    // mPos is 0 until a cell is tapped, which agrees with the first option being
                    // preselected in the constructor.
                    mPopListener.doPay(mCode, mMoney, mPos);
                }
            }
        });
    }

    /**
     * Shows the user's star-sand balance, falling back to 0 when no user bean is loaded.
     */
    public void bindNum() {
        UserInfoBean.DataBean userInfoBean = AppConfig.sUserBean;
        int starSand = 0;
        if (userInfoBean != null) {
            starSand = userInfoBean.getStarSand();
        }
        mMyCoin.setText("我的星砂：" + CommonUtil.toWestNumFormat(starSand));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        try {
            bindNum();
        } catch (Exception e) {

        }

    }

    /**
     * Grid adapter over mDatalist; its views share selection state with the enclosing popup.
     */
    class MyAdapter extends SimpleAdapter {

        public MyAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
        }

        @Override
        public int getCount() {
            if (mDatalist != null) {
                return mDatalist.size();
            }
            return 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return mDatalist.get(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled cells keep their ViewHolder in the tag, so the inflate and lookup run only
            // for new cells.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.star_sand_buy_item_layout,
                        null);
                holder.num = (TextView) convertView.findViewById(R.id.num);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final GameBoxBean.DataBean.SugarConfigBean bean = mDatalist.get(position);

            holder.num.setText(bean.getLuckyBagCount() + "");
            // Resets to the normal background first, because a recycled cell may still carry the
            // highlighted one.
            convertView.setBackgroundResource(R.drawable.bg_star_num_item_normal);
            // Matches on code rather than position, so every option whose code equals mCode is
            // highlighted.
            if (mCode == bean.getCode()) {
                convertView.setBackgroundResource(R.drawable.bg_star_num_item);
            }

            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Updates price, code and position together, then redraws so the old highlight
                    // is cleared and the new one drawn.
                    mMoney = bean.getStarSandPrice();
                    mPrice.setText(mMoney + "");
                    mCode = bean.getCode();
                    mPos = position;
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class ViewHolder {
            public TextView num;
        }
    }
}
