/*
 * Copies a file into the shared media store. It picks the video or image collection from the file
 * name, inserts a row named after the file, then streams the bytes into that row's output. Once
 * the copy is done it broadcasts the new uri to the media scanner. The target folder is the shared
 * static path, so setPath should run before the first save.
 */
package com.taltalia.qvlib.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies app files into the phone's shared gallery, under a folder named by setPath (the app
 * name). Videos (.mp4) go to Movies, everything else to Pictures.
 */
public class QvMediaStoreUtil {

    /**
     * Shared by every save. It stays "Camera" until setPath is called.
     */
    private static String path = "Camera";

    public static void setPath(String folderName) {
        path = folderName;
    }

    public static boolean SaveFile(Context context, File file) {
        if (file == null || !file.isFile()) return false;
        // The type comes only from the ".mp4" ending, checked in lower case; any other file is
        // stored as "image/jpeg".
        boolean isVideo = file.getName().toLowerCase().endsWith(".mp4");
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, isVideo ? "video/mp4" : "image/jpeg");
        // RELATIVE_PATH is only set from Android Q on. Below Q the folder name is not applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH,
                    (isVideo ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES) + File.separator + path);
        }
        ContentResolver resolver = context.getContentResolver();
        Uri collection = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try {
            Uri uri = resolver.insert(collection, values);
            // The provider gives null when it could not create the row, and the save then reports
            // false.
            if (uri == null) return false;
            try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
                // The provider may hand back no stream for the new row; that case also reports
                // false.
                if (out == null) return false;
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            }
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            return true;
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return false;
        }
    }
}
