/*
 * Lets the user name a favorite-game group and either creates it or renames an existing one; both
 * send the name as JSON in a PUT request. The constructor used sets the mode. The listener
 * constructor leaves mGroupId at zero, so publishing calls create. The id-and-name constructor
 * makes publishing call rename and pre-fills the field. Publish runs a network check and two name
 * checks before any request goes out. On success the page pops itself: create hands the new id to
 * the listener, while rename posts a GameGroupChangeEvent instead.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AddGameGroupParam;
import com.netease.avg.a13.bean.GameGroupChangeBean;
import com.netease.avg.a13.event.GameGroupChangeEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class CreateGameGroupFragment extends BaseFragment {

    @Override
    protected String setClassName() {
        return "http://portal.example/topic_create_collection";
    }

    @BindView(R.id.title_edit)
    EditText mTitleEdit;
    @BindView(R.id.publish)
    TextView mPublish;

    /**
     * Back pops this page. Publish checks, in order, that a network is present, that the name is
     * not blank, and that it has at most 20 characters. The blank check strips only spaces, so "
     * " is rejected while "a b" passes. The 20-character limit counts the raw text, spaces
     * included.
     */
    @OnClick({com.netease.a13.R.id.ic_back, R.id.publish})
    public void click(View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.publish:
                if (NetWorkUtils.getNetWorkType(getContext())== NetWorkUtils.NetWorkType.NONE){
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                if (mTitleEdit != null && mTitleEdit.getText() != null && mTitleEdit.getText().toString().replaceAll(" ", "").length() <= 0) {
                    ToastUtil.getInstance().toastCenter("分组名不能为空");
                    return;
                }
                if (mTitleEdit != null && mTitleEdit.getText() != null && mTitleEdit.getText().length() > 20) {
                    ToastUtil.getInstance().toastCenter("分组名最多20个字");
                    return;
                }
                // A positive mGroupId means the page was opened to rename an existing group. Zero,
                // the default from the other two constructors, means create.
                if (mTitleEdit != null && mTitleEdit.getText() != null) {
                    if (mGroupId > 0) {
                        rename(mTitleEdit.getText().toString());
                    } else {
                        create(mTitleEdit.getText().toString());
                    }
                }
                break;
        }
    }

    /**
     * Callback that create uses to hand the id of the newly created group to whoever opened this
     * page.
     */
    public interface TaskAfterListener {
        public void doTask(long id);
    }

    private TaskAfterListener mTaskAfterListener;
    /**
     * Id of the group being renamed. It stays 0 unless set by the rename constructor, and a
     * positive value also makes publish choose rename over create.
     */
    private long mGroupId;
    /**
     * Current name of the group being renamed. When non-empty it pre-fills the field and switches
     * the header to the rename title.
     */
    private String mGroupName;

    /**
     * Create mode: publish calls create and reports the new group's id to listener.
     */
    @SuppressLint("ValidFragment")
    public CreateGameGroupFragment(TaskAfterListener listener) {
        super();
        mTaskAfterListener = listener;
    }

    /**
     * Rename mode, but only when groupId is positive; otherwise publish still creates a new group.
     */
    @SuppressLint("ValidFragment")
    public CreateGameGroupFragment(long groupId, String groupName) {
        super();
        mGroupId = groupId;
        mGroupName = groupName;
    }

    /**
     * No listener and no id: publish creates a group, but no one is told its id.
     */
    @SuppressLint("ValidFragment")
    public CreateGameGroupFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_game_group_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Recolors the publish button on every edit so it shows whether the field holds any text.
        mTitleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updatePublishStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The watcher is attached first, so this setText already triggers a recolor. The cursor is
        // then placed at the end of the pre-filled name.
        if (!TextUtils.isEmpty(mGroupName)) {
            mTitleEdit.setText(mGroupName);
            mHeaderTitle.setText("重命名");
            mTitleEdit.setSelection(mGroupName.length());
        }
        // Sets the initial color for the case where nothing was pre-filled.
        updatePublishStatus();
        // Shows the keyboard after a 400 ms delay and swallows any exception thrown while doing
        // so.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        CommonUtil.showSoftInput(mTitleEdit, getActivity());
                    } catch (Exception e) {
                    }
                }
            }, 400);
        }
    }

    /**
     * Pink when the field holds any text, even only spaces, and grey when it is empty. The color
     * is only a hint; click does the real validation.
     */
    private void updatePublishStatus() {
        if (mTitleEdit != null && !TextUtils.isEmpty(mTitleEdit.getText().toString())) {
            mPublish.setTextColor(Color.parseColor("#FF7CC0"));
        } else {
            mPublish.setTextColor(Color.parseColor("#CCCCCC"));
        }
    }

    /**
     * Sends only the group name. rename sends the same request to the same endpoint with the id
     * also set.
     */
    private void create(String title) {
        AddGameGroupParam param = new AddGameGroupParam();
        param.groupName = title;

        OkHttpManager.getInstance().putAsyn("http://portal.example/avg-portal-api/game/favorite/group", new Gson().toJson(param), new ResultCallback<GameGroupChangeBean>() {
            @Override
            public void onResponse(GameGroupChangeBean bean) {
                if (bean != null && bean.getData() != null) {
                    // When the cached group list exists but is empty, triggers a group info reload
                    // with argument 0 before leaving the page.
                    if (AppConfig.sGroupList != null && (AppConfig.sGroupList.size() == 0)) {
                        CommonUtil.getGameGroupInfo(0);
                    }
                    if (mTaskAfterListener != null) {
                        mTaskAfterListener.doTask(bean.getData().getId());
                    }
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                } else if (bean != null && bean.getState() != null) {
                    ToastUtil.getInstance().toastCenter(bean.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });
    }

    /**
     * Same request as create, but with the group id added; the id is included only when positive.
     */
    public void rename(String title) {
        AddGameGroupParam param = new AddGameGroupParam();
        param.groupName = title;
        if (mGroupId > 0) {
            param.id = mGroupId;
        }

        OkHttpManager.getInstance().putAsyn("http://portal.example/avg-portal-api/game/favorite/group", new Gson().toJson(param), new ResultCallback<GameGroupChangeBean>() {
            @Override
            public void onResponse(GameGroupChangeBean bean) {
                if (bean != null && bean.getData() != null) {
                    // Tells any subscriber about the rename with the group id and the new title;
                    // the first argument 1 is passed as-is.
                    EventBus.getDefault().post(new GameGroupChangeEvent(1, bean.getData().getId(), title));
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                } else if (bean != null && bean.getState() != null) {
                    ToastUtil.getInstance().toastCenter(bean.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });
    }

    /**
     * Fills the page-tracking fields after the base class has set its own values.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("创建收藏分组页");
        mPageParamBean.setPageUrl("/app/favorite/game/group/create");
        mPageParamBean.setPageDetailType("app_favorite_game_group_create");
        mPageParamBean.setPageType("WEBSITE");
    }

}
