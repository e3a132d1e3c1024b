/*
 * Shows a small confirmation after sugar is sent, with the sugar image and its price, over a 0.6
 * dim using the dialogAni window animation. The OK button calls the caller's Listener and then
 * closes. A null config makes onCreate dismiss without filling the views.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.manager.ImageLoadManager;

public class SongTangSuccDialog extends Dialog {

    private Activity mContext;
    private TextView mInfo;
    private TextView mOk;
    private ImageView mTang;
    private GameBoxBean.DataBean.SugarConfigBean mSugarConfigBean;
    /**
     * Called before dismiss when OK is tapped; it may be null.
     */
    private Listener mListener;

    /**
     * Only stores the arguments; views are found in onCreate on the first show.
     */
    public SongTangSuccDialog(Activity context, GameBoxBean.DataBean.SugarConfigBean sugarConfigBean, Listener listener) {
        super(context);
        this.mContext = context;
        this.mSugarConfigBean = sugarConfigBean;
        this.mListener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.song_tang_succ_dialog);

        mContext.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // The current window attributes are reapplied unchanged.
        getWindow().setAttributes(p);     //设置生效
        getWindow().setDimAmount(0.6f);
        getWindow().setWindowAnimations(R.style.dialogAni);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        mInfo = (TextView)findViewById(R.id.info);
        mOk = (TextView) findViewById(R.id.ok);
        mTang = (ImageView) findViewById(R.id.tang_img);

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener != null){
                    mListener.ok();
                }
                dismiss();
            }
        });

        // Without a config, the dialog closes and the image and text are left empty.
        if(mSugarConfigBean == null){
            dismiss();
        }else{
            ImageLoadManager.getInstance().loadOriImg(mContext, mSugarConfigBean.getCover(), mTang);
            // The text is the price followed by a fixed suffix, for example a price of 10 shows as
            // 10 and then the suffix.
            mInfo.setText(mSugarConfigBean.getPrice() + "糖已送出");
        }

    }

    @Override
    public void show() {
        super.show();

    }

    /**
     * Callback to the host, run when OK is tapped.
     */
    public interface Listener{
        void ok();
    }

}
