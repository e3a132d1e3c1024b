/*
 * Stand-in for the NetEase URS login SDK's com.netease.loginapi.NELoginAPIFactory, which no
 * registry serves: it keeps the product keys the app passes (nothing here calls a URS server).
 */
package com.netease.loginapi;

import android.content.Context;

public class NELoginAPIFactory {
    private static String sProduct;

    public static void createAPI(Context context, String product, String key, String extra) {
        sProduct = product;
    }
}
