// Plain stand-in for the Umeng social SDK: the Laiwang share handler.
package com.umeng.socialize.controller;

/**
 * Laiwang handler; holds the title and sender name of a Laiwang share.
 */
public class UMLWHandler {

    private String title;
    private String messageFrom;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessageFrom(String messageFrom) {
        this.messageFrom = messageFrom;
    }
}
