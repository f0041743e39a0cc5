package com.taltalia.openapi.base;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.publico.entity.QvUser;

/**
 * Runs a call once the device lookup and the user check passed.
 */
public interface CheckUserDeviceCallBack {
    void onCheck(QvDevice device, QvUser user);
}
