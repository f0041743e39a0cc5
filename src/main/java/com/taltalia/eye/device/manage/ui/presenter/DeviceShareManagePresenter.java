/*
 * Manages the list of users a device is shared with. It loads that list for a cid, edits a user's
 * remark or alias, and removes a share, turning model result codes into view messages. A
 * successful remark change or removal calls getShareList again, so the list reloads without
 * another call from the screen.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.device.manage.ui.contract.DeviceShareManageContract;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;

public class DeviceShareManagePresenter
        extends BaseDevicePresenter<DeviceShareManageContract.Model, DeviceShareManageContract.View>
        implements DeviceShareManageContract.Presenter {

    public DeviceShareManagePresenter(DeviceShareManageContract.Model model, DeviceShareManageContract.View view) {
        super(model, view);
    }

    /**
     * 获取分享账号列表
     */
    @Override
    public void getShareList(String cid) {
        // The refresh indicator is switched off only if the view is still attached. A failure
        // shows the text QvSdkErrorUtil gives for the code.
        getV().showRefresh(true);
        getM().getShareList(cid, result -> {
            if (!isViewAttached()) return;
            getV().showRefresh(false);
            if (result.retSuccess()) {
                getV().showShareList(result.getResult());
            } else {
                String errorName = QvSdkErrorUtil.getSdkResult(result.getCode());
                getV().showMessage(errorName);
            }
        });
    }

    @Override
    public void modifyRemark(String cid, User shareUser, String newRemark) {
        // A null or empty remark is rejected with a message, and no request is sent.
        if (TextUtils.isEmpty(newRemark)) {
            getV().showMessage(R.string.key_input_empty);
            return;
        }
        getV().showLoading();
        getM().modifyRemark(shareUser, newRemark, getSimpleLoadListener(code -> {
            if (code == 0) {
                getV().showRemarkModifySuccess();
                getShareList(cid);
            } else {
                String msg = QvSdkErrorUtil.getSdkResult(code);
                getV().showMessage(msg);
            }
        }));
    }

    /**
     * 删除设备分享
     */
    @Override
    public void removeDeviceShare(String cid, User user) {
        getV().showLoading();
        getM().removeDeviceShare(cid, user, getSimpleLoadListener(code -> {
            if (code == 0) {
                //刷新列表
                String msg = QvSdkErrorUtil.getSdkResult(code);
                getV().showMessage(msg);
                getShareList(cid);
            } else {
                String msg = QvSdkErrorUtil.getSdkResult(code);
                getV().showMessage(msg);
            }
        }));
    }

    /**
     * 设置分享别名
     */
    @Override
    public void setAlias(final User sharedUser, String alias) {
        // Unlike modifyRemark, no empty check is made, the passed user's memo name is updated on
        // success, and a failure goes to showResult rather than to a text message.
        getV().showLoading();
        getM().modifyRemark(sharedUser, alias, getSimpleLoadListener(code -> {
            if (code == 0) {
                sharedUser.setMemoName(alias);
                getV().showShareInfo(sharedUser);
                getV().showModifyAliasSuccess();
            } else {
                getV().showResult(code);
            }
        }));
    }

}
