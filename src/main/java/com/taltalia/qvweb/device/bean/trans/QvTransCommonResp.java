package com.taltalia.qvweb.device.bean.trans;

/**
 * The answer of the device's file-transfer service to an upload: 0 when the file was taken, else
 * the device's error code.
 */
public class QvTransCommonResp {

    private int error;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }
}
