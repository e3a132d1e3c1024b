/*
 * Shows a form for a novel's title, description, reader gender and creative type, and either
 * creates a new novel or edits an existing one, depending on whether a nonzero id was passed to
 * the constructor. In edit mode onViewCreated fetches the stored novel, keeps it in mLastData and
 * fills the form from it. Each listener updates the selection fields and refreshes the confirm
 * button through updateConfirmStatus. Each also clears canExit when the form no longer matches
 * mLastData, which makes the back icon show an exit dialog instead of leaving. Confirm checks the
 * title and the agreement, then posts or puts the form as JSON and closes the page on success.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.CreateNovelResponBean;
import com.netease.avg.a13.bean.NovelBean;
import com.netease.avg.a13.bean.NovelReqBean;
import com.netease.avg.a13.common.NoVerticalScrollLinearLayoutManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.NovelCreateExitDialog;
import com.netease.avg.a13.util.ToastUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class NovelCreateNovelFragment extends BaseFragment {
    /**
     * Reader gender choice: -1 until picked, 1 for the male option, 2 for the female option; only
     * 1 or 2 is ever sent to the server.
     */
    private int mGender = -1;
    /**
     * Creative type: -1 until picked, 1 for the original option, 2 for the imitate option; picking
     * either one clears the agreement tick and shows the agreement row.
     */
    private int createType = -1;
    /**
     * Zero means create mode; any other value is the id of the novel being edited, used in the
     * request paths.
     */
    private int mNovelId;
    private NovelCreateExitDialog mExitDialog;
    /**
     * True while nothing has changed since the page opened or since the last successful save; the
     * back icon handler reads it to decide between closing and asking.
     */
    private boolean canExit = true;
    /**
     * Whether the agreement box is ticked; saving requires it once createType is 1 or 2.
     */
    private boolean mIsAgree = false;
    /**
     * Novel as loaded from the server in edit mode, null in create mode; listeners compare the
     * inputs against it to decide whether the form has changed.
     */
    private NovelBean.Data mLastData;
    @BindView(R.id.novel_title_input)
    EditText mTitleInput;
    @BindView(R.id.description_input)
    EditText mDescriptionInput;
    @BindView(R.id.gender_female)
    TextView mFemale;
    @BindView(R.id.gender_male)
    TextView mMale;
    @BindView(R.id.original_type)
    TextView mOriginal;
    @BindView(R.id.imitate_type)
    TextView mImitate;
    @BindView(R.id.novel_agree)
    LinearLayout mAgree;
    @BindView(R.id.iv_agree)
    ImageView mIvAgree;
    @BindView(R.id.novel_manual)
    TextView mNovelManual;
    @BindView(R.id.title_num)
    TextView mTitleNum;
    @BindView(R.id.content_num)
    TextView mContentNum;
    @BindView(R.id.create_confirm)
    TextView mCreateConfirm;

    protected NoVerticalScrollLinearLayoutManager mGridLayoutManager;

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_novel_create_layout, container, false);
    }

    /**
     * Leaves mNovelId at 0, so the fragment runs in create mode; Android uses the no-argument
     * constructor when it recreates a fragment, so an id given to the other constructor is not
     * restored then.
     */
    @SuppressLint("ValidFragment")
    public NovelCreateNovelFragment() {

    }

    /**
     * Opens the form in edit mode for the novel with this id; the lint suppression is needed
     * because fragments are expected to have only a no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public NovelCreateNovelFragment(int id) {
        this.mNovelId = id;
    }

    @Override
    protected void loadDataFail() {
        super.loadDataFail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from releasing the ImmersionBar state is swallowed so the EventBus cleanup
        // below still runs.
        try {
            ImmersionBar.destroy(this);
        } catch (Exception e) {
        }
        // Checked first because onDestroyView normally runs before this and has already
        // unregistered the fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In create mode any pick marks the form changed; in edit mode only a pick that
                // differs from the loaded gender does.
                mGender = 2;
                mFemale.setTextColor(Color.parseColor("#FF7CC0"));
                mMale.setTextColor(Color.parseColor("#44000000"));
                mFemale.setBackgroundResource(R.drawable.bg_novel_select_radio_100);
                mMale.setBackgroundResource(R.drawable.bg_novel_radio_100);
                updateConfirmStatus();
                if (mLastData == null || mLastData.getReaderGender() != mGender) {
                    canExit = false;
                }
            }
        });
        mMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the female handler, with value 1 and the two buttons' styles swapped.
                mGender = 1;
                mMale.setTextColor(Color.parseColor("#FF7CC0"));
                mFemale.setTextColor(Color.parseColor("#44000000"));
                mMale.setBackgroundResource(R.drawable.bg_novel_select_radio_100);
                mFemale.setBackgroundResource(R.drawable.bg_novel_radio_100);
                updateConfirmStatus();
                if (mLastData == null || mLastData.getReaderGender() != mGender) {
                    canExit = false;
                }
            }
        });
        mOriginal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching type changes the agreement title and clears the tick, so the user must
                // agree again to the agreement now shown before saving.
                createType = 1;
                mOriginal.setTextColor(Color.parseColor("#FF7CC0"));
                mImitate.setTextColor(Color.parseColor("#44000000"));
                mOriginal.setBackgroundResource(R.drawable.bg_novel_select_radio_100);
                mImitate.setBackgroundResource(R.drawable.bg_novel_radio_100);
                mNovelManual.setText("《原创创作协议》");
                mIsAgree = false;
                mIvAgree.setImageResource(R.drawable.cart_unselect);
                mAgree.setVisibility(View.VISIBLE);
                updateConfirmStatus();
                if (mLastData == null || mLastData.getCreativeType() != createType) {
                    canExit = false;
                }
            }
        });

        mImitate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the original handler, with value 2 and the other agreement title.
                createType = 2;
                mImitate.setTextColor(Color.parseColor("#FF7CC0"));
                mOriginal.setTextColor(Color.parseColor("#44000000"));
                mImitate.setBackgroundResource(R.drawable.bg_novel_select_radio_100);
                mOriginal.setBackgroundResource(R.drawable.bg_novel_radio_100);
                mNovelManual.setText("《同人创作协议》");
                mIsAgree = false;
                mIvAgree.setImageResource(R.drawable.cart_unselect);
                mAgree.setVisibility(View.VISIBLE);
                updateConfirmStatus();
                if (mLastData == null || mLastData.getCreativeType() != createType) {
                    canExit = false;
                }
            }
        });

        // Sets the tick icon to match mIsAgree, which is still false at this point.
        if (!mIsAgree) {
            mIvAgree.setImageResource(R.drawable.cart_unselect);
        } else {
            mIvAgree.setImageResource(R.drawable.cart_select);
        }

        mAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling the agreement always counts as a change, even when it returns to the
                // earlier state.
                canExit = false;
                if (mIsAgree) {
                    mIsAgree = false;
                    mIvAgree.setImageResource(R.drawable.cart_unselect);
                } else {
                    mIsAgree = true;
                    mIvAgree.setImageResource(R.drawable.cart_select);
                }
                updateConfirmStatus();
            }
        });

        mTitleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length against 15; for example, 7 characters gives
                // 7/15.
                mTitleNum.setText(s.length() + "/15");
                // canExit is only ever cleared here, never set back to true, so typing and then
                // restoring the original name still leaves the form marked as changed.
                if (mLastData == null || !mLastData.getName().equals(mTitleInput.getText().toString())) {
                    canExit = false;
                }
                updateConfirmStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mDescriptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same as the title watcher, with 500 as the shown limit and a comparison against
                // the loaded description.
                mContentNum.setText(s.length() + "/500");
                if (mLastData == null || !mLastData.getDescription().equals(mDescriptionInput.getText().toString())) {
                    canExit = false;
                }
                updateConfirmStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The fetch is asynchronous, so the two calls below first run with the unset values -1.
        // Once the data arrives, updateViews runs again from the load callback and
        // updateConfirmStatus runs again through the text watchers.
        if (mNovelId != 0) {
            getNovelInfo();
        }
        updateViews();
        updateConfirmStatus();
    }

    /**
     * Enables the confirm button only while the title is non-empty and dims its text otherwise.
     * Each time the button is enabled, a fresh click listener replaces any listener set earlier on
     * the button. On click the listener rejects titles outside 1 to 15 characters and requires the
     * agreement when a type is chosen. It then creates or updates, depending on mNovelId.
     */
    private void updateConfirmStatus() {
        if (TextUtils.isEmpty(mTitleInput.getText().toString())) {
            mCreateConfirm.setTextColor(Color.parseColor("#88FF7CC0"));
            mCreateConfirm.setEnabled(false);
        } else {
            mCreateConfirm.setEnabled(true);
            mCreateConfirm.setTextColor(Color.parseColor("#FF7CC0"));
            mCreateConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTitleInput.getText().length() > 15 || mTitleInput.getText().length() <= 0) {
                        ToastUtil.getInstance().toast("书名字数应该在1~15之间");
                        return;
                    }
                    // With no type picked (-1), the agreement is not required.
                    if ((createType == 1 || createType == 2) && !mIsAgree) {
                        ToastUtil.getInstance().toast("请先阅读并同意" + mNovelManual.getText());
                        return;
                    }
                    if (mNovelId == 0) {
                        createNovel();
                    } else {
                        updateNovel();
                    }
                }
            });
        }
    }


    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("作品信息");
        mPageParamBean.setPageUrl("/novel/create");
        mPageParamBean.setPageDetailType("anovel_create");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Builds the request from the form: type and gender are left out while still -1, the cover is
     * always empty, and the description is sent even when it is empty.
     */
    private void createNovel() {
        NovelReqBean bean = new NovelReqBean();
        bean.setName(mTitleInput.getText().toString());
        bean.setCover("");
        if (createType == 1 || createType == 2) {
            bean.setCreativeType(createType);
        }
        if (mGender == 1 || mGender == 2) {
            bean.setReaderGender(mGender);
        }
        bean.setDescription(mDescriptionInput.getText().toString());
        OkHttpManager.getInstance().postAsyn("http://api.example/avg-editor-api/novel", new Gson().toJson(bean), new ResultCallback<CreateNovelResponBean>() {
            @Override
            public void onFailure(String url) {

            }

            @Override
            public void onResponse(final CreateNovelResponBean response) {
                // On success the new id from the response opens the text editor fragment and this
                // page is popped, so going back from the editor does not return to the form;
                // canExit is set first so the form counts as saved. Any other state shows the
                // server's message.
                Activity activity = getActivity();
                if (isAdded() && activity != null && response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                canExit = true;
                                NovelEditTextFragment novelEditTextFragment = new NovelEditTextFragment(response.getData().getId(), 0);
                                A13FragmentManager.getInstance().startActivity(getActivity(), novelEditTextFragment);
                                A13FragmentManager.getInstance().popTopFragment(getActivity());
                            } catch (Exception e) {

                            }
                        }
                    });
                } else if (isAdded() && getActivity() != null && response != null && response.getState() != null) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }
        });

    }

    /**
     * Requests the stored novel by id, sending the id both in the path and as a parameter. A
     * failure goes to loadDataFail; a response without data, or one that arrives after the
     * fragment is detached, is dropped.
     */
    private void getNovelInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(mNovelId));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-editor-api/novel/" + mNovelId, params, new ResultCallback<NovelBean>() {
            @Override
            public void onFailure(String url) {
                loadDataFail();
            }

            @Override
            public void onResponse(final NovelBean response) {
                if (response == null || response.getData() == null || mHandler == null || !isAdded()) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // mLastData must be set before setText, because setText fires the text
                        // watchers, which compare against it; in this order, loading the values
                        // leaves canExit true. mIsAgree is not restored, so a loaded type of 1 or
                        // 2 still needs the agreement ticked before saving.
                        mLastData = response.getData();
                        mTitleInput.setText(response.getData().getName());
                        mDescriptionInput.setText(response.getData().getDescription());
                        createType = response.getData().getCreativeType();
                        mGender = response.getData().getReaderGender();
                        updateViews();
                    }
                });
            }
        });
    }

    /**
     * Paints the type and gender buttons for the current createType and mGender; any value other
     * than 1 or 2 leaves the buttons unchanged. Unlike the click handlers, it does not touch the
     * agreement tick or its title.
     */
    private void updateViews() {
        if (createType == 1) {
            mAgree.setVisibility(View.VISIBLE);
            mOriginal.setTextColor(Color.parseColor("#FF7CC0"));
            mImitate.setTextColor(Color.parseColor("#44000000"));
            mOriginal.setBackgroundResource(R.drawable.bg_novel_select_radio_100);
            mImitate.setBackgroundResource(R.drawable.bg_novel_radio_100);
        } else if (createType == 2) {
            mAgree.setVisibility(View.VISIBLE);
            mImitate.setTextColor(Color.parseColor("#FF7CC0"));
            mOriginal.setTextColor(Color.parseColor("#44000000"));
            mImitate.setBackgroundResource(R.drawable.bg_novel_select_radio_100);
            mOriginal.setBackgroundResource(R.drawable.bg_novel_radio_100);
        }

        if (mGender == 1) {
            mMale.setTextColor(Color.parseColor("#FF7CC0"));
            mFemale.setTextColor(Color.parseColor("#44000000"));
            mMale.setBackgroundResource(R.drawable.bg_novel_select_radio_100);
            mFemale.setBackgroundResource(R.drawable.bg_novel_radio_100);
        } else if (mGender == 2) {
            mFemale.setTextColor(Color.parseColor("#FF7CC0"));
            mMale.setTextColor(Color.parseColor("#44000000"));
            mFemale.setBackgroundResource(R.drawable.bg_novel_select_radio_100);
            mMale.setBackgroundResource(R.drawable.bg_novel_radio_100);
        }
    }

    /**
     * Like createNovel, but sent as a PUT to the novel's own path, with no cover; the description
     * is added only when non-empty, so an empty field sends no description at all.
     */
    private void updateNovel() {
        NovelReqBean bean = new NovelReqBean();
        bean.setName(mTitleInput.getText().toString());
        if (createType == 1 || createType == 2) {
            bean.setCreativeType(createType);
        }
        if (mGender == 1 || mGender == 2) {
            bean.setReaderGender(mGender);
        }
        if (!TextUtils.isEmpty(mDescriptionInput.getText().toString())) {
            bean.setDescription(mDescriptionInput.getText().toString());
        }
        OkHttpManager.getInstance().putAsyn("http://api.example/avg-editor-api/novel/" + mNovelId, new Gson().toJson(bean), new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String url) {

            }

            @Override
            public void onResponse(final BaseBean response) {
                Activity activity = getActivity();
                // On success it marks the form saved, shows a toast and closes the page; any other
                // state shows the server's message.
                if (isAdded() && activity != null && response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                canExit = true;
                                ToastUtil.getInstance().toast("修改成功");
                                A13FragmentManager.getInstance().popTopFragment(getActivity());
                            } catch (Exception e) {

                            }
                        }
                    });
                } else if (isAdded() && getActivity() != null && response != null && response.getState() != null) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }
        });
    }

    /**
     * Reached through the view binding's listeners on the back icon and the confirm button.
     */
    @OnClick({com.netease.a13.R.id.ic_back, R.id.create_confirm})
    public void click(View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                // With unsaved changes, the back icon shows the exit dialog, which is created
                // once, reused, and not reopened while it is already showing.
                if (canExit) {
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                } else {
                    if (mExitDialog == null) {
                        mExitDialog = new NovelCreateExitDialog(getActivity());
                    }
                    if (!mExitDialog.isShowing()) {
                        mExitDialog.show();
                    }
                }
                break;
            case R.id.create_confirm:
                // In edit mode the page is popped right after the update is sent, without waiting
                // for the reply.
                if (mNovelId == 0) {
                    createNovel();
                } else {
                    updateNovel();
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
                break;
            default:
                break;
        }
    }
}
