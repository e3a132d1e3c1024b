/*
 * Lets the user choose how many copies of each card in one game card box to break down into star
 * sand. Two arrays indexed like mDataList hold the star-sand price per card and the selected count
 * per card. The two select-all toggles, the card image and the plus/minus buttons change
 * mStickerNums; setSelectStatus then corrects the toggle flags, and refreshView recomputes the
 * totals, rebuilds the request list and redraws. The dismantle button passes that list and total
 * to a confirm dialog. A BadgeChangeEvent for the same box reloads the cards and resets every
 * count to zero.
 */
package com.netease.avg.a13.fragment.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.DismantlingStickerBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.PersonBoxBean;
import com.netease.avg.a13.common.dialog.ConfirmDismantlingDialog;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.event.BadgeChangeEvent;
import com.netease.avg.a13.event.CardsChangeEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class DismantlingStickerFragment extends BaseFragment {
    private Adapter mAdapter;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Cards shown on screen; index i here is the same index i in mStarNums and mStickerNums and
     * the adapter position.
     */
    private List<PersonBoxBean.DataBean.CardsBean> mDataList = new ArrayList<>();

    @BindView(R.id.normal_select)
    TextView mNormalSelect;

    @BindView(R.id.shining_select)
    TextView mShiningSelect;

    @BindView(R.id.sticker_num)
    TextView mStickerNum;

    @BindView(R.id.star_num)
    TextView mStarNum;

    @BindView(R.id.dismantling)
    TextView mDismantling;

    @BindView(R.id.base_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Select-all toggle states for property-0 (normal) and property-1 (shining) cards;
     * setSelectStatus clears them when manual edits break the pattern they describe.
     */
    private boolean mNormalSelected = false;
    private boolean mShiningSelected = false;

    /**
     * Totals recomputed from scratch by refreshView from the two arrays; mTotleStickerNums > 0
     * also decides whether the dismantle click does anything.
     */
    private int mTotleStarNums = 0;
    private int mTotleStickerNums = 0;

    /**
     * Request items, one per card whose selected count is above zero, rebuilt by each refreshView
     * and handed to the confirm dialog.
     */
    private List<DismantlingStickerBean> mList = new ArrayList<>();

    /**
     * Per-card star-sand price and selected count, reallocated whenever the card list is replaced;
     * they stay null if the constructor got an empty or null list.
     */
    int [] mStarNums;
    int [] mStickerNums;
    /**
     * Box id of the first card, compared with BadgeChangeEvent.mGameCardBoxId so only updates for
     * this box reload the list.
     */
    private int mGameCardBoxId;
    /**
     * ValidFragment is suppressed because the card list arrives through this non-default
     * constructor; the arrays are sized to the list before initStarNums reads them.
     */
    @SuppressLint("ValidFragment")
    public DismantlingStickerFragment(List<PersonBoxBean.DataBean.CardsBean> dataList) {
        if (dataList != null && dataList.size() > 0) {
            mDataList.clear();
            mDataList.addAll(dataList);
            mStarNums = new int[mDataList.size()];
            mStickerNums = new int[mDataList.size()];
            initStarNums();
            if (dataList.get(0) != null) {
                mGameCardBoxId = dataList.get(0).getGameCardBoxId();
            }
        }
    }

    /**
     * Fills in each card's price from the global star-sand config and falls back to a built-in
     * value when the config is missing or gives 0. Property 1 uses the flash price (fallback 900)
     * and property 0 the normal price (fallback 20). Any other property keeps 0, so such cards add
     * nothing to the star total.
     */
    private void initStarNums() {
        for (int i = 0; i < mStarNums.length; i++) {
            if (mDataList.get(i).getProperty() == 1) {
                if (AppConfig.sStarSandConfigBean != null && AppConfig.sStarSandConfigBean.getFlashCardPrice() != 0) {
                    mStarNums[i] = AppConfig.sStarSandConfigBean.getFlashCardPrice();
                } else {
                    mStarNums[i] = 9 * 100;
                }
            } else if (mDataList.get(i).getProperty() == 0) {
                if (AppConfig.sStarSandConfigBean != null && AppConfig.sStarSandConfigBean.getNormalCardPrice() != 0) {
                    mStarNums[i] = AppConfig.sStarSandConfigBean.getNormalCardPrice();
                } else {
                    mStarNums[i] = 20;
                }
            }
        }
    }

    /**
     * Rebuilds totals and mList in one pass so it can follow any change. For example, counts {2,
     * 0, 1} with prices {20, 20, 900} give 3 stickers and 2*20 + 1*900 = 940 star sand, and mList
     * holds entries for cards 0 and 2 only.
     */
    private void refreshView() {
        mTotleStickerNums = 0;
        mTotleStarNums = 0;
        mList.clear();

        for (int i = 0; i < mStickerNums.length; i++) {
            mTotleStickerNums += mStickerNums[i];
            mTotleStarNums += mStickerNums[i] * mStarNums[i];
            if (mStickerNums[i] > 0) {
                DismantlingStickerBean bean = new DismantlingStickerBean();
                bean.setCardId(mDataList.get(i).getId());
                bean.setNum(mStickerNums[i]);
                mList.add(bean);
            }
        }


        // The colour span starts at the label's length (5 characters here, 6 below) so only the
        // appended number is drawn dark.
        SpannableString spannableString = new SpannableString("已选贴纸：" + mTotleStickerNums);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#151515")), 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mStickerNum.setText(spannableString);
        SpannableString spannableString1 = new SpannableString("可获得星砂：" + CommonUtil.toWestNumFormat(mTotleStarNums));
        spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#151515")), 6, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mStarNum.setText(spannableString1);

        // Toggle icons follow the flags as they stand after setSelectStatus or the select methods
        // have updated them.
        if (!mNormalSelected) {
            mNormalSelect.setBackgroundResource(R.drawable.ic_selecte);
        } else {
            mNormalSelect.setBackgroundResource(R.drawable.ic_selected);
        }

        if (!mShiningSelected) {
            mShiningSelect.setBackgroundResource(R.drawable.ic_selecte);
        } else {
            mShiningSelect.setBackgroundResource(R.drawable.ic_selected);
        }

        // The button looks active only when something is selected, matching the check in click.
        if (mTotleStickerNums > 0) {
            mDismantling.setBackgroundResource(R.drawable.pay_bg_new);
        } else {
            mDismantling.setBackgroundResource(R.drawable.bt_bg_no_radius_50);
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Rewrites the counts before flipping the flag, so each branch reads the old state. Turning
     * the toggle on selects amount - 1 of each normal card and always keeps one copy (an amount of
     * 5 gives 4); if shining is already on, every card gets amount - 1. Turning it off zeroes the
     * normal cards, or every card if shining is off. It redraws only the list; click calls
     * refreshView next for the totals and icons.
     */
    private void setNormalSelected() {
        if (!mNormalSelected && !mShiningSelected) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getProperty() == 0) {
                    mStickerNums[i] = mDataList.get(i).getAmount() - 1;
                } else if (mDataList.get(i).getProperty() == 1) {
                    mStickerNums[i] = 0;
                }
            }

        } else if (!mNormalSelected && mShiningSelected) {
            for (int i = 0; i < mDataList.size(); i++) {
                mStickerNums[i] = mDataList.get(i).getAmount() - 1;
            }
        } else if (mNormalSelected && !mShiningSelected) {
            for (int i = 0; i < mDataList.size(); i++) {
                mStickerNums[i] = 0;
            }
        } else if (mNormalSelected && mShiningSelected) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getProperty() == 0) {
                    mStickerNums[i] = 0;
                }
            }
        }

        if (!mNormalSelected) {
            mNormalSelected = true;
        } else {
            mNormalSelected = false;
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Mirror of setNormalSelected for property-1 cards, with the roles of the two flags swapped.
     */
    private void setShiningSelected() {
        if (!mShiningSelected && !mNormalSelected) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getProperty() == 1) {
                    mStickerNums[i] = mDataList.get(i).getAmount() - 1;
                } else if (mDataList.get(i).getProperty() == 0) {
                    mStickerNums[i] = 0;
                }
            }
        } else if (!mShiningSelected && mNormalSelected) {
            for (int i = 0; i < mDataList.size(); i++) {
                mStickerNums[i] = mDataList.get(i).getAmount() - 1;
            }
        } else if (mShiningSelected && !mNormalSelected) {
            for (int i = 0; i < mDataList.size(); i++) {
                mStickerNums[i] = 0;
            }
        } else if (mShiningSelected && mNormalSelected) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getProperty() == 1) {
                    mStickerNums[i] = 0;
                }
            }
        }

        if (!mShiningSelected) {
            mShiningSelected = true;
        } else {
            mShiningSelected = false;
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Re-derives the toggle flags after a manual count change and can only clear them. With both
     * on, any card whose count differs from amount - 1 clears the flag of its own property. With
     * one on, that flag stays only if every card of its property is at amount - 1 and every card
     * of the other property is at 0. For example, raising a shining card to 1 while only normal is
     * on clears normal.
     */
    private void setSelectStatus() {
        if (mNormalSelected && mShiningSelected) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mStickerNums[i] != (mDataList.get(i).getAmount() - 1)) {
                    if (mDataList.get(i).getProperty() == 0) {
                        mNormalSelected = false;
                    } else if (mDataList.get(i).getProperty() == 1) {
                        mShiningSelected = false;
                    }
                }
            }
        } else if (mNormalSelected && !mShiningSelected) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getProperty() == 0) {
                    if (mStickerNums[i] != (mDataList.get(i).getAmount() - 1)) {
                        mNormalSelected = false;
                    }
                } else if (mDataList.get(i).getProperty() == 1) {
                    if (mStickerNums[i] != 0) {
                        mNormalSelected = false;
                    }
                }
            }
        } else if (!mNormalSelected && mShiningSelected) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getProperty() == 0) {
                    if (mStickerNums[i] != 0) {
                        mShiningSelected = false;
                    }
                } else if (mDataList.get(i).getProperty() == 1) {
                    if (mStickerNums[i] != (mDataList.get(i).getAmount() - 1)) {
                        mShiningSelected = false;
                    }
                }
            }
        }
    }

    /**
     * Single handler for the four bound buttons; the binding class sends each of their clicks here
     * through a debouncing listener.
     */
    @OnClick({R.id.normal_select, R.id.shining_select, R.id.dismantling, com.netease.a13.R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.normal_select:
                setNormalSelected();
                refreshView();
                break;
            case R.id.shining_select:
                setShiningSelected();
                refreshView();
                break;
            case R.id.dismantling:
                try {
                    // Nothing is sent when no sticker is selected; the dialog gets mList and the
                    // total as computed by the last refreshView.
                    if (mTotleStickerNums > 0) {
                        new ConfirmDismantlingDialog(getActivity(), mList, mTotleStarNums).show();
                    }
                } catch (Exception e) {

                }
                break;
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dismantling_sticker_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onViewCreated, so the event handlers below stop running
        // once the view is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the cards when badges change for this box; the list, the adapter data and both
     * arrays are replaced, so every selected count goes back to 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(BadgeChangeEvent event) {
        if (event != null && event.mList != null && isAdded()) {
            // mAdapter is null until onViewCreated, so events that arrive earlier, or that belong
            // to another box, are ignored.
            if (mAdapter != null && event.mGameCardBoxId == mGameCardBoxId) {
                mDataList.clear();
                mDataList.addAll(event.mList);
                mAdapter.clearData();
                mAdapter.addData(mDataList);
                // New arrays must exist before refreshView, which indexes them by the new list
                // size.
                mStarNums = new int[mDataList.size()];
                mStickerNums = new int[mDataList.size()];
                initStarNums();
                refreshView();
                mAdapter.notifyDataSetChanged();
                mTotleStickerNums = 0;
                mDismantling.setBackgroundResource(R.drawable.bt_bg_no_radius_50);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);

        mAdapter = new Adapter(getActivity());
        // Three cards per row.
        mGridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mAdapter.addData(mDataList);
        mRecyclerView.setAdapter(mAdapter);
        refreshView();
    }

    /**
     * Any card change closes this screen when no cards are left to show; otherwise the event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(CardsChangeEvent event) {
        if (event != null) {
            if (isAdded()) {
                if (mDataList.size() == 0) {
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
            }
        }
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Grid adapter over the cards; each holder reads counts straight from the fragment's arrays,
     * so the notifyDataSetChanged in refreshView is enough to redraw them.
     */
    class Adapter extends BaseRecyclerViewAdapter<PersonBoxBean.DataBean.CardsBean> {

        public Adapter(Context activity) {
            super(activity);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.dismantling_sticker_item_layout, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holderParent, @SuppressLint("RecyclerView") final int position) {
            if (holderParent instanceof ItemViewHolder) {
                // Reads the card from the adapter's data but uses position as the index into
                // mStickerNums, so this depends on the adapter data being in mDataList order.
                final PersonBoxBean.DataBean.CardsBean dataBean = mAdapter.getData().get(position);
                ((ItemViewHolder) holderParent).bindView(dataBean, position);
            }
        }
    }

    /**
     * One card cell: image, name, an owned-or-selected label, and a plus/minus row that is hidden
     * while the count is 0.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        private PageCardView mCardImg;
        private TextView mCardName;
        private TextView mCardNum;
        private ImageView mSubNum;
        private ImageView mAddNum;
        private TextView mNum;
        private View mAddSubNum;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mCardImg = (PageCardView) itemView.findViewById(R.id.card_img);
            mCardName = (TextView) itemView.findViewById(R.id.card_name);
            mCardNum = (TextView) itemView.findViewById(R.id.card_num);
            mSubNum = (ImageView) itemView.findViewById(R.id.sub_num);
            mAddNum = (ImageView) itemView.findViewById(R.id.add_num);
            mNum = (TextView) itemView.findViewById(R.id.num);
            mAddSubNum = itemView.findViewById(R.id.add_sub_num);
        }

        /**
         * The listeners are created again on each bind and capture this position as the array
         * index. Each edit calls setSelectStatus before refreshView so the toggle icons are
         * redrawn with the updated flags.
         */
        public void bindView(final PersonBoxBean.DataBean.CardsBean dataBean, final int position) {
            if (dataBean != null) {
                if (mAdapter != null) {
                    mCardName.setText(dataBean.getName());
                    // A count of 0 shows how many copies are owned; a positive count shows
                    // selected/owned, for example 3/5.
                    if (mStickerNums[position] == 0) {
                        mCardNum.setText("已拥有：" + dataBean.getAmount());
                    } else if (mStickerNums[position] > 0) {
                        mCardNum.setText("已选择：" + mStickerNums[position] + "/" + dataBean.getAmount());
                    }
                    // Copies the fields the card view uses into the bean type that
                    // PageCardView.bindView is given here.
                    GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                    cardsBean.setId(dataBean.getId());
                    cardsBean.setCover(dataBean.getCover());
                    cardsBean.setFileType(dataBean.getFileType());
                    cardsBean.setProperty(dataBean.getProperty());
                    mCardImg.bindView(cardsBean, 103, false);
                    mNum.setText(String.valueOf(mStickerNums[position]));
                    // The plus/minus row is shown only once at least one copy is selected.
                    if (mStickerNums[position] == 0) {
                        mAddSubNum.setVisibility(View.GONE);
                    } else if (mStickerNums[position] > 0) {
                        mAddSubNum.setVisibility(View.VISIBLE);
                    }
                    // Tapping the image only starts a selection by taking the count from 0 to 1;
                    // later changes go through the plus and minus buttons.
                    mCardImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mStickerNums[position] == 0) {
                                mAddSubNum.setVisibility(View.VISIBLE);
                                mStickerNums[position]++;
                                setSelectStatus();
                                refreshView();
                            }
                        }
                    });
                    // Plus stops at the full owned amount, so manual selection can include the
                    // last copy that the select-all toggles keep back.
                    mAddNum.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mStickerNums[position] < dataBean.getAmount()) {
                                mStickerNums[position]++;
                                setSelectStatus();
                                refreshView();
                            }
                        }
                    });
                    // Minus lowers the count by one; when it reaches 0, the next rebind hides the
                    // plus/minus row.
                    mSubNum.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mStickerNums[position]--;
                            setSelectStatus();
                            refreshView();
                        }
                    });
                }
            }
        }
    }
}
