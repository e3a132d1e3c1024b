/*
 * Sends a user's actions on topics, games, comments, replies, collections, other users, studios
 * and favorite groups to the portal API as JSON over OkHttpManager, and reports each outcome to a
 * UserLikeManagerListener and, for many actions, to EventBus subscribers. Most user-facing methods
 * wrap the request in a Runnable that runs at once when the user is logged in, or is handed to
 * LoginManager.loginIn to run after login. A response counts as success only when its state code
 * equals Constant.NORMAL_CODE. Several methods share the mLastTime field as a debounce window.
 * Undo actions such as unfollowing or uncollecting first ask for confirmation in a dialog.
 */
package com.netease.avg.a13.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.FavoriteCollectionParam;
import com.netease.avg.a13.bean.FocusTopicParam;
import com.netease.avg.a13.bean.GameReserveParam;
import com.netease.avg.a13.bean.TopBusinessBean;
import com.netease.avg.a13.bean.TopicEssentialParam;
import com.netease.avg.a13.common.dialog.GameReserveDialog;
import com.netease.avg.a13.common.dialog.MakeSureDialog;
import com.netease.avg.a13.common.dialog.MakeSureNotLookDialog;
import com.netease.avg.a13.event.AddGameEssentialEvent;
import com.netease.avg.a13.event.AfterLoginDoTaskEvent;
import com.netease.avg.a13.event.FoucsTopicEvent;
import com.netease.avg.a13.event.FoucsUserEvent;
import com.netease.avg.a13.event.GameCommentChangeEvent;
import com.netease.avg.a13.event.GameGroupChangeEvent;
import com.netease.avg.a13.event.GameReserveEvent;
import com.netease.avg.a13.event.SupperDoEvent;
import com.netease.avg.a13.event.TopicCollectionFocusEvent;
import com.netease.avg.a13.event.TopicFocusEvent;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.view.CommonLineDialog;
import com.netease.avg.sdk.view.GameDisReserveDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserLikeManager {
    /**
     * The type arguments are compared with TYPE_TOPIC only, so any value other than TYPE_TOPIC
     * takes the game branch.
     */
    public static final int TYPE_TOPIC = 1;
    /**
     * The value itself is never compared. Callers pass it to get the game paths.
     */
    public static final int TYPE_GAME = 2;
    /**
     * Debounce timestamp shared by userCollections, userGameReserve, userTopics, userFoucs,
     * userFoucsStudio and topicEssential, so a quick tap on one action can drop another. Example:
     * userTopics runs at 1000 ms and userFoucs at 1200 ms; |1000 - 1200| = 200 < 300, so the
     * follow is dropped. Math.abs also drops calls when the clock has moved back by less than the
     * window.
     */
    long mLastTime;

    /**
     * Private so the LazyHolder instance returned by getInstance is the only one.
     */
    private UserLikeManager() {

    }

    public static final UserLikeManager getInstance() {
        // LazyHolder is initialized the first time this line runs, and the JVM runs class
        // initialization once, so every caller gets the same object and the same mLastTime.
        return UserLikeManager.LazyHolder.INSTANCE;
    }

    //点赞或取消点赞评论
    public void userCommentLike(final String pageType, final Activity activity, final int type, final boolean isLike, final int id, final int commentId, final UserLikeManagerListener listener) {
        // Captured before any login prompt: it is true only if the user was logged out when the
        // tap happened. After a successful like it makes the callback post AfterLoginDoTaskEvent,
        // so subscribers can finish work that the login interrupted.
        final boolean doAfterLogin = !AppTokenUtil.hasLogin();
        // The request is built inside the Runnable so the same code can run either at once or as
        // the continuation LoginManager calls after login.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Any type other than TYPE_TOPIC builds the game path; id is the topic or game id
                // and commentId the comment inside it.
                String url = type == TYPE_TOPIC ? "http://api.example/avg-portal-api/topic/" + id + "/comment/" + commentId + "/like" :
                        "http://api.example/avg-portal-api/game/" + id + "/comment/" + commentId + "/like";
                url = CommonUtil.checkUrl(url);
                // Gson leaves out null fields by default, so only the flags and the fields set
                // below reach the body. Example: isLike true with an empty pageType gives
                // {"isLike":true,"isHate":false}.
                Like like = new Like(isLike);
                // The session id is attached only when a page type was given, so an empty pageType
                // sends no session id even when A13LogManager holds one.
                if (!TextUtils.isEmpty(pageType)) {
                    like.setPageDetailType(pageType);
                    if (!TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
                        like.setSessionId(A13LogManager.TOPIC_SESSION_ID);
                    }
                }
                String data = new Gson().toJson(like);
                OkHttpManager.getInstance().putAsyn(url, data, new ResultCallback<BaseBean>() {

                    @Override
                    public void onResponse(BaseBean response) {
                        // Only a non-null response whose state code is NORMAL_CODE counts as
                        // success. A null response or null state calls neither success nor fail.
                        if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                            if (listener != null) {
                                listener.success(response.getState().getMessage());
                            }
                            // Posted after the listener, so the caller's UI update happens before
                            // subscribers react to the deferred login task.
                            if (doAfterLogin) {
                                EventBus.getDefault().post(new AfterLoginDoTaskEvent());
                            }

                        } else {
                            // The server's own message is forwarded, so the caller can show the
                            // rejection reason.
                            if (listener != null && response != null && response.getState() != null) {
                                listener.fail(response.getState().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(final String message) {
                        // Transport or parse failures pass OkHttpManager's message through
                        // unchanged.
                        if (listener != null) {
                            listener.fail(message);
                        }
                    }
                });
            }
        };

        // Login state is checked a second time here. When logged out, LoginManager receives the
        // Runnable, and the like is sent only if it later calls run().
        if (!AppTokenUtil.hasLogin()) {
            LoginManager.getInstance().loginIn(activity, runnable);
        } else {
            runnable.run();
        }

    }

    /**
     * Same comment like or unlike as the overload above, but the tracking fields come from a
     * PageParamBean, including the page the user arrived from.
     */
    public void userCommentLike(final PageParamBean paramBean, final Activity activity, final int type, final boolean isLike, final int id, final int commentId, final UserLikeManagerListener listener) {
        final boolean doAfterLogin = !AppTokenUtil.hasLogin();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String url = type == TYPE_TOPIC ? "http://api.example/avg-portal-api/topic/" + id + "/comment/" + commentId + "/like" :
                        "http://api.example/avg-portal-api/game/" + id + "/comment/" + commentId + "/like";
                url = CommonUtil.checkUrl(url);
                Like like = new Like(isLike);
                // With a null paramBean, no tracking fields and no session id are sent, only the
                // flags.
                if (paramBean != null) {

                    like.setPageDetailType(paramBean.getPageDetailType());
                    like.setPageType(paramBean.getPageType());
                    // The from-page fields are copied only when the bean has a from-page, so a
                    // missing one leaves them null and out of the body.
                    if (paramBean.getFromPage() != null) {
                        like.setFromPageDetailType(paramBean.getFromPage().getPageDetailType());
                        like.setFromPageType(paramBean.getFromPage().getPageType());
                    }
                    if (!TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
                        like.setSessionId(A13LogManager.TOPIC_SESSION_ID);
                    }
                }
                String data = new Gson().toJson(like);
                Log.e("repla::", data);
                OkHttpManager.getInstance().putAsyn(url, data, new ResultCallback<BaseBean>() {

                    @Override
                    public void onResponse(BaseBean response) {
                        if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                            if (listener != null) {
                                listener.success(response.getState().getMessage());
                            }
                            // The login flag is captured before login, as in the String overload,
                            // so AfterLoginDoTaskEvent fires only when this tap needed a login.
                            if (doAfterLogin) {
                                EventBus.getDefault().post(new AfterLoginDoTaskEvent());
                            }

                        } else {
                            if (listener != null && response != null && response.getState() != null) {
                                listener.fail(response.getState().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(final String message) {
                        if (listener != null) {
                            listener.fail(message);
                        }
                    }
                });
            }
        };

        if (!AppTokenUtil.hasLogin()) {
            LoginManager.getInstance().loginIn(activity, runnable);
        } else {
            runnable.run();
        }

    }

    /**
     * Likes or unlikes a topic or a game itself, not a comment. The tracking value is given as a
     * plain page detail type string.
     */
    public void userLike(final String pageDetailType, final Activity activity, final int type, final boolean isLike, final int id, final UserLikeManagerListener listener) {
        final boolean doAfterLogin = !AppTokenUtil.hasLogin();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The TYPE_TOPIC check picks between the topic and game like endpoints; id is the
                // topic or game id.
                String url = type == TYPE_TOPIC ? "http://api.example/avg-portal-api/topic/" + id + "/like" :
                        "http://api.example/avg-portal-api/game/" + id + "/like";
                url = CommonUtil.checkUrl(url);
                Like like = new Like(isLike);
                Log.e("WWWW", "QQQQQ" + isLike);
                // As in the comment overload, the session id depends on pageDetailType being
                // non-empty.
                if (!TextUtils.isEmpty(pageDetailType)) {
                    like.setPageDetailType(pageDetailType);
                    if (!TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
                        like.setSessionId(A13LogManager.TOPIC_SESSION_ID);
                    }
                }
                String data = new Gson().toJson(like);
                OkHttpManager.getInstance().putAsyn(url, data, new ResultCallback<BaseBean>() {

                    @Override
                    public void onResponse(BaseBean response) {
                        // Success is reported only for NORMAL_CODE. Null responses reach neither
                        // callback.
                        if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                            if (listener != null) {
                                listener.success(response.getState().getMessage());
                            }
                            if (doAfterLogin) {
                                EventBus.getDefault().post(new AfterLoginDoTaskEvent());
                            }

                        } else {
                            if (listener != null && response != null && response.getState() != null) {
                                listener.fail(response.getState().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(final String message) {
                        if (listener != null) {
                            listener.fail(message);
                        }
                    }
                });
            }
        };

        // When logged out, the like is sent only if LoginManager runs the Runnable after login.
        if (!AppTokenUtil.hasLogin()) {
            LoginManager.getInstance().loginIn(activity, runnable);
        } else {
            runnable.run();
        }

    }

    /**
     * Entity like whose tracking data comes from a PageParamBean. A positive gameId also records
     * the game the like came from.
     */
    public void userLike(final PageParamBean paramBean, final Activity activity, final int type, final boolean isLike, final int id, final int gameId, final UserLikeManagerListener listener) {
        final boolean doAfterLogin = !AppTokenUtil.hasLogin();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String url = type == TYPE_TOPIC ? "http://api.example/avg-portal-api/topic/" + id + "/like" :
                        "http://api.example/avg-portal-api/game/" + id + "/like";
                url = CommonUtil.checkUrl(url);
                Like like = new Like(isLike);

                // fromGameId is a boxed Integer, so a gameId of 0 or less leaves it null and Gson
                // omits it, instead of sending 0.
                if (gameId > 0) {
                    like.setFromGameId(gameId);
                }
                Log.e("WWWW", "QQQQQ" + isLike);
                // Without a paramBean, only the flags and the optional fromGameId are sent.
                if (paramBean != null) {

                    like.setPageDetailType(paramBean.getPageDetailType());
                    like.setPageType(paramBean.getPageType());
                    if (paramBean.getFromPage() != null) {
                        like.setFromPageDetailType(paramBean.getFromPage().getPageDetailType());
                        like.setFromPageType(paramBean.getFromPage().getPageType());
                    }
                    if (!TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
                        like.setSessionId(A13LogManager.TOPIC_SESSION_ID);
                    }
                }
                String data = new Gson().toJson(like);
                Log.e("repla::", data);
                OkHttpManager.getInstance().putAsyn(url, data, new ResultCallback<BaseBean>() {

                    @Override
                    public void onResponse(BaseBean response) {
                        if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                            if (listener != null) {
                                listener.success(response.getState().getMessage());
                            }
                            // Same deferred-login signal as the other like methods, sent only
                            // after a NORMAL_CODE response.
                            if (doAfterLogin) {
                                EventBus.getDefault().post(new AfterLoginDoTaskEvent());
                            }

                        } else {
                            if (listener != null && response != null && response.getState() != null) {
                                listener.fail(response.getState().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(final String message) {
                        if (listener != null) {
                            listener.fail(message);
                        }
                    }
                });
            }
        };

        // The login check decides whether the Runnable runs now or after login.
        if (!AppTokenUtil.hasLogin()) {
            LoginManager.getInstance().loginIn(activity, runnable);
        } else {
            runnable.run();
        }

    }

    /**
     * Static nested holder with an int like flag. No method shown here builds it.
     */
    public static class LikeBean {
        int isLike;

        public LikeBean(int isLike) {
            this.isLike = isLike;
        }
    }

    /**
     * Request body shared by the like and hate methods. Gson turns its field names into JSON keys,
     * so renaming a field changes what the server receives.
     */
    class Like {
        boolean isLike;
        /**
         * Stays false unless setHate is called, which only userCommentHate and userReplyHate do.
         */
        boolean isHate;

        private String pageDetailType;
        private String pageType;
        private String fromPageType;
        private String sessionId;
        private String fromPageDetailType;
        /**
         * Boxed so it can stay null and be left out of the JSON when no game is given.
         */
        private Integer fromGameId;


        public Like(boolean isLike) {
            this.isLike = isLike;
        }

        /**
         * The hate methods set this to the same value as isLike, so their bodies carry both flags
         * equal.
         */
        public void setHate(boolean hate) {
            isHate = hate;
        }

        public void setFromGameId(Integer fromGameId) {
            this.fromGameId = fromGameId;
        }

        public void setPageDetailType(String pageDetailType) {
            this.pageDetailType = pageDetailType;
        }

        public void setPageType(String pageType) {
            this.pageType = pageType;
        }

        public void setFromPageType(String fromPageType) {
            this.fromPageType = fromPageType;
        }

        public void setFromPageDetailType(String fromPageDetailType) {
            this.fromPageDetailType = fromPageDetailType;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }


    }

    //评论点踩
    public void userCommentHate(final String pageDetailType, final Activity activity, final boolean isLike, final int id, final int commentId, final UserLikeManagerListener listener) {
        // Captured before login, as in userCommentLike, so a hate that needed a login posts
        // AfterLoginDoTaskEvent on success.
        final boolean doAfterLogin = !AppTokenUtil.hasLogin();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Only a game comment path is built here. No type parameter picks a topic path.
                String url = "http://api.example/avg-portal-api/game/" + id + "/comment/" + commentId + "/hate";
                url = CommonUtil.checkUrl(url);
                Like like = new Like(isLike);
                // Both flags get the caller's value. Example: isLike true sends
                // {"isLike":true,"isHate":true,...}, and false sends both false.
                like.setHate(isLike);
                // The session id is added only alongside a non-empty pageDetailType, matching the
                // like methods.
                if (!TextUtils.isEmpty(pageDetailType)) {
                    like.setPageDetailType(pageDetailType);
                    if (!TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
                        like.setSessionId(A13LogManager.TOPIC_SESSION_ID);
                    }
                }
                String data = new Gson().toJson(like);
                OkHttpManager.getInstance().putAsyn(url, data, new ResultCallback<BaseBean>() {

                    @Override
                    public void onResponse(BaseBean response) {
                        // Success needs a NORMAL_CODE state. The deferred-login event follows the
                        // listener call.
                        if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                            if (listener != null) {
                                listener.success(response.getState().getMessage());
                            }
                            if (doAfterLogin) {
                                EventBus.getDefault().post(new AfterLoginDoTaskEvent());
                            }

                        } else {
                            if (listener != null && response != null && response.getState() != null) {
                                listener.fail(response.getState().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(final String message) {
                        if (listener != null) {
                            listener.fail(message);
                        }
                    }
                });
            }
        };

        // When logged out, LoginManager gets the Runnable and the hate is sent after login.
        if (!AppTokenUtil.hasLogin()) {
            LoginManager.getInstance().loginIn(activity, runnable);
        } else {
            runnable.run();
        }

    }

    //点赞或取消点赞回复
    public void userReplyLike(final Activity activity, final int type, final boolean isLike, final int id, final int commentId, final int replyId, final UserLikeManagerListener listener) {
        // No login flag is kept, so reply likes never post AfterLoginDoTaskEvent, even when they
        // ran after a login.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Adds the reply segment after the comment. Any type other than TYPE_TOPIC builds
                // the game path.
                String url = type == TYPE_TOPIC ? "http://api.example/avg-portal-api/topic/" + id + "/comment/" + commentId + "/reply/" + replyId + "/like" :
                        "http://api.example/avg-portal-api/game/" + id + "/comment/" + commentId + "/reply/" + replyId + "/like";
                url = CommonUtil.checkUrl(url);
                // Reply likes send only the two flags, with no page tracking or session id.
                Like like = new Like(isLike);
                String data = new Gson().toJson(like);
                OkHttpManager.getInstance().putAsyn(url, data, new ResultCallback<BaseBean>() {

                    @Override
                    public void onResponse(BaseBean response) {
                        // Only a NORMAL_CODE state counts as success. Null responses reach neither
                        // callback.
                        if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                            if (listener != null) {
                                listener.success(response.getState().getMessage());
                            }

                        } else {
                            if (listener != null && response != null && response.getState() != null) {
                                listener.fail(response.getState().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(final String message) {
                        if (listener != null) {
                            listener.fail(message);
                        }
                    }
                });
            }
        };

        // The request runs now or after login, as in the other like methods.
        if (!AppTokenUtil.hasLogin()) {
            LoginManager.getInstance().loginIn(activity, runnable);
        } else {
            runnable.run();
        }

    }

    //回复点踩
    public void userReplyHate(final Activity activity, final boolean isLike, final int id, final int commentId, final int replyId, final UserLikeManagerListener listener) {
        // Like userCommentHate but for a reply, with no tracking fields and no deferred-login
        // event.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The path always points to a game comment reply.
                String url = "http://api.example/avg-portal-api/game/" + id + "/comment/" + commentId + "/reply/" + replyId + "/hate";
                url = CommonUtil.checkUrl(url);
                Like like = new Like(isLike);
                // Both flags carry the caller's value, so the body has isLike equal to isHate.
                like.setHate(isLike);
                String data = new Gson().toJson(like);
                OkHttpManager.getInstance().putAsyn(url, data, new ResultCallback<BaseBean>() {

                    @Override
                    public void onResponse(BaseBean response) {
                        // Success needs NORMAL_CODE. A failure with a state forwards the server
                        // message.
                        if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                            if (listener != null) {
                                listener.success(response.getState().getMessage());
                            }

                        } else {
                            if (listener != null && response != null && response.getState() != null) {
                                listener.fail(response.getState().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(final String message) {
                        if (listener != null) {
                            listener.fail(message);
                        }
                    }
                });
            }
        };

        // When logged out, the hate waits for LoginManager to run the Runnable.
        if (!AppTokenUtil.hasLogin()) {
            LoginManager.getInstance().loginIn(activity, runnable);
        } else {
            runnable.run();
        }

    }

    /*收藏或取消收藏合集
     */
    public void userCollections(final Activity activity, final int foucsEd, final long id, final String pageType, final String pageDetailType, final UserLikeManagerListener listener) {
        // A null activity makes the method return at once, with no listener callback, since the
        // dialog and network check need it.
        if (null == activity) {
            return;
        }
        // When offline, a toast is shown and the method returns without calling the listener.
        if (NetWorkUtils.getNetWorkType(activity) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        // Built before the login check so the debounce and the dialog are evaluated when the
        // action actually runs, which may be after login.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Shared 300 ms window, checked and updated inside the Runnable, so a call
                // deferred by login is timed from when it runs.
                if (Math.abs(mLastTime - System.currentTimeMillis()) < 300) {
                    return;
                }
                mLastTime = System.currentTimeMillis();
                StringBuilder url = new StringBuilder();
                url.append("http://api.example/avg-portal-api/topic/collection/favorite");
                // The endpoint takes a list, so this single collection is wrapped in a one-element
                // array.
                List<FavoriteCollectionParam> list = new ArrayList<>();
                FavoriteCollectionParam param = new FavoriteCollectionParam();
                param.setId(id);
                param.setIsFavorite(foucsEd);
                list.add(param);
                // The body is built once and reused by both branches; only isFavorite tells the
                // server whether to add or remove.
                String data = new Gson().toJson(list);
                // Only 1 sends at once. Any other value first shows the cancel-favorite
                // confirmation.
                if (foucsEd == 1) {
                    OkHttpManager.getInstance().putAsyn(url.toString(), data, new ResultCallback<BaseBean>() {
                        @Override
                        public void onFailure(String message) {
                            if (listener != null) {
                                listener.fail(message);
                            }
                        }

                        @Override
                        public void onResponse(BaseBean bean) {
                            if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                                // The collection event carries 1 and is posted before the listener
                                // is told.
                                EventBus.getDefault().post(new TopicCollectionFocusEvent(id, 1));
                                if (listener != null) {
                                    listener.success(bean.getState().getMessage());
                                }
                            } else {
                                if (listener != null && bean != null && bean.getState() != null) {
                                    listener.fail(bean.getState().getMessage());
                                }
                            }
                        }
                    });
                } else {
                    // The dialog sends the same PUT body, with isFavorite set from foucsEd, only
                    // when the user presses the confirm button.
                    new MakeSureDialog(activity, "确认取消收藏？", new MakeSureDialog.Listener() {
                        @Override
                        public void ok() {
                            OkHttpManager.getInstance().putAsyn(url.toString(), data, new ResultCallback<BaseBean>() {
                                @Override
                                public void onFailure(String message) {
                                    if (listener != null) {
                                        listener.fail(message);
                                    }
                                }

                                @Override
                                public void onResponse(BaseBean bean) {
                                    if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                                        // The removal event carries 0 and is posted only after a
                                        // NORMAL_CODE response.
                                        EventBus.getDefault().post(new TopicCollectionFocusEvent(id, 0));
                                        if (listener != null) {
                                            listener.success(bean.getState().getMessage());
                                        }
                                    } else {
                                        if (listener != null && bean != null && bean.getState() != null) {
                                            listener.fail(bean.getState().getMessage());
                                        }
                                    }
                                }
                            });
                        }

                        // Dismissing the dialog sends nothing and notifies neither the listener
                        // nor EventBus.
                        @Override
                        public void cancel() {

                        }
                    }, "确定", "#FF7CC0").show();
                }
            }
        };

        // Login here is checked through CommonUtil.checkLogon rather than AppTokenUtil.hasLogin,
        // unlike the like methods.
        if (!CommonUtil.checkLogon()) {
            LoginManager.getInstance().loginIn(activity, runnable);
        } else {
            runnable.run();
        }
    }

    /*预约或取消预约游戏
     */
    public void userGameReserve(final Activity activity, final int reserve, final int gameId, final UserLikeManagerListener listener) {
        // A null activity makes the method return with no callback, because the dialogs need it.
        if (null == activity) {
            return;
        }
        // Offline calls show a toast and stop without notifying the listener.
        if (NetWorkUtils.getNetWorkType(activity) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // This action uses a 500 ms window on the shared mLastTime, so it also blocks the
                // 300 ms actions and is blocked by them.
                if (Math.abs(mLastTime - System.currentTimeMillis()) < 500) {
                    return;
                }
                mLastTime = System.currentTimeMillis();
                // The game id sits in the path; the body only carries the reserve value.
                StringBuilder builder = new StringBuilder();
                builder.append("http://api.example/avg-portal-api/game/");
                builder.append(gameId);
                builder.append("/reservation");
                GameReserveParam param = new GameReserveParam();
                param.setReserve(reserve);
                if (!TextUtils.isEmpty("")) {
                    param.setMobile("");
                }
                // The body is built once and sent unchanged by the reserve branch or the confirmed
                // cancel branch.
                String data = new Gson().toJson(param);
                // A value of 1 reserves at once through aesPutAsyn; any other value asks for
                // confirmation first.
                if (reserve == 1) {
                    OkHttpManager.getInstance().aesPutAsyn(builder.toString(), data, new ResultCallback<BaseBean>() {
                        @Override
                        public void onFailure(String message) {
                            if (listener != null) {
                                listener.fail(message);
                            }
                        }

                        @Override
                        public void onResponse(BaseBean bean) {
                            // Only a NORMAL_CODE response shows the success dialog and calls
                            // listener.success.
                            if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                                // The success dialog is built inside runOnUiThread so the view
                                // work runs on the activity's UI thread whatever thread delivers
                                // the response.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Any exception from building or showing the dialog is
                                        // dropped, so listener.success below still runs.
                                        try {
                                            GameReserveDialog dialog = new GameReserveDialog(activity);
                                            dialog.showDialog(gameId);
                                            dialog.setReserveSuccess();
                                        } catch (Exception e) {

                                        }
                                    }
                                });
                                // Called right after the dialog is queued, so the listener may run
                                // before the dialog appears. This branch posts no
                                // GameReserveEvent.
                                if (listener != null) {
                                    listener.success(bean.getState().getMessage());
                                }
                            } else {
                                if (listener != null && bean != null && bean.getState() != null) {
                                    listener.fail(bean.getState().getMessage());
                                }
                            }
                        }
                    });
                } else {
                    // The dialog's cancel() callback is the one that sends the un-reserve request.
                    // Its ok() does nothing.
                    GameDisReserveDialog dialog = new GameDisReserveDialog(activity, new GameDisReserveDialog.ClickListener() {
                        @Override
                        public void cancel() {
                            OkHttpManager.getInstance().aesPutAsyn(builder.toString(), data, new ResultCallback<BaseBean>() {
                                @Override
                                public void onFailure(String message) {
                                    if (listener != null) {
                                        listener.fail(message);
                                    }
                                }

                                @Override
                                public void onResponse(BaseBean bean) {
                                    if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                                        // The event carries the caller's reserve value, so
                                        // subscribers see the same non-1 value that was sent.
                                        EventBus.getDefault().post(new GameReserveEvent(gameId, reserve));
                                        // The toast follows the event and comes before
                                        // listener.success.
                                        ToastUtil.getInstance().toastReserveInfo("已取消", 0);
                                        if (listener != null) {
                                            listener.success(bean.getState().getMessage());
                                        }
                                    } else {
                                        if (listener != null && bean != null && bean.getState() != null) {
                                            listener.fail(bean.getState().getMessage());
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void ok() {

                        }
                    });
                    // The dialog is shown from the Runnable, which may run after login.
                    dialog.show();
                }
            }
        };

        if (!AppTokenUtil.hasLogin()) {
            LoginManager.getInstance().loginIn(activity, runnable);
        } else {
            runnable.run();
        }
    }

    /*关注或取消关注主题
     */
    public void userTopics(final Activity activity, final int foucsEd, final int id, final String pageType, final String sessionId, final UserLikeManagerListener listener) {
        // A null activity makes the method return with no callback.
        if (null == activity) {
            return;
        }
        // Offline calls show a toast and return without a callback.
        if (NetWorkUtils.getNetWorkType(activity) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // 300 ms window on the shared timestamp, checked when the Runnable runs.
                if (Math.abs(mLastTime - System.currentTimeMillis()) < 300) {
                    return;
                }
                mLastTime = System.currentTimeMillis();
                StringBuilder url = new StringBuilder();
                url.append("http://api.example/avg-portal-api/topic/theme/");
                url.append(id);
                url.append("/focus");
                // The pageType argument is stored as the body's page detail type, and the given
                // sessionId is sent as is.
                FocusTopicParam param = new FocusTopicParam(foucsEd);
                param.setPageDetailType(pageType);
                param.setSessionId(sessionId);
                String data = new Gson().toJson(param);
                // Only 1 follows at once; any other value goes through the unfollow confirmation.
                if (foucsEd == 1) {
                    OkHttpManager.getInstance().putAsyn(url.toString(), data, new ResultCallback<BaseBean>() {
                        @Override
                        public void onFailure(String message) {
                            if (listener != null) {
                                listener.fail(message);
                            }
                        }

                        @Override
                        public void onResponse(BaseBean bean) {
                            if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                                // Two events go out: a plain TopicFocusEvent, then one carrying
                                // the topic id and 1.
                                EventBus.getDefault().post(new TopicFocusEvent());
                                EventBus.getDefault().post(new FoucsTopicEvent(id, 1));
                                if (listener != null) {
                                    listener.success(bean.getState().getMessage());
                                }
                            } else {
                                if (listener != null && bean != null && bean.getState() != null) {
                                    listener.fail(bean.getState().getMessage());
                                }
                            }
                        }
                    });
                } else {
                    // On confirm the same PUT body is sent, its follow value taken from foucsEd.
                    new MakeSureDialog(activity, "确认取消关注？", new MakeSureDialog.Listener() {
                        @Override
                        public void ok() {
                            OkHttpManager.getInstance().putAsyn(url.toString(), data, new ResultCallback<BaseBean>() {
                                @Override
                                public void onFailure(String message) {
                                    if (listener != null) {
                                        listener.fail(message);
                                    }
                                }

                                @Override
                                public void onResponse(BaseBean bean) {
                                    // In this branch both events are posted for every response,
                                    // before the state code is checked. The follow branch posts
                                    // them only on NORMAL_CODE.
                                    EventBus.getDefault().post(new TopicFocusEvent());
                                    EventBus.getDefault().post(new FoucsTopicEvent(id, 0));
                                    if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                                        if (listener != null) {
                                            listener.success(bean.getState().getMessage());
                                        }
                                    } else {
                                        if (listener != null && bean != null && bean.getState() != null) {
                                            listener.fail(bean.getState().getMessage());
                                        }
                                    }
                                }
                            });
                        }

                        // Dismissing the dialog sends nothing.
                        @Override
                        public void cancel() {

                        }
                    }, "确定", "#FF7CC0").show();
                }
            }
        };

        // Uses CommonUtil.checkLogon like userCollections, not AppTokenUtil.hasLogin.
        if (!CommonUtil.checkLogon()) {
            LoginManager.getInstance().loginIn(activity, runnable);
        } else {
            runnable.run();
        }
    }

    //添加用户关注
    public void userFoucs(final Activity activity, final boolean isFoucsed, final int id, final UserLikeManagerListener listener) {
        // A null activity makes the method return with no callback.
        if (null == activity) {
            return;
        }
        // Offline calls toast and return without calling the listener.
        if (NetWorkUtils.getNetWorkType(activity) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        // Captured before login so a follow that needed a login posts AfterLoginDoTaskEvent on
        // success.
        final boolean doAfterLogin = !AppTokenUtil.hasLogin();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Shared 300 ms debounce, checked inside the Runnable.
                if (Math.abs(mLastTime - System.currentTimeMillis()) < 300) {
                    return;
                }
                mLastTime = System.currentTimeMillis();
                StringBuilder url = new StringBuilder();
                url.append("http://api.example/avg-portal-api/user/focus");
                // The target user id goes in the body. The page fields are read from
                // A13LogManager's static values when the Runnable runs, which may be after login.
                Foucs like = new Foucs(id);
                like.setFromPageDetailType(A13LogManager.sFromPageDetailType);
                like.setFromPageType(A13LogManager.sFromPageType);
                like.setPageDetailType(A13LogManager.sPageDetailType);
                like.setPageType(A13LogManager.sPageType);
                final String data = new Gson().toJson(like);
                // true follows with PUT. false confirms first, then sends the same body with
                // DELETE to the same endpoint.
                if (isFoucsed) {
                    OkHttpManager.getInstance().putAsyn(url.toString(), data, new ResultCallback<BaseBean>() {
                        @Override
                        public void onFailure(String message) {
                            if (listener != null) {
                                listener.fail(message);
                            }
                        }

                        @Override
                        public void onResponse(BaseBean bean) {
                            if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                                // The user event and the deferred-login event are both posted only
                                // when a listener was given. A null listener skips them.
                                if (listener != null) {
                                    listener.success(bean.getState().getMessage());
                                    EventBus.getDefault().post(new FoucsUserEvent(id, 1));
                                    if (doAfterLogin) {
                                        EventBus.getDefault().post(new AfterLoginDoTaskEvent());
                                    }
                                }
                            } else {
                                if (listener != null && bean != null && bean.getState() != null) {
                                    listener.fail(bean.getState().getMessage());
                                }
                            }
                        }
                    });
                } else {
                    new MakeSureDialog(activity, "确认取消关注？", new MakeSureDialog.Listener() {
                        @Override
                        public void ok() {
                            // The unfollow goes out as a DELETE that still carries the JSON body.
                            OkHttpManager.getInstance().deleteAsyn(url.toString(), data, new ResultCallback<BaseBean>() {
                                @Override
                                public void onFailure(String message) {
                                    if (listener != null) {
                                        listener.fail(message);
                                    }
                                }

                                @Override
                                public void onResponse(BaseBean bean) {
                                    if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                                        if (listener != null) {
                                            listener.success(bean.getState().getMessage());
                                            // As with following, the unfollow event is posted only
                                            // when a listener is present.
                                            EventBus.getDefault().post(new FoucsUserEvent(id, 0));
                                        }
                                    } else {
                                        if (listener != null && bean != null && bean.getState() != null) {
                                            listener.fail(bean.getState().getMessage());
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void cancel() {

                        }
                    }, "确定", "#FF7CC0").show();
                }
            }
        };

        if (!AppTokenUtil.hasLogin()) {
            LoginManager.getInstance().loginIn(activity, runnable);
        } else {
            runnable.run();
        }
    }

    //添加工作室关注
    public void userFoucsStudio(final Activity activity, final boolean isFoucsed, final int id, final UserLikeManagerListener listener) {
        // A null activity makes the method return with no callback.
        if (null == activity) {
            return;
        }
        // Offline calls toast and return without a callback.
        if (NetWorkUtils.getNetWorkType(activity) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Shares the 300 ms window with the other debounced actions.
                if (Math.abs(mLastTime - System.currentTimeMillis()) < 300) {
                    return;
                }
                mLastTime = System.currentTimeMillis();
                // The studio id is in the path and is also sent as targetUserId in a Foucs body
                // that has no page fields.
                StringBuilder url = new StringBuilder();
                url.append("http://api.example/avg-portal-api/studio/");
                url.append(id);
                url.append("/focus");
                Foucs like = new Foucs(id);
                final String data = new Gson().toJson(like);
                // true follows with PUT. false confirms, then sends DELETE with the same body. No
                // EventBus event is posted in either case.
                if (isFoucsed) {
                    OkHttpManager.getInstance().putAsyn(url.toString(), data, new ResultCallback<BaseBean>() {
                        @Override
                        public void onFailure(String message) {
                            if (listener != null) {
                                listener.fail(message);
                            }
                        }

                        @Override
                        public void onResponse(BaseBean bean) {
                            if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                                if (listener != null) {
                                    listener.success(bean.getState().getMessage());
                                }
                            } else {
                                if (listener != null && bean != null && bean.getState() != null) {
                                    listener.fail(bean.getState().getMessage());
                                }
                            }
                        }
                    });
                } else {
                    new MakeSureDialog(activity, "确认取消关注？", new MakeSureDialog.Listener() {
                        @Override
                        public void ok() {
                            // DELETE carrying the same JSON body as the follow request.
                            OkHttpManager.getInstance().deleteAsyn(url.toString(), data, new ResultCallback<BaseBean>() {
                                @Override
                                public void onFailure(String message) {
                                    if (listener != null) {
                                        listener.fail(message);
                                    }
                                }

                                @Override
                                public void onResponse(BaseBean bean) {
                                    if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                                        if (listener != null) {
                                            listener.success(bean.getState().getMessage());
                                        }
                                    } else {
                                        if (listener != null && bean != null && bean.getState() != null) {
                                            listener.fail(bean.getState().getMessage());
                                        }
                                    }
                                }
                            });
                        }

                        // Dismissing the dialog sends nothing.
                        @Override
                        public void cancel() {

                        }
                    }, "确定", "#FF7CC0").show();
                }
            }
        };

        if (!AppTokenUtil.hasLogin()) {
            LoginManager.getInstance().loginIn(activity, runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Body for user and studio follow requests. Gson writes its field names as JSON keys, and
     * unset fields stay null and are left out.
     */
    class Foucs {
        /**
         * Set once in the constructor; no setter changes it.
         */
        int targetUserId;
        private String pageType;
        private String pageDetailType;
        private String fromPageType;
        private String fromPageDetailType;
        private String fromPageLocation;

        public Foucs(int targetUserId) {
            this.targetUserId = targetUserId;
        }

        public String getPageType() {
            return pageType;
        }

        public void setPageType(String pageType) {
            this.pageType = pageType;
        }

        public String getPageDetailType() {
            return pageDetailType;
        }

        public void setPageDetailType(String pageDetailType) {
            this.pageDetailType = pageDetailType;
        }

        public String getFromPageType() {
            return fromPageType;
        }

        public void setFromPageType(String fromPageType) {
            this.fromPageType = fromPageType;
        }

        public String getFromPageDetailType() {
            return fromPageDetailType;
        }

        public void setFromPageDetailType(String fromPageDetailType) {
            this.fromPageDetailType = fromPageDetailType;
        }

        public String getFromPageLocation() {
            return fromPageLocation;
        }

        public void setFromPageLocation(String fromPageLocation) {
            this.fromPageLocation = fromPageLocation;
        }
    }

    //移动收藏到分组，businessType 区分两个列表
    public void moveGroup(final int type, final long newGroupId, final List<Long> favoriteList, final List<Long> likeList, final UserLikeManagerListener listener) {
        // Each id becomes an entry tagged by list: favorites get businessType 0, likes 1, in that
        // order. Example: favorites [5, 6] and likes [9] send
        // [{"id":5,"businessType":0},{"id":6,"businessType":0},{"id":9,"businessType":1}].
        List<MoveGroup> list = new ArrayList<MoveGroup>();
        // A null list is skipped. When both are null, an empty JSON array is still sent.
        if (favoriteList != null) {
            for (long id :
                favoriteList) {
                MoveGroup group = new MoveGroup();
                group.id = id;
                group.businessType = 0;
                list.add(group);
            }
        }

        if (likeList != null) {
            for (long id :
                    likeList) {
                MoveGroup group = new MoveGroup();
                group.id = id;
                group.businessType = 1;
                list.add(group);
            }
        }
        String data = new Gson().toJson(list);
        // No login check, debounce or network check here; the request goes out at once.
        OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/game/favorite/group/" + newGroupId + "/move", data, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String message) {
                if (listener != null) {
                    listener.fail(message);
                }
            }

            @Override
            public void onResponse(BaseBean bean) {
                // On NORMAL_CODE the listener is told first, then GameGroupChangeEvent is posted.
                if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {

                    if (listener != null) {
                        listener.success(bean.getState().getMessage());
                    }
                    EventBus.getDefault().post(new GameGroupChangeEvent(3, 0, ""));
                    // A group id of 0 moves items without the added-to-group toast. Any other id
                    // shows it.
                    if (newGroupId != 0) {
                        ToastUtil.getInstance().toastCenter("已添加到分组");
                    }

                } else {
                    if (listener != null && bean != null && bean.getState() != null) {
                        listener.fail(bean.getState().getMessage());
                    }
                }
            }
        });
    }

    /**
     * Body entry for moveGroup and deleteGroup. Public fields are written by Gson under these
     * names.
     */
    class MoveGroup {
        public long id;
        public int businessType;
    }

    /**
     * 屏蔽用户
     */
    public void putNotLook(final Activity activity, final int targetId, final UserLikeManagerListener listener) {

        // Nothing is sent until the user confirms in MakeSureNotLookDialog. There is no other
        // callback, so dismissing it leaves the listener uncalled.
        new MakeSureNotLookDialog(activity, new MakeSureNotLookDialog.ClickListener() {
            @Override
            public void makeSure() {
                // Goes through getInstance, which returns this same singleton, so it is the
                // private notLook below.
                UserLikeManager.getInstance().notLook(targetId, listener);
            }
        }).show();
    }

    /**
     * Sends the hide-user request with no confirmation, login or network check of its own;
     * putNotLook is its only caller shown here.
     */
    private void notLook(final int targetId, final UserLikeManagerListener listener) {
        // The target goes in the body as userId.
        CancelShield shield = new CancelShield(targetId);
        String data = new Gson().toJson(shield);
        OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/user/hide", data, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String message) {
                if (listener != null) {
                    listener.fail(message);
                }
            }

            @Override
            public void onResponse(BaseBean bean) {
                if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                    // On success the toast, the listener and then SupperDoEvent with the target id
                    // run in that order.
                    ToastUtil.getInstance().toast("设置成功");
                    if (listener != null) {
                        listener.success(bean.getState().getMessage());
                    }
                    EventBus.getDefault().post(new SupperDoEvent(1, 1, targetId));
                } else {
                    // On a non-NORMAL_CODE state the server message is shown as a toast even when
                    // no listener is given.
                    if (bean != null && bean.getState() != null) {
                        ToastUtil.getInstance().toast(bean.getState().getMessage());
                    }
                    if (listener != null && bean != null && bean.getState() != null) {
                        listener.fail(bean.getState().getMessage());
                    }
                }
            }
        });
    }

    /**
     * 取消屏蔽用户
     */
    public void delNotLook(final int targetId, final UserLikeManagerListener listener) {
        CancelShield shield = new CancelShield(targetId);
        String data = new Gson().toJson(shield);
        // Undoes notLook: same endpoint and same body shape, sent with DELETE.
        OkHttpManager.getInstance().deleteAsyn("http://api.example/avg-portal-api/user/hide", data, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String message) {
                if (listener != null) {
                    listener.fail(message);
                }
            }

            @Override
            public void onResponse(BaseBean bean) {
                if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                    // The success toast appears only when CommonUtil.isUrlOpenQuickly(1000)
                    // returns false. The listener and the event do not depend on it.
                    if (!CommonUtil.isUrlOpenQuickly(1000)) {
                        ToastUtil.getInstance().toast("取消成功");
                    }
                    if (listener != null) {
                        listener.success(bean.getState().getMessage());
                    }
                    // Posted with second value 0, where notLook's hide event uses 1, so
                    // subscribers can tell the two apart.
                    EventBus.getDefault().post(new SupperDoEvent(1, 0, targetId));
                } else {
                    // Server errors are toasted whether or not a listener exists.
                    if (bean != null && bean.getState() != null) {
                        ToastUtil.getInstance().toast(bean.getState().getMessage());
                    }
                    if (listener != null && bean != null && bean.getState() != null) {
                        listener.fail(bean.getState().getMessage());
                    }
                }
            }
        });
    }

    /**
     * One-field body for both hiding and unhiding a user. Gson writes the private field as userId.
     */
    class CancelShield {

        public CancelShield(int id) {
            this.userId = id;
        }

        private int userId;
    }

    //超级管理员接口

    /**
     * 删除
     */
    public void userDel(final int type, final int id, final UserLikeManagerListener listener) {

        // type and detailId are passed through unchanged, and the body goes out with DELETE.
        SuperDel superDel = new SuperDel();
        superDel.type = type;
        superDel.detailId = id;
        String data = new Gson().toJson(superDel);
        OkHttpManager.getInstance().deleteAsyn("http://api.example/avg-portal-api/super-manager/delete", data, new ResultCallback<BaseBean>() {

            @Override
            public void onFailure(String message) {
                if (listener != null) {
                    listener.fail(message);
                }

            }

            @Override
            public void onResponse(BaseBean bean) {
                // Success shows no toast; only the listener is told.
                if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                    if (listener != null) {
                        listener.success(bean.getState().getMessage());
                    }

                } else {
                    // The server message is toasted only when a listener is present, unlike
                    // notLook and userMute.
                    if (listener != null && bean != null && bean.getState() != null) {
                        ToastUtil.getInstance().toast(bean.getState().getMessage());
                        listener.fail(bean.getState().getMessage());
                    }
                }
            }
        });
    }

    //重置：1 用户名，2 头像，其他为简介
    public void userReset(final int targetId, final int type, final UserLikeManagerListener listener) {

        // Exactly one reset flag is set true and the others serialize as false. Example: type 3
        // (or any value but 1 and 2) sends resetIntroduction true.
        Reset reset = new Reset();
        reset.userId = targetId;
        if (type == 1) {
            reset.resetUserName = true;
        } else if (type == 2) {
            reset.resetAvatar = true;
        } else {
            reset.resetIntroduction = true;
        }
        String data = new Gson().toJson(reset);

        // Sent at once as a PUT, with no confirmation or login check.
        OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/super-manager/reset", data, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String message) {
                if (listener != null) {
                    listener.fail(message);
                }
            }

            @Override
            public void onResponse(BaseBean bean) {
                // A NORMAL_CODE response shows a generic success toast before the listener call.
                if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                    ToastUtil.getInstance().toast("操作成功");
                    if (listener != null) {
                        listener.success(bean.getState().getMessage());
                    }

                } else {
                    // As in userDel, the failure toast depends on a listener being present.
                    if (listener != null && bean != null && bean.getState() != null) {
                        ToastUtil.getInstance().toast(bean.getState().getMessage());
                        listener.fail(bean.getState().getMessage());
                    }
                }
            }
        });
    }

    //禁言或解除禁言，gameId 大于 0 时只在该游戏下禁言
    public void userMute(final int gameId, final int userId, final boolean isMute, final int muteDays, final UserLikeManagerListener listener) {

        // mute and muteDays are always sent, so an unmute also carries the given day count.
        Mute mute = new Mute();
        mute.userId = userId;
        mute.mute = isMute;
        // gameId stays null and out of the body unless it is positive, which keeps the mute from
        // being limited to one game.
        if (gameId > 0) {

            mute.gameId = gameId;
        }

        mute.muteDays = muteDays;
        String data = new Gson().toJson(mute);
        // Muting and unmuting both use PUT; the mute flag tells them apart.
        OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/super-manager/mute", data, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String message) {
                if (listener != null) {
                    listener.fail(message);
                }
            }

            @Override
            public void onResponse(BaseBean bean) {
                // Success toasts and calls the listener; unlike block, no EventBus event is
                // posted.
                if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                    ToastUtil.getInstance().toast("操作成功");
                    if (listener != null) {
                        listener.success(bean.getState().getMessage());
                    }

                } else {
                    // Failures toast the server message even without a listener.
                    if (bean != null && bean.getState() != null) {
                        ToastUtil.getInstance().toast(bean.getState().getMessage());
                    }
                    if (listener != null && bean != null && bean.getState() != null) {
                        listener.fail(bean.getState().getMessage());
                    }
                }
            }
        });
    }

    /**
     * Body for userMute. gameId is boxed so it can be left out when not set.
     */
    class Mute {
        public int userId;
        public boolean mute;
        public Integer gameId;
        public int muteDays;
    }

    //封禁或解除封禁，gameId 大于 0 时只在该游戏下封禁
    public void userBlock(final int userId, final int gameId, final int blockDays, final boolean isBlock, final UserLikeManagerListener listener) {
        // Blocking sends a PUT with the given day count. Unblocking sends a DELETE with blockDays
        // 0 to the same endpoint.
        if (isBlock) {
            Block block = new Block(userId, blockDays);
            // A positive gameId limits the action to that game; otherwise gameId stays null and is
            // left out.
            if (gameId > 0) {
                block.setGameId(gameId);
            }
            String data = new Gson().toJson(block);
            OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/super-manager/block", data, new ResultCallback<BaseBean>() {
                @Override
                public void onFailure(String message) {
                    if (listener != null) {
                        listener.fail(message);
                    }
                }

                @Override
                public void onResponse(BaseBean bean) {
                    if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                        ToastUtil.getInstance().toast("操作成功");
                        if (listener != null) {
                            listener.success(bean.getState().getMessage());
                        }
                        // Posted after the listener. Its second value is 2 here and 0 for
                        // unblocking.
                        EventBus.getDefault().post(new SupperDoEvent(2, 2, userId));
                    } else {
                        if (bean != null && bean.getState() != null) {
                            ToastUtil.getInstance().toast(bean.getState().getMessage());
                        }
                        if (listener != null && bean != null && bean.getState() != null) {
                            listener.fail(bean.getState().getMessage());
                        }
                    }
                }
            });
        } else {
            // blockDays is forced to 0 when unblocking, whatever the caller passed.
            Block block = new Block(userId, 0);
            if (gameId > 0) {
                block.setGameId(gameId);
            }
            String data = new Gson().toJson(block);
            OkHttpManager.getInstance().deleteAsyn("http://api.example/avg-portal-api/super-manager/block", data, new ResultCallback<BaseBean>() {
                @Override
                public void onFailure(String message) {
                    if (listener != null) {
                        listener.fail(message);
                    }
                }

                @Override
                public void onResponse(BaseBean bean) {
                    if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                        ToastUtil.getInstance().toast("操作成功");
                        if (listener != null) {
                            listener.success(bean.getState().getMessage());
                        }
                        // Unblock event with second value 0 and the user id.
                        EventBus.getDefault().post(new SupperDoEvent(2, 0, userId));
                    } else {
                        if (bean != null && bean.getState() != null) {
                            ToastUtil.getInstance().toast(bean.getState().getMessage());
                        }
                        if (listener != null && bean != null && bean.getState() != null) {
                            listener.fail(bean.getState().getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Body for userBlock. Gson writes userId and blockDays from the private fields, and gameId
     * only when it was set.
     */
    class Block {
        public Integer gameId;
        private int userId;
        private int blockDays;

        public Block(int userId, int blockDays) {
            this.userId = userId;
            this.blockDays = blockDays;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }
    }

    //封号或解除封号
    public void userBan(final int userId, final boolean isBan, final UserLikeManagerListener listener) {

        // Banning and unbanning both use PUT; the ban flag carries the direction.
        Ban ban = new Ban();
        ban.userId = userId;
        ban.ban = isBan;
        String data = new Gson().toJson(ban);
        OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/super-manager/ban", data, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String message) {
                if (listener != null) {
                    listener.fail(message);
                }
            }

            @Override
            public void onResponse(BaseBean bean) {
                // Success shows a generic toast, then calls the listener. No EventBus event is
                // posted.
                if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                    ToastUtil.getInstance().toast("操作成功");
                    if (listener != null) {
                        listener.success(bean.getState().getMessage());
                    }

                } else {
                    // Failures toast the server message whether or not a listener exists.
                    if (bean != null && bean.getState() != null) {
                        ToastUtil.getInstance().toast(bean.getState().getMessage());
                    }
                    if (listener != null && bean != null && bean.getState() != null) {
                        listener.fail(bean.getState().getMessage());
                    }
                }
            }
        });
    }

    /**
     * Body for userBan.
     */
    class Ban {

        public int userId;
        public boolean ban;
    }

    /**
     * Body for userReset. userReset sets exactly one of the three flags true.
     */
    class Reset {
        public int userId;
        public boolean resetUserName;
        public boolean resetAvatar;
        public boolean resetIntroduction;
    }

    /**
     * Body for userDel, sent with DELETE.
     */
    class SuperDel {
        public int type;
        public int detailId;
    }

    /**
     * @param essential 1为设置精华 0为取消精华
     */
    public void topicEssential(final Activity activity, final int gameId, final int topicId, final int essential) {
        // A null activity returns at once, since the dialog and the network check need it.
        if (null == activity) {
            return;
        }
        // Offline calls toast and return. There is no listener to notify.
        if (NetWorkUtils.getNetWorkType(activity) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        // The 500 ms window is checked here directly, with no login step, so the timestamp is
        // recorded before the confirmation dialog. Cancelling the dialog still blocks other
        // debounced actions for 500 ms.
        if (Math.abs(mLastTime - System.currentTimeMillis()) < 500) {
            return;
        }
        mLastTime = System.currentTimeMillis();
        StringBuilder url = new StringBuilder();
        url.append("http://api.example/avg-portal-api/topic/");
        url.append(topicId);
        url.append("/game-essential");
        // The body is built once and sent by either branch. Its essential value tells the server
        // which way to go.
        TopicEssentialParam param = new TopicEssentialParam();
        param.setGameId(gameId);
        param.setIsGameEssential(essential);
        String data = new Gson().toJson(param);

        // Only 1 asks for confirmation first. Any other value sends the request at once.
        if (essential == 1) {
            new CommonLineDialog(activity, new CommonLineDialog.ClickListener() {
                @Override
                public void ok() {
                    OkHttpManager.getInstance().putAsyn(url.toString(), data, new ResultCallback<BaseBean>() {
                        @Override
                        public void onResponse(BaseBean bean) {
                            // On NORMAL_CODE a toast shows and AddGameEssentialEvent carries the
                            // topic, the essential value and the game.
                            if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                                ToastUtil.getInstance().toast("已加精");
                                EventBus.getDefault().post(new AddGameEssentialEvent(topicId, essential, gameId));
                            } else if (bean != null && bean.getState() != null && bean.getState().getCode() == 521016) {
                                CommonUtil.showAuthorChangeDialog(activity, bean.getState().getMessage());
                            } else {
                                if (bean != null && bean.getState() != null) {
                                    ToastUtil.getInstance().toast(bean.getState().getMessage());
                                }
                            }
                        }

                        // Transport failures are dropped without any toast.
                        @Override
                        public void onFailure(String message) {

                        }
                    });
                }

                // Cancelling sends nothing.
                @Override
                public void cancel() {

                }
            }, "确定对此动态加精吗？", "确定加精", "取消").show();
        } else {
            // Removing the mark skips the dialog but handles responses the same way, with a
            // different success toast.
            OkHttpManager.getInstance().putAsyn(url.toString(), data, new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(BaseBean bean) {
                    if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                        ToastUtil.getInstance().toast("已取消");
                        EventBus.getDefault().post(new AddGameEssentialEvent(topicId, essential, gameId));
                    } else if (bean != null && bean.getState() != null && bean.getState().getCode() == 521016) {
                        // The same 521016 handling as the confirm branch.
                        CommonUtil.showAuthorChangeDialog(activity, bean.getState().getMessage());
                    } else {
                        if (bean != null && bean.getState() != null) {
                            ToastUtil.getInstance().toast(bean.getState().getMessage());
                        }
                    }
                }

                // Transport failures are dropped here too.
                @Override
                public void onFailure(String message) {

                }
            });
        }
    }


    //批量置顶，type 为 1 时批量取消置顶
    public void toBatchTop(final int type, List<TopBusinessBean> cancel, final UserLikeManagerListener listener) {

        // The URL is chosen again in both branches below, so the first value only matters as the
        // declared type: 1 picks the cancel endpoint and any other type the batch-pin endpoint.
        StringBuilder url = new StringBuilder("http://api.example/avg-portal-api/top/batch");
        if (type == 1) {
            url = new StringBuilder("http://api.example/avg-portal-api/top/cancel/batch");
        } else {
            url = new StringBuilder("http://api.example/avg-portal-api/top/batch");
        }
        // The caller's list is sent as the JSON array. Gson writes a null list as null.
        OkHttpManager.getInstance().putAsyn(url.toString(), new Gson().toJson(cancel), new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String message) {
                // The failure text goes to a centered toast, and the listener only receives an
                // empty string.
                ToastUtil.getInstance().toastCenter(message);
                if (listener != null) {
                    listener.fail("");
                }

            }

            @Override
            public void onResponse(BaseBean bean) {
                // Success passes an empty string instead of the server message.
                if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                    if (listener != null) {
                        listener.success("");
                    }
                } else if (bean != null && bean.getState() != null) {
                    // A null response or null state reaches neither callback. Otherwise the
                    // listener hears first, then the server message is toasted.
                    if (listener != null) {
                        listener.fail("");
                    }
                    ToastUtil.getInstance().toastCenter(bean.getState().getMessage());
                }
            }
        });

    }

    //游戏下评论置顶
    public void gameCommentTop(final Context context, final int gameId, final int topicId, final UserLikeManagerListener listener) {

        // The ids go in the path and the body is an empty string.
        OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/game/" + gameId + "/comment/" + topicId + "/top", "", new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String message) {
                if (listener != null) {
                    listener.fail(message);
                }

            }

            @Override
            public void onResponse(BaseBean bean) {
                // On NORMAL_CODE the toast, the listener and then GameCommentChangeEvent with 0
                // and the game id run in that order.
                if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                    ToastUtil.getInstance().toast("置顶成功");
                    if (listener != null) {
                        listener.success(bean.getState().getMessage());
                    }
                    EventBus.getDefault().post(new GameCommentChangeEvent(0, gameId));
                } else if (bean != null && bean.getState() != null && bean.getState().getCode() == 521016) {
                    CommonUtil.showAuthorChangeDialog(context, bean.getState().getMessage());
                    if (listener != null && bean != null && bean.getState() != null) {
                        listener.fail(bean.getState().getMessage());
                    }
                } else {
                    // Other failures toast the server message whether or not a listener is
                    // present.
                    if (bean != null && bean.getState() != null) {
                        ToastUtil.getInstance().toast(bean.getState().getMessage());
                    }
                    if (listener != null && bean != null && bean.getState() != null) {
                        listener.fail(bean.getState().getMessage());
                    }
                }
            }
        });

    }

    //取消游戏下评论置顶
    public void gameCommentTopCancel(final Context context, final int gameId, final int topicId, final UserLikeManagerListener listener) {
        // Same path as gameCommentTop but sent with DELETE to remove the pin.
        OkHttpManager.getInstance().deleteAsyn("http://api.example/avg-portal-api/game/" + gameId + "/comment/" + topicId + "/top", "", new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String message) {
                if (listener != null) {
                    listener.fail(message);
                }

            }

            @Override
            public void onResponse(BaseBean bean) {
                // Success posts the same event as pinning, with 0 and the game id, so subscribers
                // refresh either way.
                if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                    ToastUtil.getInstance().toast("已取消置顶");
                    if (listener != null) {
                        listener.success(bean.getState().getMessage());
                    }
                    EventBus.getDefault().post(new GameCommentChangeEvent(0, gameId));
                } else if (bean != null && bean.getState() != null && bean.getState().getCode() == 521016) {
                    CommonUtil.showAuthorChangeDialog(context, bean.getState().getMessage());
                    if (listener != null && bean != null && bean.getState() != null) {
                        listener.fail(bean.getState().getMessage());
                    }
                } else {
                    // Other failures toast, then forward the message to the listener.
                    if (bean != null && bean.getState() != null) {
                        ToastUtil.getInstance().toast(bean.getState().getMessage());
                    }
                    if (listener != null && bean != null && bean.getState() != null) {
                        listener.fail(bean.getState().getMessage());
                    }
                }
            }
        });
    }

    /**
     * Pins a topic under a game. The path carries both ids and the body is empty.
     */
    public void gameTopicTop(final Context context, final int gameId, final int topicId, final UserLikeManagerListener listener) {

        OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/game/" + gameId + "/topic/" + topicId + "/top", "", new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String message) {
                if (listener != null) {
                    listener.fail(message);
                }

            }

            @Override
            public void onResponse(BaseBean bean) {
                // The success event carries the topic id and 1, where cancelling sends 0.
                if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                    ToastUtil.getInstance().toast("已经在该作品下置顶");
                    if (listener != null) {
                        listener.success(bean.getState().getMessage());
                    }
                    EventBus.getDefault().post(new GameCommentChangeEvent(1, topicId, 1));
                } else if (bean != null && bean.getState() != null && bean.getState().getCode() == 521016) {
                    CommonUtil.showAuthorChangeDialog(context, bean.getState().getMessage());
                    if (listener != null && bean != null && bean.getState() != null) {
                        listener.fail(bean.getState().getMessage());
                    }
                } else {
                    // Other failures toast the server message even without a listener.
                    if (bean != null && bean.getState() != null) {
                        ToastUtil.getInstance().toast(bean.getState().getMessage());
                    }
                    if (listener != null && bean != null && bean.getState() != null) {
                        listener.fail(bean.getState().getMessage());
                    }
                }
            }
        });

    }

    /**
     * Removes a topic's pin under a game with DELETE on the same path gameTopicTop uses.
     */
    public void gameTopicTopCancel(final Context context, final int gameId, final int topicId, final UserLikeManagerListener listener) {
        OkHttpManager.getInstance().deleteAsyn("http://api.example/avg-portal-api/game/" + gameId + "/topic/" + topicId + "/top", "", new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String message) {
                if (listener != null) {
                    listener.fail(message);
                }

            }

            @Override
            public void onResponse(BaseBean bean) {
                // Success posts the event with topic id and 0, mirroring the 1 sent by
                // gameTopicTop.
                if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                    ToastUtil.getInstance().toast("已取消置顶");
                    if (listener != null) {
                        listener.success(bean.getState().getMessage());
                    }
                    EventBus.getDefault().post(new GameCommentChangeEvent(1, topicId, 0));
                } else if (bean != null && bean.getState() != null && bean.getState().getCode() == 521016) {
                    CommonUtil.showAuthorChangeDialog(context, bean.getState().getMessage());
                    if (listener != null && bean != null && bean.getState() != null) {
                        listener.fail(bean.getState().getMessage());
                    }
                } else {
                    // Other failures toast, then forward the message.
                    if (bean != null && bean.getState() != null) {
                        ToastUtil.getInstance().toast(bean.getState().getMessage());
                    }
                    if (listener != null && bean != null && bean.getState() != null) {
                        listener.fail(bean.getState().getMessage());
                    }
                }
            }
        });
    }

    /**
     * The group id goes both in the path and in a MoveGroup body, whose businessType stays at its
     * default 0.
     */
    public void deleteGroup(final int type, final long targetGroup, final UserLikeManagerListener listener) {

        MoveGroup group = new MoveGroup();
        group.id = targetGroup;

        String data = new Gson().toJson(group);
        OkHttpManager.getInstance().deleteAsyn("http://api.example/avg-portal-api/game/favorite/group/" + targetGroup, data, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String message) {
                if (listener != null) {
                    listener.fail(message);
                }
            }

            @Override
            public void onResponse(BaseBean bean) {
                // On NORMAL_CODE the listener is told first, then the centered delete toast shows.
                if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                    if (listener != null) {
                        listener.success(bean.getState().getMessage());
                    }
                    ToastUtil.getInstance().toastCenter("删除成功");
                } else {
                    // Failures call the listener only. No toast is shown.
                    if (listener != null && bean != null && bean.getState() != null) {
                        listener.fail(bean.getState().getMessage());
                    }
                }
            }
        });
    }


    /**
     * Result callback for every method here that takes a listener. The message may be the server's
     * state message, OkHttpManager's failure text, or an empty string from toBatchTop.
     */
    public interface UserLikeManagerListener {
        void success(String message);

        void fail(String message);
    }

    ;

    /**
     * Holds the single instance. The JVM initializes this class on first access, which happens on
     * the first getInstance call.
     */
    private static class LazyHolder {
        private static final UserLikeManager INSTANCE = new UserLikeManager();
    }
}
