/*
 * Asks the user to confirm hiding another user's posts, with a fixed explanatory text in which one
 * phrase is drawn bold. Confirming dismisses the dialog and then calls the ClickListener's
 * makeSure, while cancel only dismisses. The context passed in must be an Activity, because
 * onCreate casts it to read the display width.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.sdk.view.FakeBoldSpan;
import com.netease.avg.a13.util.CommonUtil;

public class MakeSureNotLookDialog extends Dialog {
    private Context mContext;
    private ClickListener mListener;
    private TextView mNotLookTa;
    private TextView mCancel;
    private TextView mInfo;
    private TextView mTitle;

    public MakeSureNotLookDialog(Context context, ClickListener listener) {
        super(context);
        mContext = context;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_makesure_not_look);
        Display display = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attribute = getWindow().getAttributes();
        // Four fifths of the display width, e.g. 864 pixels on a 1080-pixel-wide display.
        attribute.width = display.getWidth()*4/5;
        getWindow().setAttributes(attribute);
        mNotLookTa = (TextView) findViewById(R.id.not_look_ta);
        mCancel = (TextView) findViewById(R.id.cancel);
        mTitle = (TextView) findViewById(R.id.make_sure_not_look);
        mInfo = (TextView) findViewById(R.id.make_sure_info);
        CommonUtil.boldText(mTitle);
        String text = "作品评论区，社区看不到该用户的发言，TA也无法回复你，可在“设置-不看TA”中修改";
        SpannableString sp = new SpannableString(text);
        // Indices 30 to 37, end exclusive, cover 设置-不看TA, the setting name inside the quotation
        // marks, and leave the marks themselves in normal weight. Editing the text means moving
        // these indices.
        sp.setSpan(new FakeBoldSpan("#333333"),30,37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mInfo.setText(sp);
        mNotLookTa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is already closing when makeSure runs. With a
                // null listener the confirm button acts like cancel.
                dismiss();
                if(mListener != null) {
                    mListener.makeSure();
                }
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
    }
    @Override
    public void show() {
        super.show();
    }

    public interface ClickListener {
        public void makeSure();
    }
}
