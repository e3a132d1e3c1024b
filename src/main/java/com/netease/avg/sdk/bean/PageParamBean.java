/*
 * Describes a page for tracking: names, type, url, detail fields, a session id, game and topic
 * ids, and a link to the page it was opened from, so beans chain back through mFromPage. All state
 * is plain fields with getters and setters; mIsCurrentPage starts true and mNotLog false, while
 * the other fields start null or 0.
 */
package com.netease.avg.sdk.bean;

public class PageParamBean {

    private String               mPageName;
    private String               mPageName1;
    private String               mPageType;
    private String               mPageUrl;
    private String               fromAdName;
    private String               fromActivityName;
    private String               photoName;
    private String               mSessionId;
    private String               mPageDetailType;
    /**
     * Walking getFromPage() ends when it returns null; setFromPage accepts any page, including
     * this one, so a loop forms if a caller links a page back into its own chain.
     */
    private PageParamBean        mFromPage;
    private String               mPageDetailLocationName;
    /**
     * Starts true, so a new bean counts as current until setIsCurrentPage(false) is called.
     */
    private boolean              mIsCurrentPage = true;
    private int                  mGameId;
    private int                  mTopicId;
    private int                  mTopicThemeId;
    private int                  mTopicCollectionId;
    /**
     * An int read and written through getIsAdPage and setIsAdPage, so the accessor names differ
     * from the field name.
     */
    private int                  isSpecialPage;
    /**
     * Starts false, so logging is on unless setNotLog(true) is called.
     */
    private boolean              mNotLog        = false;

    public PageParamBean(String mPageName, String mPageName1, String mPageType, String mPageUrl) {
    }

    public PageParamBean() {
    }

    public String getFromActivityName() {
        return fromActivityName;
    }

    public String getFromAdName() {
        return fromAdName;
    }

    public PageParamBean getFromPage() {
        return mFromPage;
    }

    public int getGameId() {
        return mGameId;
    }

    public int getIsAdPage() {
        return isSpecialPage;
    }

    public String getPageDetailLocationName() {
        return mPageDetailLocationName;
    }

    public String getPageDetailType() {
        return mPageDetailType;
    }

    public String getPageName() {
        return mPageName;
    }

    public String getPageName1() {
        return mPageName1;
    }

    public String getPageType() {
        return mPageType;
    }

    public String getPageUrl() {
        return mPageUrl;
    }

    public String getPhotoName() {
        return photoName;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public int getTopicId() {
        return mTopicId;
    }

    public int getTopicThemeId() {
        return mTopicThemeId;
    }

    /**
     * This accessor pair keeps the m prefix, unlike the others, so callers must use this exact
     * spelling.
     */
    public int getmTopicCollectionId() {
        return mTopicCollectionId;
    }

    /**
     * The doubled "Is" comes from the field name mIsCurrentPage; the setter is setIsCurrentPage.
     */
    public boolean isIsCurrentPage() {
        return mIsCurrentPage;
    }

    public boolean isNotLog() {
        return mNotLog;
    }

    public void setFromActivityName(String fromActivityName) {
        this.fromActivityName = fromActivityName;
    }

    public void setFromAdName(String fromAdName) {
        this.fromAdName = fromAdName;
    }

    public void setFromPage(PageParamBean mFromPage) {
        this.mFromPage = mFromPage;
    }

    public void setGameId(int mGameId) {
        this.mGameId = mGameId;
    }

    public void setIsAdPage(int isSpecialPage) {
        this.isSpecialPage = isSpecialPage;
    }

    public void setIsCurrentPage(boolean mIsCurrentPage) {
        this.mIsCurrentPage = mIsCurrentPage;
    }

    public void setNotLog(boolean mNotLog) {
        this.mNotLog = mNotLog;
    }

    public void setPageDetailLocationName(String mPageDetailLocationName) {
        this.mPageDetailLocationName = mPageDetailLocationName;
    }

    public void setPageDetailType(String mPageDetailType) {
        this.mPageDetailType = mPageDetailType;
    }

    public void setPageName(String mPageName) {
        this.mPageName = mPageName;
    }

    public void setPageName1(String mPageName1) {
        this.mPageName1 = mPageName1;
    }

    public void setPageType(String mPageType) {
        this.mPageType = mPageType;
    }

    public void setPageUrl(String mPageUrl) {
        this.mPageUrl = mPageUrl;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public void setSessionId(String mSessionId) {
        this.mSessionId = mSessionId;
    }

    public void setTopicId(int mTopicId) {
        this.mTopicId = mTopicId;
    }

    public void setTopicThemeId(int mTopicThemeId) {
        this.mTopicThemeId = mTopicThemeId;
    }

    public void setmTopicCollectionId(int mTopicCollectionId) {
        this.mTopicCollectionId = mTopicCollectionId;
    }
}
