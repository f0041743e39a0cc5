/*
 * Static bitmap helpers. QR creation is delegated to QrCodeUtil, bitmapScale picks a factor that
 * scaleBitmap can apply, and saveBitmap writes a bitmap to disk as a JPEG.
 */
package com.taltalia.eye.publico.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.taltalia.qvlib.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

	/**
	 * @Description QR image
	 * */
	public static Bitmap createQRImage(String content, int width, int height) {
		return QrCodeUtil.INSTANCE.createQRImage(content, width, height);
	}

	public static float bitmapScale(Bitmap bitmap){
		float bWidth = bitmap.getWidth();
		float bHeight = bitmap.getHeight();
		float scale = 1;
		// Shrinks by a factor of 0.4 until both sides fit within 1080. A 3000x2000 bitmap needs
		// two rounds, since 1200 is still too wide, giving 0.16 and 480x320.
		while (bWidth * scale > 1080 || bHeight * scale > 1080) {
			scale *= 0.4;// 每次循环缩小60%
		}
		return scale;
	}


	/**
	 * @Description Scale bitmap
	 * */
	public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap sourceBitmap = bitmap;
		Matrix matrix = new Matrix();
		matrix.preScale(scale, scale);
		bitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, width, height, matrix, false);
		// createBitmap can return the source itself, and recycling it then would destroy the
		// result. Otherwise the source is recycled, so callers must not use the bitmap they passed
		// in.
		if (bitmap.equals(sourceBitmap)) {
			return bitmap;
		}
		sourceBitmap.recycle();
		return bitmap;
	}

	/**
	 * @Description Save bitmap to folder
	 * */
	public static boolean saveBitmap(Bitmap bitmap, String path, String fileName) {
		// The directory in path must already exist; if it does not, the stream fails and false is
		// returned.
		File fileDir = new File(path, fileName);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(fileDir);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			return true;
		} catch (IOException e) {
			LogUtil.printStackTrace(e);
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					LogUtil.printStackTrace(e);
				}
			}
		}
	}
}
