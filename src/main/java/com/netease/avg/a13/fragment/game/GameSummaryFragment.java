/*
 * Displays a game's summary: launch time, paid content, license and publication numbers, estimated
 * price and description. loadGameDetail stores the detail data and, once the view exists, posts a
 * runnable to the handler created in onViewCreated. That runnable calls init, which labels each
 * field through bindView and hides any field that is empty. onDestroy removes a runnable that is
 * still pending.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.util.CommonUtil;

public class GameSummaryFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {

    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.pay_type)
    TextView payType;
    @BindView(R.id.pi_number)
    TextView piNumber;
    @BindView(R.id.publish_number)
    TextView publishNumber;
    @BindView(R.id.zuo_ping_des)
    TextView mSummary;
    @BindView(R.id.base_view)
    View mBaseView;
    @BindView(R.id.estimated_price)
    TextView mEstimatedPrice;
    private View.OnClickListener listener;
    private String mGameId;
    private GameDetailBean.DataBean mGameDetailBean;
    private Handler mHandler;
    private Runnable mBindViewRunnable;

    @SuppressLint("ValidFragment")
    public GameSummaryFragment(String id, View.OnClickListener listener) {
        mGameId = id;
        this.listener = listener;
    }

    @SuppressLint("ValidFragment")
    public GameSummaryFragment() {

    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Prefixes the value with a label chosen by type (0 to 4), and hides the row when the value is
     * empty. The color span covers the first five characters, the length of "上线时间：". Every label
     * here is five characters long, so each label is grayed and the value is not.
     */
    private void bindView(TextView textView, String str, int type) {
        if (!isAdded()) {
            return;
        }
        textView.setVisibility(View.VISIBLE);
        StringBuilder sb = new StringBuilder();
        switch (type) {
            case 0:
                sb.append("上线时间：");
                break;
            case 1:
                sb.append("付费内容：");
                break;
            case 2:
                sb.append("批准文号：");
                break;
            case 3:
                sb.append("出版物号：");
                break;
            case 4:
                sb.append("作品价格：");
                break;
        }
        if (TextUtils.isEmpty(str)) {
            textView.setVisibility(View.GONE);
            return;
        } else {
            sb.append(str);
            SpannableString ss = new SpannableString(sb.toString());

            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_99)), 0, "上线时间：".length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体颜色
            textView.setText(ss);
        }
    }

    @Override
    public View getScrollableView() {
        return mBaseView;
    }

    /**
     * Returns early unless the fragment is attached, the views are bound and detail data is
     * present, so it can be posted before or after those conditions hold.
     */
    public void init() {
        if (!isAdded()) {
            return;
        }
        if (mSummary == null) {
            return;
        }
        if (mGameDetailBean == null) {
            return;
        }
        bindView(time, CommonUtil.longTimeToYearDay(mGameDetailBean.getOnlineTime()), 0);
        bindView(payType, mGameDetailBean.getPayModeName(), 1);
        bindView(piNumber, mGameDetailBean.getLicenseNumber(), 2);
        bindView(publishNumber, mGameDetailBean.getSarftVersion(), 3);
        StringBuilder sb = new StringBuilder();
        // The price row is filled only for a positive price; for example, 30 gives "约30次元币".
        // Otherwise the empty string makes bindView hide the row.
        if(mGameDetailBean.getEstimatedPrice() > 0) {
            sb.append("约");
            sb.append(mGameDetailBean.getEstimatedPrice());
            sb.append("次元币");
        }
        bindView(mEstimatedPrice, sb.toString(), 4);

        mSummary.setText(mGameDetailBean.getDescription());
    }

    /**
     * A null bean is ignored. If the view has not been created yet, the handler is still null, so
     * the data is only stored and nothing is shown.
     */
    public void loadGameDetail(GameDetailBean gameDetailBean) {
        if (gameDetailBean == null) {
            return;
        }
        mGameDetailBean = gameDetailBean.getData();
        if (mHandler != null && mBindViewRunnable != null) {
            mHandler.post(mBindViewRunnable);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.game_detail_summary_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handler and runnable exist only after the view is created, and loadGameDetail checks
        // both before posting.
        mHandler = new Handler();
        mBindViewRunnable = new Runnable() {
            @Override
            public void run() {
                init();
            }
        };

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending init so that it does not run after the fragment is destroyed.
        if (mHandler != null && mBindViewRunnable != null) {
            mHandler.removeCallbacks(mBindViewRunnable);
        }
    }
}
