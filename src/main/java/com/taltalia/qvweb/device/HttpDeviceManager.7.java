package com.taltalia.qvweb.device;

import android.text.TextUtils;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkHttpsInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceQrCodeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSecureAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartAreaIntrusionInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartAreaLineCrossingResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartAreaRegionEntranceInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartAreaRegionExitInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartPlanInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceTimeTileResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeProcessResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeStatusResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserAuthInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceSecretResp;
import com.taltalia.qvweb.device.bean.respond.GetRecordConfigResp;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns device HTTP responses into reactive sources.
 */
public class HttpDeviceManager extends HttpBaseManager {

    //region network https state
    ObservableSource networkHttpsStateInfoSource(DeviceNetworkHttpsInfoResp deviceNetworkHttpsInfoResp) throws Exception {
        // Shared shape of the response sources: a null response or body fails with -7, and a
        // nonzero device error fails with the converted CGI code. Only error 0 emits. Each source
        // emits exactly one item and then completes, and exceptions from getters are caught and
        // sent as onError.
        return Observable.create(emitter -> {
            try {
                if (deviceNetworkHttpsInfoResp == null || deviceNetworkHttpsInfoResp.getBody() == null) {
                    EmitterUtils.onError(emitter, -7);
                    return;
                }
                if (deviceNetworkHttpsInfoResp.getBody().getError() != 0) {
                    EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(deviceNetworkHttpsInfoResp.getBody().getError()));
                    return;
                }
                // The whole response is emitted, not just its content, so callers read the body
                // themselves.
                emitter.onNext(deviceNetworkHttpsInfoResp);
                emitter.onComplete();
            } catch (Exception e) {
                EmitterUtils.onError(emitter, e);
            }
        });
    }
    //endregion

    //region 获取智能分析区域入侵信息
    ObservableSource smartAreaIntrusionRequest(QvDevice device, int channel, DeviceApi deviceApi) throws Exception {
        // Request methods only build the request with DeviceRequestHelp and return the API's
        // source unchanged. The matching Source method checks the reply.
        return deviceApi.getDeviceSmartAreaIntrusion(DeviceRequestHelp.getDeviceSmartAreaIntrusion(device, channel));
    }
    ObservableSource smartAreaIntrusionSource(DeviceSmartAreaIntrusionInfoResp deviceSmartAreaIntrusionInfoResp) throws Exception {
        return Observable.create(emitter -> {
            try {
                if (deviceSmartAreaIntrusionInfoResp == null || deviceSmartAreaIntrusionInfoResp.getBody() == null) {
                    EmitterUtils.onError(emitter, -7);
                    return;
                }
                if (deviceSmartAreaIntrusionInfoResp.getBody().getError() != 0) {
                    EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(deviceSmartAreaIntrusionInfoResp.getBody().getError()));
                    return;
                }
                // The whole response is emitted here, unlike the line-crossing and region sources,
                // which unwrap the first channel.
                emitter.onNext(deviceSmartAreaIntrusionInfoResp);
                emitter.onComplete();
            } catch (Exception e) {
                EmitterUtils.onError(emitter, e);
            }
        });
    }
    //endregion

    //region 获取智能分析区域越界监测
    ObservableSource smartAreaLineCrossingRequest(QvDevice device, int channel, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceSmartAreaLineCrossing(DeviceRequestHelp.getDeviceSmartAreaLineCrossing(device, channel));
    }
    ObservableSource smartAreaLineCrossingSource(DeviceSmartAreaLineCrossingResp deviceSmartAreaLineCrossingResp) throws Exception {
        return Observable.create(emitter -> {
            try {
                if (deviceSmartAreaLineCrossingResp == null || deviceSmartAreaLineCrossingResp.getBody() == null) {
                    EmitterUtils.onError(emitter, -7);
                    return;
                }
                if (deviceSmartAreaLineCrossingResp.getBody().getError() != 0) {
                    EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(deviceSmartAreaLineCrossingResp.getBody().getError()));
                    return;
                }
                // Only the first channel entry is emitted, whatever channel was requested. An
                // empty channel list or null content throws, and the catch turns it into onError.
                emitter.onNext(deviceSmartAreaLineCrossingResp.getBody().getContent().getChannel().get(0).getLineCrossing());
                emitter.onComplete();
            } catch (Exception e) {
                EmitterUtils.onError(emitter, e);
            }
        });
    }
    //endregion

    //region 获取智能分析区域进入探测
    ObservableSource smartAreaRegionEntranceRequest(QvDevice device, int channel, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceSmartAreaRegionEntrance(DeviceRequestHelp.getDeviceSmartAreaRegionEntrance(device, channel));
    }
    ObservableSource smartAreaRegionEntranceSource(DeviceSmartAreaRegionEntranceInfoResp deviceSmartAreaRegionEntranceInfoResp) throws Exception {
        return Observable.create(emitter -> {
            try {
                if (deviceSmartAreaRegionEntranceInfoResp == null || deviceSmartAreaRegionEntranceInfoResp.getBody() == null) {
                    EmitterUtils.onError(emitter, -7);
                    return;
                }
                if (deviceSmartAreaRegionEntranceInfoResp.getBody().getError() != 0) {
                    EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(deviceSmartAreaRegionEntranceInfoResp.getBody().getError()));
                    return;
                }
                // Same rule as the line-crossing source: only the first channel entry is read, and
                // an empty list ends in onError.
                emitter.onNext(deviceSmartAreaRegionEntranceInfoResp.getBody().getContent().getChannel().get(0).getRegionentrance());
                emitter.onComplete();
            } catch (Exception e) {
                EmitterUtils.onError(emitter, e);
            }
        });
    }
    //endregion

    //region 获取智能分析区域离开探测
    ObservableSource smartAreaRegionExitingRequest(QvDevice device, int channel, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceSmartAreaRegionExiting(DeviceRequestHelp.getDeviceSmartAreaRegionExiting(device, channel));
    }
    ObservableSource smartAreaRegionExitingSource(DeviceSmartAreaRegionExitInfoResp deviceSmartAreaRegionExitInfoResp) throws Exception {
        return Observable.create(emitter -> {
            try {
                if (deviceSmartAreaRegionExitInfoResp == null || deviceSmartAreaRegionExitInfoResp.getBody() == null) {
                    EmitterUtils.onError(emitter, -7);
                    return;
                }
                if (deviceSmartAreaRegionExitInfoResp.getBody().getError() != 0) {
                    EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(deviceSmartAreaRegionExitInfoResp.getBody().getError()));
                    return;
                }
                // Same rule as the line-crossing source: only the first channel entry is read, and
                // an empty list ends in onError.
                emitter.onNext(deviceSmartAreaRegionExitInfoResp.getBody().getContent().getChannel().get(0).getRegionExiting());
                emitter.onComplete();
            } catch (Exception e) {
                EmitterUtils.onError(emitter, e);
            }
        });
    }
    //endregion
    //region 获取智能分析智能方案
    ObservableSource smartPlanInfoRequest(QvDevice device, int channel, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceSmartPlanInfo(DeviceRequestHelp.getDeviceSmartPlanInfo(device, channel));
    }

    ObservableSource smartPlanInfoSource(DeviceSmartPlanInfoResp deviceSmartPlanInfoResp) throws Exception {
        return Observable.create(emitter -> {
            try {
                if (deviceSmartPlanInfoResp == null || deviceSmartPlanInfoResp.getBody() == null) {
                    EmitterUtils.onError(emitter, -7);
                    return;
                }
                if (deviceSmartPlanInfoResp.getBody().getError() != 0) {
                    EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(deviceSmartPlanInfoResp.getBody().getError()));
                    return;
                }
                // The whole response is emitted, not just its content.
                emitter.onNext(deviceSmartPlanInfoResp);
                emitter.onComplete();
            } catch (Exception e) {
                EmitterUtils.onError(emitter, e);
            }
        });
    }
    //endregion

    //region 获取用户组信息
    ObservableSource userGroupInfoRequest(QvDevice device, int channel, DeviceApi deviceApi) throws Exception {
        // No response source follows this request in this class, so its reply is not checked here.
        return deviceApi.getDeviceUserGroupInfo(DeviceRequestHelp.getDeviceUserGroupInfo(device, channel));
    }

    //endregion

    //region 获取用户鉴权信息
    ObservableSource userAuthInfoRequest(QvDevice device, int channel, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceUserAuthInfoInfo(DeviceRequestHelp.getDeviceUserAuthInfo(device, channel));
    }

    ObservableSource userAuthInfoSource(DeviceUserAuthInfoResp deviceUserAuthInfoResp) throws Exception {
        return Observable.create(emitter -> {
            try {
                if (deviceUserAuthInfoResp == null || deviceUserAuthInfoResp.getBody() == null) {
                    EmitterUtils.onError(emitter, -7);
                    return;
                }

                if (deviceUserAuthInfoResp.getBody().getError() != 0) {
                    EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(deviceUserAuthInfoResp.getBody().getError()));
                    return;
                }

                // The whole response is emitted, not just its content.
                emitter.onNext(deviceUserAuthInfoResp);
                emitter.onComplete();
            } catch (Exception e) {
                EmitterUtils.onError(emitter, e);
            }
        });
    }

    //endregion

    //region get upgrade status
    ObservableSource upgradeStatusRequest(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceUpgradeStatus(DeviceRequestHelp.getDeviceUpgradeStatus(device));
    }

    ObservableSource upgradeStatusSource(DeviceUpgradeStatusResp deviceRebootStatusResp) throws Exception {
        return Observable.create(emitter -> {
            // This source has no try/catch. A null content after error 0 throws inside create, and
            // RxJava delivers that as onError.
            if (deviceRebootStatusResp == null || deviceRebootStatusResp.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }

            if (deviceRebootStatusResp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(deviceRebootStatusResp.getBody().getError()));
                return;
            }

            DeviceUpgradeStatusResp.Content content = deviceRebootStatusResp.getBody().getContent();
            // State, version and time are copied into a QvDeviceUpgradeStatusInfo, so subscribers
            // receive that entity rather than the response.
            emitter.onNext(new QvDeviceUpgradeStatusInfo(content.getState(), content.getVersion(), content.getTime()));
            emitter.onComplete();
        });
    }
    //endregion

    //region upgrade process
    ObservableSource upgradeProcessRequest(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceUpgradeProcess(DeviceRequestHelp.getDeviceUpgradeProcess(device));
    }

    ObservableSource upgradeProcessSource(DeviceUpgradeProcessResp upgradeProcessResp) throws Exception {
        return Observable.create(emitter -> {
            // This source has no null check on the response or body, so a null throws inside
            // create and reaches the subscriber as onError. The device error code is emitted
            // as-is, not passed through convertCgiError as the other sources do.
            if (upgradeProcessResp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, upgradeProcessResp.getBody().getError());
                return;
            }
            emitter.onNext(upgradeProcessResp.getBody().getContent().getProcess());
            emitter.onComplete();
        });
    }
    //endregion
    //region upgrade status for channel

    ObservableSource upgradeStatusByChannelRequest(QvDevice device, int channel, DeviceApi deviceApi) throws Exception {
        // Same API call as upgradeStatusRequest; only the request builder also takes the channel.
        return deviceApi.getDeviceUpgradeStatus(DeviceRequestHelp.getDeviceUpgradeStatus(device, channel));
    }

    ObservableSource upgradeStatusByChannelSource(DeviceUpgradeStatusResp deviceRebootStatusResp) throws Exception {
        return Observable.create(emitter -> {
            if (deviceRebootStatusResp == null || deviceRebootStatusResp.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }

            if (deviceRebootStatusResp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(deviceRebootStatusResp.getBody().getError()));
                return;
            }

            // Same handling as upgradeStatusSource, including the lack of a try/catch.
            DeviceUpgradeStatusResp.Content content = deviceRebootStatusResp.getBody().getContent();
            emitter.onNext(new QvDeviceUpgradeStatusInfo(content.getState(), content.getVersion(), content.getTime()));
            emitter.onComplete();
        });
    }
    //endregion

    //region upgrade process for channel
    ObservableSource upgradeProcessByChannelRequest(QvDevice device, int channel, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceUpgradeProcess(DeviceRequestHelp.getDeviceUpgradeProcess(device, channel));
    }

    ObservableSource upgradeProcessByChannelSource(DeviceUpgradeProcessResp upgradeProcessResp) throws Exception {
        return Observable.create(emitter -> {
            // Same handling as upgradeProcessSource: no null check, and the raw device error code
            // is emitted without conversion.
            if (upgradeProcessResp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, upgradeProcessResp.getBody().getError());
                return;
            }
            emitter.onNext(upgradeProcessResp.getBody().getContent().getProcess());
            emitter.onComplete();
        });
    }
    //endregion

    //region time title
    ObservableSource timeTitleRequest(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceTimeTitle(DeviceRequestHelp.GetTimeTitle(device));
    }

    ObservableSource timeTitleSource(DeviceTimeTileResp timeTileResp) throws Exception {
        // The list is built when this method is called, not on subscription. A null response or
        // body therefore throws from the method itself rather than through the stream.
        List<QvDeviceTimeTitleInfo> infoList = new ArrayList<>();
        // A nonzero error, null content or null data list all yield an empty list instead of an
        // error. Subscribers get the same empty list in each of these cases.
        if (timeTileResp.getBody().getError() == 0
                && timeTileResp.getBody().getContent() != null) {
            DeviceTimeTileResp.DataList dataList = timeTileResp.getBody().getContent().getDatasList();
            if (dataList != null) {
                List<DeviceTimeTileResp.Data> dataArray = dataList.getDatas();
                for (int i = 0; i < dataArray.size(); i++) {
                    DeviceTimeTileResp.Data data = dataArray.get(i);
                    QvDeviceTimeTitleInfo info = new QvDeviceTimeTitleInfo();
                    info.setLocationX(data.getLocationX());
                    info.setLocationY(data.getLocationY());
                    info.setStreamType(data.getStreamType());
                    info.setTitleHeight(data.getTitleHeight());
                    info.setTitleWidth(data.getTitleWidth());
                    info.setVideoHeight(data.getVideoHeight());
                    info.setVideoWidth(data.getVideoWidth());
                    infoList.add(info);
                }
            }
        }

        // Emits the prebuilt list once, then completes.
        return Observable.create(emitter -> {
            emitter.onNext(infoList);
            emitter.onComplete();
        });
    }
    //endregion

    //region record config
    ObservableSource recordConfigInfoRequest(QvDevice device, int channel, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceRecordConfigInfo(DeviceRequestHelp.getDeviceRecordConfigInfo(device, channel));
    }

    ObservableSource recordConfigInfoSource(GetRecordConfigResp getRecordConfigResp) throws Exception {
        // Emission and error handling are left to dealGetRecordConfigResp. The type argument fixes
        // the stream's item type as QvDeviceRecordConfigInfo.
        return Observable.<QvDeviceRecordConfigInfo>create(emitter -> dealGetRecordConfigResp(emitter, getRecordConfigResp));
    }
    //endregion

    //region 修改密码时的获取密钥
    ObservableSource secretForModifyPwdRequest(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceSecret(DeviceRequestHelp.getSecret(device));
    }

    ObservableSource secretForModifyPwdSource(GetDeviceSecretResp getDeviceSecretResp) throws Exception {
        return Observable.create(emitter -> {
            GetDeviceSecretResp.Body body = getDeviceSecretResp.getBody();
            int error = body.getError();
            // A nonzero error is emitted raw, without convertCgiError. A null response or body
            // throws inside create and arrives as onError.
            if (error != 0) {
                EmitterUtils.onError(emitter, error);
                return;
            }
            GetDeviceSecretResp.Content content = body.getContent();
            QvDevice device = new QvDevice();
            // An empty or null tdc becomes "", so the password is never null. The key is set
            // exactly as returned and may be null.
            device.setPassword(TextUtils.isEmpty(content.getTdc()) ? "" : content.getTdc());
            device.setDataEncodeKey(content.getKey());
            String synctime = body.getContent().getSynctime();
            // An empty or null synctime is stored as "" in the expiry field.
            device.setPwdExpiredTime(TextUtils.isEmpty(synctime) ? "" : synctime);
            emitter.onNext(device);
            emitter.onComplete();
        });
    }
    //endregion

    //region 获取设备密钥
    ObservableSource deviceSecretRequest(QvDevice device, DeviceApi deviceApi) throws Exception {
        // Sends the same request as secretForModifyPwdRequest.
        return deviceApi.getDeviceSecret(DeviceRequestHelp.getSecret(device));
    }

    /**
     * Same logic as secretForModifyPwdSource. Both build a new QvDevice holding only password, key
     * and expiry time, not the device that was queried.
     */
    ObservableSource deviceSecretSource(GetDeviceSecretResp getDeviceSecretResp) throws Exception {
        return Observable.create(emitter -> {
            GetDeviceSecretResp.Body body = getDeviceSecretResp.getBody();
            int error = body.getError();
            if (error != 0) {
                EmitterUtils.onError(emitter, error);
                return;
            }
            GetDeviceSecretResp.Content content = body.getContent();
            QvDevice device = new QvDevice();
            device.setPassword(TextUtils.isEmpty(content.getTdc()) ? "" : content.getTdc());
            device.setDataEncodeKey(content.getKey());
            String synctime = body.getContent().getSynctime();
            device.setPwdExpiredTime(TextUtils.isEmpty(synctime) ? "" : synctime);
            emitter.onNext(device);
            emitter.onComplete();
        });
    }
    //endregion

    //region 获取密钥鉴权
    ObservableSource secureAbilityInfoRequest(QvDevice device, int channel, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceSecureAbilityInfo(DeviceRequestHelp.getDeviceSecureAbilityInfo(device, channel));
    }

    ObservableSource secureAbilityInfoSource(final String aes256CntForAuthSSL,
                                             final QvDevice device,
                                             final DeviceSecureAbilityInfoResp deviceSecureAbilityInfoResp) throws Exception {
        return Observable.create(emitter -> {
            try {
                // A null response throws here and the catch below turns it into onError. A null
                // content with error 0 is handled the same way.
                if (deviceSecureAbilityInfoResp.getBody() != null && deviceSecureAbilityInfoResp.getBody().getError() == 0) {
                    String salt = deviceSecureAbilityInfoResp.getBody().getContent().getSalt();
                    String userName = device.getUsername();
                    // In LAN or local mode the fixed user name "adminapp2" replaces the device's
                    // own user name, and that name goes into the auth string below.
                    if (device.isLanConnect() || device.isLocalMode()) userName = "adminapp2";
                    String pwd = device.getPassword();
                    String key = device.getDataEncodeKey();
                    QvEncrypt.EncodeDevicePassword(device.getAuthCode());
                    String strAuth;
                    // The last field of the "user:salt:secret" string depends on the device kind.
                    // HS devices always use the password. In LAN or local mode, IoT devices use
                    // the data encode key and others use the password. Remotely, non-HS devices
                    // use the key. For example, user "u", salt "s" and key "k" give "u:s:k".
                    if (device.isHsDevice()) {
                        strAuth = userName + ":" + salt + ":" + pwd;
                    } else {
                        if (device.isLanConnect() || device.isLocalMode()) {
                            if (device.isIotDevice()) {
                                strAuth = userName + ":" + salt + ":" + key;
                            } else {
                                strAuth = userName + ":" + salt + ":" + pwd;
                            }
                        } else {
                            strAuth = userName + ":" + salt + ":" + key;
                        }
                    }
                    // The auth string is encrypted with aes256CntForAuthSSL through the SDK, and
                    // the result is the only emitted value.
                    String encAuth = QvDeviceSDK.getInstance().sslAes256EncryptForAuthVSU(aes256CntForAuthSSL, strAuth);
                    emitter.onNext(encAuth);
                    emitter.onComplete();
                } else {
                    emitter.onNext(aes256CntForAuthSSL);
                    emitter.onComplete();
                }
            } catch (Exception e) {
                EmitterUtils.onError(emitter, e);
            }
        });
    }
    //endregion

    //region qr code
    ObservableSource deviceQrCodeRequest(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getQrCode(DeviceRequestHelp.getDeviceQrCode(device));
    }

    /**
     * Returns "" when the error is nonzero or the QR code is null, so the result is never null. A
     * null body, or null content with error 0, throws.
     */
    private static String parseQrCode(DeviceQrCodeResp deviceQrCodeResp) throws Exception {
        String qrCode = deviceQrCodeResp.getBody().getError() == 0
                ? deviceQrCodeResp.getBody().getContent().getQrCode()
                : "";
        if (qrCode == null) {
            qrCode = "";
        }
        return qrCode;
    }
    //endregion

}
