package com.netease.avg.a13.common.verticalbanner;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a VerticalBannerView: makes a view for an item (getView) and fills it with one
 * (setItem).
 */
public abstract class BaseBannerAdapter<T> {
    private final List<T> mDatas = new ArrayList<>();
    private VerticalBannerView mBannerView;

    public BaseBannerAdapter(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    /** Replaces the items and shows them again from the first. */
    public void setData(List<T> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        if (mBannerView != null) {
            mBannerView.notifyDataChanged();
        }
    }

    void attach(VerticalBannerView bannerView) {
        mBannerView = bannerView;
    }

    public int getCount() {
        return mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public abstract View getView(VerticalBannerView parent);

    public abstract void setItem(View view, T data);
}
