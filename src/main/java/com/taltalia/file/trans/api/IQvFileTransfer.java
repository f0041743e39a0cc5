package com.taltalia.file.trans.api;

/**
 * A file transfer that can be started, paused, resumed and stopped; its events go to the
 * listener (null stops reporting).
 */
public interface IQvFileTransfer {
    void setFileTransListener(QvFileTransListener listener);

    /**
     * The folder the files are written to.
     */
    void setFilePath(String filePath);

    /**
     * How long, in seconds, failing attempts are retried before the transfer fails.
     */
    void setTimeout(int timeout);

    void start();

    void pause();

    void resume();

    void stop();

    boolean isStart();
}
