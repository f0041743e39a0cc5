/*
 * Uses the device SDKs to search the LAN and to load full info for a found device. The search
 * turns each raw hit into a Device paired with config info, taken from the model table or, if
 * missing, built from the hit's own category and Wi-Fi fields. It marks hits whose id is already
 * in the global device list, filters by type, and hands the list to the listener. Loading info
 * registers the device by IP, fetches and applies its details, marks it online, and optionally
 * fetches attachment info before reporting the result code.
 */
package com.taltalia.qvfun.common.activity.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.eye.publico.entity.DeviceList;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.util.DeviceTypeUtil;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.qvfun.common.activity.ui.contract.DeviceSearchContract;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvDataUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DeviceSearchModel extends BaseModel implements DeviceSearchContract.Model {

    @Override
    public void getDeviceInfo(Device device, SimpleLoadListener l) {
        // The IP is used as both id and address, so later calls that pass the IP, or the cid
        // rewritten to the IP, reach this device.
        QvOpenSDK.getInstance().setLocalDevice(device.getIp(), device.getIp(), device.getAuthCode());
        QvDeviceSDK.getInstance().getDeviceAllInfo(device.getIp(), result -> {
            // A non-zero code is reported as is and the device is left unchanged.
            if (result.getCode() != 0) {
                l.onResult(result.getCode());
            } else {
                QvDeviceAllInfo qvDeviceAllInfo = result.getResult();
                device.setTransparentBaseData(qvDeviceAllInfo.getDevAbility());
                // The cid is replaced with the IP, matching the id registered above, and the
                // attachment request below uses it.
                device.setCid(device.getIp());
                device.setStatus(new QvDeviceOnlineStatus(device.getCid(), 1));
                DeviceList.updateDeviceModel(device, false);
                device.getDeviceAbility().showInfo();
                if (device.getDeviceAbility().isSupportAttachmentInfo()) {
                    // Attachment info is requested only when the device ability reports support. A
                    // failure there only leaves the info unset; it does not fail the call.
                    QvDeviceSDK.getInstance().getAttachmentInfo(device.getCid(), resultAttach -> {
                        if (resultAttach.retSuccess()) {
                            DeviceAttachmentInfo info = new DeviceAttachmentInfo(resultAttach.getResult());
                            device.setDeviceAttachmentInfo(info);
                        }
                        // Reports the code of the info fetch, which is 0 on this path, whatever
                        // the attachment result was.
                        l.onResult(result.getCode());
                    });
                } else {
                    l.onResult(result.getCode());
                }
            }
        });
    }

    @Override
    public void searchLanDevices(int type, DeviceSearchContract.OnDeviceSearchListener l) {
        QvOpenSDK.getInstance().getLanOnlineDeviceInfo(result -> {
            List<DeviceLanSearchInfo> deviceLanSearchInfoList = new ArrayList<>();
            List<QvLanSearchInfo> qvLanSearchInfos = result.getResult();
            // Holds the cids already in DeviceList.mList, so each hit is checked in constant time.
            Set<String> oldSet = new HashSet<>();

            for (Device device : DeviceList.mList) {
                oldSet.add(device.getCid());
            }

            for (int i = 0; i < qvLanSearchInfos.size(); i++) {
                QvLanSearchInfo qvLanSearchInfo = qvLanSearchInfos.get(i);
                DeviceLanSearchInfo deviceLanSearchInfo = new DeviceLanSearchInfo();
                Device device = new Device();
                // The search uid becomes both the cid and the LAN mode id, and the IP text becomes
                // both the name and the IP.
                device.setCid(qvLanSearchInfo.getUid());
                device.setDeviceName(qvLanSearchInfo.getIpInfo());
                device.setIp(qvLanSearchInfo.getIpInfo());
                device.setLanModeId(qvLanSearchInfo.getUid());
                device.setType(qvLanSearchInfo.getType());
                device.setCloudType(qvLanSearchInfo.getCloudType());
                // 按设备型号查找设备配置信息
                DeviceConfigInfo deviceConfigInfo = DeviceTypeUtil.getInstance().getDeviceConfigInfo(qvLanSearchInfo.getType());
                // 如果找不到，根据局域网搜索结果创建

                if (deviceConfigInfo == null && qvLanSearchInfo.getCategory() != 0) {
                    // A fallback config is built only when the model table has no entry and the
                    // hit's category is non-zero. Category 0 hits keep a null config.
                    LogUtil.i("create config info from lan result");
                    try {
                        deviceConfigInfo = new DeviceConfigInfo();
                        // Maps the hit category to a model and category pair. For example, hit
                        // category 4 gives model 3 and category 6, while unlisted values such as 1
                        // or 7 get model 2 and category 0.
                        switch (qvLanSearchInfo.getCategory()) {
                            case 2:
                                deviceConfigInfo.setModel(1);
                                deviceConfigInfo.setCategory(2);
                                break;
                            case 3:
                                deviceConfigInfo.setModel(1);
                                deviceConfigInfo.setCategory(13);
                                break;
                            case 4:
                                deviceConfigInfo.setModel(3);
                                deviceConfigInfo.setCategory(6);
                                break;
                            case 5:
                                deviceConfigInfo.setModel(3);
                                deviceConfigInfo.setCategory(5);
                                break;
                            case 6:
                                deviceConfigInfo.setModel(1);
                                deviceConfigInfo.setCategory(12);
                                break;
                            default://其他设备
                                deviceConfigInfo.setModel(2);
                                deviceConfigInfo.setCategory(0);
                                break;
                        }

                        deviceConfigInfo.setType(qvLanSearchInfo.getType());
                        deviceConfigInfo.setAlias(qvLanSearchInfo.getType());
                        // A Wi-Fi config value of 1 sets default 20 and skips the per-mode support
                        // flags entirely.
                        if (qvLanSearchInfo.getWifiConfig() == 1) {
                            deviceConfigInfo.setConfigDefault(20);
                        } else {
                            // Codes 1 and 2 are swapped, 3 and 4 pass through, and 0 or any other
                            // value gives 0. For example, a search default of 1 is stored as 2.
                            switch (qvLanSearchInfo.getWifiConfigDefault()) {
                                case 1:
                                    deviceConfigInfo.setConfigDefault(2);
                                    break;
                                case 2:
                                    deviceConfigInfo.setConfigDefault(1);
                                    break;
                                case 3:
                                    deviceConfigInfo.setConfigDefault(3);
                                    break;
                                case 4:
                                    deviceConfigInfo.setConfigDefault(4);
                                    break;
                                case 0:
                                default:
                                    deviceConfigInfo.setConfigDefault(0);
                                    break;
                            }
                            // 支持的配网方式按位取自搜索结果
                            deviceConfigInfo.setSupport(2, QvDataUtil.getIntState(qvLanSearchInfo.getWifiConfigSupport(), 1));
                            // Positions 1 to 4 are read from the same support value. Position 1
                            // sets support for mode 2 and position 2 sets mode 1, the same swap as
                            // the default mapping.
                            deviceConfigInfo.setSupport(1, QvDataUtil.getIntState(qvLanSearchInfo.getWifiConfigSupport(), 2));
                            deviceConfigInfo.setSupport(3, QvDataUtil.getIntState(qvLanSearchInfo.getWifiConfigSupport(), 3));
                            deviceConfigInfo.setSupport(4, QvDataUtil.getIntState(qvLanSearchInfo.getWifiConfigSupport(), 4));
                        }
                    } catch (Exception e) {
                        // Any exception discards the partly filled config, so the hit is treated
                        // as having no config at all.
                        deviceConfigInfo = null;
                        LogUtil.printStackTrace(e);
                    }
                }

                // With no config, the device's model and category keep whatever defaults Device
                // has.
                if (deviceConfigInfo != null) {
                    device.setDeviceModel(deviceConfigInfo.getModel());
                    device.setDeviceCategory(deviceConfigInfo.getCategory());
                }

                LogUtil.i("find device: " + qvLanSearchInfo.getUid() + " , " +
                        qvLanSearchInfo.getType() + " , " + qvLanSearchInfo.getOemId() + " , " +
                        qvLanSearchInfo.getDirectMode() + " , " +
                        qvLanSearchInfo.getCategory() + " , " +
                        (deviceConfigInfo == null ? "null" : deviceConfigInfo.toString()));

                deviceLanSearchInfo.setDevice(device);
                deviceLanSearchInfo.setDeviceConfigInfo(deviceConfigInfo);
                // A hit is marked added when its uid matches a cid in the existing device list.
                deviceLanSearchInfo.setAdded(oldSet.contains(qvLanSearchInfo.getUid()));
                // Type 1 keeps only hits whose direct mode is 1; any other type keeps every hit.
                if (type == 1) {
                    if (qvLanSearchInfo.getDirectMode() == 1) {
                        deviceLanSearchInfoList.add(deviceLanSearchInfo);
                    }
                } else {
                    deviceLanSearchInfoList.add(deviceLanSearchInfo);
                }

            }
            // The listener is called once per search from the SDK callback, even when the list is
            // empty.
            l.onSearchResult(deviceLanSearchInfoList);
        });

    }


}
