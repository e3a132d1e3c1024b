package com.netease.avg.a13.fragment.dynamic.detail;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.bean.TopicCollectionBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.a13.util.GuideWordsUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.FromPageInfo;
import com.netease.ntunisdk.base.ShareInfo;
import com.tencent.tauth.IUiListener;
import java.util.HashMap;

public class PicTextDynamicDetailFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> implements IUiListener {

    private int mTopicId;

    @BindView(R.id.cover_img)
    ImageView mImgCoverImg;
    private boolean mHadLike;

    /**
     * -1 until a channel is chosen, then 0 to 4 as set in the share listener, and passed to the
     * share log.
     */
    private int mShareType = -1;

    private View.OnClickListener mShareListener;

    private PopupWindow mSharePopView;

    private String mImgCover;

    private boolean mFromWx = false;

    Bitmap bitmap = null;

    /**
     * Empty until the first logged share replaces it.
     */
    private String mShareSession = "";

    private A13RichView mRichView;

    private boolean mHasBrowse = false;

    private TopicDetailBean.DataBean mTopicDetailBean;

    private TopicCollectionBean.DataBean mTopicCollectionBean;

    /**
     * Builds the single click listener used by the share popup's channel buttons, its cancel
     * button and its report items. Every channel path fills one ShareInfo, logs the share, then
     * hands it to the matching channel helper.
     */
    private void initShare() {
        mShareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareInfo shareInfo = new ShareInfo();
                StringBuilder sysInfoStringBuilder = new StringBuilder("");
                // Until both the topic detail and the rich view exist, every click is ignored,
                // including cancel.
                if (mTopicDetailBean != null && mRichView != null) {
                    String content = mTopicDetailBean.getContent();
                    switch (v.getId()) {
                        // Cancel and the report items return before the share log below, so only
                        // real channel choices are logged.
                        case R.id.cancel_share:
                            mSharePopView.dismiss();
                            return;
                        case R.id.wx:
                            // The guide counters are bumped before the install check, so a tap
                            // still counts when WeChat is missing.
                            GuideWordsUtil.setCollection(GuideWordsUtil.getCollection() + 1);
                            GuideWordsUtil.setBrowse(0);
                            mHasBrowse = true;
                            // Without WeChat the method returns here, so nothing is logged or
                            // shared.
                            if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                                ToastUtil.getInstance().toast("未安装微信客户端");
                                return;
                            }
                            mFromWx = true;
                            mShareType = 0;
                            // The thumbnail comes from the topic type: type 2 uses the cover view,
                            // type 4 a voice bitmap, and anything else the rich view's image.
                            if (mTopicDetailBean.getType() == 2) {
                                bitmap = CommonUtil.buildWxBitmap(getActivity(), mImgCoverImg);
                            } else if (mTopicDetailBean.getType() == 4) {
                                bitmap = CommonUtil.buildVoiceBitmap(getActivity());
                            } else {
                                bitmap = CommonUtil.buildWxBitmap(getActivity(), mRichView.mImageView);
                            }
                            String title = "我在易次元社区发现一篇不错的内容，分享给你";
                            if (!TextUtils.isEmpty(mTopicDetailBean.getTitle())) {
                                title = mTopicDetailBean.getTitle();
                            }
                            // The summary takes at most the first five lines of content and
                            // renders each through fromHtml. Lines that render to only U+FFFC, the
                            // object replacement character, are skipped. Any exception leaves
                            // whatever was gathered so far.
                            try {
                                String[] split = null;
                                if (!TextUtils.isEmpty(content)) {
                                    split = content.split("\\n");
                                }
                                if (split != null && split.length != 0) {
                                    for (int i = 0; i < split.length; i++) {
                                        if (i >= 5) {
                                            break;
                                        }
                                        String ccc = CommonUtil.fromHtml(split[i]).toString();
                                        if (!ccc.equals("\uFFFC")) {
                                            sysInfoStringBuilder.append(ccc.replaceAll("\\n", " "));
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                            String limitString = sysInfoStringBuilder.toString();
                            // Summaries over 100 characters are cut to 98. A 150-character summary
                            // keeps its first 98, while one of exactly 100 is kept whole.
                            if (!TextUtils.isEmpty(limitString) && limitString.length() > 100) {
                                limitString = limitString.substring(0, 100 - 2);
                            }
                            // The channel code, mShareType and link tag go together per button: wx
                            // is 101/0, wxp 102/1, qqhy 105/2, qqzn 106/3, wb 100/4.
                            shareInfo.setShareChannel(101);
                            shareInfo.setTitle(title);
                            shareInfo.setText(CommonUtil.changePicString(limitString));
                            shareInfo.setDesc("");
                            shareInfo.setLink(CommonUtil.checkUrl("http://avg.example/m/topic/detail/" + mTopicDetailBean.getId() + AppConfig.WX_TAG));
                            shareInfo.setShareThumb(bitmap);
                            if (mSharePopView != null) {
                                mSharePopView.dismiss();
                            }
                            break;
                        case R.id.wxp:
                            GuideWordsUtil.setCollection(GuideWordsUtil.getCollection() + 1);
                            GuideWordsUtil.setBrowse(0);
                            mHasBrowse = true;
                            if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                                ToastUtil.getInstance().toast("未安装微信客户端");
                                return;
                            }
                            mFromWx = true;
                            mShareType = 1;
                            if (mTopicDetailBean.getType() == 2) {
                                bitmap = CommonUtil.buildWxBitmap(getActivity(), mImgCoverImg);
                            } else if (mTopicDetailBean.getType() == 4) {
                                bitmap = CommonUtil.buildVoiceBitmap(getActivity());
                            } else {
                                bitmap = CommonUtil.buildWxBitmap(getActivity(), mRichView.mImageView);
                            }
                            String title2 = "我在易次元社区发现一篇不错的内容，分享给你";
                            if (!TextUtils.isEmpty(mTopicDetailBean.getTitle())) {
                                title2 = mTopicDetailBean.getTitle();
                            }
                            shareInfo.setShareChannel(102);
                            shareInfo.setTitle(title2);
                            // This channel sends no summary text, only the title and link.
                            shareInfo.setText("");
                            shareInfo.setDesc("");
                            shareInfo.setLink(CommonUtil.checkUrl("http://avg.example/m/topic/detail/" + mTopicDetailBean.getId() + AppConfig.WXP_TAG));
                            shareInfo.setShareThumb(bitmap);
                            if (mSharePopView != null) {
                                mSharePopView.dismiss();
                            }
                            break;
                        case R.id.qqhy:
                            GuideWordsUtil.setCollection(GuideWordsUtil.getCollection() + 1);
                            GuideWordsUtil.setBrowse(0);
                            mHasBrowse = true;
                            mShareType = 2;
                            // title and limitString were declared in the wx case. Java keeps them
                            // in scope for the whole switch but not initialised, so they must be
                            // assigned here.
                            title = "我在易次元社区发现一篇不错的内容，分享给你";
                            if (!TextUtils.isEmpty(mTopicDetailBean.getTitle())) {
                                title = mTopicDetailBean.getTitle();
                            }
                            try {
                                String[] split = null;
                                if (!TextUtils.isEmpty(content)) {
                                    split = content.split("\\n");
                                }
                                if (split != null && split.length != 0) {
                                    for (int i = 0; i < split.length; i++) {
                                        if (i >= 5) {
                                            break;
                                        }
                                        String ccc = CommonUtil.fromHtml(split[i]);
                                        if (!ccc.equals("\uFFFC")) {
                                            sysInfoStringBuilder.append(ccc.replaceAll("\\n", " "));
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                            limitString = sysInfoStringBuilder.toString();
                            if (!TextUtils.isEmpty(limitString) && limitString.length() > 100) {
                                limitString = limitString.substring(0, 100 - 2);
                            }
                            shareInfo.setShareChannel(105);
                            shareInfo.setTitle(title);
                            shareInfo.setText(CommonUtil.changePicString(limitString));
                            shareInfo.setDesc("");
                            // QQ gets an image URL instead of a bitmap. Type 2 uses mImgCover or
                            // the app image, type 4 the voice image, and anything else the rich
                            // view's image URL or a fixed fallback.
                            if (mTopicDetailBean.getType() == 2) {
                                if (TextUtils.isEmpty(mImgCover)) {
                                    shareInfo.setImage(CommonUtil.getAppImg(getActivity()));
                                } else {
                                    shareInfo.setImage(mImgCover);
                                }
                            } else if (mTopicDetailBean.getType() == 4) {
                                shareInfo.setImage(CommonUtil.getVoiceImg(getActivity()));
                            } else {
                                if (TextUtils.isEmpty(mRichView.mImageViewString)) {
                                    shareInfo.setImage("https://files.example/file/5e4a17ff5e6027372ff9a165mHiz9TVf02");
                                } else {
                                    shareInfo.setImage(mRichView.mImageViewString);
                                }
                            }
                            shareInfo.setLink(CommonUtil.checkUrl("http://avg.example/m/topic/detail/" + mTopicDetailBean.getId() + AppConfig.QQ_TAG));
                            // The thumbnail is cleared so no bitmap from an earlier WeChat or
                            // Weibo share goes along.
                            shareInfo.setShareThumb(null);
                            if (mSharePopView != null) {
                                mSharePopView.dismiss();
                            }
                            break;
                        case R.id.qqzn:
                            GuideWordsUtil.setCollection(GuideWordsUtil.getCollection() + 1);
                            GuideWordsUtil.setBrowse(0);
                            mHasBrowse = true;
                            mShareType = 3;
                            title = "我在易次元社区发现一篇不错的内容，分享给你";
                            if (!TextUtils.isEmpty(mTopicDetailBean.getTitle())) {
                                title = mTopicDetailBean.getTitle();
                            }
                            shareInfo.setShareChannel(106);
                            shareInfo.setTitle(title);
                            // Unlike qqhy, this sends the whole content, not the five-line,
                            // 100-character summary.
                            shareInfo.setText(CommonUtil.changePicString(CommonUtil.fromHtml(mTopicDetailBean.getContent())));
                            shareInfo.setDesc("");
                            if (mTopicDetailBean.getType() == 2) {
                                if (TextUtils.isEmpty(mImgCover)) {
                                    shareInfo.setImage(CommonUtil.getAppImg(getActivity()));
                                } else {
                                    shareInfo.setImage(mImgCover);
                                }
                            } else if (mTopicDetailBean.getType() == 4) {
                                shareInfo.setImage(CommonUtil.getVoiceImg(getActivity()));
                            } else {
                                if (TextUtils.isEmpty(mRichView.mImageViewString)) {
                                    shareInfo.setImage("https://files.example/file/5e4a17ff5e6027372ff9a165mHiz9TVf02");
                                } else {
                                    shareInfo.setImage(mRichView.mImageViewString);
                                }
                            }
                            shareInfo.setLink(CommonUtil.checkUrl("http://avg.example/m/topic/detail/" + mTopicDetailBean.getId() + AppConfig.QQP_TAG));
                            shareInfo.setShareThumb(null);
                            if (mSharePopView != null) {
                                mSharePopView.dismiss();
                            }
                            break;
                        case R.id.wb:
                            GuideWordsUtil.setCollection(GuideWordsUtil.getCollection() + 1);
                            GuideWordsUtil.setBrowse(0);
                            mHasBrowse = true;
                            mShareType = 4;
                            // There is no voice branch here, so type 4 uses the rich view's image.
                            if (mTopicDetailBean.getType() == 2) {
                                bitmap = CommonUtil.buildSinaBitmap(getActivity(), mImgCoverImg);
                            } else {
                                bitmap = CommonUtil.buildSinaBitmap(getActivity(), mRichView.mImageView);
                            }
                            // Without a title the text is the default phrase plus "传送门：" and the
                            // link. With a title, the link follows the title directly.
                            String link = TextUtils.isEmpty(mTopicDetailBean.getTitle()) ? "我在易次元社区发现一篇不错的内容，分享给你传送门：" + CommonUtil.checkUrl("http://avg.example/m/topic/detail/" + mTopicDetailBean.getId() + AppConfig.WB_TAG) : mTopicDetailBean.getTitle() + CommonUtil.checkUrl("http://avg.example/m/topic/detail/" + mTopicDetailBean.getId() + AppConfig.WB_TAG);
                            shareInfo.setShareChannel(100);
                            shareInfo.setText(link);
                            shareInfo.setTitle("");
                            shareInfo.setDesc("");
                            shareInfo.setShareThumb(bitmap);
                            if (mSharePopView != null) {
                                mSharePopView.dismiss();
                            }
                            break;
                        // Report items are routed by their click tag and never reach the share
                        // log.
                        case R.id.report_1:
                            itemClick(v);
                            return;
                        case R.id.report_2:
                        case R.id.report_3:
                        case R.id.report_4:
                        case R.id.report_5:
                        case R.id.report_6:
                        case R.id.report_7:
                        case R.id.report_8:
                        case R.id.report_9:
                            itemClick(v);
                            return;
                    }
                    // Each share gets a fresh session. The log's fifth argument is 1 when logged
                    // in and 0 otherwise.
                    mShareSession = DeviceUtils.getShareSession();
                    if (AppTokenUtil.hasLogin()) {
                        A13LogManager.getInstance().logShare(1, mTopicId, mShareType, 0, 1, mShareSession);
                    } else {
                        A13LogManager.getInstance().logShare(1, mTopicId, mShareType, 0, 0, mShareSession);
                    }
                    // The Weibo install check comes after logging, so the share is logged even
                    // when the app is missing.
                    if (v.getId() == R.id.wb) {
                        if (!CommonUtil.isWbInstall(getContext().getApplicationContext())) {
                            ToastUtil.getInstance().toast("未安装微博客户端");
                            return;
                        }
                        CommonUtil.shareWB(getActivity(), shareInfo.getText(), shareInfo.getShareThumb());
                    } else if (v.getId() == R.id.qqhy || v.getId() == R.id.qqzn) {
                        CommonUtil.shareQQ(getActivity(), shareInfo, PicTextDynamicDetailFragment.this);
                    } else {
                        // Both WeChat buttons end here; the channel code set on shareInfo tells
                        // them apart.
                        CommonUtil.shareWx(1, getActivity(), shareInfo);
                    }
                }
            }
        };
    }

    /**
     * Each view must carry an Integer tag under id_click_tag, since it is unboxed to pick the
     * action. Unknown values do nothing.
     */
    private void itemClick(View view) {
        switch ((Integer) view.getTag(R.id.id_click_tag)) {
            case 1:
                //复制链接
                copyLink();
                break;
            case 2:
                //举报
                doReport();
                break;
            case 3:
                //编辑
                doEdit();
                break;
            case 4:
                //删除动态
                deleteTopic();
                break;
            case 5:
                //移除动态
                removeTopic();
                break;
            case 6:
                //设为精华
                if (mFromPageInfo != null && mFromPageInfo.getCanAddEssential() == 1) {
                    // Toggles the flag: 0 becomes 1 and 1 becomes 0. The popup is dismissed
                    // whether or not this is allowed.
                    UserLikeManager.getInstance().topicEssential(getActivity(), mFromPageInfo.getGameId(), mTopicId, (mFromPageInfo.getIsEssential() + 1) % 2);
                }
                mSharePopView.dismiss();
                break;
            case 7:
                //超级删除
                supperDelete();
                break;
            case 8:
                //置顶
                toTop();
                break;
            case 9:
                //不看他
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        noSee();
                    }
                };
                // Hiding a user needs a login. When logged out, the same runnable is passed to the
                // login flow.
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
                break;
            case 10:
                supperBlock();
                break;
            case 11:
                //超级编辑动态
                supperEditTopic();
                if (mSharePopView != null && mSharePopView.isShowing()) {
                    mSharePopView.dismiss();
                }
                break;
        }
    }

    /**
     * The guide like counter rises only on the first like this fragment sees, since mHadLike never
     * goes back to false.
     */
    private void likeClick() {
        if (!mHadLike) {
            GuideWordsUtil.setLike(GuideWordsUtil.getLike() + 1);
            GuideWordsUtil.setBrowse(0);
            mHasBrowse = true;
        }
        mHadLike = true;
    }

    /**
     * Fetches the collection the topic belongs to. It runs only after the detail is loaded and
     * when it has a positive collection id.
     */
    private void loadCollection() {
        if (mTopicDetailBean != null && mTopicDetailBean.getTopicCollectionId() > 0) {
            // The local copy shadows the field, so the URL uses the topic id as it was when the
            // request was made.
            final int mTopicId = this.mTopicId;
            HashMap<String, String> params = new HashMap<>();
            OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/topic/" + mTopicId + "/collection", params, new ResultCallback<TopicCollectionBean>() {
                @Override
                public void onResponse(TopicCollectionBean bean) {
                    // Any earlier collection is cleared first. The adapter is refreshed only when
                    // a collection with a positive id arrives, so an empty reply clears the field
                    // without a redraw.
                    mTopicCollectionBean = null;
                    if (bean != null && bean.getData() != null && bean.getData().getId() > 0) {
                        mTopicCollectionBean = bean.getData();
                        adapterNotifyData();
                    }
                }

                // A failed request leaves mTopicCollectionBean unchanged.
                @Override
                public void onFailure(String msg) {

                }
            });
        }
    }
}
