/*
 * Runs a lottery highlight around the eight outer cells of a 3x3 grid of TextViews built in code,
 * with the centre cell labelled as the draw button. startGame posts mStepRunnable, which moves the
 * highlight one cell clockwise per tick, shortening its delay while speeding up and lengthening it
 * once a target is known. tryToStop turns a reward id into the target cell. The runnable stops and
 * calls the callback the first time it lands on the target after at least two full rounds.
 * bindViewData fills the cells in ring order, and mCurrentIndex carries over, so each game starts
 * where the last one stopped.
 */
package com.netease.avg.a13.fragment.lottery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.bean.WelfareTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格抽奖面板：外圈 8 格放奖励，中间一格为“抽奖”。startGame 后高亮沿外圈转动，
 * 收到 tryToStop(奖励 id) 后减速并停在该奖励上，然后回调 GameCallBack.onGameStop()。
 */
public class LuckyMonkeyPanelView extends LinearLayout {
    /** 外圈 8 格在 3x3 网格中的位置（行, 列），按顺时针排列 */
    private static final int[][] RING = {{0, 0}, {0, 1}, {0, 2}, {1, 2}, {2, 2}, {2, 1}, {2, 0}, {1, 0}};
    /**
     * Both bounds are postDelayed delays in milliseconds, so MIN_SPEED is the fastest tick and
     * MAX_SPEED the slowest.
     */
    private static final int MIN_SPEED = 60;
    private static final int MAX_SPEED = 300;
    /** 至少转的圈数 */
    private static final int MIN_ROUNDS = 2;

    public interface GameCallBack {
        void onGameStop();
    }

    private final TextView[] mItems = new TextView[RING.length];
    private TextView mCenter;
    private final List<WelfareTypeBean.DataBean.LotteryRewardsBean> mRewards = new ArrayList<>();
    /**
     * Ring index 0..7 of the highlighted cell; startGame does not reset it.
     */
    private int mCurrentIndex;
    private boolean mGameRunning;
    /**
     * Ring index to stop on, or -1 while no target is set; it is set back to -1 when a game stops.
     */
    private int mTargetIndex = -1;
    /**
     * Ticks taken in the current game, compared with RING.length * MIN_ROUNDS = 16.
     */
    private int mSteps;
    private int mSpeed = MAX_SPEED;
    private GameCallBack mCallBack;

    private final Runnable mStepRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mGameRunning) {
                return;
            }
            mCurrentIndex = (mCurrentIndex + 1) % RING.length;
            mSteps++;
            highlight();
            // Example: starting at cell 0 with target 3, tick 16 lands on cell 0 again and ticks
            // 17, 18 and 19 reach cell 3, so the game stops after 19 ticks.
            if (mTargetIndex >= 0 && mSteps >= RING.length * MIN_ROUNDS && mCurrentIndex == mTargetIndex) {
                mGameRunning = false;
                mTargetIndex = -1;
                if (mCallBack != null) {
                    mCallBack.onGameStop();
                }
                return;
            }
            // 先加速，收到目标后减速
            if (mTargetIndex < 0 || mSteps < RING.length * MIN_ROUNDS) {
                // The delay falls 300, 260, 220, 180, 140, 100, 60 and then holds at 60.
                mSpeed = Math.max(MIN_SPEED, mSpeed - 40);
            } else {
                // After the minimum rounds with a target, the delay grows by 30 per tick toward
                // 300; the stop check above can end the game before it gets there.
                mSpeed = Math.min(MAX_SPEED, mSpeed + 30);
            }
            postDelayed(this, mSpeed);
        }
    };

    public LuckyMonkeyPanelView(Context context) {
        this(context, null);
    }

    public LuckyMonkeyPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TextView[][] grid = new TextView[3][3];
        for (int row = 0; row < 3; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (int col = 0; col < 3; col++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(13);
                // Zero width with weight 1 splits each row into three equal columns; each row is
                // 72 dp tall.
                LayoutParams lp = new LayoutParams(0, dp(72), 1);
                lp.setMargins(dp(3), dp(3), dp(3), dp(3));
                line.addView(cell, lp);
                grid[row][col] = cell;
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        for (int i = 0; i < RING.length; i++) {
            // Maps ring order onto grid cells, so mItems[i] is the cell at RING[i] and reward i
            // appears clockwise from the top-left corner.
            mItems[i] = grid[RING[i][0]][RING[i][1]];
        }
        mCenter = grid[1][1];
        mCenter.setText("抽奖");
        mCenter.setTextColor(Color.WHITE);
        mCenter.setBackground(createBg("#F58647"));
        highlight();
    }

    private int dp(float value) {
        // The cast truncates, so 3 dp at density 1.5 gives 4 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private GradientDrawable createBg(String color) {
        GradientDrawable drawable = new GradientDrawable();
        // Builds a new drawable on each call, so cells never share one background object.
        drawable.setColor(Color.parseColor(color));
        drawable.setCornerRadius(dp(8));
        return drawable;
    }

    public void bindViewData(List<WelfareTypeBean.DataBean.LotteryRewardsBean> rewards) {
        mRewards.clear();
        if (rewards != null) {
            mRewards.addAll(rewards);
        }
        refreshView();
    }

    /**
     * 按当前数据重画各格内容与高亮。
     */
    public void refreshView() {
        for (int i = 0; i < mItems.length; i++) {
            if (i < mRewards.size() && mRewards.get(i) != null) {
                // Only the first eight rewards appear; a null or missing reward leaves its cell
                // blank.
                mItems[i].setText(mRewards.get(i).getYqCoin() + "积分");
            } else {
                mItems[i].setText("");
            }
        }
        highlight();
    }

    private void highlight() {
        for (int i = 0; i < mItems.length; i++) {
            boolean selected = i == mCurrentIndex;
            // Restyles all eight cells, which clears the previous highlight while setting the new
            // one.
            mItems[i].setBackground(createBg(selected ? "#FFD58C" : "#FFF3E6"));
            mItems[i].setTextColor(Color.parseColor(selected ? "#F25454" : "#5A514B"));
        }
    }

    public boolean isGameRunning() {
        return mGameRunning;
    }

    public void startGame(GameCallBack callBack) {
        if (mGameRunning) {
            // A start during a running game is ignored and keeps the first callback.
            return;
        }
        mCallBack = callBack;
        mGameRunning = true;
        mSteps = 0;
        mSpeed = MAX_SPEED;
        // Removes any tick still queued, so only one chain of ticks runs.
        removeCallbacks(mStepRunnable);
        postDelayed(mStepRunnable, mSpeed);
    }

    /**
     * 指定要停下的奖励 id，转够圈数后停在该奖励所在的格子上。找不到该 id 时停在第一格。
     */
    public void tryToStop(int rewardId) {
        int target = 0;
        // Searches only rewards that have a cell; if the id is not found there, the target stays
        // at cell 0.
        for (int i = 0; i < mRewards.size() && i < mItems.length; i++) {
            if (mRewards.get(i) != null && mRewards.get(i).getId() == rewardId) {
                target = i;
                break;
            }
        }
        // Only stores the target; the runnable reads it on its next tick.
        mTargetIndex = target;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the tick chain when the view leaves the window; the callback is not called in this
        // case.
        removeCallbacks(mStepRunnable);
        mGameRunning = false;
        super.onDetachedFromWindow();
    }
}
