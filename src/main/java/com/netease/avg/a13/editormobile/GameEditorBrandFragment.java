/*
 * Edits a game's preview pictures, preview video and leading roles, all stored in the
 * GameEditorInfoBean passed to the constructor. onViewCreated fills two horizontal RecyclerViews
 * from that bean. Each list holds a "pic_dynamic_add" placeholder entry that draws as an add tile,
 * and a status request fills editMode. Picked pictures are uploaded from onActivityResult, chosen
 * videos from EditorGameVideoPathEvent, and new roles arrive as UpdateEditorGameRoleEvent.
 * updatePics and updateRolePics resync the adapters (and, for pictures, the bean) after each
 * change. The finish button writes the kept roles into the bean, then either saves it or hands it
 * to GameEditorPublishFragment.
 */
package com.netease.avg.a13.editormobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.GameEditorInfoBean;
import com.netease.avg.a13.bean.GameEditorModeBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.EditorGameVideoPathEvent;
import com.netease.avg.a13.event.FinishEditorGameInfoEvent;
import com.netease.avg.a13.event.FinishEditorGamePublishEvent;
import com.netease.avg.a13.event.UpdateEditorGameRoleEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.NovelCreateExitDialog;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.activity.VideoAlbumActivity;
import com.netease.avg.a13.video.activity.VideoPreviewActivity;
import com.netease.avg.sdk.util.SDCardUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is registered on EventBus from onViewCreated until its view or the fragment is
 * destroyed, so the event handlers below only run while views exist.
 */
public class GameEditorBrandFragment extends BaseFragment {
    /**
     * Bean being edited, held by reference and passed on to GameEditorPublishFragment, so edits
     * made here are visible to it. Most methods call getData() on it without a null check, so it
     * must be set before the view is created.
     */
    private GameEditorInfoBean mNewGameEditorInfo;
    /**
     * Preview picture URLs in display order, plus the "pic_dynamic_add" token that updatePics puts
     * at index 0 for the add tile. The token is skipped when the bean's comma-separated string is
     * rebuilt.
     */
    private List<String> mPicList = new ArrayList<>();
    private ChooseAdapter mAdapter;
    /**
     * Role strip contents: a placeholder role whose painting is "pic_dynamic_add", plus the same
     * role instances held in the bean's leading-role list. Toggling isDelete on an entry here
     * therefore changes the bean's copy too.
     */
    private List<GameEditorInfoBean.EditorRole> mRolePicList = new ArrayList<>();
    private RoleChooseAdapter mRoleAdapter;
    /**
     * When false, the back button shows NovelCreateExitDialog instead of popping the fragment.
     */
    private boolean canExit = true;
    private NovelCreateExitDialog mExitDialog;
    /**
     * URL returned by the last successful video upload. UploadImageListener4 also copies it into
     * the bean's preview video.
     */
    private String mCloudVideoUrl = "";

    /**
     * Compared with GameEditorPublishFragment.PUBLISH_TYPE_EDIT. That value means save in place
     * ("确定"); any other value means go on to the publish step ("下一步").
     */
    private int mFromPublishType;

    /**
     * Constructor arguments are kept only in fields. A fragment the system recreates through this
     * empty constructor has no bean, and later getData() calls would then fail.
     */
    @SuppressLint("ValidFragment")
    public GameEditorBrandFragment() {
    }

    @SuppressLint("ValidFragment")
    public GameEditorBrandFragment(GameEditorInfoBean newGameEditorInfo) {
        this.mNewGameEditorInfo = newGameEditorInfo;
    }

    @SuppressLint("ValidFragment")
    public GameEditorBrandFragment(GameEditorInfoBean newGameEditorInfo, int fromPublishType) {
        this.mNewGameEditorInfo = newGameEditorInfo;
        this.mFromPublishType = fromPublishType;
    }

    @BindView(R.id.finish_edit_game)
    TextView mFinishEditName;

    @BindView(R.id.select_video)
    RoundImageView mSelectVideo;

    @BindView(R.id.selected_layout)
    RelativeLayout mSelectedLayout;

    @BindView(R.id.selected_video)
    RoundImageView mSelectedVideo;

    @BindView(R.id.video_del)
    ImageView mVideoDel;

    @BindView(R.id.select_role)
    RoundImageView mSelectRole;

    @BindView(R.id.choose_view)
    RecyclerView mRecyclerView;
    private LinearLayoutManager mChooseLinearLayoutManager;

    @BindView(R.id.role_choose_view)
    RecyclerView mRoleRecyclerView;
    private LinearLayoutManager mRoleChooseLinearLayoutManager;

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Game status from getEditorGameMode. It stays 0 until that request returns data, and only the
     * value 2 changes behaviour, by sending the save to the review endpoint.
     */
    private int editMode = 0;

    /**
     * Asynchronous GET of the game's status. A failure calls loadDataFail, and a response without
     * data leaves editMode as it was.
     */
    private void getEditorGameMode(int gameId) {
        HashMap<String, String> params = new HashMap<>();
        String url = "http://editor.example/avg-editor-api/game/" + gameId + "/status/info";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<GameEditorModeBean>() {
            @Override
            public void onFailure(String errorInfo) {
                loadDataFail();
            }

            @Override
            public void onResponse(GameEditorModeBean bean) {
                if (bean != null && bean.getData() != null) {
                    editMode = bean.getData().getStatus();
                }
            }
        });
    }

    /**
     * Receives roles created or edited on the role screen. A new role is appended to the bean's
     * list, and the strip is rebuilt as placeholder first, then the bean's roles in order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateEditorGameRoleEvent event) {
        if (event != null) {
            if (event.mAddNew) {
                // Dereferences mNewGameEditorInfo before the null check below, so the bean must
                // already be set.
                if (mNewGameEditorInfo.getData().getLeadingRoleList() == null) {
                    mNewGameEditorInfo.getData().setLeadingRoleList(new ArrayList<GameEditorInfoBean.EditorRole>());
                }
                mNewGameEditorInfo.getData().getLeadingRoleList().add(event.mRole);
                // The strip is rebuilt from the bean's list, not patched, so it always ends up
                // matching the bean's list. updateRolePics then moves hidden roles after visible
                // ones.
                mRolePicList.clear();
                GameEditorInfoBean.EditorRole role1 = new GameEditorInfoBean.EditorRole();
                role1.setPainting("pic_dynamic_add");
                mRolePicList.add(role1);
                if (mNewGameEditorInfo != null && mNewGameEditorInfo.getData().getLeadingRoleList() != null) {
                    mRolePicList.addAll(mNewGameEditorInfo.getData().getLeadingRoleList());
                }
                updateRolePics(mRolePicList);
            } else {
                // No new role, so the current list is only redrawn, which picks up changes made to
                // the role objects it already holds.
                updateRolePics(mRolePicList);
            }
        }
    }

    /**
     * Saves the bean's data. While a loading dialog shows, the JSON body goes by POST to the
     * review endpoint when editMode is 2, and by PUT to the game endpoint otherwise.
     */
    private void updateGameEditorInfo(int gameId) {
        showLoadingDialog("更新中...");
        // The body is serialised here, so edits made while the request is in flight are not sent.
        String postData = new Gson().toJson(mNewGameEditorInfo.getData());
        HashMap<String, String> params = new HashMap<>();
        String url = "http://editor.example/avg-editor-api/game/" + gameId;
        // editMode is filled asynchronously. If the status request has not returned or has failed,
        // it is still 0 and the PUT branch runs.
        if (editMode == 2) {
            String urlNew = "http://editor.example/avg-editor-api/game/" + gameId + "/review";
            OkHttpManager.getInstance().postAsyn(urlNew, postData, new ResultCallback<BaseBean>() {
                @Override
                public void onFailure(String errorInfo) {
                    dismissLoadingDialog();
                    loadDataFail();
                }

                @Override
                public void onResponse(BaseBean bean) {
                    dismissLoadingDialog();
                    if (bean != null && bean.getState() != null) {
                        ToastUtil.getInstance().toast(bean.getState().getMessage());
                        // Only Constant.NORMAL_CODE closes the hosting activity and posts
                        // FinishEditorGameInfoEvent. Any other code leaves the screen open after
                        // toasting the server's message.
                        if (bean.getState().getCode() == Constant.NORMAL_CODE) {
                            getActivity().finish();
                            EventBus.getDefault().post(new FinishEditorGameInfoEvent());
                        }
                    }
                }
            });
        } else {
            OkHttpManager.getInstance().putAsyn(url, postData, new ResultCallback<BaseBean>() {
                @Override
                public void onFailure(String errorInfo) {
                    dismissLoadingDialog();
                    loadDataFail();
                }

                @Override
                public void onResponse(BaseBean bean) {
                    dismissLoadingDialog();
                    if (bean != null && bean.getState() != null) {
                        ToastUtil.getInstance().toast(bean.getState().getMessage());
                        if (bean.getState().getCode() == Constant.NORMAL_CODE) {
                            getActivity().finish();
                            EventBus.getDefault().post(new FinishEditorGameInfoEvent());
                        }
                    }
                }
            });
        }
    }

    /**
     * Handles back and the finish button bound through ButterKnife.
     */
    @OnClick({R.id.ic_back, R.id.finish_edit_game})
    public void click(View v) {
        int id = v.getId();
        if (id == com.netease.a13.R.id.ic_back) {
            if (canExit) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            } else {
                // The exit dialog is created once and reused, and show is skipped if it is already
                // visible.
                if (mExitDialog == null) {
                    mExitDialog = new NovelCreateExitDialog(getActivity());
                }
                if (!mExitDialog.isShowing()) {
                    mExitDialog.show();
                }
            }
        } else if (id == R.id.finish_edit_game) {
            // In edit mode the bean is saved directly. Otherwise the same filtering runs and the
            // bean is handed to the publish step.
            if (mFromPublishType == GameEditorPublishFragment.PUBLISH_TYPE_EDIT) {
                // Builds the list actually saved: the placeholder and hidden roles (isDelete == 1)
                // are dropped. For example, [add, A, B hidden, C] becomes [A, C]. The setter runs
                // on every pass, so after the loop the bean holds the full filtered list.
                List<GameEditorInfoBean.EditorRole> tempList = new ArrayList<>();
                for (GameEditorInfoBean.EditorRole role : mRolePicList) {
                    if (!role.getPainting().equals("pic_dynamic_add") && role.getIsDelete() != 1) {
                        tempList.add(role);
                    }
                    mNewGameEditorInfo.getData().setLeadingRoleList(tempList);
                }
                updateGameEditorInfo(mNewGameEditorInfo.getData().getId());
            } else {
                List<GameEditorInfoBean.EditorRole> tempList = new ArrayList<>();
                for (GameEditorInfoBean.EditorRole role : mRolePicList) {
                    if (!role.getPainting().equals("pic_dynamic_add") && role.getIsDelete() != 1) {
                        tempList.add(role);
                    }
                    mNewGameEditorInfo.getData().setLeadingRoleList(tempList);
                }
                // The publish fragment gets the same bean instance, so it sees the previews and
                // the filtered roles set above.
                GameEditorPublishFragment fragment = new GameEditorPublishFragment(mFromPublishType, mNewGameEditorInfo);
                // Passes this page's info, filled by setPageParamInfo, to the next page.
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // View fields are bound by ButterKnife against this layout, so their ids must exist in it.
        return inflater.inflate(R.layout.fragment_game_editor_brand_layout, container, false);
    }

    /**
     * Fragment-level cleanup: the immersion bar, and EventBus in case onDestroyView did not
     * unregister.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Exceptions from ImmersionBar.destroy are deliberately ignored so that the EventBus
        // cleanup below still runs.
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
        // Unregisters when the view goes, so the event handlers, which write to the bound views,
        // stop being called.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The placeholder role goes in first so that it sits at index 0 before the bean's roles
        // are appended.
        GameEditorInfoBean.EditorRole self = new GameEditorInfoBean.EditorRole();
        self.setPainting("pic_dynamic_add");
        mRolePicList.add(self);
        mChooseLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mChooseLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mChooseLinearLayoutManager);
        mAdapter = new ChooseAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);

        mRoleChooseLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRoleChooseLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRoleRecyclerView.setLayoutManager(mRoleChooseLinearLayoutManager);
        mRoleAdapter = new RoleChooseAdapter(getActivity());
        mRoleRecyclerView.setAdapter(mRoleAdapter);
        String previewPicStr = "";
        // Saved previews are a comma-separated string, for example "a.jpg,b.jpg" becomes two
        // entries in mPicList.
        if (mNewGameEditorInfo != null && !TextUtils.isEmpty(mNewGameEditorInfo.getData().getPreviewPictures())) {
            previewPicStr = mNewGameEditorInfo.getData().getPreviewPictures();
            String[] previewP = previewPicStr.split(",");
            for (int i = 0; i < previewP.length; i++) {
                mPicList.add(previewP[i]);
            }
        }

        if (mNewGameEditorInfo != null && mNewGameEditorInfo.getData().getLeadingRoleList() != null) {
            mRolePicList.addAll(mNewGameEditorInfo.getData().getLeadingRoleList());
        }

        // Starts with the video chooser shown and the selected-video box hidden, and swaps them
        // only if a saved video exists.
        mSelectVideo.setVisibility(View.VISIBLE);
        mSelectedLayout.setVisibility(View.INVISIBLE);

        if (mNewGameEditorInfo != null && !TextUtils.isEmpty(mNewGameEditorInfo.getData().getPreviewVideos())) {
            // Glide draws a frame of the saved video URL as the thumbnail.
            Glide.with(getActivity()).load(mNewGameEditorInfo.getData().getPreviewVideos()).into(mSelectedVideo);
            mSelectVideo.setVisibility(View.INVISIBLE);
            mSelectedLayout.setVisibility(View.VISIBLE);
        }

        // updatePics also rewrites the bean's previewPictures from mPicList, adding the
        // placeholder where needed.
        updatePics(mPicList);
        updateRolePics(mRolePicList);
        // Opens an empty role editor. Its result comes back through the UpdateEditorGameRoleEvent
        // handler above.
        mSelectRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseFragment fragment1 = new GameEditorRoleInfoFragment();
                fragment1.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(GameEditorBrandFragment.this.getContext(), fragment1);
            }
        });

        if (mFromPublishType == GameEditorPublishFragment.PUBLISH_TYPE_EDIT) {
            mFinishEditName.setText("确定");
        } else {
            mFinishEditName.setText("下一步");
        }

        mSelectVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without storage permission the album is not opened and a toast is shown instead.
                if (CommonUtil.isGrantExternalRW(getActivity())) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), VideoAlbumActivity.class);
                    intent.putExtra("game_editor_mode", 1);
                    getContext().startActivity(intent);
                } else {
                    ToastUtil.getInstance().toast("未授权应用读取权限！");
                }
            }
        });

        // Clears only the bean's video and restores the chooser. An upload still running can set
        // the video again in UploadImageListener4.success.
        mVideoDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectVideo.setVisibility(View.VISIBLE);
                mSelectedLayout.setVisibility(View.INVISIBLE);
                if (mNewGameEditorInfo != null) {
                    mNewGameEditorInfo.getData().setPreviewVideos(null);
                }
            }
        });
        mSelectedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preview opens only when the bean holds a video URL. A local path that is still
                // uploading is not stored there yet.
                if (!TextUtils.isEmpty(mNewGameEditorInfo.getData().getPreviewVideos())) {
                    VideoPreviewActivity.startActivity(getContext(), mNewGameEditorInfo.getData().getPreviewVideos());
                }
            }
        });
        // Runs last, after the lists are built, and needs the bean's game id.
        getEditorGameMode(mNewGameEditorInfo.getData().getId());
    }

    /**
     * Upload callback for the preview video. It keeps the fragment through a WeakReference and
     * returns early once that reference is cleared.
     */
    public class UploadImageListener4 implements ImageLoadManager.UploadImageListener {
        List<String> imgs = new ArrayList<>();
        WeakReference<GameEditorBrandFragment> fragment;

        public UploadImageListener4(GameEditorBrandFragment fragment, List<String> imgs) {
            this.fragment = new WeakReference<>(fragment);
            // Copies the given paths into its own list, so later changes to the caller's list do
            // not affect it.
            this.imgs.clear();
            if (imgs != null) {
                this.imgs.addAll(imgs);
            }
        }

        /**
         * On failure, toasts and then, on the handler, puts the view back to what the bean still
         * holds.
         */
        @Override
        public void fail(int code, String message) {
            GameEditorBrandFragment fragment = null;
            if (this.fragment != null && this.fragment.get() != null) {
                fragment = this.fragment.get();
            } else {
                return;
            }
            ToastUtil.getInstance().toast("上传失败");
            // If mHandler is null, only the toast appears and the thumbnail keeps the failed local
            // file.
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the revert when the fragment is detached or has no bean, since the
                        // views and bean would then be unusable.
                        if (!isAdded() || mNewGameEditorInfo == null) {
                            return;
                        }
                        String saved = mNewGameEditorInfo.getData().getPreviewVideos();
                        // No saved video means the chooser comes back. Otherwise the saved video's
                        // frame replaces the failed local one.
                        if (TextUtils.isEmpty(saved)) {
                            mSelectVideo.setVisibility(View.VISIBLE);
                            mSelectedLayout.setVisibility(View.INVISIBLE);
                        } else {
                            Glide.with(getActivity()).load(saved).into(mSelectedVideo);
                        }
                    }
                });
            }
        }

        /**
         * Stores the first returned URL in the bean. The thumbnail already shows the local file,
         * so nothing is redrawn. The list must hold at least one element.
         */
        @Override
        public void success(List<String> imgs) {
            GameEditorBrandFragment fragment = null;
            if (this.fragment != null && this.fragment.get() != null) {
                fragment = this.fragment.get();
            } else {
                return;
            }
            mCloudVideoUrl = imgs.get(0);
            mNewGameEditorInfo.getData().setPreviewVideos(mCloudVideoUrl);
        }

        @Override
        public void progress(int progress) {
        }
    }

    /**
     * A finished publish closes this page as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishEditorGamePublishEvent event) {
        if (event != null) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Opens the photo picker for one picture, without camera or preview, with the given crop
     * settings. The result comes back to this fragment's onActivityResult with
     * PhotoPicker.REQUEST_CODE.
     */
    private void callGallery() {
        // Static picker state is reset before each launch, because it would otherwise carry over
        // from earlier use.
        PhotoPicker.sPickerState = 0;
        PhotoPicker.builder().setPhotoCount(1).setShowGif(true).setGridColumnCount(3).setCropType(3).setCropRate(0.5625f).setShowCamera(false).setPreviewEnabled(false).setPickType(1).start(getActivity(), GameEditorBrandFragment.this, PhotoPicker.REQUEST_CODE);
    }

    /**
     * Receives the chosen video's local path. It shows the path at once and starts the upload; the
     * bean changes only when the upload succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EditorGameVideoPathEvent event) {
        if (event != null && !TextUtils.isEmpty(event.mVideoPath)) {
            // The local file is shown straight away, so the thumbnail does not wait for the
            // upload.
            Glide.with(getActivity()).load(event.mVideoPath).into(mSelectedVideo);
            mSelectVideo.setVisibility(View.INVISIBLE);
            mSelectedLayout.setVisibility(View.VISIBLE);
            List<String> paths = new ArrayList<>();
            if (!TextUtils.isEmpty(event.mVideoPath)) {
                paths.add(event.mVideoPath);
            }
            // The source type is set on the static manager just before each upload, as the picture
            // path does with 12, so that the value applies to this request.
            ImageLoadManager.updateFromType(14);
            ImageLoadManager.getInstance().upLoadFileToFp(1, paths, new UploadImageListener4(GameEditorBrandFragment.this, paths));
        }
    }


    /**
     * Adapter for the picture strip: a single fixed page with no header, footer or paging.
     * updatePics replaces its data as a whole.
     */
    class ChooseAdapter extends BasePageRecyclerViewAdapter<String> {

        public ChooseAdapter(Context context) {
            super(context);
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

        @Override
        public void loadMore() {

        }

        @Override
        public void deleteOneItem(int position) {

        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ChooseItemViewHolder) {
                // Each entry is either a picture URL or the placeholder token, and bindView tells
                // the two apart.
                String pic = mAdapterData.get(position);
                ((ChooseItemViewHolder) holder).bindView(pic, position, mAdapterData.size());
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = mInflater.inflate(R.layout.add_game_brand_pic_item, parent, false);
            ChooseItemViewHolder holder = new ChooseItemViewHolder(itemView);
            return holder;
        }


    }

    /**
     * Row for one preview picture, with its delete button and mask.
     */
    class ChooseItemViewHolder extends BaseRecyclerViewHolder {
        ImageView mImg;
        ImageView mDel;
        public View mMask;

        public ChooseItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mImg = itemView.findViewById(R.id.img);
            mDel = itemView.findViewById(R.id.del);
            mMask = itemView.findViewById(R.id.mask);
        }

        /**
         * Binds one picture row. The placeholder shows the add icon and no delete button; a real
         * URL loads the image and shows the delete button.
         */
        public void bindView(final String url, int position, int size) {
            // Returns without touching the row when the URL is empty or the fragment is detached,
            // so a recycled row keeps what it showed before.
            if (TextUtils.isEmpty(url) || mImg == null || !isAdded() || mAdapter == null) {
                return;
            }
            if (url.equals("pic_dynamic_add")) {
                mImg.setImageResource(R.drawable.add_game_cover_icon);
                mDel.setVisibility(View.GONE);
            } else {
                if (getActivity() != null) {
                    // Matched by extension without regard to case, so "a.GIF" also loads as an
                    // animated GIF.
                    if (url.toLowerCase().endsWith(".gif")) {
                        Glide.with(getActivity()).asGif().load(url).into(mImg);
                    } else {
                        Glide.with(getActivity()).load(url).into(mImg);
                    }
                }
                mDel.setVisibility(View.VISIBLE);
            }

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mView.getLayoutParams();
            mView.setLayoutParams(params);
            mDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by value, so if two entries share a URL only the first one is
                    // removed. updatePics then restores the placeholder and the bean string.
                    mPicList.remove(url);
                    updatePics(mPicList);
                }
            });

            mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The placeholder opens the gallery when storage access is granted. A real
                    // picture opens the full-screen viewer on a single-card list at index 0.
                    if (url.equals("pic_dynamic_add")) {
                        if (CommonUtil.isGrantExternalRW(getActivity())) {
                            callGallery();
                        } else {
                            ToastUtil.getInstance().toast("未授权应用读取权限！");
                        }
                    } else {
                        List<BigCardBean> bigCardBeans = new ArrayList<>();
                        BigCardBean entity = new BigCardBean();
                        entity.setCardUrl(url);
                        bigCardBeans.add(entity);
                        A13FragmentManager.getInstance().openBiPicActivityNew((Activity) getContext(),
                                mImg, bigCardBeans, 0);
                    }
                }
            });
        }
    }

    /**
     * Adapter for the role strip: a single fixed page with no header, footer or paging.
     * updateRolePics replaces its data as a whole.
     */
    class RoleChooseAdapter extends BasePageRecyclerViewAdapter<GameEditorInfoBean.EditorRole> {

        public RoleChooseAdapter(Context context) {
            super(context);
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

        @Override
        public void loadMore() {

        }

        @Override
        public void deleteOneItem(int position) {

        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof RoleChooseItemViewHolder) {
                GameEditorInfoBean.EditorRole role = mAdapterData.get(position);
                ((RoleChooseItemViewHolder) holder).bindView(role, position, mAdapterData.size());
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = mInflater.inflate(R.layout.add_game_brand_role_pic_item, parent, false);
            RoleChooseItemViewHolder holder = new RoleChooseItemViewHolder(itemView);
            return holder;
        }


    }

    /**
     * Row for one role: image, name, add tile, delete button and visibility toggles.
     */
    class RoleChooseItemViewHolder extends BaseRecyclerViewHolder {
        ImageView mImg;
        ImageView mAddImg;
        ImageView mDel;
        public View mMask;
        TextView mRoleName;

        ImageView mVisibleRole;
        ImageView mInvisibleRole;
        ImageView mInvisibleCenter;

        public RoleChooseItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mImg = itemView.findViewById(R.id.img);
            mAddImg = itemView.findViewById(R.id.add_img);
            mDel = itemView.findViewById(R.id.del);
            mMask = itemView.findViewById(R.id.mask);
            mRoleName = itemView.findViewById(R.id.role_name);

            mVisibleRole = itemView.findViewById(R.id.visible_role_icon);
            mInvisibleRole = itemView.findViewById(R.id.invisible_role_icon);
            mInvisibleCenter = itemView.findViewById(R.id.invisible_center);
        }

        /**
         * Binds one role row. Placeholder, locally added and server roles each get different
         * controls, depending on the game's status.
         */
        public void bindView(final GameEditorInfoBean.EditorRole role, int position, int size) {
            final String url = role.getPainting();
            // A role with an empty painting returns before any view is reset, so a recycled row
            // keeps its old content.
            if (TextUtils.isEmpty(url) || mImg == null || !isAdded()) {
                return;
            }
            // The placeholder shows only the add tile and the label "添加", hiding the image, delete
            // button and visibility icons.
            if (url.equals("pic_dynamic_add")) {
                mImg.setVisibility(View.INVISIBLE);
                mRoleName.setVisibility(View.VISIBLE);
                mAddImg.setVisibility(View.VISIBLE);
                mAddImg.setImageResource(R.drawable.add_game_role_cover_icon_new);
                mDel.setVisibility(View.GONE);
                mInvisibleCenter.setVisibility(View.GONE);
                mVisibleRole.setVisibility(View.GONE);
                mInvisibleRole.setVisibility(View.GONE);
                mRoleName.setText("添加");
            } else {
                mAddImg.setVisibility(View.GONE);
                mImg.setVisibility(View.VISIBLE);
                mRoleName.setVisibility(View.VISIBLE);
                // The centre overlay marks hidden roles. The status checks below may override this
                // setting.
                if (role.getIsDelete() == 1) {
                    mInvisibleCenter.setVisibility(View.VISIBLE);
                } else {
                    mInvisibleCenter.setVisibility(View.GONE);
                }
                if (getActivity() != null) {
                    if (url.toLowerCase().endsWith(".gif")) {
                        Glide.with(getActivity()).asGif().load(url).into(mImg);
                    } else {
                        Glide.with(getActivity()).load(url).into(mImg);
                    }
                }
                // In status 2 or 7, only roles added in this session can be deleted. Roles from
                // the server get a show/hide toggle instead, and isDelete == 1 shows the hidden
                // icon and overlay. In any other status, every role gets the delete button.
                if (mNewGameEditorInfo.getData().getStatus() == 2 || mNewGameEditorInfo.getData().getStatus() == 7) {
                    if (role.localAdd) {
                        mDel.setVisibility(View.VISIBLE);
                        mInvisibleRole.setVisibility(View.GONE);
                        mInvisibleCenter.setVisibility(View.GONE);
                        mVisibleRole.setVisibility(View.GONE);
                        mDel.setImageResource(R.drawable.icon_del_add_dynamic);
                    } else {
                        mDel.setVisibility(View.GONE);
                        if (role.getIsDelete() == 1) {
                            mInvisibleRole.setVisibility(View.VISIBLE);
                            mInvisibleCenter.setVisibility(View.VISIBLE);
                            mVisibleRole.setVisibility(View.GONE);
                        } else {
                            mInvisibleRole.setVisibility(View.GONE);
                            mInvisibleCenter.setVisibility(View.GONE);
                            mVisibleRole.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    mDel.setVisibility(View.VISIBLE);
                    mInvisibleRole.setVisibility(View.GONE);
                    mInvisibleCenter.setVisibility(View.GONE);
                    mVisibleRole.setVisibility(View.GONE);
                    mDel.setImageResource(R.drawable.icon_del_add_dynamic);
                }
                mRoleName.setText(role.getRoleName());
            }

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mView.getLayoutParams();
            mView.setLayoutParams(params);
            // Deletion asks for confirmation first. On "删除", the role is removed from both the
            // strip list and the bean's list.
            mDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new EditGameCommonDialog(getActivity(), new EditGameCommonDialog.Listener() {
                        @Override
                        public void ok() {
                            // Removes the role from the display list and the bean's list. On save,
                            // the role list is rebuilt from mRolePicList, so the removal is carried over.
                            mRolePicList.remove(role);
                            // The bean's list can be null for a game that never had roles.
                            if (mNewGameEditorInfo.getData().getLeadingRoleList() != null) {
                                mNewGameEditorInfo.getData().getLeadingRoleList().remove(role);
                            }
                            updateRolePics(mRolePicList);
                        }

                        @Override
                        public void cancel() {
                        }
                    }, "确认删除角色吗？", "删除后角色所有信息将被删除", "删除", "取消").show();
                }
            });
            // The hidden icon restores the role (isDelete 0). updateRolePics then moves it back
            // among the visible roles.
            mInvisibleRole.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    role.setIsDelete(0);
                    updateRolePics(mRolePicList);
                }
            });
            // The visible icon hides the role (isDelete 1). It moves behind the visible ones and
            // is left out when the finish button saves.
            mVisibleRole.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    role.setIsDelete(1);
                    updateRolePics(mRolePicList);
                }
            });
            mAddImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (url.equals("pic_dynamic_add")) {
                        // The count includes the placeholder, so with 100 real roles the adapter
                        // holds 101 items and adding is refused.
                        if (mRoleAdapter.getItemCount() > 100) {
                            ToastUtil.getInstance().toast("最多添加100个角色");
                            return;
                        }
                        BaseFragment fragment1 = new GameEditorRoleInfoFragment();
                        fragment1.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(GameEditorBrandFragment.this.getContext(), fragment1);
                    }
                }
            });
            mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (url.equals("pic_dynamic_add")) {
                        if (mRoleAdapter.getItemCount() > 100) {
                            ToastUtil.getInstance().toast("最多添加100个角色");
                            return;
                        }
                        BaseFragment fragment1 = new GameEditorRoleInfoFragment();
                        fragment1.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(GameEditorBrandFragment.this.getContext(), fragment1);
                    } else {
                        // In status 7, roles loaded from the server cannot be edited; only roles
                        // added in this session open the editor.
                        if (!role.localAdd && mNewGameEditorInfo.getData().getStatus() == 7) {
                            ToastUtil.getInstance().toast("当前状态角色不可修改");
                            return;
                        }
                        // The editor gets the role object itself.
                        BaseFragment fragment = new GameEditorRoleInfoFragment(role);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                }
            });
        }
    }

    /**
     * Adds or removes the placeholder, rewrites the bean's previewPictures, and reloads the
     * adapter. mList is always mPicList in this class.
     */
    private void updatePics(List<String> mList) {
        if (!isAdded() || mList == null) {
            return;
        }
        // For example, [a, b] gets the placeholder at the front and becomes [add, a, b]. [add, a,
        // b, c, d] plus an uploaded e has six entries including the placeholder, so the
        // placeholder is dropped and five pictures remain.
        if (mList.size() < 6 && !mList.contains("pic_dynamic_add")) {
            mList.add(0, "pic_dynamic_add");
        } else {
            if (mList.size() == 6 && mList.contains("pic_dynamic_add")) {
                mList.remove("pic_dynamic_add");
            }
        }
        // Joins the URLs with commas and skips the token. For example, [add, a, b] gives "a,b",
        // and a list of only the placeholder gives "".
        StringBuilder picBuilder = new StringBuilder();
        for (int i = 0; i < mPicList.size(); i++) {
            String url = mPicList.get(i);
            if (!url.equals("pic_dynamic_add") && i < mPicList.size() - 1) {
                picBuilder.append(url).append(",");
            } else if (!url.equals("pic_dynamic_add") && i == mPicList.size() - 1) {
                picBuilder.append(url);
            }
        }
        // Runs on every update, so the bean always mirrors the strip after any add or delete.
        mNewGameEditorInfo.getData().setPreviewPictures(picBuilder.toString());
        mAdapter.clearData();
        mAdapter.addData(mPicList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Puts hidden roles after visible ones, makes sure a placeholder exists while the list is
     * short, and reloads the adapter. Every call in this class passes mRolePicList, so the
     * partition and the placeholder check act on the same list.
     */
    private void updateRolePics(List<GameEditorInfoBean.EditorRole> mList) {
        if (!isAdded() || mList == null) {
            return;
        }
        List<GameEditorInfoBean.EditorRole> delRoles = new ArrayList<>();
        List<GameEditorInfoBean.EditorRole> visRoles = new ArrayList<>();
        // Stable partition by isDelete. For example, [add, A, B hidden, C] becomes [add, A, C, B],
        // assuming the placeholder's isDelete is not 1.
        for (GameEditorInfoBean.EditorRole role : mRolePicList) {
            if (role.getIsDelete() == 1) {
                delRoles.add(role);
            } else {
                visRoles.add(role);
            }
        }
        mRolePicList.clear();
        mRolePicList.addAll(visRoles);
        mRolePicList.addAll(delRoles);
        // With eight or fewer entries, a missing placeholder is appended at the end. Every role's
        // painting must be non-null because equals is called on it.
        if (mList.size() <= 8) {
            GameEditorInfoBean.EditorRole self = null;
            for (GameEditorInfoBean.EditorRole role : mList) {
                if (role.getPainting().equals("pic_dynamic_add")) {
                    self = role;
                    break;
                }
            }
            if (self == null) {
                if (self == null) {
                    self = new GameEditorInfoBean.EditorRole();
                    self.setPainting("pic_dynamic_add");
                    mList.add(self);
                }
            }
        } else {
            if (mList.size() == 10 && mList.contains("pic_dynamic_add")) {
                GameEditorInfoBean.EditorRole self = null;
                for (GameEditorInfoBean.EditorRole role : mList) {
                    if (role.getPainting().equals("pic_dynamic_add")) {
                        self = role;
                        break;
                    }
                }
                if (self != null) {
                    mList.remove(self);
                }
            }
        }
        // The adapter gets the reordered mRolePicList, which now includes any placeholder appended
        // above.
        mRoleAdapter.clearData();
        mRoleAdapter.addData(mRolePicList);
        mRoleAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadDataFail() {
        super.loadDataFail();
    }

    /**
     * The loading dialog currently shown, if any. It is created lazily on the handler.
     */
    private LoadingDialog loadingDialog;

    /**
     * Both show and dismiss post to mHandler, so they run in the order they were called. If
     * mHandler is null, nothing is shown.
     */
    protected void showLoadingDialog(final String text) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A new dialog is created only when none is showing, so a second call while
                    // one is open keeps the first message.
                    if (loadingDialog == null || !loadingDialog.isShowing()) {
                        loadingDialog = new LoadingDialog(getActivity());
                        loadingDialog.setCanceledOnTouchOutside(false);
                        loadingDialog.show();
                        loadingDialog.setMessage(text);
                    }
                }
            });
        }
    }

    /**
     * Hides the dialog on the handler if it is showing, and does nothing otherwise.
     */
    protected void dismissLoadingDialog() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with result data is handled; other results are ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (data == null) {
                    return;
                }
                if (requestCode != 1 && requestCode == PhotoPicker.REQUEST_CODE) {
                    List<String> imgPath = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    // Proceeds only when the picker returned exactly one path, matching the
                    // single-photo request in callGallery.
                    if (imgPath != null && imgPath.size() == 1) {
                        String path = imgPath.get(0);
                        // Memory and disk caches are skipped, so the picked file is decoded fresh
                        // even if a file at the same path was loaded before.
                        GlideApp.with(GameEditorBrandFragment.this)
                                .asBitmap()
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE) //去除缓存
                                .load(path)
                                .into(new SimpleTarget<Bitmap>() {

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                        ToastUtil.getInstance().toast("失败");
                                    }

                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        Log.e("wwwwwwwww","0sdds"+resource.getWidth()+resource.getHeight() );
                                        // A scale of 1 keeps the copy at the source's width and
                                        // height.
                                        Matrix matrix = new Matrix();
                                        matrix.postScale(1f, 1f);
                                        try {
                                            // The copy is saved to storage and its path is
                                            // uploaded. Any exception in this block is swallowed,
                                            // so a failure here shows no toast.
                                            String tempPath = SDCardUtil.saveToSdCard(
                                                    Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true));
                                            // Large pictures are downscaled and saved again, and
                                            // the reduced bitmap is recycled once it is written.
                                            if (!CommonUtil.isSmallPic(tempPath)) {
                                                Bitmap newBmp = ImageUtils.getSmallBitmap(tempPath);
                                                tempPath = SDCardUtil.saveToSdCard(newBmp);
                                                newBmp.recycle();
                                            }
                                            List<String> paths = new ArrayList<>();
                                            paths.add(tempPath);
                                            // Source type 12 and upload type 3 apply to preview
                                            // pictures; the video upload uses 14 and 1.
                                            ImageLoadManager.updateFromType(12);
                                            ImageLoadManager.getInstance().upLoadFileToFp(3, paths, new UploadImageListener(GameEditorBrandFragment.this));

                                        } catch (Exception e) {

                                        }
                                    }
                                });
                    }
                }
                break;
            default:
        }
    }

    /**
     * Upload callback for one preview picture. It keeps the fragment through a WeakReference.
     */
    private class UploadImageListener implements ImageLoadManager.UploadImageListener {
        WeakReference<GameEditorBrandFragment> fragment;

        public UploadImageListener(GameEditorBrandFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void progress(int progress) {

        }

        /**
         * Returns early if the fragment was collected. Otherwise it toasts the server's message
         * for code 503003 and a generic "上传失败" for any other code.
         */
        @Override
        public void fail(int code, final String message) {
            GameEditorBrandFragment fragment = null;
            if (this.fragment != null && this.fragment.get() != null) {
                fragment = this.fragment.get();
            } else {
                return;
            }
            if (code == 503003) {
                ToastUtil.getInstance().toast(message);
            } else {
                ToastUtil.getInstance().toast("上传失败");
            }
        }

        /**
         * Appends every returned URL, then updates the strip and bean on the handler. Because the
         * entries are added first, updatePics can drop the placeholder once there are six entries.
         */
        @Override
        public void success(final List<String> imgs) {
            ToastUtil.getInstance().toast("上传成功");
            mPicList.addAll(imgs);

            if (mHandler != null) {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updatePics(mPicList);
                    }
                });
            }
        }
    }


    /**
     * Fills the page info that this fragment passes to the role editor and publish fragments
     * through setFromPageParamInfo.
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
