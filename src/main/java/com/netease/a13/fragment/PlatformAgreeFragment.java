/*
 * Opens one legal document in a full-screen WebView with its own header. Every resource is looked
 * up by name at runtime through getIdentifier against the app's package. onCreateView restores the
 * type from the arguments. onViewCreated finds the header views, restyles them when the white
 * theme is on, sizes the status-bar spacer, makes back finish the activity, configures the WebView
 * and loads the matching page. onDestroyView detaches and destroys the WebView.
 */
package com.netease.a13.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.netease.a13.util.TextInfoUtil;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.util.CommonUtil;

/**
 * Shows one document in a WebView, chosen by mType 1–4. Any other value, including 0 from the
 * no-argument constructor, sets no title and loads no page. The typed constructor also keeps it in
 * the arguments, so a screen the system recreates reads it back in onCreateView.
 */
public class PlatformAgreeFragment extends Fragment {
    WebView mWebView;
    int mType;
    protected TextView mTitle;
    protected View mStatusBar;
    private View mHeaderView;
    private ImageView mBackPage;

    @SuppressLint("ValidFragment")
    public PlatformAgreeFragment() {
    }

    @SuppressLint("ValidFragment")
    public PlatformAgreeFragment(int mType) {
        this.mType = mType;
        Bundle args = new Bundle();
        args.putInt("type", mType);
        setArguments(args);
    }

    private int getLayoutResourceId(Context context,String name){
        return getResourceId(context, name, "layout");
    }

    /**
     * getIdentifier returns 0 when no resource of that name and type exists, so every helper built
     * on this yields 0 for a missing name.
     */
    private int getResourceId(Context context,String name, String type){
        return context.getResources().getIdentifier(name,type,context.getPackageName());
    }

    private int getColorResourceId(Context context,String name) {
        return getResourceId(context, name, "color");
    }
    /**
     * Reads the platform's status_bar_height dimension first, returning 0 when there is no
     * activity or the platform resource is missing.
     */
    private int getStatusBarHeight(Activity activity) {
        int result = 0;
        if(activity != null){
            int resourceId = activity.getResources().getIdentifier("status_bar_height",
                    "dimen", "android");
            if (resourceId > 0) {
                result = activity.getResources().getDimensionPixelSize(resourceId);
            }
        }
        // Fall back to the app's own dimension when the system one is unavailable
        if (result == 0) {
            result = getDimens(activity, getDimenResourceId(activity,"status_bar_height"));
        }
        return result;
    }

    private int getIdResourceId(Context context,String name) {
        return getResourceId(context, name, "id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments take priority over the field, so a screen the system re-creates through
        // the no-argument constructor still gets its type. Without arguments the type stays at its
        // default of 0.
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }
        View rootView = inflater.inflate(getLayoutResourceId(getContext(), "platform_agree_fragment_layout"), container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is removed from its parent before it is destroyed. Nulling the field stops a
        // second call from touching a destroyed view, and any exception during teardown is
        // swallowed.
        try{
            if (mWebView != null) {
                ViewParent parent = mWebView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(mWebView);
                }
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }
        }catch (Exception e){
        }

    }

    /**
     * getDimensionPixelOffset truncates the scaled value toward zero.
     */
    int getDimens(Context context,int dimensId){
        return context.getResources().getDimensionPixelOffset(dimensId);
    }

    int getDimenResourceId(Context context,String name) {
        return getResourceId(context, name, "dimen");
    }

    int getDrawableResourceId(Context context,String name) {
        return getResourceId(context, name, "drawable");
    }

    @Override
    public void onViewCreated(View parent, Bundle savedInstanceState) {
        super.onViewCreated(parent, savedInstanceState);
        // A failed lookup leaves that field null, and each later step checks for null before using
        // it.
        try{
            mBackPage = parent.findViewById(getIdResourceId(getActivity(), "ic_back"));
            mTitle = parent.findViewById(getIdResourceId(getActivity(), "title_text"));
            mStatusBar = parent.findViewById(getIdResourceId(getActivity(), "status_bar_fix"));
            mHeaderView = parent.findViewById(getIdResourceId(getActivity(), "header_layout"));
        }catch (Exception e){
        }
        try{
            // Restyling needs all four header views and the white-theme flag. The bold options
            // apply only when the bold flag is also set, and the fill-and-stroke style further
            // depends on NTAvg.sUseA13Bold.
            if(getContext() != null && mBackPage != null && mTitle != null && mStatusBar != null && mHeaderView!=null ){
                if(TextInfoUtil.getShowWhite()){
                    mBackPage.setImageResource(getDrawableResourceId(getContext(), "ic_nav_back1"));
                    mTitle.setTextColor(Color.parseColor("#FF333333"));
                    if(TextInfoUtil.getSHOW_BLOD()){
                        mTitle.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                        if (NTAvg.sUseA13Bold) {
                            mTitle.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                        }
                        // The stroke width has a visible effect only while the paint's style
                        // includes stroke.
                        mTitle.getPaint().setStrokeWidth(1.2f);
                    }
                    mStatusBar.setBackgroundResource(getColorResourceId(getContext(), "main_color"));
                    mHeaderView.setBackgroundResource(getColorResourceId(getContext(), "main_color"));

                }
            }
        }catch (Exception e){
        }

        if(mStatusBar != null){
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            // The spacer is set to the status bar's height so the header sits below it.
            layoutParams.height = getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }
        // An empty listener makes the root view clickable, so it consumes taps instead of letting
        // them reach views behind this screen.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        if(mBackPage != null){
            mBackPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getActivity() != null){
                        getActivity().finish();
                    }
                }
            });
        }
        mWebView = parent.findViewById(getIdResourceId(getActivity(), "web_view"));
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // JavaScript is on and text is set to LARGEST; the wide-viewport and overview-mode
        // settings scale the pages to the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setTextSize(WebSettings.TextSize.LARGEST);
        // Only types 2 to 4 pass their address through CommonUtil.checkUrl before loading; type 1
        // is loaded as written.
        if (mType == 1) {
            setTitle("星河易次元平台使用许可及服务协议");
            mWebView.loadUrl("https://avg.example/eula_1.0.0.html");
        } else if (mType == 2) {
            setTitle("易次元隐私政策");
            mWebView.loadUrl(CommonUtil.checkUrl("http://avg.example/appHelp/legal.html"));
        } else if (mType == 3) {
            setTitle("星河易次元儿童个人信息保护规则及监护人须知");
            mWebView.loadUrl(CommonUtil.checkUrl("http://avg.example/appHelp/children.html"));
        } else if (mType == 4) {
            setTitle("第三方服务共享清单");
            mWebView.loadUrl(CommonUtil.checkUrl("http://avg.example/appHelp/3rdsdk.html"));
        }
    }

    /**
     * Does nothing when the title view was not found.
     */
    protected void setTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

}
