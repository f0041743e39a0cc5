package com.taltalia.eye.sdk.qv.util;

import com.taltalia.core.R;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.util.ErrorCode;
import com.taltalia.qvlib.base.QvBaseApp;

/**
 * Text for the SDK's result codes.
 */
public class QvSdkErrorUtil {

    /**
     * The message of a result code: its own text when ErrorCode knows it, otherwise a general
     * failure followed by the code. 0 is success.
     */
    public static String getSdkResult(int code) {
        if (code == 0) {
            return getOperationSuccessResult();
        }
        int strId = ErrorCode.getStrId(code);
        if (strId != 0) {
            return QvBaseApp.getInstance().getString(strId);
        }
        return QvBaseApp.getInstance().getString(R.string.key_fail) + " (" + code + ")";
    }

    public static String getOperationSuccessResult() {
        return QvBaseApp.getInstance().getString(R.string.key_successful_operation);
    }

    public static String getSendSuccessResult() {
        return QvBaseApp.getInstance().getString(R.string.key_successful_operation);
    }

    /**
     * The account can no longer be used (deleted, not activated or locked): logs out.
     */
    public static void logout() {
        UserHelper.getInstance().logout(ret -> {
        });
    }
}
