/*
 * Shows an account-ban notice with the user's nickname and id. It then splits the long appeal
 * paragraph into one row per rendered line, with a divider under each. The nickname and id travel
 * through the fragment arguments so that a recreated instance still has them. Both
 * layout-dependent steps run from delayed posts on the base class's mHandler, because view sizes
 * are known only after layout: the row split runs at 400 ms and the positioning and reveal of the
 * background at 600 ms. onDestroyView cancels the first post and resets AppConfig.HAD_SHOW_ERROR
 * to false.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.util.CommonUtil;

public class ForbidInfoFragment extends BaseFragment {

    @BindView(R.id.info_1)
    TextView info_1;

    @BindView(R.id.user_name)
    TextView userName;

    @BindView(R.id.user_id)
    TextView userId;

    @BindView(R.id.info_layout)
    LinearLayout infoLayout;

    @BindView(R.id.view_bg)
    LinearLayout mViewBg;

    @BindView(R.id.shu_jiao)
    View mShuJiao;

    @BindView(R.id.scroll_view)
    ScrollView mScrollView;

    /**
     * Empty by default; a page the system recreates through the no-arg constructor reads the
     * values back from the arguments in onCreateView.
     */
    private String mUserName = "";
    private String mUserId = "";
    /**
     * Kept so onDestroyView can cancel the row split if the view goes away first.
     */
    private Runnable mRunnable;

    @Override
    protected String setClassName() {
        return "";
    }

    @SuppressLint("ValidFragment")
    public ForbidInfoFragment() {
    }

    @SuppressLint("ValidFragment")
    public ForbidInfoFragment(String mUserName, String mUserId) {
        this.mUserName = mUserName;
        this.mUserId = mUserId;
        // Mirrors both values into the arguments, which the system keeps when it recreates the
        // fragment through the no-arg constructor.
        Bundle args = new Bundle();
        args.putString("userName", mUserName);
        args.putString("userId", mUserId);
        setArguments(args);
    }

    /**
     * Wraps the text view's content to its inner width, then replaces it with per-line rows in
     * infoLayout. With a width of 100 and each character 30 wide, "abcd" measures a at 30, b at
     * 60, c at 90 and d at 120, which overflows. A newline goes in, i steps back to retry d, and
     * the rows become "abc" and "d".
     */
    private void buildTextView(TextView textView) {
        String text = textView.getText().toString();
        Paint paint = textView.getPaint();
        // This width is zero or less before the view has been laid out, which is why the method
        // runs from a delayed post.
        float width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        String str[] = text.replaceAll("\r", "").split("\n");
        StringBuilder fitStr = new StringBuilder();
        for (String s : str) {
            if (paint.measureText(s) <= width) {
                fitStr.append(s);
            } else {
                float textLen = 0;
                for (int i = 0; i != s.length(); i++) {
                    char mChar = s.charAt(i);
                    textLen += paint.measureText(String.valueOf(mChar));
                    if (textLen <= width) {
                        fitStr.append(mChar);
                    } else {
                        fitStr.append("\n");
                        // Stepping back makes the loop revisit the overflowing character as the
                        // first one of the new line.
                        i -= 1;
                        textLen = 0;
                    }
                }
            }
            // Each source line ends with a break; the break after the last line is removed below
            // unless the original text itself ended with one.
            fitStr.append("\n");
        }
        if (!text.endsWith("\n")) {
            fitStr.deleteCharAt(fitStr.length() - 1);
        }
        str = fitStr.toString().split("\n");
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < str.length; i++) {
            TextView content = (TextView) inflater.inflate(R.layout.forbid_text_layout, infoLayout, false);
            content.setText(str[i]);
            View line = inflater.inflate(R.layout.forbid_line_layout, infoLayout, false);
            infoLayout.addView(content);
            infoLayout.addView(line);
        }
        // The original view is hidden because its text now lives in the rows.
        textView.setVisibility(View.GONE);
    }

    @OnClick({com.netease.a13.R.id.ic_back})
    public void click(View view) {
        int id = view.getId();
        if (id == com.netease.a13.R.id.ic_back) {
            // Back closes the whole hosting activity, not just this fragment.
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Overwrites the field values with the copies stored in the arguments; with no arguments,
        // the fields keep their current values.
        if (getArguments() != null) {
            mUserName = getArguments().getString("userName");
            mUserId = getArguments().getString("userId");
        }
        View rootView = inflater.inflate(R.layout.forbin_info_fragment_layout, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppConfig.HAD_SHOW_ERROR = false;
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userName.setText("用户昵称：" + mUserName);
        userId.setText("用户ID：" + mUserId);
        info_1.setText("     如您对上述处理措施有异议，请发邮件到：service@mail.example进行申诉，邮件标题注明：【封号申诉】uid："
                + mUserId
                + "，收到邮件后3个工作日内，我们将会对您的账号进行复审，如复审误判，将会立即解封。若封号情节属实，将持续封号。");
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // The view fields are nulled on unbind and the fragment may be detached by now, so
                // it checks both before touching any view.
                if (info_1 != null && mViewBg != null && isAdded() && getActivity() != null) {
                    buildTextView(info_1);
                }
            }
        };
        mHandler.postDelayed(mRunnable, 400);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Display display = getActivity().getWindowManager().getDefaultDisplay();
                    // This acts only when the scroll view has a real height that is shorter than
                    // the screen. For example, a screen of 1920, a scroll view of 1200 and a
                    // status bar of 60 give a top margin of 660; a negative result is clamped to
                    // 0.
                    if (mScrollView.getHeight() > 10 && display.getHeight() > mScrollView.getHeight()) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mShuJiao.getLayoutParams();
                        if (layoutParams != null) {
                            layoutParams.topMargin = display.getHeight() - mScrollView.getHeight() - CommonUtil.getStatusBarHeight(getActivity());
                            if (layoutParams.topMargin < 0) {
                                layoutParams.topMargin = 0;
                            }
                            mShuJiao.setLayoutParams(layoutParams);
                        }
                    }
                    // The background is shown whether or not the margin changed. Any exception
                    // earlier in this block is caught and ignored, which skips this line.
                    mViewBg.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }
            }
        }, 600);
    }
}
