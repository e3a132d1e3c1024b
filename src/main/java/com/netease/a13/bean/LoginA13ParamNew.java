/*
 * Request body for logging in, with the same annotated keys as LoginA13Par1 except that it has no
 * appChannel or gameId. A caller sets loginMethod and the matching credential group. That group is
 * mobile with password, qqOpenid or weiboUid with accessToken, code, or ursId with ursToken and
 * ursKey. The caller also sets any common fields such as dunToken, validate, redirectUrl and
 * osName. The class stores all of these without checks.
 */
package com.netease.a13.bean;

import com.google.gson.annotations.SerializedName;

public class LoginA13ParamNew {

	/**
	 * accessToken is read for both the qq and weibo methods, since both place their token under
	 * this one key.
	 */
	@SerializedName("accessToken")
	private String accessToken;
	@SerializedName("code")
	private String code;
	@SerializedName("dunToken")
	private String dunToken;
	/**
	 * ipdata has only a setter; Gson still writes the private field when serializing.
	 */
	@SerializedName("ipdata")
	private String ipdata;
	/**
	 * Under Gson's default settings, any string left null is left out of the JSON, including the
	 * credentials of the other login methods.
	 */
	@SerializedName("loginMethod")
	private String loginMethod;
	@SerializedName("mobile")
	private String mobile;
	@SerializedName("osName")
	private String osName;
	@SerializedName("password")
	private String password;
	@SerializedName("qqOpenid")
	private String qqOpenid;
	@SerializedName("redirectUrl")
	private String redirectUrl;
	@SerializedName("ursId")
	private String ursId;
	@SerializedName("ursKey")
	private String ursKey;
	@SerializedName("ursToken")
	private String ursToken;
	@SerializedName("validate")
	private String validate;
	@SerializedName("weiboUid")
	private String weiboUid;

	public String getAccessToken() {
		return accessToken;
	}

	public String getCode() {
		return code;
	}

	public String getDunToken() {
		return dunToken;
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

	public void setCode(String code) {
		this.code = code;
	}

	public void setDunToken(String dunToken) {
		this.dunToken = dunToken;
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
