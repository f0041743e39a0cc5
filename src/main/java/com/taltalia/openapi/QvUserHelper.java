/*
 * Keeps the process-wide login listeners and switches the SDK's authentication mode. setAuthMode
 * stores the new mode in SDKConfig, restarts the down channel if it was already initialized, and
 * toggles no-login handling. When a listener is given, it then reports 0 through whichever comes
 * first: the core's init callback or a timeout. setLoginRet and setLogoutRet push login results to
 * the registered QvUserLoginListener objects in the order they were added.
 */
package com.taltalia.openapi;

import com.taltalia.core.QvCore;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.persistentcookiejar.CookieHelper;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;
import com.taltalia.qvweb.userauth.DownChannelManager;
import com.taltalia.qvweb.userauth.QvLocationManager;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public class QvUserHelper {
    /**
     * A plain ArrayList that allows duplicates, so a listener added twice is notified twice. A
     * listener must not add or remove listeners from inside onLogin or onLogout, because the
     * ongoing for-each would then throw ConcurrentModificationException.
     */
    private final List<QvUserLoginListener> userLoginListenerList = new ArrayList<>(1);
    private QvObservable switchAuthModeObservable;

    private QvUserHelper() {
    }

    public static QvUserHelper getInstance() {
        return SingletonHolder.instance;
    }

    public void addUserLoginInterface(QvUserLoginListener listener) {
        userLoginListenerList.add(listener);
    }

    public void removeUserLoginInterface(QvUserLoginListener listener) {
        userLoginListenerList.remove(listener);
    }

    public void setAuthMode(int loginMode, @Nullable SimpleLoadListener listener) {
        LogUtil.i("setAuthMode: " + loginMode);
        // Stops the observable of an earlier switch that is still pending, so its timeout path
        // returns early instead of reporting.
        if (switchAuthModeObservable != null) switchAuthModeObservable.stop();
        // When the mode is unchanged, the listener gets 0 at once and nothing is restarted.
        if (SDKConfig.getLoginMode() == loginMode) {
            if (listener != null) listener.onResult(0);
            return;
        }
        SDKConfig.loginMode = loginMode;
        // The cookie is cleared and the channel restarted only if the channel is already
        // initialized.
        if (DownChannelManager.getInstance().isInit()) {
            CookieHelper.getInstance().clearAlarmCookie();
            DownChannelManager.getInstance().restart();
        }
        SDKVariates.getCompatManager2().noLoginEnable(SDKConfig.isNoLoginMode(), null);
        if (listener != null) {
            // Timeout path: if the switch has not already been stopped, it clears the core init
            // listener, stops the observable and reports 0.
            QvObservable observable = switchAuthModeObservable = RxJavaUtils.WaitEx(15, () -> {
                if (switchAuthModeObservable == null || switchAuthModeObservable.isStop())
                    return;
                QvCore.getInstance().setInitListener(null);
                switchAuthModeObservable.stop();
                LogUtil.e("set auth mode time out");
                listener.onResult(0);
            });
            // Init path: the first completion stops the observable, so the timeout path then
            // returns early. The listener gets 0 after a further wait of 300, so both paths report
            // the same code.
            QvCore.getInstance().setInitListener(() -> {
                if (observable.isStop()) return;
                observable.stop();
                QvCore.getInstance().setInitListener(null);
                RxJavaUtils.Wait(300L, () -> listener.onResult(0));
            });
        }
    }

    public void setLoginRet(String account, QvResult<QvUser> result) {
        // A null or failed result is ignored, and no listener is notified.
        if (result == null || !result.retSuccess()) {
            return;
        }
        QvUser user = QvVariates.getUser();
        if (user == null) {
            LogUtil.e("user is null!");
            return;
        }
        // The current region and the given account are stamped onto the shared user before any
        // listener sees it.
        user.setIpRegionId(QvLocationManager.getInstance().getCurrentRegionId());
        user.setAccount(account);
        for (QvUserLoginListener listener : userLoginListenerList) {
            listener.onLogin(user);
        }
    }

    public void setLogoutRet() {
        for (QvUserLoginListener listener : userLoginListenerList) {
            listener.onLogout();
        }
    }

    public interface QvUserLoginListener {
        void onLogin(QvUser user);

        void onLogout();
    }

    private static class SingletonHolder {
        private static final QvUserHelper instance = new QvUserHelper();
    }
}
