// Plain stand-in for the Getui push SDK: starts push for the app. Pushes reach the app as the
// broadcast GexinSdkMsgReceiver reads (int "action" 10001 with byte[] "payload", 10002 with "clientid").
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static PushManager instance;

    private Context context;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /**
     * Records the application context push runs in.
     */
    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }
}
