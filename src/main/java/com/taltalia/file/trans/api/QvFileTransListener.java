package com.taltalia.file.trans.api;

/**
 * Events of one file transfer. onProgress gives current and total (the downloaders report
 * percent of 100).
 */
public interface QvFileTransListener {
    void onStart();

    void onProgress(int current, int total);

    void onTransBitrate(int transBitrate);

    void onSuccess();

    void onFail(int errorCode);

    void onStop();
}
