/*
 * Immutable Gson holder whose only field, appChannel, is set once by its constructor.
 */
package com.netease.a13.bean;

import com.google.gson.annotations.SerializedName;

public class ExtraDataBean {
	@SerializedName("appChannel")
	private String appChannel;

	public ExtraDataBean(String appChannel) {
		this.appChannel = appChannel;
	}
}
