package com.cyraren.update;

import android.content.Context;

import com.cyraren.network.NetWork;

/**
 * 检查网络
 */
public class UpdateNetWorkUtil {

    /**
     * Whether a network connection is up, so the version check can be sent.
     */
    public static boolean netWorkConnection(Context context) {
        return NetWork.getNetworkStatus();
    }
}
