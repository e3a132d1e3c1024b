/*
 * Models a versioned manifest of files, each paired with an MD5 string, which Gson maps from the
 * keys version, files, md5 and name.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EngineFileMd5Bean {

    @SerializedName("version")
    private int version;
    /**
     * Stays null when the JSON has no files key, because Gson leaves absent fields at their Java
     * default; code that loops over it needs a null check.
     */
    @SerializedName("files")
    private List<FilesBean> files;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    public void setFiles(List<FilesBean> files) {
        this.files = files;
    }

    public static class FilesBean {

        @SerializedName("md5")
        private String md5;
        @SerializedName("name")
        private String name;

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
