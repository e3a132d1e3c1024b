/*
 * Gates app start on acceptance of the user agreement. Two client-info managers are initialised on
 * the main thread, and then a worker thread reads preferences. If the agreement is accepted,
 * MainActivity opens directly. Otherwise MainActivity.sInit is set to -1 and a dialog is shown on
 * the UI thread; accepting opens MainActivity, and refusing ends the process.
 */
package com.netease.avg.a13;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.avg.a13.common.dialog.A13Dialog;
import com.netease.avg.sdk.manager.ClientInfoManager;
import com.netease.avg.sdk.util.PreferenceUtil;

public class AgreeProtocolActivity extends AppCompatActivity {


    /**
     * Kept in a field so the accept branch of the listener can dismiss it after starting
     * MainActivity.
     */
    private A13Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ClientInfoManager.init(this);
        com.netease.avg.a13.manager.ClientInfoManager.init(this);
        // Preference access runs off the main thread, and every UI step is posted back with
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PreferenceUtil.init(AgreeProtocolActivity.this);
                // A stored agreement version of -1 clears the accepted flag, so the dialog is
                // shown even to a user who accepted before.
                if(PreferenceUtil.getAggrementVer() == -1){
                    PreferenceUtil.setHadAgreeAgreement(false);
                }
                if (!PreferenceUtil.getHadAgreeAgreement()) {
                    MainActivity.sInit = -1;
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                mDialog = new A13Dialog(AgreeProtocolActivity.this,
                                        1);
                                mDialog.setAgreeProtocolListener(new A13Dialog.AgreeProtocolListener() {
                                    @Override
                                    public void agree(boolean isAgree) {
                                        // Exceptions in this branch are caught and dropped. If
                                        // startActivity throws, dismiss is never reached and the
                                        // dialog stays on screen.
                                        if (isAgree) {
                                            try {
                                                Intent intent = new Intent(AgreeProtocolActivity.this, MainActivity.class);
                                                startActivity(intent);
                                                // The zero transition is applied both after
                                                // startActivity and after finish, so neither the
                                                // opening of MainActivity nor the closing of this
                                                // screen animates.
                                                AgreeProtocolActivity.this.overridePendingTransition(0, 0);
                                                AgreeProtocolActivity.this.finish();
                                                AgreeProtocolActivity.this.overridePendingTransition(0, 0);
                                                mDialog.dismiss();
                                            } catch (Exception e) {

                                            }
                                        } else {
                                            // Refusal closes every activity in the task and then
                                            // kills the process, so nothing runs after the dialog.
                                            AgreeProtocolActivity.this.finish();
                                            AgreeProtocolActivity.this.finishAffinity();
                                            android.os.Process.killProcess(android.os.Process.myPid());
                                            System.exit(0);
                                        }
                                    }
                                });
                                mDialog.show();
                            } catch (Exception e) {

                            }
                        }
                    });
                } else {
                    // Writes the flag back as true. The path below matches the dialog's accept
                    // branch, except that there is no dialog to dismiss.
                    PreferenceUtil.setHadAgreeAgreement(true);
                    openMainActivity();
                }
            }
        }).start();
    }

    /**
     * Called from the worker thread, so the start and finish are posted to the UI thread.
     */
    private void openMainActivity() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(AgreeProtocolActivity.this, MainActivity.class);
                startActivity(intent);
                AgreeProtocolActivity.this.overridePendingTransition(0, 0);
                AgreeProtocolActivity.this.finish();
                AgreeProtocolActivity.this.overridePendingTransition(0, 0);
            }
        });
    }

}
