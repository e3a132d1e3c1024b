/*
 * Holds a row's root view in the public field mView so adapters can reach its children.
 */
package com.netease.avg.sdk.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public View mView;

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        mView = itemView;
    }
}
