/*
 * Rule dialog set to 64 percent of screen width, with a bold title and two info lines. The first
 * character of each info line is drawn as a centred bullet image, and the button dismisses the
 * dialog.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.util.CommonUtil;

public class AcRuleDialog extends Dialog {

    /**
     * Must be an Activity: onCreate casts it to get the display, and it is also passed to each
     * image span.
     */
    private Context mContext;
    private TextView mTitle;
    private TextView mOk;

    private TextView mInfo1;
    private TextView mInfo2;

    public AcRuleDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ac_rule_dialog);
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth() * 64 / 100;
        getWindow().setAttributes(p);
        getWindow().setDimAmount(0.6f);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mTitle = (TextView) findViewById(R.id.title);
        CommonUtil.boldText(mTitle);
        mOk = (TextView) findViewById(R.id.ok);

        mInfo1 = (TextView) findViewById(R.id.info);
        mInfo2 = (TextView) findViewById(R.id.info1);

        // Wraps the layout's existing text and covers its first character (range 0 to 1) with the
        // image span. The layout text must therefore begin with a placeholder character and must
        // not be empty, or setSpan throws.
        SpannableString spannableString = new SpannableString(mInfo1.getText());
        // Exclusive flags stop the span from growing over text inserted at either edge.
        spannableString.setSpan(new CenterImageSpan(mContext, R.drawable.rule_point), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mInfo1.setText(spannableString);

        SpannableString spannableString2 = new SpannableString(mInfo2.getText());
        spannableString2.setSpan(new CenterImageSpan(mContext, R.drawable.rule_point), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mInfo2.setText(spannableString2);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }
}
