/*
 * Lets the user pick topics for a post or a collection, then finishes the publish, collection or
 * topic edit that the earlier screen prepared. Typing runs a delayed search, and the search list
 * replaces the suggestion chips for history, hot and game topics, which appear once all three
 * requests have returned. Picks go into one of two static lists, chosen by mDynamicType (6 means
 * collection), with a cap of seven. Publishing starts in addDynamic, goes through upload listeners
 * that hold weak references, and ends in publishTopic, reEditTopic or createCollection. The flags
 * mCanPublish, mLastTime and mPublishSuccess block repeat sends, and disDialog and disDialog1
 * reset them.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.a14.util.WatchManUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AudioInfoBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.CreateCollectionBean;
import com.netease.avg.a13.bean.CreateThemeResponBean;
import com.netease.avg.a13.bean.CreateThemeTopicBean;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.MyCollectionListBean;
import com.netease.avg.a13.bean.PublishTopicBean;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.bean.SupperEditTopicBean;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.TopicHistoryBean;
import com.netease.avg.a13.bean.TopicHotBean;
import com.netease.avg.a13.bean.VideoInfoBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.bigpic.MakeSureDialog2;
import com.netease.avg.a13.common.view.FlowLayout;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;
import com.netease.avg.a13.db.TopicDraftDaoUtils;
import com.netease.avg.a13.db.entity.TopicDraftDataBean;
import com.netease.avg.a13.event.CreateCollectionEvent;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.event.SupperEditTopicEvent;
import com.netease.avg.a13.manager.A13CaptchaManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageUtils;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.view.CommonProgressDialog;
import com.netease.avg.a13.video.activity.VideoPreviewActivity;
import com.netease.avg.a13.video.utils.VideoUtil;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.util.SDCardUtil;
import com.shuyu.gsyvideoplayer.listener.GSYVideoGifSaveListener;
import com.shuyu.gsyvideoplayer.utils.AnimatedGifEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.iwf.photopicker.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * The recycler list shows only search results for the typed keyword. The class implements the GIF
 * save listener so that createGif can report progress and the written file back through process
 * and result.
 */
public class AddThemeFragment extends BasePageRecyclerViewFragment<SearchTopicThemeBean.DataBean.ListBean> implements GSYVideoGifSaveListener {
    @BindView(R.id.base_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.save_draft)
    TextView mSaveDraft;
    @BindView(R.id.publish)
    TextView mPublish;

    /**
     * Search box for topic names, capped at 25 characters by the TextWatcher set up in
     * initRecyclerView.
     */
    @BindView(R.id.search_text_edit)
    EditText mEdit;
    @BindView(R.id.clear_edit_text)
    View mClear;

    @BindView(R.id.his_title)
    TextView mHisTopicTitle;
    @BindView(R.id.hot_topic)
    TextView mHotTopicTitle;
    @BindView(R.id.game_topic)
    TextView mGameTopicTitle;
    /**
     * Chip containers for recent, hot and game topics; bindTagView fills them once all three lists
     * have loaded.
     */
    @BindView(R.id.his_layout)
    FlowLayout mHisTopicLayout;
    @BindView(R.id.hot_topic_layout)
    FlowLayout mHotTopicLayout;
    @BindView(R.id.game_topic_layout)
    FlowLayout mGameTopicLayout;
    /**
     * Shows the topics picked so far, rebuilt by bindAddEdTagView from mAddedList or
     * mCollectionAddedList.
     */
    @BindView(R.id.added_topic_layout)
    FlowLayout mAddedFlowView;
    /**
     * Holds the three suggestion sections and swaps visibility with the result list: it shows
     * while the keyword is empty and hides while a search is active.
     */
    @BindView(R.id.scroll_view)
    View mScrollView;
    /**
     * Current search text, written on every text change. The delayed search and the stale-response
     * check in loadSearchTopicList both read it.
     */
    private String mKeyWords = "";
    /**
     * Image paths for type 2 posts, copied from the constructor argument. They are uploaded in
     * addDynamic and described again when saving a draft.
     */
    private List<String> mImgList = new ArrayList<>();
    /**
     * Names of users mentioned with @. getUpdateEditData replaces them with the editor's list
     * whenever that list is non-empty.
     */
    List<String> mAtUserName = new ArrayList<>();

    /**
     * Runs loadSearchTopicList; the text watcher removes and re-posts it with a 300 ms delay so
     * only the last keystroke's search goes out.
     */
    private Runnable mLoadDataRunnable;
    /**
     * Makes the publish dialogs cancellable after a 30 s timeout, so a stuck request does not lock
     * the screen forever.
     */
    private Runnable mDialogCancelableRunnable;
    /**
     * Loading dialog shown by showDialog and hidden by disDialog; it starts non-cancellable.
     */
    private LoadingDialog insertDialog;

    private Runnable mDismissDialogRunnable;

    private Runnable mShowDialogRunnable;
    /**
     * Local or remote path of the chosen video cover. It is static, so it outlives this instance;
     * VideoUploadTask and saveDynamicDraft read it.
     */
    public static String mVideoCoverPath;
    /**
     * Topics picked for ordinary posts and super-edits. Because the list is static, picks survive
     * across instances until some code clears it, as the super-edit constructor and
     * supperEditTopic do.
     */
    public static List<SearchTopicThemeBean.DataBean.ListBean> mAddedList = new ArrayList<>();
    /**
     * Topics picked for collections (type 6). It is static, and publishTopic, reEditTopic and
     * createCollection turn it into the id list sent as topicTagIds or themeIds.
     */
    public static List<SearchTopicThemeBean.DataBean.ListBean> mCollectionAddedList = new ArrayList<>();
    private List<SearchTopicThemeBean.DataBean.ListBean> mTopicHisList = new ArrayList<>();
    private List<SearchTopicThemeBean.DataBean.ListBean> mTopicHotList = new ArrayList<>();
    private List<SearchTopicThemeBean.DataBean.ListBean> mTopicGameHotList = new ArrayList<>();

    /**
     * Set when the history, hot or game request finishes, whether it succeeded or failed.
     * bindOpenPage waits for all three before binding the chips.
     */
    private boolean mTopicHisLoaded;
    private boolean mTopicHotLoaded;
    private boolean mTopicGameHotLoaded;

    /**
     * Kind of content being sent, and the switch for addDynamic, saveDynamicDraft and the draft
     * button: 1 rich-text images, 2 image list, 3 video, 4 mp3, 6 collection.
     */
    int mDynamicType;
    private String mTitle;
    A13CaptchaManager mCaptchaManager;

    /**
     * Character count of the composed text, taken from the editor or passed in by the caller.
     */
    int mWordCount;
    private String mContent;
    private String mAbstractContent;
    private String mImageInfo;
    private String mVideoInfo;

    /**
     * Existing topic being edited, if any. Its id switches on re-edit mode, and its stored
     * imageInfo lets already-uploaded images keep their recorded sizes.
     */
    TopicDetailBean.DataBean mDataBean;
    /**
     * Draft key passed to the draft database; it also names the copied video and cover files in
     * the draft folder.
     */
    String mDraftId;
    MyCollectionListBean.DataBean.ListBean mCollectionBean;
    private boolean mFromDraftList;
    private RichTextEditor mRichTextEditor;
    private String mMp3Path;
    private int mMp3Duration;
    int mTopicId;
    public static int mGameId = 0;
    public static int mReEditGameId = 0;
    public static int mCategoryId = 0; // 发布动态所选的分类 id，0 为未选
    /**
     * True when an existing topic or collection id (greater than 0) is being changed. Sends then
     * go to reEditTopic or the collection PUT instead of creating new ones.
     */
    private boolean mReEdit;
    VideoInfoBean mVideoInfoBean;
    /**
     * Video removed from the topic during editing. It is kept only when no current video bean
     * exists, and its id is sent as delVideoId.
     */
    VideoInfoBean mDelVideoInfoBean;
    /**
     * Set only by the super-edit constructor; the publish button then calls supperEditTopic
     * instead of the normal paths.
     */
    private boolean mSupprEdit;

    private CommonProgressDialog mCommonProgressDialog;
    /**
     * False while a publish is in flight. disDialog and disDialog1 set it back to true, so a
     * second tap cannot start a parallel send.
     */
    private volatile boolean mCanPublish;
    /**
     * Time of the last addDynamic start. A new attempt within 20 000 ms is refused, and disDialog
     * sets it to 0 so a failed send can be retried at once.
     */
    private volatile long mLastTime;
    /**
     * Time of the last UploadImageListener1 success. A second success within 10 000 ms is ignored,
     * so one upload cannot publish twice.
     */
    private volatile long mLastTime1;
    /**
     * Throttles the length-limit toast to at most one per 2000 ms while the user keeps typing past
     * 25 characters.
     */
    private long mLastToastTime;
    /**
     * Text and cursor position saved when the box held exactly 25 characters. afterTextChanged
     * restores them when an edit pushes the length over the cap.
     */
    private int mLastEditSelection;
    private String mLastEditString;
    /**
     * Set once the server accepts a publish, edit or collection. Later addDynamic and
     * createCollection calls then do nothing.
     */
    volatile boolean mPublishSuccess;
    TopicDraftDaoUtils mTopicDraftDaoUtils;

    private MakeSureDialog2 mMakeSureDialog;
    private AlertDialog mPlayMobileNetDialog;

    /**
     * No-argument constructor for the framework's own use. Every field keeps its default, so
     * mDynamicType is 0 and none of the publish branches match.
     */
    @SuppressLint("ValidFragment")
    public AddThemeFragment() {
    }

    /**
     * Constructor for editor-based posts (rich text or mp3). mRichTextEditor must be non-null
     * because its word count is read at once.
     */
    @SuppressLint("ValidFragment")
    public AddThemeFragment(int dynamicType, String title, RichTextEditor richTextEditor, String mp3Path, int mp3Duration,
                            TopicDetailBean.DataBean dataBean, String draftId, boolean fromDraftList,
                            MyCollectionListBean.DataBean.ListBean collectionBean) {
        mDynamicType = dynamicType;
        mTitle = title;
        mDraftId = draftId;
        mCollectionBean = collectionBean;
        mFromDraftList = fromDraftList;
        mRichTextEditor = richTextEditor;
        mWordCount = mRichTextEditor.getEditStringNum();
        mDataBean = dataBean;
        mMp3Path = mp3Path;
        mMp3Duration = mp3Duration;
        // A topic bean with a positive id means an existing topic is being edited. Later sends
        // then go through reEditTopic to that id.
        if (mDataBean != null) {
            mTopicId = mDataBean.getId();
            if (mTopicId > 0) {
                mReEdit = true;
            }
            mDataBean.getThemes();
        }
        // A collection's themes are passed to CommonUtil.buildAddedList with no theme list; its
        // effect on the static picked lists lives in that helper.
        if (mCollectionBean != null && mCollectionBean.getThemes() != null) {
            CommonUtil.buildAddedList(null, mCollectionBean.getThemes());
        }
    }

    /**
     * Builds this page's log parameters. It copies the bean made from the previous page first,
     * then points its from-page at the shared topic-edit bean; swapping the two steps would lose
     * the copied values.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean = CommonUtil.copyPageParamBean(mPageParamBean.getFromPage());
        mPageParamBean.setFromPage(A13LogManager.sTopicEditFromPageParamBean);
    }

    /**
     * Constructor for creating or editing a collection. It fixes mDynamicType to 6, so the draft
     * button is hidden and publish goes to createCollection.
     */
    @SuppressLint("ValidFragment")
    public AddThemeFragment(int topicId, String title, String content, String imageInfo, boolean reEdit, List<SearchTopicThemeBean.DataBean.ListBean> tagList) {
        mTopicId = topicId;
        mDynamicType = 6;
        mTitle = title;
        mContent = content;
        mImageInfo = imageInfo;
        mReEdit = reEdit;
        // Adds each non-null preset tag to the static collection list, skipping ones already there
        // by equals. Opening the screen twice with the same tags therefore leaves one copy of
        // each.
        if (tagList != null) {
            for (SearchTopicThemeBean.DataBean.ListBean listBean : tagList) {
                if (listBean != null && !mCollectionAddedList.contains(listBean)) {
                    mCollectionAddedList.add(listBean);
                }
            }
        }
    }

    /**
     * Constructor for posts whose content has already been turned into HTML, with a separate list
     * of image paths (type 2 in addDynamic).
     */
    @SuppressLint("ValidFragment")
    public AddThemeFragment(int dynamicType, String title, String content, String abstractContent, List<String> mContentImg,
                            List<String> atUserName, TopicDetailBean.DataBean dataBean, String draftId, boolean fromDraftList,
                            MyCollectionListBean.DataBean.ListBean collectionBean, int wordCount) {
        mDynamicType = dynamicType;
        mTitle = title;
        mContent = content;
        mDraftId = draftId;
        mCollectionBean = collectionBean;
        mFromDraftList = fromDraftList;
        mAbstractContent = abstractContent;
        if (mContentImg != null) {
            mImgList.addAll(mContentImg);
        }
        mWordCount = wordCount;
        // The mention list is cleared before copying, so names from an earlier use of this
        // instance do not carry over.
        mAtUserName.clear();
        if (atUserName != null) {
            mAtUserName.addAll(atUserName);
        }

        mDataBean = dataBean;
        if (mDataBean != null) {
            mTopicId = mDataBean.getId();
            if (mTopicId > 0) {
                mReEdit = true;
            }
            if (mDataBean.getThemes() != null) {
                mDataBean.getThemes();
            }
        }
        if (mCollectionBean != null && mCollectionBean.getThemes() != null) {
            CommonUtil.buildAddedList(null, mCollectionBean.getThemes());
        }
    }

    /**
     * Constructor used when a video or image info string is passed in. A positive topicId alone
     * switches on re-edit mode here.
     */
    @SuppressLint("ValidFragment")
    public AddThemeFragment(int dynamicType, String title, String content, String abstractContent, String videoInfo,
                            String imageInfo, List<String> atUserName, VideoInfoBean videoInfoBean, int topicId,
                            List<ThemeTopicBean.DataBean> themeTopicBeans, VideoInfoBean delVideoInfoBean, String draftId, boolean fromDraftList,
                            MyCollectionListBean.DataBean.ListBean collectionBean, int wordCount) {
        mDynamicType = dynamicType;
        mTitle = title;
        mContent = content;
        mAbstractContent = abstractContent;
        mCollectionBean = collectionBean;
        mFromDraftList = fromDraftList;
        mImageInfo = imageInfo;
        mVideoInfo = videoInfo;
        mAtUserName.clear();
        mWordCount = wordCount;
        if (atUserName != null) {
            mAtUserName.addAll(atUserName);
        }
        mDraftId = draftId;
        mVideoInfoBean = videoInfoBean;
        // A deleted-video bean is kept only when there is no current video bean; reEditTopic then
        // sends its id as delVideoId.
        if (mVideoInfoBean == null) {
            mDelVideoInfoBean = delVideoInfoBean;
        }
        mTopicId = topicId;
        if (mTopicId > 0) {
            mReEdit = true;
        }
        if (mCollectionBean != null && mCollectionBean.getThemes() != null) {
            CommonUtil.buildAddedList(null, mCollectionBean.getThemes());
        }
    }

    /**
     * Super-edit constructor. It empties the shared mAddedList before filling it from the topic's
     * current themes, so only this topic's themes show as picked.
     */
    @SuppressLint("ValidFragment")
    public AddThemeFragment(int topicId, List<ThemeTopicBean.DataBean> themeTopicBeans) {
        mAddedList.clear();
        if (themeTopicBeans != null) {
            CommonUtil.buildAddedList(themeTopicBeans, null);
        }
        mTopicId = topicId;
        mSupprEdit = true;
    }

    /**
     * Empty override: this screen has no pull-to-refresh.
     */
    @Override
    protected void setSwipeRefreshLayout() {

    }

    /**
     * Runs once the views are bound. It creates the adapter and draft helper, adjusts labels for
     * collections, starts the three suggestion requests, and wires the search box and dialog
     * runnables. mCanPublish starts as true here.
     */
    @Override
    protected void initRecyclerView() {
        mCanPublish = true;
        mTopicDraftDaoUtils = new TopicDraftDaoUtils(getActivity());
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setTitle("添加话题", false);
        setEmptyText("还没发表过话题呢，快去说说你的看法吧~");
        setEmptyImg(R.drawable.empty_1);
        // Collections cannot be saved as drafts, so that button is hidden, and the action reads as
        // create rather than publish.
        if (mDynamicType == 6) {
            mSaveDraft.setVisibility(View.GONE);
            mPublish.setText("创建");
            setTitle("添加合集话题", false);
            mIcBack.setVisibility(View.VISIBLE);
        }
        // The three suggestion requests run in parallel; each callback calls bindOpenPage, and
        // only the last to return triggers the binding.
        loadTopicGameHotList();
        loadTopicHistoryList();
        loadTopicHotList();
        mLoadDataRunnable = new Runnable() {
            @Override
            public void run() {
                loadSearchTopicList();
            }
        };
        // Exceptions are swallowed because the dialogs may already be gone when this delayed
        // runnable fires.
        mDialogCancelableRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (insertDialog != null) {
                        insertDialog.setCancelable(true);
                    }
                    if (mCommonProgressDialog != null) {
                        mCommonProgressDialog.setCancelable(true);
                    }
                } catch (Exception e) {
                }
            }
        };

        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Snapshots the text only when it holds exactly 25 characters and clears the
                // snapshot below that, so afterTextChanged knows whether an earlier text at the
                // cap exists to roll back to.
                if (charSequence != null && mEdit != null && charSequence.length() == 25) {
                    mLastEditString = charSequence.toString();
                    mLastEditSelection = mEdit.getSelectionEnd();
                } else if (charSequence != null && mEdit != null && charSequence.length() < 25) {
                    mLastEditString = "";
                    mLastEditSelection = 0;
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable == null || mClear == null) {
                    return;
                }
                // Publish and draft buttons are hidden while a keyword is present, so only
                // searches happen during typing.
                mKeyWords = editable.toString();
                showPublishText();
                // An empty box shows the suggestion chips and clears old results. Any other text
                // shows the result list, which the delayed search fills.
                if (TextUtils.isEmpty(editable)) {
                    mClear.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.VISIBLE);
                    CommonUtil.boldText1(mEdit);
                    if (mAdapter != null) {
                        mAdapter.clearData();
                    }
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mClear.setVisibility(View.VISIBLE);
                    mScrollView.setVisibility(View.GONE);
                    CommonUtil.boldText(mEdit);
                }

                // Example: with "" saved, pasting 30 characters falls to the else branch, keeps
                // the first 25 and puts the cursor at the end. With a saved 25-character string,
                // typing a 26th character restores it and its cursor instead. setText here fires
                // this watcher again with the clipped text.
                try {
                    if (editable.length() > 25) {
                        if (!TextUtils.isEmpty(mLastEditString) && mLastEditString.length() == 25) {
                            mEdit.setText(mLastEditString);
                            mEdit.setSelection(mLastEditSelection);

                            // abs() keeps the throttle working even if the clock moves backwards.
                            if (Math.abs(System.currentTimeMillis() - mLastToastTime) >= 2000) {
                                mLastToastTime = System.currentTimeMillis();
                                ToastUtil.getInstance().toastTop("不能超过25个字符");
                            }
                            return;
                        } else {
                            mEdit.setText(editable.toString().substring(0, 25));
                            mEdit.setSelection(25);
                        }
                    }
                } catch (Exception e) {
                }


                // Debounce: each change cancels the pending search and re-posts it 300 ms later,
                // so typing "abc" quickly sends one request for "abc".
                if (mHandler != null && mLoadDataRunnable != null) {
                    mHandler.removeCallbacks(mLoadDataRunnable);
                    mHandler.postDelayed(mLoadDataRunnable, 300);
                }

            }
        });

        // Dim amount 0 keeps the screen behind undimmed; the dialog cannot be cancelled until
        // mDialogCancelableRunnable runs.
        insertDialog = new LoadingDialog(getActivity());
        insertDialog.setMessage("正在插入图片");
        insertDialog.getWindow().setDimAmount(0f);
        insertDialog.setCancelable(false);
        insertDialog.setCanceledOnTouchOutside(false);
        // Posted by disDialog. The isShowing check makes repeated dismiss calls harmless.
        mDismissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (insertDialog != null && insertDialog.isShowing()) {
                        insertDialog.dismiss();
                    }
                } catch (Exception e) {
                }
            }
        };

        // Re-applies the non-cancellable settings on every show, since mDialogCancelableRunnable
        // may have relaxed them during an earlier publish.
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (insertDialog != null && !insertDialog.isShowing()) {
                        insertDialog.show();
                        insertDialog.setCancelable(false);
                        insertDialog.setCanceledOnTouchOutside(false);
                        insertDialog.setMessage("发布中");
                    }
                } catch (Exception e) {
                }
            }
        };

    }

    /**
     * Empty overrides: the list is filled only by searches, never by refresh or paging.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    protected void loadData() {
    }

    /**
     * Sets the page type fields used for logging and returns this page's identifier string.
     */
    @Override
    protected String setClassName() {
        mLogPageType = "COMMUNITY";
        mLogPageDetailType = "topic_add_theme";
        return "http://app.example/topic/add/theme";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_theme_topic_layout, container, false);
    }

    /**
     * Clearing the box calls setText(""), which runs the text watcher and brings the suggestion
     * chips back.
     */
    @OnClick({R.id.clear_edit_text, R.id.ic_back, R.id.publish, R.id.save_draft})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.clear_edit_text:
                mEdit.setText("");
                break;
            case R.id.publish:
                // Super-edit takes priority over every other mode and skips the addDynamic guards.
                if (mSupprEdit) {
                    supperEditTopic();
                    return;
                }
                // Only collections send from here. For other types the picked topics stay in the
                // static list and the screen just closes, returning to the previous fragment.
                if (mDynamicType == 6) {
                    addDynamic();
                } else {
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
                break;
            case R.id.save_draft:
                makeSureSave();
                break;
        }

    }


    /**
     * Fetches the user's recently used topics. Success replaces mTopicHisList; a failure still
     * marks the list loaded, so the other sections can show.
     */
    private void loadTopicHistoryList() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/topic/theme/recently", params, new ResultCallback<TopicHistoryBean>() {
            @Override
            public void onResponse(TopicHistoryBean bean) {
                mTopicHisLoaded = true;
                if (bean != null && bean.getData() != null && bean.getData().getList() != null && mTopicHisList != null) {
                    mTopicHisList.clear();
                    mTopicHisList.addAll(bean.getData().getList());
                }
                bindOpenPage();
            }

            @Override
            public void onFailure(String errorMsg) {
                loadDataFail();
                // Failure is treated as loaded, so one failed request does not block bindOpenPage
                // forever.
                mTopicHisLoaded = true;
                bindOpenPage();
            }
        });
    }

    /**
     * Fetches up to 30 configured hot topics, which come back under getThemes rather than getList.
     */
    private void loadTopicHotList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", "30");
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/topic/theme/hot/config", params, new ResultCallback<TopicHotBean>() {
            @Override
            public void onResponse(TopicHotBean bean) {
                mTopicHotLoaded = true;
                if (bean != null && bean.getData() != null
                        && bean.getData().getThemes() != null && mTopicHotList != null) {
                    mTopicHotList.clear();
                    mTopicHotList.addAll(bean.getData().getThemes());
                }
                bindOpenPage();
            }

            @Override
            public void onFailure(String errorMsg) {
                loadDataFail();
                mTopicHotLoaded = true;
                bindOpenPage();
            }
        });
    }

    /**
     * Fetches topics tied to active games, parsed with the same bean type as the history list.
     */
    private void loadTopicGameHotList() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/topic/theme/game/active", params, new ResultCallback<TopicHistoryBean>() {
            @Override
            public void onResponse(TopicHistoryBean bean) {
                mTopicGameHotLoaded = true;
                if (bean != null && bean.getData() != null
                        && bean.getData().getList() != null && mTopicGameHotList != null) {
                    mTopicGameHotList.clear();
                    mTopicGameHotList.addAll(bean.getData().getList());
                }
                bindOpenPage();
            }

            @Override
            public void onFailure(String errorMsg) {
                loadDataFail();
                mTopicGameHotLoaded = true;
                bindOpenPage();
            }
        });
    }

    /**
     * Binding waits until all three flags are true. Later calls, such as the history reload after
     * a delete, rebind every section because the flags stay set.
     */
    private void bindOpenPage() {
        if (mHandler != null && mTopicHisLoaded && mTopicHotLoaded && mTopicGameHotLoaded) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The post may run after the fragment is removed or its views are unbound, so
                    // it checks again before touching views.
                    if (!isAdded() || isDetached() || mHisTopicLayout == null || mHisTopicTitle == null) {
                        return;
                    }
                    bindAddEdTagView();
                    bindTagView(mHisTopicTitle, mHisTopicLayout, mTopicHisList);
                    bindTagView(mHotTopicTitle, mHotTopicLayout, mTopicHotList);
                    bindTagView(mGameTopicTitle, mGameTopicLayout, mTopicGameHotList);
                }
            });
        }
    }

    /**
     * Rebuilds one suggestion section from a list. An empty list hides both the title and the
     * layout; null arguments leave everything unchanged.
     */
    public void bindTagView(TextView title, FlowLayout flowLayout, List<SearchTopicThemeBean.DataBean.ListBean> dataList) {
        if (title == null || flowLayout == null || dataList == null) {
            return;
        }
        if (dataList.size() > 0) {
            title.setVisibility(View.VISIBLE);
            flowLayout.setVisibility(View.VISIBLE);
            CommonUtil.boldText(title);
            // Old chips are removed only in the non-empty branch; in the empty branch the whole
            // layout is hidden instead.
            flowLayout.removeAllViews();
        } else {
            title.setVisibility(View.GONE);
            flowLayout.setVisibility(View.GONE);
        }

        for (int i = 0; i < dataList.size(); i++) {
            View view = mInflater.inflate(R.layout.add_topic_theme_item_layout, flowLayout, false);
            CommonUtil.setGradientBackground(view, getActivity(),
                    17, "#F6F7F9");
            TextView textView = view.findViewById(R.id.title);
            ImageView image = view.findViewById(R.id.image);
            ImageView del = view.findViewById(R.id.del);
            del.setImageResource(R.drawable.del_added_topic_tag_1);
            // The delete icon appears only on recent-history chips, since only that list has a
            // server-side remove call.
            if (flowLayout == mHisTopicLayout) {
                del.setVisibility(View.VISIBLE);
            } else {
                del.setVisibility(View.GONE);
            }
            SearchTopicThemeBean.DataBean.ListBean bean = dataList.get(i);
            if (bean != null) {
                // A null or empty name is replaced by "" on the bean itself, so later length
                // checks never see null.
                if (TextUtils.isEmpty(bean.getName())) {
                    bean.setName("");
                }
                textView.setText(bean.getName());
                textView.setTextColor(Color.parseColor("#333333"));

                // Names longer than 11 characters show their first 10 followed by "...". An
                // 11-character name shows in full; a 12-character name shows 10 plus the dots.
                if (bean.getName() != null && bean.getName().length() > 11) {
                    textView.setText(new StringBuilder(bean.getName().substring(0, 10)).append("..."));
                }

                // Topics with a positive game id get the game icon; the rest get the plain topic
                // icon.
                if (bean.getGameId() <= 0) {
                    image.setImageResource(R.drawable.black_topic_tag_1);
                } else {
                    image.setImageResource(R.drawable.black_game_tag_1);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Id -1 marks the create-new row from addCreateTag, which cannot be picked
                        // directly.
                        if (bean.getId() == -1) {
                            return;
                        }
                        // Adds the tapped topic to the list for this mode, unless it is already
                        // there (checked with equals) or the list holds 7. On success the chips
                        // are rebuilt and the search box cleared.
                        if (mDynamicType == 6) {//合集
                            if (!mCollectionAddedList.contains(bean)) {
                                if (mCollectionAddedList.size() >= 7) {
                                    ToastUtil.getInstance().toast("最多添加7个话题");
                                } else {
                                    mCollectionAddedList.add(bean);
                                    bindAddEdTagView();
                                    mEdit.setText("");
                                }
                            } else {
                                ToastUtil.getInstance().toast("已添加此话题");
                            }
                        } else {
                            if (!mAddedList.contains(bean)) {
                                if (mAddedList.size() >= 7) {
                                    ToastUtil.getInstance().toast("最多添加7个话题");
                                } else {
                                    mAddedList.add(bean);
                                    bindAddEdTagView();
                                    mEdit.setText("");
                                }
                            } else {
                                ToastUtil.getInstance().toast("已添加此话题");
                            }
                        }
                    }
                });
                // Deleting a history chip asks the server first; the chip goes away only when the
                // reloaded history no longer has it.
                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delTopicHistory(bean);
                    }
                });
                flowLayout.addView(view);
            }
        }


    }


    /**
     * Asks for confirmation, then saves on a new thread because saveDynamicDraft reads files and
     * the database. Synchronized, so two taps cannot interleave building the dialog.
     */
    private synchronized void makeSureSave() {
        mMakeSureDialog = new MakeSureDialog2(getContext(), "确定保存笔记至草稿箱？", new MakeSureDialog2.Listener() {
            @Override
            public void ok() {
                mMakeSureDialog.dismiss();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        saveDynamicDraft();
                    }
                }).start();
            }

            @Override
            public void cancel() {
                mMakeSureDialog.dismiss();
            }
        }, "确定", "#FF7CC0");
        mMakeSureDialog.setCanceledOnTouchOutside(false);
        mMakeSureDialog.show();
    }

    /**
     * With an empty keyword the publish button shows, and the draft button shows too except for
     * collections; any keyword hides both.
     */
    private void showPublishText() {
        if (TextUtils.isEmpty(mKeyWords)) {
            mPublish.setVisibility(View.VISIBLE);
            if (mDynamicType != 6) {
                mSaveDraft.setVisibility(View.VISIBLE);
            }
        } else {
            mPublish.setVisibility(View.GONE);
            mSaveDraft.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the collection's name, optional description, cover and picked topic ids, along with
     * page log fields. It uses PUT for an existing collection and POST for a new one. On success
     * it clears the picker cache, posts CreateCollectionEvent and closes the screen.
     */
    private void createCollection(String title, String content, String imageInfo) {
        // CommonUtil.isSendQuickly(0) is the shared rapid-repeat guard; a true result drops this
        // call without resetting any dialog.
        if (CommonUtil.isSendQuickly(0)) {
            return;
        }
        Gson gson = new Gson();
        CreateCollectionBean createCollectionBean = new CreateCollectionBean();
        createCollectionBean.setName(title);
        if (!TextUtils.isEmpty(content)) {
            createCollectionBean.setDescription(content);
        }
        if (mPageParamBean != null) {
            createCollectionBean.setPageType(mPageParamBean.getPageType());
            createCollectionBean.setPageDetailType(mPageParamBean.getPageDetailType());
            if (mPageParamBean.getFromPage() != null) {

                createCollectionBean.setFromPageType(mPageParamBean.getFromPage().getPageType());
                createCollectionBean.setFromPageDetailType(mPageParamBean.getFromPage().getPageDetailType());
            }
        }
        createCollectionBean.setSessionId(A13LogManager.TOPIC_SESSION_ID);
        // Theme ids keep the order of mCollectionAddedList. When nothing is picked, no id list is
        // set.
        if (mCollectionAddedList.size() > 0) {
            List<Integer> themeIds = new ArrayList<>();
            for (SearchTopicThemeBean.DataBean.ListBean listBean : mCollectionAddedList) {
                themeIds.add(listBean.getId());
            }
            createCollectionBean.setThemeIds(themeIds);
        }
        createCollectionBean.setCover(imageInfo);
        String params = gson.toJson(createCollectionBean);
        // Checked after building the body: once a send has succeeded, later calls make no request.
        if (mPublishSuccess) {
            return;
        }
        // Re-edit updates the collection at mTopicId; otherwise a new collection is created.
        if (mReEdit) {
            OkHttpManager.getInstance().putAsyn("http://app.example/avg-portal-api/topic/collection/" + mTopicId, params, new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(BaseBean bean) {
                    // Only the normal state code counts as success. Any other state shows the
                    // server message, and both paths close the dialogs.
                    if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                        mPublishSuccess = true;
                        ImageLoadManager.sFilePickerCache.clear();
                        ToastUtil.getInstance().toast("修改成功");
                        EventBus.getDefault().post(new CreateCollectionEvent());
                        A13FragmentManager.getInstance().popTopFragment(getActivity());
                    } else if (bean != null && bean.getState() != null) {
                        ToastUtil.getInstance().toast(bean.getState().getMessage());
                    }
                    disDialog();
                    disDialog1();
                }

                @Override
                public void onFailure(String errorMsg) {
                    ToastUtil.getInstance().toast(errorMsg);
                    disDialog();
                    disDialog1();
                }
            });
        } else {
            OkHttpManager.getInstance().postAsyn("http://app.example/avg-portal-api/topic/collection", params, new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(BaseBean bean) {
                    if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                        mPublishSuccess = true;
                        ImageLoadManager.sFilePickerCache.clear();
                        ToastUtil.getInstance().toast("创建成功");
                        EventBus.getDefault().post(new CreateCollectionEvent());
                        A13FragmentManager.getInstance().popTopFragment(getActivity());
                    } else if (bean != null && bean.getState() != null) {
                        ToastUtil.getInstance().toast(bean.getState().getMessage());
                    }
                    disDialog();
                    disDialog1();
                }

                @Override
                public void onFailure(String errorMsg) {
                    ToastUtil.getInstance().toast(errorMsg);
                    disDialog();
                    disDialog1();
                }
            });
        }
    }

    /**
     * Removes one topic from the server-side recent list, then reloads the history. Nothing is
     * sent when there is no network, and failures are ignored.
     */
    private void delTopicHistory(SearchTopicThemeBean.DataBean.ListBean bean) {
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接");
            return;
        }
        int id = bean.getId();
        String url = "http://app.example/avg-portal-api/topic/theme/" + id + "/recently";
        OkHttpManager.getInstance().deleteAsyn(url, "", new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if (response != null && response.getState() != null
                        && response.getState().getCode() == Constant.NORMAL_CODE) {
                    loadTopicHistoryList();
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    /**
     * Creates a new topic from the typed text. On success it clears the box and adds the new
     * topic, with the server's id, to the list for this mode, unless it is already there or the
     * list is full.
     */
    private void createTopicTag(String text) {
        if (CommonUtil.isSendQuickly(0)) {
            return;
        }
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        CreateThemeTopicBean createThemeTopicBean = new CreateThemeTopicBean();
        createThemeTopicBean.setName(text);
        Gson gson = new Gson();
        String params = gson.toJson(createThemeTopicBean);
        OkHttpManager.getInstance().postAsyn("http://app.example/avg-portal-api/topic/theme", params, new ResultCallback<CreateThemeResponBean>() {
            @Override
            public void onResponse(CreateThemeResponBean bean) {
                // The fragment may have left while the request ran, so nothing happens without an
                // attached activity.
                Activity activity = getActivity();
                if (!isAdded() || activity == null) {
                    return;
                }
                if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                    ToastUtil.getInstance().toast("创建成功");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mEdit.setText("");
                                // A fresh bean holds the server id and the typed name; contains()
                                // finds an equal bean only if ListBean's equals matches on these
                                // fields.
                                SearchTopicThemeBean.DataBean.ListBean listBean = new SearchTopicThemeBean.DataBean.ListBean();
                                listBean.setId(bean.getData().getId());
                                listBean.setName(text);
                                if (mDynamicType == 6) {//合集
                                    if (!mCollectionAddedList.contains(listBean)) {
                                        if (mCollectionAddedList.size() < 7) {
                                            mCollectionAddedList.add(listBean);
                                            bindAddEdTagView();
                                        }
                                    }
                                } else {
                                    if (!mAddedList.contains(listBean)) {
                                        if (mAddedList.size() < 7) {
                                            mAddedList.add(listBean);
                                            bindAddEdTagView();
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                } else if (isAdded() && getActivity() != null && bean != null && bean.getState() != null) {
                    ToastUtil.getInstance().toast(bean.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    /**
     * Replaces an existing topic's themes as a super manager with the contents of mAddedList. The
     * loading dialog shows first, and the picked list is cleared only after the server accepts.
     */
    private void supperEditTopic() {
        showDialog();
        String url = "http://app.example/avg-portal-api/super-manager/topic/" + mTopicId + "/theme";
        SupperEditTopicBean supperEditTopicBean = new SupperEditTopicBean();
        supperEditTopicBean.setThemes(mAddedList);
        String params = new Gson().toJson(supperEditTopicBean);
        OkHttpManager.getInstance().putAsyn(url, params, new ResultCallback<PublishTopicBean>() {
            @Override
            public void onResponse(PublishTopicBean bean) {

                // On success the keyboard is hidden and SupperEditTopicEvent carries the topic id
                // to listeners before the screen closes.
                if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                    mAddedList.clear();
                    CommonUtil.hideSoftInput(mEdit, getActivity());
                    EventBus.getDefault().post(new SupperEditTopicEvent(mTopicId));
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                } else if (bean != null && bean.getState() != null) {
                    ToastUtil.getInstance().toast(bean.getState().getMessage());
                }
                disDialog();
                disDialog1();
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil.getInstance().toast(errorMsg);
                disDialog();
                disDialog1();
            }
        });

    }

    /**
     * Rebuilds the picked-topic chips from the list for this mode and hides the container when
     * that list is empty. Tapping a chip removes that topic and calls this method again.
     */
    private void bindAddEdTagView() {
        if (mDynamicType == 6) {//合集
            // Views are removed before inflating, so each call draws the list from scratch and
            // never duplicates chips.
            mAddedFlowView.removeAllViews();
            if (mCollectionAddedList.size() > 0) {
                mAddedFlowView.setVisibility(View.VISIBLE);
            } else {
                mAddedFlowView.setVisibility(View.GONE);
            }
            for (int i = 0; i < mCollectionAddedList.size(); i++) {
                View view = mInflater.inflate(R.layout.add_topic_theme_item_layout, mAddedFlowView, false);
                CommonUtil.setGradientBackground(view, getActivity(),
                        17, "#E4F1FF");
                TextView textView = view.findViewById(R.id.title);
                ImageView image = view.findViewById(R.id.image);
                ImageView del = view.findViewById(R.id.del);
                del.setImageResource(R.drawable.del_added_topic_tag);
                final SearchTopicThemeBean.DataBean.ListBean bean = mCollectionAddedList.get(i);
                if (bean != null) {
                    if (TextUtils.isEmpty(bean.getName())) {
                        bean.setName("");
                    }
                    textView.setText(bean.getName());
                    textView.setTextColor(Color.parseColor("#369EFF"));
                    if (bean.getName() != null && bean.getName().length() > 11) {
                        textView.setText(new StringBuilder(bean.getName().substring(0, 10)).append("..."));
                    }

                    if (bean.getGameId() <= 0) {
                        image.setImageResource(R.drawable.blue_topic_tag);
                    } else {
                        image.setImageResource(R.drawable.blue_game_tag);
                    }
                    // Removal uses equals, matching the duplicate checks on the add paths.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCollectionAddedList.remove(bean);
                            bindAddEdTagView();
                        }
                    });
                    mAddedFlowView.addView(view);
                }

            }

        } else {
            mAddedFlowView.removeAllViews();
            if (mAddedList.size() > 0) {
                mAddedFlowView.setVisibility(View.VISIBLE);
            } else {
                mAddedFlowView.setVisibility(View.GONE);
            }
            for (int i = 0; i < mAddedList.size(); i++) {
                View view = mInflater.inflate(R.layout.add_topic_theme_item_layout, mAddedFlowView, false);
                CommonUtil.setGradientBackground(view, getActivity(),
                        17, "#E4F1FF");
                TextView textView = view.findViewById(R.id.title);
                ImageView image = view.findViewById(R.id.image);
                ImageView del = view.findViewById(R.id.del);
                del.setImageResource(R.drawable.del_added_topic_tag);
                final SearchTopicThemeBean.DataBean.ListBean bean = mAddedList.get(i);
                if (bean != null) {
                    if (TextUtils.isEmpty(bean.getName())) {
                        bean.setName("");
                    }
                    textView.setText(bean.getName());
                    textView.setTextColor(Color.parseColor("#369EFF"));
                    if (bean.getName() != null && bean.getName().length() > 11) {
                        textView.setText(new StringBuilder(bean.getName().substring(0, 10)).append("..."));
                    }

                    if (bean.getGameId() <= 0) {
                        image.setImageResource(R.drawable.blue_topic_tag);
                    } else {
                        image.setImageResource(R.drawable.blue_game_tag);
                    }
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAddedList.remove(bean);
                            bindAddEdTagView();
                        }
                    });
                    mAddedFlowView.addView(view);
                }

            }

        }
    }

    /**
     * Searches for topics matching the current keyword, up to 40. An empty keyword sends nothing,
     * which covers a run that fires after the box was cleared.
     */
    private void loadSearchTopicList() {
        if (!TextUtils.isEmpty(mKeyWords)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("keyword", mKeyWords);
            params.put("limit", String.valueOf(40));
            // The keyword is captured, so a reply to an older keyword can be recognized and
            // dropped.
            final String keyWords = mKeyWords;
            OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/topic/theme/search/in-topic", params, new ResultCallback<SearchTopicThemeBean>() {
                @Override
                public void onResponse(SearchTopicThemeBean searchTopicThemeBean) {
                    // Stale reply: the user typed on after this request went out, so its results
                    // no longer fit the box.
                    if (!keyWords.equals(mKeyWords)) {
                        return;
                    }
                    mReloadData = true;
                    boolean contains = false;
                    List<SearchTopicThemeBean.DataBean.ListBean> list = new ArrayList<>();
                    if (searchTopicThemeBean != null && searchTopicThemeBean.getData() != null
                            && searchTopicThemeBean.getData().getList().size() > 0) {
                        for (SearchTopicThemeBean.DataBean.ListBean listBean : searchTopicThemeBean.getData().getList()) {
                            if (listBean != null) {
                                // Exact name match: when a result already has this name, the
                                // create-new row is left out.
                                if (mKeyWords.equals(listBean.getName())) {
                                    contains = true;
                                    break;
                                }
                            }
                        }

                        List<SearchTopicThemeBean.DataBean.ListBean> listBeans = searchTopicThemeBean.getData().getList();
                        if (listBeans != null) {
                            list.addAll(listBeans);
                        }
                    }
                    // With no exact match, including an empty or failed search body, the list gets
                    // a create-new row at the top.
                    if (!contains) {
                        addCreateTag(list, mKeyWords);
                    } else {
                        dataArrived(list);
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    loadDataFail();
                }
            });
        }
    }

    /**
     * Adds a row with id -1 at position 0 that offers to create the keyword as a new topic, then
     * hands the list to dataArrived.
     */
    private void addCreateTag(List<SearchTopicThemeBean.DataBean.ListBean> list, String keyWords) {
        SearchTopicThemeBean.DataBean.ListBean newBean = new SearchTopicThemeBean.DataBean.ListBean();
        newBean.setName(keyWords);
        // Names are clipped to 20 characters: a 25-character keyword becomes a 20-character topic
        // if created from this row.
        if (keyWords.length() > 20) {
            newBean.setName(keyWords.substring(0, 20));
        }
        newBean.setId(-1);
        list.add(0, newBean);
        dataArrived(list);
    }

    /**
     * Plain list adapter with no header, footer or paging, since a search returns one page.
     */
    class Adapter extends BasePageRecyclerViewAdapter<SearchTopicThemeBean.DataBean.ListBean> {
        public Adapter(Context context) {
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

        /**
         * Item rows bind their bean; a load-more holder calls the empty loadMore.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                SearchTopicThemeBean.DataBean.ListBean bean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public void loadMore() {

        }

        /**
         * View type TYPE_LOADING_MORE gets the loading footer; every other type gets a topic row.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            if (i == TYPE_LOADING_MORE) {
                View view = mInflater.inflate(R.layout.bottom_loading_more_layout, viewGroup, false);
                return new LoadMoreViewHolder(view);
            }
            View view = mInflater.inflate(R.layout.add_theme_topic_item, viewGroup, false);
            return new ItemViewHolder(view);

        }
    }

    /**
     * One search result row: topic icon, name, an optional game tag for role topics, and a label
     * on the right for participation count or create-new.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        ImageView mTag;
        TextView mTitle;
        TextView mRoleTag;
        TextView mCreateTag;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTag = itemView.findViewById(R.id.image);
            mTitle = itemView.findViewById(R.id.title);
            mRoleTag = itemView.findViewById(R.id.role_tag);
            mCreateTag = itemView.findViewById(R.id.create_tag);
        }

        /**
         * Binds one result. Nothing is drawn for a null bean or a detached fragment.
         */
        public void bindView(SearchTopicThemeBean.DataBean.ListBean dataBean, int position) {
            if (dataBean == null || !isAdded() || isDetached()) {
                return;
            }
            CommonUtil.boldText(mTitle);
            mTitle.setText(dataBean.getName());
            if (dataBean.getGameId() > 0) {
                mTag.setImageResource(R.drawable.black_game_tag);
            } else {
                mTag.setImageResource(R.drawable.black_topic_icon);
            }
            CommonUtil.setGradientBackground(mRoleTag, getActivity(),
                    15, "#F6F7F9");
            // Role topics take their game name from the role object, overwriting the bean's own
            // value. Names over 10 characters show 10 plus "...".
            if (dataBean.getRoleId() > 0) {
                mRoleTag.setVisibility(View.VISIBLE);
                if (dataBean.getRole() != null) {
                    dataBean.setGameName(dataBean.getRole().getGameName());
                }
                mRoleTag.setText(dataBean.getGameName());
                if (!TextUtils.isEmpty(dataBean.getGameName()) && dataBean.getGameName().length() > 10) {
                    mRoleTag.setText(dataBean.getGameName().substring(0, 10) + "...");
                }
            } else {
                mRoleTag.setVisibility(View.GONE);
            }

            // The create-new row gets a pink label that is the only clickable target for creating;
            // tapping the row itself is ignored because of the -1 check below.
            if (dataBean.getId() == -1) {
                mCreateTag.setText("新话题");
                mCreateTag.setTextColor(Color.parseColor("#FF7CC0"));
                mCreateTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Keywords containing a space or '#' are refused with a toast before any
                        // request is sent.
                        if (mKeyWords.contains(" ") ||
                                mKeyWords.contains("#")) {
                            ToastUtil.getInstance().toast("话题不能包含特殊字符");
                        } else {
                            createTopicTag(dataBean.getName());
                        }
                    }
                });
            } else {
                // A positive topic count is formatted by CommonUtil.buildNum with a suffix. A zero
                // count shows a zero label only when the name equals the keyword, and otherwise
                // stays blank.
                if (dataBean.getTopicCount() > 0) {
                    StringBuilder sb = new StringBuilder(CommonUtil.buildNum(dataBean.getTopicCount()));
                    sb.append(" 参与");
                    mCreateTag.setText(sb.toString());
                } else {
                    mCreateTag.setText("");
                    if (mKeyWords.equals(dataBean.getName())) {
                        mCreateTag.setText("0 参与");
                    }
                }
                mCreateTag.setTextColor(Color.parseColor("#999999"));
                // Rows are recycled, so the create listener from an earlier -1 row has to be
                // removed here.
                mCreateTag.setOnClickListener(null);
            }
            // Same picking rules as the suggestion chips: no duplicates, at most 7, then rebuild
            // the picked chips and clear the box.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataBean.getId() == -1) {
                        return;
                    }
                    if (mDynamicType == 6) {//合集
                        if (!mCollectionAddedList.contains(dataBean)) {
                            if (mCollectionAddedList.size() >= 7) {
                                ToastUtil.getInstance().toast("最多添加7个话题");
                            } else {
                                mCollectionAddedList.add(dataBean);
                                bindAddEdTagView();
                                mEdit.setText("");
                            }
                        } else {
                            ToastUtil.getInstance().toast("已添加此话题");
                        }
                    } else {
                        if (!mAddedList.contains(dataBean)) {
                            if (mAddedList.size() >= 7) {
                                ToastUtil.getInstance().toast("最多添加7个话题");
                            } else {
                                mAddedList.add(dataBean);
                                bindAddEdTagView();
                                mEdit.setText("");
                            }
                        } else {
                            ToastUtil.getInstance().toast("已添加此话题");
                        }
                    }
                }
            });
        }

    }

    /**
     * Removes pending search and timeout callbacks so they cannot run against unbound views, and
     * frees the captcha manager.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null && mLoadDataRunnable != null) {
            mHandler.removeCallbacks(mLoadDataRunnable);
        }
        if (mHandler != null && mDialogCancelableRunnable != null) {
            mHandler.removeCallbacks(mDialogCancelableRunnable);
        }
        if (mCaptchaManager != null) {
            mCaptchaManager.destroy();
        }
    }

    /**
     * A new captcha manager is made on every resume; onDestroyView destroys the latest one.
     */
    @Override
    public void onResume() {
        super.onResume();
        mCaptchaManager = new A13CaptchaManager(getContext(), this);
    }

    /**
     * Starts a publish. It checks the guards, shows a dialog, uploads any media for this type, and
     * then hands the uploaded URLs to publishTopic, reEditTopic or createCollection. The network
     * callbacks end the flow through disDialog or disDialog1.
     */
    private void addDynamic() {
        // A second start within 20 000 ms of the last one only closes the dialogs; disDialog sets
        // mLastTime to 0, so a failed attempt can be retried at once.
        if (Math.abs(mLastTime - System.currentTimeMillis()) < 20000) {
            disDialog();
            disDialog1();
            return;
        }
        // mCanPublish and mPublishSuccess are set before the network check, so both are in place
        // before any slow work begins.
        if (!mCanPublish || mPublishSuccess) {
            return;
        }
        mLastTime = System.currentTimeMillis();
        mCanPublish = false;

        // Without a network the method returns right after the toast, before any dialog is shown.
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        // Video uses a progress dialog fed by the upload listeners; other types show the plain
        // loading dialog. Both become cancellable after 30 s.
        if (mDynamicType == 3) {
            mCommonProgressDialog = new CommonProgressDialog(getActivity());
            mCommonProgressDialog.setCancelable(false);
            mCommonProgressDialog.setCanceledOnTouchOutside(false);
            mCommonProgressDialog.show();
            mCommonProgressDialog.setMessage("发布中");
            setDialogCancelable();
        } else {
            showDialog();
            setDialogCancelable();
        }

        // Type 1: images come from the editor in order. Remote ones are kept as they are, large
        // local ones are shrunk into a new file, and the list goes to UploadImageListener1 with
        // the original paths, which are needed to match old image info.
        if (mDynamicType == 1) {
            //获取图片真实路径数据
            List<String> imgs = getEditImageData();
            if (imgs.size() > 0) {
                List<String> imgList = new ArrayList<>();
                for (String imgPath : imgs) {
                    if (CommonUtil.isNetworkFile(imgPath)) {
                        imgList.add(imgPath);
                    } else {
                        // Only large local pictures are re-encoded; the bitmap is recycled right
                        // after saving to free its memory.
                        if (!CommonUtil.isSmallPic(imgPath)) {
                            Bitmap bitmap = ImageUtils.getSmallBitmap(imgPath);
                            imgList.add(SDCardUtil.saveToSdCard(bitmap));//如果图片大就对其进行压缩，并保存到本地
                            bitmap.recycle();
                        } else {
                            imgList.add(imgPath);
                        }
                    }
                }
                // ImageLoadManager.updateFromType takes a per-type code (6 here, 5, 16, 17, 18 and
                // 4 elsewhere) before each upload, as the helper requires.
                ImageLoadManager.updateFromType(6);
                ImageLoadManager.getInstance().upLoadImage(imgList, new UploadImageListener1(this, imgs));
            } else {
                // Text-only rich posts skip uploading and send the editor HTML with no image info.
                if (mReEdit) {
                    reEditTopic(mTitle, getUpdateEditData(null, null), getContentAbstract(), "", "", "");
                } else {
                    publishTopic(mTitle, getUpdateEditData(null, null), getContentAbstract(), "", "", "");
                }

            }
        } else if (mDynamicType == 2) {
            // Type 2: the same compress-and-upload runs on a new thread, and UploadImageListener2
            // gets the compressed paths.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<String> imgList = new ArrayList<>();
                    for (String imgPath : mImgList) {
                        if (imgPath.startsWith("http")) {
                            imgList.add(imgPath);
                        } else {
                            if (!CommonUtil.isSmallPic(imgPath)) {
                                Bitmap bitmap = ImageUtils.getSmallBitmap(imgPath);
                                imgList.add(SDCardUtil.saveToSdCard(bitmap));//如果图片大就对其进行压缩，并保存到本地
                                bitmap.recycle();
                            } else {
                                imgList.add(imgPath);
                            }
                        }
                    }
                    ImageLoadManager.updateFromType(5);
                    ImageLoadManager.getInstance().upLoadImage(imgList, new UploadImageListener2(AddThemeFragment.this, imgList));
                }
            }).start();
        } else if (mDynamicType == 3) {//视频
            // Video: both completion flags and the info list are reset, because publishVideo waits
            // for both the video upload and the GIF upload to finish.
            mGifDone = false;
            mVideoDone = false;
            mVideoInfos.clear();
            // A new video, or any video when not re-editing, is measured and uploaded. Re-editing
            // with the existing video bean reuses it and sends at once.
            if (mVideoInfoBean == null || !mReEdit) {
                //获取视频分辨率
                try {
                    MediaExtractor mediaExtractor = new MediaExtractor();
                    mediaExtractor.setDataSource(mVideoInfo);
                    // Takes size and duration from the first track whose MIME type starts with
                    // video/.
                    for (int i = 0; i < mediaExtractor.getTrackCount(); i++) {
                        MediaFormat format = mediaExtractor.getTrackFormat(i);
                        String mime = format.getString(MediaFormat.KEY_MIME);
                        if (mime.startsWith("video/")) {
                            mVideoWidth = format.getInteger(MediaFormat.KEY_WIDTH);
                            mVideoHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
                            mVideoDuration = format.getLong(MediaFormat.KEY_DURATION);
                            // For a track rotated by 90 the width and height are swapped, so
                            // 1920x1080 is stored as 1080x1920. A missing rotation key throws, and
                            // the catch keeps whatever values were already read.
                            int rotationValue = format.getInteger(MediaFormat.KEY_ROTATION);
                            if (rotationValue == 90) {
                                int temp = mVideoWidth;
                                mVideoWidth = mVideoHeight;
                                mVideoHeight = temp;
                            }
                            break;
                        }
                    }

                } catch (Exception e) {

                }


                // If no height could be read, a 540x960 default is used.
                if (mVideoHeight <= 0) {
                    mVideoWidth = 540;
                    mVideoHeight = 960;
                }

                VideoInfoBean videoInfoBean = new VideoInfoBean();
                // MediaFormat's duration is in microseconds, so dividing by 1000 gives
                // milliseconds: 15 000 000 becomes 15 000.
                videoInfoBean.setDuration(mVideoDuration / 1000);
                videoInfoBean.setW(mVideoWidth);
                videoInfoBean.setH(mVideoHeight);
                mVideoInfos.add(videoInfoBean);

                //计算旋转角度
                orientation = CommonUtil.getBitmapOriention(mVideoInfo);
                // The video and cover upload and the GIF build run side by side; whichever
                // finishes last triggers the publish in publishVideo.
                new VideoUploadTask().execute();

                // Starting divisor for GIF frame sizes; result() raises it whenever the GIF comes
                // out too large.
                mScanSize = 2.3;
                new GetGifTask().execute();
            } else {
                // An existing video is sent as-is, with title, content and abstract from the
                // constructor.
                mVideoInfos.add(mVideoInfoBean);
                reEditTopic(mTitle, mContent, mAbstractContent, "", new Gson().toJson(mVideoInfos), "");
            }

        } else if (mDynamicType == 4) {//mp3
            // Type 4: uploads the single mp3 with upLoadFileToFp(2, ...); UploadImageListener3
            // then adds its duration and publishes.
            List<String> mp3List = new ArrayList<>();
            mp3List.add(mMp3Path);
            List<AudioInfoBean> audioInfos = new ArrayList<>();
            ImageLoadManager.updateFromType(16);
            ImageLoadManager.getInstance().upLoadFileToFp(2, mp3List, new UploadImageListener3(this, mp3List, audioInfos));
        } else if (mDynamicType == 6) {//合集
            // A local cover is uploaded first, and UploadImageListener6 then creates the
            // collection with the returned URL. An empty or http cover goes straight to
            // createCollection.
            if (!TextUtils.isEmpty(mImageInfo) && !mImageInfo.startsWith("http")) {
                List<String> imgList = new ArrayList<>();
                imgList.add(mImageInfo);
                UploadImageListener6 uploadImageListener6 = new UploadImageListener6(this, imgList);
                ImageLoadManager.updateFromType(4);
                ImageLoadManager.getInstance().upLoadImage(imgList, uploadImageListener6);
            } else {
                createCollection(mTitle, mContent, mImageInfo);
            }
        }
    }

    /**
     * Joins the plain-text form of every text block in the editor, skipping images. It returns ""
     * when there is no editor.
     */
    private String getContentAbstract() {
        StringBuffer sb = new StringBuffer();
        List<RichTextEditor.EditData> editDataList = null;
        if (mRichTextEditor != null) {
            editDataList = mRichTextEditor.buildEditData();
        }
        if (mRichTextEditor != null) {
            for (RichTextEditor.EditData editData : editDataList) {
                if (editData.inputStr != null) {
                    sb.append(CommonUtil.fromHtml1(editData.inputStr));
                }
            }
        }

        return sb.toString();
    }


    /**
     * Upload result for type 1. It pairs each original path with its uploaded URL by index, builds
     * image info (old entries for remote images, measured sizes for local ones), then publishes or
     * re-edits. It holds the fragment weakly so a finished screen is not kept alive.
     */
    public static class UploadImageListener1 implements ImageLoadManager.UploadImageListener {
        WeakReference<AddThemeFragment> fragment;
        List<String> images = new ArrayList<>();

        public UploadImageListener1(AddThemeFragment addDynamicFragment, List<String> imgs) {
            fragment = new WeakReference<>(addDynamicFragment);
            images.clear();
            if (imgs != null) {
                images.addAll(imgs);
            }
        }

        @Override
        public void success(List<String> imgList) {
            if (fragment != null && fragment.get() != null) {
                // Ignores a second success within 10 s of the last one, so one upload cannot
                // publish twice.
                if (Math.abs(fragment.get().mLastTime1 - System.currentTimeMillis()) < 10000) {
                    Log.e("SSS", "too quick");
                    return;
                }
                fragment.get().mLastTime1 = System.currentTimeMillis();
                List<ImageInfoBean> list = new ArrayList<>();
                List<ImageInfoBean> oldImageInfoBeans = new ArrayList<>();
                // Loads the topic's stored image info so already-uploaded images keep their
                // recorded sizes. Bad JSON leaves the old list empty.
                if (fragment.get().mDataBean != null) {
                    if (!TextUtils.isEmpty(fragment.get().mDataBean.getImageInfo())) {
                        Gson gson = new Gson();
                        try {
                            JsonArray eleList = new JsonParser().parse(fragment.get().mDataBean.getImageInfo()).getAsJsonArray();
                            for (JsonElement jsonElement : eleList) {
                                ImageInfoBean imageInfoBean = gson.fromJson(jsonElement, ImageInfoBean.class);
                                if (imageInfoBean != null && !TextUtils.isEmpty(imageInfoBean.getRes())) {
                                    oldImageInfoBeans.add(imageInfoBean);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                }

                // images and imgList are read by index i, so the upload result is expected in the
                // same order as the paths sent.
                for (int i = 0; i < images.size(); i++) {
                    String imgUrl = images.get(i);
                    String _imgUrl = imgList.get(i);
                    if (!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(_imgUrl)) {
                        if (CommonUtil.isNetworkFile(imgUrl)) {
                            for (ImageInfoBean imageInfoBean : oldImageInfoBeans) {
                                // Remote paths are matched to old entries after stripping the
                                // ImageLoadManager.COMPRESSION2 pattern. A remote image with no
                                // match gets no info entry.
                                if (imageInfoBean.getRes().equals(imgUrl.replaceAll(ImageLoadManager.COMPRESSION2, ""))) {
                                    list.add(imageInfoBean);
                                    break;
                                }
                            }
                        } else {
                            // inJustDecodeBounds reads only the size, so no pixels are loaded; an
                            // unreadable file reports 0 and is skipped.
                            BitmapFactory.Options op = new BitmapFactory.Options();
                            op.inJustDecodeBounds = true;
                            Bitmap bitmap = BitmapFactory.decodeFile(imgUrl, op);
                            int imgHeight = op.outHeight;
                            int imgWidth = op.outWidth;
                            if (imgHeight > 0 && imgWidth > 0) {
                                ImageInfoBean imageInfoBean = new ImageInfoBean();
                                imageInfoBean.setRes(imgList.get(i));
                                imageInfoBean.setH(imgHeight);
                                imageInfoBean.setW(imgWidth);
                                list.add(imageInfoBean);
                            }
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                        }
                    }
                }
                String imageInfo = new Gson().toJson(list);
                String text = fragment.get().getUpdateEditData(imgList, list);
                // Gson writes an empty list as "[]". When the final HTML has no image tag, the
                // image info is cleared instead of sending that.
                if (!text.contains("<img src=") && !TextUtils.isEmpty(imageInfo)) {
                    imageInfo = "";
                }
                if (fragment.get().mReEdit) {
                    fragment.get().reEditTopic(fragment.get().mTitle, text,
                            fragment.get().getContentAbstract(), imageInfo, "", "");
                } else {
                    fragment.get().publishTopic(fragment.get().mTitle, text,
                            fragment.get().getContentAbstract(), imageInfo, "", "");
                }
            }
        }

        /**
         * Closes the dialog and shows the server message for code 503003, or a fixed upload-failed
         * text for any other code. It logs when AppConfig.sImageUploadFailLog is 1.
         */
        @Override
        public void fail(int code, String msg) {
            if (fragment != null && fragment.get() != null) {
                fragment.get().disDialog();
                if (code == 503003) {
                    ToastUtil.getInstance().toast(msg);
                } else {
                    ToastUtil.getInstance().toast("上传图片失败");
                }
                if (AppConfig.sImageUploadFailLog == 1) {
                    String myMsg = msg;
                    if (myMsg == null) {
                        myMsg = "";
                    }
                    A13SdkLogManager.getInstance().openLog(0, 500111, ":04:" + myMsg);
                }
            }
        }

        @Override
        public void progress(int current) {

        }
    }

    /**
     * Upload result for type 2. Same pairing as UploadImageListener1, but content and abstract
     * come from the constructor, and a result whose size differs from the input counts as a
     * failure.
     */
    public static class UploadImageListener2 implements ImageLoadManager.UploadImageListener {
        WeakReference<AddThemeFragment> fragment;
        List<String> imgs = new ArrayList<>();

        public UploadImageListener2(AddThemeFragment addDynamicFragment, List<String> img) {
            fragment = new WeakReference<>(addDynamicFragment);
            imgs.clear();
            if (img != null) {
                imgs.addAll(img);
            }
        }

        @Override
        public void success(List<String> imgList) {
            if (fragment != null && fragment.get() != null) {
                // A count mismatch means some files did not upload, so nothing is published.
                if (imgList != null && imgList.size() == imgs.size()) {
                    List<ImageInfoBean> list = new ArrayList<>();
                    List<ImageInfoBean> oldImageInfoBeans = new ArrayList<>();
                    if (fragment.get().mDataBean != null) {
                        if (!TextUtils.isEmpty(fragment.get().mDataBean.getImageInfo())) {
                            Gson gson = new Gson();
                            try {
                                JsonArray eleList = new JsonParser().parse(fragment.get().mDataBean.getImageInfo()).getAsJsonArray();
                                for (JsonElement jsonElement : eleList) {
                                    ImageInfoBean imageInfoBean = gson.fromJson(jsonElement, ImageInfoBean.class);
                                    if (imageInfoBean != null && !TextUtils.isEmpty(imageInfoBean.getRes())) {
                                        oldImageInfoBeans.add(imageInfoBean);
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                    for (int i = 0; i < imgs.size(); i++) {
                        String imgUrl = imgs.get(i);
                        String _imgUrl = imgList.get(i);
                        if (!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(_imgUrl)) {
                            if (CommonUtil.isNetworkFile(imgUrl)) {
                                for (ImageInfoBean imageInfoBean : oldImageInfoBeans) {
                                    if (imageInfoBean.getRes().equals(imgUrl.replaceAll(ImageLoadManager.COMPRESSION2, ""))) {
                                        list.add(imageInfoBean);
                                        break;
                                    }
                                }
                            } else {
                                BitmapFactory.Options op = new BitmapFactory.Options();
                                op.inJustDecodeBounds = true;
                                Bitmap bitmap = BitmapFactory.decodeFile(imgUrl, op);
                                int imgHeight = op.outHeight;
                                int imgWidth = op.outWidth;
                                if (imgHeight > 0 && imgWidth > 0) {
                                    ImageInfoBean imageInfoBean = new ImageInfoBean();
                                    imageInfoBean.setRes(imgList.get(i));
                                    imageInfoBean.setH(imgHeight);
                                    imageInfoBean.setW(imgWidth);
                                    list.add(imageInfoBean);
                                }
                                if (bitmap != null) {
                                    bitmap.recycle();
                                }
                            }
                        }
                    }
                    // The image info JSON is always sent here, even when the list is empty ("[]").
                    if (fragment.get().mReEdit) {
                        fragment.get().reEditTopic(fragment.get().mTitle, fragment.get().mContent,
                                fragment.get().mAbstractContent, new Gson().toJson(list), "", "");
                    } else {
                        fragment.get().publishTopic(fragment.get().mTitle, fragment.get().mContent,
                                fragment.get().mAbstractContent, new Gson().toJson(list), "", "");
                    }
                } else {
                    fragment.get().disDialog();
                    ToastUtil.getInstance().toast( "上传图片失败");
                    if (AppConfig.sImageUploadFailLog == 1) {
                        A13SdkLogManager.getInstance().openLog(0, 500111, ":043:");
                    }
                }
            }
        }

        @Override
        public void progress(int current) {

        }

        @Override
        public void fail(int code, String msg) {
            if (fragment != null && fragment.get() != null) {
                fragment.get().disDialog();
                if (code == 503003) {
                    ToastUtil.getInstance().toast(msg);
                } else {
                    ToastUtil.getInstance().toast("上传图片失败");
                }
                if (AppConfig.sImageUploadFailLog == 1) {
                    String myMsg = msg;
                    if (myMsg == null) {
                        myMsg = "";
                    }
                    A13SdkLogManager.getInstance().openLog(0, 500111, ":044:" + myMsg);
                }
            }
        }
    }

    /**
     * Upload result for a collection cover. It creates the collection with the uploaded URL only
     * while the fragment is still attached.
     */
    private static class UploadImageListener6 implements ImageLoadManager.UploadImageListener {
        WeakReference<AddThemeFragment> fragment;
        List<String> imgs = new ArrayList<>();

        public UploadImageListener6(AddThemeFragment addDynamicFragment, List<String> img) {
            fragment = new WeakReference<>(addDynamicFragment);
            imgs.clear();
            if (img != null) {
                imgs.addAll(img);
            }
        }

        @Override
        public void success(List<String> imgList) {
            if (fragment != null && fragment.get() != null && fragment.get().isAdded() && !fragment.get().isDetached()) {
                String realImgUrl = "";
                // The loop leaves realImgUrl set to the last returned URL, which is the cover
                // since one file was sent.
                if (imgList != null && imgList.size() == imgs.size()) {
                    for (int i = 0; i < imgs.size(); i++) {
                        realImgUrl = imgList.get(i);
                    }
                    if (fragment.get().isAdded()) {
                        fragment.get().createCollection(fragment.get().mTitle, fragment.get().mContent, realImgUrl);
                    }
                } else {
                    fragment.get().disDialog();
                    ToastUtil.getInstance().toast("上传图片失败");
                    if (AppConfig.sImageUploadFailLog == 1) {
                        A13SdkLogManager.getInstance().openLog(0, 500111, ":041:");
                    }
                }
            }
        }

        @Override
        public void fail(int code, String msg) {
            if (fragment != null && fragment.get() != null && fragment.get().isAdded() && !fragment.get().isDetached()) {
                fragment.get().disDialog();
                if (code == 503003) {
                    ToastUtil.getInstance().toast(msg);
                } else {
                    ToastUtil.getInstance().toast("上传图片失败");
                }
                if (AppConfig.sImageUploadFailLog == 1) {
                    String myMsg = msg;
                    if (myMsg == null) {
                        myMsg = "";
                    }
                    A13SdkLogManager.getInstance().openLog(0, 500111, ":042:" + myMsg);
                }
            }
        }

        @Override
        public void progress(int current) {

        }
    }

    /**
     * Upload result for the mp3. It adds an audio entry with the uploaded URL and mMp3Duration,
     * then publishes or re-edits with the editor's text.
     */
    public static class UploadImageListener3 implements ImageLoadManager.UploadImageListener {
        WeakReference<AddThemeFragment> fragment;
        List<String> mp3s = new ArrayList<>();
        List<AudioInfoBean> audioInfos = new ArrayList<>();

        public UploadImageListener3(AddThemeFragment addDynamicFragment, List<String> img, List<AudioInfoBean> audioList) {
            fragment = new WeakReference<>(addDynamicFragment);
            audioInfos.clear();
            mp3s.clear();
            if (img != null) {
                mp3s.addAll(img);
            }
            if (audioList != null) {
                audioInfos.addAll(audioList);
            }
        }

        @Override
        public void success(List<String> mp3List) {
            if (fragment != null && fragment.get() != null) {
                // Only the first returned URL is used, since exactly one file is uploaded.
                if (mp3List != null && mp3List.size() == mp3s.size()) {
                    AudioInfoBean audioInfoBean = new AudioInfoBean();
                    audioInfoBean.setRes(mp3List.get(0));
                    audioInfoBean.setDuration(fragment.get().mMp3Duration);
                    audioInfos.add(audioInfoBean);
                    String audioInfo = new Gson().toJson(audioInfos);
                    Log.e("SSSSSS", "WW" + audioInfo);
                    if (fragment.get().mReEdit) {
                        fragment.get().reEditTopic(fragment.get().mTitle, fragment.get().getUpdateEditData(null, null),
                                fragment.get().getContentAbstract(), "", "", audioInfo);
                    } else {
                        fragment.get().publishTopic(fragment.get().mTitle, fragment.get().getUpdateEditData(null, null),
                                fragment.get().getContentAbstract(), "", "", audioInfo);
                    }
                } else {
                    fragment.get().disDialog1();
                    fragment.get().disDialog();
                    ToastUtil.getInstance().toast(  "上传失败");
                }
            }
        }

        /**
         * Values of 99 or more are lowered by one, so 100 shows as 0.99 and the bar never reads
         * full before the publish answer. A missing fragment or dialog throws and is ignored.
         */
        @Override
        public void progress(int current) {
            try {
                if (current >= 99) {
                    current = current - 1;
                }
                fragment.get().mCommonProgressDialog.progressChange((float) current / 100);
            } catch (Exception e) {

            }
        }

        /**
         * Closes both dialog kinds because the mp3 flow shows the plain loading dialog.
         */
        @Override
        public void fail(int code, String msg) {
            if (fragment != null && fragment.get() != null) {
                fragment.get().disDialog1();
                fragment.get().disDialog();
                if (code == 503003) {
                    ToastUtil.getInstance().toast(msg);
                } else {
                    ToastUtil.getInstance().toast(  "上传失败");
                }
            }
        }
    }

    /**
     * Removes any pending timeout and posts a new one, so only the latest publish's 30 s timer is
     * waiting.
     */
    private void setDialogCancelable() {
        if (mHandler != null && mDialogCancelableRunnable != null) {
            mHandler.removeCallbacks(mDialogCancelableRunnable);
            mHandler.postDelayed(mDialogCancelableRunnable, 30000);
        }
    }

    /**
     * Image paths from the editor in document order, with text blocks skipped; empty when there is
     * no editor.
     */
    private List<String> getEditImageData() {//获取图片数据
        List<String> imgs = new ArrayList<>();
        if (mRichTextEditor != null) {
            List<RichTextEditor.EditData> editList = mRichTextEditor.buildEditData();
            if (editList != null)
                for (RichTextEditor.EditData itemData : editList) {
                    if (itemData.imagePath != null) {
                        imgs.add(itemData.imagePath);
                    }
                }
        }
        return imgs;
    }

    /**
     * Image info for a draft: old entries for remote images and measured sizes for local files,
     * keeping the local path as res. It re-reads the editor and files on every call.
     */
    private List<ImageInfoBean> getImageInfo() {
        List<ImageInfoBean> list = new ArrayList<>();
        if (mRichTextEditor == null) {
            return list;
        }
        List<ImageInfoBean> oldImageInfoBeans = new ArrayList<>();
        if (mDataBean != null) {
            if (!TextUtils.isEmpty(mDataBean.getImageInfo())) {
                Gson gson = new Gson();
                try {
                    JsonArray eleList = new JsonParser().parse(mDataBean.getImageInfo()).getAsJsonArray();
                    for (JsonElement jsonElement : eleList) {
                        ImageInfoBean imageInfoBean = gson.fromJson(jsonElement, ImageInfoBean.class);
                        if (imageInfoBean != null && !TextUtils.isEmpty(imageInfoBean.getRes())) {
                            oldImageInfoBeans.add(imageInfoBean);
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
        List<String> imgList = getEditImageData();
        for (int i = 0; i < imgList.size(); i++) {
            String imgUrl = imgList.get(i);
            if (!TextUtils.isEmpty(imgUrl)) {
                if (CommonUtil.isNetworkFile(imgUrl)) {
                    for (ImageInfoBean imageInfoBean : oldImageInfoBeans) {
                        if (imageInfoBean.getRes().equals(imgUrl.replaceAll(ImageLoadManager.COMPRESSION2, ""))) {
                            list.add(imageInfoBean);
                            break;
                        }
                    }
                } else {
                    BitmapFactory.Options op = new BitmapFactory.Options();
                    op.inJustDecodeBounds = true;
                    Bitmap bitmap = BitmapFactory.decodeFile(imgUrl, op);
                    int imgHeight = op.outHeight;
                    int imgWidth = op.outWidth;
                    if (imgHeight > 0 && imgWidth > 0) {
                        ImageInfoBean imageInfoBean = new ImageInfoBean();
                        imageInfoBean.setRes(imgUrl);
                        imageInfoBean.setH(imgHeight);
                        imageInfoBean.setW(imgWidth);
                        list.add(imageInfoBean);
                    }
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
            }
        }

        return list;
    }

    /**
     * Turns the editor's blocks into post HTML, putting the uploaded URL for each image in place
     * of its local path. It also refreshes mAtUserName from the editor. With a null imgList, image
     * blocks add nothing, so only text is sent.
     */
    private String getUpdateEditData(List<String> imgList, List<ImageInfoBean> changedImageInfoBeans) {//上传编辑器数据

        StringBuffer content = new StringBuffer();
        if (mRichTextEditor == null) {
            return "";
        }
        // The mention list is replaced only when the editor reports at least one name, so an empty
        // result keeps the names passed to the constructor.
        if (mRichTextEditor.buildAtNameList() != null && mRichTextEditor.buildAtNameList().size() > 0) {
            mAtUserName.clear();
            mAtUserName.addAll(mRichTextEditor.buildAtNameList());
        }

        List<RichTextEditor.EditData> editList = mRichTextEditor.buildEditData();
        int imgIndex = 0;
        int i = 0;
        boolean first = true;
        for (RichTextEditor.EditData itemData : editList) {
            // A text block is written if it is first, follows a non-image, or has text. An empty
            // text block right after an image is dropped.
            boolean addData = i <= 0 || editList.get(i - 1).imagePath == null || !TextUtils.isEmpty(itemData.inputStr);
            if (itemData.inputStr != null && addData) {
                String text = itemData.inputStr;
                content.append(CommonUtil.buildA13Html(text, first));

                first = false;
            } else if (itemData.imagePath != null) {
                // imgIndex moves for every image block, even skipped ones, so image n in the
                // editor stays paired with URL n in imgList.
                if (imgList != null && imgList.size() > imgIndex && !TextUtils.isEmpty(imgList.get(imgIndex))) {
                    // Remote images take their width and height from the matching new info entry,
                    // since the editor may not know them.
                    if (CommonUtil.isNetworkFile(itemData.imagePath) && changedImageInfoBeans != null) {
                        for (ImageInfoBean imageInfoBean : changedImageInfoBeans) {
                            if (imageInfoBean.getRes().equals(itemData.imagePath.replaceAll(ImageLoadManager.COMPRESSION2, ""))) {
                                itemData.width = imageInfoBean.getW();
                                itemData.height = imageInfoBean.getH();
                                break;
                            }
                        }
                    }

                    // With width 800 and height 600 this writes img with src set to the URL,
                    // width="800", height="600" and style="width:800px;height:600px"; without
                    // sizes only src is written.
                    if (itemData.width > 0 && itemData.height > 0) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("width:").append(itemData.width).append("px").append(";");
                        sb.append("height:").append(itemData.height).append("px");

                        content.append("<img src=\"");
                        content.append(imgList.get(imgIndex));
                        content.append("\" width=\"");
                        content.append(itemData.width);
                        content.append("\" height=\"");
                        content.append(itemData.height);
                        content.append("\"");
                        content.append(" style=\"");
                        content.append(sb);
                        content.append("\"/>");


                    } else {
                        content.append("<img src=\"");
                        content.append(imgList.get(imgIndex));
                        content.append("\"/>");
                    }
                    // The next text block starts a fresh paragraph, which buildA13Html gets
                    // through the first flag.
                    first = true;
                }
                imgIndex++;
            }
            i++;
        }

        // The finished HTML goes through CommonUtil.changeHtml before it is returned.
        return CommonUtil.changeHtml(content.toString());
    }

    /**
     * HTML for mp3 drafts: every text block in order and no images. Only the very first block is
     * passed true for the first flag.
     */
    private String getUpdateEditDataType4() {

        StringBuffer content = new StringBuffer();
        if (mRichTextEditor == null) {
            return "";
        }

        List<RichTextEditor.EditData> editList = mRichTextEditor.buildEditData();
        RichTextEditor.EditData lastData = null;
        for (RichTextEditor.EditData itemData : editList) {
            if (itemData.inputStr != null) {
                String text = itemData.inputStr;
                content.append(CommonUtil.buildA13Html(text,
                        lastData == null));
            }
            lastData = itemData;
        }

        return CommonUtil.changeHtml(content.toString());
    }

    /**
     * HTML for rich-text drafts: same text rules as getUpdateEditData, but images keep their local
     * paths and get no size attributes.
     */
    private String getUpdateEditDataType1() {//上传编辑器数据

        StringBuffer content = new StringBuffer();
        if (mRichTextEditor == null) {
            return "";
        }

        List<RichTextEditor.EditData> editList = mRichTextEditor.buildEditData();
        int i = 0;
        boolean first = true;
        for (RichTextEditor.EditData itemData : editList) {
            boolean addData = i <= 0 || editList.get(i - 1).imagePath == null || !TextUtils.isEmpty(itemData.inputStr);
            if (itemData.inputStr != null && addData) {
                String text = itemData.inputStr;
                content.append(CommonUtil.buildA13Html(text, first));

                first = false;
            } else if (itemData.imagePath != null) {

                content.append("<img src=\"");
                content.append(itemData.imagePath);
                content.append("\"/>");
                first = true;
            }
            i++;
        }


        return CommonUtil.changeHtml(content.toString());
    }

    /**
     * Builds the create-topic body and POSTs it once WatchManUtil.setDunToken returns a token.
     * Empty optional fields are left out.
     */
    final void publishTopic(String title, String content, String abstractContent, String imageInfo,
                            String videoInfo, String audioInfo) {
        if (CommonUtil.isSendQuickly(0)) {
            return;
        }
        // The request is built inside the token callback, so it goes out only after setDunToken
        // (with argument 3000) has answered.
        WatchManUtil.setDunToken(3000, new WatchManUtil.ICallback() {
            @Override
            public void callback(String token) {
                final Map<String, String> params = new HashMap<String, String>();
                params.put("title", title);
                params.put("content", content);
                params.put("abstractContent", abstractContent);
                if (!TextUtils.isEmpty(imageInfo)) {
                    params.put("imageInfo", imageInfo);
                }
                if (!TextUtils.isEmpty(videoInfo)) {
                    params.put("videoInfo", videoInfo);
                }
                if (!TextUtils.isEmpty(audioInfo)) {
                    params.put("audioInfo", audioInfo);
                }
                if (!TextUtils.isEmpty(token)) {
                    params.put("t", token);
                }
                // All values are strings: type is sent as its number in text, and topic ids as a
                // JSON array string nested inside the JSON body.
                params.put("type", String.valueOf(mDynamicType));
                // Topic ids come from mCollectionAddedList; when it is empty the key is left out.
                if (mCollectionAddedList != null && mCollectionAddedList.size() > 0) {
                    List<Integer> themeIds = new ArrayList<>();
                    for (SearchTopicThemeBean.DataBean.ListBean listBean : mCollectionAddedList) {
                        themeIds.add(listBean.getId());
                    }
                    params.put("topicTagIds", new Gson().toJson(themeIds));
                }

                // On success the screen closes, and PublishTopicEvent tells listeners a topic was
                // published. The file-picker cache is cleared only when editing an existing topic.
                OkHttpManager.getInstance().postAsyn("http://app.example/avg-portal-api/topic", new Gson().toJson(params), new ResultCallback<PublishTopicBean>() {
                    @Override
                    public void onResponse(PublishTopicBean bean) {
                        if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                            mPublishSuccess = true;
                            if (mDataBean != null) {
                                ImageLoadManager.sFilePickerCache.clear();
                            }
                            CommonUtil.hideSoftInput(mEdit, getActivity());
                            EventBus.getDefault().post(new PublishTopicEvent());
                            if (getActivity() != null) {
                                A13FragmentManager.getInstance().popTopFragment(getActivity());
                            }
                        } else if (bean != null && bean.getState() != null) {
                            ToastUtil.getInstance().toast(bean.getState().getMessage());
                        }
                        disDialog();
                        disDialog1();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtil.getInstance().toast(errorMsg);
                        disDialog();
                        disDialog1();
                    }
                });
            }
        });
    }


    /**
     * Its background step does nothing. onPostExecute does the work on the main thread: it
     * prepares the video and cover paths and starts their upload.
     */
    private class VideoUploadTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {

            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // Order matters: the video path goes first and the cover second, since publishVideo
            // reads res from index 0 and cover from index 1.
            List<String> videoList = new ArrayList<>();
            if (!TextUtils.isEmpty(mVideoInfo)) {
                videoList.add(mVideoInfo);
                // A large cover is shrunk into a new timestamped JPEG in the video picture folder;
                // a small one is sent as-is.
                if (!CommonUtil.isSmallPic(mVideoCoverPath)) {
                    Bitmap bitmap = ImageUtils.getSmallBitmap(mVideoCoverPath);
                    String imgPath = VideoUtil.saveImageToSDForEdit(bitmap, SDCardUtil.getVideoPicDir(), "cover_" + System.currentTimeMillis() + ".jpeg");
                    videoList.add(imgPath);//如果图片大就对其进行压缩，并保存到本地
                } else {
                    videoList.add(mVideoCoverPath);
                }
            }

            // upLoadFileToFp takes 1 for this upload, 2 for the mp3 and 0 for the GIF.
            ImageLoadManager.updateFromType(17);
            ImageLoadManager.getInstance().upLoadFileToFp(1, videoList,
                    new UploadImageListener4(AddThemeFragment.this, videoList));
        }
    }


    /**
     * Upload result for the video and cover. It sets mVideoDone and passes the URLs to
     * publishVideo, which publishes once the GIF is also done.
     */
    public static class UploadImageListener4 implements ImageLoadManager.UploadImageListener {
        WeakReference<AddThemeFragment> fragment;
        List<String> imgs = new ArrayList<>();

        public UploadImageListener4(AddThemeFragment addDynamicFragment, List<String> img) {
            fragment = new WeakReference<>(addDynamicFragment);
            imgs.clear();
            if (img != null) {
                imgs.addAll(img);
            }
        }

        @Override
        public void success(List<String> imgList) {
            if (fragment != null && fragment.get() != null) {
                // A short list counts as failure: only the progress dialog closes, and the flags
                // stay unset.
                if (imgList != null && imgList.size() == imgs.size()) {
                    fragment.get().mVideoDone = true;
                    fragment.get().publishVideo(imgList);
                } else {
                    fragment.get().disDialog1();
                    ToastUtil.getInstance().toast("上传视频失败");
                }
            }
        }

        @Override
        public void progress(int current) {
            try {
                if (current >= 99) {
                    current = current - 1;
                }
                fragment.get().mCommonProgressDialog.progressChange((float) current / 100);
            } catch (Exception e) {

            }
        }

        @Override
        public void fail(int code, String msg) {
            if (fragment != null && fragment.get() != null) {
                fragment.get().disDialog1();
                if (code == 503003) {
                    ToastUtil.getInstance().toast(msg);
                } else {
                    ToastUtil.getInstance().toast("上传视频失败");
                }
            }
        }
    }

    /**
     * Completion flags for the two parallel video uploads; both must be true before publishVideo
     * sends.
     */
    private boolean mGifDone;
    private boolean mVideoDone;
    /**
     * Holds exactly one VideoInfoBean for the video being sent; its fields fill in as uploads
     * finish.
     */
    private List<VideoInfoBean> mVideoInfos = new ArrayList<>();
    /**
     * Divisor for GIF frame sizes, starting at 2.3 and raised by result() until the GIF is under 3
     * 000 000 bytes.
     */
    private double mScanSize;
    private long mVideoDuration;
    private int mVideoWidth;
    private int mVideoHeight;
    private String mGifPath;
    /**
     * Nonzero means createGif rotates each frame by 90 degrees before encoding.
     */
    private int orientation;

    /**
     * Called by both upload listeners. A two-entry list fills res and cover, and a one-entry list
     * fills the thumbnail. The send happens only when both flags are set. Synchronized so the two
     * callbacks cannot both see both flags set and send twice.
     */
    private synchronized void publishVideo(List<String> imgList) {
        if (imgList != null && mVideoInfos != null && mVideoInfos.size() > 0 && mVideoInfos.get(0) != null) {
            // The list size shows which upload called: two entries for video and cover, one for
            // the GIF.
            if (imgList.size() > 1) {
                mVideoInfos.get(0).setCover(imgList.get(1));
                mVideoInfos.get(0).setRes(imgList.get(0));
            } else if (imgList.size() == 1) {
                mVideoInfos.get(0).setThumbnail(imgList.get(0));
            }

        }
        // Whichever upload finishes second triggers the send; the first only records its URLs.
        if (mVideoDone && mGifDone) {
            if (mVideoInfos != null && mVideoInfos.size() > 0) {
                if (mReEdit) {
                    reEditTopic(mTitle, mContent, mAbstractContent, "", new Gson().toJson(mVideoInfos), "");
                } else {
                    publishTopic(mTitle, mContent, mAbstractContent, "", new Gson().toJson(mVideoInfos), "");
                }
            }
        }
    }

    /**
     * Decodes frames from the video off the main thread and turns them into a GIF at mGifPath
     * through createGif. Each run uses a new timestamped file name.
     */
    private class GetGifTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            // mGifPath is overwritten on every run; result() reads it to measure the newest file.
            mGifPath = SDCardUtil.getVideoPicDir() + System.currentTimeMillis() + ".gif";
            VideoToFrames videoToFrames = new VideoToFrames();
            videoToFrames.setStart(AddDynamicUtil.mStartDuration * 1000L);
            videoToFrames.setDefault(100 * 1000L);
            videoToFrames.setCallback(new VideoToFrames.Callback() {
                @Override
                public void onFinishDecode(List<String> paths) {
                    // Builds the GIF at full sample size (inSampleSize 1), using the current
                    // mScanSize and this fragment as listener.
                    createGif(new File(mGifPath), paths, 1, mScanSize, AddThemeFragment.this);
                }

                @Override
                public void onDecodeFrame(int index) {

                }
            });
            // A decode failure is only printed, so no GIF result comes back from that run.
            try {
                videoToFrames.decode(mVideoInfo);

            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            return mGifPath;
        }

        @Override
        protected void onPostExecute(String result) {

        }
    }

    /**
     * Empty: per-frame progress is not shown.
     */
    @Override
    public void process(int curPosition, int total) {

    }

    /**
     * Uploads the GIF when it is under 3 000 000 bytes; otherwise raises mScanSize and builds it
     * again. It measures mGifPath rather than the success flag or the file passed in.
     */
    @Override
    public void result(boolean success, File file) {
        if (TextUtils.isEmpty(mGifPath)) {
            return;
        }
        File _file = new File(mGifPath);
        // A GIF at or above the limit, or a missing file (length 0), goes to the resize branch.
        if (_file.exists() && _file.length() < 3000000) {
            List<String> imgList = new ArrayList<>();
            imgList.add(mGifPath);
            ImageLoadManager.updateFromType(18);
            ImageLoadManager.getInstance().upLoadFileToFp(0, imgList,
                    new UploadImageListener5(this, imgList));
        } else {
            // Example: at 4 500 000 bytes the ratio is 1.5, so 2.3 becomes 3.45. At 3 100 000
            // bytes, 2.3 would only reach about 2.38, so the 0.2 minimum step raises it to 2.5. A
            // missing file gives ratio 0 and also gets +0.2.
            double beforeScanSize = mScanSize;
            double ratio = (double) _file.length() / 3000000;
            mScanSize = mScanSize * ratio;
            if (mScanSize - beforeScanSize < 0.2) {
                mScanSize = beforeScanSize + 0.2;
            }

            new GetGifTask().execute();
        }
    }


    /**
     * Decodes each frame, scales it down by scanSize and a pixel cap, rotates it if needed, adds
     * it to an in-memory GIF encoder, then writes the bytes to gif_file. The listener gets
     * progress per frame and one result.
     */
    public void createGif(File gif_file, List<String> imgPathList,
                          int inSampleSize, double scanSize, GSYVideoGifSaveListener listener) {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        AnimatedGifEncoder localAnimatedGifEncoder = new AnimatedGifEncoder();
        // 设置输出流
        localAnimatedGifEncoder.start(bos);
        // 设置循环次数
        localAnimatedGifEncoder.setRepeat(0);
        // 插入每帧动画的延时
        localAnimatedGifEncoder.setDelay(100);
        // 添加帧
        for (int i = 0; i < imgPathList.size(); i++) {
            // The first decode reads only bounds, so each frame's size is known before any pixels
            // load.
            BitmapFactory.Options options = new BitmapFactory.Options();
            //按inSampleSize倍缩小解码
            options.inSampleSize = inSampleSize;
            //获取当前图片的大小来计算压缩比
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgPathList.get(i), options);
            //获取原始图片的宽高大小
            double originalWidth = options.outWidth / scanSize;
            double originalHeigh = options.outHeight / scanSize;
            //求出两者之中较大的值
            double useValue = originalWidth > originalHeigh ? originalWidth : originalHeigh;
            //初始的设定压缩值
            int standard = 1080;
            // VideoPreviewActivity.oldQuality picks the cap on the longer side: 1080 when it is 0,
            // otherwise 700.
            if (VideoPreviewActivity.oldQuality == 0) {
                standard = 1080;
            } else {
                standard = 700;
            }
            //判断较大的值是否大于设定值
            if (useValue > standard) {
                // Example: a 1920x1080 frame with scanSize 2.3 becomes about 834.8x469.6. That is
                // under 1080, so it stays; with the 700 cap it becomes 700x393.8.
                originalWidth = originalWidth * standard / useValue;
                originalHeigh = originalHeigh * standard / useValue;
            }

            double w = originalWidth;
            double h = originalHeigh;
            options.inJustDecodeBounds = false;
            Bitmap src = BitmapFactory.decodeFile(imgPathList.get(i), options);
            double nw = w;
            double nh = h;
            // When orientation is nonzero each frame turns 90 degrees and the target width and
            // height swap to match.
            if (orientation != 0) {
                try {
                    src = CommonUtil.adjustPhotoRotation(src, 90);
                    nw = h;
                    nh = w;
                } catch (Exception e) {
                }
            }
            // extractThumbnail scales and center-crops to the target size; both bitmaps are
            // recycled after the encoder copies the frame.
            Bitmap dst = ThumbnailUtils.extractThumbnail(src, (int) nw, (int) nh);
            localAnimatedGifEncoder.addFrame(dst);
            src.recycle();
            dst.recycle();
            listener.process(i + 1, imgPathList.size());
        }
        // Finishes the in-memory GIF before it is written to disk.
        localAnimatedGifEncoder.finish();
        try {
            //生成gif
            FileOutputStream fos = new FileOutputStream(gif_file.getPath());
            // The whole buffer is written to the file in one step. An IOException reports false
            // and skips the success result.
            bos.writeTo(fos);
            bos.flush();
            fos.flush();
            bos.close();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            listener.result(false, gif_file);
            return;
        }
        listener.result(true, gif_file);
    }

    /**
     * Upload result for the GIF. It sets mGifDone and passes the single URL to publishVideo as the
     * thumbnail.
     */
    public static class UploadImageListener5 implements ImageLoadManager.UploadImageListener {
        WeakReference<AddThemeFragment> fragment;
        List<String> imgs = new ArrayList<>();

        public UploadImageListener5(AddThemeFragment addDynamicFragment, List<String> img) {
            fragment = new WeakReference<>(addDynamicFragment);
            imgs.clear();
            if (img != null) {
                imgs.addAll(img);
            }
        }

        @Override
        public void success(List<String> imgList) {
            if (fragment != null && fragment.get() != null) {
                if (imgList != null && imgList.size() == imgs.size()) {
                    fragment.get().mGifDone = true;
                    fragment.get().publishVideo(imgList);
                } else {
                    fragment.get().disDialog1();
                    ToastUtil.getInstance().toast("上传视频封面失败");
                }
            }
        }

        @Override
        public void progress(int current) {

        }

        @Override
        public void fail(int code, String msg) {
            if (fragment != null && fragment.get() != null) {
                fragment.get().disDialog1();
                if (code == 503003) {
                    ToastUtil.getInstance().toast(msg);
                } else {
                    ToastUtil.getInstance().toast("上传视频封面失败");
                }
            }
        }
    }

    /**
     * Same body as publishTopic, plus an optional deleted video id, POSTed to the existing topic's
     * id. On success the file-picker cache is always cleared.
     */
    final void reEditTopic(String title, String content, String abstractContent, String imageInfo,
                           String videoInfo, String audioInfo) {
        if (CommonUtil.isSendQuickly(0)) {
            return;
        }
        WatchManUtil.setDunToken(3000, new WatchManUtil.ICallback() {
            @Override
            public void callback(String token) {
                final Map<String, String> params = new HashMap<String, String>();
                params.put("title", title);
                params.put("content", content);
                params.put("abstractContent", abstractContent);
                if (!TextUtils.isEmpty(imageInfo)) {
                    params.put("imageInfo", imageInfo);
                }
                if (!TextUtils.isEmpty(videoInfo)) {
                    params.put("videoInfo", videoInfo);
                }
                if (!TextUtils.isEmpty(audioInfo)) {
                    params.put("audioInfo", audioInfo);
                }
                if (!TextUtils.isEmpty(token)) {
                    params.put("t", token);
                }
                // The old video's id is sent only when it was removed and no current video bean
                // replaced it (see the constructor).
                if (mDelVideoInfoBean != null) {
                    params.put("delVideoId", String.valueOf(mDelVideoInfoBean.getId()));
                }
                params.put("type", String.valueOf(mDynamicType));
                if (mCollectionAddedList != null && mCollectionAddedList.size() > 0) {
                    List<Integer> themeIds = new ArrayList<>();
                    for (SearchTopicThemeBean.DataBean.ListBean listBean : mCollectionAddedList) {
                        themeIds.add(listBean.getId());
                    }
                    params.put("topicTagIds", new Gson().toJson(themeIds));
                }

                OkHttpManager.getInstance().postAsyn("http://app.example/avg-portal-api/topic/" + mTopicId,
                        new Gson().toJson(params), new ResultCallback<PublishTopicBean>() {
                            @Override
                            public void onResponse(PublishTopicBean bean) {
                                if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                                    mPublishSuccess = true;
                                    ImageLoadManager.sFilePickerCache.clear();
                                    CommonUtil.hideSoftInput(mEdit, getActivity());
                                    EventBus.getDefault().post(new PublishTopicEvent());
                                    if (getActivity() != null) {
                                        A13FragmentManager.getInstance().popTopFragment(getActivity());
                                    }
                                } else if (bean != null && bean.getState() != null) {
                                    ToastUtil.getInstance().toast(bean.getState().getMessage());
                                }
                                disDialog();
                                disDialog1();
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                ToastUtil.getInstance().toast(errorMsg);
                                disDialog();
                                disDialog1();
                            }
                        });
            }

        });
    }

    /**
     * Saves the current post as a draft for this user, with content built by type and the picked
     * topics from mAddedList. On success the hosting activity closes. Every exception is
     * swallowed, so a failure shows no message unless insertData returns false.
     */
    private synchronized void saveDynamicDraft() {

        try {
            int userId = CommonUtil.getUserId();
            long haveSize = 0;
            try {
                haveSize = SDCardUtil.getHaveSize();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // At least 20 * 1024 * 1024 = 20 971 520 bytes of free space are required. A failed
            // space check leaves 0, which also refuses.
            if (haveSize < 20 * 1024 * 1024) {
                ToastUtil.getInstance().toast("内存不足，无法保存");
                return;
            }
            List<TopicDraftDataBean> list = mTopicDraftDaoUtils.queryAll(userId);
            // Up to 20 drafts per user. Saving from the draft list is still allowed when full,
            // since that path passes mFromDraftList.
            if (list != null && list.size() >= 20 && !mFromDraftList) {
                ToastUtil.getInstance().toast("草稿箱已满");
                return;
            }

            // A fresh bean keeps the existing topic's id when editing, so the draft can later
            // reopen as a re-edit.
            TopicDetailBean.DataBean dataBean = new TopicDetailBean.DataBean();
            dataBean.setType(mDynamicType);
            if (mDataBean != null) {
                dataBean.setId(mDataBean.getId());
            }
            dataBean.setTitle(mTitle);
            dataBean.setGameId(mGameId);
            dataBean.setContentAbstract(getContentAbstract());
            dataBean.setVideoCoverStartDuration(AddDynamicUtil.mStartDuration);
            if (mCollectionBean != null) {
                dataBean.setTopicCollectionId(mCollectionBean.getId());
            }
            Gson gson = new Gson();
            // Type 1 stores editor HTML with local image paths plus measured image info;
            // getImageInfo runs twice here and recomputes each time.
            if (mDynamicType == 1) {
                dataBean.setContent(getUpdateEditDataType1());
                if (getImageInfo() != null && getImageInfo().size() > 0) {
                    dataBean.setImageInfo(gson.toJson(getImageInfo()));
                }
            } else if (mDynamicType == 2) {
                dataBean.setContent(mContent);
                dataBean.setContentAbstract(mAbstractContent);
                if (mImgList.size() > 0) {
                    List<ImageInfoBean> list1 = new ArrayList<>();
                    List<ImageInfoBean> oldImageInfoBeans = new ArrayList<>();
                    if (mDataBean != null) {
                        if (!TextUtils.isEmpty(mDataBean.getImageInfo())) {
                            JsonArray eleList = new JsonParser().parse(mDataBean.getImageInfo()).getAsJsonArray();
                            for (JsonElement jsonElement : eleList) {
                                ImageInfoBean imageInfoBean = gson.fromJson(jsonElement, ImageInfoBean.class);
                                if (imageInfoBean != null && !TextUtils.isEmpty(imageInfoBean.getRes())) {
                                    oldImageInfoBeans.add(imageInfoBean);
                                }
                            }
                        }
                    }
                    for (int i = 0; i < mImgList.size(); i++) {
                        String imgUrl = mImgList.get(i);
                        // Empty entries and the literal "pic_dynamic_add" are skipped, so neither
                        // becomes an image info entry.
                        if (TextUtils.isEmpty(imgUrl) || "pic_dynamic_add".equals(imgUrl)) {
                            continue;
                        }
                        if (CommonUtil.isNetworkFile(imgUrl)) {
                            for (ImageInfoBean imageInfoBean : oldImageInfoBeans) {
                                if (imageInfoBean.getRes().equals(imgUrl.replaceAll(ImageLoadManager.COMPRESSION2, ""))) {
                                    list1.add(imageInfoBean);
                                    break;
                                }

                            }
                        } else {
                            BitmapFactory.Options op = new BitmapFactory.Options();
                            op.inJustDecodeBounds = true;
                            Bitmap bitmap = BitmapFactory.decodeFile(imgUrl, op);
                            int imgHeight = op.outHeight;
                            int imgWidth = op.outWidth;
                            if (imgHeight > 0 && imgWidth > 0) {
                                ImageInfoBean imageInfoBean = new ImageInfoBean();
                                imageInfoBean.setRes(imgUrl);
                                imageInfoBean.setH(imgHeight);
                                imageInfoBean.setW(imgWidth);
                                list1.add(imageInfoBean);
                            }
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                        }
                    }
                    dataBean.setImageInfo(gson.toJson(list1));
                }
            } else if (mDynamicType == 3) {
                dataBean.setContentAbstract(mAbstractContent);
                dataBean.setContent(mContent);
                // A video that is already on the server is stored as its bean. A local video and
                // local cover are copied into the draft folder under mDraftId, so the draft does
                // not rely on the originals.
                List<VideoInfoBean> videoList = new ArrayList<>();
                if (mVideoInfoBean != null) {
                    videoList.add(mVideoInfoBean);
                } else {
                    if (!TextUtils.isEmpty(mVideoInfo)) {
                        String videoFilePath = SDCardUtil.getVideoDraftDir() + mDraftId + ".mp4";
                        CommonUtil.copyFile(mVideoInfo, videoFilePath);
                        VideoInfoBean videoInfoBean = new VideoInfoBean();
                        videoInfoBean.setRes(videoFilePath);
                        if (!TextUtils.isEmpty(mVideoCoverPath) && !CommonUtil.isNetworkFile(mVideoCoverPath)) {
                            String videoFileCoverPath = SDCardUtil.getVideoDraftDir() + mDraftId + ".jpg";
                            CommonUtil.copyFile(mVideoCoverPath, videoFileCoverPath);
                            dataBean.setVideoCover(videoFileCoverPath);
                        }
                        videoList.add(videoInfoBean);
                    }
                }
                dataBean.setVideoInfo(new Gson().toJson(videoList));
            } else if (mDynamicType == 4) {
                dataBean.setContent(getUpdateEditDataType4());
                List<AudioInfoBean> audioList = new ArrayList<>();
                AudioInfoBean audioInfoBean = new AudioInfoBean();
                audioInfoBean.setDuration(mMp3Duration);
                audioInfoBean.setRes(mMp3Path);
                audioList.add(audioInfoBean);
                dataBean.setAudioInfo(gson.toJson(audioList));

            }
            // Picked topics are copied into ThemeTopicBean entries with id, name, game and role
            // fields, matching what the super-edit constructor reads back.
            if (mAddedList != null && mAddedList.size() > 0) {
                List<ThemeTopicBean.DataBean> themeTopicBeans = new ArrayList<>();
                for (SearchTopicThemeBean.DataBean.ListBean listBean : mAddedList) {
                    ThemeTopicBean.DataBean b = new ThemeTopicBean.DataBean();
                    b.setId(listBean.getId());
                    b.setName(listBean.getName());
                    b.setGameId(listBean.getGameId());
                    b.setGameName(listBean.getGameName());
                    b.setRoleId(listBean.getRoleId());
                    themeTopicBeans.add(b);
                }
                dataBean.setThemes(themeTopicBeans);
            }
            // A successful insert hides the keyboard for the search box and the editor's last
            // focused field, then finishes the whole activity, not just this fragment.
            if (mTopicDraftDaoUtils.insertData(userId, mDraftId, dataBean)) {
                ToastUtil.getInstance().toast("已保存至个人中心-草稿箱");
                EventBus.getDefault().post(new PublishTopicEvent());

                if (getActivity() != null) {
                    CommonUtil.hideSoftInput(mEdit, getActivity());
                    if (mRichTextEditor != null) {
                        CommonUtil.hideSoftInput(mRichTextEditor.lastFocusEdit, getActivity());
                    }
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            } else {
                ToastUtil.getInstance().toast("保存失败");
            }
        } catch (Exception e) {

        }
    }

    public String parseUnicodeToStr(String source) {

        // Turns decimal character references back into characters: "&#20013;" becomes one
        // character with code 20013, and text outside the references is kept.
        String reg = "&#\\d*;";
        Pattern pat1 = Pattern.compile(reg);
        Matcher mat1 = pat1.matcher(source);

        StringBuffer sb = new StringBuffer();
        while (mat1.find()) {
            String group = mat1.group(0);
            String num = group.replaceAll("(&#)|;", "");
            // Matcher.quoteReplacement keeps a decoded '$' or '\' from being read as a group
            // reference by appendReplacement.
            mat1.appendReplacement(sb, Matcher.quoteReplacement(Character.toString((char) Integer.parseInt(num))));
        }
        mat1.appendTail(sb);

        return sb.toString();
    }


    /**
     * Asks the file-picker service to delete one uploaded file under the given access key. Empty
     * arguments and non-network paths send nothing, and the reply is ignored.
     */
    final void deleteFpFile(String accessKey, String imgUrl) {
        if (TextUtils.isEmpty(accessKey) || TextUtils.isEmpty(imgUrl)) {
            return;
        }
        if (CommonUtil.isNetworkFile(imgUrl)) {
            List<String> list = new ArrayList<>();
            list.add(imgUrl);
            String params = new Gson().toJson(list);
            OkHttpManager.getInstance().deleteAsyn("http://app.example/avg-portal-api/filepicker/file/" + accessKey,
                    params, new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(BaseBean bean) {

                }

                @Override
                public void onFailure(String errorMsg) {

                }
            });
        }
    }

    /**
     * Ends the progress-dialog flow (video and mp3). It cancels the timeout, allows publishing
     * again and dismisses the dialog on the main thread. Unlike disDialog it leaves mLastTime and
     * mLastTime1 as they are.
     */
    final void disDialog1() {
        if (mHandler != null && mDialogCancelableRunnable != null) {
            mHandler.removeCallbacks(mDialogCancelableRunnable);
        }
        mCanPublish = true;
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mCommonProgressDialog != null) {
                            mCommonProgressDialog.dismiss();
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Ends the loading-dialog flow. It cancels the timeout and any show still waiting to run, so a
     * late show cannot reopen the dialog, then resets both time guards so the user can retry at
     * once.
     */
    protected void disDialog() {
        if (mHandler != null && mDialogCancelableRunnable != null) {
            mHandler.removeCallbacks(mDialogCancelableRunnable);
        }
        mCanPublish = true;
        mLastTime = 0;
        mLastTime1 = 0;
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.post(mDismissDialogRunnable);
        }
    }

    /**
     * Shows the loading dialog through mHandler, so calls from any thread reach the dialog through
     * the same handler that disDialog uses.
     */
    private void showDialog() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.post(mShowDialogRunnable);
        }
    }


}
