/*
 * Offers a menu of actions on a piece of content: copy, delete or report, hiding its author and,
 * for a super manager, deleting, muting under a game and blocking. Callers set a
 * CopyDeleteListener and call showView. showView picks delete or report mode, shows the dialog and
 * starts two asynchronous queries whose replies relabel the toggle rows. mGameMute, mIsBlock and
 * mIsNoSee are written by those replies and read by the click handlers to decide whether a toggle
 * adds or removes. Every click forwards to the listener if one is set, then dismisses.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.netease.a14.AVG;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.SuperInfoBean;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;

import java.util.HashMap;

public class CopyDeleteDialog extends Dialog {

    private Context mContext;
    private TextView mCopy;
    private TextView mDelete;
    private TextView mNoSee;
    private View mSuperLayout;
    private TextView mSuperDel;
    private TextView mSuperGameMute;
    private View mSuperLine;
    private TextView mSuperBlock;
    private View mSuperLineBlock;
    private View mNoSeeLine;
    /**
     * Only the value 1 lets loadSuperInfo show the mute-under-game row; with any other value it
     * stays hidden.
     */
    private int mType;
    private int mGameId;
    private int mGameMute;
    private int mIsBlock;
    private int mIsNoSee;
    private int mAuthorId;
    private boolean mCanModify;
    private CopyDeleteListener mListener;

    /**
     * context must be an Activity, because onCreate and both reply handlers cast it.
     */
    public CopyDeleteDialog(Context context, int type, int gameId, int autherId) {
        super(context);
        mContext = context;
        mType = type;
        mGameId = gameId;
        mAuthorId = autherId;
    }

    /**
     * Checks mDelete because the first showView call runs before onCreate has bound the views, and
     * onCreate calls this again once they exist. In report mode a super manager sees the super
     * layout, with the mute row and its divider hidden until loadSuperInfo reveals them.
     */
    private void initItem() {
        if (mDelete != null) {
            if (mCanModify) {
                mDelete.setText("删除");
            } else {
                mDelete.setText("举报");
                if (AVG.sIsSuperManager == 1) {
                    mSuperLayout.setVisibility(View.VISIBLE);
                    mSuperLine.setVisibility(View.GONE);
                    mSuperGameMute.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Fetches the author's mute and block state under mGameId; a reply without data counts as 0
     * for both, and a failure changes nothing.
     */
    private void loadSuperInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(mAuthorId));
        params.put("gameId", String.valueOf(mGameId));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/super-manager/operation", params, new ResultCallback<SuperInfoBean>() {
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onResponse(SuperInfoBean result) {
                if (result != null && result.getData() != null) {
                    mGameMute = result.getData().getMuted();
                    mIsBlock = result.getData().getBlocked();
                } else {
                    mGameMute = 0;
                    mIsBlock = 0;
                }
                // The view changes run on the activity's UI thread, and any exception there is
                // swallowed.
                if (mContext != null) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (mType == 1) {
                                    mSuperLine.setVisibility(View.VISIBLE);
                                    mSuperGameMute.setVisibility(View.VISIBLE);
                                    // Muted 3 offers lifting the mute, 0 offers muting, and any
                                    // other value hides the row and its divider.
                                    if (mGameMute == 3) {
                                        mSuperGameMute.setText("取消作品禁言");
                                    } else if (mGameMute == 0) {
                                        mSuperGameMute.setText("作品下禁言");
                                    } else {
                                        mSuperGameMute.setVisibility(View.GONE);
                                        mSuperLine.setVisibility(View.GONE);
                                    }
                                }
                                mSuperLineBlock.setVisibility(View.VISIBLE);
                                mSuperBlock.setVisibility(View.VISIBLE);
                                // Blocked 2 offers unblocking, 0 offers blocking, and any other
                                // value hides the row and its divider.
                                if (mIsBlock == 2) {
                                    mSuperBlock.setText("取消屏蔽");
                                } else if (mIsBlock == 0) {
                                    mSuperBlock.setText("屏蔽TA");
                                } else {
                                    mSuperLineBlock.setVisibility(View.GONE);
                                    mSuperBlock.setVisibility(View.GONE);
                                }

                            } catch (Exception e) {

                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches the hide state toward the author: 1 relabels the button to undo it, while any other
     * value or missing data shows the plain hide label.
     */
    private void loadNotLookInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(mAuthorId));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/user/hide/verify", params, new ResultCallback<SuperInfoBean>() {
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onResponse(SuperInfoBean result) {
                if (result != null && result.getData() != null) {
                    mIsNoSee = result.getData().getHide();
                } else {
                    mIsNoSee = 0;
                }
                if (mContext != null) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (mIsNoSee == 1) {
                                    mNoSee.setText("取消不看TA");
                                } else {
                                    mNoSee.setText("不看TA");
                                }
                            } catch (Exception e) {

                            }

                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_copy_delete_layout);
        Display localDisplay = ((Activity) mContext).getWindowManager()
                .getDefaultDisplay();
        android.view.WindowManager.LayoutParams localLayoutParams = this
                .getWindow().getAttributes();
        // Dialog width is three quarters of the display width, for example 810 px on a 1080 px
        // screen.
        localLayoutParams.width = localDisplay.getWidth() * 3 / 4;
        this.getWindow().setAttributes(localLayoutParams);
        mCopy = findViewById(R.id.copy);
        mDelete = findViewById(R.id.delete);
        mSuperLayout = findViewById(R.id.super_layout);
        mSuperDel = findViewById(R.id.super_delete);
        mSuperGameMute = findViewById(R.id.super_game_mute);
        mSuperLine = findViewById(R.id.super_line);
        mSuperLineBlock = findViewById(R.id.super_line_block);
        mNoSeeLine = findViewById(R.id.no_see_line);
        mSuperBlock = findViewById(R.id.super_game_block);
        mNoSee = findViewById(R.id.no_see);
        initItem();
        mCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.copy();
                }
                dismiss();
            }
        });
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button deletes in modify mode and reports otherwise, matching the label
                // initItem set.
                if (mListener != null) {
                    if (mCanModify) {
                        mListener.delete();
                    } else {
                        mListener.report();
                    }

                }
                dismiss();
            }
        });
        // This visibility and listener are set only here, from mCanModify as it was on the first
        // show, when onCreate runs.
        if (mCanModify) {
            mNoSeeLine.setVisibility(View.GONE);
            mNoSee.setVisibility(View.GONE);
        } else {
            mNoSeeLine.setVisibility(View.VISIBLE);
            mNoSee.setVisibility(View.VISIBLE);
            mNoSee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Passes true when the state is 0, including before loadNotLookInfo
                        // replies, and false when it is 1.
                        boolean addFans = mIsNoSee == 0;
                        mListener.noSee(addFans);
                    }
                    dismiss();
                }
            });
        }
        mSuperDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.supperDelete();
                }
                dismiss();
            }
        });
        mSuperGameMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Passes true only for 0, so a muted value of 3 sends false to lift the mute.
                    boolean addMute = mGameMute == 0;
                    mListener.supperMute(addMute);
                }
                dismiss();
            }
        });
        mSuperBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Passes true only for 0, so a blocked value of 2 sends false to lift the
                    // block.
                    boolean addBlock = mIsBlock == 0;
                    mListener.supperBlock(addBlock);
                }
                dismiss();
            }
        });
    }

    public void setCopyDeleteListener(CopyDeleteListener listener) {
        mListener = listener;
    }

    /**
     * mCanModify is set before initItem and show, so that onCreate on the first show sees the
     * chosen mode. The queries start after show, so their replies find bound views. Super info is
     * fetched only for a super manager in report mode.
     */
    public void showView(boolean canModify) {
        mCanModify = canModify;
        initItem();
        show();
        if (AVG.sIsSuperManager == 1 && !mCanModify) {
            loadSuperInfo();
        }
        loadNotLookInfo();
    }

    /**
     * One callback per menu action; the boolean is true to apply a toggle and false to undo it.
     */
    public interface CopyDeleteListener {
        void copy();

        void report();

        void delete();

        void supperDelete();

        void supperMute(boolean add);

        void supperBlock(boolean add);

        void noSee(boolean add);
    }

}
