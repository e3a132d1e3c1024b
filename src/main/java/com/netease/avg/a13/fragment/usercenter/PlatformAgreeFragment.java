/*
 * Shows one legal or policy page in a WebView. onViewCreated picks the title and address from
 * mType, which the typed constructor passes through the arguments read in onCreateView. The
 * status-bar spacer is hidden, and the back icon pops the top fragment. onDestroyView detaches and
 * destroys the WebView and swallows any exception from that teardown.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.netease.avg.a13.R;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

/**
 * Lint's fragment check is suppressed because of the constructor that takes a type.
 */
@SuppressLint("ValidFragment")
public class PlatformAgreeFragment extends Fragment {

    /**
     * Only 1, 2, 3, 4 and 7 load a page. Any other value, including 0 from the empty constructor,
     * leaves the title and WebView blank. The typed constructor also keeps it in the arguments, so
     * a screen the system recreates through the empty constructor reads it back in onCreateView.
     */
    private int mType;

    /**
     * These views are looked up directly in onViewCreated rather than bound.
     */
    TextView mTitleText;
    View mBar;
    WebView mWebView;
    View mIcBack;

    public PlatformAgreeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }
        return inflater.inflate(R.layout.platform_agree_fragment_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Exceptions from the teardown are caught so they do not leave onDestroyView.
        try {
            if (mWebView != null) {
                ViewParent parent = mWebView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(mWebView);
                }
                mWebView.removeAllViews();
                mWebView.destroy();
                // Nulling the field makes a repeated call skip the block.
                mWebView = null;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleText = view.findViewById(R.id.title_text);
        mWebView = view.findViewById(R.id.web_view);
        mIcBack = view.findViewById(com.netease.a13.R.id.ic_back);
        mBar = view.findViewById(R.id.status_bar_fix);

        CommonUtil.boldText(mTitleText);

        // The spacer is hidden outright, so the title bar starts at the top.
        mBar.setVisibility(View.GONE);

        // All settings are applied before loadUrl, so the first load already uses them.
        WebSettings webSettings = this.mWebView.getSettings();
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        webSettings.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        //缩放操作
        webSettings.setSupportZoom(true);              //支持缩放
        webSettings.setUseWideViewPort(true);          //将图片调整到适合webView的大小
        webSettings.setTextSize(WebSettings.TextSize.LARGEST);

        // Type 1 loads a fixed https address. Types 2, 3, 4 and 7 pass their http address through
        // CommonUtil.checkUrl first.
        if (mType == 1) {
            mTitleText.setText("星河易次元平台使用许可及服务协议");
            mWebView.loadUrl("https://app.example/eula_1.0.0.html");
        } else if (mType == 2) {
            mTitleText.setText("易次元隐私政策");
            mWebView.loadUrl(CommonUtil.checkUrl("http://app.example/appHelp/legal.html"));
        } else if (mType == 3) {
            mTitleText.setText("星河易次元儿童个人信息保护规则及监护人须知");
            mWebView.loadUrl(CommonUtil.checkUrl("http://app.example/appHelp/children.html"));
        }else if (mType == 4) {
            mTitleText.setText("第三方服务共享清单");
            mWebView.loadUrl(CommonUtil.checkUrl("http://app.example/appHelp/3rdsdk.html"));
        }else if (mType == 7) {
            mTitleText.setText("易次元帐号注销协议");
            mWebView.loadUrl(CommonUtil.checkUrl("http://app.example/appHelp/deregister-account.html"));
        }
        // Back pops the top fragment, which runs onDestroyView and releases the WebView.
        mIcBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
    }

    public PlatformAgreeFragment(int type) {
        this.mType = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }
}
