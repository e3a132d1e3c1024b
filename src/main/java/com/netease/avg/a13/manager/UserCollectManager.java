/*
 * Sends a request that marks a topic or game as favorited or not, first routing the user through
 * login when no session token exists. Each entry point builds a Runnable that picks the endpoint
 * by type and fills a Favorite body with page-tracking fields. It serializes that body with Gson
 * and issues an asynchronous PUT through the shared OkHttpManager. The response is then mapped to
 * the caller's listener and, for game types, to a GameCollectEvent on the default EventBus.
 */
package com.netease.avg.a13.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.event.GameCollectEvent;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import org.greenrobot.eventbus.EventBus;

public class UserCollectManager {

    /**
     * Item kinds for userCollect. Only TYPE_TOPIC selects the topic endpoint, so every other
     * value, TYPE_GAME_NO_EVENT included, uses the game endpoint; whether an event is posted
     * afterwards depends on which overload is called.
     */
    public static final int TYPE_TOPIC = 1;
    public static final int TYPE_GAME = 2;
    public static final int TYPE_GAME_NO_EVENT = 3;

    private UserCollectManager() {
    }

    /**
     * Holder idiom: JVM class initialization creates INSTANCE exactly once, on the first
     * getInstance call, without explicit locking.
     */
    private static class LazyHolder {
        private static final UserCollectManager INSTANCE = new UserCollectManager();
    }

    public static final UserCollectManager getInstance() {
        return UserCollectManager.LazyHolder.INSTANCE;
    }

    /**
     * Overload keyed by a plain page-type string. pageType is written into the body only when it
     * is non-empty, and the session id is attached only in that same case. When logged out, the
     * Runnable is handed to loginIn; whether it runs after login is up to LoginManager.
     */
    public void userCollect(String pageType, Activity activity, final int type, final boolean isFavorite, final int id,
                            final UserFavoriteListener listener) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String url = "";
                if (type == TYPE_TOPIC) {
                    url = CommonUtil.checkUrl("http://api.example/portal-api/topic/" + id + "/favorite");
                } else {
                    url = CommonUtil.checkUrl("http://api.example/portal-api/game/" + id + "/favorite");
                }
                // Example: isFavorite true, pageType "topic_detail" and an empty session id give a
                // body holding isFavorite and pageDetailType only, since Gson omits null fields by
                // default.
                Favorite bean = new Favorite(isFavorite);
                if (!TextUtils.isEmpty(pageType)) {
                    bean.setPageDetailType(pageType);
                    if (!TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
                        bean.setSessionId(A13LogManager.TOPIC_SESSION_ID);
                    }
                }
                Gson gson = new Gson();
                String replay = gson.toJson(bean);
                // Both callbacks report only to the listener, so with a null listener the outcome
                // is dropped.
                OkHttpManager.getInstance().putAsyn(url, replay, new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        if (listener != null) {
                            listener.fail(errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean resp) {
                        // Success needs a non-null response whose state code equals
                        // Constant.NORMAL_CODE. Here only TYPE_GAME posts GameCollectEvent, so
                        // TYPE_GAME_NO_EVENT updates the server without notifying subscribers.
                        if (resp != null && resp.getState() != null && resp.getState().getCode() == Constant.NORMAL_CODE) {
                            if (type == TYPE_GAME) {
                                EventBus.getDefault().post(new GameCollectEvent());
                            }
                            if (listener != null) {
                                listener.success(resp.getState().getMessage());
                            }
                        } else {
                            // A null response or missing state reaches neither success nor fail,
                            // so the listener gets no callback at all.
                            if (listener != null && resp != null && resp.getState() != null) {
                                listener.fail(resp.getState().getMessage());
                            }
                        }
                    }
                });
            }
        };
        if (AppTokenUtil.hasLogin()) {
            runnable.run();
        } else {
            LoginManager.getInstance().loginIn(activity, runnable);
        }
    }
   /**
    * Overload taking a PageParamBean. It copies the current page's type and detail type and, when
    * a from-page exists, that page's pair too. The session id is attached only when paramBean is
    * non-null. Unlike the String overload, it posts GameCollectEvent for every type except
    * TYPE_TOPIC.
    */
   public void userCollect(PageParamBean paramBean,Activity activity, final int type, final boolean isFavorite, final int id,
                             final UserFavoriteListener listener) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String url = "";
                if (type == TYPE_TOPIC) {
                    url = CommonUtil.checkUrl("http://api.example/portal-api/topic/" + id + "/favorite");
                } else {
                    url = CommonUtil.checkUrl("http://api.example/portal-api/game/" + id + "/favorite");
                }
                Favorite bean = new Favorite(isFavorite);
                if (paramBean != null){
                    bean.setPageDetailType(paramBean.getPageDetailType());
                    bean.setPageType(paramBean.getPageType());
                    if (paramBean.getFromPage() != null){
                        bean.setFromPageDetailType(paramBean.getFromPage().getPageDetailType());
                        bean.setFromPageType(paramBean.getFromPage().getPageType());
                    }
                    if (!TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
                        bean.setSessionId(A13LogManager.TOPIC_SESSION_ID);
                    }
                }
                Gson gson = new Gson();
                String replay = gson.toJson(bean);
                Log.e("repla::",replay);
                OkHttpManager.getInstance().putAsyn(url, replay, new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        if (listener != null) {
                            listener.fail(errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean resp) {
                        if (resp != null && resp.getState() != null && resp.getState().getCode() == Constant.NORMAL_CODE) {
                            if (type != TYPE_TOPIC) {
                                EventBus.getDefault().post(new GameCollectEvent());
                            }
                            if (listener != null) {
                                listener.success(resp.getState().getMessage());
                            }
                        } else {
                            if (listener != null && resp != null && resp.getState() != null) {
                                listener.fail(resp.getState().getMessage());
                            }
                        }
                    }
                });
            }
        };
        // A logged-in user runs the Runnable at once on the calling thread; only the network call
        // itself is asynchronous.
        if (AppTokenUtil.hasLogin()) {
            runnable.run();
        } else {
            LoginManager.getInstance().loginIn(activity, runnable);
        }
    }

    /**
     * msg is either the transport error text from onFailure or the server's state message.
     */
    public interface UserFavoriteListener {
        public void success(String msg);

        public void fail(String msg);
    }

    /**
     * Request body for the favorite PUT. Gson serializes it by field name, so renaming a field
     * changes the JSON key the server receives.
     */
    class Favorite {
        boolean isFavorite;

        private String sessionId;
        private String fromPageDetailType;
        private String fromPageType;
        private String pageDetailType;
        private String pageType;

        public Favorite(boolean isFavorite) {
            this.isFavorite = isFavorite;
        }

        public void setFavorite(boolean favorite) {
            isFavorite = favorite;
        }

        public void setFromPageDetailType(String fromPageDetailType) {
            this.fromPageDetailType = fromPageDetailType;
        }

        public void setFromPageType(String fromPageType) {
            this.fromPageType = fromPageType;
        }

        public void setPageDetailType(String pageDetailType) {
            this.pageDetailType = pageDetailType;
        }

        public void setPageType(String pageType) {
            this.pageType = pageType;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }
    }
}
