/*
 * Holds a large flat set of settings that Gson reads from one JSON object: most are ints, some are
 * Strings, qiyuGroupId is a long, and the "data" key is a list of DataBean entries that each carry
 * one url string. Gson fills fields by reflection through their @SerializedName keys, so the many
 * fields with only a getter are still populated, and setters matter only for Java code that
 * changes a value after parsing. A missing key or an explicit JSON null leaves an int or the long
 * at 0 and a String or the list at null. No field is derived from another, and each accessor reads
 * or writes exactly one field.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DismissBannerBean {
    /**
     * The underscore is part of the key and carries into getAdImg_2 and setAdImg_2.
     */
    @SerializedName("adImg_2")
    private int adImg_2;// 图片广告点击事件上报
    @SerializedName("useRgb565")
    private int useRgb565;// 图片格式
    @SerializedName("engineZipDownload")
    private int engineZipDownload;
    /**
     * A String among int neighbours: Gson also accepts a JSON number or boolean here and stores
     * its text, so compare it as text and check for null first.
     */
    @SerializedName("doFixDeviceId")
    private String doFixDeviceId;
    @SerializedName("useUtf")
    private int useUtf;// 文本书写是否用utf-8
    @SerializedName("baiduShare")
    private int baiduShare;

    @SerializedName("createCreditAll")
    private int createCreditAll;

    /**
     * A String field, so it stays null when absent rather than falling back to any default text.
     */
    @SerializedName("a13FpUrl")
    private String a13FpUrl;

    @SerializedName("imgType")
    private int imgType;//图片类型

    @SerializedName("useOldH5Page")
    private int useOldH5Page;//是否使用老h5页面

    @SerializedName("loadUserInfo")
    private int loadUserInfo;

    @SerializedName("gameFinishLog")
    private int gameFinishLog;

    @SerializedName("updateTokenLog")
    private int updateTokenLog;//更新token时，出现异常日志
    @SerializedName("useNewActivity")
    private int useNewActivity;// 是否使用新活动
    @SerializedName("useNewRankRule")
    private int useNewRankRule;
    @SerializedName("bindInfoString")
    private String bindInfoString;
    @SerializedName("closeSsl")
    private int closeSsl;
    @SerializedName("recyclerMemory")
    private int recyclerMemory;// 内存缓存
    @SerializedName("sdkPreload")
    private int sdkPreload;// sdk预加载

    @SerializedName("huaweiLogin")
    private int huaweiLogin;// 华为登录

    @SerializedName("uploadErrorLog")
    private int uploadErrorLog;

    @SerializedName("showQiYu")
    private int showQiYu;// 启动七鱼

    @SerializedName("showBgPic")
    private int showBgPic;// 显示置灰背景图

    @SerializedName("useH5Cache")
    private int useH5Cache;// h5有缓存

    /**
     * Another String setting; it is null when absent, so calling a method on the result of
     * getNoUseA13Bold without a check throws NullPointerException.
     */
    @SerializedName("noUseA13Bold")
    private String noUseA13Bold;

    /**
     * The key itself starts with m, so the accessors keep it as getmPauseDelay and setmPauseDelay;
     * the same holds for the other m-prefixed keys below.
     */
    @SerializedName("mPauseDelay")
    private int mPauseDelay;// 暂停方式

    @SerializedName("mGameDownloader")
    private int mGameDownloader;

    @SerializedName("missKeyBoard")
    private String missKeyBoard;

    @SerializedName("useNewOpenBoxDialog")
    private int useNewOpenBoxDialog;

    @SerializedName("videoLog")
    private int videoLog;// video缓冲日志

    /**
     * The only long field: a group id beyond the int range parses here, whereas the same number in
     * any int field makes Gson throw JsonSyntaxException and abort the whole parse.
     */
    @SerializedName("qiyuGroupId")
    private long qiyuGroupId;// 七鱼组

    @SerializedName("openLog")
    private int openLog;

    @SerializedName("showBindInfo")
    private int showBindInfo;

    /**
     * Kept as a String with a setter, so Java code can replace the parsed value; no format check
     * is made here.
     */
    @SerializedName("mobileNO")
    private String mobileNO;

    @SerializedName("useNewOkHttpClient")
    private int useNewOkHttpClient;//是否使用新的okhttpclient

    @SerializedName("videoAdHideBar")
    private int videoAdHideBar;//视频广告隐藏

    @SerializedName("useNewActivityLog")
    private int useNewActivityLog;

    @SerializedName("checkMimeType")
    private int checkMimeType;// 检测encoding和mimetype

    @SerializedName("logBigLocalStorage")
    private int logBigLocalStorage;

    @SerializedName("newVideoUpload")
    private int newVideoUpload;//新上传视频逻辑

    @SerializedName("usePath")
    private int usePath;

    @SerializedName("w")
    private int w;

    /**
     * Kept as the raw int sent; no unit or bound is applied here.
     */
    @SerializedName("rePlayTime")
    private int rePlayTime;

    @SerializedName("h")
    private int h;

    /**
     * Read with no range check; an absent key leaves 0, so any code dividing by it must guard
     * against zero.
     */
    @SerializedName("frameRate")
    private int frameRate;

    @SerializedName("doTokenChange")
    private int doTokenChange;

    @SerializedName("doBadHttpRequest")
    private int doBadHttpRequest;
    @SerializedName("netExternalRW")
    private  int netExternalRW;
    @SerializedName("oldBigImg")
    private  int oldBigImg;
    /**
     * An int despite the Url in its name; the String a13FpUrl is a separate key, and nothing here
     * ties the two together.
     */
    @SerializedName("oldFpUrl")
    private int oldFpUrl;
    @SerializedName("baiduVerify")
    private int baiduVerify;

    @SerializedName("newHttpHandler")
    private int newHttpHandler;

    @SerializedName("notCheckExist")
    private int notCheckExist;

    @SerializedName("oldVideoCover")
    private int oldVideoCover;

    @SerializedName("watchManAsyncType")
    private int watchManAsyncType;

    @SerializedName("initAntiDelay")
    private int initAntiDelay;

    @SerializedName("realNameAuthDialog")
    private int realNameAuthDialog;// 实名认证提示

    @SerializedName("allowingStateLoss")
    private int allowingStateLoss;
    @SerializedName("gameExitThread")
    private int gameExitThread;

    @SerializedName("doNotAdsReport")
    private int doNotAdsReport;

    @SerializedName("useOldAdImg")
    private int useOldAdImg;

    @SerializedName("openAntiCheating")
    private int openAntiCheating;

    @SerializedName("showPlayVideo")
    private int showPlayVideo;

    @SerializedName("b")
    private int b;

    @SerializedName("showShareTask")
    private int showShareTask;// 显示分享任务

    @SerializedName("mImageUploadFailLog")
    private int mImageUploadFailLog;// 图片上传失败日志

    @SerializedName("useOneFragment")
    private int useOneFragment;

    @SerializedName("mHomeH5LoadRule")
    private int mHomeH5LoadRule;

    /**
     * Typed String, unlike most fields here, so a check of it must compare text rather than
     * numbers.
     */
    @SerializedName("showNetChange")
    private String showNetChange;

    /**
     * Null when absent; when present it keeps the JSON array's order, and duplicate url entries
     * are kept as separate DataBean objects.
     */
    @SerializedName("data")
    private List<DataBean> data;

    @SerializedName("useWebpAni")
    private int useWebpAni;// 使用webp动图

    /**
     * useWebp and useWebpAni are separate keys; each is read on its own.
     */
    @SerializedName("useWebp")
    private int useWebp;// 使用webp静图

    @SerializedName("ensureConfigDownloaded")
    private int ensureConfigDownloaded;// 是否先等待配置下载完成

    /**
     * A separate key from mGameDownloader; each is parsed on its own, and neither falls back to
     * the other when absent.
     */
    @SerializedName("mGameDownloader1")
    private int mGameDownloader1;

    @SerializedName("checkPhone")
    private int checkPhone;

    @SerializedName("selfLoginOut")
    private int selfLoginOut;

    @SerializedName("checkEngineZipMd5")
    private int checkEngineZipMd5;

    /**
     * checkFontMd5, checkFontMd51 and checkFontMd52 are three independent keys; each stays 0 when
     * its own key is missing, whatever the others hold.
     */
    @SerializedName("checkFontMd5")
    private int checkFontMd5;

    @SerializedName("checkFontMd51")
    private int checkFontMd51;

    @SerializedName("checkFontMd52")
    private int checkFontMd52;

    @SerializedName("mNewSdkUid")
    private int mNewSdkUid;

    /**
     * The unit is not fixed here; the value is passed on exactly as sent, and is 0 when absent.
     */
    @SerializedName("engineZipMd5Delay")
    private int engineZipMd5Delay;// engineZipMd5校验延迟时长

    /**
     * A String, so it may be null when absent, unlike the int fields around it.
     */
    @SerializedName("engineZipMd5Udid")
    private String engineZipMd5Udid;

    @SerializedName("engineZipMd5Log1")
    private int engineZipMd5Log1;

    @SerializedName("oldGif")
    private int oldGif;// 老版本播放gif

    /**
     * A String with a setter, so Java code can overwrite or clear it after parsing; null is
     * accepted.
     */
    @SerializedName("disBoxInfo")
    private String disBoxInfo;

    @SerializedName("oldQuality")
    private int oldQuality;

    @SerializedName("mNewGameCollectRule")
    private int mNewGameCollectRule;

    @SerializedName("ntLoginDelay")
    private int ntLoginDelay;// 登录延迟

    @SerializedName("mNewRoleCard")
    private int mNewRoleCard;

    @SerializedName("oldCompress")
    private int oldCompress;// 是否走旧的图片压缩逻辑

    /**
     * A String that is null when absent, so code that puts it into a request header must check for
     * null first.
     */
    @SerializedName("mRedirectUrlHeader")
    private String mRedirectUrlHeader;

    /**
     * Also null when absent; Gson stores the text exactly as sent, with no trimming or validation.
     */
    @SerializedName("mAcceptEncoding")
    private String mAcceptEncoding;

    @SerializedName("newGameFile")
    private int newGameFile;

    /**
     * Held as plain text; nothing here parses or validates it as a scheme.
     */
    @SerializedName("urlScheme")
    private String urlScheme;

    @SerializedName("vivoBindingTag")
    private int vivoBindingTag;

    /**
     * Declared last but its accessors come first below; position in the class has no effect on
     * parsing.
     */
    @SerializedName("newLocalStorage")
    private int newLocalStorage;// 新版本用localStorage

    /**
     * Accessors below follow no field order and some fields lack setters; find a field's pair by
     * name.
     */
    public int getNewLocalStorage() {
        return newLocalStorage;
    }

    public void setNewLocalStorage(int newLocalStorage) {
        this.newLocalStorage = newLocalStorage;
    }

    public int getCheckPhone() {
        return checkPhone;
    }

    public int getInitAntiDelay() {
        return initAntiDelay;
    }

    public int getRealNameAuthDialog() {
        return realNameAuthDialog;
    }

    public int getAllowingStateLoss() {
        return allowingStateLoss;
    }

    /**
     * One of the setters; fields without one can change only through parsing or reflection.
     */
    public void setAllowingStateLoss(int allowingStateLoss) {
        this.allowingStateLoss = allowingStateLoss;
    }

    public int getNetExternalRW() {
        return netExternalRW;
    }

    public int getWatchManAsyncType() {
        return watchManAsyncType;
    }

    public int getNotCheckExist() {
        return notCheckExist;
    }

    public int getOldVideoCover() {
        return oldVideoCover;
    }

    public int getNewHttpHandler() {
        return newHttpHandler;
    }

    public int getBaiduVerify() {
        return baiduVerify;
    }

    public void setBaiduVerify(int baiduVerify) {
        this.baiduVerify = baiduVerify;
    }

    public int getOldFpUrl() {
        return oldFpUrl;
    }

    public int getOldBigImg() {
        return oldBigImg;
    }

    public int getDoBadHttpRequest() {
        return doBadHttpRequest;
    }

    public int getDoTokenChange() {
        return doTokenChange;
    }

    /**
     * Declared among the accessors but serves as the element type of data; its single url String
     * is null when the entry lacks that key.
     */
    public static class DataBean {
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public int getVideoLog() {
        return videoLog;
    }

    /**
     * Returns the long as is; narrowing it to int at a call site would silently drop the high bits
     * of a large id.
     */
    public long getQiyuGroupId() {
        return qiyuGroupId;
    }

    public int getOpenLog() {
        return openLog;
    }

    public int getShowBindInfo() {
        return showBindInfo;
    }

    public String getMobileNO() {
        return mobileNO;
    }

    public void setMobileNO(String mobileNO) {
        this.mobileNO = mobileNO;
    }

    public int getUseNewOkHttpClient() {
        return useNewOkHttpClient;
    }

    public int getVideoAdHideBar() {
        return videoAdHideBar;
    }

    public int getUseNewActivityLog() {
        return useNewActivityLog;
    }

    public int getUseNewOpenBoxDialog() {
        return useNewOpenBoxDialog;
    }

    public void setUseNewOpenBoxDialog(int useNewOpenBoxDialog) {
        this.useNewOpenBoxDialog = useNewOpenBoxDialog;
    }

    public String getMissKeyBoard() {
        return missKeyBoard;
    }

    public int getmGameDownloader() {
        return mGameDownloader;
    }

    public void setmGameDownloader(int mGameDownloader) {
        this.mGameDownloader = mGameDownloader;
    }

    public int getmPauseDelay() {
        return mPauseDelay;
    }

    public void setmPauseDelay(int mPauseDelay) {
        this.mPauseDelay = mPauseDelay;
    }

    public String getNoUseA13Bold() {
        return noUseA13Bold;
    }

    public int getUseH5Cache() {
        return useH5Cache;
    }

    public void setUseH5Cache(int useH5Cache) {
        this.useH5Cache = useH5Cache;
    }

    public int getShowBgPic() {
        return showBgPic;
    }

    public void setShowBgPic(int showBgPic) {
        this.showBgPic = showBgPic;
    }

    public int getShowQiYu() {
        return showQiYu;
    }

    public int getUploadErrorLog() {
        return uploadErrorLog;
    }

    public int getHuaweiLogin() {
        return huaweiLogin;
    }

    public void setHuaweiLogin(int huaweiLogin) {
        this.huaweiLogin = huaweiLogin;
    }

    public int getSdkPreload() {
        return sdkPreload;
    }

    public void setSdkPreload(int sdkPreload) {
        this.sdkPreload = sdkPreload;
    }

    public int getRecyclerMemory() {
        return recyclerMemory;
    }

    public void setRecyclerMemory(int recyclerMemory) {
        this.recyclerMemory = recyclerMemory;
    }

    public int getCloseSsl() {
        return closeSsl;
    }

    public String getBindInfoString() {
        return bindInfoString;
    }

    public int getUseNewActivity() {
        return useNewActivity;
    }

    public int getUpdateTokenLog() {
        return updateTokenLog;
    }

    public int getGameFinishLog() {
        return gameFinishLog;
    }

    public int getLoadUserInfo() {
        return loadUserInfo;
    }

    public int getUseOldH5Page() {
        return useOldH5Page;
    }

    public void setUseOldH5Page(int useOldH5Page) {
        this.useOldH5Page = useOldH5Page;
    }

    public int getImgType() {
        return imgType;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public String getA13FpUrl() {
        return a13FpUrl;
    }

    public int getCreateCreditAll() {
        return createCreditAll;
    }

    public void setCreateCreditAll(int createCreditAll) {
        this.createCreditAll = createCreditAll;
    }

    public int getBaiduShare() {
        return baiduShare;
    }

    public void setBaiduShare(int baiduShare) {
        this.baiduShare = baiduShare;
    }

    public String getDoFixDeviceId() {
        return doFixDeviceId;
    }

    public int getUseUtf() {
        return useUtf;
    }

    public int getUseRgb565() {
        return useRgb565;
    }

    public void setUseRgb565(int useRgb565) {
        this.useRgb565 = useRgb565;
    }

    public int getAdImg_2() {
        return adImg_2;
    }

    public void setAdImg_2(int adImg_2) {
        this.adImg_2 = adImg_2;
    }

    public int getB() {
        return b;
    }

    public int getEngineZipDownload() {
        return engineZipDownload;
    }

    public int getH() {
        return h;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getW() {
        return w;
    }

    public int getUsePath() {
        return usePath;
    }

    public void setUsePath(int usePath) {
        this.usePath = usePath;
    }

    public int getNewVideoUpload() {
        return newVideoUpload;
    }

    public int getLogBigLocalStorage() {
        return logBigLocalStorage;
    }

    public void setLogBigLocalStorage(int logBigLocalStorage) {
        this.logBigLocalStorage = logBigLocalStorage;
    }

    public int getCheckMimeType() {
        return checkMimeType;
    }

    public int getOpenAntiCheating() {
        return openAntiCheating;
    }

    public int getUseNewRankRule() {
        return useNewRankRule;
    }

    public void setUseNewRankRule(int useNewRankRule) {
        this.useNewRankRule = useNewRankRule;
    }

    public int getUseOldAdImg() {
        return useOldAdImg;
    }

    public int getGameExitThread() {
        return gameExitThread;
    }

    public int getDoNotAdsReport() {
        return doNotAdsReport;
    }

    public void setDoNotAdsReport(int doNotAdsReport) {
        this.doNotAdsReport = doNotAdsReport;
    }

    public int getShowPlayVideo() {
        return showPlayVideo;
    }

    public void setShowPlayVideo(int showPlayVideo) {
        this.showPlayVideo = showPlayVideo;
    }

    public int getRePlayTime() {
        return rePlayTime;
    }

    public int getShowShareTask() {
        return showShareTask;
    }

    public int getmImageUploadFailLog() {
        return mImageUploadFailLog;
    }

    public int getUseOneFragment() {
        return useOneFragment;
    }

    public int getmHomeH5LoadRule() {
        return mHomeH5LoadRule;
    }

    public String getShowNetChange() {
        return showNetChange;
    }

    /**
     * Returns the stored list itself, not a copy, so changes through it alter this object; it is
     * null when the key was absent.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference as is; later changes to that list show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getUseWebpAni() {
        return useWebpAni;
    }

    public void setUseWebpAni(int useWebpAni) {
        this.useWebpAni = useWebpAni;
    }

    public int getUseWebp() {
        return useWebp;
    }

    public int getEnsureConfigDownloaded() {
        return ensureConfigDownloaded;
    }

    public void setEnsureConfigDownloaded(int ensureConfigDownloaded) {
        this.ensureConfigDownloaded = ensureConfigDownloaded;
    }

    public int getmGameDownloader1() {
        return mGameDownloader1;
    }

    public int getSelfLoginOut() {
        return selfLoginOut;
    }

    public int getCheckEngineZipMd5() {
        return checkEngineZipMd5;
    }

    public int getCheckFontMd5() {
        return checkFontMd5;
    }

    public int getCheckFontMd51() {
        return checkFontMd51;
    }

    public int getCheckFontMd52() {
        return checkFontMd52;
    }

    public int getmNewSdkUid() {
        return mNewSdkUid;
    }

    public int getEngineZipMd5Delay() {
        return engineZipMd5Delay;
    }

    public String getEngineZipMd5Udid() {
        return engineZipMd5Udid;
    }

    public int getEngineZipMd5Log1() {
        return engineZipMd5Log1;
    }

    public int getOldGif() {
        return oldGif;
    }

    public String getDisBoxInfo() {
        return disBoxInfo;
    }

    public void setDisBoxInfo(String disBoxInfo) {
        this.disBoxInfo = disBoxInfo;
    }

    public int getOldQuality() {
        return oldQuality;
    }
    public int getmNewGameCollectRule() {
        return mNewGameCollectRule;
    }

    public int getNtLoginDelay() {
        return ntLoginDelay;
    }

    /**
     * Overwrites the parsed value with no range check, so a negative number is stored as given.
     */
    public void setNtLoginDelay(int ntLoginDelay) {
        this.ntLoginDelay = ntLoginDelay;
    }

    public int getmNewRoleCard() {
        return mNewRoleCard;
    }

    public int getOldCompress() {
        return oldCompress;
    }

    public String getmRedirectUrlHeader() {
        return mRedirectUrlHeader;
    }

    /**
     * Returns null rather than an empty string when the key was absent.
     */
    public String getmAcceptEncoding() {
        return mAcceptEncoding;
    }

    public int getNewGameFile() {
        return newGameFile;
    }

    public String getUrlScheme() {
        return urlScheme;
    }

    /**
     * Like every int getter here, returns 0 both when the key was absent and when the server sent
     * 0, so the two cases cannot be told apart.
     */
    public int getVivoBindingTag() {
        return vivoBindingTag;
    }
}
