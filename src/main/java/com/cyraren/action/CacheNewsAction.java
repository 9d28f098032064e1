/*
 * Keeps one shared instance for posting requests with response caching and for reading cached
 * responses by key. doPost uses the network when available and falls back to the cache otherwise.
 */
package com.cyraren.action;

import android.text.TextUtils;

import com.cyraren.data.HttpPostHeader;
import com.cyraren.data.JsonParse;
import com.cyraren.entity.StatusEntity;
import com.cyraren.utils.ACache;
import com.cyraren.utils.App;
import com.cyraren.utils.Utils;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class CacheNewsAction {
    private static CacheNewsAction action;
    private static HttpPostHeader httpPostHelper = HttpPostHeader.getInstance();

    private final String OLD = "old" + "_";

    public CacheNewsAction() {
    }

    public static CacheNewsAction getInstance() {
        if (action == null) {
            action = new CacheNewsAction();
        }
        return action;
    }

    /**
     * Online, the raw response is returned whatever its status, and it is cached under key only
     * when it parses to a success status and an SD card is present. Offline, the cached string for
     * key is returned.
     */
    public String doPost(ArrayList<BasicNameValuePair> params, String key) {
        ACache mCache = ACache.get(App.getInstance());
        String result = "";

        if (App.application.isHasNetWork()) {
            result = httpPostHelper.doPost(params);

            if (!TextUtils.isEmpty(result)) {
                StatusEntity status = (StatusEntity) JsonParse.getJsonParse()
                        .parseWebDataToObject(result, StatusEntity.class);

                if (!TextUtils.isEmpty(result) && status != null
                        && status.getStatus().equals(Utils.SUCCESS)
                        && Utils.hasSdcard()) {
                    mCache.put(key, result);
                }
            }
        } else {
            result = mCache.getAsString(key);
        }
        return result;
    }

    /**
     * Reads only the cache and never touches the network, so list actions can show stored data
     * first.
     */
    public String getResultFromeCache(String key) {
        ACache mCache = ACache.get(App.getInstance());
        return mCache.getAsString(key);
    }

    public interface RequestCallBack {
        public void callBack();
    }
}
