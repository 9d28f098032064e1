/*
 * Static helpers that decode image files at reduced size, recompress a file in place, stretch an
 * image to 480 by 640, and round a bitmap's corners. The decode helpers read the file twice: first
 * only its bounds, then the pixels with a sample size picked from those bounds. Several helpers
 * recycle the bitmap passed in, so callers must keep only the returned bitmap.
 */
package com.cyraren.media;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Display;

import com.cyraren.dialog.ToastView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap缩放，圆角处理工具类
 */
public class BitmapScaleUtil {
	/**
	 * Decodes a file scaled down to fit the display; context must be an Activity or the cast
	 * throws. An empty path or an OutOfMemoryError gives null.
	 */
	@SuppressWarnings("deprecation")
	public static Bitmap scaleBitmapToScreenSize(final Context context,
			String filePath) {
		Bitmap bitmap = null;
		Display display = ((Activity) context).getWindow().getWindowManager()
				.getDefaultDisplay();
		int lastWidth = display.getWidth();
		int lastHegiht = display.getHeight();
		FileInputStream is = null;
		try {
			if (!TextUtils.isEmpty(filePath)) {

				BitmapFactory.Options opt = new BitmapFactory.Options();
				// 这一步非常重要，BitmapFactory.decode*一系列的方法中都有inJustDecodeBounds属性，
				// 设置为true,decode不会给bitmap分配内存，但是却可以得到bitmap的一些信息，
				// 比如宽、高
				opt.inJustDecodeBounds = true;
				// This pass fills only outWidth and outHeight; no pixels are allocated.
				BitmapFactory.decodeFile(filePath, opt);

				int bitmapWidth = opt.outWidth;
				int bitmapHeight = opt.outHeight;

				// 计算宽高缩放率
				int heightRatio = (int) Math.ceil((float) bitmapHeight / lastHegiht);
				// Each ratio is rounded up. For a 2000x3000 image on a 1080x1920 display:
				// heightRatio ceil(1.5625)=2 and widthRatio ceil(1.85)=2, so the sample size is 2.
				int widthRatio = (int) Math.ceil((float) bitmapWidth / lastWidth);

				// 如果超出指定大小，则缩小相应的比例
				if (heightRatio > 1 || widthRatio > 1) {
					// The larger ratio is used, so both sides fit; when neither ratio exceeds 1
					// the default sample size is kept and the image is decoded at full size.
					if (heightRatio > widthRatio) {
						// 如果太长，则根据高度压缩
						opt.inSampleSize = heightRatio;

					} else {
						// 如果太宽，则根据宽度压缩
						opt.inSampleSize = widthRatio;

					}

				}
				// 这个一定要设置为false
				opt.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeFile(filePath, opt);
			}
		} catch (OutOfMemoryError e) {
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
			}
		}
		return bitmap;
	}

	/**
	 * 获取指定图片的缩略图并缩略到指定的尺寸
	 * 
	 * @param filepath
	 * @param width
	 *            希望的宽度
	 * @param height
	 *            希望的高度
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static Bitmap scaleBitmap(String filepath, int width, int height) {
		// Uses the same two-pass decode as scaleBitmapToScreenSize, but against the caller's width
		// and height instead of the display. An empty path shows a toast and returns null.
		Bitmap resultResize = null;
		int lastWidth = width;
		int lastHegiht = height;

		FileInputStream is = null;
		try {
			if (!TextUtils.isEmpty(filepath)) {
				BitmapFactory.Options opt = new BitmapFactory.Options();
				// 这一步非常重要，BitmapFactory.decode*一系列的方法中都有inJustDecodeBounds属性，
				// 设置为true,decode不会给bitmap分配内存，但是却可以得到bitmap的一些信息，
				// 比如宽、高
				opt.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(filepath, opt);

				int bitmapWidth = opt.outWidth;
				int bitmapHeight = opt.outHeight;

				// 计算宽高缩放率
				int heightRatio = (int) Math.ceil((float) bitmapHeight / lastHegiht);
				// A target of 0 makes the float quotient infinite, and casting it gives
				// Integer.MAX_VALUE as the ratio.
				int widthRatio = (int) Math.ceil((float) bitmapWidth / lastWidth);

				// 如果超出指定大小，则缩小相应的比例
				if (heightRatio > 1 || widthRatio > 1) {
					if (heightRatio > widthRatio) {
						// 如果太长，则根据高度压缩
						opt.inSampleSize = heightRatio;

					} else {
						// 如果太宽，则根据宽度压缩
						opt.inSampleSize = widthRatio;

					}

				}
				// 这个一定要设置为false
				opt.inJustDecodeBounds = false;
				resultResize = BitmapFactory.decodeFile(filepath, opt);
			} else {
				ToastView.showToast("获取图片失败");
			}
		} catch (OutOfMemoryError e) {
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (IOException e) {
			}
		}
		return resultResize;
	}

	/**
	 * 设置缩略图尺寸
	 * 
	 * @param options
	 * @param targetWidth
	 * @param targetHeight
	 * @return
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int targetWidth, int targetHeight) {
		// Works from bounds already read into options, so a bounds-only decode must come first; it
		// returns 1 when the photo fits inside the target.
		final int photoHeight = options.outHeight;
		final int photoWidth = options.outWidth;
		int inSampleSize = 1;
		if (photoHeight > targetHeight || photoWidth > targetWidth) {
			// For a landscape photo the ratio comes from heights, otherwise from widths. Example:
			// 4000x3000 with target 800x600 gives round(3000/600)=5.
			if (photoWidth > photoHeight) {
				inSampleSize = Math.round((float) photoHeight
						/ (float) targetHeight);
			} else {
				inSampleSize = Math
						.round((float) photoWidth / (float) targetWidth);
			}
			final float totalPixels = photoWidth * photoHeight;
			final float maxTotalPixels = (targetWidth * targetHeight) * 2;
			// Raises the sample size until the sampled pixel count is at most twice the target
			// area. Example: 4000x1000 with target 1000x1000 starts at 1; 4e6 exceeds 2e6, so it
			// becomes 2 (4e6/4=1e6). A rounded start of 0 makes the quotient infinite, so the loop
			// lifts it to at least 1.
			while (totalPixels / (inSampleSize * inSampleSize) > maxTotalPixels) {
				inSampleSize++;
			}
		}
		return inSampleSize;
	}

	/**
	 * 以较低质量重新压缩图片并覆盖原文件，再重新读取
	 * 
	 * @param bitmap
	 * @param path
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static Bitmap resetBitmapQuality(Bitmap bitmap, String path) {

		// A null bitmap returns null; when the file does not exist the input bitmap is returned as
		// it is.
		if (bitmap == null) {
			return null;
		}
		try {
			File file = new File(path);
			if (file.exists()) {
				// Builds a temp name next to the original, e.g. "/a/b/photo.jpg" becomes
				// "/a/b/photo.tmp". The path must contain a separator followed later by a dot, or
				// substring throws.
				String path_temp = path.substring(0,
						path.lastIndexOf(File.separator));
				String name = path.substring(path.lastIndexOf(File.separator),
						path.lastIndexOf("."));
				path_temp += name + ".tmp";
				File reductionFile = new File(path_temp);

				FileOutputStream fos = new FileOutputStream(reductionFile);

				Bitmap.CompressFormat format;
				Drawable drawable = new BitmapDrawable(bitmap);
				// A bitmap that is not opaque is saved as PNG to keep its alpha; an opaque one as
				// JPEG.
				if (drawable.getOpacity() != PixelFormat.OPAQUE) {
					format = Bitmap.CompressFormat.PNG;
				} else {
					format = Bitmap.CompressFormat.JPEG;
				}

				// At quality 60 the original file is replaced by the temp file only when
				// compression succeeds; otherwise the temp stream is just closed.
				if (bitmap.compress(format, 60, fos)) {
					fos.flush();
					fos.close();

					String srcPath = file.getAbsolutePath();
					file.delete();

					file = new File(srcPath);
					reductionFile.renameTo(file);
				} else {
					fos.close();
				}
				// The input bitmap is recycled here, so the caller must use only the returned
				// bitmap.
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
					bitmap = null;
					System.gc();
				}
				Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
						: Bitmap.Config.RGB_565;
				BitmapFactory.Options opt = new BitmapFactory.Options();
				opt.inPreferredConfig = config;
				// Reads back whatever is now at the original path, without the sample options.
				bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			}

		} catch (IOException e) {
		}

		return bitmap;

	}
	/**
	 * 压缩图片
	 * @param filepath
	 * @param internet
	 * @return
	 */
	public static Bitmap zoomBitmapBySize(String filepath,boolean internet) {
		// If decoding fails the null bitmap makes getWidth throw, which the catch absorbs, so null
		// is returned.
		Bitmap oldbm=BitmapFactory.decodeFile(filepath);
		Bitmap newbm = null;
		try {
			int newWidth = 480;
			int newHeight = 640;
			if(internet){
				newWidth=480;
				newHeight=640;//选择一种压缩比
			} else{
				newWidth=480;
				newHeight=640;
			}
			
			int oldWidth= oldbm.getWidth();
			int oldHeight=oldbm.getHeight();
			
			// Width and height scale separately, so the aspect ratio is not kept: a 960x960 image
			// gets factors 0.5 and 0.667 and ends at 480x640.
			float scaleWidth = ((float) newWidth) / oldWidth;
			float scaleHeight = ((float) newHeight) / oldHeight;
			// 创建操作图片用的matrix对象
			Matrix matrix = new Matrix();
			// 缩放图片动作
			matrix.postScale(scaleWidth, scaleHeight);
			newbm = Bitmap.createBitmap(oldbm, 0, 0, oldWidth, oldHeight,matrix, true);
			// The decoded source is freed once the scaled copy exists. An image already 480x640
			// comes back as the source itself, which is kept.
			if (newbm != oldbm) {
				oldbm.recycle();
			}
			System.gc();
		} catch (Exception e) {
		}
		return newbm;
	}

	/**
	 * 图片圆角处理
	 * 
	 * @param bitmap
	 * @param radius
	 * @return
	 */
	public static Bitmap roundCorners(Bitmap bitmap, float radius) {
		// Returns a new ARGB_8888 copy of the bitmap with corners rounded by radius; the input is
		// recycled.
		final int bw = bitmap.getWidth();
		final int bh = bitmap.getHeight();
		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setColor(0xFFFFFFFF);

		// 先绘制一层圆角的白色图
		Bitmap output = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		RectF mRect = new RectF(0, 0, bw, bh);
		// The white rounded rectangle serves as a mask: only its alpha matters.
		canvas.drawRoundRect(mRect, radius, radius, mPaint);

		// 再讲原来的图按照之前白色的图的大小绘制，然后通过Xfermode画到之前的白色图上取相交的部分。
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

		Bitmap bitmap2 = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
		Canvas canvas2 = new Canvas(bitmap2);
		canvas2.drawBitmap(bitmap, 0, 0, null);
		// DST_IN keeps the pixels already drawn only where the mask is opaque, so the corners
		// outside the rounded rectangle become transparent.
		canvas2.drawBitmap(output, 0, 0, mPaint);

		// 回收不需要的bitmap
		bitmap.recycle();
		// The input and the mask are both recycled; the input bitmap must not be drawn after this
		// call.
		output.recycle();
		return bitmap2;
	}

}
