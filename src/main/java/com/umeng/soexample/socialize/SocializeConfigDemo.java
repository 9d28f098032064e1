package com.umeng.soexample.socialize;

import android.content.Context;

import com.umeng.socialize.bean.SocializeConfig;

/**
 * 分享配置: one config shared by every share service (BindingActivity, ShareUtil).
 */
public class SocializeConfigDemo {

    private static SocializeConfig socialConfig;

    public static synchronized SocializeConfig getSocialConfig(Context context) {
        if (socialConfig == null) {
            socialConfig = new SocializeConfig();
        }
        return socialConfig;
    }
}
