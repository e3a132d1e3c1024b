/*
 * Mutable holder with no checks, so fields stay 0 or null until set. RedPacketRender.openGift
 * shows "+yqCoin" when yqCoin is positive and the name otherwise, so a prize worth zero points is
 * displayed by name.
 */
package com.netease.avg.a13.fragment.redpackets;

/**
 * 打开一个盒子得到的奖励：对应的盒子、奖励名称与积分。
 */
public class BoxPrizeBean {
    private int awardId;
    private String voucher;
    private String name;
    private int yqCoin;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getYqCoin() {
        return yqCoin;
    }

    public void setYqCoin(int yqCoin) {
        this.yqCoin = yqCoin;
    }
}
