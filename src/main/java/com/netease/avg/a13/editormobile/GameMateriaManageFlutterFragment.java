/*
 * Hosts a Flutter page for managing game editor materials and answers its method-channel calls.
 * Flutter's uploadMaterial call records a name prefix and start index, then opens a photo or audio
 * picker. onActivityResult filters the picked files and uploads them through ImageLoadManager. The
 * upload listeners turn the returned URLs into JSON and send it back as uploadMaterialCb.
 * playMusic and stopPlayMusic calls are routed through EventBus to onEventMainThread, which drives
 * A13AudioPlayManager; when ViewHandler sees the player finish, changeAudioImg tells Flutter to
 * stop showing that item as playing. mMaxIndex, mNamePrefix and mAudioLocals are written before or
 * at pick time and read later by the listeners, so an uploadMaterial call has to come before the
 * picker result.
 */
package com.netease.avg.a13.editormobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingyuechunqiu.mediapicker.MediaPickerActivityManager;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.mingyuechunqiu.mediapicker.data.bean.MediaInfo;
import com.mingyuechunqiu.mediapicker.data.config.MediaPickerConfig;
import com.mingyuechunqiu.mediapicker.data.constants.MediaPickerType;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.bean.FlutterMaterialCbBean;
import com.netease.avg.a13.bean.FlutterPlayMusicBean;
import com.netease.avg.a13.bean.GameEditorUploadFileBean;
import com.netease.avg.a13.bean.GameEditorUploadFileRespBean;
import com.netease.avg.a13.bean.GameEditorUploadMaterialBean;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterMaterialAudioBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterMaterialShopBean;
import com.netease.avg.a13.event.GameEditorUpdateFullScaleEvent;
import com.netease.avg.a13.event.GameMeterialManagePlayAudioEvent;
import com.netease.avg.a13.manager.A13AudioPlayManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.recording.waveview.AudioPlayer;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment that bridges the Flutter material page to native pickers, uploads and audio playback.
 */
public class GameMateriaManageFlutterFragment extends AvgFlutterFragment {
    private static final String TAG = "MateriaManage";
    /**
     * Read only by initParams; with the no-argument constructor it stays null, and the page then
     * gets only its route.
     */
    public FlutterMaterialShopBean mGameShopParams;
    private int mWidth;
    private int mSize;
    private int mHeight;
    /**
     * Set only when the picker returns exactly one path, whether or not that path passed the size
     * checks.
     */
    public String mCovePath;
    private String mGameEditLockId;
    /**
     * Copied from each uploadMaterial request; image names count on from this value plus one.
     */
    private int mMaxIndex = 0;
    private String mNamePrefix;
    /**
     * Filled in pick order and read by position in UploadAudioListener.success, so entry i
     * supplies size, duration and title for uploaded URL i.
     */
    private List<MediaInfo> mAudioLocals = new ArrayList<>();
    private volatile int failCount = 0;
    private ViewHandler mViewHandler;
    /**
     * Id of the audio item Flutter currently shows as playing; -1 means none.
     */
    private int mPlayId = -1;
    /**
     * Called by ViewHandler when the player reports an end message. It only acts when mPlayId is
     * above 0, then pauses, tells Flutter to reset that id and clears the id; any exception is
     * swallowed.
     */
    public void changeAudioImg() {
        try {
            if (mPlayId > 0) {
                if (mViewHandler != null) {
                    A13AudioPlayManager.getInstance(mViewHandler).pause();
                }
                stopPlayMusic(mPlayId);
                mPlayId = -1;
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Sets the Flutter route, and when launch parameters exist, passes the game and category ids
     * into the channel parameters.
     */
    @Override
    protected void initParams() {
        mPageUrl = "/game/editor/material/manage";
        if (mGameShopParams != null) {
            mChannelParam.put("gameId", mGameShopParams.getGameId());
            mChannelParam.put("categoryName", mGameShopParams.getCategoryName());
            mChannelParam.put("categoryId", mGameShopParams.getCategroyId());
            mChannelParam.put("catalogId", mGameShopParams.getCatalogId());
        }
    }

    public GameMateriaManageFlutterFragment(FlutterMaterialShopBean gameShopParams) {
        super();
        mGameShopParams = gameShopParams;
    }

    /**
     * Leaves mGameShopParams null, so initParams sends no game or category values.
     */
    public GameMateriaManageFlutterFragment() {
        super();
    }

    @Override
    protected String setClassName() {
        return "GameMateriaManageFlutterFragment";
    }

    /**
     * Handles picker results only when they are RESULT_OK with data: photo results are filtered
     * and uploaded as images, and request code 265 uploads audio MediaInfo items.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == PhotoPicker.REQUEST_CODE) {
                showLoadingDialog("加载中...");
                //图片选择回调
                List<String> list = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // Collects only the paths that pass every check below; rejected files produce a
                // toast each and are skipped.
                List<String> selectPaths = new ArrayList<>();
                for (String path : list) {
                    // inJustDecodeBounds reads just the image header, so the dimensions are known
                    // without allocating pixels; if decoding fails, outWidth and outHeight are -1
                    // and pass the limits.
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, opts);
                    final int width = opts.outWidth;
                    final int height = opts.outHeight;


                    // The limits are inclusive: a 2400x2400 image passes, while a 2401x1000 image
                    // is rejected on width.
                    if (width > 2400) {
                        ToastUtil.getInstance().toast("请选择宽度不超过2400像素");
                        continue;
                    }
                    if (height > 2400) {
                        ToastUtil.getInstance().toast("请选择高度不超过2400像素");
                        continue;
                    }

                    // 2 * 1024 * 1024 = 2,097,152 bytes, so a file of exactly 2 MiB is already
                    // rejected.
                    if (new File(path).length() >= 2 * 1024 * 1024) {
                        ToastUtil.getInstance().toast("上传素材不可超过2M");
                        continue;
                    }
                    selectPaths.add(path);
                }

                // The upload starts with whatever survived filtering; UploadImageListener reports
                // the result back to Flutter.
                ImageLoadManager.updateFromType(12);
                ImageLoadManager.getInstance().upLoadFileToFp(3, selectPaths, new UploadImageListener(this));

                // For a single pick, the first path is decoded fresh (memory and disk cache
                // skipped) to record its pixel size and byte count in the shared fields.
                if (list != null && list.size() == 1) {
                    mCovePath = list.get(0);

                    GlideApp.with(this).asBitmap().skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE).load(mCovePath)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    ToastUtil.getInstance().toast("失败");
                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                    Log.e(TAG, "0sdds" + bitmap.getWidth() + bitmap.getHeight());
                                    mHeight = bitmap.getHeight();
                                    mWidth = bitmap.getWidth();
                                    mSize = bitmap.getByteCount();
                                }
                            });
                }
            } else if (requestCode == 265) {
                showLoadingDialog("加载中...");
                ArrayList<MediaInfo> audioList = data.getParcelableArrayListExtra("EXTRA_picked_media_list");
                List<String> audioSelect = new ArrayList<>();
                // Cleared first so positions in mAudioLocals line up with this pick's upload order
                // only.
                mAudioLocals.clear();
                for (MediaInfo mediaInfo : audioList) {
                    audioSelect.add(mediaInfo.getFilePath());
                    mAudioLocals.add(mediaInfo);
                }
                ImageLoadManager.getInstance().upLoadFileToFp(2, audioSelect, new UploadAudioListener(this));
            }
        }
    }

    /**
     * Hides the native back icon and header, so navigation is left to the Flutter page. It creates
     * ViewHandler, which the audio player uses to report playback state.
     */
    @Override
    public void onViewCreated(View containerView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(containerView, savedInstanceState);
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {
            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {
            }
        };
        mBackIcon.setVisibility(View.GONE);
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
        mViewHandler = new ViewHandler(this);
        mHeaderLayout.setVisibility(View.GONE);

    }


    /**
     * Posts the full-scale update event before the view is torn down.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().post((new GameEditorUpdateFullScaleEvent()));
        super.onDestroyView();
    }

    /**
     * Opens the photo picker for up to 18 images, with GIFs shown and no camera. Passing this
     * fragment routes the result to onActivityResult under PhotoPicker.REQUEST_CODE.
     */
    private void callGallery() {
        PhotoPicker.sPickerState = 0;
        PhotoPicker.builder().setPhotoCount(18)
                .setShowGif(true)
                .setGridColumnCount(3)
                .setCropType(3)
                .setShowCamera(false)
                .setPreviewEnabled(false)
                .setPickType(1)
                .start(getActivity(), this, PhotoPicker.REQUEST_CODE);
    }

    /**
     * Opens the audio picker with a filter and a selection limit, both taken from the Flutter
     * request.
     */
    private void callChooseAudio(GameEditorUploadFileBean bean) {
        com.mingyuechunqiu.mediapicker.data.config.MediaPickerFilter imageFilter = new com.mingyuechunqiu.mediapicker.data.config.MediaPickerFilter() {
            @Override
            public boolean filter(MediaInfo mediaInfo) {
                // Returns true when the name from getName() does not end with the accepted extension, or
                // when getSize() is 5 * 1024 * 1024 = 5,242,880 or more.
                if (!mediaInfo.getName().endsWith(bean.getAccept())) {
                    return true;
                }
                return mediaInfo.getSize() >= 5 * 1024 * 1024;
            }

            @Nullable
            @Override
            public String getFilteredHint() {
                return null;
            }

            // Files rejected by the filter are hidden rather than shown disabled, so no filter
            // hint is needed.
            @Override
            public boolean hideFiltered() {
                return true;
            }
        };
        MediaPickerConfig mediaPickerConfig = new MediaPickerConfig.Builder()
                .setMediaPickerType(MediaPickerType.TYPE_AUDIO)
                .setMaxSelectMediaCount(bean.getThreshold())
                .setColumnCount(3)
                .setMediaPickerFilter(imageFilter)
                .build();
        MediaPickerActivityManager.newInstance(getActivity())
                .setConfig(mediaPickerConfig).pick();
    }

    /**
     * Returns true for the five material-manage methods it handles and false for any other call,
     * leaving those to the base class.
     */
    @Override
    public boolean onInterceptMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        // Back from Flutter pops the top fragment.
        if (methodCall.method.equals("game_editor_material_manage.tapBack")) {
            String param = (String) methodCall.arguments;
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        } else if (methodCall.method.equals("game_editor_material_manage.viewPic")) {
            // The argument is JSON with the picture URL; it opens the big-picture viewer on a
            // one-card list at index 0.
            String param = (String) methodCall.arguments;
            GameEditorUploadMaterialBean bean = new Gson().fromJson(param, GameEditorUploadMaterialBean.class);
            List<BigCardBean> list = new ArrayList<>();
            BigCardBean bigCardBean = new BigCardBean();
            bigCardBean.setCardUrl(bean.getUrl());
            list.add(bigCardBean);
            A13FragmentManager.getInstance().openBiPicActivityNew((Activity) getContext(), mConfirmTv, list, 0);
            return true;
        } else if (methodCall.method.equals("game_editor_material_manage.uploadMaterial")) {
            String param = (String) methodCall.arguments;
            GameEditorUploadFileBean bean = new Gson().fromJson(param, GameEditorUploadFileBean.class);
            // The prefix and max index are stored before the picker opens, because the upload
            // listeners read them only after the result arrives.
            mMaxIndex = bean.getMaxIndex();
            // File type 1 opens the gallery and type 2 the audio picker, both only with storage
            // read/write permission; type 3 sets only the prefix and opens nothing.
            if (bean.getFileType() == 1) {
                mNamePrefix = "图片";
                if (CommonUtil.isGrantExternalRW(getActivity())) {
                    callGallery();
                } else {
                    ToastUtil.getInstance().toast("未授权应用读取权限！");
                }
            } else if (bean.getFileType() == 2) {
                mNamePrefix = "音频";
                if (CommonUtil.isGrantExternalRW(getActivity())) {
                    callChooseAudio(bean);
                } else {
                    ToastUtil.getInstance().toast("未授权应用读取权限！");
                }
            } else if (bean.getFileType() == 3) {
                mNamePrefix = "视频";
            }

            return true;
        } else if (methodCall.method.equals("game_editor_material_manage.playMusic")) {
            String params = (String) methodCall.arguments;
            // The argument JSON carries the audio URL and the item id that is later reported back
            // when playback stops.
            FlutterMaterialAudioBean bean = new Gson().fromJson(params, FlutterMaterialAudioBean.class);
            // 事件总线发通知 再调音频接口
            EventBus.getDefault().post(new GameMeterialManagePlayAudioEvent(true, bean.getUrl(), bean.getId()));
            return true;

        } else if (methodCall.method.equals("game_editor_material_manage.stopPlayMusic")) {
            // A stop request uses play=false; its empty URL and id 0 are not read by the handler.
            EventBus.getDefault().post(new GameMeterialManagePlayAudioEvent(false, "", 0));
            return true;
        }
        return false;
    }


    /**
     * Builds the audio upload reply from the returned URLs plus the locally picked metadata.
     */
    private class UploadAudioListener implements ImageLoadManager.UploadImageListener {

        WeakReference<GameMateriaManageFlutterFragment> fragment;

        public UploadAudioListener(GameMateriaManageFlutterFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void success(List<String> list) {
            GameEditorUploadFileRespBean bean = new GameEditorUploadFileRespBean();
            List<GameEditorUploadFileRespBean.DataBean> dataBeans = new CopyOnWriteArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                final String url = list.get(i);
                // 音频暂时封面宽高 不传
                GameEditorUploadFileRespBean.DataBean dataBean = new GameEditorUploadFileRespBean.DataBean();
                dataBean.setUrl(url);
                dataBean.setFileType("mp3");
                if (mAudioLocals.size() > i) {
                    // Math.toIntExact throws ArithmeticException if getSize() does not fit in an int.
                    dataBean.setSize(Math.toIntExact(mAudioLocals.get(i).getSize()));
                    dataBean.setDuration(mAudioLocals.get(i).getFormattedDuration());
                    dataBean.setName(mAudioLocals.get(i).getTitle());
                }
                dataBeans.add(dataBean);
            }
            bean.setData(dataBeans);
            // Unlike the image path, the reply is sent on the thread that called success, without
            // posting to mHandler.
            final String param = new Gson().toJson(bean);
            uploadMaterialCb(param);
        }

        @Override
        public void fail(int tag, String error) {
            if (fragment != null && fragment.get() != null) {
                if (tag == 503003) {
                    ToastUtil.getInstance().toast(error);
                } else {
                    ToastUtil.getInstance().toast("上传失败");
                }
            }
        }

        @Override
        public void progress(int progress) {
        }
    }

    /**
     * Builds the image upload reply after loading each uploaded URL to read its real dimensions.
     */
    private class UploadImageListener implements ImageLoadManager.UploadImageListener {

        WeakReference<GameMateriaManageFlutterFragment> fragment;

        public UploadImageListener(GameMateriaManageFlutterFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void success(List<String> list) {
            GameEditorUploadFileRespBean bean = new GameEditorUploadFileRespBean();
            List<GameEditorUploadFileRespBean.DataBean> dataBeans = new CopyOnWriteArrayList<>();
            final int[] batchFailCount = {0};
            for (int i = 0; i < list.size(); i++) {
                final String url = list.get(i);
                final int count = i;
                // 请求拿到宽高网络图片
                GlideApp.with(GameMateriaManageFlutterFragment.this).asBitmap().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).load(url)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                batchFailCount[0]++;
                                ToastUtil.getInstance().toast("失败");
                                sendWhenAllAnswered(bean, dataBeans, batchFailCount[0], list.size());
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable final Transition<? super Bitmap> transition) {
                                // The shared size fields are overwritten by each loaded image and
                                // copied into the entry right away, so concurrent loads each
                                // record their own bitmap's values.
                                mHeight = bitmap.getHeight();
                                mWidth = bitmap.getWidth();
                                mSize = bitmap.getByteCount();
                                GameEditorUploadFileRespBean.DataBean dataBean = new GameEditorUploadFileRespBean.DataBean();
                                dataBean.setUrl(url);
                                dataBean.setFileType("jpeg");
                                dataBean.setHeight(mHeight);
                                dataBean.setWidth(mWidth);
                                dataBean.setSize(mSize);
                                // Example: with mMaxIndex 4 and prefix 图片, the URL at upload
                                // position 0 is named 图片_5 and position 2 is named 图片_7, whatever
                                // order the loads finish in.
                                dataBean.setName(mNamePrefix + "_" + (count + 1 + mMaxIndex)); // 从素材最大下标 + 1 累加
                                // 数量和单个文件文件请求数量相等才请求 ，并且处理单个请求失败或者混合
                                dataBeans.add(dataBean);
                                // Glide loads finish in any order, so the payload goes out only
                                // once successes plus failures account for every uploaded URL;
                                // entries in dataBeans follow completion order, not upload order.
                                sendWhenAllAnswered(bean, dataBeans, batchFailCount[0], list.size());
                            }
                        });
            }

        }

        /**
         * Sends the batch to Flutter once every URL of it has loaded or failed; a batch in which
         * every load failed sends nothing.
         */
        private void sendWhenAllAnswered(GameEditorUploadFileRespBean bean,
                List<GameEditorUploadFileRespBean.DataBean> dataBeans, int failed, int total) {
            // Example: 3 URLs with 2 loaded and 1 failed gives 2 + 1 = 3 and sends; while any load
            // is still pending, the sum is below 3 and nothing is sent.
            if (dataBeans.isEmpty() || dataBeans.size() + failed != total) {
                return;
            }
            bean.setData(dataBeans);
            final String param = new Gson().toJson(bean);
            // The reply is posted to mHandler rather than sent from the Glide callback; if
            // mHandler is null, the reply is dropped.
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        uploadMaterialCb(param);
                    }
                });
            }
        }

        /**
         * Same failure toast rule as the audio listener: tag 503003 shows its own text.
         */
        @Override
        public void fail(int tag, String error) {
            if (fragment != null && fragment.get() != null) {
                if (tag == 503003) {
                    ToastUtil.getInstance().toast(error);
                } else {
                    ToastUtil.getInstance().toast("上传失败");
                }
            }
        }


        @Override
        public void progress(int progress) {
        }
    }


    /**
     * Sends the id as JSON so Flutter can reset the playing state of that item; nothing is sent if
     * the channel is not set up.
     */
    public void stopPlayMusic(int id) {
        FlutterPlayMusicBean bean = new FlutterPlayMusicBean(id);
        if (mMethodChannel != null) {
            mMethodChannel.invokeMethod("game_editor_material_manage.setState.stopPlayMusic", new Gson().toJson(bean));
        }
    }

    /**
     * Receives the play and stop events posted by onInterceptMethodCall, on the main thread. Play
     * starts the URL through the player manager, tied to mViewHandler, and remembers its id; stop
     * pauses and clears the id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameMeterialManagePlayAudioEvent event) {
        if (event != null) {
            // 有消息时播放对应音频
            if (event.play) {
                A13AudioPlayManager.getInstance(mViewHandler).playUrl(getActivity(), event.audioUrl);
                mPlayId = event.id;
            } else if (!event.play) {
                A13AudioPlayManager.getInstance(mViewHandler).pause();
                mPlayId = -1;
            }
        }
    }

    /**
     * Static handler holding the fragment weakly, so player messages arriving after the fragment
     * is gone are ignored.
     */
    static class ViewHandler extends Handler {
        WeakReference<GameMateriaManageFlutterFragment> mActivity;

        ViewHandler(GameMateriaManageFlutterFragment fragment) {
            mActivity = new WeakReference<GameMateriaManageFlutterFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            // Player messages 0 and 5 reset the playing state
            if (msg.what == AudioPlayer.MSG_END || msg.what == 5) {
                if (mActivity != null && mActivity.get() != null) {
                    mActivity.get().changeAudioImg();
                }
            }
        }
    }


    /**
     * Wraps the JSON reply string in FlutterMaterialCbBean, so Flutter receives it nested as a
     * string field; without a channel the reply is silently dropped.
     */
    private void uploadMaterialCb(String param) {
        if (mMethodChannel == null) {
            return;
        }
        FlutterMaterialCbBean bean = new FlutterMaterialCbBean(param);
        if (mMethodChannel != null) {
            mMethodChannel.invokeMethod("game_editor_material_manage.uploadMaterialCb", new Gson().toJson(bean));
        }
    }
}
