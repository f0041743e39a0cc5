/*
 * Forwards unlock QR code operations to the device SDK: creating a code, reading attachment info,
 * renaming a code and deleting codes. Each method passes the inherited uid and the caller's
 * listener through unchanged, so results, errors and threading come from the SDK.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceAddUnlockQrCodeContract;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;

import java.util.List;

public class DeviceAddUnlockQrCodeModel extends BaseDeviceModel implements DeviceAddUnlockQrCodeContract.Model {

    @Override
    public void createQrCode(QvDeviceCreateUnlockQrCodeInfo createUnlockQrCodeInfo, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener) {
        QvDeviceSDK.getInstance().createUnlockQrCodeInfo(uid, createUnlockQrCodeInfo, listener);
    }

    @Override
    public void getAttachmentInfo(LoadListener<QvDeviceAttachmentInfo> listener) {
        QvDeviceSDK.getInstance().getAttachmentInfo(uid, listener);
    }

    @Override
    public void modifyUnlockQrCodeName(QvDeviceModifyUnlockQrCodeName unlockQrCodeName, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().modifyUnlockQrCodeName(uid, unlockQrCodeName, listener);
    }

    @Override
    public void deleteUnlockQrCode(List<String> qrCodeIdList, SimpleLoadListener listener) {
        // Deletes several codes in one request by id; the list is handed over as given, so an
        // empty or duplicate list reaches the SDK unchanged.
        QvDeviceSDK.getInstance().deleteUnlockQrCodes(uid, qrCodeIdList, listener);
    }
}
