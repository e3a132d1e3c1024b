/*
 * Sends a user's comment replies and reply deletions to the portal API and reports each outcome
 * through a three-way listener. Every public call wraps its work in a Runnable: a logged-in user
 * runs it at once, otherwise it is handed to LoginManager with the activity. Each of the two reply
 * overloads first asks WatchManUtil for a token, then builds the URL and one of four JSON bodies
 * from the topic/game and comment/someone choice. It posts the body with OkHttpManager and maps
 * the response code to success, again or fail. The second overload also copies page-tracking
 * fields from a PageParamBean into topic bodies.
 */
package com.netease.avg.a13.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.netease.a14.util.WatchManUtil;
import com.netease.avg.a13.bean.AddCommentBean;
import com.netease.avg.a13.bean.AddTopicCommentBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.mobsec.GetTokenCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton with no instance fields, so calls share no state. Each call builds its own URL, body
 * and callbacks, and concurrent calls do not interfere here.
 */
public class UserReplyManager {

    /**
     * Values for replyType in userReply. Only REPLY_COMMENT selects the comment bodies; any other
     * value, not just REPLY_SOMEONE, takes the reply-to-someone branch.
     */
    public static final int REPLY_COMMENT = 1;
    public static final int REPLY_SOMEONE = 2;

    /**
     * Values for type. Only TYPE_TOPIC selects topic URLs and topic bodies; every other value is
     * handled as a game.
     */
    public static final int TYPE_TOPIC = 1;
    public static final int TYPE_GAME = 2;


    /**
     * Receives one outcome per request. fail gets a network error or the server's message, or an
     * empty string from the delete path when the body has no state. again always gets an empty
     * string. success gets a message.
     */
    public interface UserReplyManagerListener {
        void fail(String msg);

        void again(String msg);

        void success(String msg);
    }

    /**
     * The instance is built when LazyHolder is first initialized, on the first call here, and the
     * JVM initializes a class at most once, so every caller gets the same object.
     */
    public static final UserReplyManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final UserReplyManager INSTANCE = new UserReplyManager();
    }

    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private UserReplyManager() {

    }

    /**
     * Deletes a comment or reply with an empty DELETE body. topicId fills the topic or game
     * segment depending on type. For example, type 2, topicId 7, commentId 3 and replyId 9 give
     * ".../game/7/comment/3/reply/9", while type 1 gives ".../topic/7/comment/3".
     */
    public void deleteCommentReply(final Activity activity, final int type,
                                   final int topicId, final int commentId, final int replyId, final UserReplyManagerListener listener) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String url = null;
                if (type == TYPE_TOPIC) {
                    url = "http://avg.example/avg-portal-api/topic/" + topicId + "/comment/" + commentId;
                } else {
                    url = "http://avg.example/avg-portal-api/game/" + topicId + "/comment/" + commentId + "/reply/" + replyId;
                }
                final String finalUrl = CommonUtil.checkUrl(url);
                Gson gson = new Gson();

                // The response is parsed as a plain BaseBean, since only the state code and
                // message are read.
                OkHttpManager.getInstance().deleteAsyn(finalUrl, "", new ResultCallback<BaseBean>() {

                    @Override
                    public void onFailure(String errorMsg) {
                        if (listener != null) {
                            listener.fail(errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean baseBean) {
                        // Only Constant.NORMAL_CODE counts as success; every other code, and a
                        // missing body or state, falls through to fail.
                        if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == Constant.NORMAL_CODE) {
                            if (listener != null) {
                                listener.success(baseBean.getState().getMessage());
                            }
                        } else {
                            if (listener != null) {
                                // With no state to read, fail receives an empty string, so the
                                // listener is always called exactly once per response.
                                listener.fail(baseBean != null && baseBean.getState() != null ? baseBean.getState().getMessage() : "");
                            }
                        }
                    }
                });
            }
        };
        // When not logged in, the request is handed to the login flow together with the activity
        // instead of being sent now; when logged in it runs on the calling thread.
        boolean hasLogin = CommonUtil.checkLogon();
        if (!hasLogin) {
            LoginManager.getInstance().loginIn(activity, runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Posts a reply without page-tracking data. parentId is used only by topic bodies, repleyId by
     * both reply-to-someone bodies, and commentId only by the game URL; names become the at-users
     * of the reply.
     */
    public void userReply(final String validate, final Activity activity,
                          final int type, final int replyType, final String content, final int topicId, final int commentId,
                          final int parentId, final int repleyId, final UserReplyManagerListener listener,
                          final List<String> names) {
        Runnable runnable =
                new Runnable() {
                    @Override
                    public void run() {
                        // All request building happens inside this callback, so the body carries
                        // the token the callback delivers as dunToken. Nothing is posted until the
                        // callback fires.
                        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
                            @Override
                            public void onResult(int i, String s, String dunToken) {
                                String url = null;
                                if (type == TYPE_TOPIC) {
                                    // Topic replies post to the topic's comment collection and
                                    // name their target inside the body through parentId and
                                    // replyId. Game replies name the comment in the URL instead.
                                    url = "http://avg.example/avg-portal-api/topic/" + topicId + "/comment";
                                } else {
                                    url = "http://avg.example/avg-portal-api/game/" + topicId + "/comment/" + commentId + "/reply";
                                }
                                String finalUrl = CommonUtil.checkUrl(url);
                                String json = "";
                                // A null validate is replaced by an empty string. Gson leaves null
                                // fields out, so this keeps validate present in the JSON as ""
                                // either way.
                                String realValidate = validate;
                                if (TextUtils.isEmpty(validate)) {
                                    realValidate = "";
                                }
                                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                                // Four body classes cover the type × replyType combinations; each
                                // is serialized by Gson from its fields, so field names become the
                                // JSON keys.
                                if (replyType == REPLY_COMMENT) {
                                    if (type == TYPE_TOPIC) {
                                        ReplyComment replyComment = new ReplyComment(content, parentId, dunToken, realValidate);
                                        replyComment.setSessionId(A13LogManager.TOPIC_SESSION_ID);
                                        replyComment.setFromPageType("COMMUNITY");
                                        replyComment.setFromPageType("topic_detail");
                                        // atUsers is set only for a non-empty list. Otherwise it
                                        // stays null and Gson omits the key.
                                        if (names != null && names.size() > 0) {
                                            replyComment.setAtUsers(toAtUsers(names));
                                        }
                                        json = gson.toJson(replyComment);
                                    } else {
                                        ReplyGameComment replyGameComment = new ReplyGameComment(content, dunToken, realValidate);
                                        if (names != null && names.size() > 0) {
                                            replyGameComment.setAtUsers(toAtUsers(names));
                                        }
                                        json = gson.toJson(replyGameComment);
                                    }
                                } else {
                                    if (type == TYPE_TOPIC) {
                                        ReplySomeone replySomeone = new ReplySomeone(content, parentId, repleyId, dunToken, realValidate);
                                        replySomeone.setSessionId(A13LogManager.TOPIC_SESSION_ID);
                                        replySomeone.setFromPageType("COMMUNITY");
                                        replySomeone.setFromPageType("topic_detail");
                                        if (names != null && names.size() > 0) {
                                            replySomeone.setAtUsers(toAtUsers(names));
                                        }
                                        json = gson.toJson(replySomeone);
                                    } else {
                                        ReplyGameSomeone replySomeone = new ReplyGameSomeone(content, repleyId, dunToken, realValidate);
                                        if (names != null && names.size() > 0) {
                                            replySomeone.setAtUsers(toAtUsers(names));
                                        }
                                        json = gson.toJson(replySomeone);
                                    }
                                }


                                // The response is parsed as AddCommentBean so that the experience
                                // gained can be read from its data.
                                OkHttpManager.getInstance().postAsyn(finalUrl, json, new ResultCallback<AddCommentBean>() {
                                    @Override
                                    public void onFailure(String errorMsg) {
                                        if (listener != null) {
                                            listener.fail(errorMsg);
                                        }
                                    }

                                    @Override
                                    public void onResponse(AddCommentBean addCommentBean) {
                                        // Success text is built from the fixed message plus the
                                        // experience gained when positive. For example, exp 5
                                        // gives "发表成功，经验+5", and exp 0 or missing data gives just
                                        // "发表成功".
                                        if (addCommentBean != null && addCommentBean.getState() != null && addCommentBean.getState().getCode() == Constant.NORMAL_CODE) {
                                            if (listener != null) {
                                                StringBuilder msg = new StringBuilder().append("发表成功");
                                                if (addCommentBean.getData() != null && addCommentBean.getData().getExp() > 0) {
                                                    msg.append("，经验+" + addCommentBean.getData().getExp());
                                                }
                                                listener.success(msg.toString());
                                            }
                                        } else if (addCommentBean != null && addCommentBean.getState() != null && (addCommentBean.getState().getCode() == 522008 || addCommentBean.getState().getCode() == 522009 || addCommentBean.getState().getCode() == 533003)) {
                                            // 533003 is not shown to the user; all three codes ask the caller to try again
                                            if (addCommentBean.getState().getCode() != 533003) {
                                                ToastUtil.getInstance().toast(addCommentBean.getState().getMessage());
                                            }
                                            if (listener != null) {
                                                // again gets an empty string rather than the server
                                                // message; for the two toasted codes that message
                                                // has already been shown.
                                                listener.again("");
                                            }
                                        } else if (addCommentBean != null && addCommentBean.getState() != null) {
                                            // Any other code with a state reports the server
                                            // message through fail. When the body or its state is
                                            // null, no listener method is called at all.
                                            if (listener != null) {
                                                listener.fail(addCommentBean.getState().getMessage());
                                            }
                                        }
                                    }
                                });

                            }
                        });

                    }
                };
        // Login is checked through AppTokenUtil here. When logged out, the runnable goes to the
        // login flow just as in the delete path.
        boolean hasLogin = AppTokenUtil.hasLogin();
        if (!hasLogin) {
            LoginManager.getInstance().loginIn(activity, runnable);
        } else {
            runnable.run();
        }


    }

    /**
     * JSON body for a reply to a topic comment. Gson serializes every field, package-private ones
     * included, and leaves out whichever String or list fields are still null.
     */
    class ReplyComment {
        String content;
        /**
         * Declared long, so the int parentId from the callers widens without loss.
         */
        long parentId;

        private List<AddTopicCommentBean.AtUserBean> atUsers;
        private String dunToken;
        private String validate;


        /**
         * The page and from-page fields are filled only from a PageParamBean by the second
         * userReply overload; the first overload sets only fromPageType and sessionId.
         */
        private String pageType;
        private String pageDetailType;
        private String fromPageType;
        private String fromPageDetailType;
        private String sessionId;


        /**
         * The constructor takes only what every topic comment reply needs; tracking fields and
         * at-users are optional and set afterwards.
         */
        public ReplyComment(String content, long parentId, String dunToken, String validate) {
            this.content = content;
            this.parentId = parentId;
            this.dunToken = dunToken;
            this.validate = validate;
        }

        public String getFromPageDetailType() {
            return fromPageDetailType;
        }

        public String getFromPageType() {
            return fromPageType;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setAtUsers(List<AddTopicCommentBean.AtUserBean> atUsers) {
            this.atUsers = atUsers;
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


    /**
     * JSON body for a reply to a specific reply within a topic. It carries both the parent comment
     * and the reply being answered, because the topic URL names neither.
     */
    class ReplySomeone {
        String content;
        int parentId;
        int replyId;

        private List<AddTopicCommentBean.AtUserBean> atUsers;
        private String dunToken;
        private String validate;


        private String pageType;
        private String pageDetailType;
        private String fromPageType;
        private String fromPageDetailType;
        private String sessionId;

        /**
         * The constructor stores both parentId and replyId; tracking fields and at-users are set
         * afterwards by the caller.
         */
        public ReplySomeone(String content, int parentId, int replyId, String dunToken, String validate) {
            this.content = content;
            this.parentId = parentId;
            this.replyId = replyId;
            this.dunToken = dunToken;
            this.validate = validate;
        }

        public void setAtUsers(List<AddTopicCommentBean.AtUserBean> atUsers) {
            this.atUsers = atUsers;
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


    /**
     * JSON body for replying to a game comment. The comment is named by the URL, so the
     * constructor takes no ids.
     */
    class ReplyGameComment {
        String content;
        long parentId;

        private List<AddTopicCommentBean.AtUserBean> atUsers;
        private String dunToken;
        private String validate;

        public ReplyGameComment(String content, String dunToken, String validate) {
            this.content = content;
            this.dunToken = dunToken;
            this.validate = validate;
        }

        public void setAtUsers(List<AddTopicCommentBean.AtUserBean> atUsers) {
            this.atUsers = atUsers;
        }
    }


    /**
     * JSON body for replying to a specific reply under a game comment. The comment comes from the
     * URL and the answered reply from replyId.
     */
    class ReplyGameSomeone {
        String content;
        int replyId;

        private List<AddTopicCommentBean.AtUserBean> atUsers;
        private String dunToken;
        private String validate;


        public ReplyGameSomeone(String content, int replyId, String dunToken, String validate) {
            this.content = content;
            this.replyId = replyId;
            this.dunToken = dunToken;
            this.validate = validate;
        }

        public void setAtUsers(List<AddTopicCommentBean.AtUserBean> atUsers) {
            this.atUsers = atUsers;
        }

    }


    /**
     * Same request flow as the overload above, but topic bodies also carry page and from-page
     * types from paramBean. paramBean is dereferenced without a null check in both topic branches,
     * so it must be non-null whenever type is TYPE_TOPIC. Game branches never read it.
     */
    public void userReply(final String validate, final Activity activity,
                          final int type, final int replyType, final String content, final int topicId, final int commentId,
                          final int parentId, final int repleyId, final UserReplyManagerListener listener, final List<String> names,
                          final PageParamBean paramBean) {
        Runnable runnable =
                new Runnable() {
                    @Override
                    public void run() {
                        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
                            @Override
                            public void onResult(int i, String s, String dunToken) {
                                String url = null;
                                if (type == TYPE_TOPIC) {
                                    url = "http://avg.example/avg-portal-api/topic/" + topicId + "/comment";
                                } else {
                                    url = "http://avg.example/avg-portal-api/game/" + topicId + "/comment/" + commentId + "/reply";
                                }
                                String finalUrl = CommonUtil.checkUrl(url);
                                String json = "";
                                String realValidate = validate;
                                if (TextUtils.isEmpty(validate)) {
                                    realValidate = "";
                                }
                                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                                if (replyType == REPLY_COMMENT) {
                                    if (type == TYPE_TOPIC) {
                                        ReplyComment replyComment = new ReplyComment(content, parentId, dunToken, realValidate);
                                        // Page fields are copied as given; a null value from
                                        // paramBean stays null and is omitted from the JSON.
                                        replyComment.setPageDetailType(paramBean.getPageDetailType());
                                        replyComment.setPageType(paramBean.getPageType());
                                        // The from-page is optional. Without it both from-page
                                        // fields stay null and are left out of the body.
                                        if (paramBean.getFromPage() != null) {
                                            replyComment.setFromPageDetailType(paramBean.getFromPage().getPageDetailType());
                                            replyComment.setFromPageType(paramBean.getFromPage().getPageType());
                                        }
                                        // The session id is attached only when non-empty, so an
                                        // empty or null TOPIC_SESSION_ID produces no sessionId
                                        // key.
                                        if (!TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
                                            replyComment.setSessionId(A13LogManager.TOPIC_SESSION_ID);
                                        }
                                        if (names != null && names.size() > 0) {
                                            replyComment.setAtUsers(toAtUsers(names));
                                        }
                                        json = gson.toJson(replyComment);
                                    } else {
                                        ReplyGameComment replyGameComment = new ReplyGameComment(content, dunToken, realValidate);
                                        if (names != null && names.size() > 0) {
                                            replyGameComment.setAtUsers(toAtUsers(names));
                                        }
                                        json = gson.toJson(replyGameComment);
                                    }
                                } else {
                                    if (type == TYPE_TOPIC) {
                                        ReplySomeone replySomeone = new ReplySomeone(content, parentId, repleyId, dunToken, realValidate);
                                        replySomeone.setPageDetailType(paramBean.getPageDetailType());
                                        replySomeone.setPageType(paramBean.getPageType());
                                        if (paramBean.getFromPage() != null) {
                                            replySomeone.setFromPageDetailType(paramBean.getFromPage().getPageDetailType());
                                            replySomeone.setFromPageType(paramBean.getFromPage().getPageType());
                                        }
                                        if (!TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
                                            replySomeone.setSessionId(A13LogManager.TOPIC_SESSION_ID);
                                        }
                                        if (names != null && names.size() > 0) {
                                            replySomeone.setAtUsers(toAtUsers(names));
                                        }
                                        json = gson.toJson(replySomeone);
                                    } else {
                                        ReplyGameSomeone replySomeone = new ReplyGameSomeone(content, repleyId, dunToken, realValidate);
                                        json = gson.toJson(replySomeone);
                                    }
                                }

                                // Response handling matches the first overload: NORMAL_CODE gives
                                // success, the three listed codes give again, other codes with a
                                // state give fail, and a null body or state gives no call.
                                OkHttpManager.getInstance().postAsyn(finalUrl, json, new ResultCallback<AddCommentBean>() {
                                    @Override
                                    public void onFailure(String errorMsg) {
                                        if (listener != null) {
                                            listener.fail(errorMsg);
                                        }
                                    }

                                    @Override
                                    public void onResponse(AddCommentBean addCommentBean) {
                                        if (addCommentBean != null && addCommentBean.getState() != null && addCommentBean.getState().getCode() == Constant.NORMAL_CODE) {
                                            if (listener != null) {
                                                StringBuilder msg = new StringBuilder().append("发表成功");
                                                if (addCommentBean.getData() != null && addCommentBean.getData().getExp() > 0) {
                                                    msg.append("，经验+" + addCommentBean.getData().getExp());
                                                }
                                                listener.success(msg.toString());
                                            }
                                        } else if (addCommentBean != null && addCommentBean.getState() != null && (addCommentBean.getState().getCode() == 522008 || addCommentBean.getState().getCode() == 522009 || addCommentBean.getState().getCode() == 533003)) {
                                            // 533003 is not shown to the user; all three codes ask the caller to try again
                                            if (addCommentBean.getState().getCode() != 533003) {
                                                ToastUtil.getInstance().toast(addCommentBean.getState().getMessage());
                                            }
                                            if (listener != null) {
                                                listener.again("");
                                            }
                                        } else if (addCommentBean != null && addCommentBean.getState() != null) {
                                            if (listener != null) {
                                                listener.fail(addCommentBean.getState().getMessage());
                                            }
                                        }
                                    }
                                });

                            }
                        });

                    }
                };
        // Same login gate as the first overload: the runnable runs now or is handed to the login
        // flow.
        boolean hasLogin = AppTokenUtil.hasLogin();
        if (!hasLogin) {
            LoginManager.getInstance().loginIn(activity, runnable);
        } else {
            runnable.run();
        }

    }

    /**
     * The at-users of a reply: one entry per non-empty name, in order.
     */
    private static List<AddTopicCommentBean.AtUserBean> toAtUsers(List<String> names) {
        // A fresh list is returned on every call. Null and empty names are both skipped, since
        // TextUtils.isEmpty is true for either; duplicates are kept. For example, ["a", "", "a"]
        // yields two entries, both named "a". If every name is empty, the result is an empty list,
        // which is still set and serializes as [].
        List<AddTopicCommentBean.AtUserBean> atUsers = new ArrayList<>();
        for (String t : names) {
            if (!TextUtils.isEmpty(t)) {
                AddTopicCommentBean.AtUserBean atUserBean = new AddTopicCommentBean.AtUserBean();
                atUserBean.setUserName(t);
                atUsers.add(atUserBean);
            }
        }
        return atUsers;
    }
}
