/*
 * Holds tag groups that Gson reads from a top-level "data" array. Each DataBean has a key, a name
 * and a list of GameTagsBean entries, and each entry has a key, a name and a value. Both nested
 * classes override equals so that a group holding one tag can be matched by that tag's key and
 * value. When no rule matches, they fall back to Object identity.
 */
package com.netease.avg.a13.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassifiTagBean extends BaseBean {

    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("gameTags")
        private List<GameTagsBean> gameTags;
        @SerializedName("name")
        private String name;
        @SerializedName("key")
        private String key;

        public List<GameTagsBean> getGameTags() {
            return gameTags;
        }

        public void setGameTags(List<GameTagsBean> gameTags) {
            this.gameTags = gameTags;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        // If either side has a single keyed tag, only the tags are compared; otherwise the
        // group keys must match too, and for the "all" tag value the names as well.
        @Override
        public boolean equals(Object object) {
            if(object instanceof DataBean){
                // The first branch applies when either side has exactly one non-null tag with a
                // non-null key. A key of "" counts here, even though GameTagsBean.equals treats it
                // as empty.
                if((gameTags != null && gameTags.size() == 1 && gameTags.get(0) != null && gameTags.get(0).getKey() != null)
                        || (((DataBean) object).getGameTags() != null && ((DataBean) object).getGameTags().size() == 1 && ((DataBean) object).getGameTags().get(0) != null && ((DataBean) object).getGameTags().get(0).getKey() != null)){
                    // In this branch, group keys and names are ignored: a single tag {key "k",
                    // value "v"} in group "a" equals the same tag in group "b". If the inner
                    // checks fail, the else-if is skipped and identity decides.
                    if(gameTags != null && gameTags.size() == 1 && gameTags.get(0) != null){
                        DataBean bean = (DataBean) object;
                        if(bean.getGameTags() !=null && bean.getGameTags().size() == 1 && bean.getGameTags().get(0) != null && this.gameTags.get(0).equals(bean.getGameTags().get(0))){
                            return true;
                        }
                    }
                }else if(this.key != null && ((DataBean) object).key != null && this.key.equals(((DataBean) object).key)){
                    // Reached only when neither side has a single keyed tag. Both group keys must
                    // be non-null and equal, and each side must hold one tag that compares equal.
                    if(gameTags != null && gameTags.size() == 1 && gameTags.get(0) != null){
                        DataBean bean = (DataBean) object;
                        if(bean.getGameTags() !=null && bean.getGameTags().size() == 1 && bean.getGameTags().get(0) != null && this.gameTags.get(0).equals(bean.getGameTags().get(0))){
                            // When either tag's value is this literal, the group names must also
                            // be non-null and equal. For example, the same key and tag with names
                            // "x" and "y" falls through to identity.
                            if("全部-a13-1".equals(this.gameTags.get(0).getValue()) || "全部-a13-1".equals(bean.getGameTags().get(0).getValue())){
                                if(this.name != null && ((DataBean) object).name != null && this.name.equals(((DataBean) object).name)){
                                    return true;
                                }
                            }else {
                                return true;
                            }
                        }
                    }
                }
            }

            // Every unmatched case, including a non-DataBean argument, ends in Object identity, so
            // a bean still equals itself.
            return super.equals(object);
        }

        public static class GameTagsBean {

            @SerializedName("key")
            private String key;
            @SerializedName("name")
            private String name;
            @SerializedName("value")
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            @Override
            public boolean equals(Object object) {
                // If both keys are empty (null or ""), only the values are compared. Otherwise the
                // argument's value and key must both be non-empty and equal to this tag's value
                // and key.
                if(object instanceof GameTagsBean){
                    if(TextUtils.isEmpty(key) && TextUtils.isEmpty(((GameTagsBean) object).getKey())){
                        // The value must be non-empty, so two keyless tags with null or empty
                        // values are equal only when they are the same object.
                        if(!TextUtils.isEmpty(((GameTagsBean) object).getValue()) && ((GameTagsBean) object).getValue().equals(value)){
                            return true;
                        }
                    }else if(!TextUtils.isEmpty(((GameTagsBean) object).getValue()) && ((GameTagsBean) object).getValue().equals(value) && !TextUtils.isEmpty(((GameTagsBean) object).getKey()) && ((GameTagsBean) object).getKey().equals(key)){
                        return true;
                    }

                }

                // With no match, identity decides. For example, keys "k" and null with equal
                // values "v" fail the key test and end here.
                return super.equals(object);
            }
        }
    }
}
