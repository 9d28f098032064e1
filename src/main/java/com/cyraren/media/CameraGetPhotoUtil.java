/*
 * Takes a photo with the system camera into a file named before capture. The constructor builds a
 * timestamped JPEG path under the public Pictures folder and keeps its Uri. getPhotoByCamera then
 * starts the capture intent with that Uri as output, and onActivityResult turns it back into a
 * File. The context must be an Activity for both the start call and the result to work.
 */
package com.cyraren.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;

import junit.framework.Assert;

public class CameraGetPhotoUtil {
	private Context context;
	/**
	 * Request code that links the capture intent to its result in onActivityResult.
	 */
	public static final int GET_IMAGE_FROM_CAMERA = 10000;
	/**
	 * Fixed at construction, so every capture by one instance writes to the same file.
	 */
	private Uri mFileUri;// 文件绝对路径

	public CameraGetPhotoUtil(Context ctx) {
		this.context = ctx;
		mFileUri = getOutputMediaFileUri();
	}

	/**
	 * Create a file Uri for saving an image or video
	 */
	private Uri getOutputMediaFileUri() {
		File file = getOutputMediaFile();
		Assert.assertNotNull("getOutputMediaFileUri file", file);
		return Uri.fromFile(file);
	}

	/**
	 * Create a File for saving an image or video
	 */
	private File getOutputMediaFile() {
		File mediaStorageDir = null;
		// Above API 8 the public Pictures directory is used, below it a "Pictures" folder on
		// external storage; neither is created here.
		if (Build.VERSION.SDK_INT > 8) {
			mediaStorageDir = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		} else {
			mediaStorageDir = new File(
					Environment.getExternalStorageDirectory(), "Pictures");
		}

		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		File mediaFile;
		// The name has one-second resolution, so instances built in the same second share a file.
		mediaFile = new File(mediaStorageDir.getPath() + File.separator
				+ "IMG_" + timeStamp + ".jpg");

		return mediaFile;
	}

	/**
	 * 拍照
	 */
	public void getPhotoByCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, mFileUri);
		((Activity) context).startActivityForResult(intent,
				GET_IMAGE_FROM_CAMERA);
	}

	/**
	 * 拍照成功或取消时mFileUri都不为null，所以要处理你的业务，尽量在
	 * {@link android.app.Activity#onActivityResult()}做处理
	 */
	protected File onActivityResult(int requestCode, int resultCode, Intent data) {
		File file = null;
		switch (requestCode) {
		case GET_IMAGE_FROM_CAMERA:
			// A cancelled capture returns null.
			if (resultCode == Activity.RESULT_OK) {// 判断拍照流程是否被用户自己取消（Keycode.back等''
				file = getFileFromUri();
			}
			break;
		}
		return file;
	}

	private File getFileFromUri() {
		// 根据返回的URI，得到需要的文件。
		File file = null;
		try {
			if (mFileUri != null) {
				URI out = null;
				if (mFileUri.toString().startsWith("file://")) {
					out = URI.create(mFileUri.toString());
				} else {
					out = URI.create("file://" + mFileUri.toString());
				}
				file = new File(out);
				// Returns the file only when it can be read, so a capture that wrote nothing gives
				// null; any exception also yields null.
				if (file != null && file.canRead()) {
					return file;
				}
			}
			file = null;
		} catch (Exception exception) {
			file = null;
		}
		return file;
	}

}
