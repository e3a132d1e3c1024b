/*
 * Lets the user confirm how a game version goes live, either by publishing it now or by reserving
 * a future online time, chosen by the mode passed to the constructor. onViewCreated shows the
 * controls for that mode, wires their listeners, pre-fills a time into the shared
 * GameEditorInfoBean and starts a studio lookup that writes the studio id into the same bean. The
 * listeners keep mPublishType, mFinishType and mAgreeProtocol in step with the controls and call
 * updateConfirmStatus after each change. The confirm click runs that check again, then posts the
 * bean as JSON to the publish or reserve endpoint. On success it posts
 * FinishEditorGamePublishEvent and shows a dialog whose ok button pops this fragment.
 */
package com.netease.avg.a13.editormobile;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
import com.netease.a14.A13SdkFragmentManager;
import com.netease.a14.fragment.BindPhoneFragment;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.GameEditorInfoBean;
import com.netease.avg.a13.bean.GameEditorStudioBean;
import com.netease.avg.a13.event.FinishEditorGamePublishEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Every screen decision branches on mFromPublishType, which only the two-argument constructor
 * sets; onViewCreated reads mNewGameEditorInfo.getData() without a null check, so that constructor
 * must be the one used.
 */
@SuppressLint("ValidFragment")
public class GameEditorPublishFragment extends BaseFragment {
    /**
     * Mode given by the caller and never changed afterwards. PUBLISH_TYPE_NOW selects the publish
     * flow with protocol and changelog checks; every other value takes the reserve flow.
     */
    private int mFromPublishType;

    /**
     * PUBLISH_TYPE_NOW and PUBLISH_TYPE_FUTURE serve as values for both mFromPublishType and
     * mPublishType; CREATE and EDIT are not compared anywhere in this class.
     */
    public static final int PUBLISH_TYPE_NOW = 1;
    public static final int PUBLISH_TYPE_FUTURE = 2;
    public static final int PUBLISH_TYPE_CREATE = 3;
    public static final int PUBLISH_TYPE_EDIT = 4;
    /**
     * Values written into the bean through setIsFinish before either request is sent.
     */
    public static final int GAME_UNFINISH = 0;
    public static final int GAME_FINISH = 1;

    @BindView(R.id.publish_now_btn)
    TextView mPublishNowBtn;
    @BindView(R.id.publish_future_btn)
    TextView mPublishFutureBtn;
    @BindView(R.id.publish_date_layout)
    RelativeLayout mPublishDateLayout;
    @BindView(R.id.publish_date_text)
    TextView mPublishDateText;
    @BindView(R.id.game_finish_type_tip)
    TextView mGameFinishTypeTip;
    @BindView(R.id.finish_btn)
    TextView mGameFinishBtn;
    @BindView(R.id.unfinish_btn)
    TextView mGameUnfinishBtn;
    @BindView(R.id.game_finish_info_layout)
    RelativeLayout mGameFinishInfoLayout;
    @BindView(R.id.version_update_input)
    EditText mVersionUpdateInput;
    @BindView(R.id.version_update_tip)
    TextView mVersionUpdateTip;
    @BindView(R.id.version_update_num)
    TextView mVersionUpdateNum;
    @BindView(R.id.publish_version_update_layout)
    LinearLayout mPublishVersionUpdateLayout;
    @BindView(R.id.publish_setting_tip)
    TextView mPublishSettingTip;
    @BindView(R.id.publish_confirm)
    TextView mPublishConfirm;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.publish_setting_layout)
    LinearLayout mPublishSettingLayout;
    @BindView(R.id.future_desc_text)
    TextView mFutureDescText;
    @BindView(R.id.future_publish_desc_layout)
    LinearLayout mFutureDescLayout;
    @BindView(R.id.agree_icon)
    ImageView mAgreeIcon;
    @BindView(R.id.agree_text)
    TextView mAgreeText;
    @BindView(R.id.agree_protocol_layout)
    LinearLayout mAgreeProtocolLayout;

    /**
     * Bean handed over by the caller and changed in place: the pickers, the studio lookup and the
     * two request methods all write into its data, and the whole data object is what gets
     * serialized.
     */
    private GameEditorInfoBean mNewGameEditorInfo;
    /**
     * Tracks the now/future toggle. It changes which controls are visible, but the endpoint is
     * picked from mFromPublishType.
     */
    private int mPublishType = PUBLISH_TYPE_NOW;
    /**
     * Starts as GAME_UNFINISH, so a version is sent as unfinished unless the user taps the finish
     * button.
     */
    private int mFinishType = GAME_UNFINISH;
    private boolean canExit = true;
    /**
     * 1 when the agreement box is ticked, 0 otherwise. Only the PUBLISH_TYPE_NOW checks read it.
     */
    private int mAgreeProtocol = 0;

    @Override
    protected String setClassName() {
        return "";
    }

    public GameEditorPublishFragment() {

    }

    /**
     * Stores the mode and the bean by reference; nothing is copied here.
     */
    public GameEditorPublishFragment(int fromPublishType, GameEditorInfoBean
            newGameEditorInfo) {
        mFromPublishType = fromPublishType;
        mNewGameEditorInfo = newGameEditorInfo;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup
            container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_game_editor_publish_layout,
                container, false);

        return rootView;
    }

    /**
     * ImmersionBar.destroy is wrapped so that any exception from it cannot stop teardown. The
     * isRegistered check avoids unregistering when nothing was registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.destroy(this);
        } catch (Exception e) {
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Unregisters with no registration check, unlike onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Asks the studio endpoint for the studio of this game's id and copies the first entry's id,
     * as a string, into the bean's studioId.
     */
    private void getStudioInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(mNewGameEditorInfo.getData().getId()));
        OkHttpManager
                .getInstance()
                .getAsyn("http://games.example/avg-editor-api/studio", params,
                        new ResultCallback<GameEditorStudioBean>() {
                            @Override
                            public void onFailure(String errMsg) {
                                loadDataFail();
                            }

                            @Override
                            public void onResponse(GameEditorStudioBean
                                                           response) {
                                // A null, data-less or empty response leaves studioId untouched.
                                // Only element 0 is used when several studios come back.
                                if (response != null && response.getData() != null &&
                                        response
                                        .getData().size() > 0) {
                                    GameEditorStudioBean.DataBean dataBean =
                                            response.getData().get(0);
                                    mNewGameEditorInfo.getData().setStudioId(dataBean.getId
                                            () + "");
                                }
                            }
                        });
    }

    /**
     * Builds and posts the publish request for gameId, using the current changelog text and finish
     * choice.
     */
    private void publishGame(int gameId) {
        String versionDesc = mVersionUpdateInput.getText().toString();
        // An empty changelog keeps whatever description the bean already held. On the confirm path
        // this cannot happen, because the check requires at least 10 characters.
        if (!TextUtils.isEmpty(versionDesc)) {
            mNewGameEditorInfo.getData().setVersionDescription(versionDesc);
        }
        mNewGameEditorInfo.getData().setIsFinish(mFinishType);
        // The JSON body is the entire data object, so fields set earlier (publishTime, studioId)
        // travel with it.
        String params = new Gson().toJson(mNewGameEditorInfo.getData());

        String url = "http://games.example/avg-editor-api/game/" + gameId + "/version";
        OkHttpManager.getInstance().postAsyn(url, params, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String errMsg) {

            }

            @Override
            public void onResponse(BaseBean response) {
                // The activity is read once for the checks, but the dialog and the pop call
                // getActivity() again when they actually run.
                FragmentActivity activity = getActivity();
                // Success needs the fragment to be attached, the activity to be present and the
                // state code to equal Constant.NORMAL_CODE. Only then is the event posted, so
                // listeners hear about it only on success.
                if (isAdded() && activity != null && response != null && response
                        .getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                    FinishEditorGamePublishEvent event = new FinishEditorGamePublishEvent();
                    EventBus.getDefault().post(event);
                    // The dialog is shown through the inherited mHandler; when that is null, the
                    // event still goes out but no dialog appears.
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                EditGamePublishSuccessDialog dialog = new
                                        EditGamePublishSuccessDialog
                                        (getActivity(), new
                                        EditGamePublishSuccessDialog.Listener() {
                                            @Override
                                            public void ok() {
                                                // Confirming the dialog pops the top fragment, which
                                                // leaves this screen. Cancel does nothing, so the
                                                // screen stays open.
                                                A13FragmentManager.getInstance()
                                                        .popTopFragment(getActivity());
                                            }

                                            @Override
                                            public void cancel() {

                                            }
                                        });
                                dialog.show();
                            }
                        });
                    }
                } else if (response != null && response.getState() != null &&
                        response.getState().getCode() == 511013) {
                    A13SdkFragmentManager.getInstance().startActivity(getActivity(), new
                            BindPhoneFragment());
                } else if (isAdded() && getActivity() != null && response != null &&
                        response.getState() != null) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }
        });
    }

    /**
     * Same flow as publishGame, but posts to the reserve endpoint and never sets the version
     * description. It relies on estimatedOnlineTime already being in the bean from onViewCreated
     * or the date picker.
     */
    private void reserveGame(int gameId) {
        mNewGameEditorInfo.getData().setIsFinish(mFinishType);
        String params = new Gson().toJson(mNewGameEditorInfo.getData());

        String url = "http://games.example/avg-editor-api/game/" + gameId + "/version/reserve";
        OkHttpManager.getInstance().postAsyn(url, params, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String errMsg) {

            }

            @Override
            public void onResponse(BaseBean response) {
                FragmentActivity activity = getActivity();
                if (isAdded() && activity != null && response != null && response
                        .getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                    FinishEditorGamePublishEvent event = new FinishEditorGamePublishEvent();
                    EventBus.getDefault().post(event);
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                EditGamePublishSuccessDialog dialog = new
                                        EditGamePublishSuccessDialog
                                        (getActivity(), new
                                        EditGamePublishSuccessDialog.Listener() {
                                            @Override
                                            public void ok() {
                                                A13FragmentManager.getInstance()
                                                        .popTopFragment(getActivity());
                                            }

                                            @Override
                                            public void cancel() {

                                            }
                                        });
                                dialog.show();
                            }
                        });
                    }
                } else if (response != null && response.getState() != null &&
                        response.getState().getCode() == 511013) {
                    A13SdkFragmentManager.getInstance().startActivity(getActivity(), new
                            BindPhoneFragment());
                } else if (isAdded() && getActivity() != null && response != null &&
                        response.getState() != null) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }
        });
    }

    /**
     * The back button just pops the fragment. Confirm re-runs validation and, if that passes,
     * sends a request.
     */
    @OnClick({R.id.ic_back, R.id.publish_confirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.publish_confirm:
                // updateConfirmStatus(false) is called so a failing changelog is also outlined in
                // red. In PUBLISH_TYPE_NOW mode a missing agreement takes priority over the
                // general "invalid input" toast.
                if (!updateConfirmStatus(false)) {
                    if (mFromPublishType == PUBLISH_TYPE_NOW && mAgreeProtocol != 1) {
                        ToastUtil.getInstance().toast("请阅读并同意易次元创作协议");
                    } else {
                        ToastUtil.getInstance().toast("信息填写不符合要求，请检查");
                    }
                    return;
                }
                // The endpoint is decided by mFromPublishType alone. For example, mode 1 with the
                // future toggle selected still calls publishGame.
                if (mFromPublishType == PUBLISH_TYPE_NOW) {
                    publishGame(mNewGameEditorInfo.getData().getId());
                } else {
                    reserveGame(mNewGameEditorInfo.getData().getId());
                }
                break;
        }
    }

    @Override
    protected void loadDataFail() {
        super.loadDataFail();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both toggle handlers restyle the pair as a radio group and show or hide the date row.
        // They pass force=true, so the changelog border is left as it was.
        mPublishNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPublishType = PUBLISH_TYPE_NOW;
                mPublishNowBtn.setTextColor(getResources().getColor(R.color.theme_blue));
                mPublishFutureBtn.setTextColor(getResources().getColor
                        (R.color.theme_blue_disable));
                mPublishNowBtn.setBackgroundResource(R.drawable
                        .bg_game_edit_select_radio_100);
                mPublishFutureBtn.setBackgroundResource(R.drawable
                        .bg_game_edit_radio_100);
                // Publishing now hides the date row, so the picker can only be opened after
                // tapping the future toggle in this mode.
                mPublishDateLayout.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
                updateConfirmStatus(true);
            }
        });

        mPublishFutureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPublishType = PUBLISH_TYPE_FUTURE;
                mPublishFutureBtn.setTextColor(getResources().getColor(R.color.theme_blue));
                mPublishNowBtn.setTextColor(getResources().getColor
                        (R.color.theme_blue_disable));
                mPublishFutureBtn.setBackgroundResource(R.drawable
                        .bg_game_edit_select_radio_100);
                mPublishNowBtn.setBackgroundResource(R.drawable
                        .bg_game_edit_radio_100);
                mPublishDateLayout.setVisibility(View.VISIBLE);
                mLine.setVisibility(View.VISIBLE);
                updateConfirmStatus(true);
            }
        });

        // The System.currentTimeMillis() result is discarded. Picker bounds come from the Calendar
        // time taken in each branch.
        mPublishDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.currentTimeMillis();
                // In PUBLISH_TYPE_NOW mode the picker offers now up to now + 604,800,000 ms, which
                // is 7 days, and starts one day ahead at now + 86,400,000 ms.
                if (mFromPublishType == PUBLISH_TYPE_NOW) {
                    long nowLong = Calendar.getInstance().getTimeInMillis();
                    new CardDatePickerDialog.Builder(getContext())
                            .setBackGroundModel(2)
                            .showBackNow(false)
                            .setThemeColor(Color.parseColor("#FF0000"))
                            .setTitle("时间选择")//标题
                            .setMaxTime(nowLong + 7L * 24 * 60 * 60 * 1000)//最大可选择的时间
                            .setMinTime(nowLong)
                            .setDefaultTime(nowLong + 24L * 60 * 60 * 1000)//默认时间
                            .setOnChoose("确定", aLong -> {
                                // The picker returns milliseconds while the bean stores seconds.
                                // For example, 1,700,000,000,123 ms becomes 1,700,000,000 s, with
                                // the remainder dropped by integer division.
                                long chooseNow = aLong / 1000;
                                mNewGameEditorInfo.getData().setPublishTime(chooseNow);
                                mPublishDateText.setText(CommonUtil
                                        .longTimeToYearDayTime(aLong));
                                return null;
                            })
                            .build().show();
                } else {
                    // In reserve mode the range is now to now + 90 days (7,776,000,000 ms), with a
                    // default of 89 days (7,689,600,000 ms), the same default that onViewCreated
                    // pre-fills.
                    long nowLong = Calendar.getInstance().getTimeInMillis();
                    new CardDatePickerDialog.Builder(getContext())
                            .setBackGroundModel(2)
                            .showBackNow(false)
                            .setThemeColor(Color.parseColor("#FF0000"))
                            .setTitle("时间选择")//标题
                            .setMinTime(nowLong)
                            .setMaxTime(nowLong + 90L * 24 * 60 * 60 * 1000)//最大可选择的时间
                            .setDefaultTime(nowLong + 89L * 24 * 60 * 60 * 1000)//默认时间
                            .setOnChoose("确定", aLong -> {
                                long chooseNow = aLong / 1000;
                                // The reserve flow writes estimatedOnlineTime rather than
                                // publishTime, again converted from milliseconds to seconds.
                                mNewGameEditorInfo.getData().setEstimatedOnlineTime
                                        (chooseNow);
                                mPublishDateText.setText(CommonUtil
                                        .longTimeToYearDayTime(aLong));
                                return null;
                            })
                            .build().show();
                }
            }
        });

        // Each keystroke refreshes the counter and validates with force=false, so the border turns
        // red as soon as the length falls outside 10–1000.
        mVersionUpdateInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                          int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter shows the current length against the allowed range, for example
                // "9/10-1000" for nine characters.
                mVersionUpdateNum.setText(charSequence.length() + "/10-1000");
                updateConfirmStatus(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The finish and unfinish handlers mirror each other: each sets mFinishType and restyles
        // both buttons. The final state is read when a request is built.
        mGameFinishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFinishType = GAME_FINISH;
                mGameFinishBtn.setTextColor(getResources().getColor(R.color.theme_blue));
                mGameUnfinishBtn.setTextColor(getResources().getColor
                        (R.color.text_color_99));
                mGameFinishBtn.setBackgroundResource(R.drawable
                        .bg_game_edit_select_radio_100);
                mGameUnfinishBtn.setBackgroundResource(R.drawable
                        .bg_game_edit_radio_100);
                updateConfirmStatus(true);
            }
        });

        mGameUnfinishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFinishType = GAME_UNFINISH;
                mGameUnfinishBtn.setTextColor(getResources().getColor(R.color
                        .theme_blue));
                mGameFinishBtn.setTextColor(getResources().getColor
                        (R.color.text_color_99));
                mGameUnfinishBtn.setBackgroundResource(R.drawable
                        .bg_game_edit_select_radio_100);
                mGameFinishBtn.setBackgroundResource(R.drawable
                        .bg_game_edit_radio_100);
                updateConfirmStatus(true);
            }
        });

        // Reserve mode hides the changelog, the settings block, the finish choice and the
        // agreement row, and shows the explanatory text instead. Any other mode shows the reverse.
        if (mFromPublishType == PUBLISH_TYPE_FUTURE) {
            mPublishVersionUpdateLayout.setVisibility(View.GONE);
            mPublishSettingLayout.setVisibility(View.GONE);
            mGameFinishInfoLayout.setVisibility(View.GONE);
            mFutureDescLayout.setVisibility(View.VISIBLE);
            mAgreeProtocolLayout.setVisibility(View.GONE);
        } else {
            mPublishVersionUpdateLayout.setVisibility(View.VISIBLE);
            mPublishSettingLayout.setVisibility(View.VISIBLE);
            mGameFinishInfoLayout.setVisibility(View.VISIBLE);
            mFutureDescLayout.setVisibility(View.GONE);
            mAgreeProtocolLayout.setVisibility(View.VISIBLE);
        }

        // mAgreeProtocol is 0 when the view is first created, so this normally shows the unticked
        // icon.
        if (mAgreeProtocol == 0) {
            mAgreeIcon.setImageResource(R.drawable.cart_unselect);
        } else {
            mAgreeIcon.setImageResource(R.drawable.cart_select_blue);
        }

        // Tapping the row toggles between 0 and 1, swaps the icon and re-runs the enable check
        // with force=true.
        mAgreeProtocolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAgreeProtocol == 1) {
                    mAgreeProtocol = 0;
                    mAgreeIcon.setImageResource(R.drawable.cart_unselect);
                } else {
                    mAgreeProtocol = 1;
                    mAgreeIcon.setImageResource(R.drawable.cart_select_blue);
                }
                updateConfirmStatus(true);
            }
        });

        // The text is 16 characters long. Range 7 to 16 covers the bracketed agreement title, from
        // the opening bracket to the end.
        SpannableString spannableString = new SpannableString("我已阅读并接受《易次元创作协议》");
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#3379FB"));
        // The clickable span opens the agreement page along with this page's parameters.
        // updateDrawState turns off the default underline so only the color span styles the link.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                CommonUtil.openUrl(getActivity(), "https://games.example/eula_creator_1.0.0.html",
                        getPageParamInfo());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 7, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mFutureDescText.setText("1、作品发布预约可提前曝光，积攒人气，但也请谨慎预约，不要让预约的读者失望哦；\n" +
                "2、作品最多可提前90天发布预约，逾期未上架就会自动下架，即使重新发布预约也不能上预约榜，但预约数据将保留，重新上架时同样会给预约读者提示；\n" +
                "3、发布预约30天后才可修改预约时间，且仅能修改一次、最多延迟15天，如预约未满30天则不能修改，请注意把握时间。");
        // A single timestamp pre-fills the bean so a request can be sent even if the picker is
        // never opened: publishTime becomes now in seconds, or estimatedOnlineTime becomes now
        // plus 89 days in seconds.
        long now = System.currentTimeMillis();
        if (mFromPublishType == PUBLISH_TYPE_NOW) {
            mNewGameEditorInfo.getData().setPublishTime(now / 1000);
            mPublishDateText.setText(CommonUtil.longTimeToYearDayTime(now));
        } else {
            // Only the reserve flow relabels the settings tip.
            mPublishSettingTip.setText("预约发布时间");
            mNewGameEditorInfo.getData().setEstimatedOnlineTime((now + 89L * 24 * 60 * 60 * 1000) / 1000);
            mPublishDateText.setText(CommonUtil.longTimeToYearDayTime(now + 89L * 24 * 60
                            * 60 * 1000));
        }
        // The color span shares the clickable span's range. LinkMovementMethod is required for the
        // ClickableSpan to receive taps.
        spannableString.setSpan(span1, 7, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAgreeText.setText(spannableString);
        mAgreeText.setMovementMethod(LinkMovementMethod.getInstance());
        // updateViews syncs the toggles with the initial state. The forced check sets the confirm
        // color without flagging the still-empty changelog red. The studio lookup then runs
        // asynchronously.
        updateViews();
        updateConfirmStatus(true);
        getStudioInfo();

        // Only the first character, the asterisk, is colored red, marking the field as required.
        SpannableString spannableString2 = SpannableString.valueOf("*版本更新日志");
        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#FB5A60")), 0, 1,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mVersionUpdateTip.setText(spannableString2);
    }

    // 更新confirm按钮状态
    private boolean updateConfirmStatus(boolean force) {
        // In PUBLISH_TYPE_NOW mode, confirm needs a changelog of 10 to 1000 characters and a
        // ticked agreement. For example, 12 characters without the tick gives false.
        if (mFromPublishType == PUBLISH_TYPE_NOW) {
            boolean input = true;
            // isEmpty is already covered by the length < 10 test, since an empty text has length
            // 0.
            if (TextUtils.isEmpty(mVersionUpdateInput.getText().toString()) || mVersionUpdateInput.getText().toString().length() < 10 || mVersionUpdateInput.getText().toString().length() > 1000) {
                input = false;
            }
            boolean protocol = true;
            boolean canPublish = false;
            if (mAgreeProtocol == 1) {
                protocol = true;
            } else {
                protocol = false;
            }
            if (protocol && input) {
                canPublish = true;
            } else {
                canPublish = false;
            }
            // force=true skips the border update so the field is not marked wrong before the user
            // types. Typing and the confirm click pass false.
            if (!force) {
                if (!input) {
                    mPublishVersionUpdateLayout.setBackgroundResource(R.drawable.bg_white_5_red_stroke);
                    mVersionUpdateNum.setTextColor(getResources().getColor(R.color.theme_red));
                } else {
                    mPublishVersionUpdateLayout.setBackgroundResource(R.drawable.bg_white_5);
                    mVersionUpdateNum.setTextColor(getResources().getColor(R.color.color_99));
                }
            }
            // Both branches leave the button enabled and change only its color, so taps still
            // reach click(), which shows the toast when this returns false.
            if (canPublish) {
                mPublishConfirm.setEnabled(true);
                mPublishConfirm.setTextColor(getResources().getColor(R.color.theme_blue));
            } else {
                mPublishConfirm.setTextColor(getResources().getColor(R.color.theme_blue_disable));
                mPublishConfirm.setEnabled(true);
            }
            return canPublish;
        } else {
            // Outside PUBLISH_TYPE_NOW, the only requirement is a non-empty date label.
            // onViewCreated fills it before its own call here, so this is true from the start.
            String publishTime = mPublishDateText.getText().toString();
            boolean canPublish = false;
            if (!TextUtils.isEmpty(publishTime)) {
                canPublish = true;
            }
            if (canPublish) {
                mPublishConfirm.setEnabled(true);
                mPublishConfirm.setTextColor(getResources().getColor(R.color.theme_blue));
            } else {
                mPublishConfirm.setTextColor(getResources().getColor(R.color.theme_blue_disable));
                mPublishConfirm.setEnabled(true);
            }
            return canPublish;
        }
    }

    // 根据选择情况更新ui
    private void updateViews() {
        // In PUBLISH_TYPE_NOW mode the toggles and date row follow mPublishType. Any other value
        // of mPublishType leaves them unchanged.
        if (mFromPublishType == PUBLISH_TYPE_NOW) {
            if (mPublishType == PUBLISH_TYPE_FUTURE) {
                mPublishFutureBtn.setTextColor(getResources().getColor(R.color.theme_blue));
                mPublishNowBtn.setTextColor(getResources().getColor
                        (R.color.text_color_99));
                mPublishFutureBtn.setBackgroundResource(R.drawable
                        .bg_game_edit_select_radio_100);
                mPublishNowBtn.setBackgroundResource(R.drawable
                        .bg_game_edit_radio_100);
                mPublishDateLayout.setVisibility(View.VISIBLE);
                mLine.setVisibility(View.VISIBLE);
            } else if (mPublishType == PUBLISH_TYPE_NOW) {
                mPublishNowBtn.setTextColor(getResources().getColor(R.color.theme_blue));
                mPublishFutureBtn.setTextColor(getResources().getColor
                        (R.color.text_color_99));
                mPublishNowBtn.setBackgroundResource(R.drawable
                        .bg_game_edit_select_radio_100);
                mPublishFutureBtn.setBackgroundResource(R.drawable
                        .bg_game_edit_radio_100);
                mPublishDateLayout.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
            }
        } else {
            // Outside publish-now mode the date row is always shown, because a reservation time is
            // required.
            mPublishDateLayout.setVisibility(View.VISIBLE);
        }
        // The finish pair is styled the same way as in its click handlers, so the screen matches
        // mFinishType, which is GAME_UNFINISH at creation.
        if (mFinishType == GAME_FINISH) {
            mGameFinishBtn.setTextColor(getResources().getColor(R.color.theme_blue));
            mGameUnfinishBtn.setTextColor(getResources().getColor(R.color
                    .text_color_99));
            mGameFinishBtn.setBackgroundResource(R.drawable
                    .bg_game_edit_select_radio_100);
            mGameUnfinishBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
        } else {
            mGameUnfinishBtn.setTextColor(getResources().getColor(R.color
                    .theme_blue));
            mGameFinishBtn.setTextColor(getResources().getColor(R.color
                    .text_color_99));
            mGameUnfinishBtn.setBackgroundResource(R.drawable
                    .bg_game_edit_select_radio_100);
            mGameFinishBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
        }
    }

    /**
     * Fills the inherited page parameter bean with this page's name, path, detail type and page
     * type. The agreement link passes these through getPageParamInfo().
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("基本信息");
        mPageParamBean.setPageUrl("/novel/create");
        mPageParamBean.setPageDetailType("anovel_create");
        mPageParamBean.setPageType("WEBSITE");
    }
}
