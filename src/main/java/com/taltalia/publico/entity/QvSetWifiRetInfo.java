package com.taltalia.publico.entity;

import com.taltalia.publico.QvResetInfo;
import java.io.Serializable;

/**
 * What a device answers when it is given a Wi-Fi network: the reset code, when it sends one.
 */
public class QvSetWifiRetInfo implements Serializable {

    private QvResetInfo resetCode;

    public QvResetInfo getResetCode() {
        return resetCode;
    }

    public void setResetCode(QvResetInfo resetCode) {
        this.resetCode = resetCode;
    }
}
