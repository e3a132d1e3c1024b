/*
 * Holds static screen width, height and top values, which other code can read from anywhere. Each
 * setter ignores zero or negative input and keeps the previous value. getStatusHeight resolves the
 * status bar height through reflection.
 */
package com.netease.avg.a13.common.bigpic;

import android.content.Context;

/**
 * 手机宽高管理类
 */

public class SystemConfig {
	private static int WIDTH = 720;
	private static int HEIGHT = 1280;
	private static int TOP = 48;

	public static int getWidth() {
		return WIDTH;
	}

	public static void setWidth(int width) {
		if (width > 0) {
			WIDTH = width;
		}
	}

	public static int getHight() {
		return HEIGHT;
	}

	public static void setHight(int hight) {
		if (hight > 0) {
			HEIGHT = hight;
		}
	}

	public static int getTop() {
		return TOP;
	}

	public static void setTop(int top) {
		if (top > 0) {
			TOP = top;
		}
	}

	public static int getStatusHeight(Context context) {

		// -1 is returned when any reflective step throws, for example when the class or field
		// cannot be found.
		int statusHeight = -1;
		try {
			// The field value is a resource id, which getDimensionPixelSize then converts into a
			// pixel size for the given Context's resources.
			Class<?> clazz = Class.forName("com.android.internal.R$dimen");
			Object object = clazz.newInstance();
			int height = Integer.parseInt(clazz.getField("status_bar_height")
					.get(object).toString());
			statusHeight = context.getResources().getDimensionPixelSize(height);
		} catch (Exception e) {
		}
		return statusHeight;
	}
}
