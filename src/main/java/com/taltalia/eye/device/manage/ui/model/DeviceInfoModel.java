/*
 * Handles a device settings screen. Renaming, deleting and changing the IP, port or CGI port are
 * passed straight to shared helpers, which return Observables. Auth code, password and username
 * changes look up two copies of the device by id: the app's Device record and the SDK's direct
 * QvDevice. Each writes the new value onto the direct copy and pushes it through QvOpenSDK. It
 * copies the value onto the Device record only when the update reports code 0, then hands the code
 * to the caller's listener. IP-added devices are saved with updateIpDeviceInfo; others are first
 * queried through QvDeviceHelper and then saved with updateHsDevice.
 */
package com.taltalia.eye.device.manage.ui.model;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.manage.ui.contract.DeviceInfoContract;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.publico.utils.QvEncrypt;

import io.reactivex.Observable;

public class DeviceInfoModel extends BaseModel implements DeviceInfoContract.Model {

    @Override
    public Observable<AppComResult> modifyDeviceName(@NonNull Device device, String name) {
        return SdkDeviceCoreHelper.getInstance().modifyDeviceName(device, name);
    }

    @Override
    public Observable<AppComResult> deleteDevice(@NonNull Device device) {
        return DeviceHelper.deleteDevice(device);
    }

    @Override
    public void modifyDevAuthCode(String deviceId, String code, SimpleLoadListener loadListener) {
        Device device = DeviceManager.getDevice(deviceId);
        QvDevice directDevice = QvVariates.getDirectDevice(deviceId);
        // If either copy is missing, the listener gets -10006 and nothing is changed or sent.
        if (device == null || directDevice == null) {
            loadListener.onResult(-10006);
            return;
        }
        // An unchanged code reports success without any SDK call; code must not be null, since
        // equals is called on it.
        if (code.equals(device.getAuthCode())) {
            loadListener.onResult(0);
            return;
        }
        directDevice.setAuthCode(code);
        // The direct device carries both the plain auth code and its encoded password, so both are
        // set here and both are copied back on success.
        directDevice.setPassword(QvEncrypt.EncodeDevicePassword(code));
        // Any non-zero code is passed on unchanged, and the Device record keeps its old auth code
        // and password.
        SimpleLoadListener updateListener = resultCode -> {
            if (resultCode == 0) {
                device.setAuthCode(directDevice.getAuthCode());
                device.setDevPassword(directDevice.getPassword());
            }
            loadListener.onResult(resultCode);
        };
        QvOpenSDK.getInstance().updateIpDeviceInfo(directDevice,false, appComResult -> updateListener.onResult(appComResult.getCode()));
    }

    @Override
    public void modifyHsDevPassword(String deviceId, String password, LoadListener<QvDevice> listener) {
        Device device = DeviceManager.getDevice(deviceId);
        QvDevice directDevice = QvVariates.getDirectDevice(deviceId);
        if (device == null || directDevice == null) {
            listener.onResult(new QvResult<>(-10006));
            return;
        }
        // The direct copy takes the new password before the update; the Device record gets it only
        // after a code-0 result.
        directDevice.setPassword(password);

        LoadListener<QvDevice> loadListener = result -> {
            if (result.getCode() == 0) {
                device.setDevPassword(password);
            }
            listener.onResult(result);
        };

        // An IP-added device is saved at once; any other device is first checked with
        // correctDeviceParam, and its update runs whatever that check returns.
        if (device.isIpAdd()) {
            QvOpenSDK.getInstance().updateIpDeviceInfo(directDevice, loadListener);
        } else {
            QvDeviceHelper.getInstance().correctDeviceParam(directDevice, result -> {
                //本地登陆存在 密码正确但是能力集获取失败的情况，因此此处只是需要登录密码正确就行了
                if (result != null && result.retSuccess()) {
                    QvDevice resultDevice = result.getResult();
                    // Only a successful check refreshes the stored channel count; otherwise the
                    // old count is kept.
                    device.setChannelNum(resultDevice.getChannelNum());
                }
                //做更新
                // The caller receives the check result when updateHsDevice succeeds (code 0 when
                // only the check failed), else the update's failure code.
                SimpleLoadListener updateListener = code -> {
                    if (code == 0) {
                        device.setDevPassword(password);
                        listener.onResult(result != null && result.retSuccess() ? result : new QvResult<>(0));
                    } else {
                        listener.onResult(new QvResult<>(code));
                    }
                };
                QvOpenSDK.getInstance().updateHsDevice(directDevice, updateListener);
            });
        }
    }

    @Override
    public void modifyHsDevUsername(String deviceId, String username, SimpleLoadListener listener) {
        Device device = DeviceManager.getDevice(deviceId);
        QvDevice directDevice = QvVariates.getDirectDevice(deviceId);
        if (device == null || directDevice == null) {
            listener.onResult(-10006);
            return;
        }
        directDevice.setUsername(username);

        SimpleLoadListener loadListener = code -> {
            if (code == 0) {
                device.setDevUserName(username);
            }
            listener.onResult(code);
        };
        if (device.isIpAdd()) {
            QvOpenSDK.getInstance().updateIpDeviceInfo(directDevice,result -> loadListener.onResult(result.getCode()));
        } else {
            // The update runs after the channel lookup whatever its code. A failed lookup leaves
            // the channel count as it was.
            QvDeviceHelper.getInstance().getChannelNum(device.getCid(), result -> {
                if (result.getCode() == 0) {
                    device.setChannelNum(result.getResult());
                }
                QvOpenSDK.getInstance().updateHsDevice(directDevice, loadListener);
            });
        }
    }

    @Override
    public Observable<AppComResult> modifyDeviceIP(Device device, String ip) {
        return SdkDeviceCoreHelper.getInstance().modifyDeviceIp(device, ip);
    }

    @Override
    public Observable<AppComResult> modifyDevicePort(Device device, String port) {
        return SdkDeviceCoreHelper.getInstance().modifyDevicePort(device, port);
    }

    @Override
    public Observable<AppComResult> modifyDeviceCgiPort(Device device, boolean isDefault, String port) {
        return SdkDeviceCoreHelper.getInstance().modifyDeviceCgiPort(device, isDefault, port);
    }
}
