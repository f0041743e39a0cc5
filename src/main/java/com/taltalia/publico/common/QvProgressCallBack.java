package com.taltalia.publico.common;

/**
 * Reports a long device operation (format, upgrade): progress in percent, then success or an
 * error code.
 */
public interface QvProgressCallBack {
    void onProgress(int current);

    void onSuccess();

    void onFail(int errCode);
}
