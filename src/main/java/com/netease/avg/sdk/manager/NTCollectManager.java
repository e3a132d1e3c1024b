/*
 * Sends a favourite or unfavourite request for a topic or game and reports the server's answer to
 * a listener. userCollect checks login, builds a PUT URL from the type and id, serialises a
 * Favorite body with Gson and sends it through the shared OkHttpManager. The callback then maps
 * the response state to success or fail.
 */
package com.netease.avg.sdk.manager;

import android.app.Activity;

import com.google.gson.Gson;
import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.bean.BaseBean;
import com.netease.avg.sdk.net.OkHttpManager;
import com.netease.avg.sdk.net.ResultCallback;
import com.netease.avg.sdk.util.CommonUtil;

public class NTCollectManager {

    /**
     * Collect types; any value other than TYPE_TOPIC is sent to the game endpoint.
     */
    public static final int TYPE_TOPIC = 1;
    public static final int TYPE_GAME = 2;

    /**
     * Request body serialised by Gson; isFavorite carries the state the user wants.
     */
    class Favorite {
        boolean isFavorite = true;
        private String pageDetailType;
        private String sessionId;

        public Favorite(boolean isFavorite) {
            this.isFavorite = isFavorite;
        }

        public void setFavorite(boolean favorite) {
            isFavorite = favorite;
        }

        public void setPageDetailType(String pageDetailType) {
            this.pageDetailType = pageDetailType;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }
    }

    private static class LazyHolder {
        private static final NTCollectManager INSTANCE = new NTCollectManager();
    }

    public static final NTCollectManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    private NTCollectManager() {

    }

    /**
     * When the user is not logged in, this shows the login prompt and returns without calling the
     * listener. Example: TYPE_TOPIC with id 42 targets .../topic/42/favorite, and isCollected true
     * sends isFavorite true.
     */
    public void userCollect(String sessionId, final Activity context, int collectType, boolean isCollected, int id, final UserFavoriteListener listener) {
        if(!NTAvg.getLoginStatus()){
            AvgSdkUtils.showLogin("collect");
            return;
        }
        String hostUrl = "";
        if (collectType == TYPE_TOPIC) {
            hostUrl = "http://api.example/avg-portal-api/topic/:topicId/favorite";
            hostUrl = hostUrl.replace(":topicId", "" + id);
        }else{
            hostUrl = "http://api.example/avg-portal-api/game/:gameId/favorite";
            hostUrl = hostUrl.replace(":gameId", "" + id);
        }
        hostUrl = CommonUtil.checkUrl(hostUrl);
        Favorite favorite = new Favorite(isCollected);
        Gson gson = new Gson();
        String json = gson.toJson(favorite);
        OkHttpManager.getInstance().putAsyn(hostUrl, json, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String info) {
                if(listener != null){
                    listener.fail(info);
                }
            }

            @Override
            public void onResponse(BaseBean response) {
                // Code 200000 counts as success and passes on the server message. Any other code
                // passes that message to fail, and a null response or null state calls fail with
                // an empty string, so every response path reaches the listener if one is set.
                if(response != null && response.getState() != null){
                    if(response.getState().getCode() == 200000){
                        if(listener != null){
                            listener.success(response.getState().getMessage());
                        }
                    }else{
                        if(listener != null){
                            listener.fail(response.getState().getMessage());
                        }
                    }
                }else{
                    if(listener != null){
                        listener.fail("");
                    }
                }
            }
        });
    }

    /**
     * Result callback for userCollect; it may be null, in which case results are dropped.
     */
    public interface UserFavoriteListener{
        void success(String message);
        void fail(String info);
    }
}
