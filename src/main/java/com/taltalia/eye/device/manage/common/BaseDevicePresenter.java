/*
 * Presenter base that takes the device, channel and connect mode from its view at construction,
 * keeps them, and hands the same three to the model. checkConnectRet turns a connect return code
 * into a success flag; for devices where isLtDevice() is true, it also passes the code to
 * DeviceHelper.
 */
package com.taltalia.eye.device.manage.common;

import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.publico.common.SimpleLoadListener;

public abstract class BaseDevicePresenter<M extends IDeviceModel, V extends IDeviceView>
        extends QvBasePresenter<M, V> implements IDevicePresenter {
    private Device device;
    private Channel channel;
    private int deviceConnectMode;

    public BaseDevicePresenter(M m, V v) {
        super(m, v);
        // The view's getters are read once here, so the view must already hold its device, channel
        // and mode; later changes in the view are not seen.
        initData(getV().getDevice(), getV().getChannel(), getV().getDeviceConnectMode());
    }

    private void initData(Device device, Channel channel, int deviceConnectMode) {
        this.device = device;
        this.channel = channel;
        this.deviceConnectMode = deviceConnectMode;
        getM().initData(device, channel, deviceConnectMode);
    }

    public Channel getChannel() {
        return channel;
    }

    public Device getDevice() {
        return device;
    }

    public int getDeviceConnectMode() {
        return deviceConnectMode;
    }

    /**
     * Success means code 0. For isLtDevice() devices, DeviceHelper also receives the code and
     * callback, but the returned flag is the same either way.
     */
    public boolean checkConnectRet(int connectRet, SimpleLoadListener callback) {
        boolean success = connectRet == 0;
        if (!getDevice().isLtDevice()) {
            return success;
        }
        DeviceHelper.getInstance().checkConnectRet(this, getDevice(), connectRet, callback);
        return success;
    }
}
