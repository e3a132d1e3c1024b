/*
 * Maps a response whose editInfos object groups pairs of chapter id and novel id under integer
 * keys, read from the top level with no data wrapper.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class NovelLastEditBean extends BaseBean {
    /**
     * JSON object keys are strings, so Gson converts each one to an Integer; a key that is not a
     * number makes parsing fail with a JsonSyntaxException.
     */
    @SerializedName("editInfos")
    private HashMap<Integer, List<DataBean>> editInfos;

    public HashMap<Integer, List<DataBean>> getEditInfos() {
        return editInfos;
    }

    public void setEditInfos(HashMap<Integer, List<DataBean>> editInfos) {
        this.editInfos = editInfos;
    }

    public static class DataBean {

        @SerializedName("chapterId")
        private int chapterId;

        @SerializedName("novelId")
        private int novelId;

        public int getChapterId() {
            return chapterId;
        }

        public int getNovelId() {
            return novelId;
        }

        public void setChapterId(int chapterId) {
            this.chapterId = chapterId;
        }

        public void setNovelId(int novelId) {
            this.novelId = novelId;
        }
    }
}
