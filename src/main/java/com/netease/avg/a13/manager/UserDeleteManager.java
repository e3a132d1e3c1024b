/*
 * Deletes topics, topic comments, game comments and play-history entries, and evicts a topic from
 * a theme, each through an asynchronous HTTP call. Every public method wraps its request in a
 * Runnable. The Runnable runs at once when AppTokenUtil reports a login; otherwise it is handed to
 * LoginManager.loginIn. The response is then translated into success or fail on a
 * UserDeleteListener. delete and deleteHistory send a Gson-serialized JSON body with DELETE, while
 * remove sends an empty PUT.
 */
package com.netease.avg.a13.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

public class UserDeleteManager {

    /**
     * Type codes for delete, which branches only on TYPE_TOPIC, TYPE_TOPIC_COMMENT and
     * TYPE_GAME_COMMENT. Any other value leaves the URL as the empty string before checkUrl.
     */
    public static final int TYPE_TOPIC = 1;
    public static final int TYPE_TOPIC_COMMENT = 2;
    public static final int TYPE_GAME_COMMENT = 3;
    public static final int TYPE_TOPIC_COMMENT_REPLY = 4;
    public static final int TYPE_GAME_COMMENT_REPLY = 5;
    public static final int TYPE_SCAN_HISTORY = 6;


    private UserDeleteManager() {
    }

    private static class LazyHolder {
        private static final UserDeleteManager INSTANCE = new UserDeleteManager();
    }

    public static final UserDeleteManager getInstance() {
        return UserDeleteManager.LazyHolder.INSTANCE;
    }

    /**
     * For comment types, id fills the topic or game segment and parentId fills the comment
     * segment. Example: TYPE_GAME_COMMENT with id 7 and parentId 42 builds the path
     * game/7/comment/42.
     */
    public void delete(final Activity activity, final int type, final int id, final int parentId, final UserDeleteListener listener) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String url = "";
                // The body always carries id; the page-tracking fields are added below only for
                // the two topic types.
                DeleteParam deleteParam = new DeleteParam(id);
                if (type == TYPE_TOPIC) {
                    url = "http://api.example/portal-api/topic/" + id;
                    deleteParam.setFromPageDetailType("topic_detail");
                } else if (type == TYPE_TOPIC_COMMENT) {
                    url = "http://api.example/portal-api/topic/" + id + "/comment/" + parentId;
                    deleteParam.setFromPageDetailType("topic_detail");
                } else if (type == TYPE_GAME_COMMENT) {
                    url = "http://api.example/portal-api/game/" + id + "/comment/" + parentId;
                }
                url = CommonUtil.checkUrl(url);
                // Topic deletions are tagged with a page source: WEBSITE when no session id is
                // set, otherwise COMMUNITY plus that session id. Game-comment deletions leave
                // fromPageDetailType null, so they skip this block and send only id.
                if (!TextUtils.isEmpty(deleteParam.getFromPageDetailType())) {
                    if (TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
                        deleteParam.setFromPageType("WEBSITE");
                    } else {
                        deleteParam.setFromPageType("COMMUNITY");
                        deleteParam.setSessionId(A13LogManager.TOPIC_SESSION_ID);
                    }
                }
                Gson gson = new Gson();
                String body = gson.toJson(deleteParam);
                // A response with a non-normal state code reports the server message through fail.
                // A null response or null state produces no callback.
                OkHttpManager.getInstance().deleteAsyn(url, body, new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        if (listener != null) {
                            listener.fail(errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean resp) {
                        if (resp != null && resp.getState() != null && resp.getState().getCode() == Constant.NORMAL_CODE) {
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
        if (!AppTokenUtil.hasLogin()) {
            LoginManager.getInstance().loginIn(activity, runnable);
        } else {
            runnable.run();
        }
    }


    /**
     * Clears play history. gameId must not be null, because equals is called on it. Its value is
     * sent as the gameIds field, except that "-1" sends an empty JSON object instead.
     */
    public void deleteHistory(Activity activity, final String gameId, final UserDeleteListener listener) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String url = "http://api.example/portal-api/game/play";
                url = CommonUtil.checkUrl(url);
                // Example: gameId "12" serializes to {"gameIds":"12"}, which then goes out as the
                // DELETE body.
                final GameIds gameIds = new GameIds(gameId);
                Gson gson = new Gson();
                String gids = gson.toJson(gameIds);
                if (gameId.equals("-1")) {
                    gids = "{}";
                }
                OkHttpManager.getInstance().deleteAsyn(url, gids, new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        if (listener != null) {
                            listener.fail(errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean resp) {
                        if (resp != null && resp.getState() != null && resp.getState().getCode() == Constant.NORMAL_CODE) {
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
        if (!AppTokenUtil.hasLogin()) {
            LoginManager.getInstance().loginIn(activity, runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Evicts topicId from the theme themeId. It sends a PUT with an empty body, so only the two
     * ids in the path identify the target.
     */
    public void remove(Activity activity, int topicId, final int themeId, final UserDeleteListener listener) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String url = "";
                url = "http://api.example/portal-api/topic/theme/" + themeId + "/topic/" + topicId + "/eviction";
                OkHttpManager.getInstance().putAsyn(url, "", new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        if (listener != null) {
                            listener.fail(errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean resp) {
                        if (resp != null && resp.getState() != null && resp.getState().getCode() == Constant.NORMAL_CODE) {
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
        if (!AppTokenUtil.hasLogin()) {
            LoginManager.getInstance().loginIn(activity, runnable);
        } else {
            runnable.run();
        }
    }


    /**
     * msg is either the transport error text from onFailure or the server's state message.
     */
    public interface UserDeleteListener {
        public void success(String msg);

        public void fail(String msg);
    }

    /**
     * Single-field body for history deletion; Gson emits the value under the key gameIds.
     */
    class GameIds {
        private String gameIds;

        public GameIds(String gameIds) {
            this.gameIds = gameIds;
        }
    }

    /**
     * Body for delete. Gson omits null fields, so sessionId and the page fields appear in the JSON
     * only when delete has set them.
     */
    class DeleteParam {
        private int id;
        private String sessionId;
        private String fromPageDetailType;
        private String fromPageType;

        public DeleteParam(int id) {
            this.id = id;
        }

        public String getFromPageDetailType() {
            return fromPageDetailType;
        }

        public String getFromPageType() {
            return fromPageType;
        }

        public int getId() {
            return id;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setFromPageDetailType(String fromPageDetailType) {
            this.fromPageDetailType = fromPageDetailType;
        }

        public void setFromPageType(String fromPageType) {
            this.fromPageType = fromPageType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }
    }
}
