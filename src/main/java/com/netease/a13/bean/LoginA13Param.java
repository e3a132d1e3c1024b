/*
 * Minimal login request holding a method name and three URS credential strings. With no Gson
 * annotations, the field names are the JSON keys, and they match the keys used in the annotated
 * login beans.
 */
package com.netease.a13.bean;

public class LoginA13Param {
	private String loginMethod;
	private String ursId;

	private String ursToken;

	private String ursKey;

	public String getLoginMethod() {
		return loginMethod;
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

	public void setLoginMethod(String loginMethod) {
		this.loginMethod = loginMethod;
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
}
