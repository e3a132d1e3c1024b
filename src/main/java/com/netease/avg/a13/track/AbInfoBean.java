package com.netease.avg.a13.track;

/**
 * One A/B test the user is in, as the analytics reads it: {"ab": id}.
 */
public class AbInfoBean {
    private String ab;

    public String getAb() {
        return ab;
    }

    public void setAb(String ab) {
        this.ab = ab;
    }
}
