/*
 * Declares no fields or methods; an instance holds no data.
 */
package com.netease.avg.a13.bean;

public class ExcellentGameBean {
}
