package com.taltalia.publico;

import java.io.Serializable;

/**
 * The reset code a device gives when it is set up, which the cloud needs to reset or re-bind it.
 */
public class QvResetInfo implements Serializable {

    private String code;

    public QvResetInfo(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
