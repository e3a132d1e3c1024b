/*
 * Maps a response whose data object holds chat message entries, a firstChat flag, and the same
 * coin, intimacy and level fields seen in AiChatCoinBean. Each entry in list is a ListBean with an
 * id, text, timestamp and rating flags, and ListBean's natural order sorts entries by tmst.
 * Callers read getData().getList() and can sort it with Collections.sort to put the smallest tmst
 * first.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AiChatMsgListBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("firstChat")
        private int firstChat;
        @SerializedName("gameAiCoin")
        private int gameAiCoin;
        @SerializedName("intimacy")
        private int intimacy;
        @SerializedName("levelDesc")
        private String levelDesc;
        @SerializedName("platformAiCoin")
        private int platformAiCoin;
        /**
         * Null when the key is missing; an empty JSON array yields an empty list instead.
         */
        @SerializedName("list")
        private List<ListBean> list;

        public int getFirstChat() {
            return firstChat;
        }

        public int getGameAiCoin() {
            return gameAiCoin;
        }

        public int getIntimacy() {
            return intimacy;
        }

        public String getLevelDesc() {
            return levelDesc;
        }

        public int getPlatformAiCoin() {
            return platformAiCoin;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setFirstChat(int firstChat) {
            this.firstChat = firstChat;
        }

        public void setGameAiCoin(int gameAiCoin) {
            this.gameAiCoin = gameAiCoin;
        }

        public void setIntimacy(int intimacy) {
            this.intimacy = intimacy;
        }

        public void setLevelDesc(String levelDesc) {
            this.levelDesc = levelDesc;
        }

        public void setPlatformAiCoin(int platformAiCoin) {
            this.platformAiCoin = platformAiCoin;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Comparable only by tmst, so two different messages with equal timestamps compare as 0
         * and keep their relative order under a stable sort such as Collections.sort.
         */
        public static class ListBean implements Comparable<ListBean> {
            @SerializedName("appraise")
            private int appraise;
            @SerializedName("canTrain")
            private int canTrain;
            @SerializedName("id")
            private String id;
            @SerializedName("lastTrainFlag")
            private int lastTrainFlag;
            @SerializedName("msg")
            private String msg;
            @SerializedName("tmst")
            private long tmst;

            public int getAppraise() {
                return appraise;
            }

            public int getCanTrain() {
                return canTrain;
            }

            public String getId() {
                return id;
            }

            public int getLastTrainFlag() {
                return lastTrainFlag;
            }

            public String getMsg() {
                return msg;
            }

            public long getTmst() {
                return tmst;
            }

            public void setAppraise(int appraise) {
                this.appraise = appraise;
            }

            public void setCanTrain(int canTrain) {
                this.canTrain = canTrain;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLastTrainFlag(int lastTrainFlag) {
                this.lastTrainFlag = lastTrainFlag;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public void setTmst(long tmst) {
                this.tmst = tmst;
            }

            /**
             * Not annotated and initialized to 0. With Gson it is still read and written under the
             * key beanType, and a response lacking that key leaves it at 0.
             */
            public int beanType = 0;

            @Override
            public int compareTo(ListBean o) {
                // Compares with relational operators instead of subtracting, so large long values
                // cannot overflow an int result. For tmst 5 against 9 it returns -1, for 9 against
                // 5 it returns 1, and equal values return 0.
                return this.tmst < o.getTmst() ? -1 : (this.tmst == o.getTmst() ? 0 : 1);
            }
        }
    }
}
