// Plain stand-in for the Umeng social SDK: the share/login service. Login and unbinding succeed at
// once and are kept for the process; the share panel is Android's own share sheet.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Status 200 = success; getPlatformInfo answers -101 for a platform that is not authorised.
 */
public class UMSocialService {

    /** Platforms authorised in this process. */
    private static final EnumSet<SHARE_MEDIA> authorised = EnumSet.noneOf(SHARE_MEDIA.class);

    private static SocializeConfig globalConfig = new SocializeConfig();

    private final SocializeEntity entity = new SocializeEntity();

    /** The share content set last; openShare shares it. */
    private BaseShareContent shareMedia;

    UMSocialService() {
    }

    public void setGlobalConfig(SocializeConfig config) {
        globalConfig = config;
    }

    public SocializeConfig getConfig() {
        return globalConfig;
    }

    /**
     * Answers 200 with the platform's info when it is authorised, else -101 with no info.
     */
    public void getPlatformInfo(Context context, SHARE_MEDIA media, SocializeListeners.UMDataListener listener) {
        listener.onStart();
        if (authorised.contains(media)) {
            Map<String, Object> info = new HashMap<String, Object>();
            info.put("platform", media.name());
            listener.onComplete(200, info);
        } else {
            listener.onComplete(-101, null);
        }
    }

    /**
     * Authorises the platform and answers 200.
     */
    public void login(Context context, SHARE_MEDIA media, SocializeListeners.SocializeClientListener listener) {
        listener.onStart();
        authorised.add(media);
        listener.onComplete(200, entity);
    }

    /**
     * Revokes the platform's authorisation and answers 200.
     */
    public void deleteOauth(Context context, SHARE_MEDIA media, SocializeListeners.SocializeClientListener listener) {
        listener.onStart();
        authorised.remove(media);
        listener.onComplete(200, entity);
    }

    public void setShareMedia(BaseShareContent media) {
        shareMedia = media;
    }

    /**
     * Opens Android's share sheet with the last content's text (title as subject).
     */
    public void openShare(Activity activity, boolean forceShowPanel) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareMedia.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, shareMedia.getShareContent());
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
