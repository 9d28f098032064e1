// Plain stand-in for the Umeng social SDK: the common type of the share contents (title, text, image).
package com.umeng.socialize.media;

/**
 * Content shared to one platform.
 */
public class BaseShareContent {

    private String title;
    private String shareContent;
    private UMImage shareImage;

    public BaseShareContent() {
    }

    public BaseShareContent(UMImage image) {
        shareImage = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareImage(UMImage image) {
        shareImage = image;
    }
}
