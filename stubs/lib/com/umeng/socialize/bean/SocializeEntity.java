// Plain stand-in for the Umeng social SDK: the entity handed to client listeners (no members are used).
package com.umeng.socialize.bean;

/**
 * The social entity of one service; passed to SocializeClientListener.onComplete.
 */
public class SocializeEntity {
}
