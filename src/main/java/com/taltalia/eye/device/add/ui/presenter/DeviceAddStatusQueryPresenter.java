/*
 * Decides what to show before a device is added: whether it is already added, bound by another
 * account, online, offline, never online or ready to add. queryStatus is the entry point. It
 * checks the local device list first, then runs one of two remote queries, and each query's result
 * routes the view to one screen. queryOnlineAndBindStatus stores the returned query info and
 * copies the weak-bind flag into the shared DeviceAddInfo; isSupportWeakBind and the LAN branch of
 * bindDevice read that state later. bindDevice and connectDevice write the auth code into the same
 * DeviceAddInfo before their asynchronous calls, and every callback returns early once the view is
 * detached.
 */
package com.taltalia.eye.device.add.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.common.BaseDeviceAddPresenter;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.contract.DeviceAddStatusQueryContract;
import com.taltalia.eye.publico.entity.DeviceQueryInfo;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.MyObserver;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class DeviceAddStatusQueryPresenter extends BaseDeviceAddPresenter<DeviceAddStatusQueryContract.Model, DeviceAddStatusQueryContract.View> implements DeviceAddStatusQueryContract.Presenter {
    /**
     * Null until queryOnlineAndBindStatus accepts a result; the LAN branch of bindDevice reads its
     * LAN IP from here.
     */
    private DeviceQueryInfo deviceQueryInfo;
    private boolean isLanAddMode = false; //局域网添加/云添加?
    /**
     * Computed once, when the presenter is built and after the base constructor has run, so an add
     * type of 0 gives true; later changes to the add type are not seen here.
     */
    private boolean isConfigNewDevice = getAddType() == 0;

    public DeviceAddStatusQueryPresenter(DeviceAddStatusQueryContract.Model model, DeviceAddStatusQueryContract.View v) {
        super(model, v);
    }

    /**
     * Gives true only when query info exists and its weak-bind flag is Boolean.TRUE; null info or
     * a null flag both give false.
     */
    private boolean isSupportWeakBind() {
        return deviceQueryInfo != null && deviceQueryInfo.getSupportWeakBind() != null && deviceQueryInfo.getSupportWeakBind();
    }

    /**
     * Reached from queryStatus only for vsu, iot or hs devices whose config default is 20; it asks
     * for the bind state alone, with no online check.
     */
    private void queryBindStatus() {
        getM().queryDeviceBindState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<QvDeviceBindInfo>(mDisposable, this, true, false, getString(R.string.general_query_fail)) {

                    @Override
                    public void onMyError(Throwable e) {
                        super.onMyError(e);
                        getV().showQueryFail();
                    }

                    @Override
                    public void onMyNext(QvDeviceBindInfo state) {
                        super.onMyNext(state);
                        LogUtil.i("state = " + state);
                        // The upper-limit case wins first, so even the separately addable device
                        // types show the bound screen; any other type falls through to the offline
                        // screen with false.
                        if (state.isUpperLimit()) {
                            getV().showDeviceBound(state.getSupportWeakBind(), state.getBindingAccount());
                        } else if (getDeviceAddInfo().isVsuDevice() || getDeviceAddInfo().isIotDevice() || getDeviceAddInfo().isHsDevice()) {
                            // 可单独添加的vsu设备
                            showAddAble();
                        } else {
                            getV().showDeviceOffline(false);
                        }
                    }

                    @Override
                    public void onMyError(EmitterUtils.ExtError error) {
                        super.onMyError(error);
                        getV().showQueryFail();
                    }

                    @Override
                    public void onNetworkUnavailable() {
                        super.onNetworkUnavailable();
                        getV().showQueryFail();
                    }
                });
    }

    private void queryOnlineAndBindStatus() {
        getM().queryDeviceState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<DeviceQueryInfo>(mDisposable, this, true, false, getString(R.string.general_query_fail)) {

                    @Override
                    public void onMyError(Throwable e) {
                        super.onMyError(e);
                        getV().showQueryFail();
                    }

                    @Override
                    public void onMyNext(DeviceQueryInfo state) {
                        super.onMyNext(state);
                        LogUtil.i("state = " + state.toString());
                        // Rejects a result that is neither LAN online nor carries any P2P answer;
                        // deviceQueryInfo then keeps its earlier value.
                        if (!state.isLanOnline() && state.getP2pOnline() == null) {
                            getV().showQueryFail();
                            return;
                        }
                        deviceQueryInfo = state;
                        // Copied before branching so later steps see the flag, even when the view
                        // ends on the bound screen.
                        getDeviceAddInfo().setSupportWeakBind(state.getSupportWeakBind());
                        // Boolean.TRUE.equals treats a null P2P state the same as offline instead
                        // of throwing on unboxing.
                        if (Boolean.TRUE.equals(state.getP2pOnline())) {//广域网在线
                            //查询绑定状态
                            if (state.isBind()) {//已被绑定
                                getV().showDeviceBound(isSupportWeakBind(), state.getBindingAccountName());
                            } else {//未被绑定
                                if (isSupportWeakBind()) {
                                    // With weak bind and no binding, it skips the add-able screen
                                    // and asks for a reset code, using the auth code already
                                    // stored.
                                    connectDevice(getDeviceAddInfo().getAuthCode());
                                } else {//不支持弱绑定

                                    // A null flag is read as a device that has never come online,
                                    // which is a different case from false.
                                    if (state.getSupportWeakBind() == null) {//从未上线的设备
                                        getV().showDeviceNeverOnline();
                                    } else {
                                        showAddAble();
                                    }
                                }
                            }
                        } else {
                            /**
                             * 广域网不在线
                             * */
                            if (isSupportWeakBind()) {
                                checkDeviceAddType(isConfigNewDevice);
                            } else if (state.isBind()) {
                                getV().showDeviceBound(false, state.getBindingAccountName());
                            } else {
                                checkDeviceAddType(isConfigNewDevice);
                            }
                        }
                    }

                    @Override
                    public void onMyError(EmitterUtils.ExtError error) {
                        super.onMyError(error);
                        getV().showQueryFail();
                    }

                    @Override
                    public void onNetworkUnavailable() {
                        super.onNetworkUnavailable();
                        getV().showQueryFail();
                    }
                });
    }

    private void showAddAble() {
        // hs devices take the generic add-able screen here; vsu and iot devices get the direct-add
        // screen.
        if (getDeviceAddInfo().isVsuDevice() || getDeviceAddInfo().isIotDevice()){
            getV().showDirectAdd();
        } else {
            getV().showDeviceAddAble();
        }
    }

    @Override
    public void bindDevice(String safePwd) {
        DeviceAddInfo mAddInfo = getDeviceAddInfo();
        // An empty password keeps the auth code already on the add info, so a retry can pass an
        // empty string.
        if (!TextUtils.isEmpty(safePwd)) {
            mAddInfo.setAuthCode(safePwd);
        }
        // Loading is hidden inside each callback, and only while the view is still attached.
        getV().showLoading();
        if (isLanAddMode) {
            // Checks the LAN connection using the IP stored by the last online query; this path
            // needs deviceQueryInfo to be set.
            DeviceHelper.getInstance().checkLanConnectAble(deviceQueryInfo.getLanIp(), mAddInfo.getAuthCode(), retCode -> {
                if (!isViewAttached()) {
                    return;
                }
                getV().hideLoading();
                switch (retCode) {
                    case 0://局域网认证成功
                        // The LAN bind call is made and success is shown right after, with no
                        // result from that call checked here.
                        DeviceHelper.getInstance().bindDeviceOnLan(mAddInfo);
                        getV().showBindSuccess(isConfigNewDevice);
                        break;
                    case 401://密码不正确
                        getV().showPasswordError();
                        break;
                    default:
                        getV().showResult(retCode);
                        break;
                }
            });
        } else {
            getM().bindDevice(ret -> {
                if (!isViewAttached()) {
                    return;
                }
                getV().hideLoading();
                switch (ret.getCode()) {
                    case 0://云添加成功
                        // Success asks for configuration only when both flags hold; for example,
                        // add type 0 with isNeedConfig false passes false.
                        getV().showBindSuccess(isConfigNewDevice && ret.getResult().isNeedConfig());
                        break;
                    case 100152003: //密码错误
                        getV().showPasswordError();
                        break;
                    case 100152005://设备无法连接上广域网Offline Status
                        getV().showDeviceNeverOnline();
                        break;
                    default:
                        getV().showResult(ret.getCode());
                        break;
                }
            });
        }
    }

    @Override
    public void checkDeviceAddType(boolean isConfigNewDevice) {
        LogUtil.i("checkDeviceAddType: " + getDeviceAddInfo().getDeviceConfigInfo().getConfigDefault());
        if (getDeviceAddInfo().getDeviceConfigInfo().getConfigDefault() != 20) {
            getV().showDeviceOffline(isConfigNewDevice);
        }else {
            if (getDeviceAddInfo().getDeviceConfigInfo().getConfigDefault() == 20) {
                getV().showDeviceOffline(false);
            } else {
                showAddAble();
            }
        }
    }

    @Override
    public void connectDevice(String authCode) {
        getV().showLoading();
        DeviceAddInfo mAddInfo = getDeviceAddInfo();
        if (!TextUtils.isEmpty(authCode)) {
            mAddInfo.setAuthCode(authCode);
        }
        getM().getResetCode(ret -> {
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            switch (ret.getCode()) {
                case 0://添加设备单独可添加
                    // Saved before showing the online screen so the next step can read it from
                    // DeviceAddInfo.
                    mAddInfo.setResetCode(ret.getResult().getCode());
                    getV().showDeviceOnline(isConfigNewDevice);
                    break;
                case 401:
                    // Code 401 shows the connect failure with true; every other non-zero code
                    // shows it with false and then shows the raw code.
                    getV().showConnectDeviceFail(true);
                    break;
                default:
                    getV().showConnectDeviceFail(false);
                    getV().showResult(ret.getCode());
                    break;
            }
        });
    }

    @Override
    public void queryStatus() {
        getV().showQuerying();
        if (DeviceManager.getDevice(getDeviceAddInfo().getUid()) != null) {
            getV().showDeviceAdded();
        } else {
            if (getDeviceAddInfo().isVsuDevice() || getDeviceAddInfo().isIotDevice() || getDeviceAddInfo().isHsDevice()) {
                if (getDeviceAddInfo().getDeviceConfigInfo().getConfigDefault() == 20) {
                    queryBindStatus();
                } else {
                    queryOnlineAndBindStatus();
                }
            } else {
                queryOnlineAndBindStatus();
            }
        }
    }

    @Override
    public void setAddType() {
        checkDeviceAddType(isConfigNewDevice);
    }
}
