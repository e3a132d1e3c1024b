/*
 * Models a response whose "data" object carries two ints, "curStep" and "step"; Gson fills the
 * nested DataBean, which callers reach through getData.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GetWalkStepBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both counts default to 0 when absent, and nothing here relates or bounds one against the
     * other.
     */
    public static class DataBean {
        @SerializedName("curStep")
        private int curStep;
        @SerializedName("step")
        private int step;

        public int getCurStep() {
            return curStep;
        }

        public void setCurStep(int curStep) {
            this.curStep = curStep;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }
    }
}
