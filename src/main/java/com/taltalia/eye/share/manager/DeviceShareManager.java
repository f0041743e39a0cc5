/*
 * Reads a device share code from the clipboard, or from a URL cached on Android versions above Q,
 * and turns it into DeviceShareInfo through DeviceHelper. Once the user is logged in and the
 * share's type matches the current login mode, it hands the share to DeviceManageService to
 * accept. The single instance shares the clipboard manager and the cached URL between
 * checkShareInfo(String), which stores the URL, and checkShareInfo(Activity, int), which uses it.
 * init must run first; until then every clipboard path only logs. A found share is consumed by
 * overwriting the clipboard with a single space.
 */
package com.taltalia.eye.share.manager;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.taltalia.core.R;
import com.taltalia.core.export.RouterService;
import com.taltalia.core.export.service.DeviceManageService;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvRxJavaUtils;
import com.taltalia.qvlib.util.QvToastUtil;

public class DeviceShareManager {
    /**
     * Stays null until init runs, so every method tests it before touching the clipboard.
     */
    private ClipboardManager clipboardManager;
    /**
     * Set only by checkShareInfo(String). It is tried before the clipboard text and reset to ""
     * once used or once it proves not to be a share code.
     */
    private String startCacheUrl;

    /**
     * When the user is not logged in, requestCode goes to UserHelper.requestLogin. The method
     * returns before the cached URL or the clipboard is cleared, so a later call can still find
     * the same share.
     */
    public void checkShareInfo(Activity activity, int requestCode) {
        if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                CharSequence text = clipData.getItemAt(0).getText();
                LogUtil.i("share code：" + text);
                // Clipboard text is needed even when a cached URL exists, because this return
                // happens before the URL is looked at.
                if (text == null) {
                    LogUtil.i("add text is null");
                    return;
                }
                DeviceShareInfo shareInfo;
                // A cached URL that does not parse is dropped, and the clipboard is read again
                // through checkShareInfoFromClipboard, which also blanks the clipboard on a match.
                if(!TextUtils.isEmpty(startCacheUrl)){
                    shareInfo = checkClipboardInfo(startCacheUrl);
                    if (shareInfo == null) {
                        //清空记录
                        startCacheUrl = "";
                        shareInfo = checkShareInfoFromClipboard();
                    }
                }else {
                    shareInfo = checkClipboardInfo(String.valueOf(text));
                }
                if (shareInfo == null) {
                    LogUtil.i("device share info is null");
                    return;
                }
                if (!checkLoginState(activity, requestCode)) {
                    LogUtil.i("no login");
                    return;
                }
                //清空记录
                startCacheUrl = "";
                // Blanks the clipboard so the same code is not offered again. Up to three rewrites
                // happen if something puts the text back in between.
                clearClipboard(3);
                if (TextUtils.isEmpty(shareInfo.getUid())) {
                    LogUtil.i("uid is null");
                    return;
                }
                int loginMode = SDKConfig.getLoginMode();
                // A share made under another login mode is refused with a toast.
                // dealWithDeviceShareInfo repeats this check for its other callers.
                if (loginMode != shareInfo.getType()) {
                    QvToastUtil.showL(R.string.key_share_not_support_hint);
                    LogUtil.i("login mode different ,current mode:" + SDKConfig.getLoginMode() + "share from mode:" + shareInfo.getType());
                    return;
                }
                // Only a uid that DeviceManager does not already hold is forwarded; a known device
                // just gets the "exists" toast.
                if (DeviceManager.getDevice(shareInfo.getUid()) == null) {
                    LogUtil.i("find share device");
                    dealWithDeviceShareInfo(activity, shareInfo);
                } else {
                    QvToastUtil.showL(R.string.key_share_device_exist);
                }
                return;
            }
        }
        LogUtil.i("clipboard is null");
    }

    private DeviceShareManager() {
    }

    private static class SingletonHolder {
        private static final DeviceShareManager instance = new DeviceShareManager();
    }

    /**
     * Stores the URL only when needCheckUrl is true. On older versions nothing is cached and the
     * clipboard text is parsed directly.
     */
    public void checkShareInfo(String url){
        LogUtil.i("url: " + url + " ,set: " + needCheckUrl());
        if(needCheckUrl()){
            startCacheUrl = url;
        }
    }

    private DeviceShareInfo checkClipboardInfo(String deviceShareCode) {
        DeviceShareInfo deviceShareInfo = DeviceHelper.getShareInfo(deviceShareCode);
        if (deviceShareInfo == null) {
            return null;
        }
        LogUtil.i("find share info: " + deviceShareCode);
        return deviceShareInfo;
    }

    private boolean checkLoginState(Activity activity, int requestCode){
        if(AppVariate.isLoginSuccess()){
            return true;
        }else {
            UserHelper.getInstance().requestLogin(activity, requestCode);
            return false;
        }
    }

    /**
     * Unlike clearClipboard, this writes the space marker once, and only when the text parses as
     * share info.
     */
    private DeviceShareInfo checkShareInfoFromClipboard() {
        if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                CharSequence text = clipData.getItemAt(0).getText();
                LogUtil.i("share code：" + text);
                if (text == null) {
                    LogUtil.i("add text is null");
                    return null;
                }

                DeviceShareInfo shareInfo = checkClipboardInfo(String.valueOf(text));
                if(shareInfo != null){
                    // Overwrite the clipboard so the share code is not handled again
                    ClipData data = ClipData.newPlainText(null, " ");
                    clipboardManager.setPrimaryClip(data);
                }
                return shareInfo;
            }
        }
        LogUtil.i("clipboard is null");
        return null;
    }

    public static DeviceShareManager getInstance() {
        return SingletonHolder.instance;
    }

    private boolean needCheckUrl(){
        // True from Android 11 (API 30) upward.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.Q;
    }

    /**
     * Overwrites the clipboard with " " and then calls itself with countDown - 1 through
     * QvRxJavaUtils.Wait(1, ...). For example, clearClipboard(3) writes " ", and the next call
     * sees " " and stops. It writes again only if other text has reappeared, and it stops when
     * countDown reaches 0.
     */
    public void clearClipboard(int countDown){
        if (clipboardManager != null
                && countDown > 0
                && clipboardManager.hasPrimaryClip()) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                CharSequence text = clipData.getItemAt(0).getText();
                LogUtil.i("clear text:>" + text + "<");
                // The single-space marker counts as already cleared, which ends the chain without
                // writing again.
                if (text == null || " ".contentEquals(text)) {
                    LogUtil.i("text is null");
                    return;
                }

                LogUtil.i("clear clipboard: " + countDown);
                ClipData data = ClipData.newPlainText(null, " ");
                clipboardManager.setPrimaryClip(data);

                QvRxJavaUtils.Wait(1, () -> clearClipboard(countDown - 1));
            }
        }
    }

    /**
     * Refuses a share whose type differs from the login mode, or whose owner is the current user.
     * Otherwise it passes shareInfo under the extra "device_share_info" to acceptDeviceShare, but
     * only for an unknown device with a non-empty share code; an empty code does nothing and shows
     * no toast.
     */
    public void dealWithDeviceShareInfo(Activity activity, DeviceShareInfo shareInfo) {
        LogUtil.i("dealWithDeviceShareInfo: " + shareInfo.toString());
        int loginMode = SDKConfig.getLoginMode();
        if (loginMode != shareInfo.getType()) {
            QvToastUtil.showL(R.string.key_share_not_support_hint);
            LogUtil.i("login mode different ,current mode:" + SDKConfig.getLoginMode() + "share from mode:" + shareInfo.getType());
            return;
        }
        String userId = AppVariate.getUser().getId();
        if (!TextUtils.isEmpty(userId) && userId.equals(shareInfo.getOwnerId())) {
            QvToastUtil.showL(R.string.key_share_device_failed_hint1);
            return;
        }
        if (DeviceManager.getDevice(shareInfo.getUid()) == null) {
            if(!TextUtils.isEmpty(shareInfo.getShareCode())) {
                RouterService.DeviceManage((DeviceManageService service) -> {
                            Intent intent = new Intent();
                            intent.putExtra("device_share_info", shareInfo);
                            service.acceptDeviceShare(activity, intent);
                        }
                );
            }
        } else {
            QvToastUtil.showL(R.string.key_share_device_exist);
        }
    }

    /**
     * Must be called with the Application before any check. If the service lookup returns null, it
     * is logged and the other methods stay inert.
     */
    public void init(Application app){
        clipboardManager = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            LogUtil.e("clipboardManager is null!");
        }
    }
}
