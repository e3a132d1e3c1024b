/*
 * Shows one game's card boxes as rows of up to three, each row inflated from a three-slot layout
 * and appended to mFuDaiLayout; tapping a box opens a detail page for that box's id. Box data
 * comes either from the two-argument constructor or from loadGameBoxt, whose success replaces
 * mGameBoxBean and posts the same bind runnable to the inherited mHandler. onViewCreated must run
 * before any binding, because it creates both that runnable and the inflater. onDestroyView
 * removes any pending post so bindView cannot run after the view is gone. The click method handles
 * the back button and the help link.
 */
package com.netease.avg.a13.fragment.card;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class GameBoxFragment extends BaseFragment {

    /**
     * Vertical container that receives one inflated row per group of three boxes; it is assigned
     * by the generated binding class.
     */
    @BindView(R.id.fudai_layout)
    LinearLayout mFuDaiLayout;
    private LayoutInflater mInflater;
    /**
     * Boxes to display; while it is null or holds an empty list, bindView adds no rows.
     */
    private GameBoxBean.DataBean mGameBoxBean;
    private int mGameId;
    private Runnable mBindViewRunnable;

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Leaves mGameBoxBean null and mGameId at zero, so the first bind only dismisses the loading
     * view.
     */
    public GameBoxFragment() {
    }

    public GameBoxFragment(GameBoxBean.DataBean fudaiBean, int gameId) {
        mGameBoxBean = fudaiBean;
        mGameId = gameId;
    }

    /**
     * Returns early when the fragment is not attached. The loading view is dismissed before the
     * data check, so missing or empty data still ends the loading state.
     */
    private void bindView() {
        if (!isAdded() || isDetached()) {
            return;
        }
        dismissLoadingView();
        if (mGameBoxBean == null || mGameBoxBean.getBoxes() == null || mGameBoxBean.getBoxes().size() <= 0) {
            return;
        }
        // one row holds up to three boxes
        int ItemCount = mGameBoxBean.getBoxes().size() / 3 + 1;
        // Corrects the row count for exact multiples: 6 boxes gives 6/3+1 = 3, and this drops it
        // to 2. Without it, row index 2 would read box 6 of a six-item list and throw; 7 boxes
        // keeps 3 rows.
        if (mGameBoxBean.getBoxes().size() % 3 == 0) {
            ItemCount -= 1;
        }
        for (int i = 0; i < ItemCount; i++) {
            View view = mInflater.inflate(R.layout.fudai_item_3, mFuDaiLayout, false);
            RoundImageView cardImage1 = view.findViewById(R.id.card_image_1);
            RoundImageView cardImage2 = view.findViewById(R.id.card_image_2);
            RoundImageView cardImage3 = view.findViewById(R.id.card_image_3);

            TextView text1 = view.findViewById(R.id.text_1);
            TextView text2 = view.findViewById(R.id.text_2);
            TextView text3 = view.findViewById(R.id.text_3);

            View list_bottom = view.findViewById(R.id.list_bottom);

            // Only the last row shows its bottom spacer.
            if (i == (ItemCount - 1)) {
                list_bottom.setVisibility(View.VISIBLE);
            } else {
                list_bottom.setVisibility(View.GONE);
            }

            // Counts how many slots row i fills. Example with 7 boxes, row 2: 7 >= 9 is false and
            // 7 >= 8 is false, so num stays 1. Slot one is always filled, because the row count
            // guarantees that index i*3 exists.
            int num = 1;
            if (mGameBoxBean.getBoxes().size() >= (i * 3) + 3) {
                num = 3;
            } else if (mGameBoxBean.getBoxes().size() >= (i * 3) + 2) {
                num = 2;
            }
            cardImage1.setVisibility(View.VISIBLE);
            text1.setVisibility(View.VISIBLE);
            text1.setText(mGameBoxBean.getBoxes().get(i * 3).getName());
            ImageLoadManager.getInstance().loadGameBoxImg(getActivity(), mGameBoxBean.getBoxes().get(i * 3).getId(), mGameId, cardImage1);
            // Effectively-final copy of the loop index, needed for capture by the click listeners.
            // They read the list through mGameBoxBean at click time, not when the listener is
            // created.
            int row = i;
            cardImage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    A13FragmentManager.getInstance().startShareActivity(getContext(),
                            new CardBoxDetailFragment(mGameBoxBean.getBoxes().get(row * 3).getId()));
                }
            });
            // Slots two and three are made visible only when their boxes exist; otherwise they
            // keep the layout's own visibility.
            if (num > 1) {
                cardImage2.setVisibility(View.VISIBLE);
                text2.setVisibility(View.VISIBLE);
                text2.setText(mGameBoxBean.getBoxes().get(i * 3 + 1).getName());
                ImageLoadManager.getInstance().loadGameBoxImg(getActivity(), mGameBoxBean.getBoxes().get(i * 3 + 1).getId(), mGameId, cardImage2);
                cardImage2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        A13FragmentManager.getInstance().startShareActivity(getContext(),
                                new CardBoxDetailFragment(mGameBoxBean.getBoxes().get(row * 3 + 1).getId()));
                    }
                });
            }
            if (num > 2) {
                cardImage3.setVisibility(View.VISIBLE);
                text3.setVisibility(View.VISIBLE);
                text3.setText(mGameBoxBean.getBoxes().get(i * 3 + 2).getName());
                ImageLoadManager.getInstance().loadGameBoxImg(getActivity(), mGameBoxBean.getBoxes().get(i * 3 + 2).getId(), mGameId, cardImage3);
                cardImage3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        A13FragmentManager.getInstance().startShareActivity(getContext(),
                                new CardBoxDetailFragment(mGameBoxBean.getBoxes().get(row * 3 + 2).getId()));
                    }
                });
            }
            // Rows are only appended here; nothing in this method removes rows added earlier.
            mFuDaiLayout.addView(view);
        }
    }

    /**
     * Requests this game's box list with no query parameters. A failure goes to loadDataFail; a
     * response without data or a box list is ignored and leaves the current data in place.
     */
    private void loadGameBoxt() {
        String url = "http://app.example/portal-api/game/" + mGameId + "/card-box";
        Map<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<GameBoxBean>() {
            @Override
            public void onFailure(String request) {
                loadDataFail();
            }

            @Override
            public void onResponse(GameBoxBean response) {
                if (response == null || response.getData() == null || response.getData().getBoxes() == null) {
                    return;
                }
                mGameBoxBean = response.getData();
                // Binding is posted rather than called directly. It is skipped while
                // mBindViewRunnable is still null, that is, before onViewCreated.
                if (mHandler != null && mBindViewRunnable != null) {
                    mHandler.post(mBindViewRunnable);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_boxs, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending bind so it cannot touch views torn down by super.onDestroyView.
        if (mHandler != null && mBindViewRunnable != null) {
            mHandler.removeCallbacks(mBindViewRunnable);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBindViewRunnable = new Runnable() {
            @Override
            public void run() {
                bindView();
            }
        };
        // Inflater used by bindView for every row; it is set before the post below so the first
        // bind has it.
        mInflater = LayoutInflater.from(getActivity());

        // First bind, using whatever data the constructor supplied.
        mHandler.post(mBindViewRunnable);
    }


    /**
     * The back button's id comes from a different R class than the help tip's id.
     */
    @OnClick({com.netease.a13.R.id.ic_back,R.id.game_box_tips})
    public void click(View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.game_box_tips:
                // Opens the help page in an H5PageFragment and passes this page's parameter info
                // on to it.
                String url = CommonUtil.checkUrl("http://app.example/appHelp/luckyBagIntroduce.html");
                BaseFragment fragment = new H5PageFragment(url, true);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
                break;
        }
    }
}
