/*
 * Reply type with no fields of its own; only what it inherits from BaseBean is read.
 */
package com.netease.a14.bean;

public class PhoneRegisterRePanse extends BaseBean {
}
