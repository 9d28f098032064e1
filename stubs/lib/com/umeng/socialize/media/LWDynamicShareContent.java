// Plain stand-in for the Umeng social SDK: Laiwang dynamic share content.
package com.umeng.socialize.media;

public class LWDynamicShareContent extends BaseShareContent {

    public LWDynamicShareContent(UMImage image) {
        super(image);
    }
}
