/*
 * Screen where the user enters a hyperlink and an optional title to attach to a comment.
 * Publishing checks the link and hands url and title to the AddListener given at construction,
 * then pops this fragment. A TextWatcher on the URL field keeps mCanPublish and the publish
 * button's background in step. Going back with any typed text asks for confirmation first.
 * onViewCreated dereferences the @BindView fields without null checks, so they must be bound
 * before it runs.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

public class AddCommentUrlFragment extends BaseFragment {
    private AddListener mAddListener;
    @BindView(R.id.url_edit)
    EditText mUrlEdit;
    @BindView(R.id.title_edit)
    EditText mTitleEdit;
    @BindView(R.id.publish)
    TextView mPublish;
    /**
     * True only while the URL field holds at least one non-space character; starts false, so
     * publish does nothing until the URL is typed.
     */
    private boolean mCanPublish;
    private Dialog mBackSureDialog;

    @Override
    protected String setClassName() {
        // Returns an empty name.
        return "";
    }

    @SuppressLint("ValidFragment")
    public AddCommentUrlFragment(AddListener listener) {
        mAddListener = listener;
    }

    @SuppressLint("ValidFragment")
    public AddCommentUrlFragment() {
    }

    @OnClick({com.netease.a13.R.id.ic_back, R.id.publish})
    public void click(View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                doBack();
                break;
            case R.id.publish:
                // Ignores taps while the URL is empty or spaces only.
                if (!mCanPublish) {
                    return;
                }
                if (mUrlEdit == null || mTitleEdit == null) {
                    return;
                }
                String url = mUrlEdit.getText().toString();
                if (!url.toLowerCase().startsWith("http://") && !url.toLowerCase().startsWith("https://")) {
                    ToastUtil.getInstance().toastCenter("请输入正确的超链接地址");
                    return;
                }
                // A link that passes the scheme check is still refused unless
                // CommonUtil.isSelfInnerUrl accepts it.
                if (!CommonUtil.isSelfInnerUrl(url)) {
                    ToastUtil.getInstance().toastCenter("不允许添加此链接");
                    return;
                }
                // Fall back to the url itself when no usable title was entered
                String title;
                // The second test catches titles made only of spaces. For example, "   " becomes
                // "" after removing spaces, so the url is used as the title. Only space characters
                // are removed, so a tab-only title is kept.
                if (TextUtils.isEmpty(mTitleEdit.getText().toString()) || TextUtils.isEmpty(mTitleEdit.getText().toString().replaceAll(" ", ""))) {
                    title = url;
                } else {
                    title = mTitleEdit.getText().toString();
                }
                if (mAddListener != null) {
                    mAddListener.add(url, title);
                }
                ToastUtil.getInstance().toast("添加成功");
                // Runs after the listener call, so the receiver gets url and title before this
                // screen closes.
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Uses the raw, untrimmed text, so a field holding only spaces still counts as edited and
     * triggers the prompt.
     */
    public void doBack() {
        // Without bound edit fields there is nothing to lose, so it pops straight away.
        if (mTitleEdit == null || mUrlEdit == null) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return;
        }
        if (TextUtils.isEmpty(mTitleEdit.getText().toString()) && TextUtils.isEmpty(mUrlEdit.getText().toString())) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        } else {
            if (getActivity() != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("编辑未完成");
                builder.setMessage("退出后编辑的内容将不保存");
                // The positive button keeps the user on the screen; it only closes the dialog.
                builder.setPositiveButton("继续编辑", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // The negative button hides the keyboard for both fields and then finishes the
                // whole hosting activity, not just this fragment.
                builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                        CommonUtil.hideSoftInput(mUrlEdit, getActivity());
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });
                mBackSureDialog = builder.create();
                mBackSureDialog.show();
                // The buttons are looked up after show(), because AlertDialog builds its button
                // views only when it is shown. Any exception is swallowed, so recoloring is best
                // effort and never blocks the dialog. button1 is the positive button and button2
                // the negative one.
                try {
                    Button sureButton = mBackSureDialog.findViewById(android.R.id.button1);
                    sureButton.setTextColor(Color.parseColor("#FF7CC0"));
                    Button cancelButton = mBackSureDialog.findViewById(android.R.id.button2);
                    cancelButton.setTextColor(Color.parseColor("#999999"));
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Receives the validated url and the resolved title, which is never empty and falls back to
     * the url.
     */
    public interface AddListener {
        void add(String url, String title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_add_comment_url_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts in the not-publishable style, matching the initial mCanPublish of false.
        mPublish.setBackgroundResource(R.drawable.bt_bg_no_radius_50);
        mUrlEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, "  " strips to "" and sets mCanPublish false. Any non-space
                // character sets it true and switches the button to the publishable background.
                if (s != null) {
                    if (!TextUtils.isEmpty(s.toString().replaceAll(" ", ""))) {
                        mCanPublish = true;
                        mPublish.setBackgroundResource(R.drawable.theme_325_50);
                    } else {
                        mCanPublish = false;
                        mPublish.setBackgroundResource(R.drawable.bt_bg_no_radius_50);
                    }
                }

            }
        });
    }
}
