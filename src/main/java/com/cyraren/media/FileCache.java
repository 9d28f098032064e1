/*
 * Keeps one lazily created instance that makes cache file paths and writes bitmaps into them.
 * createCacheFilePath picks a directory under the app's files folder when external storage is not
 * mounted, or the CAMERAPHOTO path otherwise. It creates that directory, records it as the last
 * path, and returns it with a random name appended. bitmapSaveToCache adds the source file's
 * suffix and writes the bitmap there; delCacheFile removes a file.
 */
package com.cyraren.media;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.cyraren.help.FilePathUtil;
import com.cyraren.utils.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCache {
	private static FileCache instance = null;
	/**
	 * Keeps its initial placeholder until createCacheFilePath first runs.
	 */
	private String lastCachePath = "?*/";// 缓存最后一次路径

	private FileCache() {

	}

	/**
	 * 获取单例
	 * 
	 * @return
	 */
	public static FileCache getIns() {
		if (null == instance) {
			instance = new FileCache();
		}
		return instance;
	}

	/**
	 * 取得最后一次创建的缓存路径
	 */
	public String getLastCachePath() {
		return lastCachePath;
	}

	private String createRandomFileName() {
		String str = "";
		Long cTime = System.currentTimeMillis();
		str = cTime + "";
		// The name is the current millisecond count followed by six random letters a to z, since
		// 97 is 'a'.
		for (int i = 0; i < 6; i++) {
			int data = (int) (Math.random() * 26);
			str += (char) (data + 97);
		}
		return str;
	}

	/**
	 * 创建一个缓存路径（如果不存在）
	 * 
	 * @return 缓存路径
	 */
	public String createCacheFilePath() {
		lastCachePath = createCachePath();
		new File(lastCachePath).mkdirs();

		// The directory path is computed again rather than reusing lastCachePath; the two agree
		// unless the storage state changes in between.
		return createCachePath() + createRandomFileName();
	}

	private String createCachePath() {
		String path = "";

		if (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED) == false)// 找不到sd卡
			path = App.application.getFilesDir().toString() + File.separator
					+ FilePathUtil.CAMERAPHOTO;
		else {
			path = FilePathUtil.CAMERAPHOTO;
		}
		return path;
	}

	/**
	 * 将bitmap保存到缓存
	 * 
	 * @param bitmap
	 * @param filePath
	 * @return 返回保存到的路径
	 */
	public String bitmapSaveToCache(Bitmap bitmap, String filePath) {
		String resultFilePath = "";

		try {
			// 获取图片原来的后缀
			String subffix = filePath.substring(filePath.lastIndexOf("."));
			resultFilePath = createCacheFilePath() + subffix;
			// 创建图片文件
			File f = new File(resultFilePath);

			// An existing file is left as it is, and its path is still returned.
			if (f.exists() == false) {
				f.createNewFile();
				// 创建图片输出流
				FileOutputStream out = new FileOutputStream(f);
				// 选择压缩格式
				Bitmap.CompressFormat outFormat = Bitmap.CompressFormat.PNG;
				// The check is case-sensitive; any path not ending in "png" or "jpg" ends up as
				// PNG, because PNG is also the starting value.
				if (filePath.endsWith("png")) {
					outFormat = Bitmap.CompressFormat.PNG;
				} else if (filePath.endsWith("jpg")) {
					outFormat = Bitmap.CompressFormat.JPEG;
				} else {
					// 根据bitmap的类型来判断
					Bitmap.Config config = bitmap.getConfig();
					if (config != Bitmap.Config.RGB_565) {
						outFormat = Bitmap.CompressFormat.PNG;
					}
				}
				// 把图片压缩进行文件保存
				if (bitmap.compress(outFormat, 90, out)) {
					out.flush();
				}
				out.close();
			}

		} catch (IOException e) {
		}

		// The path is set before any writing, so after an IOException a non-empty path may point
		// to an incomplete or missing file.
		return resultFilePath;
	}

	/**
	 * 删除指定路径下的缓存文件
	 * 
	 * @param filePath
	 */
	public void delCacheFile(String filePath) {
		// Null or empty paths are ignored, and any failure while deleting is swallowed.
		if (TextUtils.isEmpty(filePath) == false) {
			try {
				File f = new File(filePath);
				if (f.exists()) {
					f.delete();
				}
			} catch (Exception e) {

			}
		}
	}
}
