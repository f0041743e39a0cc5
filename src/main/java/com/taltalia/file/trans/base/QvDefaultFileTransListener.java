/*
 * Provides a stateless QvFileTransListener whose every callback does nothing, shared as one
 * instance that the holder class creates on the first getInstance call.
 */
package com.taltalia.file.trans.base;

import com.taltalia.file.trans.api.QvFileTransListener;

class QvDefaultFileTransListener implements QvFileTransListener {
    private QvDefaultFileTransListener() {
    }

    public static QvDefaultFileTransListener getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The JVM initialises the holder on first access, which makes the instance lazy without
     * locking.
     */
    private static class SingletonHolder {
        private static final QvDefaultFileTransListener instance = new QvDefaultFileTransListener();
    }

    @Override
    public void onFail(int errorCode) {
    }

    @Override
    public void onProgress(int current, int total) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onTransBitrate(int transBitrate) {
    }
}
