/*
 * Gates SDK calls behind a login-mode check, a logged-in-user check and, optionally, a device
 * lookup, then passes the checked user (and device) to a callback. Every overload ends in the
 * generic checkUser that takes needLogin. The SimpleLoadListener versions wrap their listener in a
 * LoadListener lambda that passes on only the result code, and the overloads without needLogin
 * default it to true. checkUserAndDevice first resolves the device through checkDevice and runs
 * the user check only if that succeeds. Failures never reach the callback; they go to the listener
 * as an error code.
 */
package com.taltalia.openapi.base;

import android.text.TextUtils;

import com.taltalia.core.QvUserAuthCore;
import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.QvUtils;
import com.taltalia.qvweb.publico.utils.SpUtil;

public class QvBaseSDK {
    protected void checkUser(SimpleLoadListener listener, CheckUserCallBack callBack, int... modes) {
        checkUser(listener, callBack, true, modes);
    }

    protected void checkUserAndDevice(String umid, SimpleLoadListener loadListener, CheckUserDeviceCallBack callBack, int... modes) {
        checkUserAndDevice(umid, loadListener, callBack, true, modes);
    }

    protected void checkUser(SimpleLoadListener listener, CheckUserCallBack callBack, boolean needLogin, int... modes) {
        // The cast selects the LoadListener overload for the lambda, which forwards only the
        // QvResult's code to the SimpleLoadListener.
        checkUser((LoadListener<Object>) it -> listener.onResult(it.getCode()), callBack, needLogin, modes);
    }

    protected void checkUserAndDevice(String umid, SimpleLoadListener loadListener, CheckUserDeviceCallBack callBack, boolean needLogin, int... modes) {
        checkDevice(umid, it -> {
            if (!it.retSuccess()) {
                loadListener.onResult(it.getCode());
            } else {
                // This runs only after the device lookup succeeds; the device from it.getResult()
                // is captured so the callback receives both the device and the checked user.
                checkUser(loadListener, user -> callBack.onCheck(it.getResult(), user), needLogin, modes);
            }
        });
    }

    protected <T> void checkUser(LoadListener<T> loadListener, CheckUserCallBack callBack, int... modes) {
        checkUser(loadListener, callBack, true, modes);
    }

    protected <T> void checkUserAndDevice(String umid, LoadListener<T> loadListener, CheckUserDeviceCallBack callBack, int... modes) {
        checkUserAndDevice(umid, loadListener, callBack, true, modes);
    }

    protected <T> void checkUser(LoadListener<T> loadListener, CheckUserCallBack callBack, boolean needLogin, int... modes) {
        // b ends up true when no modes are given, meaning any login mode is accepted, or when the
        // current SDKConfig login mode equals one of them. For example, with modes {1, 2}, login
        // mode 2 passes and login mode 3 gets -10013.
        boolean b = false;
        if (modes.length == 0) {
            b = true;
        }
        for (int mode : modes) {
            if (SDKConfig.getLoginMode() == mode) {
                b = true;
                break;
            }
        }
        if (b) {
            // The user is read from QvAuthManager when SDKConfig.AUTH_MANAGER_V2 is set and from
            // QvUserAuthCore otherwise; with needLogin false this check is skipped and the
            // callback runs even with no user.
            if (needLogin && (SDKConfig.AUTH_MANAGER_V2 ? QvAuthManager.getInstance().getQvUser() == null : QvUserAuthCore.getInstance().getQvUser() == null)) {
                if (SDKConfig.isNoLoginMode()) {
                    String userName = SpUtil.getInstance().getNoLoginUserName();
                    // In no-login mode, a stored no-login user name gives -1 and an empty or null
                    // one gives -10014; outside that mode the code is -10005.
                    int code = !(TextUtils.isEmpty(userName)) ? -1 : -10014;
                    loadListener.onResult(new QvResult<>(code));
                } else {
                    loadListener.onResult(new QvResult<>(-10005));
                }
                // Returning here keeps the callback from running when no user is present.
                return;
            }
            // The user handed on comes from QvVariates.getUser(), not from the manager queried
            // above.
            callBack.onCheck(QvVariates.getUser());
        } else {
            loadListener.onResult(new QvResult<>(-10013));
        }
    }

    protected <T> void checkUserAndDevice(String umid, LoadListener<T> loadListener, CheckUserDeviceCallBack callBack, boolean needLogin, int... modes) {
        checkDevice(umid, it -> {
            if (!it.retSuccess()) {
                // Unlike the SimpleLoadListener overload, the device error code is wrapped in a
                // new QvResult so that it fits the listener's type T.
                loadListener.onResult(new QvResult<>(it.getCode()));
            } else {
                checkUser(loadListener, user -> callBack.onCheck(it.getResult(), user), needLogin, modes);
            }
        });
    }

    protected void checkDevice(String umid, LoadListener<QvDevice> loadListener) {
        // The listener receives a QvResult<QvDevice> whose retSuccess decides which branch the
        // callers above take.
        QvVariates.getDevice(umid, loadListener);
    }

    protected <T> void dealWithCallback(LoadListener<T> loadListener, QvResult<T> qvDeviceQvResult) {
        QvUtils.dealWithCallback(loadListener, qvDeviceQvResult);
    }
}
