package com.taltalia.eye.device.add.common;

import android.content.Context;

import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;

/**
 * Takes the view's add info and add type at construction (the view must already hold them) and
 * passes the same values to the model. Later changes on the view are not seen here, but changes
 * made inside the DeviceAddInfo object are, as it is shared.
 */
public abstract class BaseDeviceAddPresenter<M extends IDeviceAddModel, V extends IDeviceAddView>
        extends QvBasePresenter<M, V> implements IDeviceAddPresenter {
    private DeviceAddInfo deviceAddInfo;
    private int addType;
    /** The view's activity at construction; subclasses use it for dialogs, Wi-Fi and routes. */
    protected Context mContext;

    public BaseDeviceAddPresenter(M m, V v) {
        super(m, v);
        this.deviceAddInfo = getV().getDeviceAddInfo();
        this.addType = getV().getAddType();
        this.mContext = getContext();
        getM().initData(deviceAddInfo, addType);
    }

    public DeviceAddInfo getDeviceAddInfo() {
        return deviceAddInfo;
    }

    public int getAddType() {
        return addType;
    }
}
