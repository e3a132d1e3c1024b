package com.mingyuechunqiu.mediapicker.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for MediaPicker's MediaInfo (the library is not served): one picked media file, as
 * handed back in the "EXTRA_picked_media_list" extra.
 */
public class MediaInfo implements Parcelable {

    private String filePath;
    private String name;
    private long size;
    private long duration;
    private String mimeType;
    private String title;

    public MediaInfo() {
    }

    protected MediaInfo(Parcel in) {
        filePath = in.readString();
        name = in.readString();
        size = in.readLong();
        duration = in.readLong();
        mimeType = in.readString();
        title = in.readString();
    }

    public static final Creator<MediaInfo> CREATOR = new Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel in) {
            return new MediaInfo(in);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeString(mimeType);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * File name, with its extension.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Size in bytes.
     */
    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Duration in milliseconds (0 for images).
     */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * Title of the media (the media store's title, else the name without its extension).
     */
    public String getTitle() {
        if (title != null && title.length() > 0) {
            return title;
        }
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The duration as shown in the picker, "m:ss" (hours are added as "h:mm:ss").
     */
    public String getFormattedDuration() {
        long seconds = duration / 1000;
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        if (h > 0) {
            return h + ":" + (m < 10 ? "0" : "") + m + ":" + (s < 10 ? "0" : "") + s;
        }
        return m + ":" + (s < 10 ? "0" : "") + s;
    }
}
