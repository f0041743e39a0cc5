/*
 * Accepts a device that another user has shared. setShareInfo must run first: it stores the share
 * info that bindDevice reads and shows it to the user, with a default name in no-login mode. In
 * no-login mode, bindDevice checks the chosen name and the device id against the local device
 * database. In login mode, a matching pending share is accepted through the model and the method
 * returns. In every other case, the share is bound on the server through the model. On success the
 * device's attachment info is set up before the view reports success.
 */
package com.taltalia.qvfun.common.activity.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceList;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.qvfun.common.activity.R;
import com.taltalia.qvfun.common.activity.ui.contract.ShareAcceptContract;
import com.taltalia.qvlib.util.LogUtil;

public class ShareAcceptPresenter
        extends QvBasePresenter<ShareAcceptContract.Model, ShareAcceptContract.View>
        implements ShareAcceptContract.Presenter {
    /**
     * Must be set by setShareInfo before bindDevice runs, since bindDevice reads it with no null
     * check.
     */
    private DeviceShareInfo deviceShareInfo;

    public ShareAcceptPresenter(ShareAcceptContract.Model model,
            ShareAcceptContract.View view) {
        super(model, view);
    }

    @Override
    public void bindDevice(String deviceName) {
        // All four fields are required; if any is empty, the share is only logged and the view
        // gets no message.
        if (TextUtils.isEmpty(deviceShareInfo.getUid())
                || TextUtils.isEmpty(deviceShareInfo.getOwnerId())
                || TextUtils.isEmpty(deviceShareInfo.getShareCode())
                || TextUtils.isEmpty(deviceShareInfo.getFrom())) {
            LogUtil.e("data error");
            return;
        }
        if (AppVariate.isNoLoginMode()) {
            if (TextUtils.isEmpty(deviceName)) {
                getV().showMessage(R.string.key_input_empty);
                return;
            }
            // A single pass rejects both a duplicate name and a device that is already added; the
            // first match in list order decides which message appears.
            for (Device device : AppDatabase.getDeviceList()) {
                if (device.getDeviceName().equals(deviceName)) {
                    getV().showMessage(R.string.key_name_exists);
                    return;
                }
                if (device.getCid().equals(deviceShareInfo.getUid())) {
                    getV().showMessage(R.string.key_device_exist);
                    return;
                }
            }
        } else {
            // In login mode, if the shared uid is in the pending-accept list, accept that share
            // and return instead of binding again.
            for (Device device : DeviceList.mWaitAcceptShareList) {
                if (device.getCid().equals(deviceShareInfo.getUid())) {
                    getV().showLoading();
                    getM().acceptDeviceShare(device, getSimpleLoadListener(resultCode -> {
                        if (resultCode == 0) {
                            getV().showBindSuccess();
                        } else {
                            getV().showResult(resultCode);
                        }
                    }));
                    return;
                }
            }
        }
        // Reached in no-login mode after the checks pass, or in login mode when no pending share
        // matched.
        deviceShareInfo.setName(deviceName);
        getV().showLoading();

        // 服务器绑定设备
        getM().bindDevice(deviceShareInfo, resultId -> {
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            // The three listed ids lead to a re-accept hint: the first two show the fail hint and
            // the third shows the used hint. Any other non-zero id goes to the general result
            // display.
            switch (resultId) {
                case 100151001:
                case 100151007:
                    getV().showReAcceptInfo(R.string.key_share_accept_fail_hint);
                    break;
                case 100152007:
                    getV().showReAcceptInfo(R.string.key_share_accept_used_hint);
                    break;
                case 0:
                    getV().showLoading();
                    // Use the cached device when there is one, else a bare Device holding only the
                    // cid, so attachment info can still be set up.
                    Device device = DeviceList.getDevice(deviceShareInfo.getUid());
                    if (device == null) {
                        device = new Device();
                        device.setCid(deviceShareInfo.getUid());
                    }
                    // The result code is not checked: once the attachment setup calls back,
                    // success is shown whatever it returned.
                    DeviceHelper.getInstance().initDeviceAttachmentInfo(device, false, resultCode -> {
                        if (!isViewAttached()) {
                            return;
                        }
                        getV().hideLoading();
                        getV().showBindSuccess();
                    });
                    break;
                default:
                    getV().showResult(resultId);
                    break;
            }
        });
    }

    @Override
    public void setShareInfo(DeviceShareInfo shareInfo) {
        this.deviceShareInfo = shareInfo;
        if (AppVariate.isNoLoginMode()) {
            getV().showBindInfo(shareInfo.getUid(), shareInfo.getShareCode(), "Device1");
        } else {
            getV().showBindInfo(shareInfo.getUid(), shareInfo.getOwnerId());
        }
    }
}
