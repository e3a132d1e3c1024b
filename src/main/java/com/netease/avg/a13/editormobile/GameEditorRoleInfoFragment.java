/*
 * A form for adding or editing one game role: name, description, cover picture and eight optional
 * brief fields. If a role is passed in, onViewCreated fills the inputs from it and from its brief,
 * a JSON string parsed with Gson; otherwise it starts a blank role and brief. Picking a cover goes
 * through PhotoPicker, then onActivityResult, a Glide bitmap load, a save to storage and an
 * upload, whose success stores the URL in the static newRoleCover and re-runs validation. Text
 * watchers keep the character counters and validity styling current, and the finish button
 * validates, copies the inputs into the role and posts an UpdateEditorGameRoleEvent before popping
 * the page.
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
import android.text.Spanned;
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

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.CreateGameResponBean;
import com.netease.avg.a13.bean.GameCreateReqBean;
import com.netease.avg.a13.bean.GameEditorInfoBean;
import com.netease.avg.a13.bean.GameEditorMatchBean;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.UpdateEditorGameRoleEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.NovelCreateExitDialog;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.EventBus;

public class GameEditorRoleInfoFragment extends BaseFragment {
    /**
     * The no-argument constructor leaves mEditRole null, so onViewCreated treats the form as
     * adding a new role and updateRole posts the event with its add flag set to true.
     */
    @SuppressLint("ValidFragment")
    public GameEditorRoleInfoFragment() {
    }

    @BindView(R.id.role_name_tip)
    TextView mRoleNameTip;
    @BindView(R.id.role_desc_tip)
    TextView mRoleDescTip;
    @BindView(R.id.role_cover_tip)
    TextView mRoleCoverTip;
    @BindView(R.id.select_role_cover)
    RoundImageView mSelectRoleCover;
    @BindView(R.id.role_name_layout)
    LinearLayout mRoleNameLayout;
    @BindView(R.id.role_desc_layout)
    LinearLayout mRoleDescLayout;
    @BindView(R.id.person_desc_input)
    EditText mPersonDescInput;
    @BindView(R.id.role_name_num)
    TextView mRoleNameNum;
    @BindView(R.id.person_desc_num)
    TextView mPersonDescNum;
    @BindView(R.id.age_input)
    EditText mAgeInput;
    @BindView(R.id.age_num)
    TextView mAgeNum;
    @BindView(R.id.star_input)
    EditText mStarInput;
    @BindView(R.id.star_num)
    TextView mStarNum;
    @BindView(R.id.location_input)
    EditText mLocationInput;
    @BindView(R.id.location_num)
    TextView mLocationNum;
    @BindView(R.id.identity_input)
    EditText mIdentityInput;
    @BindView(R.id.identity_num)
    TextView mIdentityNum;
    @BindView(R.id.role_character_input)
    EditText mRoleCharacterInput;
    @BindView(R.id.role_character_num)
    TextView mRoleCharacterNum;
    @BindView(R.id.role_hobby_input)
    EditText mRoleHobbyInput;
    @BindView(R.id.role_hobby_num)
    TextView mRoleHobbyNum;
    @BindView(R.id.role_skill_input)
    EditText mRoleSkillInput;
    @BindView(R.id.role_skill_num)
    TextView mRoleSkillNum;
    @BindView(R.id.role_declaration_input)
    EditText mRoleDeclarationInput;
    @BindView(R.id.role_declaration_num)
    TextView mRoleDeclarationNum;
    @BindView(R.id.edit_finish)
    TextView mEditFinish;
    @BindView(R.id.role_cover_layout)
    RelativeLayout mRoleCoverLayout;
    @BindView(R.id.role_name_input)
    EditText mRoleNameInput;
    /**
     * Local file path of the last picked image. It is shown in the cover view straight away,
     * before any upload has finished.
     */
    public String mCovePath;
    /**
     * Static, so every instance of this fragment shares it. It holds the uploaded cover URL or the
     * edited role's existing painting, and onViewCreated resets it to "". updateConfirmStatus
     * treats an empty value as "no cover".
     */
    private static String newRoleCover;
    /**
     * The role handed to the constructor. It stays null in add mode, and updateRole checks that to
     * tell adding from editing.
     */
    private GameEditorInfoBean.EditorRole mEditRole;
    /**
     * The role that updateRole writes into. In edit mode onViewCreated assigns mEditRole to it, so
     * both fields refer to the same object and the edits land in the role that was passed in.
     */
    private GameEditorInfoBean.EditorRole mNewEditRole;
    /**
     * Holds the optional brief fields. updateRole serializes it to JSON and stores the result as
     * the role's brief string.
     */
    private GameEditorInfoBean.RoleBrief mNewBrief;

    @SuppressLint("ValidFragment")
    public GameEditorRoleInfoFragment(GameEditorInfoBean.EditorRole role) {
        mEditRole = role;
    }

    /**
     * Returns an empty class name to BaseFragment.
     */
    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Row holder for one GameEditorMatchBean.DataBean. It shows a title, a tip line with a
     * deadline and a rules link, and a selected or unselected icon.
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

        public void bindView(final GameEditorMatchBean.DataBean dataBean, int pos) {
            // A null bean leaves the row exactly as it was.
            if (dataBean == null) {
                return;
            }
            if (!TextUtils.isEmpty(dataBean.getMatchName())) {
                matchTitle.setText(dataBean.getMatchName());
                // The tip only gets a click listener when the entry has a name. Clicking it opens
                // the bean's URL through CommonUtil.openUrl.
                matchTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转
                        CommonUtil.openUrl(getActivity(), dataBean.getUrl(), null);
                    }
                });
                // The deadline comes from the bean's end time, formatted by
                // CommonUtil.longTimeToYearDay. The trailing "查看活动规则>" is exactly 7 characters.
                String tempStr = "征稿截止时间：" + CommonUtil.longTimeToYearDay(dataBean.getEndTime()) + " 查看活动规则>";
                SpannableString spannableString = new SpannableString(tempStr);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#3379FB"));
                // The span runs from length-7 to length, so only the trailing 7-character link
                // text turns blue. For a 30-character string it covers indices 23 to 29 and leaves
                // the space before the link uncoloured.
                spannableString.setSpan(foregroundColorSpan, tempStr.length() - 7, tempStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                matchTip.setText(spannableString);
                // select == 1 is the only value that shows the selected icon; any other value
                // shows the unselected one.
                if (dataBean.select == 1) {
                    matchItemIcon.setImageResource(R.drawable.cart_select);
                } else {
                    matchItemIcon.setImageResource(R.drawable.cart_unselect);
                }
            } else {
                // An entry without a name is shown as the "不参加" option and has no tip line.
                matchTip.setVisibility(View.GONE);
                matchTitle.setText("不参加");

                if (dataBean.select == 1) {
                    matchItemIcon.setImageResource(R.drawable.cart_select);
                } else {
                    matchItemIcon.setImageResource(R.drawable.cart_unselect);
                }

            }

            baseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }
    }

    /**
     * Adapter over the match entries. It has one item type, no paging, no header and no footer,
     * and its item count is the size of mAdapterData.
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
            // Exceptions thrown while binding are swallowed, so a bad entry leaves its row unbound
            // instead of crashing the list.
            try {
                if (holder instanceof ItemViewHolder) {
                    GameEditorMatchBean.DataBean bean = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(bean, position);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
            BaseRecyclerViewHolder viewHolder = null;
            View view = null;

            // Both branches inflate game_editor_match_item and return an ItemViewHolder, so every
            // position gets the same kind of row.
            if (itemType != TYPE_ITEM) {
                view = mInflater.inflate(R.layout.game_editor_match_item, parent, false);
                viewHolder = new ItemViewHolder(view);
                return new ItemViewHolder(view);
            } else {
                view = mInflater.inflate(R.layout.game_editor_match_item, parent, false);
                viewHolder = new ItemViewHolder(view);
                return new ItemViewHolder(view);
            }
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
        }

        /**
         * Always reports TYPE_ITEM, which matches the single row layout built in
         * onCreateViewHolder.
         */
        @Override
        public int getItemViewType(int position) {
            return TYPE_ITEM;
        }
    }

    /**
     * Opens the photo picker for one photo. It shows GIFs in a three-column grid, with no camera
     * and no preview, and uses crop type 3 at ratio 1.51. The result comes back to this fragment's
     * onActivityResult under PhotoPicker.REQUEST_CODE.
     */
    private void callGallery() {
        // Resets the picker's static state to 0 before the builder runs.
        PhotoPicker.sPickerState = 0;
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowGif(true)
                .setGridColumnCount(3)
                .setCropType(3)
                .setCropRate(1.51f)
                .setShowCamera(false)
                .setPreviewEnabled(false)
                .setPickType(1)
                .start(getActivity(), GameEditorRoleInfoFragment.this, PhotoPicker.REQUEST_CODE);
    }

    /**
     * Posts a GameCreateReqBean as JSON to the editor game endpoint. A response whose state code
     * is NORMAL_CODE sets canExit to true. Network failures are ignored.
     */
    private void createGame() {
        GameCreateReqBean gameCreateReqBean = new GameCreateReqBean();
        gameCreateReqBean.setAdaptMode(1);
        gameCreateReqBean.setGameName("test");
        gameCreateReqBean.setMatchId("");
        gameCreateReqBean.setLangType(1);
        gameCreateReqBean.setCreativeType(1);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(gameCreateReqBean);
        OkHttpManager.getInstance().postAsyn("http://editor.example/avg-editor-api/game", jsonStr, new ResultCallback<CreateGameResponBean>() {
            @Override
            public void onResponse(final CreateGameResponBean bean) {
                Activity activity = getActivity();
                // Stops when the fragment is detached, the activity is gone, or the response lacks
                // a state or has a non-normal code. The server message is toasted only when a
                // state object exists to supply it.
                if (!isAdded() || activity == null || bean == null || bean.getState() == null || bean.getState().getCode() != Constant.NORMAL_CODE) {
                    if (isAdded() && getActivity() != null && bean != null && bean.getState() != null) {
                        ToastUtil.getInstance().toast(bean.getState().getMessage());
                    }
                    return;
                }
                // canExit is read by the back-button click on the UI thread, so the flag is
                // written there as well.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            canExit = true;
                        } catch (Exception e) {
                        }
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    private boolean updateConfirmStatus(boolean init) {
        // A valid form needs three things: a non-empty name, a non-empty cover URL in
        // newRoleCover, and a description of at least 10 characters. For example, a 9-character
        // description fails and a 10-character one passes.
        boolean roleNameValid = !TextUtils.isEmpty(mRoleNameInput.getText().toString());
        boolean roleCoverValid = !TextUtils.isEmpty(newRoleCover);
        boolean roleDescValid = !TextUtils.isEmpty(mPersonDescInput.getText().toString()) && mPersonDescInput.getText().toString().length() >= 10;
        boolean canConfirm = roleNameValid && roleCoverValid && roleDescValid;

        // 更新input提示
        if (!init) {
            // These border and counter colours change only when init is false. A freshly filled
            // form therefore shows no red outlines until the user edits a field or presses finish.
            if (!roleNameValid) {
                mRoleNameLayout.setBackgroundResource(R.drawable.bg_white_5_red_stroke);
                mRoleNameNum.setTextColor(getResources().getColor(R.color.theme_red));
            } else {
                mRoleNameLayout.setBackgroundResource(R.drawable.bg_white_5);
                mRoleNameNum.setTextColor(getResources().getColor(R.color.color_99));
            }
            if (!roleDescValid) {
                mRoleDescLayout.setBackgroundResource(R.drawable.bg_white_5_red_stroke);
                mPersonDescNum.setTextColor(getResources().getColor(R.color.theme_red));
            } else {
                mRoleDescLayout.setBackgroundResource(R.drawable.bg_white_5);
                mPersonDescNum.setTextColor(getResources().getColor(R.color.color_99));
            }
            if (!roleCoverValid) {
                mRoleCoverLayout.setBackgroundResource(R.drawable.bg_white_5_red_stroke);
            } else {
                mRoleCoverLayout.setBackgroundResource(R.drawable.bg_white_5);
            }
        }

        // The finish button stays enabled either way. Only its colour changes: #883379FB is the
        // same blue with 0x88 alpha. click() relies on the returned flag, not on the button state.
        if (canConfirm) {

            mEditFinish.setEnabled(true);
            mEditFinish.setTextColor(Color.parseColor("#3379FB"));
        } else {

            mEditFinish.setTextColor(Color.parseColor("#883379FB"));
            mEditFinish.setEnabled(true);
        }
        return canConfirm;
    }

    /**
     * When false, back shows NovelCreateExitDialog instead of closing the page. It starts true,
     * and createGame's success response sets it true.
     */
    private boolean canExit = true;
    private NovelCreateExitDialog mExitDialog;

    /**
     * Only non-empty inputs are copied, so in edit mode clearing a field keeps that field's old
     * value in the role or brief. Name and description go on the role itself; the other eight
     * fields go into mNewBrief.
     */
    private void updateRole() {
        if (!TextUtils.isEmpty(mRoleNameInput.getText().toString())) {
            mNewEditRole.setRoleName(mRoleNameInput.getText().toString());
        }
        if (!TextUtils.isEmpty(mPersonDescInput.getText().toString())) {
            mNewEditRole.setDescription(mPersonDescInput.getText().toString());
        }
        if (!TextUtils.isEmpty(mAgeInput.getText().toString())){
            mNewBrief.setAge(mAgeInput.getText().toString());
        }
        if (!TextUtils.isEmpty(mStarInput.getText().toString())){
            mNewBrief.setConstellation(mStarInput.getText().toString());
        }
        if (!TextUtils.isEmpty(mLocationInput.getText().toString())){
            mNewBrief.setResidence(mLocationInput.getText().toString());
        }
        if (!TextUtils.isEmpty(mIdentityInput.getText().toString())){
            mNewBrief.setPosition(mIdentityInput.getText().toString());
        }
        if (!TextUtils.isEmpty(mRoleCharacterInput.getText().toString())){
            mNewBrief.setCharacter(mRoleCharacterInput.getText().toString());
        }
        if (!TextUtils.isEmpty(mRoleHobbyInput.getText().toString())){
            mNewBrief.setHobby(mRoleHobbyInput.getText().toString());
        }
        if (!TextUtils.isEmpty(mRoleSkillInput.getText().toString())){
            mNewBrief.setAbility(mRoleSkillInput.getText().toString());
        }
        if (!TextUtils.isEmpty(mRoleDeclarationInput.getText().toString())){
            mNewBrief.setDeclaration(mRoleDeclarationInput.getText().toString());
        }

        // The brief travels as a JSON string on the role. onViewCreated parses it back into a
        // RoleBrief with the same Gson field mapping.
        Gson gson = new Gson();
        String briefString = gson.toJson(mNewBrief);
        if (!TextUtils.isEmpty(briefString)){
            mNewEditRole.setBrief(briefString);
        }
        // The painting is replaced only when a cover URL exists. Otherwise the role keeps whatever
        // painting it already had.
        if (!TextUtils.isEmpty(newRoleCover)) {
            mNewEditRole.setPainting(newRoleCover);
        }
        // A role with no original is marked localAdd, and the event carries true to mean "added".
        // An edited role is posted with false. The role itself is sent as the event payload.
        if (mEditRole == null) {
            mNewEditRole.localAdd = true;
            EventBus.getDefault().post(new UpdateEditorGameRoleEvent(mNewEditRole, true));
        } else {
            EventBus.getDefault().post(new UpdateEditorGameRoleEvent(mNewEditRole, false));
        }

    }

    /**
     * Handles both back and finish taps.
     */
    @OnClick({R.id.edit_finish, R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back: {
                // With canExit true the top fragment is popped at once. Otherwise one exit dialog
                // is created lazily and reused, and it is shown only if it is not already showing.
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
            }
            case R.id.edit_finish: {
                // Passing false both validates and paints the red hints, so a failed attempt shows
                // which fields need attention beside the toast. The role is saved and the page
                // popped only on success.
                if (updateConfirmStatus(false)) {
                    updateRole();
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                } else {
                    ToastUtil.getInstance().toast("信息填写不符合要求，请检查");
                }
                break;
            }
        }

    }

    @Override
    protected void loadDataFail() {
        super.loadDataFail();
    }

    /**
     * Handles the picker result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent leaves the current cover untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }

        switch (requestCode) {
            case PhotoPicker.REQUEST_CODE: {// 相册选择的角色卡片
                List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // Anything other than exactly one selected path is ignored.
                if (photos == null || photos.size() < 1 || photos.size() != 1) {
                    break;
                }
                mCovePath = photos.get(0);
                // Shows the local file in the cover view at once. Both Glide caches are skipped,
                // so the picture is read fresh from the file.
                com.bumptech.glide.Glide.with(GameEditorRoleInfoFragment.this).load(mCovePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mSelectRoleCover);
                // A second load decodes the same file into a Bitmap for the upload path. If
                // decoding fails, a "失败" toast is shown and no upload happens.
                GlideApp.with(GameEditorRoleInfoFragment.this).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).load(mCovePath).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        ToastUtil.getInstance().toast("失败");
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Log.e("wwwwwwwww", "0sdds" + resource.getWidth() + resource.getHeight());

                        // A 1:1 scale makes createBitmap return a copy at the original width and
                        // height.
                        Matrix matrix = new Matrix();
                        matrix.postScale(1, 1); //长和宽放大缩小的比例
                        try {
                            resource =
                                    Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);
                            // The bitmap is saved to storage. If CommonUtil.isSmallPic rejects it,
                            // ImageUtils.getSmallBitmap shrinks it, the smaller copy is saved and
                            // uploaded instead, and that bitmap is recycled once its file exists.
                            String imgPath = SDCardUtil.saveToSdCard(resource);
                            List<String> paths = new ArrayList<String>();
                            if (!CommonUtil.isSmallPic(imgPath)) {
                                Bitmap bitmap = ImageUtils.getSmallBitmap(imgPath);
                                imgPath = SDCardUtil.saveToSdCard(bitmap);
                                paths.add(imgPath);
                                bitmap.recycle();
                            } else {
                                paths.add(imgPath);
                            }
                            // Sets the upload source type before uploading. The single path is
                            // sent, and the result goes to UploadImageListener.
                            ImageLoadManager.updateFromType(12);
                            // The listener holds this fragment only through a WeakReference, so a
                            // pending upload does not keep the fragment alive.
                            ImageLoadManager.getInstance().upLoadFileToFp(3, paths,
                                    new GameEditorRoleInfoFragment.UploadImageListener(GameEditorRoleInfoFragment.this));
                        } catch (Exception e) {
                        }
                    }
                });
                break;
            }
        }
    }

    /**
     * Receives the upload outcome for the picked cover.
     */
    private class UploadImageListener implements ImageLoadManager.UploadImageListener {
        WeakReference<GameEditorRoleInfoFragment> fragment;

        public UploadImageListener(GameEditorRoleInfoFragment fragment) {
            this.fragment = new WeakReference<GameEditorRoleInfoFragment>(fragment);
        }

        @Override
        public void fail(int resultCode, String msg) {
            // Once the fragment has been collected, a failure is dropped silently.
            if (fragment == null ||
                    fragment.get() == null) {
                return;
            }
            // For result code 503003 the server's own message is shown; every other code gets a
            // generic "上传失败" toast.
            if (resultCode == 503003) {
                ToastUtil.getInstance().toast(msg);
            } else {
                ToastUtil.getInstance().toast("上传失败");
            }
        }

        /**
         * Stores the first returned URL as the cover. It then re-runs validation with init false
         * through mHandler, so the cover border and finish colour update once the upload lands.
         */
        @Override
        public void success(List<String> urls) {
            newRoleCover = urls.get(0);
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateConfirmStatus(false);
                    }
                });
            }
        }

        @Override
        public void progress(final int position) {
        }
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_editor_role_info_layout, container, false);
    }

    /**
     * Tears down the ImmersionBar state, ignoring any errors. It unregisters from EventBus only if
     * this fragment is still registered.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from EventBus when the view is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears any cover left in the static field by an earlier instance before this form is
        // filled.
        newRoleCover = "";
        // The watchers are attached before the inputs are filled, so the setText calls in edit
        // mode also update the counters.
        mRoleNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counter text is the current length over a fixed maximum, for example "5/20" for
                // a 5-character name. The maximum is only displayed here.
                mRoleNameNum.setText(charSequence.length() + "/20");
                // In edit mode mNewEditRole is assigned before setText fills the name, so the
                // initial fill matches the stored name and validates with init true, without red
                // hints. Any later edit validates with init false.
                if (mNewEditRole != null && mRoleNameInput.getText().toString().equals(mNewEditRole.getRoleName())) {
                    updateConfirmStatus(true);
                } else {
                    updateConfirmStatus(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mPersonDescInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same scheme as the name field, with a displayed maximum of 300. A text equal to
                // the stored description skips the red hints.
                mPersonDescNum.setText(charSequence.length() + "/300");
                if (mNewEditRole != null && mPersonDescInput.getText().toString().equals(mNewEditRole.getDescription())) {
                    updateConfirmStatus(true);
                } else {
                    updateConfirmStatus(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mAgeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The four short brief fields (age, star sign, location, identity) only update
                // their "/20" counters. They never affect validation.
                mAgeNum.setText(charSequence.length() + "/20");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mStarInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mStarNum.setText(charSequence.length() + "/20");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mLocationInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mLocationNum.setText(charSequence.length() + "/20");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mIdentityInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mIdentityNum.setText(charSequence.length() + "/20");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mRoleCharacterInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The four long brief fields show "/200" counters and, like the short ones, are
                // not checked by updateConfirmStatus.
                mRoleCharacterNum.setText(charSequence.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mRoleHobbyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mRoleHobbyNum.setText(charSequence.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mRoleSkillInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mRoleSkillNum.setText(charSequence.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mRoleDeclarationInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mRoleDeclarationNum.setText(charSequence.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        updateViews();

        // Runs before any role data is loaded. newRoleCover is empty at this point, so the finish
        // button starts in its faded colour.
        updateConfirmStatus(true);

        mSelectRoleCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gallery opens only when CommonUtil.isGrantExternalRW reports the storage
                // permission; otherwise the tap does nothing here.
                if (CommonUtil.isGrantExternalRW(getActivity())) {
                    callGallery();
                }
            }
        });
        // The five multi-line inputs are registered with EditTextScrollHelper along with their
        // view ids.
        EditTextScrollHelper.supprotScroll(mPersonDescInput, R.id.person_desc_input);
        EditTextScrollHelper.supprotScroll(mRoleCharacterInput, R.id.role_character_input);
        EditTextScrollHelper.supprotScroll(mRoleHobbyInput, R.id.role_hobby_input);
        EditTextScrollHelper.supprotScroll(mRoleSkillInput, R.id.role_skill_input);
        EditTextScrollHelper.supprotScroll(mRoleDeclarationInput, R.id.role_declaration_input);
        // Edit mode. The form works on the passed role itself.
        if (mEditRole != null) {
            mNewEditRole = mEditRole;
            // A role with no brief gets an empty RoleBrief. Otherwise its JSON string is parsed
            // back into one.
            if (TextUtils.isEmpty(mEditRole.getBrief())){
                mNewBrief=new GameEditorInfoBean.RoleBrief();
            }else {
                Gson gson=new Gson();
                mNewBrief= gson.fromJson(mNewEditRole.getBrief(),GameEditorInfoBean.RoleBrief.class);
            }
            // These setText calls fire the watchers above, which refresh the counters and run
            // validation.
            mRoleNameInput.setText(mNewEditRole.getRoleName());
            mPersonDescInput.setText(mNewEditRole.getDescription());
            // Brief fields are filled only when the role has a brief string, and only the
            // non-empty ones. Empty inputs stay as the layout left them.
            if (!TextUtils.isEmpty(mNewEditRole.getBrief())){
                if (!TextUtils.isEmpty(mNewBrief.getAge())){
                    mAgeInput.setText(mNewBrief.getAge());
                }
                if (!TextUtils.isEmpty(mNewBrief.getConstellation())){
                    mStarInput.setText(mNewBrief.getConstellation());
                }
                if (!TextUtils.isEmpty(mNewBrief.getResidence())){
                    mLocationInput.setText(mNewBrief.getResidence());
                }
                if (!TextUtils.isEmpty(mNewBrief.getPosition())){
                    mIdentityInput.setText(mNewBrief.getPosition());
                }
                if (!TextUtils.isEmpty(mNewBrief.getCharacter())){
                    mRoleCharacterInput.setText(mNewBrief.getCharacter());
                }
                if (!TextUtils.isEmpty(mNewBrief.getHobby())){
                    mRoleHobbyInput.setText(mNewBrief.getHobby());
                }
                if (!TextUtils.isEmpty(mNewBrief.getAbility())){
                    mRoleSkillInput.setText(mNewBrief.getAbility());
                }
                if (!TextUtils.isEmpty(mNewBrief.getDeclaration())){
                    mRoleDeclarationInput.setText(mNewBrief.getDeclaration());
                }
            }
            // The cover is restored whether or not the role has a brief, so a role with a cover
            // and no brief still counts as having one.
            if (!TextUtils.isEmpty(mNewEditRole.getPainting())) {
                // Puts the existing painting URL into newRoleCover so the cover check passes
                // without a new upload. The image is loaded into the cover view with caching off.
                newRoleCover = mNewEditRole.getPainting();
                com.bumptech.glide.Glide.with(GameEditorRoleInfoFragment.this).load(mNewEditRole.getPainting())
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mSelectRoleCover);
            }

            // Re-validates with init true now that the name, description and cover are set.
            updateConfirmStatus(true);
        } else {
            // Add mode starts from a blank role and a blank brief, which updateRole fills on
            // finish.
            mNewEditRole = new GameEditorInfoBean.EditorRole();
            mNewBrief=new GameEditorInfoBean.RoleBrief();
        }
        // The span over [0,1) colours only the leading "*" red to mark the field as required. The
        // same span object is reused for the other two labels.
        SpannableString spannableString = SpannableString.valueOf("*角色名");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FB5A60"));
        spannableString.setSpan(foregroundColorSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mRoleNameTip.setText(spannableString);

        SpannableString spannableString2 = SpannableString.valueOf("*角色简介");
        spannableString2.setSpan(foregroundColorSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mRoleDescTip.setText(spannableString2);

        // The cover label states the expected 2:3 picture ratio.
        SpannableString spannableString3 = SpannableString.valueOf("*角色卡片（2:3）");
        spannableString3.setSpan(foregroundColorSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mRoleCoverTip.setText(spannableString3);

        // Final validation with init true, after the role data and labels are in place.
        updateConfirmStatus(true);


    }

    /**
     * Has an empty body. onViewCreated calls it before the role data is applied.
     */
    private void updateViews() {
    }

    @Override
    public void setPageParamInfo() {
        // Fills the page parameters used by BaseFragment: page name, URL path, detail type and
        // page type.
        super.setPageParamInfo();
        mPageParamBean.setPageName("基本信息");
        mPageParamBean.setPageUrl("/novel/create");
        mPageParamBean.setPageDetailType("anovel_create");
        mPageParamBean.setPageType("WEBSITE");
    }
}
