/*
 * Acts as the launch entry that routes incoming intents. A customer-service notification extra
 * causes a QiYuPushEvent to be posted on the EventBus, delayed by 500 ms when
 * Application.sFromOnCreate is set. Otherwise any push message is stored in AppConfig.sMsg and its
 * JSON extension is parsed. The activity then forwards to AgreeProtocolActivity, or simply
 * finishes when the intent only brought an existing task to the front and carries no typed push.
 */
package com.netease.avg.a13;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.netease.avg.a13.bean.PushBean;
import com.netease.avg.a13.event.QiYuPushEvent;
import com.netease.push.utils.NotifyMessage;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends AppCompatActivity {
    private void parseIntent() {
        Intent qiyuIntent = getIntent();
        if (qiyuIntent.hasExtra("com.qiyukf.nim.EXTRA.NOTIFY_CONTENT")) {
            // When sFromOnCreate is false the event is posted at once; otherwise it is posted
            // after 500 ms on this thread's looper.
            if (!Application.sFromOnCreate) {
                EventBus.getDefault().post(new QiYuPushEvent());
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new QiYuPushEvent());
                    }
                }, 500);
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
        Intent from = getIntent();
        Log.e("WWWWWW", "111114");
        // A notification tap while sFromOnCreate is false only needs the event posted above, so no
        // further screen is opened.
        if (!Application.sFromOnCreate && from != null && from.hasExtra("com.qiyukf.nim.EXTRA.NOTIFY_CONTENT")) {
            finish();
            return;
        }
        doScheme(getIntent());
        NotifyMessage msg = NotifyMessage.getFrom(this);
        if (msg != null) {
            AppConfig.sMsg = msg;
        }
        // A parse failure or an empty extension leaves bean null, which the routing check below
        // treats as no typed push.
        PushBean bean = null;
        try {
            if (AppConfig.sMsg != null) {
                if (!TextUtils.isEmpty(AppConfig.sMsg.getExt())) {
                    bean = new Gson().fromJson(AppConfig.sMsg.getExt(), PushBean.class);
                }
            }
        } catch (Exception e) {

        }
        // Example: a launcher tap that brings an existing task to the front sets
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT, and with no push of non-zero type this test fails and
        // the activity just finishes; a cold start lacks the flag and is forwarded.
        if ((bean != null && bean.getType() != 0) || (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == 0) {
            setContentView(R.layout.activity_splash);
            Intent nextIntent = new Intent(this, AgreeProtocolActivity.class);
            startActivity(nextIntent);
            // Passing zero animations on both sides of finish() suppresses the transition into and
            // out of this screen.
            overridePendingTransition(0, 0);
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent();
        // getIntent() still returns the intent the activity was started with, because setIntent is
        // not called in this method.
        Intent from = getIntent();
        if (from != null && from.hasExtra("com.qiyukf.nim.EXTRA.NOTIFY_CONTENT")) {
            finish();
            return;
        }
        doScheme(intent);
        // Only non-null messages replace AppConfig.sMsg, so an intent without a push keeps the
        // earlier message.
        NotifyMessage msg = NotifyMessage.getFrom(intent);
        if (msg != null) {
            if (!TextUtils.isEmpty(msg.getTitle())) {
            }
            AppConfig.sMsg = msg;
        }
    }

    private void doScheme(final Intent intent) {
    }
}
