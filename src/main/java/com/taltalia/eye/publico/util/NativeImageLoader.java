package com.taltalia.eye.publico.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures from local files (snapshots, thumbnails) off the main thread, scaled down to the
 * size they are shown at, and keeps them in a memory cache. A cached picture is returned at once;
 * otherwise the file is decoded and the callback gets the picture on the main thread.
 */
public class NativeImageLoader {

    private static volatile NativeImageLoader instance;

    private final LruCache<String, Bitmap> memoryCache;
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private NativeImageLoader() {
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public static NativeImageLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (NativeImageLoader.class) {
                if (instance == null) instance = new NativeImageLoader();
            }
        }
        return instance;
    }

    /** The picture at its full size; see the overload with a target size. */
    public Bitmap loadNativeImage(int sampleSize, String path, boolean forceReload, NativeImageCallBack callBack) {
        return loadNativeImage(sampleSize, path, null, forceReload, callBack);
    }

    /**
     * Returns the cached picture of path, or null. When there is none, or forceReload is set (the
     * file may have changed), the file is decoded in the background and given to the callback,
     * null when it can't be read.
     *
     * @param sampleSize  the scale-down (2 = half width and height); 0 picks it from targetSize
     * @param targetSize  the size the picture is shown at; null or 0 x 0 for the full size
     */
    public Bitmap loadNativeImage(int sampleSize, final String path, final Point targetSize,
                                  boolean forceReload, final NativeImageCallBack callBack) {
        if (path == null) return null;
        final String key = cacheKey(path, sampleSize, targetSize);
        Bitmap cached = memoryCache.get(key);
        if (cached != null && !forceReload) {
            return cached;
        }
        final int reqWidth = targetSize == null ? 0 : targetSize.x;
        final int reqHeight = targetSize == null ? 0 : targetSize.y;
        executor.execute(() -> {
            Bitmap bitmap = decode(path, sampleSize, reqWidth, reqHeight);
            if (bitmap != null) memoryCache.put(key, bitmap);
            if (callBack != null) {
                mainHandler.post(() -> callBack.onImageLoader(bitmap, path));
            }
        });
        return cached;
    }

    private static String cacheKey(String path, int sampleSize, Point targetSize) {
        String size = targetSize == null ? "0x0" : targetSize.x + "x" + targetSize.y;
        return path + "#" + sampleSize + "#" + size;
    }

    private static Bitmap decode(String path, int sampleSize, int reqWidth, int reqHeight) {
        if (!new File(path).isFile()) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (sampleSize > 0) {
            options.inSampleSize = sampleSize;
        } else if (reqWidth > 0 && reqHeight > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = computeSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    private static int computeSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sample = 1;
        while (width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    public interface NativeImageCallBack {
        void onImageLoader(Bitmap bitmap, String path);
    }
}
