/*
 * Stores and reads one boolean flag in the app-private preferences file named by TAG, under the
 * key EMOJI_INIT.
 */
package com.netease.avg.a13.common.emoji;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {

    public static final String TAG = "sp_data";
    public static final String EMOJI_INIT = "emoji_init";

    public static boolean getEmojiInitResult(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        // Until setEmojiInitResult has run at least once, the default makes this return false.
        return sharedPreferences.getBoolean(EMOJI_INIT, false);
    }

    public static void setEmojiInitResult(Context context, boolean result) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(EMOJI_INIT, result).apply();
    }

}
