package com.taltalia.eye.device.manage.ui.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.common.base.App;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.qvfun.common.activity.ui.contract.ShareMoreContract;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvDateUtil;

/**
 * Builds the QR and text share links of a device and the hint on how long they stay valid.
 */
public class ShareMorePresenter extends BasePresenter<ShareMoreContract.Model, ShareMoreContract.View>
        implements ShareMoreContract.Presenter {

    public ShareMorePresenter(ShareMoreContract.Model model, ShareMoreContract.View view) {
        super(model, view);
    }

    /**
     * A non-empty moreShareInfo (a link the server made) takes precedence; it is wrapped with the
     * current user as owner. Otherwise the given share info is used.
     */
    @Override
    public void setShareInfo(String uid, String moreShareInfo, DeviceShareInfo shareInfo) {
        if (!TextUtils.isEmpty(moreShareInfo)) {
            DeviceShareInfo info = new DeviceShareInfo();
            info.setUid(uid);
            info.setFrom("MsgInvite");
            info.setAppVersion(App.Companion.getInstances().getAppInfo().getVersionName());
            info.setOwnerId(AppVariate.getUser().getId());
            info.setUrl(moreShareInfo);
            showShareInfo(info);
        } else if (shareInfo != null) {
            showShareInfo(shareInfo);
        }
    }

    private void showShareInfo(DeviceShareInfo deviceShareInfo) {
        if (!isViewAttached()) {
            return;
        }
        deviceShareInfo.setOemId(AppConfig.SHARE_OEM_ID);
        getV().showQRCode(DeviceHelper.getInstance().generateShareUrl(deviceShareInfo, "QrInvite"));
        getV().showTextUrl(DeviceHelper.getInstance().generateShareUrl(deviceShareInfo, "MsgInvite"));
        // An absolute expiry time wins over a validity in minutes; with neither the hint is hidden.
        if (!TextUtils.isEmpty(deviceShareInfo.getExpireTime())) {
            String date = QvDateUtil.getDateToString(QvDateUtil.getStringToUtcDate(deviceShareInfo.getExpireTime()));
            getV().showTimeHint(true, date);
        } else if (!TextUtils.isEmpty(deviceShareInfo.getExpireMinutes())) {
            getV().showTimeoutHint(true, deviceShareInfo.getExpireMinutes());
        } else {
            getV().showTimeHint(false, "");
        }
    }

    @Override
    public void copy(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            LogUtil.e("clipboard manager is null!");
            return;
        }
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text));
        getV().showMessage(R.string.key_share_copy_success);
    }
}
