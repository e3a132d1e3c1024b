package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;

/**
 * 同人作品的粉丝榜（总榜 type 1 / 周榜 type 2）。榜单内容、接口与展示和 FansRankItemFragment 相同，
 * 同人作品本身也是一个 game，按它的 gameId 取榜单。
 */
public class TongrenFansRankItemFragment extends FansRankItemFragment {

    @SuppressLint("ValidFragment")
    public TongrenFansRankItemFragment() {
        super();
    }

    @SuppressLint("ValidFragment")
    public TongrenFansRankItemFragment(int gameId, int type) {
        super(gameId, type);
    }
}
