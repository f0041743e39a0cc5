/*
 * Turns numeric operation results into user-facing text from the app's string resources.
 * getRetMsgFromSdkComResult is the entry point: a non-negative result maps straight to a local
 * message, while a negative one first tries the SDK's own error text and otherwise falls back to
 * the local message tagged with the SDK return code.
 */
package com.taltalia.eye.sdk.core.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.core.R;
import com.taltalia.eye.sdk.base.entity.resp.SdkErrorResp;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.qvlib.base.QvBaseApp;

public class SdkLocalRetUtil {

    @NonNull
    private static String getRetMsgFromLocalRet(int localRet) {
        int stringId = 0;
        switch (localRet) {
            case -100000:
                stringId = R.string.sdk_param_miss;
                break;
            case -200010:
                stringId = R.string.device_query_device_list_fail;
                break;
            case -200020:
                stringId = R.string.device_modify_dev_name_failure;
                break;
            case -200100:
                stringId = R.string.key_delete_fail;
                break;
            case 200020:
                stringId = R.string.device_modify_dev_name_success;
                break;
            case 200021:
            case 200022:
            case 200023:
                stringId = R.string.key_modify_success;
                break;
            case 200100:
                stringId = R.string.taltalia_key_deletesuccess;
                break;
        }
        // A code with no case leaves stringId at 0 and yields an empty string, so callers get ""
        // rather than an exception.
        return stringId == 0 ? "" : QvBaseApp.getInstance().getString(stringId);
    }

    @NonNull
    public static String getRetMsgFromSdkComResult(int comResult, @NonNull SdkErrorResp errorResp) {
        String retMsg;
        if (comResult >= 0) {
            retMsg = getRetMsgFromLocalRet(comResult);
        } else {
            // comResult < 0 SDK 返回错误
            retMsg = errorResp.getSdkProtocol() != 0 ? "" : QvSdkErrorUtil.getSdkResult(errorResp.getRetCode());
            if (TextUtils.isEmpty(retMsg)) {
                // Example: comResult -200020 with protocol 1 and retCode 5 gives the
                // modify-name-failure text followed by " (5)"; an unmapped negative code gives
                // just " (5)".
                retMsg = getRetMsgFromLocalRet(comResult) + " (" + errorResp.getRetCode() + ")";
            }
        }
        return retMsg;
    }
}
