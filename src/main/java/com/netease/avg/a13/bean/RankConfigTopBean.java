/*
 * Top of the rank-configuration tree: besides whatever BaseBean declares, Gson reads a header
 * name, a header type code and a content list of RankConfigBean1 entries. Each entry has its own
 * rankHeaderType, parsed separately from the one here.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankConfigTopBean extends BaseBean {

    @SerializedName(value = "rankHeaderName")
    private String rankHeaderName;
    @SerializedName(value = "rankHeaderType")
    private int rankHeaderType;
    @SerializedName(value = "content")
    private List<RankConfigBean1> content;

    public List<RankConfigBean1> getContent() {
        return content;
    }

    public String getRankHeaderName() {
        return rankHeaderName;
    }

    public int getRankHeaderType() {
        return rankHeaderType;
    }

    public void setContent(List<RankConfigBean1> content) {
        this.content = content;
    }

    public void setRankHeaderName(String rankHeaderName) {
        this.rankHeaderName = rankHeaderName;
    }

    public void setRankHeaderType(int rankHeaderType) {
        this.rankHeaderType = rankHeaderType;
    }

}
