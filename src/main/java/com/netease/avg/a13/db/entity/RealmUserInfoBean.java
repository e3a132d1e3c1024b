/*
 * Holds a user's profile values: avatar, coin count, mobile, user name, gender, birthday and
 * author introduction. The seven-argument constructor sets all of them, and the no-arg one leaves
 * strings null and numbers 0. Each field is private behind a getter and setter that pass the value
 * straight through with no checks.
 */
package com.netease.avg.a13.db.entity;

public class RealmUserInfoBean {

    public RealmUserInfoBean() {

    }

    /**
     * Arguments run avatar, coin, mobile, userName, gender, birthday, authorIntroduction. mobile
     * and userName are both Strings, so swapping them still compiles.
     */
    public RealmUserInfoBean(String avatar, int coin, String mobile, String userName,int gender,long birthday,String authorIntroduction) {
        this.avatar = avatar;
        this.coin = coin;
        this.mobile = mobile;
        this.userName = userName;
        this.gender = gender;
        this.birthday = birthday;
        this.authorIntroduction = authorIntroduction;
    }

    private String avatar;

    private int coin;

    private String mobile;

    private String userName;

    private int gender;

    private long birthday;

    private String authorIntroduction;

    public String getAuthorIntroduction() {
        return authorIntroduction;
    }

    public void setAuthorIntroduction(String authorIntroduction) {
        this.authorIntroduction = authorIntroduction;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getBirthday() {
        return birthday;
    }

    public int getCoin() {
        return coin;
    }

    public int getGender() {
        return gender;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
