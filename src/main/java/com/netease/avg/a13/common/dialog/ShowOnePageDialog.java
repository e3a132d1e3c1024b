/*
 * Shows a single card from an OpenFuDaiBean.DataBean in a full-screen dialog behind an opening
 * animation. The frame animation plays from the start, the content fades in at 1100 ms over 600
 * ms, and at 2400 ms the animation image is hidden, a vote toast may appear and the main content
 * becomes tap-to-close. The ok button only notifies the Listener. dismiss cancels everything
 * pending on mHandler and calls the static release on A13AnimationDrawable.
 */
package com.netease.avg.a13.common.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.OpenFuDaiBean;
import com.netease.avg.a13.common.A13AnimationDrawable;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

public class ShowOnePageDialog extends Dialog
{
    /**
     * Must be an Activity even though it is typed as Context, since onCreate casts it to read the
     * display size.
     */
    private Context mContext;

    private OpenFuDaiBean.DataBean mDataBean;

    private Listener mListener;
    private PageCardView mCardImg;
    private TextView mCardName;
    private ImageView mImageView;
    private ObjectAnimator mObjectAnimatorA;
    private Handler mHandler;
    private Runnable mDisBgViewRunnable;
    private Runnable mShowViewRunnable;
    private TextView mOk;
    private TextView mInfo;
    private View mView;
    /**
     * Number of votes gained; only a positive value leads to a toast at 2400 ms.
     */
    private int mVoteCount;
    /**
     * Gets its tap-to-close listener from this code only in mDisBgViewRunnable, so it does not
     * close the dialog before 2400 ms.
     */
    private View mMainView;

    public ShowOnePageDialog(Context context, OpenFuDaiBean.DataBean bean, Listener
            listener, int voteCount)
    {
        super(context);
        mContext = context;
        mDataBean = bean;
        mListener = listener;
        mVoteCount = voteCount;
    }

    public interface Listener
    {
        void ok(Dialog dialog);
    }

    /**
     * Besides the two named steps, it also clears every pending callback and message on mHandler,
     * then calls the static release on A13AnimationDrawable.
     */
    @Override
    public void dismiss()
    {
        super.dismiss();
        if (mHandler != null && mDisBgViewRunnable != null)
        {
            mHandler.removeCallbacks(mDisBgViewRunnable);
        }
        if (mHandler != null && mShowViewRunnable != null)
        {
            mHandler.removeCallbacks(mShowViewRunnable);
        }
        if (mHandler != null)
        {
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
        }
        A13AnimationDrawable.release();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.show_one_page_layout);
        // The window takes the full display width and height, not just the width.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = display.getWidth();
        p.height = display.getHeight();
        getWindow().setAttributes(p);
        getWindow().setDimAmount(0.7f);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        mInfo = findViewById(R.id.info);
        mCardImg = findViewById(R.id.image);
        mOk = findViewById(R.id.ok);
        mCardName = findViewById(R.id.card_name);
        mView = findViewById(R.id.content);
        mImageView = findViewById(R.id.ani_img);
        mMainView = findViewById(R.id.main_content);

        mOk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mListener != null)
                {
                    mListener.ok(ShowOnePageDialog.this);
                }
            }
        });

        // With no card to show the dialog closes straight away. A dismiss inside onCreate does
        // nothing, as the dialog is not showing yet, so it is posted to run once show() returns.
        if (mDataBean == null)
        {
            new Handler().post(new Runnable()
            {
                @Override
                public void run()
                {
                    dismiss();
                }
            });
        } else
        {
            mCardName.setText(mDataBean.getName());

            // The card is copied into a CardsBean for PageCardView and bound with 192 as the
            // second argument, twice the 96 used in the grid rows.
            GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean
                    .DataBean.BoxesBean.CardsBean();
            cardsBean.setId(mDataBean.getId());
            cardsBean.setCover(mDataBean.getCover());
            cardsBean.setFileType(mDataBean.getFileType());
            cardsBean.setProperty(mDataBean.getProperty());
            mCardImg.bindView(cardsBean, 192);
        }

        mObjectAnimatorA = ObjectAnimator.ofFloat(mView, "alpha", 0.0f, 1.0f);
        mObjectAnimatorA.setDuration(600);
        // Plays the open_box_ani frames into mImageView; the first callback is empty and the
        // second releases the image view's resource through CommonUtil.
        A13AnimationDrawable.animateRawManuallyFromXML(R.drawable.open_box_ani,
                mImageView, new Runnable()
        {
            @Override
            public void run()
            {

            }
        }, new Runnable()
                {
                    @Override
                    public void run()
                    {
                        CommonUtil.releaseImageViewResouce(mImageView);
                    }
                });
        mHandler = new Handler();
        mDisBgViewRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // Runs at 2400 ms: it shows the toast only for a positive count, hides the
                    // animation, then lets a tap on the main content close the dialog.
                    if (mVoteCount > 0)
                    {
                        ToastUtil.getInstance().toastTop("成功获得" + mVoteCount + "票，一起投票吧！");
                    }
                    if (mImageView != null)
                    {
                        mImageView.setVisibility(View.INVISIBLE);
                    }
                    if (mMainView != null)
                    {
                        mMainView.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                dismiss();
                            }
                        });
                    }
                } catch (Exception e)
                {
                }
            }
        };

        mShowViewRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    if (mObjectAnimatorA != null)
                    {
                        mObjectAnimatorA.start();
                    }
                } catch (Exception e)
                {
                }
            }
        };

        // Content is fully visible from 1700 ms and can be closed by a tap from 2400 ms.
        mHandler.postDelayed(mShowViewRunnable, 1100);
        mHandler.postDelayed(mDisBgViewRunnable, 2400);
    }

    @Override
    public void show()
    {
        super.show();
    }
}
