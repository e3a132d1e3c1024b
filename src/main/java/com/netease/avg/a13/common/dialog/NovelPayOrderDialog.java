package com.netease.avg.a13.common.dialog;

import android.content.Context;

/**
 * Asks the reader to confirm paying for a novel chapter or option; the text says what it costs.
 * It is the app's confirm dialog (MakeSureDialog) with the pay wording on its right button.
 */
public class NovelPayOrderDialog extends MakeSureDialog {

    public NovelPayOrderDialog(Context context, String text, Listener listener) {
        super(context, text, listener, "确定支付", "#FF7CC0");
    }
}
