/*
 * Packs files or directory trees into one zip archive on disk. Both zipFolder overloads open a
 * single ZipOutputStream and call the recursive zipFiles once per source. zipFiles names every
 * entry by its path relative to the source's parent directory, so the archive root holds the
 * source itself. Each overload finishes and closes the stream before returning the archive path it
 * was given.
 */
package com.taltalia.qvlib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zip压缩工具
 */
public class QvZipUtil {
    public static final int ZIP_SUCCEED = 0;

    /**
     * 压缩文件，返回压缩文件路径
     */
    public static String zipFolder(String srcFileStr, String zipFileStr) throws Exception {
        ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(zipFileStr));

        File file = new File(srcFileStr);

        try {
            // getAbsoluteFile matters for relative input: new File("logs").getParent() is null,
            // which would build the prefix "null/". Example: source "/data/logs" gives folderPath
            // "/data/" and name "logs", so file "/data/logs/a.txt" becomes entry "logs/a.txt".
            zipFiles(file.getAbsoluteFile().getParent() + File.separator, file.getName(), outZip);
            outZip.finish();
        } catch (Exception e) {
            // On any failure the half-written archive is closed and deleted before the exception
            // is rethrown, so no truncated zip is left behind.
            outZip.close();
            new File(zipFileStr).delete();
            throw e;
        }
        outZip.close();

        return zipFileStr;
    }

    /**
     * 批量压缩文件
     */
    public static String zipFolder(String zipFileStr, String... srcFileStr) throws Exception {
        // A call with exactly two strings binds to the non-varargs overload above, where the
        // source comes first. This overload's finally block closes the stream but keeps a partial
        // archive on failure.
        ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(zipFileStr));

        try {
            for (String fileStr : srcFileStr) {
                File file = new File(fileStr);
                zipFiles(file.getAbsoluteFile().getParent() + File.separator, file.getName(), outZip);
            }
            outZip.finish();
        } finally {
            outZip.close();
        }
        return zipFileStr;
    }

    /**
     * 压缩文件和文件夹
     */
    private static void zipFiles(String folderPath, String filePath, ZipOutputStream zipOutputSteam) throws Exception {
        LogUtil.i("zipFiles: " + folderPath + " : " + filePath);
        if (zipOutputSteam == null)
            return;
        File file = new File(folderPath + filePath);
        if (file.isFile()) {
            ZipEntry zipEntry = new ZipEntry(filePath);
            FileInputStream inputStream = new FileInputStream(file);
            try {
                zipOutputSteam.putNextEntry(zipEntry);
                int len;
                byte[] buffer = new byte[4096];

                while ((len = inputStream.read(buffer)) != -1) {
                    zipOutputSteam.write(buffer, 0, len);
                }

                zipOutputSteam.closeEntry();
            } finally {
                inputStream.close();
            }
        } else {
            String fileList[] = file.list();
            // File.list returns null when the path is not a directory or cannot be read, for
            // example a missing source. That source is then skipped after a log line, and the
            // archive is still produced.
            if (fileList == null) {
                LogUtil.i("zip fileList is null");
                return;
            }
            // 如果是空目录
            if (fileList.length <= 0) {
                // The trailing separator is what marks the entry as a directory, so empty folders
                // still appear when the archive is extracted.
                ZipEntry zipEntry = new ZipEntry(filePath + File.separator);
                zipOutputSteam.putNextEntry(zipEntry);
                zipOutputSteam.closeEntry();
            }

            // 若文件夹有内容，循环递归处理文件夹中的内容
            for (int i = 0; i < fileList.length; i++) {
                // The folderPath prefix stays fixed across the recursion, so nested entries keep
                // the full relative path, such as "logs/sub/b.txt".
                zipFiles(folderPath, filePath + File.separator + fileList[i], zipOutputSteam);
            }
        }
    }
}
