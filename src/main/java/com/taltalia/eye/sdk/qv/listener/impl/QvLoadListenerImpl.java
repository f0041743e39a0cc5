package com.taltalia.eye.sdk.qv.listener.impl;

import com.taltalia.eye.sdk.qv.listener.QvLoadListener;

/**
 * A QvLoadListener where only the wanted callbacks are overridden; the others do nothing.
 */
public class QvLoadListenerImpl<T> implements QvLoadListener<T> {

    @Override
    public void onSuccess(T data) {
    }

    @Override
    public void onFail(int code) {
    }
}
