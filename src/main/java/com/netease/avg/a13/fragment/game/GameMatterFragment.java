/*
 * Shows a paged, vertical list of a game's materials: sponsor entries first, then audio clips that
 * play inline. needLoadData triggers the first fetch once, getMatterList requests a page and
 * merges sponsors (retagged as type 1) ahead of audio items before handing them to dataArrived,
 * and binding the loading row requests the next page. mPlayId records which audio item is playing,
 * and every bind reads it to pick the pause or play icon. ViewHandler messages and onPause both
 * route into changeAudioImg, which pauses the player, clears mPlayId and redraws the list.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.MaterialBean;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.sdk.view.FakeBoldSpan;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.manager.A13AudioPlayManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.recording.waveview.AudioPlayer;
import com.netease.avg.a13.util.CommonUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The list fragment is also the scrollable container for HeaderScrollHelper, exposing its
 * RecyclerView through getScrollableView. Only the one-argument constructor sets mGameid; with the
 * no-argument one, requests use the int default of 0.
 */
@SuppressLint("ValidFragment")
public class GameMatterFragment extends BasePageRecyclerViewFragment<MaterialBean.DataBean.MaterialListBean> implements HeaderScrollHelper.ScrollableContainer {

    @BindView(R.id.base_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Split point for the section headings: the row at this index gets the music heading. It is
     * updated from the sponsor size of each response that carries data.
     */
    private int numSponsor = 0;
    /**
     * Id of the audio item now playing, or -1 when none. Each bind compares it with the bean's id
     * to choose the pause or play icon.
     */
    private int mPlayId = -1;
    private int mGameid;
    /**
     * Created in onViewCreated, so it is null before the view exists. It is passed to the audio
     * manager on every pause or play call.
     */
    private ViewHandler mViewHandler;
    /**
     * Set on the first needLoadData call so that later calls do not fetch again.
     */
    private boolean mNeedLoadData;

    @SuppressLint("ValidFragment")
    public GameMatterFragment(int gameid) {
        mGameid = gameid;
    }

    @SuppressLint("ValidFragment")
    public GameMatterFragment() {
    }

    /**
     * Static, holding only a weak reference, so a pending message does not keep the fragment
     * alive. Once the fragment has been collected, messages are ignored.
     */
    static class ViewHandler extends Handler {
        WeakReference<GameMatterFragment> mActivity;

        ViewHandler(GameMatterFragment activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                // playback stopped: reset the play icon
                switch (msg.what) {
                    case AudioPlayer.MSG_END:
                    // Message code 5 is handled the same way as MSG_END.
                    case 5:
                        if (mActivity != null && mActivity.get() != null) {
                            mActivity.get().changeAudioImg();
                        }
                        break;
                }

            }

        }
    }


    /**
     * Does nothing unless an item is playing (mPlayId above zero). Otherwise it pauses the player,
     * forgets the playing id and redraws every row, so the row that showed the pause icon returns
     * to the play icon.
     */
    public void changeAudioImg() {
        try {
            if (mPlayId > 0) {
                if (mViewHandler != null)
                    A13AudioPlayManager.getInstance(mViewHandler).pause();
                mPlayId = -1;
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected String setClassName() {
        return null;
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    protected void initRecyclerView() {
        // The adapter is built here, so mAdapter stays null until the view is set up;
        // changeAudioImg and the load-more path depend on it existing.
        mAdapter = new Adapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        dismissLoadingView();
    }

    @Override
    protected void loadData() {

    }

    /**
     * Lazy first load: only the first call shows the loading view and requests page one. Repeat
     * calls do nothing.
     */
    public void needLoadData() {
        if (!mNeedLoadData) {
            mNeedLoadData = true;
            showLoadingView(500);
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Resets paging before requesting the first page, so a later loadMore continues from
        // offset 0 plus one limit.
        mHasMore = true;
        mOffset = 0L;
        mReloadData = true;
        getMatterList(0L, mLimit);
    }

    public void scrollTop() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_matter_layout,container,false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing clip and resets its icon when the fragment leaves the foreground.
        changeAudioImg();
    }

    /**
     * The game id is sent both in the path and as a query parameter, along with offset and limit.
     * A failed request goes to loadDataFail.
     */
    private void getMatterList(long offSet, long limit) {
        int id = mGameid;
        HashMap<String, String> map = new HashMap<>();
        map.put("gameId", String.valueOf(mGameid));
        map.put("offset", String.valueOf(offSet));
        map.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game/" + id + "/staff", map,
                new ResultCallback<MaterialBean>() {
                    @Override
                    public void onFailure(String error) {
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(MaterialBean response) {
                        // Builds one flat list per page. Sponsor items come first, each retagged
                        // as type 1 so bindView renders them as sponsors, followed by audio items,
                        // which keep their own type. A response with no data still passes an empty
                        // list to dataArrived.
                        List<MaterialBean.DataBean.MaterialListBean> datas = new ArrayList<>();
                        if (response != null && response.getData() != null &&
                                response.getData().getSponsorList() != null &&response.getData().getSponsorList().size() != 0) {
                            datas.addAll(response.getData().getSponsorList());
                            for(MaterialBean.DataBean.MaterialListBean materialListBean : datas){
                                materialListBean.setType(1);
                            }
                        }
                        if (response != null && response.getData() != null) {
                            // Read by bindView to place the music heading. For example, a value of
                            // 3 puts "赞助商" over row 0 and "音乐" over row 3.
                            numSponsor = response.getData().getSponsorSize();
                        }
                        if (response != null && response.getData() != null &&
                                response.getData().getAudioList() != null && response.getData().getAudioList().size()!=0) {
                            datas.addAll(response.getData().getAudioList());
                        }
                        dataArrived(datas);
                    }
                });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewHandler = new ViewHandler(this);
    }

    class Adapter extends BasePageRecyclerViewAdapter<MaterialBean.DataBean.MaterialListBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder vh;
            View v;
            // Any view type other than the loading row falls back to the item layout.
            switch (viewType) {
                case TYPE_ITEM:
                    v = mInflater.inflate(R.layout.fragment_game_matter_item, parent, false);
                    vh = new ItemViewHolder(v);
                    break;
                case TYPE_LOADING_MORE:
                    v = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    vh = new LoadMoreViewHolder(v);
                    break;
                default:
                    v = mInflater.inflate(R.layout.fragment_game_matter_item, parent, false);
                    vh = new ItemViewHolder(v);
                    break;
            }
            return vh;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                if (mAdapterData.size() > position) {
                    ((ItemViewHolder) holder).bindView(mAdapterData.get(position), position);
                }
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading row is what triggers the next page, so fetching happens as
                // the user scrolls to the bottom.
                loadMore();
            }
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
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
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // Advances the offset by one page before requesting. For example, with a limit of 10,
            // successive calls fetch offsets 10, 20 and 30.
            mOffset += mLimit;
            getMatterList(mOffset, mLimit);
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }
    }

    /**
     * One layout serves both sponsor and audio rows, and bindView shows or hides its parts by
     * type. Because holders are reused, each branch resets the views that the other branch
     * changes.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {


        private RoundImageView mGameImage;
        private TextView mTitle;
        private TextView mWebsite;
        private TextView mTitleMatter;
        private TextView mCopyrightMusic;
        private TextView mAuthorInfo;
        private ImageView mGameImageBackGround;
        private ImageView mGameStart;
        private  TextView mListBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = itemView.findViewById(R.id.game_image);
            mTitle = itemView.findViewById(R.id.title);
            mGameStart = itemView.findViewById(R.id.game_start);
            mWebsite = itemView.findViewById(R.id.website_sponsor);
            mTitleMatter = itemView.findViewById(R.id.title_matter);
            mCopyrightMusic = itemView.findViewById(R.id.copyright_music);
            mAuthorInfo = itemView.findViewById(R.id.author_info);
            mGameImageBackGround = itemView.findViewById(R.id.game_image_mask);
            mListBottom = itemView.findViewById(R.id.list_bottom);

        }

        public void bindView(final MaterialBean.DataBean.MaterialListBean bean, final int position) {
            // Skips binding when the view, context, bean or adapter is missing.
            if (mView == null || getContext() == null || bean == null || mAdapter == null) {
                return;
            }


            // The end-of-list text appears only on the last row once no more pages remain. For
            // example, with 5 rows and mHasMore false, only position 4 shows it.
            if (mHasMore || position != mAdapter.getItemCount() - 1) {
                mListBottom.setVisibility(View.GONE);
            } else {
                mListBottom.setVisibility(View.VISIBLE);
            }

            // Headings come from positions, not types: row 0 gets the sponsor heading when
            // numSponsor is positive, and row numSponsor gets the music heading. With numSponsor
            // at 0, the first branch is skipped and row 0 gets the music heading.
            if (position == 0 && numSponsor > 0) {
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText("赞助商");
                CommonUtil.boldText(mTitle);
            } else if (position == numSponsor) {
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText("音乐");
                CommonUtil.boldText(mTitle);
            } else {
                mTitle.setVisibility(View.GONE);
            }
            CommonUtil.boldText1(mTitleMatter);


            // Type 1 marks sponsors, as set in getMatterList; every other type is drawn as an
            // audio row.
            if(bean.getType() == 1){
                if(!TextUtils.isEmpty(bean.getUrl())){
                    mWebsite.setVisibility(View.VISIBLE);
                }else{
                    mWebsite.setVisibility(View.GONE);
                }
                mGameImageBackGround.setVisibility(View.GONE);
                mGameStart.setVisibility(View.GONE);
                mCopyrightMusic.setVisibility(View.GONE);
                mAuthorInfo.setVisibility(View.GONE);
                mTitleMatter.setMaxLines(2);
                String title = "本作品部分素材由《"+bean.getName()+"》友情提供";
                SpannableString spannableString = new SpannableString(title);
                FakeBoldSpan fakeBoldSpan = new FakeBoldSpan();
                ForegroundColorSpan foregroundSpan1 = new ForegroundColorSpan(Color.parseColor("#333333"));
                // Bold and dark color cover the name together with both brackets. For a name "AB",
                // the title's 《 sits at index 8 and 》 at index 11, so the span runs from 8 to 12.
                spannableString.setSpan(fakeBoldSpan,title.indexOf("《"),title.lastIndexOf("》")+1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(foregroundSpan1,title.indexOf("《"),title.lastIndexOf("》")+1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTitleMatter.setText(spannableString);
                mWebsite.setText("进入官网>");
                ImageLoadManager.getInstance().loadUrlImage3(GameMatterFragment.this,bean.getLogoUrl(),mGameImage);
                // Clears any play listener left over from an audio row this holder showed earlier.
                mGameImage.setOnClickListener(null);
                mWebsite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!TextUtils.isEmpty(bean.getUrl())){
                            CommonUtil.openUrl(getActivity(),bean.getUrl(),null);
                        }
                    }
                });
            }else {
                mGameImageBackGround.setVisibility(View.VISIBLE);
                mGameStart.setVisibility(View.VISIBLE);
                mCopyrightMusic.setVisibility(View.VISIBLE);
                mAuthorInfo.setVisibility(View.VISIBLE);
                mTitleMatter.setMaxLines(1);
                mTitleMatter.setTextColor(Color.parseColor("#333333"));
                mGameImageBackGround.setAlpha(0.5f);
                CommonUtil.boldText(mTitleMatter);
                // The icon is restored from mPlayId on every bind, because the icon set in the
                // click handler is lost when rows are redrawn or reused.
                if (mPlayId == bean.getId()) {
                    mGameStart.setImageResource(R.drawable.union);
                } else {
                    mGameStart.setImageResource(R.drawable.triangle);
                }

                mGameImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rapid repeat taps are dropped before the toggle.
                        if (CommonUtil.isClickQuickly()) {
                            return;
                        }
                        // Tapping the playing item pauses it. Tapping any other item starts its
                        // URL and makes it the playing item, replacing the previous id.
                        if (mPlayId == bean.getId()) {
                            try {
                                A13AudioPlayManager.getInstance(mViewHandler).pause();
                            } catch (Exception e) {

                            }
                            mGameStart.setImageResource(R.drawable.triangle);
                            mPlayId = -1;
                        } else {
                            try {
                                A13AudioPlayManager.getInstance(mViewHandler).playUrl(getActivity(), bean.getUrl());
                            } catch (Exception e) {

                            }
                            mPlayId = bean.getId();
                            mGameStart.setImageResource(R.drawable.union);
                        }
                        // Redraws all rows so that a previously playing row switches back to the
                        // play icon.
                        mAdapter.notifyDataSetChanged();
                    }
                });
                if (bean.getMaterialAlias() != null) {
                    mTitleMatter.setText(bean.getMaterialAlias());
                }
                // Clears the tag-driven texts and the website row, which carries the source tag
                // for audio items, before the tag loop fills them again.
                mCopyrightMusic.setText("");
                mAuthorInfo.setText("");
                mWebsite.setText("");
                mWebsite.setVisibility(View.GONE);
                mWebsite.setOnClickListener(null);
                // Width used when there is no author; the loop narrows it to 134 sp when an author
                // tag is present.
                mCopyrightMusic.setWidth(CommonUtil.sp2px(getContext(), 234));
                if (!TextUtils.isEmpty(bean.getAudioBg())) {
                    ImageLoadManager.getInstance().loadUrlImage3(GameMatterFragment.this, bean.getAudioBg(), mGameImage);
                } else {
                    mGameImage.setImageResource(R.drawable.app_cover);
                }

                if (bean.getTagList() != null) {
                    for (MaterialBean.DataBean.TagListBean tagBean : bean.getTagList()) {
                        if (tagBean.getTagType() == 1 && !TextUtils.isEmpty(tagBean.getName())) {
                            mCopyrightMusic.setText("版权：" + tagBean.getName());
                        }
                        if (tagBean.getTagType() == 2 && !TextUtils.isEmpty(tagBean.getName())) {
                            mAuthorInfo.setText("作者：" + tagBean.getName());
                            mCopyrightMusic.setWidth(CommonUtil.sp2px(getContext(), 134));
                        } else if (tagBean.getTagType() == 3 && !TextUtils.isEmpty(tagBean.getName())) {
                            mAuthorInfo.setText("作者：" + tagBean.getName());
                            mCopyrightMusic.setWidth(CommonUtil.sp2px(getContext(), 134));
                        }
                        if (tagBean.getTagType() == 4 && !TextUtils.isEmpty(tagBean.getName())) {
                            mWebsite.setVisibility(View.VISIBLE);
                            mWebsite.setText("来源：" + tagBean.getName());
                        }
                    }
                }
            }
        }

    }

    class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }


}
