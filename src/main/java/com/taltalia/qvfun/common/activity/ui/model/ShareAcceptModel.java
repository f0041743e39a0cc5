/*
 * Accepts device shares. It can audit an existing share, or bind a shared device by a route that
 * depends on whether the app is in no-login mode. In no-login mode the share SDK accepts the
 * invitation, the returned device is saved locally on success, and the code is reported. Otherwise
 * the share's uid, cloud type, owner id, share code and source go to the account-based accept
 * call, which reports straight to the listener.
 */
package com.taltalia.qvfun.common.activity.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.eye.share.helper.ShareHelper;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvfun.common.activity.ui.contract.ShareAcceptContract;

public class ShareAcceptModel extends BaseModel implements ShareAcceptContract.Model {

    @Override
    public void acceptDeviceShare(Device device, SimpleLoadListener l) {
        // Passes 1 as the audit value to ShareHelper, which reports to the listener.
        ShareHelper.deviceAuditShare(device, 1, l);
    }

    @Override
    public void bindDevice(DeviceShareInfo deviceShareInfo,final SimpleLoadListener l) {
        if(AppVariate.isNoLoginMode()) {
            QvShareSDK.getInstance().noLoginShareInvitationAccept(deviceShareInfo.getUid(), deviceShareInfo.getShareCode(), deviceShareInfo.getName(), deviceShareInfo.getFrom(), result -> {
                if(result.retSuccess()) {
                    // The device is saved only on success, with empty strings for the last two
                    // arguments, but the result code is reported either way.
                    DeviceHelper.getInstance().saveDevice(result.getResult(),deviceShareInfo.getName(),"","");
                }
                l.onResult(result.getCode());
            });
        }else {
            // The cloud type is looked up from the share's uid through DeviceHelper rather than
            // taken from the share info.
            QvShareSDK.getInstance().shareDeviceAcceptInvitationCode(deviceShareInfo.getUid(), DeviceHelper.getInstance().getDeviceCloudType(deviceShareInfo.getUid()),
                    deviceShareInfo.getOwnerId(), deviceShareInfo.getShareCode(), deviceShareInfo.getFrom(), l);
        }
    }
}
