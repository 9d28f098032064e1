// Plain stand-in for the Umeng social SDK: the share config (platform list and WeChat handlers).
package com.umeng.socialize.bean;

import android.content.Context;

import com.umeng.socialize.sso.UMWXHandler;

/**
 * Share config of a service. The panel is Android's own share sheet, so removed platforms have no
 * effect there.
 */
public class SocializeConfig {

    public void removePlatform(SHARE_MEDIA... medias) {
    }

    /**
     * WeChat friends handler for the given app id and link.
     */
    public UMWXHandler supportWXPlatform(Context context, String appId, String contentUrl) {
        return new UMWXHandler();
    }

    /**
     * WeChat Moments handler for the given app id and link.
     */
    public UMWXHandler supportWXCirclePlatform(Context context, String appId, String contentUrl) {
        return new UMWXHandler();
    }
}
