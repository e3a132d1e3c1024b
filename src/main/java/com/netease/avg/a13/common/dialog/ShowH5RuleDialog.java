/*
 * Shows a web page from a URL inside a card in a dialog that outside taps cannot close, only the
 * close button or back. The card is sized from the display width: normally 72% wide with a height
 * of width / 0.72. Two AI help pages, matched by URL, get a wider but shorter card.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.netease.avg.a13.R;

public class ShowH5RuleDialog extends Dialog {
    private Activity mContext;
    private String mUrl;
    private WebView mWebView;
    private CardView mCardView;

    public ShowH5RuleDialog(Activity context, String url) {
        super(context);
        this.mContext = context;
        this.mUrl = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.h5_rule_dialog_layout);
        setCanceledOnTouchOutside(false);
        getWindow().setDimAmount(0.6f);
        mWebView = (WebView) findViewById(R.id.web_view);
        mCardView = (CardView) findViewById(R.id.card_vew);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //如果不需要其他对点击链接事件的处理返回true，否则返回false
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.loadUrl(mUrl);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Display display = mContext.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window spans the full display width, so the card size set below decides the visible
        // area.
        lp.width = display.getWidth() * 1;
        getWindow().setAttributes(lp);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCardView.getLayoutParams();
        // On a 1080-pixel display the width is 777 (777.6 truncated), and the height is then 777 /
        // 0.72 = 1079, giving a card taller than it is wide.
        layoutParams.width = (int) (display.getWidth() * 0.72);
        layoutParams.height = (int) (layoutParams.width / 0.72);
        if (!TextUtils.isEmpty(mUrl)) {
            // The two AI pages get a card 84% of the display wide and 0.9 of that high, which is
            // 907 by 816 on a 1080-pixel display. An empty or null URL keeps the default size.
            if (mUrl.contains("appHelp/aiProtocol.html") || mUrl.contains("appHelp/aiModel.html")) {
                layoutParams.width = (int) (display.getWidth() * 0.84);
                layoutParams.height = (int) (layoutParams.width * 0.9);
            }
        }
        mCardView.setLayoutParams(layoutParams);
    }

    public void show() {
        super.show();
    }

}
