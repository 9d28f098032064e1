// Plain stand-in for the Umeng social SDK: the share/login platforms the app names.
package com.umeng.socialize.bean;

/**
 * Platforms the app logs in to or removes from the share panel.
 */
public enum SHARE_MEDIA {
    SINA, TENCENT, DOUBAN, RENREN, QQ
}
