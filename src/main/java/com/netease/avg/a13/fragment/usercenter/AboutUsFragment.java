/*
 * Shows an about page with the installed app's version name and a homepage address, and handles
 * taps on the back icon and the homepage row. AboutUsFragment_ViewBinding fills the views and
 * attaches the click listeners. The homepage text and the browser intent both pass the same URL
 * through CommonUtil.checkUrl, so the address shown is the one that opens.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

public class AboutUsFragment extends BaseFragment {

    @BindView(R.id.loading_view)
    View mLoadingView;

    @BindView(R.id.home_layout_line)
    View mHomeLayoutLine;

    @BindView(R.id.home_layout)
    View mHomeLayout;

    @BindView(com.netease.a13.R.id.loading_image)
    View mLoadingImg;

    @BindView(R.id.home_adrs)
    TextView mHomeAdrs;

    @BindView(R.id.app_version)
    TextView mAppVersion;

    @SuppressLint("ValidFragment")
    public AboutUsFragment() {
    }

    @OnClick({com.netease.a13.R.id.ic_back, R.id.version_layout, R.id.home_layout})
    public void click(View view) {
        // Dispatches on the clicked view's id. The back icon's id comes from the com.netease.a13
        // resources rather than this app's R class.
        int i = view.getId();
        if (i == R.id.home_layout) {
            Uri uri = Uri.parse(CommonUtil.checkUrl("http://avg.example"));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else if (i == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads this app's own PackageInfo. Flags 0 requests no extra data, and versionName is
        // still filled. An exception leaves the version TextView with its layout text.
        PackageManager pm = getActivity().getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getActivity().getPackageName(), 0);
            // For example, a versionName of "2.1.0" is shown as "v2.1.0".
            mAppVersion.setText("v" + pi.versionName);
        } catch (Exception e) {

        }
        mHomeAdrs.setText(CommonUtil.checkUrl("http://avg.example"));
    }

    @Override
    protected String setClassName() {
        return "http://avg.example/app_about";
    }
}
