/*
 * Decodes a file at reduced size in two passes: the first reads only the pixel size, the second
 * decodes with a power-of-two sample chosen from it.
 */
package com.taltalia.qvlib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Decodes images sampled down to about the size they are shown at.
 */
public class QvImageUtils {

    public static Bitmap getBitmap(File file, int width, int height) {
        if (file == null || !file.exists()) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        if (width > 0 && height > 0) {
            // Doubles the sample while halving once more still covers both targets. For example, a
            // 4000x3000 file with a 1000x750 target goes 1, 2, 4 and stops at 4, giving 1000x750.
            // A target of 0 or less keeps full size.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }
}
