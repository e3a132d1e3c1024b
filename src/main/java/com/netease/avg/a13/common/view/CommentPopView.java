/*
 * A LinearLayout that, when constructed, inflates R.layout.add_dynamic_layout into itself. It
 * declares fields for comment, like and collect views and a list, but the constructor only
 * inflates the layout and never reads the listener argument.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.R;

public class CommentPopView extends LinearLayout {

    private View cose;
    private View commentLayout;
    private View likeLayout;
    private View collectLayout;
    private View reply;

    private TextView commentTag;
    private TextView commentNum;
    private TextView commentBottomNum;
    private TextView likeNum;
    private TextView collectNum;

    private ImageView icLike;
    private ImageView icCollect;

    private RecyclerView rcyclerView;

    public CommentPopView(Context context, OnClickListener onClickListener) {
        super(context);
        // Passing this as the root attaches the inflated children directly to this layout.
        LayoutInflater.from(context).inflate(R.layout.add_dynamic_layout, this);
    }

}
