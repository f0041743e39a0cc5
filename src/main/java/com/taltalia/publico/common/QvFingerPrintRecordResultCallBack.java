/*
 * Receives the outcome of a fingerprint enrollment: success, timeout, duplicate finger, failure
 * with an error code, or a wait for the next press.
 */
package com.taltalia.publico.common;

public interface QvFingerPrintRecordResultCallBack {

    /**
     * 录入成功
     */
    void onSuccess();

    /**
     * 录入超时
     */
    void onTimeout();

    /**
     * 指纹重复
     */
    void onDuplicate();

    /**
     * 录入失败
     */
    void onFail(int errorCode);

    /**
     * 等待继续录入
     */
    void onWaitRecord();
}
