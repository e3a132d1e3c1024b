/*
 * Receives the word-count result for the publish sheet, stores it on the dialog and posts a label
 * refresh to the activity's UI thread. The nested bean holds the total and minimum counts and
 * decides whether publishing is allowed.
 */
package com.netease.avg.a13.editormobile;

import android.app.Activity;

import com.google.gson.annotations.SerializedName;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.ToastUtil;

/**
 * 作品字数统计（game/{id}/scene/word-count）的回调：把结果存到发布弹窗的 mWordCountData，
 * 并在主线程刷新弹窗上的字数。
 */
public class GameWordCountCallback extends ResultCallback<GameWordCountCallback.WordCountBean> {
    /**
     * Gives access to the target dialog through getDialog().
     */
    private final GameWordCountRequest mRequest;

    public GameWordCountCallback(GameWordCountRequest request) {
        mRequest = request;
    }

    /**
     * On failure the sheet keeps its "作品字数统计中..." placeholder.
     */
    @Override
    public void onFailure(String errorMessage) {
    }

    @Override
    public void onResponse(WordCountBean response) {
        // The dialog is read when the response arrives, not when the request starts.
        final EnginePublishDialog dialog = mRequest.getDialog();
        if (response != null && response.getData() != null) {
            // The data is stored even if the activity is null, so publish actions can still read
            // it later.
            dialog.mWordCountData = response.getData();
            Activity activity = dialog.mContext;
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // bindWordCount itself returns early if the sheet's views have not been
                        // created yet.
                        dialog.bindWordCount();
                    }
                });
            }
        } else if (response != null && response.getState() != null) {
            // A response without data but with a state shows its message as a toast.
            ToastUtil.getInstance().toast(response.getState().getMessage());
        }
    }

    /**
     * 字数统计结果：作品总字数，以及发布所需的最少字数。
     */
    public static class WordCountBean extends BaseBean {
        @SerializedName("data")
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            @SerializedName("wordCount")
            private int wordCount;
            @SerializedName("minWordCount")
            private int minWordCount;

            /**
             * Both counts default to 0 when the field is absent from the response.
             */
            public int getWordCount() {
                return wordCount;
            }

            public int getMinWordCount() {
                return minWordCount;
            }

            /**
             * 没有下发最少字数时视为满足。
             */
            public boolean isEnough() {
                // Example: 800 >= 1000 is false, so publishing is blocked; with a minimum of 0,
                // any non-negative count passes.
                return wordCount >= minWordCount;
            }
        }
    }
}
