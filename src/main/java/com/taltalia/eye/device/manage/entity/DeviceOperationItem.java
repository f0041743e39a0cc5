package com.taltalia.eye.device.manage.entity;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * One entry of a device's "more" menu: the operation code handed to dealDeviceOperationLogic,
 * with its icon and label.
 */
public class DeviceOperationItem {
    private final int operation;
    @DrawableRes
    private final int resId;
    @StringRes
    private final int strId;

    public DeviceOperationItem(int operation, @DrawableRes int resId, @StringRes int strId) {
        this.operation = operation;
        this.resId = resId;
        this.strId = strId;
    }

    public int getOperation() {
        return operation;
    }

    @DrawableRes
    public int getResId() {
        return resId;
    }

    @StringRes
    public int getStrId() {
        return strId;
    }
}
