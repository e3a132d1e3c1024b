/*
 * Gson response model for account details. The JSON "data" object is mapped into the nested
 * DataBean, and any fields declared in BaseBean come from the parent type. Every DataBean field is
 * a string, and a key absent from the JSON leaves that field null.
 */
package com.netease.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AccountInfoBean extends BaseBean {
	@SerializedName("data")
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	//==========================================data====================================================
	public static class DataBean {

		/**
		 * mobile : 手机号
		 * neteaseSsn : netease ssn
		 * qqNickname : qq 昵称
		 * registMethod : mobile
		 * wechatName : wechat 昵称
		 * weiboScreenName :weibo 昵称
		 */

		@SerializedName("mobile")
		private String mobile;
		@SerializedName("neteaseSsn")
		private String neteaseSsn;
		@SerializedName("qqNickname")
		private String qqNickname;
		/**
		 * The JSON key is "registMethod" but the Java field is registerMethod. The annotation is
		 * what binds them, so renaming the field is harmless, while editing the annotation string
		 * stops the value from being read.
		 */
		@SerializedName("registMethod")
		private String registerMethod;
		@SerializedName("wechatName")
		private String wechatName;
		@SerializedName("weiboScreenName")
		private String weiboScreenName;

		public String getMobile() {
			return mobile;
		}

		public String getNeteaseSsn() {
			return neteaseSsn;
		}

		public String getQqNickname() {
			return qqNickname;
		}

		public String getRegisterMethod() {
			return registerMethod;
		}

		public String getWechatName() {
			return wechatName;
		}

		public String getWeiboScreenName() {
			return weiboScreenName;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public void setNeteaseSsn(String neteaseSsn) {
			this.neteaseSsn = neteaseSsn;
		}

		public void setQqNickname(String qqNickname) {
			this.qqNickname = qqNickname;
		}

		public void setRegisterMethod(String registerMethod) {
			this.registerMethod = registerMethod;
		}

		public void setWechatName(String wechatName) {
			this.wechatName = wechatName;
		}

		public void setWeiboScreenName(String weiboScreenName) {
			this.weiboScreenName = weiboScreenName;
		}
	}
//==========================================data====================================================
}
