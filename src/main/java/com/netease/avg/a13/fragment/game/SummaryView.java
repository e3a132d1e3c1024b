/*
 * Builds a rating panel that shows a game's cover and lets the user pick one to five stars, with a
 * caption and filled drawable for each whole value. OK stays dimmed and inert until the rating bar
 * holds at least one star. A valid OK click sends the score with an asynchronous PUT and
 * immediately calls the caller's listener, the same listener cancel uses. A success code from the
 * server posts a GameScoreEvent, and any other state shows its message as a toast.
 */
package com.netease.avg.a13.fragment.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.GameScoreBean;
import com.netease.avg.a13.bean.PublishTopicBean;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.GameScoreEvent;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.ToastUtil;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import org.greenrobot.eventbus.EventBus;

public class SummaryView extends LinearLayout {

    /**
     * Null when the view was built with a null bean; every view field then stays null as well.
     */
    private GameDetailBean.DataBean mDataBean;
    private RoundImageView mImage;
    private TextView mScoreInfo;
    private ScaleRatingBar mRatingBar;
    private View mCancel;
    private View mOk;

    public SummaryView(Context context, GameDetailBean.DataBean dataBean,
        final View.OnClickListener listener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.game_pf_view_layout, this);
        mDataBean = dataBean;
        // With no bean the layout is still inflated but nothing is wired, so setNum must check
        // mRatingBar for null.
        if (mDataBean == null) {
            return;
        }
        mCancel = findViewById(R.id.cancel);
        mOk = findViewById(R.id.ok);
        // Half alpha only signals a disabled button; the click handler separately refuses a rating
        // below one.
        mOk.setAlpha(0.5f);
        mImage = (RoundImageView) findViewById(R.id.game_image);
        mScoreInfo = (TextView) findViewById(R.id.score_info);
        mRatingBar = (ScaleRatingBar) findViewById(R.id.simpleRatingBar);
        mCancel.setOnClickListener(listener);
        mOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast truncates, so a rating of 0.5 becomes 0 and the click is ignored.
                if ((int) mRatingBar.getRating() < 1) {
                    return;
                }
                // The request is not awaited, so the listener runs, and typically dismisses the
                // panel, before the server answers.
                pinfen();
                listener.onClick(v);
            }
        });
        ImageLoadManager.getInstance().loadUrlImage(context, dataBean.getCover(), mImage);

        // Set before the change listener is attached, so this reset does not reach the listener.
        mRatingBar.setRating(0);
        mRatingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar baseRatingBar, float rating) {
                // Any change lights OK; a value other than 1 to 5, such as 2.5, keeps the previous
                // drawable and caption.
                mOk.setAlpha(1f);
                if (rating == 1) {
                    mRatingBar.setFilledDrawableRes(R.drawable.r1);
                    mScoreInfo.setText("有点差劲哟~");
                } else if (rating == 2) {
                    mRatingBar.setFilledDrawableRes(R.drawable.r2);
                    mScoreInfo.setText("一般般啦~");
                } else if (rating == 3) {
                    mRatingBar.setFilledDrawableRes(R.drawable.r3);
                    mScoreInfo.setText("我觉得OK~");
                } else if (rating == 4) {
                    mRatingBar.setFilledDrawableRes(R.drawable.r4);
                    mScoreInfo.setText("哎呦~不错o~");
                } else if (rating == 5) {
                    mRatingBar.setFilledDrawableRes(R.drawable.r5);
                    mScoreInfo.setText("扛鼎之作！！！");
                }
            }
        });
    }

    private void pinfen() {
        // The score appears both in the path and in the JSON body; for example, game id 42 rated 4
        // stars ends the URL with "/42/4".
        String url = "http://avg.example/avg-portal-api/game/score/" + mDataBean.getId() + "/" + (int) mRatingBar
            .getRating();
        Gson gson = new Gson();
        GameScoreBean gameScoreBean = new GameScoreBean();
        gameScoreBean.setGameId(mDataBean.getId());
        gameScoreBean.setScore((int) mRatingBar.getRating());

        OkHttpManager.getInstance().putAsyn(url, gson.toJson(gameScoreBean), new ResultCallback<PublishTopicBean>() {
            @Override
            public void onFailure(String result) {
                ToastUtil.getInstance().toast(result);
            }

            @Override
            public void onResponse(PublishTopicBean response) {
                if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                    EventBus.getDefault().post(new GameScoreEvent());
                } else if (response != null && response.getState() != null) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }
        });

    }

    /**
     * Only reaches the bar when the constructor got a non-null bean.
     */
    public void setNum(int num) {
        if (mRatingBar != null) {
            mRatingBar.setRating(num);
        }

    }
}
