/*
 * Request body for binding an account, serialized with Gson through the @SerializedName keys. It
 * carries one flat set of optional fields covering several credential kinds: mobile with SMS code
 * or password, third-party tokens and ids, and URS username and password. A caller fills only the
 * ones its login method needs. Nothing here checks or derives a value; getters and setters only
 * copy fields.
 */
package com.netease.a13.bean;

import com.google.gson.annotations.SerializedName;

public class BindAccountParam {

	/**
	 * Under Gson's default settings, null strings are omitted when serializing, so unset fields do
	 * not appear in the request body at all.
	 */
	@SerializedName("appChannel")
	private String appChannel;
	/**
	 * extraData
	 */
	@SerializedName("extraData")
	private String extraData;
	/**
	 * sessionId : {"deviceId":"<deviceId>","gameId":1016,"gasToken":"<gasToken>","sessionId":"<sessionId>"}
	 * loginMethod : qq
	 * id : 13
	 */
	@SerializedName("sessionId")
	private String sessionId;
	@SerializedName("loginMethod")
	private String loginMethod;
	/**
	 * id is an int, so an unset value is still sent as 0 rather than being omitted like the unset
	 * strings.
	 */
	@SerializedName("id")
	private int id;
	/**
	 * mobilePassword, password and ursPassword are three separate keys; setting one never fills
	 * the others.
	 */
	@SerializedName("mobilePassword")
	private String mobilePassword;
	@SerializedName("code")
	private String code;
	@SerializedName("smsCode")
	private String smsCode;
	@SerializedName("validate")
	private String validate;
	@SerializedName("dunToken")
	private String dunToken;
	@SerializedName("signupToken")
	private String signupToken;
	@SerializedName("mobile")
	private String mobile;
	@SerializedName("accessToken")
	private String accessToken;
	@SerializedName("password")
	private String password;
	/**
	 * 现有优游通行证登录
	 */
	@SerializedName("ursUsername")
	private String ursUsername;
	@SerializedName("ursPassword")
	private String ursPassword;
	/**
	 * requestId is carried as an opaque string; no method here generates or reads it.
	 */
	@SerializedName("requestId")
	private String requestId;

	@SerializedName("weiboUid")
	private String weiboUid;

	@SerializedName("qqOpenid")
	private String qqOpenid;

	/**
	 * osName is sent alongside the credentials, under the same key used by the other request beans
	 * here.
	 */
	@SerializedName("osName")
	private String osName;

	public String getAppChannel() {
		return appChannel;
	}

	public String getExtraData() {
		return extraData;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getLoginMethod() {
		return loginMethod;
	}

	public int getId() {
		return id;
	}

	public String getMobilePassword() {
		return mobilePassword;
	}

	public String getCode() {
		return code;
	}

	public String getSmsCode() {
		return smsCode;
	}

	public String getValidate() {
		return validate;
	}

	public String getDunToken() {
		return dunToken;
	}

	public String getSignupToken() {
		return signupToken;
	}

	public String getMobile() {
		return mobile;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getPassword() {
		return password;
	}

	public String getUrsUsername() {
		return ursUsername;
	}

	public String getUrsPassword() {
		return ursPassword;
	}

	public String getRequestId() {
		return requestId;
	}

	public String getWeiboUid() {
		return weiboUid;
	}

	public String getQqOpenid() {
		return qqOpenid;
	}

	public String getOsName() {
		return osName;
	}

	public void setAppChannel(String appChannel) {
		this.appChannel = appChannel;
	}

	public void setExtraData(String extraData) {
		this.extraData = extraData;
	}

	/**
	 * Stores whatever string it is given. The field comment's example is JSON text, so a caller
	 * passes an already serialized object, which Gson then writes as one escaped string value
	 * rather than a nested object.
	 */
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setLoginMethod(String loginMethod) {
		this.loginMethod = loginMethod;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMobilePassword(String mobilePassword) {
		this.mobilePassword = mobilePassword;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}

	public void setValidate(String validate) {
		this.validate = validate;
	}

	public void setDunToken(String dunToken) {
		this.dunToken = dunToken;
	}

	public void setSignupToken(String signupToken) {
		this.signupToken = signupToken;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setUrsUsername(String ursUsername) {
		this.ursUsername = ursUsername;
	}

	public void setUrsPassword(String ursPassword) {
		this.ursPassword = ursPassword;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public void setWeiboUid(String weiboUid) {
		this.weiboUid = weiboUid;
	}

	public void setQqOpenid(String qqOpenid) {
		this.qqOpenid = qqOpenid;
	}

	public void setOsName(String osName) {
		this.osName = osName;
	}
}
