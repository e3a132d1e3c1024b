/*
 * Shows a no-title dialog telling the user which voice they obtained and how many candies went to
 * which user, with the voice name and the user name colored. All text and layout work happens in
 * onCreate, from the three values the constructor stores, and the OK button only dismisses the
 * dialog.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;

public class GetRoleVoiceDialog extends Dialog{

    private Context mContext;
    private String mUserName;
    private int mSugarNum = 0;
    private String mVoiceName ;
    private TextView mInfo;
    private TextView mOk;
    /**
     * The context must be an Activity, because onCreate casts it to read the display size.
     */
    public GetRoleVoiceDialog(Context context, int sugar, String name, String voice) {
        super(context);
        mUserName = name;
        mSugarNum = sugar;
        mVoiceName = voice;
        mContext = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.get_role_voice_dialog);
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params =
                getWindow().getAttributes();
        // Dialog width is 63.9% of the display width in integer math; a 1080-pixel-wide display
        // gives 1080 * 639 / 1000 = 690.
        params.width = display.getWidth() * 639 / 1000;
        getWindow().setAttributes(params);
        getWindow().setDimAmount(0.6f);
        getWindow().setWindowAnimations(R.style.dialogAni);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mInfo = findViewById(R.id.info);
        mOk = findViewById(R.id.ok);
        StringBuilder str = new StringBuilder("恭喜你获得声音" + mVoiceName + "，并给" + mUserName + "发糖" + mSugarNum + "颗");
        // Plain text is set first, so the message still shows if the coloring step below throws.
        mInfo.setText(str);
        try {
            SpannableString sp =  new SpannableString(str);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF7CC0"));
            ForegroundColorSpan spanName = new ForegroundColorSpan(Color.parseColor("#FF7CC0"));

            // Index 7 is the length of the fixed prefix before the voice name; with voice "Ann"
            // the voice span covers 7 to 10.
            int voiceStartIndex = 7;
            int voiceEndIndex = voiceStartIndex + mVoiceName.length();
            sp.setSpan(span,voiceStartIndex, voiceEndIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            // Skips the three-character separator between voice and user name, so in that example
            // the name span starts at 13. A null voice or user name throws here, and the empty
            // catch keeps the uncolored text.
            int nameStartIndex = voiceEndIndex + 3;
            int nameEndIndex =  nameStartIndex + mUserName.length();
            sp.setSpan(spanName, nameStartIndex, nameEndIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mInfo.setText(sp);
        } catch (Exception e) {

        }

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

}
