/*
 * Holds its two values in plain mutable fields with no checks, so awardId reads 0 and voucher null
 * until a setter runs.
 */
package com.netease.avg.a13.fragment.redpackets;

/**
 * 礼物雨中的一个盒子（雨点）：奖励 id 与领取凭证。
 */
public class BoxInfo {
    private int awardId;
    private String voucher;

    public int getAwardId() {
        return awardId;
    }

    public void setAwardId(int awardId) {
        this.awardId = awardId;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }
}
