package com.taltalia.qvweb.device;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.respond.DeviceDDNSInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.bean.respond.DeviceInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkAccessControlInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkCloud;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkEmailInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeVersionResp;
import com.taltalia.qvweb.device.bean.respond.GetNetworkConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetSystemGeneralResp;
import com.taltalia.qvweb.device.entity.QvDeviceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;

/**
 * Each request here is a pair of helpers. One builds the request with DeviceRequestHelp and calls
 * DeviceApi. The other wraps the response in Observable.create so that a device error code becomes
 * onError and a success becomes one onNext followed by onComplete.
 */
public class HttpDeviceManager extends HttpBaseManager {
    private static ObservableSource _lambda$getDeviceDDNSInfo$364(DeviceDDNSInfoResp deviceDDNSInfoResp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceDDNSInfo$363(deviceDDNSInfoResp, emitter));
    }

    //获取补光灯状态
    private static ObservableSource _lambda$getDeviceFillLightModeState$328(QvDevice qDevice, int deviceCHNIndex, DeviceApi deviceApi) throws Exception {
        // The channel index is passed to DeviceRequestHelp unchanged.
        return deviceApi.getDeviceFillLightModeState(DeviceRequestHelp.getDeviceFillLightModeState(qDevice, deviceCHNIndex));
    }

    private static ObservableSource _lambda$getDeviceFillLightModeState$330(DeviceFillLightModeResp deviceFillLightModeResp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceFillLightModeState$329(deviceFillLightModeResp, emitter));
    }

    private static void _lambda$getDeviceFillLightModeState$329(DeviceFillLightModeResp deviceFillLightModeResp, ObservableEmitter emitter) throws Exception {
        // The response and body must be non-null, because error is read directly. On success only
        // content.channel is emitted.
        int error = deviceFillLightModeResp.body.error;
        if (error != 0) {//操作失败
            EmitterUtils.onError(emitter, error);
        } else {//操作成功
            if (deviceFillLightModeResp.body.content != null) {
                emitter.onNext(deviceFillLightModeResp.body.content.channel);
                emitter.onComplete();
            }
        }
    }

    private static ObservableSource _lambda$getDeviceFisheyeState$317(QvDevice qDevice, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceFishEyeState(DeviceRequestHelp.getDeviceFishEyeState(qDevice));
    }

    private static ObservableSource _lambda$getDeviceFisheyeState$319(DeviceFishEyeSettingResp deviceFishEyeSettingResp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceFisheyeState$318(deviceFishEyeSettingResp, emitter));
    }

    private static void _lambda$getDeviceFisheyeState$318(DeviceFishEyeSettingResp deviceFishEyeSettingResp, ObservableEmitter emitter) throws Exception {
        // Same rules as the fill-light handler: the raw error code is passed on, and
        // content.channel is emitted on success.
        int error = deviceFishEyeSettingResp.body.error;
        if (error != 0) {//操作失败
            EmitterUtils.onError(emitter, error);
        } else {//操作成功
            if (deviceFishEyeSettingResp.body.content != null) {
                emitter.onNext(deviceFishEyeSettingResp.body.content.channel);
                emitter.onComplete();
            }
        }
    }

    private static ObservableSource _lambda$getDeviceGeneralSettingInfo$212(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceGeneralInfo(DeviceRequestHelp.getDeviceGeneralSettingInfo(device));
    }

    /**
     * This is non-static because it calls dealGetSystemGeneralResp on this manager, which decides
     * what is emitted.
     */
    private void _lambda$getDeviceGeneralSettingInfo$213(GetSystemGeneralResp getSystemGeneralResp, ObservableEmitter emitter) throws Exception {
        dealGetSystemGeneralResp(emitter, getSystemGeneralResp);
    }

    private ObservableSource _lambda$getDeviceGeneralSettingInfo$214(GetSystemGeneralResp getSystemGeneralResp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceGeneralSettingInfo$213(getSystemGeneralResp, emitter));
    }

    /**
     * Channel-indexed request. The response goes through the same dealGetSystemGeneralResp as the
     * request without a channel index.
     */
    private static ObservableSource _lambda$getDeviceGeneralSettingInfo$215(QvDevice device, int deviceCHNIndex, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceGeneralInfo(DeviceRequestHelp.getDeviceGeneralSettingInfo(device, deviceCHNIndex));
    }

    private void _lambda$getDeviceGeneralSettingInfo$216(GetSystemGeneralResp getSystemGeneralResp, ObservableEmitter emitter) throws Exception {
        dealGetSystemGeneralResp(emitter, getSystemGeneralResp);
    }

    private ObservableSource _lambda$getDeviceGeneralSettingInfo$217(GetSystemGeneralResp getSystemGeneralResp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceGeneralSettingInfo$216(getSystemGeneralResp, emitter));
    }

    private static ObservableSource _lambda$getDeviceInfo$51(QvDevice qDevice, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceInfo(DeviceRequestHelp.getDeviceInfo(qDevice));
    }

    private static ObservableSource _lambda$getDeviceInfo$53(DeviceInfoResp getSystemGeneralResp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceInfo$52(getSystemGeneralResp, emitter));
    }

    private static void _lambda$getDeviceInfo$52(DeviceInfoResp getSystemGeneralResp, ObservableEmitter<QvDeviceInfo> emitter) throws Exception {
        // The body is read without a null check, and on success content and info must be non-null.
        // The fields are passed in constructor order: mac, version, release date, model.
        if (getSystemGeneralResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, getSystemGeneralResp.getBody().getError());
        } else {
            DeviceInfoResp.Info info = getSystemGeneralResp.getBody().getContent().getInfo();
            emitter.onNext(new QvDeviceInfo(info.getMac(), info.getVersion(), info.getReleaseDate(), info.getModel()));
            emitter.onComplete();
        }
    }

    private static ObservableSource _lambda$getDeviceLatestVersion$57(QvDevice qDevice, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceLatestVersion(DeviceRequestHelp.getDeviceLatestVersion(qDevice));
    }

    private static ObservableSource _lambda$getDeviceLatestVersion$59(DeviceUpgradeVersionResp deviceUpgradeVersionResp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceLatestVersion$58(deviceUpgradeVersionResp, emitter));
    }

    private static void _lambda$getDeviceLatestVersion$58(DeviceUpgradeVersionResp deviceUpgradeVersionResp, ObservableEmitter<QvDeviceLatestVersionInfo> emitter) throws Exception {
        // A null response or body is reported as -7 before any field is read. A nonzero device
        // error is passed through convertCgiError before it reaches EmitterUtils.
        if (deviceUpgradeVersionResp == null || deviceUpgradeVersionResp.getBody() == null) {
            EmitterUtils.onError(emitter, -7);
            return;
        }
        if (deviceUpgradeVersionResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(deviceUpgradeVersionResp.getBody().getError()));
        } else {
            DeviceUpgradeVersionResp.Content content = deviceUpgradeVersionResp.getBody().getContent();
            // The version time prefers time and falls back to timeVsu when time is null or empty.
            // For example, time "" and timeVsu "T1" give "T1".
            String time = TextUtils.isEmpty(content.getTime()) ? content.getTimeVsu() : content.getTime();
            emitter.onNext(new QvDeviceLatestVersionInfo(deviceUpgradeVersionResp.getBody().getContent().getVersion(),time));
            emitter.onComplete();
        }
    }

    private static ObservableSource _lambda$getDeviceLatestVersion$66(QvDevice qDevice, int deviceCHNIndex, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceLatestVersion(DeviceRequestHelp.getDeviceLatestVersion(qDevice, deviceCHNIndex));
    }

    private static ObservableSource _lambda$getDeviceLatestVersion$68(DeviceUpgradeVersionResp deviceUpgradeVersionResp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceLatestVersion$67(deviceUpgradeVersionResp, emitter));
    }

    /**
     * This expects a non-null response and body. Unlike the overload without a channel index, the
     * raw device error code is passed to EmitterUtils without conversion.
     */
    private static void _lambda$getDeviceLatestVersion$67(DeviceUpgradeVersionResp deviceUpgradeVersionResp, ObservableEmitter<QvDeviceLatestVersionInfo> emitter) throws Exception {
        if (deviceUpgradeVersionResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, deviceUpgradeVersionResp.getBody().getError());
        } else {
            DeviceUpgradeVersionResp.Content content = deviceUpgradeVersionResp.getBody().getContent();
            // Same fallback as above: timeVsu is used only when time is null or empty.
            String time = TextUtils.isEmpty(content.getTime()) ? content.getTimeVsu() : content.getTime();
            emitter.onNext(new QvDeviceLatestVersionInfo(deviceUpgradeVersionResp.getBody().getContent().getVersion(),time));
            emitter.onComplete();
        }
    }

    /**
     * This sends the same request to the same API as the qrcode variant below. The two differ only
     * in the response handler: dealGetDeviceCloudNetWorkCloud or
     * dealGetDeviceCloudNetWorkCloudqrcode.
     */
    private static ObservableSource _lambda$getDeviceNetWorkCLoud$40(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceNetWorkCLoud(DeviceRequestHelp.getDeviceNetWorkCLoud(device));
    }

    private static ObservableSource _lambda$getDeviceNetWorkCloudqrcode$46(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceNetWorkCLoud(DeviceRequestHelp.getDeviceNetWorkCLoud(device));
    }

    /**
     * This is instance-bound because the parsing lives in dealGetDeviceCloudNetWorkCloud on this
     * manager. The emitter is typed String.
     */
    private void _lambda$getDeviceNetWorkCLoud$41(DeviceNetworkCloud deviceCloudNetWorkResp, ObservableEmitter<String> emitter) throws Exception {
        dealGetDeviceCloudNetWorkCloud(emitter, deviceCloudNetWorkResp);
    }

    private ObservableSource _lambda$getDeviceNetWorkCLoud$42(DeviceNetworkCloud deviceNetworkEmailInfoResp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceNetWorkCLoud$41(deviceNetworkEmailInfoResp, emitter));
    }

    /**
     * The qrcode variant passes the same cloud response to dealGetDeviceCloudNetWorkCloudqrcode,
     * which also emits a String.
     */
    private void _lambda$getDeviceNetWorkCloudqrcode$47(DeviceNetworkCloud deviceNetworkEmailInfoResp, ObservableEmitter<String> emitter) throws Exception {
        dealGetDeviceCloudNetWorkCloudqrcode(emitter, deviceNetworkEmailInfoResp);
    }

    private ObservableSource _lambda$getDeviceNetWorkCloudqrcode$48(DeviceNetworkCloud deviceNetworkEmailInfoResp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceNetWorkCloudqrcode$47(deviceNetworkEmailInfoResp, emitter));
    }

    /**
     * Channel-indexed access-control request. Its handler emits the full response on success.
     */
    private static ObservableSource _lambda$getDeviceNetworkAccessControlInfo$366(QvDevice qDevice, int deviceCHNIndex, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceNetworkAccessControlInfo(DeviceRequestHelp.getDeviceNetworkAccessControlInfo(qDevice, deviceCHNIndex));
    }

    private static ObservableSource _lambda$getDeviceNetworkAccessControlInfo$368(DeviceNetworkAccessControlInfoResp deviceNetworkAccessControlInfoResp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceNetworkAccessControlInfo$367(deviceNetworkAccessControlInfoResp, emitter));
    }

    private static void _lambda$getDeviceNetworkAccessControlInfo$367(DeviceNetworkAccessControlInfoResp deviceNetworkAccessControlInfoResp, ObservableEmitter<DeviceNetworkAccessControlInfoResp> emitter) throws Exception {
        // Any exception thrown while reading the response or converting the code goes through
        // EmitterUtils.onError here, instead of leaving the create callback.
        try {
            if (deviceNetworkAccessControlInfoResp == null || deviceNetworkAccessControlInfoResp.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }
            if (deviceNetworkAccessControlInfoResp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(deviceNetworkAccessControlInfoResp.getBody().getError()));
            } else {
                // The whole response object is emitted, not only its content, so subscribers read
                // body and content themselves.
                emitter.onNext(deviceNetworkAccessControlInfoResp);
                emitter.onComplete();
            }
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    /**
     * The channel-indexed cloud request uses the same DeviceApi call, but its handler emits the
     * whole DeviceNetworkCloud rather than a String.
     */
    private static ObservableSource _lambda$getDeviceNetworkCloudInfo$370(QvDevice qDevice, int deviceCHNIndex, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceNetWorkCLoud(DeviceRequestHelp.getDeviceNetWorkCLoud(qDevice, deviceCHNIndex));
    }

    private static ObservableSource _lambda$getDeviceNetworkCloudInfo$372(DeviceNetworkCloud deviceCloudNetWorkResp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceNetworkCloudInfo$371(deviceCloudNetWorkResp, emitter));
    }

    /**
     * This follows the same rules as the access-control handler: -7 for a missing response or
     * body, a converted code for a device error, and the full response on success.
     */
    private static void _lambda$getDeviceNetworkCloudInfo$371(DeviceNetworkCloud deviceCloudNetWorkResp, ObservableEmitter<DeviceNetworkCloud> emitter) throws Exception {
        try {
            if (deviceCloudNetWorkResp == null || deviceCloudNetWorkResp.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }
            if (deviceCloudNetWorkResp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(deviceCloudNetWorkResp.getBody().getError()));
            } else {
                emitter.onNext(deviceCloudNetWorkResp);
                emitter.onComplete();
            }
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource _lambda$getDeviceNetworkConfig$157(QvDevice qDevice, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceNetworkConfig(DeviceRequestHelp.GetNetworkConfig(qDevice));
    }

    private static ObservableSource _lambda$getDeviceNetworkConfig$159(GetNetworkConfigResp getNetworkConfigResp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceNetworkConfig$158(getNetworkConfigResp, emitter));
    }

    //操作结果回调后续操作
    private static void _lambda$getDeviceNetworkConfig$158(GetNetworkConfigResp getNetworkConfigResp, ObservableEmitter<QvDevice> emitter) throws Exception {
        // A null body is reported as -1 here, not -7 as in the handlers that use convertCgiError.
        GetNetworkConfigResp.Body body = getNetworkConfigResp.getBody();
        if (body == null) {
            EmitterUtils.onError(emitter, -1);
            return;
        }
        int error = body.getError();
        // On success, content and network must be non-null. The result is a new QvDevice holding
        // only the network fields, not the device that was passed in.
        if (error == 0) {//成功
            QvDevice device = new QvDevice();
            GetNetworkConfigResp.Network network = body.getContent().getNetwork();
            device.setIp(network.getAddress());
            device.setDhcp(network.isIdhcp());
            device.setSubmask(network.getSubmask());
            device.setGateway(network.getGateway());
            // Empty DNS strings are skipped, so the new QvDevice keeps its default rather than
            // being set to "".
            if (!TextUtils.isEmpty(network.getDns())) {
                device.setDns(network.getDns());
            }
            if (!TextUtils.isEmpty(network.getSecondarydns())) {
                device.setSecondarydns(network.getSecondarydns());
            }
            emitter.onNext(device);
            emitter.onComplete();
        } else {//失败
            // This handler passes the raw device error code on. The Ex variants convert it with
            // convertCgiError first.
            EmitterUtils.onError(emitter, error);
        }
    }

    private static ObservableSource _lambda$getDeviceNetworkConfigEx$160(QvDevice qDevice, String productCategory, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceNetworkConfig(DeviceRequestHelp.GetNetworkConfigEx(qDevice, productCategory));
    }

    /**
     * productType is captured here and checked only after the body is parsed successfully.
     */
    private static ObservableSource _lambda$getDeviceNetworkConfigEx$162(String productType, GetNetworkConfigResp getNetworkConfigResp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceNetworkConfigEx$161(getNetworkConfigResp, productType, emitter));
    }

    //操作结果回调后续操作
    private static void _lambda$getDeviceNetworkConfigEx$161(GetNetworkConfigResp getNetworkConfigResp, String productType, ObservableEmitter<List<QvDevice>> emitter) throws Exception {
        // A null body is reported as -1. A nonzero error is converted with convertCgiError.
        GetNetworkConfigResp.Body body = getNetworkConfigResp.getBody();
        if (body == null) {
            EmitterUtils.onError(emitter, -1);
            return;
        }
        int error = body.getError();
        if (error == 0) {//成功
            List<QvDevice> nics = new ArrayList<>();
            QvDevice device = new QvDevice();
            GetNetworkConfigResp.Network network = body.getContent().getNetwork();
            device.setIp(network.getAddress());
            // The Ex variants set both ip and ipAddress from the same address, while the plain
            // network config sets only ip.
            device.setIpAddress(network.getAddress());
            device.setDhcp(network.isIdhcp());
            device.setSubmask(network.getSubmask());
            device.setGateway(network.getGateway());
            if (!TextUtils.isEmpty(network.getDns())) {
                device.setDns(network.getDns());
            }
            if (!TextUtils.isEmpty(network.getSecondarydns())) {
                device.setSecondarydns(network.getSecondarydns());
            }

            nics.add(device);
            // productType must be non-null, since equals is called on it. For "IOT_IPC" the result
            // is a one-element list holding only the top-level interface, and the per-LAN list
            // below is never built.
            if (productType.equals("IOT_IPC")) {
                emitter.onNext(nics);
                emitter.onComplete();
                return;
            }
            GetNetworkConfigResp.Base base = network.getBase();
            if (base != null) {
                List<GetNetworkConfigResp.Lan> lanList = base.getLanlist().getLan();
                if (lanList.size() == 0){
                    return;
                }
                // The whole lanlist is serialized once with Gson, and the same JSON string is
                // attached to the top-level entry and to every per-LAN entry, so each of them
                // carries the full card list.
                String dualNetworkCardStr = new Gson().toJson(body.getContent().getNetwork().getBase().getLanlist());
                device.setDualNetworkCardStr(dualNetworkCardStr);
                // On this path the emitted list holds only per-LAN entries, one per element of
                // lanList in the same order. The top-level device and nics built above are not
                // emitted.
                List<QvDevice> deviceList = new ArrayList<>();
                for (int index = 0; index < lanList.size(); index++) {
                    QvDevice device1 = new QvDevice();
                    GetNetworkConfigResp.Lan lan = lanList.get(index);
                    device1.setDualNetworkCardStr(dualNetworkCardStr);
                    device1.setName(lan.getName());
                    // Dhcp is copied only when the card reports it, so otherwise the entry keeps
                    // QvDevice's default.
                    if (lan.getDhcp() != null) {
                        device1.setDhcp(lan.getDhcp());
                    }
                    // DNS, secondary DNS and the RTSP, HTTP and HTTPS ports come from base and are
                    // the same on every LAN entry. Only name, dhcp, address, mac, mask and gateway
                    // vary per card.
                    if (!TextUtils.isEmpty(base.getDns())) {
                        device1.setDns(base.getDns());
                    }
                    if (!TextUtils.isEmpty(base.getSecondarydns())) {
                        device1.setSecondarydns(base.getSecondarydns());
                    }
                    device1.setIpAddress(lan.getIpaddress());
                    device1.setMac(lan.getMac());
                    device1.setSubmask(lan.getSubnetmask());
                    device1.setGateway(lan.getGateway());
                    device1.setNetWorkRTSPPort(base.getRtspport());
                    device1.setNetWorkHttpPort(base.getHttpport());
                    device1.setNetWorkHttpsPort(base.getHttpsport());
                    deviceList.add(device1);
                }

                emitter.onNext(deviceList);
                emitter.onComplete();
            }
        } else {//失败
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(error));
        }
    }

    private static ObservableSource _lambda$getDeviceNetworkConfigEx$163(QvDevice qDevice, String productCategory, int deviceCHNIndex, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceNetworkConfig(DeviceRequestHelp.GetNetworkConfigEx(qDevice, productCategory, deviceCHNIndex));
    }

    /**
     * productCategory is captured here and checked only after the body is parsed successfully.
     */
    private static ObservableSource _lambda$getDeviceNetworkConfigEx$165(String productCategory, GetNetworkConfigResp getNetworkConfigResp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceNetworkConfigEx$164(getNetworkConfigResp, productCategory, emitter));
    }

    //操作结果回调后续操作
    private static void _lambda$getDeviceNetworkConfigEx$164(GetNetworkConfigResp getNetworkConfigResp, String productCategory, ObservableEmitter<List<QvDevice>> emitter) throws Exception {
        // This is the channel-indexed twin of the handler above, with the same body, error and
        // list rules.
        GetNetworkConfigResp.Body body = getNetworkConfigResp.getBody();
        if (body == null) {
            EmitterUtils.onError(emitter, -1);
            return;
        }
        int error = body.getError();
        if (error == 0) {//成功
            List<QvDevice> nics = new ArrayList<>();
            QvDevice device = new QvDevice();
            GetNetworkConfigResp.Network network = body.getContent().getNetwork();
            device.setIp(network.getAddress());
            device.setIpAddress(network.getAddress());
            device.setDhcp(network.isIdhcp());
            device.setSubmask(network.getSubmask());
            device.setGateway(network.getGateway());
            if (!TextUtils.isEmpty(network.getDns())) {
                device.setDns(network.getDns());
            }
            if (!TextUtils.isEmpty(network.getSecondarydns())) {
                device.setSecondarydns(network.getSecondarydns());
            }

            nics.add(device);
            // productCategory must be non-null. "IOT_IPC" gets only the single top-level
            // interface.
            if (productCategory.equals("IOT_IPC")) {
                emitter.onNext(nics);
                emitter.onComplete();
                return;
            }
            GetNetworkConfigResp.Base base = network.getBase();
            if (base != null) {
                List<GetNetworkConfigResp.Lan> lanList = base.getLanlist().getLan();
                if (lanList.size() == 0){
                    return;
                }
                // One shared Gson snapshot of lanlist goes on every entry, as in the overload
                // without a channel index.
                String dualNetworkCardStr = new Gson().toJson(body.getContent().getNetwork().getBase().getLanlist());
                device.setDualNetworkCardStr(dualNetworkCardStr);
                List<QvDevice> deviceList = new ArrayList<>();
                for (int index = 0; index < lanList.size(); index++) {
                    QvDevice device1 = new QvDevice();
                    GetNetworkConfigResp.Lan lan = lanList.get(index);
                    device1.setDualNetworkCardStr(dualNetworkCardStr);
                    device1.setName(lan.getName());
                    if (lan.getDhcp() != null) {
                        device1.setDhcp(lan.getDhcp());
                    }
                    if (!TextUtils.isEmpty(base.getDns())) {
                        device1.setDns(base.getDns());
                    }
                    if (!TextUtils.isEmpty(base.getSecondarydns())) {
                        device1.setSecondarydns(base.getSecondarydns());
                    }
                    device1.setIpAddress(lan.getIpaddress());
                    device1.setMac(lan.getMac());
                    device1.setSubmask(lan.getSubnetmask());
                    device1.setGateway(lan.getGateway());
                    device1.setNetWorkRTSPPort(base.getRtspport());
                    device1.setNetWorkHttpPort(base.getHttpport());
                    device1.setNetWorkHttpsPort(base.getHttpsport());
                    deviceList.add(device1);
                }

                emitter.onNext(deviceList);
                emitter.onComplete();
            }
        } else {//失败
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(error));
        }
    }

    /**
     * Channel-indexed email request. Its handler emits the network part of the content only.
     */
    private static ObservableSource _lambda$getDeviceNetworkEmailInfo$404(QvDevice qDevice, int deviceCHNIndex, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceNetworkEmailInfo(DeviceRequestHelp.getDeviceNetworkEmailInfo(qDevice, deviceCHNIndex));
    }

    private static ObservableSource _lambda$getDeviceNetworkEmailInfo$406(DeviceNetworkEmailInfoResp deviceNetworkEmailInfoResp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceNetworkEmailInfo$405(deviceNetworkEmailInfoResp, emitter));
    }

    private static void _lambda$getDeviceNetworkEmailInfo$405(DeviceNetworkEmailInfoResp deviceNetworkEmailInfoResp, ObservableEmitter emitter) throws Exception {
        try {
            if (deviceNetworkEmailInfoResp == null || deviceNetworkEmailInfoResp.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }
            if (deviceNetworkEmailInfoResp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(deviceNetworkEmailInfoResp.getBody().getError()));
            } else {
                // Missing content or network on a success code is reported as -7, the same as a
                // missing body, so subscribers never receive null.
                if (deviceNetworkEmailInfoResp.getBody().getContent() == null || deviceNetworkEmailInfoResp.getBody().getContent().getNetwork() == null) {
                    EmitterUtils.onError(emitter, -7);
                    return;
                }
                // Only the network part of the content is emitted.
                emitter.onNext(deviceNetworkEmailInfoResp.getBody().getContent().getNetwork());
                emitter.onComplete();
            }
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    /**
     * The channel index is passed to DeviceRequestHelp unchanged. The response type is left to
     * DeviceApi.
     */
    private static ObservableSource _lambda$getDeviceNetworkHttpsStateInfo$374(QvDevice qDevice, int deviceCHNIndex, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceNetworkHttpsStateInfo(DeviceRequestHelp.getDeviceNetworkHttpsStateInfo(qDevice, deviceCHNIndex));
    }
}
