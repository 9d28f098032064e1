// Plain stand-in for the Umeng social SDK: the callbacks of login, unbinding and platform info.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SocializeEntity;

import java.util.Map;

public class SocializeListeners {

    /** Login and unbinding result; status 200 = success. */
    public interface SocializeClientListener {
        void onStart();

        void onComplete(int status, SocializeEntity entity);
    }

    /** Platform info; status 200 with info = authorised, -101 = not authorised. */
    public interface UMDataListener {
        void onStart();

        void onComplete(int status, Map<String, Object> info);
    }
}
