/*
 * Builds what is shown when a device is shared. setShareInfo either builds a new DeviceShareInfo
 * from a uid and extra share info, or uses the one passed in. Both paths then meet in the
 * one-argument getShareInfo. That method sets the OEM id, asks DeviceHelper for two share URLs,
 * one for the QR code and one for the text message, and chooses which expiry hint to show. copy
 * puts text on the system clipboard and confirms it to the user.
 */
package com.taltalia.qvfun.common.activity.ui.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.common.base.App;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.qvfun.common.activity.R;
import com.taltalia.qvfun.common.activity.ui.contract.ShareMoreContract;
import com.taltalia.qvfun.common.activity.ui.model.ShareMoreModel;
import com.taltalia.qvfun.common.activity.ui.view.ShareMoreActivity;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvDateUtil;

public class ShareMorePresenter extends BasePresenter<ShareMoreModel, ShareMoreActivity>
        implements ShareMoreContract.Presenter {
    private void getShareInfo(String uid, String moreShareInfo) {
        // Built from scratch: the owner is the current user, the app version comes from the app
        // info, and moreShareInfo becomes the URL.
        DeviceShareInfo shareInfo = new DeviceShareInfo();
        shareInfo.setUid(uid);
        shareInfo.setFrom("MsgInvite");
        shareInfo.setAppVersion(App.Companion.getInstances().getAppInfo().getVersionName());
        shareInfo.setOwnerId(AppVariate.getUser().getId());
        shareInfo.setUrl(moreShareInfo);
        getShareInfo(shareInfo);
    }

    private void getShareInfo(DeviceShareInfo deviceShareInfo) {
        deviceShareInfo.setOemId(AppConfig.SHARE_OEM_ID);

        getV().showQRCode(DeviceHelper.getInstance()
                .generateShareUrl(deviceShareInfo, "QrInvite"));

        getV().showTextUrl(DeviceHelper.getInstance()
                .generateShareUrl(deviceShareInfo, "MsgInvite"));

        // An absolute expire time wins over a minute count, and its UTC string is parsed and
        // reformatted for display; with neither, the time hint is hidden.
        if (!TextUtils.isEmpty(deviceShareInfo.getExpireTime())) {
            String dateToString = QvDateUtil.getDateToString(
                    QvDateUtil.getStringToUtcDate(deviceShareInfo.getExpireTime()));
            getV().showTimeHint(true, dateToString);
        } else if (!TextUtils.isEmpty(deviceShareInfo.getExpireMinutes())) {
            getV().showTimeoutHint(true, deviceShareInfo.getExpireMinutes());
        } else {
            getV().showTimeHint(false, "");
        }
    }

    public ShareMorePresenter(ShareMoreActivity view) {
        super(new ShareMoreModel(), view);
    }

    @Override
    public void copy(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) getV().getActivity()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService can return null; the copy then stops with only a log entry and no
        // message to the user.
        if (null == clipboardManager) {
            LogUtil.e("clipboard manager is null!");
            return;
        }
        ClipData data = ClipData.newPlainText(null, text);
        clipboardManager.setPrimaryClip(data);
        getV().showMessage(R.string.key_share_copy_success);
    }

    @Override
    public void setShareInfo(String uid, String moreShareInfo, DeviceShareInfo shareInfo) {
        // A non-empty moreShareInfo takes precedence and shareInfo is ignored; otherwise shareInfo
        // must be non-null, since getShareInfo reads it directly.
        if (!TextUtils.isEmpty(moreShareInfo)) {
            getShareInfo(uid, moreShareInfo);
        } else {
            getShareInfo(shareInfo);
        }
    }
}
