/*
 * Payment hooks the SDK calls: setup with an activity, opening a recharge page, paying by type,
 * and receiving forwarded activity results.
 */
package com.netease.avg.sdk.inteface;

import android.app.Activity;
import android.content.Intent;

public interface OnA13PayListener {
    void init(Activity activity);

    void openRechargePage();

    void pay(int type, Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
