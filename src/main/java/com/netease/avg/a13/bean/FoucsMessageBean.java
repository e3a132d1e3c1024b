/*
 * Parses a response in which data holds a list of messages, each naming the user it came from by
 * id, name, avatar fields and a vip value, plus a create time and a read flag. Gson walks data,
 * then list, then each ListBean by the @SerializedName keys. Callers reach an entry through
 * getData().getList(), and each step can be null when its key is missing.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FoucsMessageBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("list")
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * createTime is a long, so values past 2147483647 fit where an int would overflow;
             * nothing here converts it, so its unit is whatever the JSON carries.
             */
            @SerializedName("createTime")
            private long createTime;
            @SerializedName("fromUserAvatar")
            private String fromUserAvatar;
            @SerializedName("fromUserAvatarAttachmentUrl")
            private String fromUserAvatarAttachmentUrl;
            /**
             * fromUserId is an int; an id beyond the int range makes Gson fail the parse of the
             * whole response, not just this entry.
             */
            @SerializedName("fromUserId")
            private int fromUserId;
            @SerializedName("fromUserName")
            private String fromUserName;
            @SerializedName("fromUserVip")
            private int fromUserVip;
            /**
             * isFromUserFocus is a String while isRead is an int: a JSON 1 here arrives as "1", so
             * checks must compare strings, and a missing key gives null rather than 0.
             */
            @SerializedName("isFromUserFocus")
            private String isFromUserFocus;
            /**
             * A missing isRead key reads as 0, the same as an explicit 0.
             */
            @SerializedName("isRead")
            private int isRead;

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getFromUserAvatar() {
                return fromUserAvatar;
            }

            public void setFromUserAvatar(String fromUserAvatar) {
                this.fromUserAvatar = fromUserAvatar;
            }

            public String getFromUserAvatarAttachmentUrl() {
                return fromUserAvatarAttachmentUrl;
            }

            public void setFromUserAvatarAttachmentUrl(String fromUserAvatarAttachmentUrl) {
                this.fromUserAvatarAttachmentUrl = fromUserAvatarAttachmentUrl;
            }

            public int getFromUserId() {
                return fromUserId;
            }

            public void setFromUserId(int fromUserId) {
                this.fromUserId = fromUserId;
            }

            public String getFromUserName() {
                return fromUserName;
            }

            public void setFromUserName(String fromUserName) {
                this.fromUserName = fromUserName;
            }

            public int getFromUserVip() {
                return fromUserVip;
            }

            public void setFromUserVip(int fromUserVip) {
                this.fromUserVip = fromUserVip;
            }

            public String getIsFromUserFocus() {
                return isFromUserFocus;
            }

            public void setIsFromUserFocus(String isFromUserFocus) {
                this.isFromUserFocus = isFromUserFocus;
            }

            public int getIsRead() {
                return isRead;
            }

            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }
        }
    }
}
