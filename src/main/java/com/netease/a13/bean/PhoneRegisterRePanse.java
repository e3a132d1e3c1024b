/*
 * Reply type that declares no fields of its own, so Gson fills only what it inherits from
 * BaseBean.
 */
package com.netease.a13.bean;

public class PhoneRegisterRePanse extends BaseBean {
}
