/*
 * Shows a no-title dialog with a message and an icon chosen by type, sized to 64% of the display
 * width. Pressing OK posts a dismiss event on the default EventBus and then closes the dialog.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.event.DismissHuaweiActivityEvent;

import org.greenrobot.eventbus.EventBus;

public class HuaweiAcCommonDialog extends Dialog {

    private ImageView mImage;
    private TextView mTitle;
    private TextView mOk;
    private int mType;
    private String mInfo;
    private Context mContext;

    /**
     * The context must be an Activity, since onCreate casts it to read the display.
     */
    public HuaweiAcCommonDialog(Context context, int type, String info) {
        super(context);
        mContext = context;
        mType = type;
        mInfo = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hw_ac_common_dialog);
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params =
                getWindow().getAttributes();
        // A 1080-pixel-wide display gives 1080 * 64 / 100 = 691 pixels.
        params.width = display.getWidth() * 64 / 100;
        getWindow().setAttributes(params);
        getWindow().setDimAmount(0.6f);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mTitle = findViewById(R.id.info);
        mOk = findViewById(R.id.ok);
        mImage = findViewById(R.id.image);
        // Types 1 and 2 share the first icon and type 3 uses the second; any other type sets
        // neither text nor icon, leaving the layout's defaults.
        switch (mType) {
            case 1:
            case 2:
                mTitle.setText(mInfo);
                mImage.setImageResource(R.drawable.hw_ac_icon_0);
                break;
            case 3:
                mTitle.setText(mInfo);
                mImage.setImageResource(R.drawable.hw_ac_icon_1);
                break;
        }
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before dismiss, so subscribers are notified while the dialog
                // is still open.
                EventBus.getDefault().post(new DismissHuaweiActivityEvent());
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

}
