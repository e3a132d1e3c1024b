/*
 * Gson-mapped response model for a paged list of match entries: the outer object carries a data
 * object, and that object carries a total count and a list of ListBean rows. Each field is bound
 * to its JSON key by @SerializedName. A key missing from a response leaves numbers at 0 and
 * references at null. The types only hold values and nothing here computes or checks them, so
 * callers must test data and list for null before walking the rows.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Adds the data payload on top of whatever BaseBean declares, and both are filled in the same pass
 * when one response body is parsed into this class.
 */
public class MatchDataBean extends BaseBean {

    /**
     * data : {"list":[{"beginTime":0,"closingDays":0,"closingTime":0,"endTime":0,"id":0,"isRead":0,"largePhoto":"string","largePhotoName":"string","matchId":0,"name":"string","photo":"string","photoName":"string","status":0,"statusName":"string","type":0,"url":"string"}],"totalSize":0}
     */

    @SerializedName("data")
    private DataBean data;

    /**
     * Returns null when the response had no data key or held JSON null there, so a chain such as
     * getData().getList() needs a null check at each step.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so Gson can create it without an enclosing MatchDataBean instance,
     * which it could not do for a non-static inner class.
     */
    public static class DataBean {
        /**
         * list : [{"beginTime":0,"closingDays":0,"closingTime":0,"endTime":0,"id":0,"isRead":0,"largePhoto":"string","largePhotoName":"string","matchId":0,"name":"string","photo":"string","photoName":"string","status":0,"statusName":"string","type":0,"url":"string"}]
         * totalSize : 0
         */

        @SerializedName("totalSize")
        private int totalSize;
        /**
         * Nothing ties totalSize to list.size(): each is read from its own key, so the two can
         * differ, as in the sample where totalSize is 0 beside a one-element list.
         */
        @SerializedName("list")
        private List<ListBean> list;

        /**
         * Returns the list Gson built in array order; it is null if the key was absent, while an
         * empty JSON array gives an empty list.
         */
        public List<ListBean> getList() {
            return list;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        /**
         * One match row whose values are copied as sent. No field is derived from another here, so
         * closingDays is not recomputed from closingTime or endTime, and statusName is not looked
         * up from status.
         */
        public static class ListBean {
            /**
             * beginTime : 0
             * closingDays : 0
             * closingTime : 0
             * endTime : 0
             * id : 0
             * isRead : 0
             * largePhoto : string
             * largePhotoName : string
             * matchId : 0
             * name : string
             * photo : string
             * photoName : string
             * status : 0
             * statusName : string
             * type : 0
             * url : string
             */

            @SerializedName("beginTime")
            private long beginTime;
            /**
             * closingDays is an int while the three time fields are long; a closingDays value
             * outside int range makes Gson's int reading fail the whole parse.
             */
            @SerializedName("closingDays")
            private int closingDays;
            @SerializedName("closingTime")
            private long closingTime;
            @SerializedName("endTime")
            private long endTime;
            /**
             * id is a long while matchId is an int, so moving a value between them needs a cast
             * that can truncate.
             */
            @SerializedName("id")
            private long id;
            /**
             * isRead, status and type are plain ints with no mapping to named values in this
             * class, and callers compare them as numbers.
             */
            @SerializedName("isRead")
            private int isRead;
            @SerializedName("largePhoto")
            private String largePhoto;
            @SerializedName("largePhotoName")
            private String largePhotoName;
            @SerializedName("matchId")
            private int matchId;
            @SerializedName("name")
            private String name;
            @SerializedName("photo")
            private String photo;
            @SerializedName("photoName")
            private String photoName;
            @SerializedName("status")
            private int status;
            @SerializedName("statusName")
            private String statusName;
            @SerializedName("type")
            private int type;
            @SerializedName("url")
            private String url;

            /**
             * Returns 0 when the key was missing, so an explicit 0 and an absent beginTime look
             * the same.
             */
            public long getBeginTime() {
                return beginTime;
            }

            public int getClosingDays() {
                return closingDays;
            }

            public long getClosingTime() {
                return closingTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public long getId() {
                return id;
            }

            public int getIsRead() {
                return isRead;
            }

            public String getLargePhoto() {
                return largePhoto;
            }

            public String getLargePhotoName() {
                return largePhotoName;
            }

            public int getMatchId() {
                return matchId;
            }

            public String getName() {
                return name;
            }

            public String getPhoto() {
                return photo;
            }

            public String getPhotoName() {
                return photoName;
            }

            public int getStatus() {
                return status;
            }

            public String getStatusName() {
                return statusName;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            /**
             * Each setter only stores its value, so nothing keeps beginTime, closingTime and
             * endTime in order relative to one another.
             */
            public void setBeginTime(long beginTime) {
                this.beginTime = beginTime;
            }

            public void setClosingDays(int closingDays) {
                this.closingDays = closingDays;
            }

            public void setClosingTime(long closingTime) {
                this.closingTime = closingTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }

            public void setLargePhoto(String largePhoto) {
                this.largePhoto = largePhoto;
            }

            public void setLargePhotoName(String largePhotoName) {
                this.largePhotoName = largePhotoName;
            }

            public void setMatchId(int matchId) {
                this.matchId = matchId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public void setPhotoName(String photoName) {
                this.photoName = photoName;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
