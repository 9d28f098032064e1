// Plain stand-in for the Umeng social SDK: Laiwang friends share content.
package com.umeng.socialize.media;

public class LWShareContent extends BaseShareContent {

    private String messageFrom;

    public LWShareContent(UMImage image) {
        super(image);
    }

    /**
     * Sender name shown with the message.
     */
    public void setMessageFrom(String messageFrom) {
        this.messageFrom = messageFrom;
    }
}
