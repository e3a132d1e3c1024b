/*
 * Maps a chapter list response in which totalSize sits at the top level beside data, while
 * data.list holds one DataBean per chapter with its id, order, title, price, paid, ad mode and
 * read flags. A chapter is reached through getData().getList().get(i), and either getter can
 * return null when its key is absent.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NovelChapterListBean extends BaseBean {
    @SerializedName("data")
    private Data data;

    /**
     * Read from the top-level object rather than from inside data, so it is not derived from the
     * list; Gson sets the two independently.
     */
    @SerializedName("totalSize")
    private int totalSize;

    public Data getData() {
        return data;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public static class DataBean {
        @SerializedName("id")
        private int id;
        @SerializedName("orderId")
        private int orderId;
        @SerializedName("title")
        private String title;
        /**
         * Price of the chapter in coins; 0 for a free one.
         */
        @SerializedName("price")
        private int price;
        /**
         * 1 when the user has bought the chapter.
         */
        @SerializedName("paid")
        private int paid;
        /**
         * How ads are shown inside the chapter.
         */
        @SerializedName("adMode")
        private int adMode;

        /**
         * price, paid, adMode and read have getters but no setters, so app code can only read them
         * after Gson fills them by reflection.
         */
        public int getPrice() {
            return price;
        }

        public int getPaid() {
            return paid;
        }

        public int getAdMode() {
            return adMode;
        }

        /**
         * 1 when the user has already read the chapter.
         */
        @SerializedName("read")
        private int read;

        public int getRead() {
            return read;
        }

        public int getId() {
            return id;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getTitle() {
            return title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * An inner, non-static class, so a hand-built instance needs an enclosing
     * NovelChapterListBean, as in outer.new Data().
     */
    public class Data {
        @SerializedName("list")
        private List<DataBean> list;

        public List<DataBean> getList() {
            return list;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }
    }
}
