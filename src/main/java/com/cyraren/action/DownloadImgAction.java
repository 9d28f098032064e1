/*
 * Downloads an image URL into the picture download folder, naming the file from the URL, and posts
 * whether the write succeeded. download stores the URL and starts a reset task.
 */
package com.cyraren.action;

import android.content.Context;

import com.cyraren.file.FileRwUtil;
import com.cyraren.help.FilePathUtil;

public class DownloadImgAction extends BaseAction {
    private String imgUrl;

    public DownloadImgAction(Context context) {
        super(context);
    }

    public void download(String imgUrl) {
        this.imgUrl = imgUrl;
        execute(true);
    }

    @Override
    protected void doInbackground() {
        boolean result = FileRwUtil.writeNetWorkFileToDir(imgUrl,
                FilePathUtil.DOWNLOAD_PIC_CACHE + FileRwUtil.getFileName(imgUrl));
        update(result);
    }

}
