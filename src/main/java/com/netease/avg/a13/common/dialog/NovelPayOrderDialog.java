package com.netease.avg.a13.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Asks the reader to confirm paying for a novel chapter or option; the text (which may carry
 * styled parts, such as the price) says what it costs. It is the app's confirm dialog
 * (MakeSureDialog) with the pay wording on its right button.
 */
public class NovelPayOrderDialog extends MakeSureDialog {
    private final CharSequence mText;

    public NovelPayOrderDialog(Context context, CharSequence text, Listener listener) {
        super(context, text == null ? "" : text.toString(), listener, "确定支付", "#FF7CC0");
        mText = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the styled text in place of its plain copy
        TextView title = (TextView) findViewById(butterknife.R.id.title);
        if (title != null && mText != null) {
            title.setText(mText);
        }
    }
}
