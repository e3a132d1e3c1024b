/*
 * Sends like or unlike requests for topics and games and reports the result to a listener. The
 * flow is a login check through UserInfo, a URL built from the type and id, a Like body serialised
 * with Gson, and an asynchronous PUT through OkHttpManager. The response state then decides which
 * listener method runs.
 */
package com.netease.avg.sdk.manager;

import android.app.Activity;

import com.google.gson.Gson;
import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.bean.BaseBean;
import com.netease.avg.sdk.net.OkHttpManager;
import com.netease.avg.sdk.net.ResultCallback;
import com.netease.avg.sdk.util.CommonUtil;

/**
 * 点赞相关管理类
 */

public class NTLikeManager {

    /**
     * Like types; anything other than TYPE_TOPIC targets the game endpoint.
     */
    public static final int TYPE_TOPIC = 1;
    public static final int TYPE_GAME = 2;

    /**
     * Request body; isLike carries the requested state into the JSON.
     */
    class Like{
        boolean isLike;
        private String pageDetailType;
        private String sessionId;

        public Like(boolean isLike) {
            this.isLike = isLike;
        }

        public void setPageDetailType(String pageDetailType) {
            this.pageDetailType = pageDetailType;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }
    }

    private static class LazyHolder {
        private static final NTLikeManager INSTANCE = new NTLikeManager();
    }

    public static final NTLikeManager getInstance() {
        return NTLikeManager.LazyHolder.INSTANCE;
    }

    private NTLikeManager() {

    }

    public interface UserLikeManagerListener{
        void success(String message);
        void fail(String info);
    }

    /**
     * When the user is not logged in, this opens the login prompt and returns, and no callback
     * fires. Example: TYPE_GAME with id 7 and isLiked false sends a PUT to .../game/7/like with
     * isLike false.
     */
    public void userLike(String sessionId, final Activity context, int likeType, boolean isLiked, int id, final UserLikeManagerListener listener) {
        if(!UserInfo.isIsLogin()){
            AvgSdkUtils.showLogin("collect");
            return;
        }
        String hostUrl = "";
        if (likeType == TYPE_TOPIC) {
            hostUrl = "http://api.example/avg-portal-api/topic/:topicId/like";
            hostUrl = hostUrl.replace(":topicId", "" + id);
        }else{
            hostUrl = "http://api.example/avg-portal-api/game/:gameId/like";
            hostUrl = hostUrl.replace(":gameId", "" + id);
        }
        hostUrl = CommonUtil.checkUrl(hostUrl);
        Like like = new Like(isLiked);
        Gson gson = new Gson();
        String json = gson.toJson(like);
        OkHttpManager.getInstance().putAsyn(hostUrl, json, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String info) {
                if(listener != null){
                    listener.fail(info);
                }
            }

            @Override
            public void onResponse(BaseBean response) {
                // Only code 200000 counts as success.
                if(response != null && response.getState() != null && response.getState().getCode() == 200000){
                    if(listener != null){
                        listener.success(response.getState().getMessage());
                    }
                }else{
                    // fail runs only when a state is present, so a null response or null state
                    // calls neither listener method and the caller gets no result.
                    if(listener != null && response != null && response.getState() != null){
                        listener.fail(response.getState().getMessage());
                    }
                }
            }
        });
    }
}
