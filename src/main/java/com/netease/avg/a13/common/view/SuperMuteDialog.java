/*
 * Dialog that lets a user choose a duration and then asks UserLikeManager to mute or block a
 * person in a game. The mMute label sets the title and the permanent-option text, and also selects
 * the action: the default label leads to userMute, any other label to userBlock. onCreate fills
 * mDays with eight durations, and the adapter's fixed count of 8 matches that list by index.
 * mCheckedPos is the selection shared between the grid cells, which set it, and the OK button,
 * which reads it. Every constructor casts the context to Activity.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class SuperMuteDialog extends Dialog {

    private TextView mCancel;
    private TextView mOk;
    private TextView mTitle;
    private MyGridView mGridView;
    private Adapter mAdapter;
    /**
     * Durations in days, indexed by grid position; filled in onCreate.
     */
    private List<Integer> mDays = new ArrayList<>();
    /**
     * Starts on position 0, the permanent option.
     */
    private int mCheckedPos = 0;
    private Activity mContext;
    private int mPersonId;
    private int mGameId;
    /**
     * Default label; the OK handler compares mMute with this same text to pick mute over block.
     */
    private String mMute = "禁言";
    private UserLikeManager.UserLikeManagerListener mUserLikeManagerListener;

    public SuperMuteDialog(Context context, int personId, int gameId) {
        super(context);
        // The cast throws ClassCastException if the context is not an Activity.
        mContext = (Activity) context;
        mPersonId = personId;
        mGameId = gameId;
    }

    public SuperMuteDialog(Context context, int personId, int gameId, String mute) {
        super(context);
        mContext = (Activity) context;
        mPersonId = personId;
        mGameId = gameId;
        mMute = mute;
    }

    public SuperMuteDialog(Context context, int personId, int gameId, String mute,
                           UserLikeManager.UserLikeManagerListener userLikeManagerListener) {
        super(context);
        mContext = (Activity) context;
        mPersonId = personId;
        mGameId = gameId;
        mMute = mute;
        mUserLikeManagerListener = userLikeManagerListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.super_mute_dialog);

        // -1 means permanent (shown at position 0)
        mDays.add(-1);
        mDays.add(1);
        mDays.add(2);
        mDays.add(3);
        mDays.add(5);
        mDays.add(8);
        mDays.add(15);
        mDays.add(30);

        mCancel = (TextView) findViewById(R.id.cancel);
        mOk = (TextView) findViewById(R.id.ok);
        mTitle = (TextView) findViewById(butterknife.R.id.title);
        mGridView = (MyGridView) findViewById(R.id.grid_view);

        mAdapter = new Adapter();
        mGridView.setAdapter(mAdapter);

        mTitle.setText(mMute + "时间");
        CommonUtil.boldText(mTitle);
        CommonUtil.setGradientBackground(mCancel, mContext, 50.0F, "#95A1BF");
        CommonUtil.setGradientBackground(mOk, mContext, 50.0F, "#FF7CC0");
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then sends the chosen duration: position 4 sends 5 days,
                // position 0 sends -1.
                dismiss();
                // The two manager calls take their arguments in different orders (game then person
                // for mute, person then game for block), so keep each order as written.
                if (mMute.equals("禁言")) {
                    UserLikeManager.getInstance().userMute(mGameId, mPersonId, true,
                            mDays.get(mCheckedPos), mUserLikeManagerListener);
                } else {
                    UserLikeManager.getInstance().userBlock(mPersonId, mGameId, mDays.get(mCheckedPos), true,
                            mUserLikeManagerListener);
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

    class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Must equal the size of mDays; adding a duration means changing both, or getView will
            // read past the list.
            return 8;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(
                        R.layout.super_mute_dialog_item, null);
                holder.day = (TextView) convertView.findViewById(R.id.day);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Position 0 holds -1, so it shows the permanent label instead of a day count.
            if (position == 0) {
                holder.day.setText("永久" + mMute);
            } else {
                // For example, position 3 reads mDays value 3 and shows it followed by the day
                // suffix.
                holder.day.setText(mDays.get(position) + "天");
            }
            // The selected state marks the chosen cell; recycled cells are explicitly cleared.
            if (mCheckedPos == position) {
                holder.day.setSelected(true);
            } else {
                holder.day.setSelected(false);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Redraws every cell so exactly one shows as selected.
                    mCheckedPos = position;
                    mAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class ViewHolder {
            public TextView day;
        }
    }


}
