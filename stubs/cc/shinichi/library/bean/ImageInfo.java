package cc.shinichi.library.bean;

import java.io.Serializable;

/**
 * Stand-in for BigImageViewPager's ImageInfo (the library is not served): one image of the
 * preview, by its original and thumbnail addresses and an optional name.
 */
public class ImageInfo implements Serializable {

    private String thumbnailUrl;
    private String originUrl;
    private String imageName;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
