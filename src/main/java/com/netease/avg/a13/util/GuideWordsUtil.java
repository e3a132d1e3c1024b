/*
 * Keeps per-day activity counters and flags in one static BrowseInfoBean and serves random prompt
 * phrases. init must run first: it creates the shared Gson, restores the bean from the JSON string
 * held by AppTokenUtil, and zeroes the browse, like, collection and comment counters when the
 * stored day differs from today. Setters update the bean and call saveBrowInfo; the bean is
 * written back as JSON only by saveBrowInfoToDb, which uses the Gson that init creates.
 */
package com.netease.avg.a13.util;

import android.util.Log;

import com.google.gson.Gson;
import com.netease.avg.a13.bean.BrowseInfoBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class GuideWordsUtil {
    public static Gson mGson;
    /**
     * Each phrase array is indexed with a random bound written as a literal in its getter (10, 10,
     * 6, 7) that equals its current length, so adding or removing phrases needs that literal
     * changed too.
     */
    public static String[] addDynamics = {"有木想说的么？","开始创作吧！","你的创作，值得期待","创作没你想的那么难","喜欢，就要说出来","分享你的脑洞吧！","发动态，找同好哦！","最近在追什么呢","喜欢什么作品呢？","有喜欢的角色吗？"};
    public static String[] likes = {"谢谢小可爱的赞！","你点赞的样子真可耐！","收到辽~谢谢你！","我也喜欢你哟！","谢谢喜欢！","又多了一点动力哦！","你猜下次点赞会有什么~","点赞就是这种感觉~","等你好久啦！","点赞的都是小仙子~"};
    public static String[] comments = {"收到啦，谢谢你呦","谢谢小可爱的回复","要多来跟我交流哦","终于等到你啦","记得等我回复你哦~","别忘了关注我啊"};
    public static String[] tips = {"点个赞再走叭？","盖个章！已阅！","可以给我一个赞咩？","点个赞支持一下吧~","听说..点赞的人最可爱","QuQ好想要你的鼓励哦！","才，才没有很期待你的点赞呢！"};
    public static BrowseInfoBean mBrowseInfoBean = new BrowseInfoBean();

    public static void init(){
        mGson = new Gson();
        String browseInfo = AppTokenUtil.getBrowseInfo();
        // A null or empty stored string makes Gson return null, handled just below; malformed JSON
        // throws and leaves the bean as it was.
        try{mBrowseInfoBean = mGson.fromJson(browseInfo, BrowseInfoBean.class);}catch (Exception e){}
        if(mBrowseInfoBean == null){
            mBrowseInfoBean = new BrowseInfoBean();
        }
        String date = mBrowseInfoBean.getLoginTime();
        String today = getTodayTime();
        // Days are compared as yyyy-MM-dd strings, so counters reset on the first init of each
        // calendar day; a missing stored date also counts as a new day.
        if(!today.equals(date)){
            mBrowseInfoBean.setLoginTime(today);
            mBrowseInfoBean.setBrowse(0);
            mBrowseInfoBean.setLike(0);
            mBrowseInfoBean.setCollection(0);
            mBrowseInfoBean.setComment(0);
            saveBrowInfo();
        }
    }

    /**
     * Built on each call in the device's default time zone; the zero-padded pattern keeps equal
     * days as equal strings.
     */
    public static String getTodayTime(){
        // 获取当前系统时间
        Date date = new Date();
        // 指定日期格式化
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    public static void saveBrowInfo(){
    }

    public static String getLoginTime(){
        return mBrowseInfoBean.getLoginTime();
    }

    public static int getBrowse() {
        return mBrowseInfoBean.getBrowse();
    }

    public static void setBrowse(int browse) {
        mBrowseInfoBean.setBrowse(browse);
        saveBrowInfo();
    }

    public static int getLike() {
        return mBrowseInfoBean.getLike();
    }

    public static void setLike(int like) {
        mBrowseInfoBean.setLike(like);
        // Each like adds one to like_comment while setComment clears it, so two setLike calls give
        // 2 and a following setComment gives 0.
        mBrowseInfoBean.setLike_comment(mBrowseInfoBean.getLike_comment()+1);
        saveBrowInfo();
    }

    public static int getCollection() {
        return mBrowseInfoBean.getCollection();
    }

    public static void setCollection(int collection) {
        mBrowseInfoBean.setCollection(collection);
        saveBrowInfo();
    }

    public static int getComment() {
        return mBrowseInfoBean.getComment();
    }

    public static void setComment(int comment) {
        mBrowseInfoBean.setComment(comment);
        mBrowseInfoBean.setLike_comment(0);
        saveBrowInfo();
    }

    public static String getAddDynamics() {
        Random random=new Random();
        return addDynamics[random.nextInt(10)];
    }

    public static String getLikes() {
        Random random=new Random();
        return likes[random.nextInt(10)];
    }

    public static String getComments() {
        Random random=new Random();
        return comments[random.nextInt(6)];
    }

    public static String getTips() {
        Random random=new Random();
        return tips[random.nextInt(7)];
    }

    public static boolean isShowTips() {
        return mBrowseInfoBean.isShowTips();
    }

    public static void setShowTips(boolean showTips) {
        mBrowseInfoBean.setShowTips(showTips);
        saveBrowInfo();
    }

    public static int getLike_comment() {
        return mBrowseInfoBean.getLike_comment();
    }

    public static void setLike_comment(int like_comment) {
        mBrowseInfoBean.setLike_comment(like_comment);
        saveBrowInfo();
    }

    /**
     * Returns true on the first call of a day and records today in the bean, so later calls that
     * same day return false.
     */
    public static boolean isTodayFirstDynamic() {
        String lastLoginTimeDynamic = mBrowseInfoBean.getLastLoginTimeDynamic();
        String today = getTodayTime();
        if (today.equals(lastLoginTimeDynamic)) {
            return false;
        } else {
            mBrowseInfoBean.setLastLoginTimeDynamic(today);
            return true;
        }
    }

    /**
     * Same once-per-day test, keyed on its own stored date so the dynamic and community checks
     * trip independently.
     */
    public static boolean isTodayFirstCommunity() {
        String lastLoginTimeCommunity = mBrowseInfoBean.getLastLoginTimeCommunity();
        String today = getTodayTime();
        if (today.equals(lastLoginTimeCommunity)) {
            return false;
        } else {
            mBrowseInfoBean.setLastLoginTimeCommunity(today);
            saveBrowInfo();
            return true;
        }
    }

    public static String getLastLoginTimeDynamic() {
        return mBrowseInfoBean.getLastLoginTimeDynamic();
    }

    public static void setLastLoginTimeDynamic(String lastLoginTimeDynamic) {
        mBrowseInfoBean.setLastLoginTimeDynamic(lastLoginTimeDynamic);
        saveBrowInfo();
    }

    public static String getLastLoginTimeCommunity() {
        return mBrowseInfoBean.getLastLoginTimeCommunity();
    }

    public static void setLastLoginTimeCommunity(String lastLoginTimeCommunity) {
        mBrowseInfoBean.setLastLoginTimeCommunity(lastLoginTimeCommunity);
        saveBrowInfo();
    }

    public static void setLoginTime(String loginTime) {
        mBrowseInfoBean.setLoginTime(loginTime);
        saveBrowInfo();
    }

    public static void saveBrowInfoToDb() {
        // mGson is assigned only in init, so this must not run before init.
        AppTokenUtil.setBrowseInfo(mGson.toJson(mBrowseInfoBean));
        Log.e("exxxx","save");
    }
}
