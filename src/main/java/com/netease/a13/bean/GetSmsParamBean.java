/*
 * Request body for asking the server to send an SMS, with Gson keys fixed by the annotations.
 */
package com.netease.a13.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 获取短信接口的必要参数
 */

public class GetSmsParamBean {
	@SerializedName("dunToken")
	private String dunToken;
	@SerializedName("mobile")
	private String mobile;
	/**
	 * smsType is an int, so an unset type is sent as 0.
	 */
	@SerializedName("smsType")
	private int smsType;
	@SerializedName("validate")
	private String validate;
	/**
	 * ipdata has a setter but no getter. Gson reads the private field by reflection, so it is
	 * still serialized.
	 */
	@SerializedName("ipdata")
	private String ipdata;

	@SerializedName("osName")
	private String osName;

	public String getDunToken() {
		return dunToken;
	}

	public String getMobile() {
		return mobile;
	}

	public String getOsName() {
		return osName;
	}

	public int getSmsType() {
		return smsType;
	}

	public String getValidate() {
		return validate;
	}

	public void setDunToken(String dunToken) {
		this.dunToken = dunToken;
	}

	public void setIpdata(String ipdata) {
		this.ipdata = ipdata;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setOsName(String osName) {
		this.osName = osName;
	}

	public void setSmsType(int smsType) {
		this.smsType = smsType;
	}

	public void setValidate(String validate) {
		this.validate = validate;
	}
}
