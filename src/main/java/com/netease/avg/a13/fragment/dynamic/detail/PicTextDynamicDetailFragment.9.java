package com.netease.avg.a13.fragment.dynamic.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.a;

import butterknife.BindView;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.TopicCommentBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.view.TopicCommentItemView;
import com.netease.avg.a13.fragment.dynamic.DynamicItemView;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GuideWordsUtil;
import com.tencent.tauth.IUiListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PicTextDynamicDetailFragment extends
        BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> implements IUiListener {

    private boolean mUpdateHeaderRichView = true;
    private int mHasCommentNum;
    /**
     * The comment list is read by row binding and layout, so the list is synchronized and the
     * field volatile.
     */
    private volatile List<TopicCommentBean.DataBean> mCommentList = Collections.synchronizedList(new ArrayList<TopicCommentBean.DataBean>());
    private boolean mHadLoadCommentList = false;
    private boolean mHadLoadRecommentd = false;
    private int mHadBlockItem;
    private boolean mHadLoadCommentAll = false;
    /**
     * Offset of the next comment page. It grows by mLimit for each page requested from the last
     * comment row.
     */
    private long mCommentOffset = 0;
    private RelativeLayout.LayoutParams params = null;
    private RelativeLayout.LayoutParams layoutParams = null;
    private TopicDetailBean.DataBean mTopicDetailBean;
    private boolean mHadDelete;
    @BindView(R.id.bottom_ic_like)
    ImageView mIcLike;

    class Adapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder viewHolder = null;
            switch (viewType) {
                case 0:
                    View headerView = mInflater.inflate(R.layout.pic_text_detail_header_layout_2, parent, false);
                    viewHolder = new HeaderViewHolder(headerView);
                    break;
                case 1:
                    TopicCommentItemView itemView = new TopicCommentItemView(PicTextDynamicDetailFragment.this.getContext(), true);
                    viewHolder = new ItemViewHolder(itemView);
                    break;
                case 2:
                    View loadMoreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    viewHolder = new PicTextDynamicDetailFragment.LoadMoreViewHolder(loadMoreView);
                    break;
                case 3:
                    View footerView = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    viewHolder = new BlockFooterViewHolder(footerView);
                    break;
                case 5:
                    DynamicItemView dynamicItemView = new DynamicItemView(PicTextDynamicDetailFragment.this.getContext(),12);
                    viewHolder = new DynamicItemViewHolder(dynamicItemView);
                    break;
                case 6:
                    View fotter1 = mInflater.inflate(R.layout.topic_detail_fotter1, parent, false);
                    viewHolder = new FotterViewHolder1(fotter1);
                    break;
                case 7:
                    View fotter2 = mInflater.inflate(R.layout.topic_detail_fotter_2, parent, false);
                    viewHolder = new FotterViewHolder2(fotter2);
                    break;
                case 8:
                    View skeleton = mInflater.inflate(R.layout.skeleton_topic_detail_comment_layout, parent, false);
                    viewHolder = new SkeletonViewHolder(skeleton);
                    break;
                default:
                    View contentView = mInflater.inflate(R.layout.test_fragment_item_layout, parent, false);
                    viewHolder = new ItemViewHolder(contentView);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            PicTextDynamicDetailFragment.this.viewRecycled(PicTextDynamicDetailFragment.this.mRecyclerView);
        }

        @Override
        public int getItemCount() {
            // A deleted topic shows no rows at all, not even the header.
            if (mHadDelete) {
                return 0;
            }
            int size = 0;
            hasFooter();
            mAdapter.getData();
            // Until both the recommend and the comment requests have finished, only the header and
            // one skeleton row are shown.
            if (!mHadLoadRecommentd || !mHadLoadCommentList) {
                return 2;
            }
            // header, first footer and the last row (footer, loading or block footer) around comments and recommends
            if (mCommentList.size() == 0) {
                if (!hasMore()) {
                    size = (mAdapterData.size() + 1) + 2;
                } else {
                    size = mAdapterData.size() + 2 + 1;
                }
            }else {
                if (!hasMore()) {
                    size = (mAdapterData.size() + mCommentList.size()) + 1 + 2;
                } else {
                    size = (mAdapterData.size() + mCommentList.size()) + 2 + 1;
                }
            }
            return size;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            } else if (!mHadLoadRecommentd || !mHadLoadCommentList) {
                return 8;
            } else if (position == getItemCount() - 1) {
                if (hasFooter()) {
                    return 3;
                } else {
                    if (hasMore()) {
                        return 2;
                    }
                    if (position <= mCommentList.size()) {
                        return 1;
                    } else {
                        return 7;
                    }
                }
            } else if(position <= mCommentList.size()){
                return 1;
            } else if(position == mCommentList.size() + 1){
                return 6;
            } else {
                return 5;
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    // Comment rows are offset by one for the header. Any index error is swallowed
                    // by the catch below, leaving the row unbound.
                    TopicCommentBean.DataBean itemData = mCommentList.get(position - 1);
                    ((ItemViewHolder) holder).bindView(itemData, position - 1);
                }else if(holder instanceof DynamicItemViewHolder){
                    // Recommend index skips the header, every comment and the first footer. With 2
                    // comments, position 4 maps to index 0.
                    TopicListBean.DataBean.ListBean dataBean = mAdapterData.get(position - mCommentList.size() - 1 - 1);
                    ((DynamicItemViewHolder) holder).bindView(dataBean, position + 3);
                }else if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindView(mTopicDetailBean,position);
                } else if (holder instanceof PicTextDynamicDetailFragment.LoadMoreViewHolder) {
                    // Every bind of the loading row advances mOffset by mLimit and requests the
                    // next recommend page, so rebinding the same row fetches again.
                    loadMore();
                } else if(holder instanceof FotterViewHolder1){
                    ((FotterViewHolder1) holder).bindContent();
                } else if(holder instanceof FotterViewHolder2){
                    ((FotterViewHolder2) holder).bindContent();
                } else if(holder instanceof SkeletonViewHolder){
                    ((SkeletonViewHolder) holder).bindView();
                } else if (holder instanceof BlockFooterViewHolder) {
                    ((BlockFooterViewHolder) holder).bindView();
                }
                // Binding any row past position 6 sets mUpdateHeaderRichView back to true.
                if (position > 6) {
                    mUpdateHeaderRichView = true;
                }
            }catch (Exception e){

            }
            // This runs on every bind, including rows whose binding threw.
            if(GuideWordsUtil.isTodayFirstDynamic()){
                clickToRotate(mIcLike);
            }
        }

        protected class BlockFooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            View mType1;
            View mType2;
            public BlockFooterViewHolder(View itemView) {
                super(itemView);
                if (itemView != null) {
                    mType1 = itemView.findViewById(R.id.type_0);
                    mType2 = itemView.findViewById(R.id.type_1);
                }
            }
            public void bindView() {
                if (mType1 == null) {
                    return;
                }
                mType1.setVisibility(View.VISIBLE);
                mType2.setVisibility(View.GONE);
                // Tapping the block footer switches it to its second state, re-enables paging and
                // loads the next recommend page.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mType1.setVisibility(View.GONE);
                        mType2.setVisibility(View.VISIBLE);
                        mHasMore = true;
                        Adapter.this.loadMore();
                    }
                });
            }
        }

        @Override
        public void loadMore() {
            mOffset = mOffset + mLimit;
            loadTopicRecommend(mOffset, mLimit);
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        @Override
        public boolean hasFooter() {
            return mHasBlockFooter;
        }

        @Override
        public void onViewAttachedToWindow(BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            try{
                final ViewGroup.LayoutParams lp =holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    final StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                    // The header, comments, footers, skeleton and loading rows get p.g(true). Only
                    // recommend cards take the branch below.
                    if (holder.getLayoutPosition() == 0 || holder instanceof PicTextDynamicDetailFragment.LoadMoreViewHolder || holder.getLayoutPosition() <= mCommentList.size() || holder instanceof FotterViewHolder1 || holder instanceof FotterViewHolder2
                            || holder instanceof SkeletonViewHolder) {
                        p.g(true);
                    } else if(holder instanceof BlockFooterViewHolder){
                        p.g(true);
                    } else{
                        android.view.ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                        if(layoutParams != null) {
                            // Recommend cards get asymmetric side margins chosen by p.e(): 4 left
                            // and 2 right when it is 0, otherwise 2 left and 4 right, in sp
                            // converted to pixels.
                            if(p.e() == 0){
                                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 4);
                                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 2);
                            } else {
                                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 2);
                                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                            }
                            holder.itemView.setLayoutParams(layoutParams);
                        }
                        p.g(false);
                    }
                }

            }catch (Exception e){

            }
        }
    }

    class HeaderViewHolder extends BaseRecyclerViewHolder{

        List<View> mViewList = new ArrayList<>();
        class PicPagerAdapter extends a {
            @Override
            public int getCount() {
                return mViewList.size();
            }

            @Override
            public Object instantiateItem(View container, int position) {
                try {
                    ((ViewPager) container).addView(mViewList.get(position));
                } catch (Exception e) {
                }
                // The page view itself is the key object, which is what the identity check in
                // isViewFromObject relies on.
                return mViewList.get(position);
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                // Pages are removed by position from mViewList, so the list must not change while
                // pages are attached.
                try {
                    ((ViewPager) container).removeView(mViewList.get(position));
                } catch (Exception e) {
                }
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        }

    }

    class DynamicItemViewHolder extends BaseRecyclerViewHolder {
        public DynamicItemViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(TopicListBean.DataBean.ListBean data, int position){
            if (data == null || mView == null || !isAdded()) {
                return;
            }
            ((DynamicItemView) mView).bindView(PicTextDynamicDetailFragment.this,data,position,mAdapter.getItemCount()-1);
            ((DynamicItemView) mView).setFromPageParamInfo(mXParentPageParamBean);
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
        public void bindView(TopicCommentBean.DataBean data, int position) {
            if (mTopicDetailBean != null) {
                mHasCommentNum = mTopicDetailBean.getCommentCount();
            }
            int gameId = 0;
            if (mFromPageInfo != null) {
                gameId = mFromPageInfo.getGameId();
            }
            ((TopicCommentItemView) mView).bindView(data, position, mHasCommentNum, null, gameId);
            ((TopicCommentItemView) mView).setPageParamBean(mXParentPageParamBean);
            // Only the last comment row draws a list bottom. Once every comment has loaded it uses
            // style 1, or style 4 when mHadBlockItem is 1.
            if(mHadLoadCommentAll){
                if(position == mCommentList.size() - 1){
                    int style = 1;
                    if(mHadBlockItem == 1){
                        style = 4;
                    }
                    ((TopicCommentItemView) mView).showListBottom(style, null);
                } else {
                    ((TopicCommentItemView) mView).showListBottom(0, null);
                }
            } else {
                // While comments remain, the last comment row shows style 2 with a click that
                // loads the next comment page.
                if(position == mCommentList.size() - 1){
                    ((TopicCommentItemView) mView).showListBottom(2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The comment offset advances by the same mLimit used for recommends
                            // but is tracked apart from mOffset.
                            mCommentOffset = mCommentOffset + mLimit;
                            loadTopicCommentList(mCommentOffset, mLimit, false);
                        }
                    });
                } else {
                    ((TopicCommentItemView) mView).showListBottom(0, null);
                }
            }
        }
    }

    class SkeletonViewHolder extends BaseRecyclerViewHolder{
        View view;
        public SkeletonViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }

        public void bindView() {
            if (view == null || mTopicDetailBean == null) {
                return;
            }
            // INVISIBLE rather than GONE keeps the skeleton's space when the topic has no
            // comments.
            if (mTopicDetailBean.getCommentCount() > 0) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    class FotterViewHolder1 extends BaseRecyclerViewHolder{
        TextView con;
        public FotterViewHolder1(View itemView) {
            super(itemView);
            con = itemView.findViewById(R.id.content);
        }

        public void bindContent() {
            if (con == null) {
                return;
            }
            // The footer text is hidden when there are no recommends to introduce.
            if (mAdapter != null && mAdapter.getDataSize() == 0) {
                con.setVisibility(View.GONE);
            } else {
                con.setVisibility(View.VISIBLE);
            }
        }
    }

    class FotterViewHolder2 extends BaseRecyclerViewHolder{
        TextView con;
        public FotterViewHolder2(View itemView) {
            super(itemView);
            con = itemView.findViewById(R.id.content);
        }

        public void bindContent() {
            if (con == null) {
                return;
            }
            if (mAdapter != null && mAdapter.getDataSize() == 0) {
                con.setVisibility(View.GONE);
            } else {
                con.setVisibility(View.VISIBLE);
            }
        }
    }

    class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
