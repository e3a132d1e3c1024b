/*
 * Holds the login session for the whole process in static fields: user id, two tokens, a csrf
 * value, a combined header value and a login flag. init restores them from TextInfoUtil only when
 * that store reports a login and a non-empty csrf token, and reset clears both this class and that
 * store. Setters are synchronized. setA13Token and setToken rebuild the header value, and setToken
 * also derives the csrf value again, so it overrides an earlier setCsrfToken. addTokenChange
 * records markers made of a time and a position, which getTokenChange serializes with Gson.
 */
package com.netease.avg.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.util.TextInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class UserInfo {
    /**
     * These fields are volatile so the unsynchronized getters see the latest value written by the
     * synchronized setters.
     */
    private static volatile int sUId;
    private static volatile String sA13Token;
    private static volatile String sCsrfToken;
    private static volatile String sToken;
    /**
     * Starts as "" and setHeaderToken never assigns null, so getHeaderToken never returns null.
     */
    private static volatile String sHeaderToken = "";
    private static volatile boolean sIsLogin;
    /**
     * Stays 0 until init finishes and then becomes 1, even when no login was restored.
     */
    public static volatile int sHadInit = 0;
    /**
     * Appended only inside synchronized addTokenChange. Each entry has the form
     * "<millis>:<position>;".
     */
    private static List<String> sTokenChange = new ArrayList<>();
    /**
     * Any negative value turns off recording in addTokenChange and makes getTokenChange return "".
     */
    public static int doAddToken = 6;

    public UserInfo() {
    }

    public static int getUId() {
        return sUId;
    }

    public static String getA13Token() {
        return sA13Token;
    }

    public static String getCsrfToken() {
        return sCsrfToken;
    }

    public static String getToken() {
        return sToken;
    }

    public static synchronized void setUId(int uId) {
        sUId = uId;
    }

    public static synchronized void setIsLogin(boolean isLogin) {
        sIsLogin = isLogin;
    }

    public static boolean isIsLogin() {
        return sIsLogin;
    }

    public static synchronized void setA13Token(String a13Token) {
        sA13Token = a13Token;
        setHeaderToken();
    }

    /**
     * A null or empty A13 token becomes "". The token is appended only when both parts are
     * non-empty. For example, "A" with "k=v;x" gives "A;k=v;x", "A" with "" gives "A", and "" with
     * "k=v" gives "".
     */
    public static synchronized void setHeaderToken() {
        String a13Token = getA13Token();
        String token = getToken();
        a13Token = TextUtils.isEmpty(a13Token) ? "" : a13Token;
        sHeaderToken = TextUtils.isEmpty(a13Token) || TextUtils.isEmpty(token)
                ? a13Token : a13Token + ";" + token;
    }

    public static synchronized void setCsrfToken(String csrfToken) {
        sCsrfToken = csrfToken;
    }

    public static synchronized void setToken(String token) {
        sToken = token;
        setHeaderToken();
        // Example: "csrf=abc;sid=1" gives first pair "csrf=abc", then "abc". With no "=", indexOf
        // returns -1, +1 gives 0, and the whole pair is kept. A token of ";" splits into an empty
        // array, and the exception is swallowed, so the old csrf value stays.
        try {
            // the csrf token is the value of the first "key=value" pair of the token
            if (!TextUtils.isEmpty(sToken)) {
                String[] tokenArray = sToken.split(";");
                String csrfTokenTemp = tokenArray[0];
                csrfTokenTemp = csrfTokenTemp.substring(csrfTokenTemp.indexOf("=") + 1);
                sCsrfToken = csrfTokenTemp;
            } else {
                sCsrfToken = "";
            }
        } catch (Exception e) {

        }
    }

    /**
     * The positions used here are 1 from init and 2 from reset.
     */
    public static synchronized void addTokenChange(int position) {
        if (doAddToken >= 0) {
            try {
                long time = System.currentTimeMillis();
                sTokenChange.add(String.valueOf(time) + ":" + position + ";");
            } catch (Exception e) {
                A13SdkLogManager.getInstance().openLog(-1, 512334, e.toString());
            }
        }
    }

    public static String getTokenChange() {
        if (doAddToken >= 0) {
            try {
                // Example: entries ["100:1;"] give "_[\"100:1;\"]". An empty list gives "_[]".
                return "_" + new Gson().toJson(sTokenChange);
            } catch (Exception e) {
                A13SdkLogManager.getInstance().openLog(-1, 512335, e.toString());
            }
        }
        return "";
    }

    public static String getHeaderToken() {
        return sHeaderToken;
    }

    public static void init(Activity activity) {
        // Must run before the TextInfoUtil reads below.
        TextInfoUtil.init(activity);
        boolean isLogin = TextInfoUtil.hasLogin();
        String csrfToken = TextInfoUtil.getCsrfToken();
        if (isLogin && !TextUtils.isEmpty(csrfToken)) {
            addTokenChange(1);
            setUId(TextInfoUtil.getAppUserId1());
            setA13Token(TextInfoUtil.getA13Token());
            setCsrfToken(TextInfoUtil.getCsrfToken());
            // setToken comes after setCsrfToken, so the csrf value derived from the token is the
            // one that stays.
            setToken(TextInfoUtil.getToken());
            setIsLogin(TextInfoUtil.hasLogin());
        }
        sHadInit = 1;
    }

    public static String getUIdEngine() {
        // Returns "guest" unless the uid is positive, the csrf value is non-empty and the login
        // flag is set.
        return (sUId <= 0 || TextUtils.isEmpty(sCsrfToken) || !sIsLogin) ? "guest" : String.valueOf(sUId);
    }

    /**
     * Going through the setters also sets the header value and csrf value to "". Clearing
     * TextInfoUtil as well stops the next init from restoring the old session.
     */
    public static void reset() {
        addTokenChange(2);
        setUId(0);
        setA13Token("");
        setCsrfToken("");
        setToken("");
        setIsLogin(false);
        TextInfoUtil.setChannelUid("");
        TextInfoUtil.setChannelSessionId("");
        TextInfoUtil.setA13Token("");
        TextInfoUtil.setToken("");
        TextInfoUtil.setHasLogin(false);
        TextInfoUtil.setAppUserId1(0);
    }
}
