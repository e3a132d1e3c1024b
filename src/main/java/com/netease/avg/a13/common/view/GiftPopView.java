/*
 * Shows a grid of role gifts and opens a candy dialog for whichever gift the user taps. The
 * constructor copies the given gift list and installs an adapter that reads that copy directly, so
 * the empty map list handed to the SimpleAdapter base has no effect. Each row shows the gift
 * picture, name and price, plus an optional tip badge that opens a rules page in a web dialog.
 * reLoadData forwards to the shared candy dialog.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.RoleDetailBean;
import com.netease.avg.a13.common.dialog.CandyDialog;
import com.netease.avg.a13.common.dialog.ShowH5RuleDialog;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GiftPopView extends LinearLayout {

    private MyGridView mGiftGridView;
    private List<RoleDetailBean.DataBean.RoleGiftListBean> mGiftList = new ArrayList<>();
    private CandyDialog mCandyDialog;
    private int mGameId;
    private int mRoleId;
    @BindView(R.id.activity_layout)
    LinearLayout mAcvitiyLayout;
    private MyGiftAdapter mMyGiftAdapter;

    /**
     * The context must be an Activity; it is cast for the candy dialog, image loading and the
     * rules dialog. A null gift list leaves the grid empty.
     */
    public GiftPopView(Context context, List<RoleDetailBean.DataBean.RoleGiftListBean> giftList, int gameId, int roleId) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.gift_grid_view_layout, this);
        mGiftGridView = findViewById(R.id.gridview);
        // The list is copied, so later changes to the caller's list do not reach the grid.
        mGiftList.clear();
        mGameId = gameId;
        mRoleId = roleId;
        if (giftList != null) {
            mGiftList.addAll(giftList);
        }
        // One candy dialog is shared by every row and reused for each tap.
        mCandyDialog = new CandyDialog((Activity) context);
        String[] params = {"rmb", "avg"};
        List<Map<String, String>> giftData = new ArrayList<>();
        mMyGiftAdapter = new MyGiftAdapter(getContext(), giftData
                , R.layout.gift_view_layout, params,
                new int[] {R.id.rmb, R.id.avg});
        mGiftGridView.setAdapter(mMyGiftAdapter);
    }

    /**
     * Only calls recharge on the candy dialog; the grid itself is not reloaded.
     */
    public void reLoadData() {
        if (mCandyDialog != null) {
            mCandyDialog.recharge();
        }
    }

    class MyGiftAdapter extends SimpleAdapter {

        public MyGiftAdapter(Context context, List<Map<String, String>> data, int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
        }

        @Override
        public int getCount() {
            if (mGiftList != null) {
                return mGiftList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return  mGiftList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, final ViewGroup parent) {
            View rowView = view;
            final ViewHolder viewHolder;
            // Rows are recycled: a new row is inflated and its child views are cached in a
            // ViewHolder stored as the row's tag, while a reused row gets its holder back from the
            // tag.
            if (rowView == null) {
                viewHolder = new ViewHolder();
                rowView = LayoutInflater.from(getContext()).inflate(R.layout.gift_view_layout, null);
                viewHolder.name = (TextView) rowView.findViewById(R.id.gift_name_1);
                viewHolder.num = (TextView) rowView.findViewById(R.id.gift_num_1);
                viewHolder.img = (ImageView) rowView.findViewById(R.id.gift_img_1);
                viewHolder.tag = rowView.findViewById(R.id.tag_layout);
                viewHolder.tagInfo = (TextView) rowView.findViewById(R.id.tips);
                rowView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) rowView.getTag();
            }
            // A new listener is set on every bind, so a recycled row opens the gift at its current
            // position; the size and null checks guard against the list changing between bind and
            // tap.
            rowView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mGiftList != null && mGiftList.size() > position && mGiftList.get(position) != null) {
                        mCandyDialog.showDialog(mGiftList.get(position), mGameId, mRoleId, mGiftList.get(position).getId());
                    }
                }
            });
            final RoleDetailBean.DataBean.RoleGiftListBean bean = mGiftList.get(position);
            // An empty picture URL shows the default background; otherwise the compression suffix
            // is appended to the URL before loading.
            if (TextUtils.isEmpty(bean.getPicUrl())) {
                ImageLoadManager.getInstance().setDefaultBg(viewHolder.img);
            } else {
                ImageLoadManager.getInstance().loadUrlImage3((Activity) getContext(), bean.getPicUrl() + ImageLoadManager.RANK_COMPRESSION_1, viewHolder.img);
            }
            viewHolder.name.setText(bean.getName());
            viewHolder.num.setText(String.valueOf(bean.getPrice()));
            // The badge shows only for a non-empty tip and is hidden otherwise, so a recycled row
            // never keeps an earlier gift's badge.
            if (!TextUtils.isEmpty(bean.getTip())) {
                viewHolder.tag.setVisibility(View.VISIBLE);
                viewHolder.tagInfo.setText(bean.getTip());
                viewHolder.tag.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(bean.getDescriptionUrl())) {
                            String h5Url = bean.getDescriptionUrl();
                            // A description path not starting with "http" gets a fixed host
                            // prefixed; a value that does is used as is. An empty description URL
                            // makes the tap do nothing.
                            if (!h5Url.startsWith("http")) {
                                h5Url = "http://avg.example" + h5Url;
                            }
                            ShowH5RuleDialog showH5RuleDialog = new ShowH5RuleDialog((Activity) getContext(), CommonUtil.checkUrl(h5Url));
                            showH5RuleDialog.show();
                        }
                    }
                });
            } else {
                viewHolder.tag.setVisibility(View.GONE);
            }
            return rowView;
        }

        class ViewHolder {
            public TextView name;
            public TextView num;
            public ImageView img;
            public View tag;
            public TextView tagInfo;
        }
    }
}
