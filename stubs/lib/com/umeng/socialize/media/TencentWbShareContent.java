// Plain stand-in for the Umeng social SDK: Tencent Weibo share content.
package com.umeng.socialize.media;

public class TencentWbShareContent extends BaseShareContent {

    public TencentWbShareContent(UMImage image) {
        super(image);
    }
}
