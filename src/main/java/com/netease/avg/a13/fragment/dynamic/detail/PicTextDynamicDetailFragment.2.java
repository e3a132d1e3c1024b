package com.netease.avg.a13.fragment.dynamic.detail;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.bean.TopicCollectionBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.view.LeftIconText;
import com.netease.avg.a13.common.view.RightIconText;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GuideWordsUtil;
import com.tencent.tauth.IUiListener;

public class PicTextDynamicDetailFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean
        .ListBean> implements IUiListener {
    @BindView(R.id.left_icon_text)
    LeftIconText mLeftIconText;
    @BindView(R.id.right_icon_text)
    RightIconText mRightIconText;
    @BindView(R.id.bottom_ic_like)
    ImageView mIcLike;
    private RelativeLayout.LayoutParams layoutParams = null;
    private TopicCollectionBean.DataBean mTopicCollectionBean;
    private int mTopicId;

    
    private void getCommentTips() {
        // An already visible tip returns early, leaving the counter untouched.
        if (mRightIconText.getVisibility() == View.VISIBLE) {
            return;
        }
        // Same pattern as the browse tip, with a threshold of 4.
        if (GuideWordsUtil.getLike_comment() >= 4) {
            mRightIconText.setVisibility(View.VISIBLE);
            GuideWordsUtil.setLike_comment(0);
        } else {
            mRightIconText.setVisibility(View.GONE);
        }
    }

    
    private void getLikeTips() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    int[] location = new int[2];
                    mIcLike.getLocationInWindow(location);//获取当前控件在屏幕中的绝对位置
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout
                            .LayoutParams) mLeftIconText.getLayoutParams();
                    // Places the tip relative to the like icon. For example, a width of 1080, an
                    // icon at x 900 and 46 sp converted to 138 px give a right margin of 42.
                    layoutParams.rightMargin = A13LogManager.mWidth - location[0] - CommonUtil
                            .sp2px(getActivity(), 46);
                    mLeftIconText.setLayoutParams(layoutParams);

                    // The margin is updated even when the tip is already showing. Only the counter
                    // check is skipped.
                    if (mLeftIconText.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    // The tip appears once the browse count reaches 9. The count then restarts at
                    // 0, so nine more are needed before it shows again.
                    if (GuideWordsUtil.getBrowse() >= 9) {
                        mLeftIconText.setVisibility(View.VISIBLE);
                        GuideWordsUtil.setBrowse(0);
                    } else {
                        mLeftIconText.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }
        }, 200);
    }

    
    /**
     * Returns the id of the first topic after the current one whose type is not 3. Returns -1 when
     * there is no list, the current id is absent or no such topic follows. Only the first entry
     * matching mTopicId counts.
     */
    private int getNextId() {
        if (mTopicCollectionBean == null || mTopicCollectionBean.getTopics() == null) {
            return -1;
        }

        int index = -1;
        for (int i = 0; i < mTopicCollectionBean.getTopics().size(); i++) {
            TopicCollectionBean.DataBean.TopicsBean item = mTopicCollectionBean.getTopics().get
                    (i);
            if (item != null && item.getId() == mTopicId) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            for (int i = index + 1; i < mTopicCollectionBean.getTopics().size(); i++) {
                TopicCollectionBean.DataBean.TopicsBean item = mTopicCollectionBean.getTopics()
                        .get(i);
                if (item != null && item.getType() != 3) {
                    return item.getId();
                }
            }
        }
        return -1;
    }

    
    /**
     * Returns 4 when there is no list or it holds at most one topic, 3 when the current topic is
     * first, 2 when it is last and 1 otherwise. The last-position check runs second, so it wins if
     * the same id sits at both ends.
     */
    private int getPosType() {
        if (mTopicCollectionBean == null || mTopicCollectionBean.getTopics() == null) {
            return 4;
        }
        if (mTopicCollectionBean.getTopics().size() <= 1) {//第一个也是最后一个
            return 4;
        }
        int result = 1;
        if (mTopicCollectionBean.getTopics().get(0).getId() == mTopicId) {
            result = 3;
        }
        if (mTopicCollectionBean.getTopics().get(mTopicCollectionBean.getTopics().size() - 1)
                    .getId()
                == mTopicId) {
            result = 2;
        }
        return result;
    }

    
    /**
     * Mirrors getNextId, scanning backward from the current topic.
     */
    private int getPreId() {
        if (mTopicCollectionBean == null || mTopicCollectionBean.getTopics() == null) {
            return -1;
        }

        int index = -1;
        for (int i = 0; i < mTopicCollectionBean.getTopics().size(); i++) {
            TopicCollectionBean.DataBean.TopicsBean item = mTopicCollectionBean.getTopics().get
                    (i);
            if (item != null && item.getId() == mTopicId) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            for (int i = index - 1; i >= 0; i--) {
                TopicCollectionBean.DataBean.TopicsBean item = mTopicCollectionBean.getTopics()
                        .get(i);
                if (item != null && item.getType() != 3) {
                    return item.getId();
                }
            }
        }
        return -1;
    }

}
