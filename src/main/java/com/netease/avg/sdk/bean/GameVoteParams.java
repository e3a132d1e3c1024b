/*
 * Gson model of a JSON object with two ints, count and optionNum, each 0 when its key is missing.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class GameVoteParams {
    @SerializedName("count")
    private int count;
    @SerializedName("optionNum")
    private int optionNum;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getOptionNum() {
        return optionNum;
    }

    public void setOptionNum(int optionNum) {
        this.optionNum = optionNum;
    }
}
