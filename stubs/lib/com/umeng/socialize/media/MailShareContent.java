// Plain stand-in for the Umeng social SDK: mail share content (image set with setShareImage).
package com.umeng.socialize.media;

public class MailShareContent extends BaseShareContent {
}
