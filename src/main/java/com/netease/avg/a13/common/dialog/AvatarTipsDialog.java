/*
 * Shows a tip text in a dialog, either as the body under a visible title or in the title slot with
 * the body hidden. When it is given a positive card-box id, it also shows a cancel button and
 * opens that box's detail screen on confirm. The constructor only stores its arguments, and
 * onCreate builds the views, sizes the window and wires both buttons.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.fragment.card.CardBoxDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;

public class AvatarTipsDialog extends Dialog {
    private Context mContext;
    private String mInfo;
    private boolean mShowTitle;
    private TextView mOk;
    private TextView mCancel;
    private TextView mTextInfo;
    private TextView mTitleText;
    /**
     * Any value above zero turns on the card-box mode: it makes the cancel button visible,
     * relabels the ok button and makes ok navigate. Zero or a negative value leaves the ok button
     * only closing the dialog.
     */
    private int mGameBoxId;

    public AvatarTipsDialog(Context context, String info, boolean showTitle,
            int gameBoxId) {
        super(context);
        mContext = context;
        mInfo = info;
        mShowTitle = showTitle;
        mGameBoxId = gameBoxId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.avatar_tips_dialog);
        mTextInfo = (TextView) this.findViewById(R.id.info);
        mTitleText = (TextView) this.findViewById(R.id.title_text);
        // The same text goes to one of two views: with a title it fills the info body, and without
        // one it is placed in the title view while the body is removed from the layout with GONE.
        if (mShowTitle) {
            mTextInfo.setText(mInfo);
            mTitleText.setVisibility(View.VISIBLE);
        } else {
            mTitleText.setText(mInfo);
            mTextInfo.setVisibility(View.GONE);
        }
        // The cast requires the dialog to be built with an Activity context. Any other Context
        // throws here at creation.
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        // Width is four fifths of the display width in pixels, for example 1080 becomes 864.
        p.width = d.getWidth() * 4 / 5;
        this.getWindow().setAttributes(p);
        mOk = (TextView) this.findViewById(R.id.ok);
        mCancel = (TextView) this.findViewById(R.id.cancel);
        if (mGameBoxId > 0) {
            mCancel.setVisibility(View.VISIBLE);
            mOk.setText("立即获取");
        }
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes first, and only a positive box id goes on to start the detail
                // fragment.
                dismiss();
                if (mGameBoxId > 0) {
                    A13FragmentManager.getInstance().startShareActivity(
                            AvatarTipsDialog.this.getContext(),
                            new CardBoxDetailFragment(mGameBoxId));
                }
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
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
