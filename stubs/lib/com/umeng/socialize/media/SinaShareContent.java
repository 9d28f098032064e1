// Plain stand-in for the Umeng social SDK: Sina Weibo share content.
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {

    public SinaShareContent(UMImage image) {
        super(image);
    }
}
