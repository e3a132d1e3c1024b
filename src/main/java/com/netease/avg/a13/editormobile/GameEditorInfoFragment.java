/*
 * Runs the first step of a game-info editing flow: it loads a game's stored info, orientation mode
 * and review status, plus the match list and the user's match entries, each from its own
 * asynchronous request, and shows them in input fields, tag chips, cover tiles and a selectable
 * match list. Network callbacks post their view work to mHandler so views change on the main
 * thread, and most edits, uploads and selections end in updateConfirmStatus, which recomputes
 * which required fields are filled and paints the next-step button. mNewGameEditorInfo is the
 * shared bean that the tag event, the match selection and updateGameEditorInfo write into; the
 * next-step click copies the inputs into it and hands it to GameEditorBrandFragment. Tag choices
 * come back through EventBus events, and covers go through a photo picker, a local resave and an
 * upload whose returned path becomes the new cover.
 */
package com.netease.avg.a13.editormobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameEditorInfoBean;
import com.netease.avg.a13.bean.GameEditorMatchBean;
import com.netease.avg.a13.bean.GameEditorMatchPartiBean;
import com.netease.avg.a13.bean.GameEditorModeInfoBean;
import com.netease.avg.a13.bean.GameEditorStatusInfoBean;
import com.netease.avg.a13.common.NoVerticalScrollLinearLayoutManager;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterGameEditTagsBean;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.FinishEditorGameInfoEvent;
import com.netease.avg.a13.event.FinishEditorGamePublishEvent;
import com.netease.avg.a13.event.GameEditorTagsEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the whole form state in plain fields on the fragment, so every listener, network callback
 * and event handler below reads and writes the same values without any locking; the view work is
 * posted to the main thread, while some list and bean updates happen directly on the callback
 * thread.
 */
public class GameEditorInfoFragment extends BaseFragment {

    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.original_btn)
    TextView mOriginalBtn;
    @BindView(R.id.doujin_btn)
    TextView mDoujinBtn;
    @BindView(R.id.game_create_type_tip)
    TextView mGameCreateTypeTip;
    @BindView(R.id.netease_btn)
    TextView mNeteaseBtn;
    @BindView(R.id.other_btn)
    TextView mOtherBtn;
    @BindView(R.id.doujin_ip_layout)
    LinearLayout mDoujinIpLayout;
    @BindView(R.id.doujin_ip_tip)
    TextView mDoujinIpTip;
    @BindView(R.id.game_name_input)
    EditText mGameNameInput;
    @BindView(R.id.game_name_num)
    TextView mGameNameNum;
    @BindView(R.id.game_name_layout)
    LinearLayout mGameNameLayout;
    @BindView(R.id.game_desc_input)
    EditText mGameDescInput;
    @BindView(R.id.game_desc_num)
    TextView mGameDescNum;
    @BindView(R.id.game_desc_layout)
    LinearLayout mGameDescLayout;
    @BindView(R.id.select_cover)
    RoundImageView mSelectCover;
    @BindView(R.id.select_verital_cover)
    RoundImageView mSelectVerticalCover;
    @BindView(R.id.qq_input)
    EditText mQQInput;
    @BindView(R.id.game_qq_layout)
    LinearLayout mGameQQLayout;
    @BindView(R.id.match_list)
    RecyclerView mMatchList;
    @BindView(R.id.game_cover_layout)
    RelativeLayout mGameCoverLayout;
    @BindView(R.id.vertical_layout)
    RelativeLayout mVerticalLayout;
    @BindView(R.id.tag_layout)
    LinearLayout mTagsLayout;
    @BindView(R.id.game_tag_layout)
    RelativeLayout mGameTagLayout;

    @BindView(R.id.game_name_tip)
    TextView mGameNameTip;
    @BindView(R.id.game_desc_tip)
    TextView mGameDescTip;
    @BindView(R.id.game_tag_tip)
    TextView mGameTagTip;
    @BindView(R.id.game_cover_tip)
    TextView mGameCoverTip;
    @BindView(R.id.game_verital_cover_tip)
    TextView mGameVeritalCoverTip;
    @BindView(R.id.qq_tip)
    TextView mQQTip;
    @BindView(R.id.match_tip)
    TextView mMatchTip;
    @BindView(R.id.next_step)
    TextView mNextStep;

    /**
     * Creation type: mOriginalBtn sets 1 and mDoujinBtn sets 3, and updateConfirmStatus accepts
     * only these two values; getEditorGameInfo overwrites it with the stored creative type.
     */
    private int mCreateType = 1;
    /**
     * Second choice that matters only for type 3: mOtherBtn sets 0 and mNeteaseBtn sets 2;
     * getEditorGameInfo loads it from the stored doujin IP id, and updateViews treats any value
     * other than 0 as the mNeteaseBtn choice.
     */
    private int mDoujinType = 0;
    /**
     * Zero, the default from the no-argument constructor, makes onViewCreated skip the three
     * per-game requests.
     */
    private int mGameId;

    protected NoVerticalScrollLinearLayoutManager mGridLayoutManager;
    private MatchAdapter matchAdapter;
    /**
     * After getEditorGameInfo both fields point at the same bean, not a copy, so anything written
     * through mNewGameEditorInfo (tags, covers, match id, name) is also seen here and changes what
     * the text watchers compare against.
     */
    private GameEditorInfoBean mGameEditorInfo;
    /**
     * Null until the game info arrives; the tag click, the label check and the orientation check
     * all treat null as not loaded, while updateGameEditorInfo and the tag event dereference it
     * directly.
     */
    private GameEditorInfoBean mNewGameEditorInfo;
    /**
     * Filled by getStatusInfo and read only by the next-step click, where a status of -1 stops the
     * step.
     */
    private GameEditorStatusInfoBean mGameStutasInfo;
    /**
     * Free tags from the last GameEditorTagsEvent; while it is null, updateGameEditorInfo leaves
     * the bean's tag string untouched.
     */
    private List<String> mTags;
    /**
     * Remote cover paths, seeded from the stored info and replaced by each successful upload; an
     * empty value fails the cover checks in updateConfirmStatus.
     */
    private String newCover;
    private String newVerticalCover;
    /**
     * Last number parsed from mQQInput; it keeps its old value when the field is cleared, and
     * updateGameEditorInfo parses the field again before saving.
     */
    private long mQQNumber;
    /**
     * Selected match row, which may be the empty entry with id 0; null until getMatchInfo picks
     * one, and null fails gameMatchReady.
     */
    private GameEditorMatchBean.DataBean mSelectMatch;

    /**
     * All participation records from the last getMatchParticipation answer; only entries for
     * mGameId feed mPartMatchIds.
     */
    private List<GameEditorMatchPartiBean.DataBean> mMatchParts = new ArrayList<>();
    /**
     * Match ids this game already takes part in; getMatchInfo and the participation callback both
     * use them to preselect a row.
     */
    private List<Integer> mPartMatchIds = new ArrayList<>();

    /**
     * Local path of the last picked photo, used both for the tile preview and as the source of the
     * upload.
     */
    public String mCovePath;
    /**
     * Says which tile the picker result and the upload belong to; set by the two cover clicks and
     * read again when the upload succeeds, so it must not change between picking and upload
     * completion.
     */
    private boolean isUploadVertical = false;

    /**
     * Compared with GameEditorPublishFragment.PUBLISH_TYPE_EDIT: in that mode several labels lose
     * their red asterisk and updateConfirmStatus uses the looser draft check; it is also passed on
     * to GameEditorBrandFragment.
     */
    private int mFromPublishType;

    @SuppressLint("ValidFragment")
    public GameEditorInfoFragment() {
    }

    /**
     * A non-zero gameId makes onViewCreated fetch that game's info, orientation mode and status.
     */
    @SuppressLint("ValidFragment")
    public GameEditorInfoFragment(int gameId) {
        super();
        mGameId = gameId;
    }

    /**
     * fromType selects the edit or full mode used by the labels and by updateConfirmStatus.
     */
    @SuppressLint("ValidFragment")
    public GameEditorInfoFragment(int gameId, int fromType) {
        super();
        mGameId = gameId;
        mFromPublishType = fromType;
    }

    /**
     * Back pops this fragment. Next step refuses while the status is -1, then runs
     * updateConfirmStatus with highlighting and toasts, and only on a true result copies the
     * inputs into mNewGameEditorInfo and opens GameEditorBrandFragment with that bean.
     */
    @OnClick({R.id.ic_back, R.id.next_step})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.next_step:
                // mGameStutasInfo stays null until getStatusInfo answers, so a click before then
                // skips this check.
                if (mGameStutasInfo != null && mGameStutasInfo.getData().getStatus() == -1) {
                    ToastUtil.getInstance().toast("作品信息正在审核中，审核状态中不允许修改作品信息");
                    return;
                }
                if (!updateConfirmStatus(false, true)) {
                    return;
                } else {
                    // Has to run before the brand fragment is built, because that fragment
                    // receives the same bean and would otherwise see the old name, description,
                    // covers and tags.
                    updateGameEditorInfo(mGameId);
                    BaseFragment fragment;
                    fragment = new GameEditorBrandFragment(mNewGameEditorInfo, mFromPublishType);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                }
                break;
            default:
        }
    }


    /**
     * Every request's failure callback ends here.
     */
    @Override
    protected void loadDataFail() {
        super.loadDataFail();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_editor_info_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check keeps a recreated view on the same instance from registering twice;
        // onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Each type button records its value, restyles its pair and reruns the check with
        // highlighting; the two creation buttons also call updateViews to show or hide the doujin
        // IP row.
        mOriginalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCreateType = 1;
                mOriginalBtn.setTextColor(Color.parseColor("#FF7CC0"));
                mDoujinBtn.setTextColor(Color.parseColor("#44000000"));
                mOriginalBtn.setBackgroundResource(R.drawable.bg_novel_select_radio_100);
                mDoujinBtn.setBackgroundResource(R.drawable.bg_novel_radio_100);
                updateConfirmStatus(false, false);
                updateViews();
            }
        });
        mDoujinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCreateType = 3;
                mDoujinBtn.setTextColor(Color.parseColor("#FF7CC0"));
                mOriginalBtn.setTextColor(Color.parseColor("#44000000"));
                mDoujinBtn.setBackgroundResource(R.drawable.bg_novel_select_radio_100);
                mOriginalBtn.setBackgroundResource(R.drawable.bg_novel_radio_100);
                updateConfirmStatus(false, false);
                updateViews();
            }
        });
        mNeteaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDoujinType = 2;
                mNeteaseBtn.setTextColor(Color.parseColor("#FF7CC0"));
                mOtherBtn.setTextColor(Color.parseColor("#44000000"));
                mNeteaseBtn.setBackgroundResource(R.drawable.bg_novel_select_radio_100);
                mOtherBtn.setBackgroundResource(R.drawable.bg_novel_radio_100);
                updateConfirmStatus(false, false);
            }
        });
        mOtherBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDoujinType = 0;
                mOtherBtn.setTextColor(Color.parseColor("#FF7CC0"));
                mNeteaseBtn.setTextColor(Color.parseColor("#44000000"));
                mOtherBtn.setBackgroundResource(R.drawable.bg_novel_select_radio_100);
                mNeteaseBtn.setBackgroundResource(R.drawable.bg_novel_radio_100);
                updateConfirmStatus(false, false);
            }
        });
        // The four type buttons are disabled here and no shown code enables them again, so the
        // type shown comes from the loaded info through updateViews rather than from taps.
        mOriginalBtn.setEnabled(false);
        mDoujinBtn.setEnabled(false);
        mOtherBtn.setEnabled(false);
        mNeteaseBtn.setEnabled(false);
        // Keeps the counter as length/20 and calls updateConfirmStatus with first=true (no red
        // borders) when no stored name exists or the text equals it, and with first=false
        // otherwise. Example: stored name "abc", typing "abcd" shows 4/20 and a highlighted check.
        mGameNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mGameNameNum.setText(s.length() + "/20");
                if (mGameEditorInfo != null && mGameEditorInfo.getData() != null
                        && !TextUtils.isEmpty(mGameEditorInfo.getData().getGameName())
                        && !mGameEditorInfo.getData().getGameName().equals(mGameNameInput.getText().toString())) {
                    updateConfirmStatus(false, false);
                } else {
                    updateConfirmStatus(true, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same pattern with a /500 counter, except that an empty input also counts as unchanged,
        // so clearing the field does not trigger highlighting from this watcher.
        mGameDescInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mGameDescNum.setText(s.length() + "/500");
                if (mGameEditorInfo != null && mGameEditorInfo.getData() != null
                        && !TextUtils.isEmpty(mGameEditorInfo.getData().getDescription())
                        && !TextUtils.isEmpty(mGameDescInput.getText().toString())
                        && !mGameEditorInfo.getData().getDescription().equals(mGameDescInput.getText().toString())) {
                    updateConfirmStatus(false, false);
                } else {
                    updateConfirmStatus(true, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        EditTextScrollHelper.supprotScroll(mGameDescInput, R.id.game_desc_input);
        // The three per-game requests run in parallel and may answer in any order, so each
        // callback updates only its own part of the view.
        if (mGameId != 0) {
            getEditorGameInfo(mGameId);
            getModeInfo(mGameId);
            getStatusInfo(mGameId);
        }
        // Reverses the other watchers: text equal to the stored number passes first=true, while
        // any other text, including an empty field, runs the highlighting pass.
        mQQInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    mQQNumber = Long.parseLong(s.toString());
                }
                if (mGameEditorInfo != null && mGameEditorInfo.getData() != null
                        && !TextUtils.isEmpty(mQQInput.getText().toString())
                        && Long.parseLong(mQQInput.getText().toString()) == mGameEditorInfo.getData().getAuthorQq()) {
                    updateConfirmStatus(true, false);
                } else {
                    updateConfirmStatus(false, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // First paint with the defaults (type 1, IP type 0) before any data has arrived.
        updateViews();

        matchAdapter = new MatchAdapter(getContext());
        mGridLayoutManager = new NoVerticalScrollLinearLayoutManager(getContext());
        mMatchList.setLayoutManager(mGridLayoutManager);
        mMatchList.setAdapter(matchAdapter);
        // The participation request starts 100 ms after this point, while the match list request
        // starts at once; either order of answers works, since getMatchInfo preselects from
        // mPartMatchIds when they are already filled and the participation callback reselects from
        // the adapter when the list is already in.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getMatchParticipation();
                }
            }, 100);
        }
        getMatchInfo();
        // Both cover tiles set isUploadVertical before opening the picker, and the picker opens
        // only when CommonUtil.isGrantExternalRW returns true.
        mSelectCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isUploadVertical = false;
                if (CommonUtil.isGrantExternalRW(getActivity())) {
                    callGallery();
                }
            }
        });
        mSelectVerticalCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isUploadVertical = true;
                if (CommonUtil.isGrantExternalRW(getActivity())) {
                    callGallery();
                }
            }
        });
        // Ignored until the info is loaded and once the game has an online time. With no free tags
        // and no categories the tag screen starts from an empty string; otherwise it gets the
        // whole data bean as JSON. Its result returns through the GameEditorTagsEvent handler.
        mGameTagLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNewGameEditorInfo == null) {
                    return;
                }
                if (mNewGameEditorInfo.getData().getOnlineTime() > 0) {
                    return;
                }
                BaseFragment fragment;
                if (TextUtils.isEmpty(mNewGameEditorInfo.getData().getTags()) && (mNewGameEditorInfo.getData().getCategories() == null || mNewGameEditorInfo.getData().getCategories().size() <= 0)) {
                    fragment = new GameEditorTagFlutterFragment("");
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                } else {
                    Gson gson = new Gson();
                    String des = gson.toJson(mNewGameEditorInfo.getData());
                    fragment = new GameEditorTagFlutterFragment(des);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                }
            }
        });
        // Each required label gets its leading asterisk colored with one shared span over index 0
        // to 1.
        SpannableString nameText = SpannableString.valueOf("*作品名称");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FB5A60"));
        nameText.setSpan(colorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mGameNameTip.setText(nameText);
        SpannableString creatTypeText = SpannableString.valueOf("*作品类型");
        creatTypeText.setSpan(colorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mGameCreateTypeTip.setText(creatTypeText);
        // In edit mode the description, tag, cover and QQ labels drop the asterisk, which lines up
        // with the draft check in updateConfirmStatus that does not require those fields.
        if (mFromPublishType == GameEditorPublishFragment.PUBLISH_TYPE_EDIT) {
            SpannableString descText = SpannableString.valueOf("作品简介");
            mGameDescTip.setText(descText);
        } else {
            SpannableString descText = SpannableString.valueOf("*作品简介");
            descText.setSpan(colorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mGameDescTip.setText(descText);
        }
        if (mFromPublishType == GameEditorPublishFragment.PUBLISH_TYPE_EDIT) {
            SpannableString tagText = SpannableString.valueOf("作品标签");
            mGameTagTip.setText(tagText);
        } else {
            SpannableString tagText = SpannableString.valueOf("*作品标签");
            tagText.setSpan(colorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mGameTagTip.setText(tagText);
        }
        SpannableString doujinText = SpannableString.valueOf("*同人IP");
        doujinText.setSpan(colorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mDoujinIpTip.setText(doujinText);

        if (mFromPublishType == GameEditorPublishFragment.PUBLISH_TYPE_EDIT) {
            SpannableString cover169Text = SpannableString.valueOf("添加封面（16:9）");
            mGameCoverTip.setText(cover169Text);
            SpannableString cover12Text = SpannableString.valueOf("添加竖版封面（1:2）");
            mGameCoverTip.setText(cover169Text);
            mGameVeritalCoverTip.setText(cover12Text);
        } else {
            SpannableString cover169Text = SpannableString.valueOf("*添加封面（16:9）");
            cover169Text.setSpan(colorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mGameCoverTip.setText(cover169Text);
            SpannableString cover12Text = SpannableString.valueOf("*添加竖版封面（1:2）");
            cover12Text.setSpan(colorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            cover169Text.setSpan(colorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mGameCoverTip.setText(cover169Text);
            mGameVeritalCoverTip.setText(cover12Text);
        }
        if (mFromPublishType == GameEditorPublishFragment.PUBLISH_TYPE_EDIT) {
            SpannableString qqText = SpannableString.valueOf("QQ号");
            mQQTip.setText(qqText);
        } else {
            SpannableString qqText = SpannableString.valueOf("*QQ号");
            qqText.setSpan(colorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mQQTip.setText(qqText);
        }
        SpannableString matchText = SpannableString.valueOf("*赛事活动");
        matchText.setSpan(colorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mMatchTip.setText(matchText);

        // mNewGameEditorInfo is normally still null here because the info request is asynchronous,
        // so the vertical tile starts hidden and getModeInfo sets its visibility later.
        if (mNewGameEditorInfo != null && mNewGameEditorInfo.getData().getOrientationMode() == 2) {
            mVerticalLayout.setVisibility(View.VISIBLE);
        } else {
            mVerticalLayout.setVisibility(View.GONE);
        }

        // first=true paints the button state without red borders or toasts.
        updateConfirmStatus(true, false);
        showInfoPage();
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Reports the page view with the fixed editor-info path values and mGameId.
     */
    public void showInfoPage() {
        A13LogManager.getInstance().logPageClick(1, "/editor/info", "/editor/info", "editor_info", "editor_info", "editor", "editor", "", "", mGameId);
    }

    /**
     * Acts only on a successful picker result with exactly one photo: it previews the local file
     * in the tile chosen by isUploadVertical, decodes it again as a bitmap, resaves it, shrinks it
     * when CommonUtil.isSmallPic says it is not small, and uploads that single file. All loads
     * bypass Glide's memory and disk caches, so the preview always reads the current file.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            // 233 is the request code passed to the photo picker in callGallery()
            if (requestCode == PhotoPicker.REQUEST_CODE) {
                final List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photos != null && photos.size() == 1) {
                    mCovePath = photos.get(0);
                    if (isUploadVertical) {
                        Glide.with(this).load(mCovePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mSelectVerticalCover);
                    } else {
                        Glide.with(this).load(mCovePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mSelectCover);
                    }
                    GlideApp.with(this).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).load(mCovePath).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            ToastUtil.getInstance().toast("失败");
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            Log.e("wwwwwwwww", "0sdds" + resource.getWidth() + resource.getHeight());
                            // A 1x scale matrix makes createBitmap produce a same-size copy of the
                            // decoded image, and that copy is what gets saved.
                            final Matrix matrix = new Matrix();
                            matrix.postScale(1f, 1f);
                            // Any exception during copying, saving or starting the upload is
                            // caught here; the tile then keeps the preview, but newCover and
                            // newVerticalCover stay as they were.
                            try {
                                Bitmap bitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);
                                String backgroupImagePath = SDCardUtil.saveToSdCard(bitmap);
                                List<String> list = new ArrayList<>();
                                // Large images are shrunk by ImageUtils.getSmallBitmap and saved
                                // again, and the shrunk bitmap is recycled once its file exists;
                                // small ones are uploaded from the first saved file.
                                if (!CommonUtil.isSmallPic(backgroupImagePath)) {
                                    Bitmap thumbBmp = ImageUtils.getSmallBitmap(backgroupImagePath);
                                    String path = SDCardUtil.saveToSdCard(thumbBmp);
                                    list.add(path);
                                    thumbBmp.recycle();
                                } else {
                                    list.add(backgroupImagePath);
                                }
                                ImageLoadManager.updateFromType(12);
                                ImageLoadManager.getInstance().upLoadFileToFp(3, list,
                                        new UploadImageListener(GameEditorInfoFragment.this));
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * The crop rate is height over width: 9/16 = 0.5625 for the horizontal cover and 2/1 = 2.0 for
     * the vertical one. The picker allows one photo, three grid columns and no camera, and its
     * result returns to onActivityResult under PhotoPicker.REQUEST_CODE.
     */
    private void callGallery() {
        float x;
        float y;
        if (isUploadVertical) {
            x = 1f;
            y = 2f;
        } else {
            x = 16f;
            y = 9f;
        }
        PhotoPicker.sPickerState = 0;
        PhotoPicker.builder().setPhotoCount(1).setShowGif(true).setGridColumnCount(3).setCropType(3).setCropRate(y / x).setShowCamera(false).setPreviewEnabled(false).setPickType(1).
                start(getActivity(), this, PhotoPicker.REQUEST_CODE);
    }

    /**
     * Holds the fragment through a WeakReference so a pending upload does not keep it alive; fail
     * returns early once it has been collected.
     */
    private class UploadImageListener implements ImageLoadManager.UploadImageListener {

        WeakReference<GameEditorInfoFragment> fragment;

        public UploadImageListener(GameEditorInfoFragment editorInfoFragment) {
            fragment = new WeakReference<>(editorInfoFragment);
        }

        @Override
        public void progress(int progress) {
        }

        @Override
        public void fail(int code, String message) {
            if (fragment == null || fragment.get() == null)
                return;
            // For code 503003 the server's own message is shown; any other code gets a generic
            // failure toast.
            if (code == 503003) {
                ToastUtil.getInstance().toast(message);
            } else {
                ToastUtil.getInstance().toast("上传失败");
            }
        }

        /**
         * Takes the first returned path, which belongs to the single file uploaded, stores it as
         * the vertical or horizontal cover according to isUploadVertical at the moment of the
         * callback, then reruns the check with highlighting.
         */
        @Override
        public void success(List<String> paths) {
            ToastUtil.getInstance().toast("上传成功");
            if (isUploadVertical) {
                newVerticalCover = paths.get(0);
            } else {
                newCover = paths.get(0);
            }
            updateConfirmStatus(false, false);
        }
    }

    /**
     * Fetches the stored game info; a failure goes to loadDataFail and a null response or null
     * data is ignored. The beans are stored on the callback thread and the views are filled in a
     * runnable posted to mHandler, which is skipped when mHandler is null.
     */
    private void getEditorGameInfo(int gameId) {
        HashMap<String, String> map = new HashMap<>();
        String url = "http://editor.example/avg-editor-api/game/" + gameId;
        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<GameEditorInfoBean>() {
            @Override
            public void onFailure(String errorMessage) {
                loadDataFail();
            }

            @Override
            public void onResponse(final GameEditorInfoBean response) {
                if (response == null || response.getData() == null)
                    return;
                mGameEditorInfo = response;
                mNewGameEditorInfo = mGameEditorInfo;
                if (mHandler == null)
                    return;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Setting the inputs fires their text watchers, so the counters and the
                        // check run while the remaining fields are still being filled; the
                        // description field ends with getDescription, because the later setText
                        // replaces the sub title.
                        mGameNameInput.setText(mGameEditorInfo.getData().getGameName());
                        mGameDescInput.setText(mGameEditorInfo.getData().getSubTitle());
                        mCreateType = mGameEditorInfo.getData().getCreativeType();
                        mGameNameInput.setText(mGameEditorInfo.getData().getGameName());
                        mGameDescInput.setText(mGameEditorInfo.getData().getDescription());
                        mCreateType = mGameEditorInfo.getData().getCreativeType();
                        mDoujinType = mGameEditorInfo.getData().getDoujinIpId();
                        // Chips are rebuilt from scratch: one per category name first, then one
                        // per comma-separated free tag. Example: categories [c] and tags "a,b"
                        // give chips c, a, b.
                        mTagsLayout.removeAllViews();
                        String tags = mGameEditorInfo.getData().getTags();
                        if (mGameEditorInfo.getData().getCategories() != null) {
                            for (int i = 0; i < mGameEditorInfo.getData().getCategories().size(); i++) {
                                GameEditorInfoBean.Category category = mGameEditorInfo.getData().getCategories().get(i);
                                View rootView = mInflater.inflate(R.layout.game_detail_editor_tag_layout, mTagsLayout, false);
                                TextView titleTv = rootView.findViewById(R.id.tag);
                                titleTv.setText(category.getName());
                                mTagsLayout.addView(rootView);
                            }
                        }
                        if (!TextUtils.isEmpty(tags)) {
                            String[] tagArray = tags.split(",");
                            for (int i = 0; i < tagArray.length; i++) {
                                String title = tagArray[i];
                                View rootView = mInflater.inflate(R.layout.game_detail_editor_tag_layout, mTagsLayout, false);
                                TextView titleTv = rootView.findViewById(R.id.tag);
                                titleTv.setText(title);
                                mTagsLayout.addView(rootView);
                            }
                        }
                        if (!TextUtils.isEmpty(mGameEditorInfo.getData().getCover())) {
                            Glide.with(GameEditorInfoFragment.this).load(mGameEditorInfo.getData().getCover()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mSelectCover);
                            newCover = mGameEditorInfo.getData().getCover();
                        }
                        // The name input is locked when the name changed within the last 365 days:
                        // the millisecond difference is divided by 1000 and compared with
                        // 24*60*60*365 = 31,536,000 seconds. Example: a rename 100 days ago gives
                        // 8,640,000 seconds, so the field is disabled; a time of 0 never locks it.
                        long curTime = System.currentTimeMillis();
                        long changeNameTime = mNewGameEditorInfo.getData().getLastModifyTimeOfGameName();
                        if (changeNameTime > 0 && (curTime - changeNameTime) / 1000 < 24 * 60 * 60 * 365) {
                            mGameNameInput.setEnabled(false);
                        }

                        if (!TextUtils.isEmpty(mGameEditorInfo.getData().getVerticalCover())) {
                            Glide.with(GameEditorInfoFragment.this).load(mGameEditorInfo.getData().getVerticalCover()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mSelectVerticalCover);
                            newVerticalCover = mGameEditorInfo.getData().getVerticalCover();
                        }
                        // A stored number of 0 or less leaves the field empty, which fails
                        // userQQReady in the full check.
                        if (mGameEditorInfo.getData().getAuthorQq() > 0) {
                            mQQInput.setText(mGameEditorInfo.getData().getAuthorQq() + "");
                            mQQNumber = mGameEditorInfo.getData().getAuthorQq();
                        }
                        // Once the game has an online time or status 2, the tag area and the match
                        // list stop taking input and the list is dimmed to half alpha; the row
                        // click in ItemViewHolder checks the same condition on its own.
                        if (mNewGameEditorInfo.getData().getOnlineTime() > 0 || mNewGameEditorInfo.getData().getStatus() == 2) {
                            mTagsLayout.setEnabled(false);
                            mTagsLayout.setClickable(false);
                            mGameTagLayout.setEnabled(false);
                            mGameTagLayout.setClickable(false);
                            mMatchList.setEnabled(false);
                            mMatchList.setClickable(false);
                        }
                        if (mNewGameEditorInfo.getData().getOnlineTime() > 0 || mNewGameEditorInfo.getData().getStatus() == 2) {
                            mMatchList.setAlpha(0.5f);
                        }

                        // Runs the check with first=true after filling the fields, then
                        // updateViews restyles the type buttons from the loaded mCreateType and
                        // mDoujinType.
                        updateConfirmStatus(true, false);
                        updateViews();
                    }
                });
            }
        });
    }

    /**
     * Stores the status bean without touching any view; only the next-step click reads it.
     */
    private void getStatusInfo(int gameId) {
        HashMap<String, String> map = new HashMap<>();
        String url = "http://editor.example/avg-editor-api/game/" + gameId + "/status/info";
        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<GameEditorStatusInfoBean>() {
            @Override
            public void onFailure(String errorMessage) {
                loadDataFail();
            }

            @Override
            public void onResponse(final GameEditorStatusInfoBean response) {
                if (response == null)
                    return;
                mGameStutasInfo = response;
            }
        });
    }

    /**
     * Shows the vertical cover tile only for orientation mode 2; updateConfirmStatus highlights a
     * missing vertical cover only while this tile is visible.
     */
    private void getModeInfo(int gameId) {
        HashMap<String, String> map = new HashMap<>();
        String url = "http://editor.example/avg-editor-api/game/" + gameId + "/edit/mode";
        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<GameEditorModeInfoBean>() {
            @Override
            public void onFailure(String errorMessage) {
                loadDataFail();
            }

            @Override
            public void onResponse(final GameEditorModeInfoBean response) {
                if (response == null || mHandler == null)
                    return;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.getData().getOrientationMode() == 2) {
                            mVerticalLayout.setVisibility(View.VISIBLE);
                        } else {
                            mVerticalLayout.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Rebuilds the match list from the server and appends the empty entry as the last row. When
     * participation ids are already known, the first listed match whose id is among them gets
     * selected; otherwise the empty entry does. If ids exist but none is listed, mSelectMatch
     * keeps its earlier value.
     */
    private void getMatchInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("areaType", String.valueOf(0));
        map.put("sourceType", String.valueOf(2));
        OkHttpManager.getInstance().getAsyn("http://editor.example/avg-editor-api/match", map, new ResultCallback<GameEditorMatchBean>() {
            @Override
            public void onFailure(String errorMessage) {
                loadDataFail();
            }

            @Override
            public void onResponse(final GameEditorMatchBean response) {
                if (response == null || mHandler == null)
                    return;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        matchAdapter.clearData();
                        List<GameEditorMatchBean.DataBean> list = new ArrayList<>();
                        list.addAll(response.getData());
                        // empty entry standing for "not taking part"
                        GameEditorMatchBean.DataBean data = new GameEditorMatchBean.DataBean();
                        if (!mPartMatchIds.isEmpty()) {
                            for (GameEditorMatchBean.DataBean bean : list) {
                                if (mPartMatchIds.contains(bean.getId())) {
                                    mSelectMatch = bean;
                                    mSelectMatch.select = 1;
                                    break;
                                }
                            }
                        } else {
                            mSelectMatch = data;
                            mSelectMatch.select = 1;
                        }
                        list.add(data);
                        // The select flag lives on the row beans themselves, so the adapter draws
                        // the choice straight from them.
                        matchAdapter.addData(list);
                        matchAdapter.notifyDataSetChanged();
                        updateConfirmStatus(true, false);
                    }
                });
            }
        });
    }

    /**
     * Keeps all participation records and collects the match ids whose game id equals mGameId;
     * this part runs on the callback thread, before the posted runnable.
     */
    private void getMatchParticipation() {
        HashMap<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://editor.example/avg-editor-api/user/match/game", map, new ResultCallback<GameEditorMatchPartiBean>() {
            @Override
            public void onFailure(String errorMessage) {
                loadDataFail();
            }

            @Override
            public void onResponse(final GameEditorMatchPartiBean response) {
                if (response == null || response.getData() == null)
                    return;
                mMatchParts.clear();
                mPartMatchIds.clear();
                mMatchParts.addAll(response.getData());
                for (GameEditorMatchPartiBean.DataBean dataBean : mMatchParts) {
                    if (dataBean.getGameId() == mGameId) {
                        mPartMatchIds.add(dataBean.getMatchId());
                    }
                }
                if (mHandler == null)
                    return;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the match list is already in the adapter, the first row whose id is
                        // in mPartMatchIds replaces the current selection, and a non-zero id is
                        // written into the bean's match id. With an empty adapter the loop does
                        // nothing and getMatchInfo makes the choice later.
                        for (GameEditorMatchBean.DataBean dataBean : matchAdapter.getData()) {
                            if (!mPartMatchIds.contains(dataBean.getId())) {
                                continue;
                            } else {
                                mSelectMatch.select = 0;
                                mSelectMatch = dataBean;
                                mSelectMatch.select = 1;
                                if (mSelectMatch.getId() != 0 && mNewGameEditorInfo != null) {
                                    mNewGameEditorInfo.getData().setMatchId(mSelectMatch.getId());
                                }
                                break;
                            }
                        }
                        matchAdapter.notifyDataSetChanged();
                        updateConfirmStatus(true, false);
                    }
                });
            }
        });
    }

    /**
     * Returns whether the form may go on and paints the next-step button blue or faded. first=true
     * only recomputes and paints; first=false also sets field borders; isToast adds a toast for a
     * failing field. The full check needs a name, a description of at least 50 characters, type 1
     * or 3, IP type 0 or 2 for type 3, a category or free tag, a cover, a mQQInput entry and a
     * selected match.
     */
    private boolean updateConfirmStatus(boolean first, boolean isToast) {
        boolean gameNameReady = !TextUtils.isEmpty(mGameNameInput.getText().toString());
        // Example: a 49-character description fails and a 50-character one passes; an empty field
        // fails either way.
        boolean gameDescReady = !(TextUtils.isEmpty(mGameDescInput.getText().toString()) || mGameDescInput.getText().toString().length() < 50);
        boolean gameCreateTypeReady = mCreateType == 1 || mCreateType == 3;
        // Type 1 passes whatever mDoujinType holds; only type 3 needs it to be 0 or 2.
        boolean doujinTypeReady = mCreateType != 3 || (mDoujinType == 0 || mDoujinType == 2);
        boolean gameLabelReady = !(mNewGameEditorInfo == null || ((mNewGameEditorInfo.getData().getCategories() == null || mNewGameEditorInfo.getData().getCategories().size() <= 0) && TextUtils.isEmpty(mNewGameEditorInfo.getData().getTags())));
        boolean gameCoverReady = !TextUtils.isEmpty(newCover);
        boolean gameVerticalCoverReady = !TextUtils.isEmpty(newVerticalCover);
        boolean userQQReady = mQQInput.getText().toString().length() > 0;
        boolean gameMatchReady = mSelectMatch != null;
        boolean confirmEnable = gameNameReady && gameDescReady && gameCreateTypeReady && doujinTypeReady && gameLabelReady && gameCoverReady && userQQReady && gameMatchReady;
        // For orientation mode 2 the vertical cover is also required. Orientation here comes from
        // the loaded info bean, while the tile visibility used for highlighting below comes from
        // getModeInfo.
        if (mNewGameEditorInfo != null && mNewGameEditorInfo.getData().getOrientationMode() == 2) {
            if (confirmEnable && gameVerticalCoverReady) {
                confirmEnable = true;
            } else {
                confirmEnable = false;
            }
        }
        // The draft check used in edit mode needs only the name, the two type values and a
        // selected match.
        boolean isDraftConfirm = gameNameReady && gameCreateTypeReady && doujinTypeReady && gameMatchReady;
        // Edit mode highlights only the name field and returns the draft result without touching
        // the other fields' borders.
        if (mFromPublishType == GameEditorPublishFragment.PUBLISH_TYPE_EDIT) {
            if (!first) {
                if (!gameNameReady) {
                    mGameNameLayout.setBackgroundResource(R.drawable.bg_white_5_red_stroke);
                    mGameNameNum.setTextColor(getResources().getColor(R.color.theme_red));
                    if (isToast) {
                        ToastUtil.getInstance().toast("作品名称不能为空");
                    }
                } else {
                    mGameNameLayout.setBackgroundResource(R.drawable.bg_white_5);
                    mGameNameNum.setTextColor(getResources().getColor(R.color.color_99));
                }
            }
            if (isDraftConfirm) {
                mNextStep.setEnabled(true);
                mNextStep.setTextColor(Color.parseColor("#3379FB"));
            } else {
                mNextStep.setTextColor(Color.parseColor("#883379FB"));
            }
            return isDraftConfirm;
        }
        if (confirmEnable) {
            mNextStep.setEnabled(true);
            mNextStep.setTextColor(Color.parseColor("#3379FB"));
        } else {
            mNextStep.setTextColor(Color.parseColor("#883379FB"));
        }
        // Fields are checked top to bottom and the method returns at the first failing one, so
        // only that field gets a red border and a toast, and fields further down keep whatever
        // border they had. Example: an empty name plus a short description highlights only the
        // name.
        if (!first) {
            if (!gameNameReady) {
                mGameNameLayout.setBackgroundResource(R.drawable.bg_white_5_red_stroke);
                mGameNameNum.setTextColor(getResources().getColor(R.color.theme_red));
                if (isToast) {
                    ToastUtil.getInstance().toast("作品名称不能为空");
                }
                return confirmEnable;
            } else {
                mGameNameLayout.setBackgroundResource(R.drawable.bg_white_5);
                mGameNameNum.setTextColor(getResources().getColor(R.color.color_99));
            }
            if (!gameDescReady) {
                mGameDescLayout.setBackgroundResource(R.drawable.bg_white_5_red_stroke);
                mGameDescNum.setTextColor(getResources().getColor(R.color.theme_red));
                if (isToast) {
                    ToastUtil.getInstance().toast("作品简介字数不少于50字");
                }
                return confirmEnable;
            } else {
                mGameDescLayout.setBackgroundResource(R.drawable.bg_white_5);
                mGameDescNum.setTextColor(getResources().getColor(R.color.color_99));
            }
            if (!gameLabelReady) {
                mGameTagLayout.setBackgroundResource(R.drawable.bg_white_5_red_stroke);
                if (isToast) {
                    ToastUtil.getInstance().toast("作品标签不能为空");
                }
                return confirmEnable;
            } else {
                mGameTagLayout.setBackgroundResource(R.drawable.bg_white_5);
            }
            if (!gameCoverReady) {
                mGameCoverLayout.setBackgroundResource(R.drawable.bg_white_5_red_stroke);
                if (isToast) {
                    ToastUtil.getInstance().toast("作品封面不能为空");
                }
                return confirmEnable;
            } else {
                mGameCoverLayout.setBackgroundResource(R.drawable.bg_white_5);
            }
            // Checked only while the vertical tile is visible; a hidden tile is simply reset to
            // the plain border.
            if (!gameVerticalCoverReady && mVerticalLayout.getVisibility() == View.VISIBLE) {
                mVerticalLayout.setBackgroundResource(R.drawable.bg_white_5_red_stroke);
                if (isToast && mVerticalLayout.getVisibility() == View.VISIBLE) {
                    ToastUtil.getInstance().toast("作品竖版封面不能为空");
                }
                return confirmEnable;
            } else {
                mVerticalLayout.setBackgroundResource(R.drawable.bg_white_5);
            }
            if (!userQQReady) {
                mGameQQLayout.setBackgroundResource(R.drawable.bg_white_5_red_stroke);
                if (isToast) {
                    ToastUtil.getInstance().toast("作品QQ不能为空");
                }
                return confirmEnable;
            } else {
                mGameQQLayout.setBackgroundResource(R.drawable.bg_white_5);
            }
        }
        return confirmEnable;
    }

    /**
     * Copies the inputs into mNewGameEditorInfo, so the bean must already be loaded. Empty name,
     * description or mQQInput fields leave the bean's old values; the creative type and cover are
     * always overwritten, and the vertical cover only when non-empty.
     */
    private void updateGameEditorInfo(int gameId) {
        if (!TextUtils.isEmpty(mGameNameInput.getText().toString())) {
            mNewGameEditorInfo.getData().setGameName(mGameNameInput.getText().toString());
        }
        if (!TextUtils.isEmpty(mGameDescInput.getText().toString())) {
            mNewGameEditorInfo.getData().setDescription(mGameDescInput.getText().toString());
        }
        if (!TextUtils.isEmpty(mQQInput.getText().toString())) {
            long number = Long.parseLong(mQQInput.getText().toString());
            mQQNumber = number;
            mNewGameEditorInfo.getData().setAuthorQq(mQQNumber);
        }
        mNewGameEditorInfo.getData().setCreativeType(mCreateType);
        mNewGameEditorInfo.getData().setCover(newCover);
        if (!TextUtils.isEmpty(newVerticalCover)) {
            mNewGameEditorInfo.getData().setVerticalCover(newVerticalCover);
        }
        // Free tags are joined with commas and no trailing comma: [a, b, c] becomes "a,b,c", and
        // an empty list gives an empty string. A null mTags keeps the tags the bean already has.
        StringBuilder result = new StringBuilder();
        int length;
        if (mTags != null) {
            length = mTags.size();
            for (int i = 0; i < length; i++) {
                result.append(mTags.get(i));
                if (i != length - 1) {
                    result.append(",");
                }
            }
            mNewGameEditorInfo.getData().setTags(result.toString());
        }
        // The empty entry has id 0, so choosing it leaves any earlier match id in the bean as it
        // was.
        if (mSelectMatch != null && mSelectMatch.getId() != 0) {
            mNewGameEditorInfo.getData().setMatchId(mSelectMatch.getId());
        }
    }

    /**
     * Restyles the type buttons from mCreateType and mDoujinType and shows the IP line, tip and
     * layout only for type 3. A creation type other than 1 or 3 leaves those buttons as they were;
     * any IP type other than 0 highlights mNeteaseBtn.
     */
    private void updateViews() {
        if (mCreateType == 3) {
            mDoujinBtn.setTextColor(Color.parseColor("#3379FB"));
            mOriginalBtn.setTextColor(Color.parseColor("#999999"));
            mDoujinBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
            mOriginalBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
            mLine.setVisibility(View.VISIBLE);
            mDoujinIpTip.setVisibility(View.VISIBLE);
            mDoujinIpLayout.setVisibility(View.VISIBLE);
        } else if (mCreateType == 1) {
            mOriginalBtn.setTextColor(Color.parseColor("#3379FB"));
            mDoujinBtn.setTextColor(Color.parseColor("#999999"));
            mOriginalBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
            mDoujinBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
            mLine.setVisibility(View.GONE);
            mDoujinIpTip.setVisibility(View.GONE);
            mDoujinIpLayout.setVisibility(View.GONE);
        }
        if (mDoujinType == 0) {
            mOtherBtn.setTextColor(Color.parseColor("#3379FB"));
            mNeteaseBtn.setTextColor(Color.parseColor("#999999"));
            mOtherBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
            mNeteaseBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
        } else {
            mNeteaseBtn.setTextColor(Color.parseColor("#3379FB"));
            mOtherBtn.setTextColor(Color.parseColor("#999999"));
            mNeteaseBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
            mOtherBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
        }
    }

    /**
     * Takes the tag screen's result on the main thread and ignores events without a tag list. It
     * rebuilds the chips with categories first, replaces the bean's category list with one entry
     * per category, keeps the free tags in mTags, then copies all inputs into the bean and reruns
     * the check with highlighting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameEditorTagsEvent event) {
        if (event == null || event.mTagsBean == null || event.mTagsBean.getTags() == null) {
            return;
        }
        mTagsLayout.removeAllViews();
        if (event.mTagsBean.getCategories() != null) {
            if (mNewGameEditorInfo.getData().getCategories() == null) {
                mNewGameEditorInfo.getData().setCategories(new ArrayList<GameEditorInfoBean.Category>());
            }
            mNewGameEditorInfo.getData().getCategories().clear();
            for (FlutterGameEditTagsBean.Category category : event.mTagsBean.getCategories()) {
                View rootView = mInflater.inflate(R.layout.game_detail_editor_tag_layout, mTagsLayout, false);
                TextView titleTv = rootView.findViewById(R.id.tag);
                // Only the first selected item of each category is used, for both the chip text
                // and the stored id and name, so every category must carry at least one selected
                // item.
                titleTv.setText(category.getSelect().get(0).getTitle());
                GameEditorInfoBean.Category updateInfo = new GameEditorInfoBean.Category();
                updateInfo.setId(category.getSelect().get(0).getId());
                updateInfo.setName(category.getSelect().get(0).getTitle());
                mTagsLayout.addView(rootView);
                mNewGameEditorInfo.getData().getCategories().add(updateInfo);
            }
        }
        for (int i = 0; i < event.mTagsBean.getTags().size(); i++) {
            String title = event.mTagsBean.getTags().get(i);
            View rootView = mInflater.inflate(R.layout.game_detail_editor_tag_layout, mTagsLayout, false);
            TextView titleTv = rootView.findViewById(R.id.tag);
            titleTv.setText(title);
            mTagsLayout.addView(rootView);
        }
        mTags = event.mTagsBean.getTags();
        updateGameEditorInfo(mGameId);
        updateConfirmStatus(false, false);
    }

    /**
     * Closes the whole host activity, not just this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishEditorGameInfoEvent event) {
        if (event != null) {
            getActivity().finish();
        }
    }

    /**
     * Pops only this fragment from the stack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishEditorGamePublishEvent event) {
        if (event != null) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Unregisters when the view goes, since the handlers touch views; onDestroy unregisters again
     * only if still registered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from ImmersionBar.destroy is swallowed so the event bus cleanup below
        // still runs.
        try {
            ImmersionBar.destroy(this);
        } catch (Exception e) {
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Single-type list with no header, footer or paging; rows arrive from getMatchInfo through
     * addData, and each bean's select flag decides its icon.
     */
    class MatchAdapter extends BasePageRecyclerViewAdapter<GameEditorMatchBean.DataBean> {
        public MatchAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            return mAdapterData.size();
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // An exception while binding is swallowed, which leaves that row showing whatever it
            // was bound to before.
            try {
                if (holder instanceof ItemViewHolder) {
                    GameEditorMatchBean.DataBean dataBean = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(dataBean, position);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_ITEM:
                default:
                    View view = mInflater.inflate(R.layout.game_editor_match_item, parent, false);
                    return new ItemViewHolder(view);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_ITEM;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }
    }

    /**
     * Caches the four row views once per holder; bindView then only sets text, icons and
     * listeners.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        private View baseView;
        private ImageView matchItemIcon;
        private TextView matchTitle;
        private TextView matchTip;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            baseView = itemView.findViewById(R.id.base_view);
            matchItemIcon = (ImageView) itemView.findViewById(R.id.match_item_icon);
            matchTitle = (TextView) itemView.findViewById(R.id.match_title);
            matchTip = (TextView) itemView.findViewById(R.id.match_tip);
        }

        /**
         * Rows with a match name show it, a deadline line and a tip that opens the match URL; a
         * row without a name is the empty entry, so it shows its fixed title and hides the tip
         * while keeping its layout space.
         */
        public void bindView(final GameEditorMatchBean.DataBean dataBean, final int position) {
            if (dataBean == null) {
                return;
            }
            if (!TextUtils.isEmpty(dataBean.getMatchName())) {
                matchTitle.setText(dataBean.getMatchName());
                matchTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonUtil.openUrl(getActivity(), dataBean.getUrl(), null);
                    }
                });
                // The deadline is formatted from getEndTime by CommonUtil.longTimeToYearDay, and
                // the trailing link text is appended after a space.
                String string = "征稿截止时间：" + CommonUtil.longTimeToYearDay(dataBean.getEndTime()) + " 查看活动规则>";
                SpannableString spStr = new SpannableString(string);
                ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#3379FB"));
                //改变字体颜色
                spStr.setSpan(colorSpan1, string.length() - 7, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                matchTip.setText(spStr);
                if (dataBean.select == 1) {
                    matchItemIcon.setImageResource(R.drawable.game_match_select);
                } else {
                    matchItemIcon.setImageResource(R.drawable.cart_unselect);
                }
                matchTip.setVisibility(View.VISIBLE);
            } else {
                matchTip.setVisibility(View.INVISIBLE);

                matchTitle.setText("不参加");
                if (dataBean.select == 1) {
                    matchItemIcon.setImageResource(R.drawable.game_match_select);
                } else {
                    matchItemIcon.setImageResource(R.drawable.cart_unselect);
                }
            }
            // A tap does nothing once the game has an online time or status 2. Otherwise it clears
            // every row's flag, flags this row, redraws the list and makes this bean mSelectMatch,
            // without rerunning updateConfirmStatus.
            baseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mNewGameEditorInfo != null && (mNewGameEditorInfo.getData().getOnlineTime() > 0 || mNewGameEditorInfo.getData().getStatus() == 2)) {
                        return;
                    }
                    for (GameEditorMatchBean.DataBean item : matchAdapter.getData()) {
                        item.select = 0;
                    }
                    dataBean.select = 1;
                    matchAdapter.notifyDataSetChanged();
                    mSelectMatch = dataBean;
                }
            });
        }
    }

}
