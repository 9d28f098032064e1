package com.cyraren.utils;

import android.content.Context;

import com.cyraren.help.FilePathUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Keeps request replies as text files in ZGWS3/ACache on the SD card (ClearCacheAction empties
 * that folder), one file per key, named by the MD5 of the key.
 */
public class ACache {
    private static ACache cache;
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static synchronized ACache get(Context context) {
        if (cache == null) {
            cache = new ACache(new File(FilePathUtil.ACACHE + "ACache"));
        }
        return cache;
    }

    /**
     * Replaces the text kept under key. A write that fails leaves the old text in place.
     */
    public void put(String key, String value) {
        try {
            cacheDir.mkdirs();
            File file = fileOf(key);
            File temp = new File(file.getPath() + ".tmp");
            OutputStream out = new FileOutputStream(temp);
            out.write(value.getBytes("UTF-8"));
            out.close();
            temp.renameTo(file);
        } catch (Exception e) {
        }
    }

    /**
     * @return the text kept under key, or null when there is none
     */
    public String getAsString(String key) {
        try {
            File file = fileOf(key);
            if (!file.exists()) {
                return null;
            }
            InputStream in = new FileInputStream(file);
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                text.write(buffer, 0, len);
            }
            in.close();
            return new String(text.toByteArray(), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private File fileOf(String key) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(String.valueOf(key).getBytes("UTF-8"));
        return new File(cacheDir, String.format("%032x", new BigInteger(1, md5)));
    }
}
