/*
 * Shows an agreement dialog that the user cannot cancel. Its body text holds a highlighted,
 * tappable link to an AI protocol page, and the user's choice goes to AgreeProtocolListener.
 * onCreate inflates the layout, sizes the window to four fifths of the display width, wires both
 * buttons and builds the linked text. The buttons only report agree(false) or agree(true) and
 * neither dismisses the dialog, so the listener must close it. The listener is read at click time,
 * so it can be set before or after show.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.span.MyLinkMovementMethod;
import com.netease.avg.a13.util.CommonUtil;

public class A13AiManualDialog extends Dialog {
    private AgreeProtocolListener mAgreeProtocolListener;
    private Context mContext;

    private TextView mCancel;
    private TextView mOk;
    private TextView mTitle;
    private TextView mInfo;

    public A13AiManualDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView in buildType1, because Android rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        buildType1();
        // Back key and outside touches cannot close the dialog, so the only way out is through the
        // listener's response to a button.
        setCancelable(false);
    }

    public void setAgreeProtocolListener(AgreeProtocolListener listener) {
        mAgreeProtocolListener = listener;
    }

    public interface AgreeProtocolListener {
        void agree(boolean isAgree);
    }

    private void buildType1() {
        setContentView(R.layout.dialog_a13_ai_protocol_layout);
        // The cast requires the dialog to have been built with an Activity; any other context
        // throws ClassCastException here.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Multiplying before dividing keeps the integer math exact enough, e.g. a 1080 px display
        // gives an 864 px dialog.
        layoutParams.width = display.getWidth() * 4 / 5;
        getWindow().setAttributes(layoutParams);
        mCancel = findViewById(R.id.cancel);
        mOk = findViewById(R.id.ok);
        mTitle = findViewById(R.id.title);
        mInfo = findViewById(R.id.info);

        CommonUtil.boldText(mTitle);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAgreeProtocolListener != null) {
                    mAgreeProtocolListener.agree(false);
                }
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAgreeProtocolListener != null) {
                    mAgreeProtocolListener.agree(true);
                }
            }
        });
        buildInfo();
    }

    @Override
    public void show() {
        super.show();
    }

    private void buildInfo() {
        String a43 = mContext.getString(R.string.ai_43);
        String a44 = mContext.getString(R.string.ai_44);
        // The link text is formatted into the second message, so the clickable words sit inside
        // that sentence.
        String a45 = mContext.getString(R.string.ai_45, a44);
        String a = a43 + "\n" + a45;
        SpannableString spannableString = new SpannableString(a);
        // indexOf returns the first match, so both spans cover the first place the link text
        // occurs in the joined string.
        int a44Index = a.indexOf(a44);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#288CFF")), a44Index, a44Index + a44.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置可点击文字
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
            }

            @Override
            public void onClick(View widget) {
                // Opens the protocol help page through CommonUtil, using the hosting Activity.
                CommonUtil.openUrl((Activity) mContext, "http://help.example/appHelp/aiProtocol.html", null);
            }
        }, a44Index, a44Index + a44.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置高亮色 和 点击事件 必须
        mInfo.setText(spannableString);
        //开始响应点击事件
        mInfo.setMovementMethod(MyLinkMovementMethod.getInstance());
    }
}
