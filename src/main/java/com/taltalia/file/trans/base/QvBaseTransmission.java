package com.taltalia.file.trans.base;

import com.taltalia.file.trans.api.IQvFileTransfer;
import com.taltalia.file.trans.api.QvFileTransListener;

/**
 * State shared by the transfers: the target folder, the retry timeout, whether it runs, and the
 * listener. A null listener is replaced by one that ignores the events, so subclasses can always
 * report.
 */
public abstract class QvBaseTransmission implements IQvFileTransfer {

    protected QvFileTransListener qvFileTransListener = QvDefaultFileTransListener.getInstance();

    protected String filePath;

    /**
     * Seconds that failing attempts are retried.
     */
    protected int timeout = 30;

    protected volatile boolean isStart;

    @Override
    public void setFileTransListener(QvFileTransListener listener) {
        this.qvFileTransListener = listener == null ? QvDefaultFileTransListener.getInstance() : listener;
    }

    @Override
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public boolean isStart() {
        return isStart;
    }

    protected void callStart() {
        qvFileTransListener.onStart();
    }

    protected void callStop() {
        qvFileTransListener.onStop();
    }

    protected void callFail(int errorCode) {
        qvFileTransListener.onFail(errorCode);
    }
}
