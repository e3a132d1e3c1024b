/*
 * Collects a link URL and an optional title, checks them, and then posts an AddTopicUrlEvent on
 * the default EventBus before popping itself off the fragment stack. A TextWatcher on the URL
 * field keeps mCanPublish and the publish button's background in step with whether the URL holds
 * any non-space text, and click() reads that flag before doing any checks. Back presses go through
 * doBack, which pops at once when both fields are empty and otherwise asks for confirmation first.
 * The view fields are injected by the binding class and are null while unbound, which is why most
 * paths check them for null.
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
import com.netease.avg.a13.event.AddTopicUrlEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class AddNormalUrlFragment extends BaseFragment {

    @BindView(R.id.url_edit)
    EditText mUrlEdit;
    @BindView(R.id.title_edit)
    EditText mTitleEdit;
    @BindView(R.id.publish)
    TextView mPublish;
    /**
     * True only while the URL field holds at least one non-space character. It starts false, so
     * publish clicks are ignored until the watcher set up in onViewCreated sees such text.
     */
    private boolean mCanPublish;
    /**
     * Holds the most recent confirmation dialog. doBack builds a new one on every call that needs
     * it.
     */
    private Dialog mBackSureDialog;

    @SuppressLint("ValidFragment")
    public AddNormalUrlFragment() {

    }

    @Override
    protected String setClassName() {
        return "";
    }


    /**
     * Both ids are wired to this method by the binding class through DebouncingOnClickListener, so
     * the method tells them apart only by view id.
     */
    @OnClick({com.netease.a13.R.id.ic_back, R.id.publish})
    public void click(View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                doBack();
                break;
            case R.id.publish:
                // Publishing is ignored when the watcher has not enabled it or when the views are
                // no longer bound.
                if (!mCanPublish || mUrlEdit == null || mTitleEdit == null) {
                    return;
                }
                String url = mUrlEdit.getText().toString();
                if (!url.toLowerCase().startsWith("http://") && !url.toLowerCase().startsWith("https://")) {
                    ToastUtil.getInstance().toastCenter("请输入正确的超链接地址");
                    return;
                }
                // The link is accepted only if at least one of the two CommonUtil checks accepts
                // it. Otherwise a toast is shown and no event is posted.
                if (!CommonUtil.isSelfInnerUrl(url) && !CommonUtil.isSelfOutUrl(url)) {
                    ToastUtil.getInstance().toastCenter("不允许添加此链接");
                    return;
                }
                String title = mTitleEdit.getText().toString();
                // A blank title falls back to the URL. For example, "   " becomes "" once spaces
                // are removed, so the title becomes the url. Only plain spaces are stripped, so a
                // title made only of tabs is kept as it is.
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(title.replaceAll(" ", ""))) {
                    title = url;
                }
                // The event is posted before the pop, so subscribers get the url and title while
                // this fragment is still on the stack.
                EventBus.getDefault().post(new AddTopicUrlEvent(url, title));
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    public void doBack() {
        if (mTitleEdit != null && mUrlEdit != null) {
            // The fragment is popped without asking only when both fields are empty. Any text in
            // either field brings up the dialog.
            if (TextUtils.isEmpty(mTitleEdit.getText().toString()) && TextUtils.isEmpty(mUrlEdit.getText().toString())) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            } else {
                // The dialog needs an Activity context. When the fragment is detached, nothing
                // happens.
                if (getActivity() != null) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("编辑未完成");
                    builder.setMessage("退出后编辑的内容将不保存");
                    // "Keep editing" only closes the dialog and leaves both fields as they are.
                    builder.setPositiveButton("继续编辑", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The soft keyboard is hidden for both fields before the host activity
                            // is finished. This closes the whole activity, not just this fragment.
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
                    // The buttons are recolored after show(), because AlertDialog creates button1
                    // and button2 while it is being shown. Any failure is swallowed, and the
                    // dialog keeps its default colors.
                    try {
                        ((Button) mBackSureDialog.findViewById(android.R.id.button1))
                                .setTextColor(Color.parseColor("#FF7CC0"));
                        ((Button) mBackSureDialog.findViewById(android.R.id.button2))
                                .setTextColor(Color.parseColor("#999999"));
                    } catch (Exception e) {
                    }
                }
            }
        } else {
            // With the views unbound there is no text to lose, so the fragment is popped directly.
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must hold url_edit, title_edit, publish and ic_back, because the binding
        // class requires all four.
        return inflater.inflate(R.layout.fragment_add_normal_url_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The button starts with the disabled background, which matches mCanPublish starting
        // false.
        mPublish.setBackgroundResource(R.drawable.bt_bg_no_radius_50);
        // Only the URL field is watched, so the title never affects whether publish is enabled.
        mUrlEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // Spaces are stripped before the empty check. "   " becomes "" and disables
                    // publish, while " a " becomes "a" and enables it.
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
