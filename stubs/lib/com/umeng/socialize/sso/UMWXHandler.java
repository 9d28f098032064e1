// Plain stand-in for the Umeng social SDK: the WeChat share handler.
package com.umeng.socialize.sso;

/**
 * WeChat handler; holds the title of a WeChat share.
 */
public class UMWXHandler {

    private String title;

    public void setWXTitle(String title) {
        this.title = title;
    }
}
