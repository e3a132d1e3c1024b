/*
 * Shows a full-screen, non-cancelable dialog that plays a timed reveal of an awarded badge: a
 * first frame animation, the badge image loaded from a URL scaling and fading in, its name text,
 * and, when an avatar name was given, a second layout where the badge shrinks and slides aside
 * next to an avatar. onCreate builds seven Runnables and posts them on one Handler at fixed
 * delays, so the whole sequence is driven by that schedule. The toast step is what finally makes
 * the dialog closable and wires the tap-to-close. dismiss must remove every posted step, because
 * the final animation keeps reposting itself.
 */
package com.netease.avg.a13.common.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.avg.a13.R;
import com.netease.avg.a13.common.A13AnimationDrawable;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.fragment.person.PersonAvatarPendantFragment;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

public class CompositeBadgeSuccessDialog extends Dialog {
    private Activity mContext;
    private ImageView mGiveWordView;
    private TextView mBadgeNameView1;
    private TextView mAvatarNameView1;
    private UserIconView mAvatarImgView;
    private View mAvatarLayout;
    private TextView mBadgeNameView;
    private ImageView mShowFirst;
    private ImageView mShowFinal;
    private ImageView mGetBadge;
    private ImageView mBadgeImg;
    private ImageView mBadgeImg1;
    private String mBadgeUrl;
    /**
     * Each step of the reveal timeline; all are created in onCreate and stay null if dismiss runs
     * before onCreate.
     */
    private Runnable mShowBadgeRunnable;
    private Runnable mShowImageTextRunnable;
    private Runnable mShowTextRunnable;
    private Runnable mShowEndRunnable;
    private Runnable mDismissFirstRunnable;
    private Runnable mShowToastRunnable;
    private Runnable mDoAvatarRunnable;
    /**
     * Created in onCreate, so the null checks in dismiss cover a dialog dismissed before it was
     * ever shown.
     */
    private Handler mHandler;
    private ObjectAnimator mObjectAnimatorImage;
    private ObjectAnimator mObjectAnimatorText;
    private ObjectAnimator mObjectAnimatorText1;
    private ObjectAnimator mObjectAnimatorImage1;
    private ObjectAnimator mObjectAnimatorImage2;
    private View mClose;
    private int mVoteCount;
    private String mBadgeName;
    private String mAvatarName;
    private String mAvatarUrl;
    /**
     * True only when the avatar name is non-empty; an avatar URL alone does not turn on the avatar
     * layout.
     */
    private boolean mShowAvatar;

    public CompositeBadgeSuccessDialog(Activity context, String url, int voteCount, String badgeName, String avatarUrl, String avatarName) {
        super(context);
        this.mBadgeUrl = url;
        this.mContext = context;
        this.mVoteCount = voteCount;
        this.mBadgeName = badgeName;
        this.mAvatarName = avatarName;
        this.mAvatarUrl = avatarUrl;
        if (!TextUtils.isEmpty(mAvatarName)) {
            mShowAvatar = true;
        }
    }

    @Override
    public void dismiss() {
        // The base dismiss runs first; the handler cleanup below still runs afterwards, so no
        // queued step fires on the closed dialog.
        super.dismiss();
        CommonUtil.releaseImageViewResouce(mShowFinal);
        if (mHandler != null && mShowBadgeRunnable != null) {
            mHandler.removeCallbacks(mShowBadgeRunnable);
        }
        if (mHandler != null && mShowImageTextRunnable != null) {
            mHandler.removeCallbacks(mShowImageTextRunnable);
        }
        if (mHandler != null && mShowTextRunnable != null) {
            mHandler.removeCallbacks(mShowTextRunnable);
        }
        if (mHandler != null && mShowEndRunnable != null) {
            mHandler.removeCallbacks(mShowEndRunnable);
        }
        if (mHandler != null && mDismissFirstRunnable != null) {
            mHandler.removeCallbacks(mDismissFirstRunnable);
        }
        if (mHandler != null && mShowToastRunnable != null) {
            mHandler.removeCallbacks(mShowToastRunnable);
        }
        if (mHandler != null && mDoAvatarRunnable != null) {
            mHandler.removeCallbacks(mDoAvatarRunnable);
        }
        // Clears anything still queued on this handler, including a fresh post of mShowEndRunnable
        // made by its own end callback after the specific removals above.
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
        }
        A13AnimationDrawable.release();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.composite_badge_success_layout);
        // Dims what lies behind the dialog to 76%; the transparent window background set below
        // leaves only the layout's own views visible.
        getWindow().setDimAmount(0.76f);
        mBadgeImg = (ImageView) findViewById(R.id.badge_img);
        mBadgeImg1 = (ImageView) findViewById(R.id.badge_img_1);
        mGiveWordView = (ImageView) findViewById(R.id.give_work);
        mBadgeNameView1 = (TextView) findViewById(R.id.badge_name_1);
        mAvatarImgView = (UserIconView) findViewById(R.id.avatar_img_1);
        mAvatarNameView1 = (TextView) findViewById(R.id.avatar_name_1);
        mGetBadge = (ImageView) findViewById(R.id.get_badge);
        mShowFirst = (ImageView) findViewById(R.id.special_ani_1);
        mShowFinal = (ImageView) findViewById(R.id.special_ani_2);
        // Uses the same id as mShowFinal, so the close target is the final animation view itself;
        // it only gets a click listener in mShowToastRunnable.
        mClose = findViewById(R.id.special_ani_2);
        mAvatarLayout = findViewById(R.id.avatar_layout);
        mBadgeNameView = (TextView) findViewById(R.id.badge_name);
        mBadgeNameView.setText(mBadgeName);
        CommonUtil.boldText(mBadgeNameView);
        mHandler = new Handler();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Display d = mContext.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Sizing the window to the display's full width and height makes the dialog cover the
        // screen instead of using the default dialog size.
        p.width = d.getWidth();
        p.height = d.getHeight();
        getWindow().setAttributes(p);
        Glide.with(mContext)
                .load(mBadgeUrl)
                .into(mBadgeImg);
        // Back and outside taps are ignored until mShowToastRunnable re-enables them, so the
        // sequence cannot be cut short.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (mShowAvatar && !TextUtils.isEmpty(mAvatarUrl)) {
            mAvatarImgView.bindView(PersonAvatarPendantFragment.mDefaultUrl, mAvatarUrl, 0);
        }
        // In avatar mode the badge is pulled up by 27sp, converted to pixels, to make room for the
        // avatar row beneath it.
        if (mShowAvatar) {
            RelativeLayout.LayoutParams lay = (RelativeLayout.LayoutParams) mBadgeImg.getLayoutParams();
            lay.topMargin = -CommonUtil.sp2px(mContext, 27.0f);
            mBadgeImg.setLayoutParams(lay);
        }
        mAvatarNameView1.setText(mAvatarName);
        mBadgeNameView1.setText(mBadgeName);
        // The start callback does nothing; on end the first animation's image resource is
        // released, and the view itself is hidden later by mDismissFirstRunnable.
        A13AnimationDrawable.animateRawManuallyFromXML(R.drawable.composite_badge_ani, mShowFirst, new Runnable() {
            @Override
            public void run() {
            }
        }, new Runnable() {
            @Override
            public void run() {
                CommonUtil.releaseImageViewResouce(mShowFirst);
            }
        });
        mShowFirst.setClickable(false);
        mShowBadgeRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Posted at 1560 ms. AnimatorSet.with keeps each animator's own delay: the
                    // scale from 0 to 1 runs from 1560 to 2080 ms, then the alpha from 0.2 to 1
                    // runs from 2520 (960 ms delay) to 4040 ms.
                    mObjectAnimatorImage = ObjectAnimator.ofFloat(mBadgeImg, "alpha", 0.2f, 1.0f);
                    mObjectAnimatorImage.setDuration(1520);
                    mObjectAnimatorImage.setStartDelay(960);
                    // The two text fades are only built here and are started later by
                    // mShowImageTextRunnable and mShowTextRunnable.
                    mObjectAnimatorText = ObjectAnimator.ofFloat(mGetBadge, "alpha", 0.0f, 1.0f);
                    mObjectAnimatorText.setDuration(360);
                    mObjectAnimatorText1 = ObjectAnimator.ofFloat(mBadgeNameView, "alpha", 0.0f, 1.0f);
                    mObjectAnimatorText1.setDuration(360);
                    mObjectAnimatorImage1 = ObjectAnimator.ofFloat(mBadgeImg, "scaleX", 0.0f, 1.0f);
                    mObjectAnimatorImage1.setDuration(520);
                    mObjectAnimatorImage2 = ObjectAnimator.ofFloat(mBadgeImg, "scaleY", 0.0f, 1.0f);
                    mObjectAnimatorImage2.setDuration(520);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(mObjectAnimatorImage).with(mObjectAnimatorImage1).with(mObjectAnimatorImage2);
                    animatorSet.start();
                } catch (Exception e) {

                }
            }
        };
        mShowImageTextRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Relies on mObjectAnimatorText from mShowBadgeRunnable, posted 1640 ms
                    // earlier. If that animator is missing, the exception is swallowed and the
                    // text stays hidden.
                    mObjectAnimatorText.start();
                } catch (Exception e) {

                }

            }
        };
        mShowTextRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Only posted when there is no avatar. In avatar mode the name fades in
                    // through mBadgeNameView1 in mDoAvatarRunnable instead.
                    mObjectAnimatorText1.start();
                } catch (Exception e) {

                }

            }
        };
        mShowEndRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    A13AnimationDrawable.animateRawManuallyFromXML(R.drawable.show_badge_ani, mShowFinal, new Runnable() {
                        @Override
                        public void run() {

                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            // Replay the final animation when it finishes
                            if (mHandler != null && mShowEndRunnable != null) {
                                // The loop ends only when dismiss removes this runnable from the
                                // handler; nothing else stops it.
                                mHandler.post(mShowEndRunnable);
                            }
                        }
                    });
                    // From 3200 ms the final animation view can take taps, but they do nothing
                    // until mShowToastRunnable sets the listener.
                    mShowFinal.setClickable(true);
                } catch (Exception e) {

                }
            }
        };
        mDismissFirstRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs at 5335 ms. That is after mShowFirst's frame animation is expected to
                    // finish; a failure here is swallowed.
                    mShowFirst.setVisibility(View.GONE);
                } catch (Exception e) {

                }
            }
        };
        mShowToastRunnable = new Runnable() {
            @Override
            public void run() {
                mClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                // Posted at 3200 ms without an avatar and at 4320 ms with one. In the avatar case
                // this comes after the slide, which ends at 4240 ms, so the user can close the
                // dialog only once the badge has settled.
                setCancelable(true);
                setCanceledOnTouchOutside(true);
                ToastUtil.getInstance().toast("请前往我的-展柜-徽章查看哦");
                // The vote toast appears only for a positive count. For example, a voteCount of 3
                // gives a second toast at the top that builds the count into its text; a count of
                // 0 or less gives no second toast.
                if (mVoteCount > 0) {
                    ToastUtil.getInstance().toastTop("成功获得" + mVoteCount + "票，一起投票吧！");
                }
            }
        };
        mDoAvatarRunnable = new Runnable() {
            @Override
            public void run() {
                // Posted at 3800 ms in avatar mode, after the badge scale-in has finished but
                // while its alpha fade, which ends at 4040 ms, is still running. The badge shrinks
                // to 68% over 120 ms.
                ObjectAnimator objectAnimatorImage1 = ObjectAnimator.ofFloat(mBadgeImg, "scaleX", 1.0f, 0.68f);
                objectAnimatorImage1.setDuration(120);
                ObjectAnimator objectAnimatorImage2 = ObjectAnimator.ofFloat(mBadgeImg, "scaleY", 1.0f, 0.68f);
                objectAnimatorImage2.setDuration(120);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(objectAnimatorImage1).with(objectAnimatorImage2);
                animatorSet.start();


                // One array is reused for both reads. The target x is read first from mBadgeImg1,
                // then the array is overwritten with mBadgeImg's own position.
                int[] location = new int[2];
                mBadgeImg1.getLocationOnScreen(location);
                // Both ends subtract the same 27sp offset, so the distance travelled equals the
                // on-screen gap between the two views. The move runs from 3920 to 4240 ms, just
                // after the shrink.
                int xTo = location[0] - CommonUtil.sp2px(mContext, 27.0f);
                mBadgeImg.getLocationOnScreen(location);
                int xFrom = location[0] - CommonUtil.sp2px(mContext, 27.0f);
                ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(mBadgeImg, "X", xFrom, xTo);
                objectAnimatorX.setDuration(320);
                objectAnimatorX.setStartDelay(120);
                objectAnimatorX.start();

                ObjectAnimator objectAnimatorText = ObjectAnimator.ofFloat(mBadgeNameView1, "alpha", 0.0f, 1.0f);
                objectAnimatorText.setDuration(680);

                ObjectAnimator objectAnimatorText1 = ObjectAnimator.ofFloat(mAvatarLayout, "alpha", 0.0f, 1.0f);
                objectAnimatorText1.setDuration(680);

                ObjectAnimator objectAnimatorText2 = ObjectAnimator.ofFloat(mGiveWordView, "alpha", 0.0f, 1.0f);
                objectAnimatorText2.setDuration(680);
                AnimatorSet animatorSet1 = new AnimatorSet();
                animatorSet1.play(objectAnimatorText).with(objectAnimatorText1).with(objectAnimatorText2);
                // The badge name, avatar layout and give_work image fade in together from 4240 to
                // 4920 ms, starting exactly as the slide ends.
                animatorSet1.setStartDelay(440);
                animatorSet1.start();
            }
        };
        // Sequence offsets from onCreate, in ms: badge at 1560; text and final loop at 3200; first
        // animation hidden at 5335. The branch below then adds either the plain name fade with the
        // toast at 3200, or the avatar move at 3800 and the toast at 4320.
        mHandler.postDelayed(mShowBadgeRunnable, 1560);
        mHandler.postDelayed(mShowImageTextRunnable, 3200);
        mHandler.postDelayed(mShowEndRunnable, 3200);
        mHandler.postDelayed(mDismissFirstRunnable, 5335);
        if (!mShowAvatar) {
            mHandler.postDelayed(mShowTextRunnable, 3200);
            mHandler.postDelayed(mShowToastRunnable, 3200);
        } else {
            mHandler.postDelayed(mShowToastRunnable, 4320);
            mHandler.postDelayed(mDoAvatarRunnable, 3800);
        }
    }
}
