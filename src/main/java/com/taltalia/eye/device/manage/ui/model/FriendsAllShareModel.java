package com.taltalia.eye.device.manage.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.manage.ui.contract.FriendsAllShareContract;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.share.entity.ShareInfo;
import com.taltalia.eye.share.helper.ShareHelper;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FriendsAllShareModel extends BaseModel implements FriendsAllShareContract.Model {

    /**
     * Manager mode asks the server for the users each device is shared with (grouped by device
     * id) and keeps the devices still in the local list. Otherwise the local devices that others
     * shared with this account are listed.
     */
    @Override
    public void getShareList(boolean isManager, LoadListener<List<ShareInfo>> listener) {
        if (!isManager) {
            List<ShareInfo> list = new ArrayList<>();
            for (Device device : DeviceManager.getDeviceList()) {
                if (device.isShareDevice()) {
                    // The sharer's account is not kept with the device, so the user is left blank.
                    list.add(new ShareInfo(device, new User()));
                }
            }
            listener.onResult(new QvResult<>(list));
            return;
        }
        QvShareSDK.getInstance().getAllDeviceShareTo(null, null, result -> {
            if (!result.retSuccess()) {
                listener.onResult(new QvResult<>(result.getCode()));
                return;
            }
            List<ShareInfo> list = new ArrayList<>();
            Map<String, List<QvUser>> map = result.getResult();
            if (map != null) {
                for (Map.Entry<String, List<QvUser>> entry : map.entrySet()) {
                    Device device = DeviceManager.getDevice(entry.getKey());
                    if (device == null) {
                        continue;
                    }
                    for (QvUser qvUser : entry.getValue()) {
                        list.add(new ShareInfo(device, new User(qvUser, device)));
                    }
                }
            }
            listener.onResult(new QvResult<>(list));
        });
    }

    /**
     * A manager cancels the share to that user; a receiver gives the shared device back (audit
     * type 2, reject).
     */
    @Override
    public void removeShare(boolean isManager, ShareInfo shareInfo, SimpleLoadListener listener) {
        if (isManager) {
            QvShareSDK.getInstance().cancelDeviceShare(shareInfo.getDevice().getCid(), shareInfo.getUser().getId(), listener);
        } else {
            ShareHelper.deviceAuditShare(shareInfo.getDevice(), 2, listener);
        }
    }

    @Override
    public void modifyRemark(User user, String remark, SimpleLoadListener listener) {
        QvShareSDK.getInstance().modifyFriendRemark(user.getId(), remark, listener);
    }
}
