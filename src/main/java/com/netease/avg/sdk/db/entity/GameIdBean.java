package com.netease.avg.sdk.db.entity;

import java.util.List;

/**
 * The game ids that share one resource url; ResourceBean stores it as the JSON {"data":[...]}.
 */
public class GameIdBean {
    private List<Integer> data;

    public List<Integer> getData() {
        return data;
    }

    public void setData(List<Integer> data) {
        this.data = data;
    }
}
