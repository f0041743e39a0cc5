/*
 * Fetches an image from a URL as a Bitmap with Glide and, once the load succeeds, writes it as a
 * JPEG into a DownloadedImages folder under the shared Pictures directory. downloadImageToLocal
 * starts the request and returns at once. The listener hands the decoded bitmap to
 * saveBitmapToFile. A failed load is dropped, and no result reaches the caller either way.
 */
package com.taltalia.eye.publico.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class GlideImageDownloader {

    public static void downloadImageToLocal(final Context context, String imageUrl, final String fileName) {
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // 下载失败
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // 下载成功
                        saveBitmapToFile(context, resource, fileName);
                        // Returning false leaves Glide to finish the request in its normal way
                        // after the file has been written.
                        return false;
                    }
                })
                .submit();
    }

    private static void saveBitmapToFile(Context context, Bitmap bitmap, String fileName) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "DownloadedImages");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        // FileOutputStream replaces any existing file with the same name. An IOException is only
        // printed, so the caller is never told that the save failed.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
