package com.taltalia.eye.publico.util;

/**
 * What a file download from the web server reports back.
 */
public class Net {

    /** The server has no file at the given address. */
    public static final int ERROR_WEB_SERVER_FILE_NOT_EXIST = 404;

    public interface DownloadCallback {
        void onDownloadStart();

        void onDownloadFinish();

        void onDownloadError(int error);
    }
}
