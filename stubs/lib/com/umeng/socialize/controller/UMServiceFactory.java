// Plain stand-in for the Umeng social SDK: hands out one UMSocialService per descriptor.
package com.umeng.socialize.controller;

import java.util.HashMap;

public class UMServiceFactory {

    private static final HashMap<String, UMSocialService> services = new HashMap<String, UMSocialService>();

    /**
     * The same descriptor always gives the same service.
     */
    public static synchronized UMSocialService getUMSocialService(String descriptor, RequestType type) {
        UMSocialService service = services.get(descriptor);
        if (service == null) {
            service = new UMSocialService();
            services.put(descriptor, service);
        }
        return service;
    }
}
