/*
 * Declares no fields of its own, so Gson reads only BaseBean's state, code and msg.
 */
package com.netease.avg.a13.bean;

public class CatalogListBean extends BaseBean {
}
