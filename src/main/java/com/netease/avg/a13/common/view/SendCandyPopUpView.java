/*
 * Shows a pop-up panel for picking one candy bundle from a grid, with the chosen price, the user's
 * coin balance, and back, rules, recharge and pay buttons. The constructor copies the bundle list
 * into mDatalist, preselects the first entry and wires the buttons. The inner adapter draws each
 * bundle from mDatalist, and a tap on a cell rewrites the shared selection fields mCode, mMoney
 * and mPos. The pay button hands those three fields to the PopListener, so the bundle last
 * selected in the grid is the one paid for. The balance label is refreshed from the global user
 * bean on every window focus change.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.dialog.ShowH5RuleDialog;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SendCandyPopUpView extends LinearLayout {
    /**
     * The view's own copy of the bundles; the adapter reads this list, not the one given to
     * SimpleAdapter.
     */
    private List<GameBoxBean.DataBean.SugarConfigBean> mDatalist = new ArrayList<>();
    private ImageView mBack, mRule;
    private View mPay;
    private Activity mActivity;
    /**
     * Time of the last accepted tap on the rules button, used to drop taps that come within one
     * second of it.
     */
    private long mLastClickTime;
    private TextView mTitleText, mMyCoin, mRecharge, mPrice;
    private PopListener mPopListener;
    /**
     * Selection state shared by the grid and the pay button: mCode and mMoney come from the
     * selected bundle and mPos is its index. With a null or empty list all three stay 0.
     */
    private int mCode, mMoney, mPos = 0, mGameId;

    public SendCandyPopUpView(final Activity context, List<GameBoxBean.DataBean.SugarConfigBean> datalist, int gameId, PopListener popListener, final PageParamBean paramBean) {
        super(context);
        mActivity = context;
        View result = LayoutInflater.from(context).inflate(R.layout.send_candy_pop_up_layout, this);
        mGiftGridView = (MyGridView) findViewById(R.id.gridview);
        mGameId = gameId;
        String[] items = new String[]{"rmb", "avg"};
        int[] images = new int[]{R.id.rmb, R.id.avg};
        // This list stays empty; MyAdapter overrides getCount, getItem and getView to work from
        // mDatalist instead.
        List<Map<String, String>> data = new ArrayList<>();
        mMyAdapter = new MyAdapter(getContext(),
                data, R.layout.gift_view_layout,
                items, images);
        mGiftGridView.setAdapter(mMyAdapter);
        mBack = (ImageView) result.findViewById(com.netease.a13.R.id.ic_back);
        mRule = (ImageView) result.findViewById(R.id.rule);
        mPay = result.findViewById(R.id.pay);
        mPrice = (TextView) result.findViewById(R.id.choose_price);
        mTitleText = (TextView) result.findViewById(R.id.title_text);
        mMyCoin = (TextView) result.findViewById(R.id.my_coin);
        mRecharge = (TextView) result.findViewById(R.id.recharge);
        mPopListener = popListener;
        // Preselects the first bundle so pay works without a tap; index 0 matches the initial
        // mPos.
        if (datalist != null && !datalist.isEmpty()) {
            mDatalist.addAll(datalist);
            mCode = mDatalist.get(0).getCode();
            mMoney = mDatalist.get(0).getPrice();
            mPrice.setText("" + mMoney);
        }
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
                // Opens the recharge page with the current coin balance, or 0 when no user bean is
                // loaded.
                if (AppConfig.sUserBean != null) {
                    A13FragmentManager.getInstance().startRechargeActivity(context, new RechargeFragment(AppConfig.sUserBean.getCoin()).setFromPageParamInfo(paramBean));
                } else {
                    A13FragmentManager.getInstance().startRechargeActivity(context, new RechargeFragment(0).setFromPageParamInfo(paramBean));
                }
            }
        });
        mRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Math.abs keeps the one-second guard working if the clock moves backwards; for
                // example, taps at 10,000 ms and 10,600 ms open only one dialog.
                if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 1000) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();
                new ShowH5RuleDialog(mActivity, CommonUtil.checkUrl("http://rules.example/campaign/20190829/mobile/rule/orderLuckyBagSugarRule.html")).show();
            }
        });
        mPay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopListener != null) {
                    mPopListener.doPay(mCode, mMoney, mPos);
                }
            }
        });
    }

    /**
     * Shows the logged-in user's coin count through toWestNumFormat, or 0 when no user bean is
     * set.
     */
    public void bindNum() {
        int coin = 0;
        UserInfoBean.DataBean userData = AppConfig.sUserBean;
        if (userData != null) {
            coin = userData.getCoin();
        }
        mMyCoin.setText("我的次元币：" + CommonUtil.toWestNumFormat(coin));
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Any exception from refreshing the balance is caught here, so a focus change never throws
        // out of this view.
        try {
            bindNum();
        } catch (Exception e) {
        }
    }

    private MyGridView mGiftGridView;
    private MyAdapter mMyAdapter;

    /**
     * Caches one cell's child views in the cell's tag, so recycled cells skip the findViewById
     * lookups.
     */
    class ViewHolder {
        public View convertView1;
        public TextView price;
        public TextView num;
        public ImageView img;
        public TextView buyTips;
    }

    class MyAdapter extends SimpleAdapter {
        public MyAdapter(Context context, List<? extends Map<String, ?>> data,
                         int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
        }

        /**
         * The count comes from mDatalist, so the grid shows one cell per bundle whatever the
         * adapter's own data holds.
         */
        public int getCount() {
            if (mDatalist != null) {
                return mDatalist.size();
            }
            return 0;
        }

        public Object getItem(int position) {
            return mDatalist.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            View rowView = convertView;
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                rowView = LayoutInflater.from(getContext()).inflate(R.layout.suger_item_layout, null);
                viewHolder.convertView1 = rowView.findViewById(R.id.item_view);
                viewHolder.price = (TextView) rowView.findViewById(R.id.price);
                viewHolder.num = (TextView) rowView.findViewById(R.id.fudai_num);
                viewHolder.img = (ImageView) rowView.findViewById(R.id.candy_img);
                viewHolder.buyTips = (TextView) rowView.findViewById(R.id.tips);
                rowView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) rowView.getTag();
            }
            final GameBoxBean.DataBean.SugarConfigBean bean = mDatalist.get(position);
            ImageLoadManager.getInstance().loadOriImg(mActivity, bean.getCover(), viewHolder.img);
            // The count is coloured by a span from index 1 to length minus 3, between the
            // one-character prefix and the three-character suffix. For a count of 12 the text has
            // 6 characters, and the span covers indices 1 to 3, which are the two digits.
            String str = "赠" + bean.getLuckyBagCount() + "个福袋";
            SpannableString spannableString = new SpannableString(str);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#151515"));
            spannableString.setSpan(foregroundColorSpan, 1, spannableString.length() - 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            viewHolder.num.setText(spannableString);
            viewHolder.price.setText("送" + bean.getPrice() + "糖");
            if(!TextUtils.isEmpty(bean.getBuyTips())){
                viewHolder.buyTips.setVisibility(VISIBLE);
                viewHolder.buyTips.setText(bean.getBuyTips());
            }else{
                viewHolder.buyTips.setVisibility(GONE);
            }
            // Recycled cells may still carry an old highlight, so each cell is reset to white
            // before the selected one is repainted. Every cell whose code equals mCode is
            // highlighted, so bundles with the same code light up together.
            viewHolder.convertView1.setBackgroundColor(Color.parseColor("#FFFFFF"));
            if (mCode == bean.getCode()) {
                CommonUtil.setGradientBackground(viewHolder.convertView1, mActivity, 3.0F, "#F6F7F9");
            }
            // A tap makes this bundle the selection and shows its price. It then redraws all cells
            // so the highlight moves to the tapped one.
            rowView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPos = position;
                    mCode = bean.getCode();
                    mMoney = bean.getPrice();
                    mPrice.setText("" + mMoney);
                    MyAdapter.this.notifyDataSetChanged();
                }
            });
            return rowView;
        }
    }

    public interface PopListener {
        void doPay(int code, int money, int pos);

        void doBack();
    }
}
