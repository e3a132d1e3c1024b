/*
 * Keeps each row's root view in mView alongside the standard itemView.
 */
package com.netease.avg.a13.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    public View mView;

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        mView = itemView;
    }

}
