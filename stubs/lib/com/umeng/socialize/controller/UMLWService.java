// Plain stand-in for the Umeng social SDK: Laiwang platform support.
package com.umeng.socialize.controller;

import android.content.Context;

public class UMLWService {

    /**
     * Laiwang friends handler for the given app and link.
     */
    public static UMLWHandler supportLWPlatform(Context context, String appToken, String appSecret, String contentUrl) {
        return new UMLWHandler();
    }

    /**
     * Laiwang dynamic (timeline) handler for the given app and link.
     */
    public static UMLWHandler supportLWDynamicPlatform(Context context, String appToken, String appSecret, String contentUrl) {
        return new UMLWHandler();
    }
}
