/*
 * Shows a legal page in a WebView, choosing its title and URL from an integer type. The type goes
 * into the arguments bundle and is read back in onCreateView, so a fragment rebuilt through the
 * no-argument constructor still knows it. onViewCreated then sets up the WebView and loads the
 * page.
 */
package com.netease.a14.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.netease.a14.util.CommomUtil;

@SuppressLint("ValidFragment")
public class PlatformAgreeFragment extends BaseFragment {

    int mType;
    WebView mWebView;

    /**
     * Writes the type into the arguments as well as the field, because Android rebuilds fragments
     * with the empty constructor and only the bundle is restored.
     */
    public PlatformAgreeFragment(int typeParam) {
        mType = typeParam;
        Bundle args = new Bundle();
        args.putInt("type", typeParam);
        setArguments(args);
    }

    public PlatformAgreeFragment() {
    }


    @Override
    protected void initView(View root) {
        super.initView(root);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, mType keeps its field value, which is 0 after the no-argument
        // constructor.
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }
        View root = inflater.inflate(CommomUtil.getLayoutResourceId(getContext(), "platform_agree_fragment_layout"), container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle("星阅服务条款");
        mWebView = (WebView) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "web_view"));
        WebSettings webSettings = mWebView.getSettings();

        // Wide viewport with overview mode fits the page to the screen width. JavaScript and zoom
        // are enabled, and text is drawn at the largest size.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setTextSize(WebSettings.TextSize.LARGEST);

        // Types 1 to 4 each set their own title and URL. Any other value, such as 0 from the
        // no-argument constructor that the phone sign-up screen uses, loads no page and keeps the
        // title set above.
        if (mType == 1) {
            setTitle("云帆星阅平台使用许可及服务协议");
            mWebView.loadUrl("https://platform.example/eula_1.0.0.html");
        } else if (mType == 2) {
            setTitle("星阅隐私政策");
            mWebView.loadUrl("https://platform.example/appHelp/legal.html");
        } else if (mType == 3) {
            setTitle("云帆星阅儿童个人信息保护规则及监护人须知");
            mWebView.loadUrl("https://platform.example/appHelp/children.html");
        } else if (mType == 4) {
            setTitle("第三方服务共享清单");
            mWebView.loadUrl("https://platform.example/appHelp/3rdsdk.html");
        }
    }
}
