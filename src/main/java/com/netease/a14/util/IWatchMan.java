package com.netease.a14.util;

/**
 * 易盾 token 获取结果的约定：watchFinish 的 type 为 WATCHMAN_OK 时 message 即 token（可能为空），
 * 为 WATCHMAN_ERROR 时获取过程出错，message 为出错信息。
 */
public class IWatchMan {
    public static final int WATCHMAN_OK = 200;
    public static final int WATCHMAN_ERROR = -1;

    public interface IWatchManListener {
        void watchFinish(String message, int type);
    }
}
