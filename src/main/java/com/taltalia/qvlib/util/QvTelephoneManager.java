package com.taltalia.qvlib.util;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Watches phone calls while a screen plays sound or talks: the callback gets true when a call
 * rings or is taken, false when the phone is idle again. start begins watching, end stops it.
 */
public class QvTelephoneManager {

    public interface CallBack {
        void onTelephoneStateChange(boolean isTelephoneMode);
    }

    private CallBack callBack;
    private PhoneStateListener listener;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void start(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null || listener != null) return;
        listener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                if (callBack != null) {
                    callBack.onTelephoneStateChange(state != TelephonyManager.CALL_STATE_IDLE);
                }
            }
        };
        try {
            manager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (SecurityException e) {
            LogUtil.printStackTrace(e);
            listener = null;
        }
    }

    public void end(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null && listener != null) {
            manager.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
        listener = null;
    }

    public void release() {
        callBack = null;
    }
}
