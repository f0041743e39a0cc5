/*
 * Base presenter for device lists. Whenever the model reports an online-status change, it re-sends
 * DeviceManager's full device list to the view. It also wraps load callbacks so the loading
 * indicator is closed and nonzero result codes are shown instead of forwarded. The status listener
 * is registered with the model in the constructor and removed in onDestroy.
 */
package com.taltalia.eye.device.manage.common;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;

public abstract class BaseDeviceListPresenter<M extends BaseDeviceListContract.Model, V extends BaseDeviceListContract.View>
        extends BasePresenter<M, V> implements BaseDeviceListContract.Presenter{

    protected SimpleLoadListener getSuccessSimpleLoadListener(SimpleLoadListener callback) {
        return getSuccessSimpleLoadListener(null, callback);
    }

    /**
     * Shows loading on the given view, skipped when null. The returned listener does nothing once
     * the view detaches; otherwise it hides loading through getV(), shows any nonzero code and
     * stops, and forwards only result 0 to callback.
     */
    protected <T extends IView> SimpleLoadListener getSuccessSimpleLoadListener(T view, SimpleLoadListener callback) {
        if(view != null) {
            view.showLoading();
        }
        return result -> {
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            if (result != 0) {
                getV().showResult(result);
                return;
            }
            callback.onResult(result);
        };
    }
    /**
     * 设备在线状态监听器
     */
    private QvOnlineDeviceHelper.DeviceOnlineStatusListener mListener = new QvOnlineDeviceHelper.DeviceOnlineStatusListener() {
        @Override
        public void onChange(QvDeviceOnlineStatus status) {
            // After detachment the change is dropped; otherwise the whole cached list is pushed,
            // not just the changed device.
            if (!isViewAttached()) {
                return;
            }
            getV().showQueryDeviceListSucceedView(DeviceManager.getDeviceList());
        }
    };

    /**
     * Registration happens here and removal in onDestroy uses the same mListener instance, so the
     * two must stay paired on that field.
     */
    public BaseDeviceListPresenter(M m, V v) {
        super(m, v);
        addDeviceOnlineStatusListener();
    }

    /**
     * 增加设备在线状态监听事件
     */
    private void addDeviceOnlineStatusListener() {
        getM().addDeviceOnlineStatusListener(mListener);
    }

    /**
     * 移除设备在线状态监听事件
     */
    private void removeDeviceOnlineStatusListener() {
        getM().removeDeviceOnlineStatusListener(mListener);
    }

    @Override
    public void onDestroy() {
        removeDeviceOnlineStatusListener();
        super.onDestroy();
    }
}
