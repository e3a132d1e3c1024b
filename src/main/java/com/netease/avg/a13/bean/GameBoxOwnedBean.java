/*
 * Response whose data is a list of PersonBoxBean.DataBean.OwnedCardsBean, reusing that nested type
 * so both responses parse into the same element class.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GameBoxOwnedBean extends BaseBean {
    @SerializedName("data")
    private List<PersonBoxBean.DataBean.OwnedCardsBean> data;

    public List<PersonBoxBean.DataBean.OwnedCardsBean> getData() {
        return data;
    }

    public void setData(List<PersonBoxBean.DataBean.OwnedCardsBean> data) {
        this.data = data;
    }
}
