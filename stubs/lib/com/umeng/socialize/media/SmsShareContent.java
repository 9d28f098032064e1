// Plain stand-in for the Umeng social SDK: SMS share content.
package com.umeng.socialize.media;

public class SmsShareContent extends BaseShareContent {

    public SmsShareContent(UMImage image) {
        super(image);
    }
}
