package com.netease.a14;

/**
 * 账号 SDK 的配置（com.netease.a13 与 com.netease.a14 两份 SDK 共用这一份）。
 * The secrets are placeholders: the real values are DES-encrypted Base64 blobs that the build
 * owner fills in; CommomUtil.getString(mUn, ss1) etc. fail on the placeholders and the callers
 * fall back to empty strings.
 */
public class Config {
    /**
     * IP 信息，CommomUtil.getIpInfo 查询后写入，为空时不随请求发送
     */
    public static String CURRENT_IP_INFO = "";
    /**
     * QQ 互联的 appId，AVG 初始化时从本地存储或调用方设置
     */
    public static String QQ_APP_ID = "YOUR_QQ_APP_ID";
    /**
     * 易盾验证码的 captchaId
     */
    public static String CaptchaId = "YOUR_CAPTCHA_ID";
    /**
     * DES/CBC 的向量，与 com.netease.avg.sdk.Config 相同
     */
    public static byte[] iv = com.netease.avg.sdk.Config.iv;
    /**
     * DES 密钥（占位）
     */
    public static String ss1 = "YOUR_DES_KEY";
    /**
     * URS 产品号、密钥与校验串（DES 加密后的 Base64，占位）
     */
    public static String mUn = "YOUR_ENCRYPTED_URS_PRODUCT";
    public static String mSk = "YOUR_ENCRYPTED_URS_SECRET_KEY";
    public static String mck = "YOUR_ENCRYPTED_URS_CHECK_KEY";
}
