/*
 * Runs device queries over a control session as RxJava Observables. Each query first validates the
 * device with checkDevParamValid, which also writes the resolved stream port and parsed IP back
 * into the QvDevice. It then opens a QvDeviceCtrlCore session, runs one query, and closes the
 * session only if a login happened. Every Observable is cold: nothing runs until subscription,
 * then the work runs on the io scheduler and emits a single value before completing. Validation
 * and open error codes arrive as that value.
 */
package com.taltalia.qvnet.device;

import android.text.TextUtils;

import com.taltalia.core.QvDeviceCtrlCore;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class QvDeviceCtrlCoreHelper {

    private QvDeviceCtrlCoreHelper() {
    }

    public static QvDeviceCtrlCoreHelper getInstance() {
        // The holder class is initialised by the JVM on the first getInstance call, which creates
        // the single instance lazily and exactly once.
        return SingletonInstance.INSTANCE;
    }

    private static class SingletonInstance {
        private static final QvDeviceCtrlCoreHelper INSTANCE = new QvDeviceCtrlCoreHelper();
    }

    private int checkDevParamValid(QvDevice dev) {
        // Returns 0, -4 for a null device or empty username/IP, -10007 when no stream port is
        // found, or -34 when the IP cannot be resolved. On success the device is modified in
        // place, and QvDeviceCtrlCore is only created afterwards, so it sees the port and parsed
        // IP.
        int ret = 0;
        if (null == dev || TextUtils.isEmpty(dev.getUsername()) || TextUtils.isEmpty(dev.getIp())) {
            ret = -4; // error invalid parameter
        }
        if (ret == 0) {
            int streamPort = QvDeviceSDK.getInstance().queryDevicePort(dev, true);
            if (streamPort <= 0) {
                ret = -10007;
            } else {
                dev.setPort(streamPort);
                String strParsedIp = QvDeviceSDK.getInstance().queryDomainParsedIp(dev.getIp());
                if (TextUtils.isEmpty(strParsedIp)) {
                    ret = -34;
                } else {
                    dev.setParsedIp(strParsedIp);
                    final String strLog = "checkDevParamValid streamPort = " + streamPort;
                    LogUtil.i(strLog);
                }
            }
        }
        return ret;
    }

    /**
     * 查询设备是否启用HTTPS
     *
     * @param device 设备信息
     * @return 查询结果
     */
    public Observable<Integer> queryHttpsEnable(final QvDevice device) {
        return Observable
                .create((ObservableOnSubscribe<Integer>) emitter -> {
                    int ret = checkDevParamValid(device);
                    if (ret == 0) {
                        QvDeviceCtrlCore dcc = new QvDeviceCtrlCore(device);
                        // This path opens with the HTTPS-enable variant rather than openDevice,
                        // unlike the other two queries.
                        ret = dcc.openDeviceIpAddHttpsEnable(device.getDataEncodeKey());
                        if (ret == 0) {
                            ret = dcc.queryHttpsEnable();
                            // For devices whose umid starts with "um", an enabled result (1) is
                            // replaced by queryIsUseHttps(false). A null umid would throw here,
                            // and RxJava routes that to onError.
                            if (ret == 1 && device.getUmid().startsWith("um")) {
                                ret = dcc.queryIsUseHttps(false);
                            }
                        }
                        // Close runs whether or not the query succeeded, but only when a login
                        // actually took place.
                        if (dcc.isLoginDevice()) {
                            dcc.closeDevice();
                        }
                    }
                    LogUtil.d("queryHttpsEnable ret = " + ret);
                    emitter.onNext(ret);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * 查询设备是否使用HTTPS
     * @param device 设备信息
     * @return 查询结果
     */
    public Observable<Integer> queryIsUseHttps(final QvDevice device) {
        return Observable
                .create((ObservableOnSubscribe<Integer>) e -> {
                    int ret = checkDevParamValid(device);
                    if (ret == 0) {
                        QvDeviceCtrlCore dcc = new QvDeviceCtrlCore(device);
                        ret = dcc.openDevice(device.getDataEncodeKey());
                        if (ret == 0) {
                            ret = dcc.queryIsUseHttps(false);
                        }
                        if (dcc.isLoginDevice()) {
                            dcc.closeDevice();
                        }
                    }
                    LogUtil.d("queryIsUseHttps ret = " + ret);
                    e.onNext(ret);
                    e.onComplete();
                })
                .subscribeOn(Schedulers.io());
    }

    /***
     * 查询透明通道能力集
     * @param device 设备信息
     * @return 透明通道能力集
     */
    public Observable<QvResult<String>> queryTransparentAbility(final QvDevice device){
        return Observable
                .create((ObservableOnSubscribe<QvResult<String>>) e -> {
                    int ret = checkDevParamValid(device);
                    QvResult<String> result = null;
                    if (ret == 0) {
                        QvDeviceCtrlCore dcc = new QvDeviceCtrlCore(device);
                        ret = dcc.openDevice(device.getDataEncodeKey());
                        if (ret == 0) {
                            result = dcc.queryTransparentAbility();
                        }
                        if (dcc.isLoginDevice()) {
                            dcc.closeDevice();
                        }
                    }
                    // result stays null when validation or opening fails, so the error code is
                    // wrapped in a QvResult and subscribers always receive one non-null item.
                    e.onNext(result == null ? new QvResult<>(ret) : result);
                    e.onComplete();
                })
                .subscribeOn(Schedulers.io());
    }
}
