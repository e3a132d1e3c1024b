/*
 * Shows and edits the signed-in user's three message-notice options: game comments, topic comments
 * and @ mentions. When the view is created, it fetches the options from the server and stores each
 * one as a boolean in AppTokenUtil. It then posts a runnable on the inherited mHandler that
 * reveals the three rows and sets each switch from the stored flags; if the fetch fails, a second
 * runnable hides the rows instead. Tapping a switch flips the stored flag first, then sends all
 * three flags to the server in one PUT. A successful PUT re-renders from the stored flags, while a
 * rejected or failed one reloads the server's options and overwrites the stored flags.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.MessageConfigBean;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.HashMap;

public class MessageSettingFragment extends BaseFragment {

    @BindView(R.id.game_comment_switch)
    Switch mGameCommentSwitch;
    @BindView(R.id.topic_comment_switch)
    Switch mTopicCommentSwitch;
    @BindView(R.id.at_message_switch)
    Switch mAtMessageSwitch;
    @BindView(R.id.game_comment)
    RelativeLayout mGameComment;
    @BindView(R.id.topic_comment)
    RelativeLayout mTopicComment;
    @BindView(R.id.at_message)
    RelativeLayout mAtComment;

    @SuppressLint("ValidFragment")
    public MessageSettingFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_setting_layout, container, false);
    }

    @Override
    protected String setClassName() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only after the view exists, since both result runnables touch the bound
        // rows and switches.
        loadMessageConfig();
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Fills the inherited page descriptor with this screen's name, URL path, detail type and
        // the type WEBSITE.
        mPageParamBean.setPageName("消息设置页");
        mPageParamBean.setPageUrl("/app/messageSet");
        mPageParamBean.setPageDetailType("app_messageSet");
        mPageParamBean.setPageType("WEBSITE");
    }

    private void loadMessageConfig() {
        // Signed-out users get no request, so the rows keep whatever visibility the layout gives
        // them.
        if (!AppTokenUtil.hasLogin()) {
            return;
        }
        // Empty parameter map: the GET sends no query values.
        HashMap<String, String> params = new HashMap<String, String>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/message/receive/config",
                params, new ResultCallback<MessageConfigBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        // A new hiding runnable is built on every failure and stored in the field
                        // before it is posted.
                        mFailConfigRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (mGameComment != null) {
                                    mGameComment.setVisibility(View.GONE);
                                }
                                if (mTopicComment != null) {
                                    mTopicComment.setVisibility(View.GONE);
                                }
                                if (mAtComment != null) {
                                    mAtComment.setVisibility(View.GONE);
                                }
                            }
                        };
                        // Rows are hidden through mHandler rather than directly inside the network
                        // callback.
                        if (mHandler != null && mUpdageConfigRunnable != null) {
                            mHandler.post(mFailConfigRunnable);
                        }
                    }

                    @Override
                    public void onResponse(MessageConfigBean response) {
                        // A null body or missing data leaves both the stored flags and the rows
                        // untouched.
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        // Only a value of exactly 1 means on: 1 gives true, while 0 or any other
                        // number gives false.
                        AppTokenUtil.setGameCommentNotice(response.getData().getGameCommentNotice() == 1);
                        AppTokenUtil.setTopicCommentNotice(response.getData().getTopicCommentNotice() == 1);
                        AppTokenUtil.setAtCommentNotice(response.getData().getAtCommentNotice() == 1);
                        // Flags are stored before the update runnable is posted, because that
                        // runnable reads them back to set the switches.
                        if (mHandler != null && mUpdageConfigRunnable != null) {
                            mHandler.post(mUpdageConfigRunnable);
                        }
                    }
                });
    }

    private void modifyMessageConfig(boolean gameComment, boolean topicComment, boolean atComment) {
        Gson gson = new Gson();
        // Builds the full option set, not just the changed option, so the PUT body always carries
        // all three values.
        MessageConfigBean.DataBean dataBean = new MessageConfigBean.DataBean();
        // true is encoded as 1 and false as 0, the same encoding the load path decodes; for
        // example (true, false, true) becomes 1, 0, 1.
        dataBean.setGameCommentNotice(gameComment ? 1 : 0);
        dataBean.setTopicCommentNotice(topicComment ? 1 : 0);
        dataBean.setAtCommentNotice(atComment ? 1 : 0);
        String json = gson.toJson(dataBean);
        OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/message/receive/config",
                json, new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        // On a transport failure the stored flag is already flipped, so reloading
                        // pulls the server's values back into storage and the switches.
                        loadMessageConfig();
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        // Success means a non-null state whose code equals Constant.NORMAL_CODE;
                        // only then are the switches redrawn from the flags that click already
                        // stored.
                        if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                            if (mHandler != null && mUpdageConfigRunnable != null) {
                                mHandler.post(mUpdageConfigRunnable);
                            }
                            return;
                        } else if (response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                            loadMessageConfig();
                        }
                    }
                });
    }

    /**
     * Hides the three rows; a new one is created by each failed load.
     */
    private Runnable mFailConfigRunnable;
    /**
     * Reveals each row and syncs its switch from AppTokenUtil; each row check also guards its
     * switch, since the binding sets and clears both together.
     */
    private Runnable mUpdageConfigRunnable = new Runnable() {
        @Override
        public void run() {
            if (mGameComment != null) {
                mGameComment.setVisibility(View.VISIBLE);
                mGameCommentSwitch.setChecked(AppTokenUtil.getGameCommentNotice());
            }
            if (mTopicComment != null) {
                mTopicComment.setVisibility(View.VISIBLE);
                mTopicCommentSwitch.setChecked(AppTokenUtil.getTopicCommentNotice());
            }
            if (mAtComment != null) {
                mAtComment.setVisibility(View.VISIBLE);
                mAtMessageSwitch.setChecked(AppTokenUtil.getAtCommentNotice());
            }
        }
    };

    @OnClick({R.id.game_comment_switch, R.id.topic_comment_switch, R.id.at_message_switch,
            com.netease.a13.R.id.ic_back})
    public void click(View view) {
        // Each switch case reads the stored flag, writes its inverse, forces the switch to match,
        // and then sends all three stored flags.
        switch (view.getId()) {
            case R.id.game_comment_switch: {
                // Example: with game comments stored as on, isChecked is true, the flag becomes
                // false, the switch is unchecked, and the PUT body carries game 0 plus the current
                // topic and @ values.
                boolean isChecked = AppTokenUtil.getGameCommentNotice();
                AppTokenUtil.setGameCommentNotice(!isChecked);
                mGameCommentSwitch.setChecked(!isChecked);
                // Reading the flags back from AppTokenUtil after the write means the request
                // carries the flipped value.
                modifyMessageConfig(AppTokenUtil.getGameCommentNotice(), AppTokenUtil.getTopicCommentNotice(),
                        AppTokenUtil.getAtCommentNotice());
                break;
            }
            case R.id.topic_comment_switch: {
                boolean isChecked = AppTokenUtil.getTopicCommentNotice();
                AppTokenUtil.setTopicCommentNotice(!isChecked);
                mTopicCommentSwitch.setChecked(!isChecked);
                modifyMessageConfig(AppTokenUtil.getGameCommentNotice(), AppTokenUtil.getTopicCommentNotice(),
                        AppTokenUtil.getAtCommentNotice());
                break;
            }
            case R.id.at_message_switch: {
                boolean isChecked = AppTokenUtil.getAtCommentNotice();
                AppTokenUtil.setAtCommentNotice(!isChecked);
                mAtMessageSwitch.setChecked(!isChecked);
                modifyMessageConfig(AppTokenUtil.getGameCommentNotice(), AppTokenUtil.getTopicCommentNotice(),
                        AppTokenUtil.getAtCommentNotice());
                break;
            }
            case com.netease.a13.R.id.ic_back: {
                // The back icon uses an id from another R class and asks A13FragmentManager to pop
                // the top fragment for this activity.
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            }
        }
    }
}
