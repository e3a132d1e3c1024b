/*
 * Plain request holder for a charge: count, method id and order id. It has no Gson annotations, so
 * the field names themselves become the JSON keys.
 */
package com.netease.a13.bean;

public class ChargeOrderParam {
	private int chargeCount;
	private int chargeMethodId;
	private String gas3OrderId;

	public int getChargeCount() {
		return chargeCount;
	}

	public int getChargeMethodId() {
		return chargeMethodId;
	}

	public String getGas3OrderId() {
		return gas3OrderId;
	}

	public void setChargeCount(int chargeCount) {
		this.chargeCount = chargeCount;
	}

	public void setChargeMethodId(int chargeMethodId) {
		this.chargeMethodId = chargeMethodId;
	}

	public void setGas3OrderId(String orderId) {
		this.gas3OrderId = orderId;
	}
}
