/*
 * Request body for logging in with one of several methods, serialized with Gson through the
 * annotated keys. Beside fields shared by every method (channel, game id, verification token,
 * redirect URL, ip data and OS name), it holds one flat set of credential fields. A caller fills
 * only the group that matches loginMethod. Nothing here validates the combination; the class just
 * stores values.
 */
package com.netease.a13.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 登陆A13服务器必要参数
 */

public class LoginA13Par1 {
	@SerializedName("appChannel")
	private String appChannel;
	/**
	 * gameId is an int, so it is always written, as 0 if never set.
	 */
	@SerializedName("gameId")
	private int gameId;

	/**
	 * dunToken, like validate further down, sits outside the per-method credential groups and is
	 * set independently of them.
	 */
	@SerializedName("dunToken")
	private String dunToken;

	@SerializedName("redirectUrl")
	private String redirectUrl;

	/**
	 * ipdata has a setter but no getter. Gson still serializes the private field by reflection.
	 */
	@SerializedName("ipdata")
	private String ipdata;

	/**
	 {"mobile" : "111111111111",
	 "password" : "randomstring",
	 "loginMethod" : "mobile"
	 } /
	 {"qqOpenid" : "xxxxxxx",
	 "accessToken" : "xxxxxxxx",
	 "loginMethod" : "qq"
	 } /
	 {"weiboUid" : "xxxxx",
	 "accessToken" : "xxxxxxxx",
	 "loginMethod" : "weibo"
	 } /
	 {"code" : "xxxxxxx",
	 "loginMethod" :"wechat"
	 } /
	 {"ursId" : "xxxxxxx",
	 "ursToken" : "xxxxxxxx",
	 "ursKey" : "xxxxxxx",
	 "loginMethod" : "urs"
	 } */
	@SerializedName("osName")
	private String osName;
	@SerializedName("mobile")
	private String mobile;
	@SerializedName("code")
	private String code;
	@SerializedName("password")
	private String password;
	/**
	 * validate is not part of any group listed above, so it is set separately from the chosen
	 * method's credentials.
	 */
	@SerializedName("validate")
	private String validate;
	@SerializedName("loginMethod")
	private String loginMethod;
	@SerializedName("weiboUid")
	private String weiboUid;
	@SerializedName("qqOpenid")
	private String qqOpenid;


	/**
	 * accessToken is shared by the qq and weibo groups. Both write their token under this one key,
	 * so a request carries a single token.
	 */
	@SerializedName("accessToken")
	private String accessToken;


	/**
	 * ursId, ursToken and ursKey form the urs group and are kept apart from the accessToken used
	 * by qq and weibo.
	 */
	@SerializedName("ursId")
	private String ursId;
	@SerializedName("ursToken")
	private String ursToken;
	@SerializedName("ursKey")
	private String ursKey;


	public String getAccessToken() {
		return accessToken;
	}

	public String getAppChannel() {
		return appChannel;
	}

	public String getCode() {
		return code;
	}

	public String getDunToken() {
		return dunToken;
	}

	public int getGameId() {
		return gameId;
	}

	public String getLoginMethod() {
		return loginMethod;
	}

	public String getMobile() {
		return mobile;
	}

	public String getOsName() {
		return osName;
	}

	public String getPassword() {
		return password;
	}

	public String getQqOpenid() {
		return qqOpenid;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public String getUrsId() {
		return ursId;
	}

	public String getUrsKey() {
		return ursKey;
	}

	public String getUrsToken() {
		return ursToken;
	}

	public String getValidate() {
		return validate;
	}

	public String getWeiboUid() {
		return weiboUid;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setAppChannel(String appChannel) {
		this.appChannel = appChannel;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDunToken(String dunToken) {
		this.dunToken = dunToken;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setIpdata(String ipdata) {
		this.ipdata = ipdata;
	}

	public void setLoginMethod(String loginMethod) {
		this.loginMethod = loginMethod;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setOsName(String osName) {
		this.osName = osName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setQqOpenid(String qqOpenid) {
		this.qqOpenid = qqOpenid;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	public void setUrsId(String ursId) {
		this.ursId = ursId;
	}

	public void setUrsKey(String ursKey) {
		this.ursKey = ursKey;
	}

	public void setUrsToken(String ursToken) {
		this.ursToken = ursToken;
	}

	public void setValidate(String validate) {
		this.validate = validate;
	}

	public void setWeiboUid(String weiboUid) {
		this.weiboUid = weiboUid;
	}
}
