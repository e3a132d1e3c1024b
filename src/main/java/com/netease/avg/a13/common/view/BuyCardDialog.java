/*
 * Shows a dialog for one card, with its name, description and card image, and on confirm closes it
 * and opens the detail page of the box the card belongs to. The views are looked up and filled in
 * onCreate, which runs on the first show, so the card bean passed to the constructor must be
 * non-null by then.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.fragment.card.CardBoxDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

public class BuyCardDialog extends Dialog {

    private Context mContext;

    private TextView mName;
    private TextView mInfo;
    private PageCardView mCardView;

    private TextView mOk;
    private GameBoxBean.DataBean.BoxesBean.CardsBean mCardsBean;
    /**
     * The context must be an Activity, because onCreate casts it to read the display size.
     */
    public BuyCardDialog(Context context,GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean) {
        super(context);
        mCardsBean = cardsBean;
        mContext = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.buy_card_dialog);

        Display display = ((Activity)mContext).getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // The width is 69.3% of the screen width in integer arithmetic: a 1080-pixel display gives
        // 1080*693/1000 = 748.
        lp.width = display.getWidth() * 693/1000;
        this.getWindow().setAttributes(lp);
        // A dim of 0.6 darkens what lies behind, and the transparent window background lets the
        // layout's own shape show.
        getWindow().setDimAmount(0.6f);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        mInfo = findViewById(R.id.info);
        mOk = findViewById(R.id.ok);
        mName = findViewById(R.id.name);
        mCardView = findViewById(R.id.page_img);
        CommonUtil.boldText(mName);

        mName.setText(mCardsBean.getName());
        mInfo.setText(mCardsBean.getDescription());
        mCardView.bindView(mCardsBean,103,false);

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the box detail screen starts, and the box id is
                // taken from the card bean.
                dismiss();
                A13FragmentManager.getInstance().startShareActivity(getContext(), new CardBoxDetailFragment(mCardsBean.getGameCardBoxId()));
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }
}
