/*
 * Small file-system helpers that take path strings. Deletion only removes plain files or empties a
 * folder, creating a folder also creates its parents, and copying or renaming first creates the
 * target's parent folders. Results come back as booleans, and copy errors are logged.
 */
package com.taltalia.qvlib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers on paths. Failures are logged and reported as false.
 */
public class QvFileUtils {

    public static boolean deleteFile(String path) {
        if (path == null) return false;
        File file = new File(path);
        // False for a folder or a missing path, so deleteFile never removes a directory.
        return file.isFile() && file.delete();
    }

    /**
     * Creates the folder and its parents when missing.
     */
    public static boolean mkdir(String path) {
        if (path == null) return false;
        File dir = new File(path);
        // True when the folder already exists; false when a plain file occupies the path or
        // creation fails.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Deletes everything inside the folder; the folder itself stays.
     */
    public static void delAllFile(String path) {
        if (path == null) return;
        File[] files = new File(path).listFiles();
        if (files == null) return;
        for (File file : files) {
            // Children are emptied first because File.delete fails on a non-empty folder.
            if (file.isDirectory()) {
                delAllFile(file.getAbsolutePath());
            }
            if (!file.delete()) {
                LogUtil.e("delete failed: " + file);
            }
        }
    }

    public static boolean copyFile(String fromPath, String toPath) {
        File from = new File(fromPath);
        if (!from.isFile()) return false;
        File to = new File(toPath);
        // The parent folders must exist before FileOutputStream can open the target.
        if (to.getParentFile() != null) to.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return false;
        }
    }

    public static boolean renameFile(String oldPath, String newPath) {
        if (oldPath == null || newPath == null) return false;
        File to = new File(newPath);
        if (to.getParentFile() != null) to.getParentFile().mkdirs();
        // Nothing is copied when renameTo fails; its false is returned as is.
        return new File(oldPath).renameTo(to);
    }
}
