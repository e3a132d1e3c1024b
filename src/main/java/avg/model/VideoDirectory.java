package avg.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频所在的文件夹：以路径区分（equals 只比较 path），coverId 为封面视频的 id，
 * videos 按扫描顺序保存其中的视频。
 */
public class VideoDirectory {
    private String path;
    private String name;
    private String coverId;
    private final List<LocalVideo> videos = new ArrayList<>();

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverId() {
        return coverId;
    }

    public void setCoverId(String coverId) {
        this.coverId = coverId;
    }

    public List<LocalVideo> getVideos() {
        return videos;
    }

    public void addVideo(LocalVideo video) {
        if (video != null) {
            videos.add(video);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VideoDirectory)) {
            return false;
        }
        return TextUtils.equals(path, ((VideoDirectory) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
