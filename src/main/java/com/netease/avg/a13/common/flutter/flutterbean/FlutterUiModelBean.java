/*
 * Gson model with an id and a nested obj that holds an id of its own. Each id is read from the
 * "id" key at its own level.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterUiModelBean {
    @SerializedName("id")
    private int id;
    /**
     * Null when "obj" is absent from the JSON, so check it before reading its id.
     */
    @SerializedName("obj")
    private ObjBean obj;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        @SerializedName("id")
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
