/*
 * Shows a full-width popup with a swipeable pager of leading-role cards. Each card shows a
 * painting, a name, a description and a play toggle for that role's audio. The constructor copies
 * the given list into mBeanList twice and builds one RoleView per non-null entry. It hands these
 * prebuilt views to Adapter, which only attaches and detaches them. All cards share
 * MediaPlayerManager and the outer mLoadedBean field, so a card reloads audio only when some other
 * bean was the last one loaded.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.MediaPlayerManager;

import java.util.ArrayList;
import java.util.List;

public class GameCardPicPopupView extends PopupWindow {

    private View mView;
    /**
     * Holds the caller's list appended twice, so three roles give six entries and six pages, with
     * each bean object appearing twice.
     */
    private List<GameDetailBean.DataBean.LeadingRoleListBean> mBeanList = new ArrayList<>();
    private List<View> mViewList = new ArrayList<>();
    private ViewPager mViewPager;
    private Adapter mAdapter;
    /**
     * Shared by every RoleView. After construction it points at the last card's bean, because each
     * card constructor loads its own audio.
     */
    private GameDetailBean.DataBean.LeadingRoleListBean mLoadedBean;

    public GameCardPicPopupView(final Activity activity, List<GameDetailBean.DataBean
            .LeadingRoleListBean> list) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.game_role_popup_layout, null);

        mViewPager = mView.findViewById(R.id.view_pager);

        // A null list leaves both lists empty, so the adapter reports zero pages.
        if (list != null) {
            mBeanList.addAll(list);
            mBeanList.addAll(list);
        }

        // Null beans are skipped, so mViewList can be shorter than mBeanList, and the adapter
        // indexes only mViewList.
        for (GameDetailBean.DataBean.LeadingRoleListBean bean : mBeanList) {
            if (bean != null) {
                mViewList.add(new RoleView(activity, bean));
            }
        }
        mAdapter = new Adapter();
        mViewPager.setAdapter(mAdapter);

        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
        // Dismiss when a touch is released above the pager
        mView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // getTop is measured inside mView, the same frame as the event's y. So y < top
                // means the finger lifted above the pager, and returning true consumes every touch
                // on mView.
                int height = mViewPager.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }


    class Adapter extends PagerAdapter {

        /**
         * Pages are reused views from mViewList, so destroying only detaches the view, and
         * instantiateItem later reattaches the same instance.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViewList.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // An identity check is enough because instantiateItem returns the page view itself as
            // its key object.
            return view == o;
        }
    }

    class RoleView extends RelativeLayout {
        private ImageView mImage;
        private TextView mName;
        private RelativeLayout mPlayMusic;
        private TextView mInfo;
        private GameDetailBean.DataBean.LeadingRoleListBean mBean;

        /**
         * Leaves every field null; only the bean constructor inflates and wires a card.
         */
        public RoleView(Context context) {
            super(context);
        }

        public RoleView(Context context, GameDetailBean.DataBean.LeadingRoleListBean bean) {
            super(context);
            mBean = bean;
            View view = LayoutInflater.from(context).inflate(R.layout
                    .view_game_popup_card_layout, this);
            mImage = view.findViewById(R.id.image);
            mName = view.findViewById(R.id.name);
            mPlayMusic = view.findViewById(R.id.play_music);
            mInfo = view.findViewById(R.id.info);

            ImageLoadManager.getInstance().loadUrlImage(context, mBean.getPainting(), mImage);
            mName.setText(mBean.getRoleName());
            mInfo.setText(mBean.getDescription());

            // Building cards in sequence replaces the player's data each time, so the last card
            // built holds the loaded audio until a play tap reloads it.
            MediaPlayerManager.getInstance().setMediaData(context, bean.getAudio());
            mLoadedBean = bean;

            mPlayMusic.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selected state is per card and tracks whether that card is playing. For
                    // example, if cards A then B are built, mLoadedBean is B, so tapping A's play
                    // reloads A's audio first. Tapping A's duplicate page afterwards does not
                    // reload, because both pages share the same bean object.
                    if (mPlayMusic.isSelected()) {
                        mPlayMusic.setSelected(false);
                        MediaPlayerManager.getInstance().pause();
                    } else {
                        mPlayMusic.setSelected(true);
                        if (mLoadedBean != mBean) {
                            MediaPlayerManager.getInstance().setMediaData(getContext(), mBean.getAudio());
                            mLoadedBean = mBean;
                        }
                        MediaPlayerManager.getInstance().start();

                    }
                }
            });
        }
    }

}
