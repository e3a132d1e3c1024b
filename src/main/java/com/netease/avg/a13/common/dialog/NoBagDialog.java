/*
 * Shows a dimmed, transparent-backed dialog whose single button leads the user toward getting more
 * card boxes for the given game id. Pressing it always dismisses first. With a nonzero game id, a
 * logged-in user is sent on at once, while a logged-out user goes through login and the same step
 * runs afterwards. The destination depends on AppConfig.sSendGiftFragment: when set, a
 * GetMoreCardBoxEvent is posted on the default EventBus for a subscriber to handle; otherwise the
 * card box detail page opens for the game.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.event.GetMoreCardBoxEvent;
import com.netease.avg.a13.fragment.card.CardBoxDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;

import org.greenrobot.eventbus.EventBus;

public class NoBagDialog extends Dialog {

    private Context mContext;

    private ImageView mTang;
    private TextView mOk;
    /**
     * Zero means no game, and then the button only closes the dialog.
     */
    private int mGameId;


    public NoBagDialog(Context context,int gameId){
        super(context);
        mContext = context;
        mGameId = gameId;
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(R.layout.no_bag_dialog);
        // Reads the window attributes and writes them back unchanged.
        WindowManager.LayoutParams attribute = getWindow().getAttributes();
        getWindow().setAttributes(attribute);
        getWindow().setDimAmount(0.7f);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mTang = (ImageView) findViewById(R.id.image);
        mOk = (TextView) findViewById(R.id.ok);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(mGameId != 0){
                    if(AppTokenUtil.hasLogin()){
                        if (AppConfig.sSendGiftFragment) {
                            EventBus.getDefault().post(new GetMoreCardBoxEvent());
                        } else {
                            A13FragmentManager.getInstance().startShareActivity(mContext, new CardBoxDetailFragment(mGameId));
                        }
                    }else {
                        // Login needs an Activity, so the stored context is cast here. The
                        // runnable repeats the logged-in branch and captures mContext and mGameId.
                        LoginManager.getInstance().loginIn(
                                (Activity) mContext, new Runnable() {
                            @Override
                            public void run() {
                                if (AppConfig.sSendGiftFragment) {
                                    EventBus.getDefault().post(new GetMoreCardBoxEvent());
                                } else {
                                    A13FragmentManager.getInstance().startShareActivity(mContext, new CardBoxDetailFragment(mGameId));
                                }
                            }
                        });
                    }

                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }
}
