/*
 * Clears the cache and image folders once per app version code, recording that version in private
 * preferences, and then posts true. A static helper deletes a file or directory tree.
 */
package com.cyraren.action;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cyraren.file.FileRwUtil;
import com.cyraren.help.FilePathUtil;
import com.cyraren.utils.App;

import java.io.File;

/**
 * 清除缓存
 */
public class ClearCacheAction extends BaseAction {

    public ClearCacheAction(Context context) {
        super(context);
    }

    @Override
    protected void doInbackground() {
        SharedPreferences firstShare = context.getSharedPreferences(
                "Cache_delete", Context.MODE_PRIVATE);
        String versionCode = firstShare.getString("versionCode", "");
        // Runs when no code is stored or the stored one differs, e.g. stored "5" with current code
        // 6 clears and stores "6"; the next run with 6 skips removal.
        if (TextUtils.isEmpty(versionCode)
                || (!versionCode.equals(App.getInstance().getPackageInfo().versionCode + ""))) {
            // 清空缓存文件夹
            if (FileRwUtil.hasFile(FilePathUtil.SDCARD_ROOT_PATH)) {
                String cachePath = FilePathUtil.ACACHE + "ACache";
                String picPath = FilePathUtil.CACHE_IMG_DIR;
                FileRwUtil.removeFileByDir(cachePath);
                FileRwUtil.removeFileByDir(picPath);

            }
            SharedPreferences.Editor editor = firstShare.edit();
            editor.putString("versionCode", App.getInstance()
                    .getPackageInfo().versionCode + "");
            editor.commit();
        }
        update(true);
    }

    /**
     * Deletes depth first: a plain file goes at once, a directory's children go before the
     * directory itself; a null or empty listing leaves nothing to recurse into.
     */
    public static void delete(File file) {
        if (file.isFile()) {
            file.delete();
            return;
        }
        File[] childFiles = file.listFiles();
        if (childFiles == null || childFiles.length == 0) {
            file.delete();
            return;
        }
        for (int i = 0; i < childFiles.length; i++) {
            delete(childFiles[i]);
        }
        file.delete();
    }
}
