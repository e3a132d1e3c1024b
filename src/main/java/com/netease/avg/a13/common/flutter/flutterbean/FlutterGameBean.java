/*
 * Has no fields, so Gson maps any JSON object to it and keeps nothing.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

public class FlutterGameBean {
}
