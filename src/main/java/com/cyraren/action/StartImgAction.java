/*
 * Handles the start image kept at one cache path, with the task chosen by doType before each
 * execute. Load scales the cached file to the screen, download fetches ad data and refreshes or
 * empties the cached file, and save copies the cached file to a picture named by the current date.
 * getDoType lets the receiver of update tell which kind of result arrived.
 */
package com.cyraren.action;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.cyraren.data.HttpRequestHelper;
import com.cyraren.entity.AdvEntity;
import com.cyraren.file.FileRwUtil;
import com.cyraren.help.FilePathUtil;
import com.cyraren.media.BitmapScaleUtil;
import com.cyraren.utils.App;
import com.cyraren.utils.SimpleDate;

import java.util.ArrayList;

/**
 * 启动图
 * 
 */
public class StartImgAction extends BaseAction {
	public static final int DO_LOAD = 1;
	public static final int DO_DOWNLOAD = 2;
	public static final int DO_SAVE_LOCAL = 3;
	/**
	 * Stays 0 until a start method runs; with 0 no case matches and update is not called.
	 */
	private int doType = 0;

	public StartImgAction(Context context) {
		super(context);
	}

	public void startImageLoad() {
		doType = DO_LOAD;
		execute(true);
	}

	public void startImageDownload() {
		doType = DO_DOWNLOAD;
		execute(true);
	}

	public void saveLocal() {
		doType = DO_SAVE_LOCAL;
		execute(true);
	}

	@Override
	public void doInbackground() {
		switch (doType) {
		case DO_LOAD:
			Bitmap bitmap = BitmapScaleUtil.scaleBitmapToScreenSize(context,
					FilePathUtil.STARTIMG_PIC_CACHE);
			update(bitmap);
			break;
		case DO_DOWNLOAD:
			ArrayList<AdvEntity> entitys = HttpRequestHelper.getAdv(
					"2001", "201");
			if (entitys != null && entitys.size() > 0) {
				String filePath = entitys.get(0).getImgUrl();
				// A non-empty URL is written over the cached file. An empty URL clears that file
				// only when a connection exists. The first entry is delivered in both cases.
				if (!TextUtils.isEmpty(filePath)) {
					FileRwUtil.writeNetWorkFileToDir(filePath,
							FilePathUtil.STARTIMG_PIC_CACHE);
				} else if (App.getInstance().isHasNetWork()) {
					FileRwUtil.emptyFile(FilePathUtil.STARTIMG_PIC_CACHE);
				}
				update(entitys.get(0));
			} else {
				if (App.getInstance().isHasNetWork()) {
					FileRwUtil.emptyFile(FilePathUtil.STARTIMG_PIC_CACHE);
				}
			}
			break;
		case DO_SAVE_LOCAL:
			boolean download = FileRwUtil.writeFileToDir(
					FilePathUtil.STARTIMG_PIC_CACHE,
					FilePathUtil.DOWNLOAD_PIC_CACHE
							+ SimpleDate.getCurrentDate() + ".jpg");
			update(download);
			break;
		}
	}

	public int getDoType() {
		return doType;
	}

	public boolean hasStartImage() {
		return FileRwUtil.hasFile(FilePathUtil.STARTIMG_PIC_CACHE);
	}

}
