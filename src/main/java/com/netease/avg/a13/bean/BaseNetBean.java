/*
 * Adds nothing to BaseBean; it maps only the shared state, code and msg fields.
 */
package com.netease.avg.a13.bean;

public class BaseNetBean extends BaseBean {
}
