// Plain stand-in for the Umeng social SDK: an image attached to share content.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * Share image given by its URL.
 */
public class UMImage {

    private final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
