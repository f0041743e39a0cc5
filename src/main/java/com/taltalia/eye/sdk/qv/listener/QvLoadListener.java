package com.taltalia.eye.sdk.qv.listener;

/**
 * Result of an SDK call: the data on success, the SDK's result code on failure.
 */
public interface QvLoadListener<T> {

    void onSuccess(T data);

    void onFail(int code);
}
