package avg.model;

/**
 * 本地相册里的一个视频（来自 MediaStore）：id 为媒体库的 _ID（以字符串保存，供
 * CommonUtil.getLocalVideoUri 使用），size 为字节数，duration 为毫秒。
 */
public class LocalVideo {
    private String id = "";
    private String path = "";
    private long size;
    private long duration;

    public String getId() {
        return id;
    }

    public void setId(long id) {
        this.id = String.valueOf(id);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
