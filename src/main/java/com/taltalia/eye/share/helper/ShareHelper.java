/*
 * Static helpers for device sharing: submitting a share audit through the share SDK, mapping a
 * share status code to a color and a display string, and deciding whether a device may be shared.
 * Nothing is kept between calls.
 */
package com.taltalia.eye.share.helper;

import com.taltalia.core.R;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;

public class ShareHelper {

    /**
     * Reports the SDK result to the listener once. On success with type 1, device attachment info
     * is initialized first, and the listener then gets 0 whatever that step returned, since its
     * result is only logged. Other successful types report 0 directly, and any nonzero SDK code is
     * passed through.
     */
    public static void deviceAuditShare(Device device, int type, SimpleLoadListener listener) {
        QvShareSDK.getInstance().deviceAuditShare(device.getCid(), "", type, retResult -> {
            if (retResult == 0) {
                if (type == 1) {
                    DeviceHelper.getInstance().initDeviceAttachmentInfo(device, false, retResult1 -> {
                        LogUtil.i("init attach info ret: " + retResult1);
                        listener.onResult(0);
                    });
                } else {
                    listener.onResult(0);
                }
            } else {
                listener.onResult(retResult);
            }
        });
    }

    /**
     * Statuses 0 and 2 use the neutral text color; every other value, including unknown ones, uses
     * the green one.
     */
    public static int getSharedStatusColor(int status) {
        return switch (status) {
            case 0, 2 -> R.color.public_text;
            default -> R.color.green_select;
        };
    }

    /**
     * Unlike getShareStatusStr, status 2 gets its own ignored text here; any status other than 0
     * and 2 reads as accepted.
     */
    public static String getSharedStatusStr(int status) {
        return QvBaseApp.getInstance().getString(switch (status) {
            case 0 -> R.string.taltalia_key_share_wait_accept;
            case 2 -> R.string.taltalia_key_share_ignored;
            default -> R.string.share_accepted;
        });
    }

    public static int getShareStatusColor(int status) {
        return switch (status) {
            case 0, 2 -> R.color.public_text;
            default -> R.color.green_select;
        };
    }

    public static String getShareStatusStr(int status) {
        return QvBaseApp.getInstance().getString(switch (status) {
            case 0, 2 -> R.string.taltalia_key_share_wait_accept;
            default -> R.string.share_accepted;
        });
    }

    /**
     * Every condition must hold: the device is not itself a shared device, is reachable by IP or
     * bound to the server, is not in local mode, and has an add type other than 4. A model 1
     * device in no-login mode must also report no-login share support.
     */
    public static boolean isCanShare(Device device) {
        return !device.isShareDevice()
              && device.isIpOrBindToServer()
              && !device.isLocalMode()
              && device.getAddType() != 4
              && !(device.getDeviceModel() == 1
                      && AppVariate.isNoLoginMode()
                      && !device.getDeviceAbility().isSupportNoLoginShare());
    }
}
