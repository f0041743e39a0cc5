/*
 * Drives the app's sign-in state through the SDK: password login, MFA login, a no-login mode and
 * logout, each reporting a result code to a SimpleLoadListener. Each login path first switches the
 * SDK auth mode (0 for account login, 1 for no-login) and continues only when that call returns 0.
 * The success paths share one tail. They rebuild the in-memory device list and set the login
 * flags, then compare the account id with the one saved in SpUtil. The final 0 is reported only
 * after the device list finishes initialising. Logout clears the same shared state in AppVariate,
 * AppInfo, SpUtil and DeviceManager, and posts EventBus events.
 */
package com.taltalia.eye.publico.helper;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import com.velvelix.mvpart.mvp.IView;
import com.taltalia.core.R;
import com.taltalia.core.export.RouterService;
import com.taltalia.core.ktx.download.DownloadManager;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.event.AlarmPushEvent;
import com.taltalia.eye.publico.event.GoogleVerityHideTipEvent;
import com.taltalia.eye.publico.event.MessageLoginChangeEvent;
import com.taltalia.eye.publico.event.MessageLoginOutEvent;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.sdk.base.util.SdkBaseUtil;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.utils.QvDevicePreConnectHelper;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvRxJavaUtils;
import com.taltalia.qvweb.publico.entity.QvUser;

import org.greenrobot.eventbus.EventBus;

public class UserHelper {
    private UserHelper() {
    }

    /**
     * The holder delays creating the instance until getInstance is first called, and the JVM
     * builds it only once.
     */
    private static class SingletonHolder {
        private static final UserHelper instance = new UserHelper();
    }

    public static UserHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The new User is stored before any SDK call and stays stored if auth or login fails; only the
     * failing code reaches the listener. A null expandTt selects QvOpenSDK.LOGIN_TYPE_QV. On
     * success, the id and nickname are copied only when they are non-empty, so a blank value from
     * the result leaves the User's field untouched.
     */
    public void userLogin(String account, String password, boolean hideLoading, Integer expandTt, boolean hidePreContact, SimpleLoadListener listener) {
        User user = new User();
        user.setAccount(account);
        user.setAuthCode("");
        user.setType(0);
        AppVariate.setUser(user);

        QvOpenSDK.getInstance().setAuthMode(0, retAuth -> {
            if (retAuth != 0) {
                listener.onResult(retAuth);
                return;
            }
            QvOpenSDK.getInstance().userLogin(account, password, expandTt == null ? QvOpenSDK.LOGIN_TYPE_QV : expandTt, null, retLogin -> {
                if (retLogin.getCode() != 0) {
                    listener.onResult(retLogin.getCode());
                    return;
                }
                AppVariate.setAuthMode(0);
                SpUtil.getInstance().setRememberPwd(true);
                String id = retLogin.getResult().getId();
                String nickName = retLogin.getResult().getNick();
                LogUtil.i("个人信息" + nickName);
                if (!TextUtils.isEmpty(id)) {
                    AppVariate.getUser().setId(id);
                }
                if (!TextUtils.isEmpty(nickName)) {
                    AppVariate.getUser().setNickName(nickName);
                }
                // This must be read before updateAppInfo overwrites it. If it were read
                // afterwards, it would always equal account, and the cache would never be wiped on
                // an account switch.
                String previousAccount = AppInfo.getInstance().getAccount();

                // The in-memory list is emptied in both branches and refilled from the database
                // only when the same account logs in again. Example: if the previous account is
                // "a", logging in as "a" reloads the stored devices, while logging in as "b"
                // leaves the list empty and wipes the cache.
                DeviceManager.clearDeviceList();

                //仅切换账号时清除设备缓存，否则从数据库加载设备列表
                if (!account.equals(previousAccount)) {
                    LogUtil.i("account change, clear device data");
                    AppDatabase.deleteCacheData();//全部清空设备缓存
                } else {
                    DeviceManager.addDeviceList(AppDatabase.getDeviceAllInfoList());
                }
                AppInfo.getInstance().updateAppInfo(retLogin.getResult().getId(), account, password);
                // The login flags are set synchronously inside this call. The account check on the
                // next line therefore already sees a logged-in state and the new account id, even
                // though the listener is notified later.
                setLoginSuccess(hideLoading, hidePreContact, listener);
                checkCurrentAccountId();
            });
        });
    }

    /**
     * Follows the same flow as userLogin, with MFA added. expandTt is passed on as given, with no
     * default for null. On success, the MFA TTL and status from the result are stored on the user.
     */
    public void userMfaLogin(String account, String password, boolean hideLoading, Integer expandTt,int mfaType, boolean hidePreContact, SimpleLoadListener listener) {
        User user = new User();
        user.setAccount(account);
        user.setAuthCode("");
        user.setType(0);
        AppVariate.setUser(user);
        QvOpenSDK.getInstance().setAuthMode(0, retAuth -> {
            if (retAuth != 0) {
                listener.onResult(retAuth);
                return;
            }
            QvOpenSDK.getInstance().userMfaLogin(account, password, expandTt, mfaType,null, retLogin -> {
                if (retLogin.getCode() != 0) {
                    // Only this failure code changes the user: the MFA state becomes 1 and the TTL
                    // 0 before the code is reported. Other failures leave both fields as they
                    // were.
                    if(retLogin.getCode() == 100101004){
                        AppVariate.getUser().setMfaTtlState(1);
                        AppVariate.getUser().setMfaTtl(0);
                    }
                    listener.onResult(retLogin.getCode());
                    return;
                }
                AppVariate.setAuthMode(0);
                SpUtil.getInstance().setRememberPwd(true);
                String id = retLogin.getResult().getId();
                String nickName = retLogin.getResult().getNick();
                LogUtil.i("个人信息" + nickName);
                if (!TextUtils.isEmpty(id)) {
                    AppVariate.getUser().setId(id);
                }
                if (!TextUtils.isEmpty(nickName)) {
                    AppVariate.getUser().setNickName(nickName);
                }
                AppVariate.getUser().setMfaTtl(retLogin.getResult().getMfaTtl());
                AppVariate.getUser().setMfaTtlState(retLogin.getResult().getMfaStatus());
                String previousAccount = AppInfo.getInstance().getAccount();

                DeviceManager.clearDeviceList();

                //仅切换账号时清除设备缓存，否则从数据库加载设备列表
                if (!account.equals(previousAccount)) {
                    LogUtil.i("account change, clear device data");
                    AppDatabase.deleteCacheData();//全部清空设备缓存
                } else {
                    DeviceManager.addDeviceList(AppDatabase.getDeviceAllInfoList());
                }
                AppInfo.getInstance().updateAppInfo(retLogin.getResult().getId(), account, password);
                setLoginSuccess(hideLoading, hidePreContact, listener);
                checkCurrentAccountId();
            });
        });
    }

    /**
     * Delegates with a reqCode of -1.
     */
    public void requestLogin(Activity activity) {
        requestLogin(activity, -1);
    }

    public void requestLogin(Activity activity, int reqCode) {
        // The login screen comes from the account service reached through RouterService; this
        // class does not receive its result.
        RouterService.Account(accountService -> accountService.requestLogin(activity, reqCode));
    }

    public void logout(SimpleLoadListener listener) {
        logout(null, listener);
    }

    /**
     * The login name is written before the SDK call, so it changes even when logout fails. view
     * may be null. Loading UI is shown and hidden only when a view is given, and every path hides
     * it before the listener runs.
     */
    public void logout(IView view, SimpleLoadListener listener) {
        if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
            DBManager.getInstance(SdkBaseUtil.getAppContext()).setLoginName("visitor");
        } else {
            DBManager.getInstance(SdkBaseUtil.getAppContext()).setLoginName("null");
        }
        if (view != null) {
            view.showLoading(true);
        }
        QvOpenSDK.getInstance().loginOut(retLogout -> {
            if (retLogout != 0) {
                if (view != null) {
                    view.hideLoading();
                }
                listener.onResult(retLogout);
                return;
            }
            // From here there are two paths. With visitor merge on and the login-again flag set,
            // state is cleared at once and the flag is reset. Otherwise auth mode 0 is requested,
            // state is cleared only when that call returns 0, and the listener receives that
            // call's code rather than the logout code.
            AppVariate.setUser(null);
            if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE && AppVariate.IS_SUPPORT_LOGIN_AGAIN) {
                clearInfo();
                AppVariate.IS_SUPPORT_LOGIN_AGAIN = false;
                if (view != null) {
                    view.hideLoading();
                }
                listener.onResult(retLogout);
            } else {
                //更新authMode
                AppVariate.setAuthMode(0);
                QvOpenSDK.getInstance().setAuthMode(0, retAuth -> {
                    if (view != null) {
                        view.hideLoading();
                    }
                    if (retAuth == 0) {
                        clearInfo();//setAuthMode 成功，才退出登录进行清理
                    }
                    listener.onResult(retAuth);
                });
            }
        });
    }

    /**
     * view must be non-null, because its activity hosts the dialog. Confirming sets the
     * login-again flag, but only under visitor merge, which sends logout down its immediate-clear
     * path.
     */
    public void showConfirmLogoutDialog(IView view, SimpleLoadListener listener) {
        MyDialog2 dialog = new MyDialog2(view.getActivity());
        dialog.setMessage(R.string.config_confirm_logout_tip);
        dialog.setPositiveClickListener(R.string.key_confirm, () -> {
            dialog.dismiss();
            // 设置为再次登录模式
            if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                AppVariate.IS_SUPPORT_LOGIN_AGAIN = true;
            }
            logout(view, listener);
        });
        dialog.setNegativeClickListener(R.string.key_cancel, dialog::dismiss);
        dialog.show();
    }

    /**
     * Enters auth mode 1. The account check runs after the user, the auth mode and the login flag
     * are replaced, so it compares the new state against the stored one.
     */
    public void noLoginInit(boolean waitMinTime, SimpleLoadListener listener) {
        QvOpenSDK.getInstance().setAuthMode(1, retAuth -> {
            if (retAuth != 0) {
                listener.onResult(retAuth);
                return;
            }
            QvOpenSDK.getInstance().noLoginInit(retInit -> {
                if (retInit != 0) {
                    listener.onResult(retInit);
                } else {
                    // The user gets an empty account. Its id comes from the SDK's QvUser when one
                    // exists, and that id is saved to AppInfo with an empty password. Without a
                    // QvUser, only an error is logged and the flow still completes.
                    User user = new User();
                    user.setAccount("");
                    user.setAuthCode("");
                    user.setType(0);
                    AppVariate.setUser(user);
                    AppVariate.setAuthMode(1);
                    QvUser qvUser = QvVariates.getUser();
                    if (qvUser != null) {
                        user.setId(qvUser.getId());
                        AppInfo.getInstance().setAccountId(qvUser.getId());
                        AppInfo.getInstance().setPassword("");
                        AppInfo.getInstance().update();
                    } else {
                        LogUtil.e("no qv user !!");
                    }
                    DeviceManager.clearDeviceList();
                    // Unlike account login, this path never wipes the cache; devices are always
                    // reloaded from the database.
                    DeviceManager.addDeviceList(AppDatabase.getDeviceAllInfoList());
                    // waitMinTime is passed as the hideLoading argument, so it turns on the 2000
                    // ms minimum wait. This overload always passes false for the pre-contact flag.
                    setLoginSuccess(waitMinTime, false, listener);
                    checkCurrentAccountId();
                }
            });
        });
    }
    /**
     * Same as the two-argument noLoginInit, except that hidePreContact is passed through to
     * setLoginSuccess.
     */
    public void noLoginInit(boolean waitMinTime, SimpleLoadListener listener, boolean hidePreContact) {
        QvOpenSDK.getInstance().setAuthMode(1, retAuth -> {
            if (retAuth != 0) {
                listener.onResult(retAuth);
                return;
            }
            QvOpenSDK.getInstance().noLoginInit(retInit -> {
                if (retInit != 0) {
                    listener.onResult(retInit);
                } else {
                    User user = new User();
                    user.setAccount("");
                    user.setAuthCode("");
                    user.setType(0);
                    AppVariate.setUser(user);
                    AppVariate.setAuthMode(1);
                    QvUser qvUser = QvVariates.getUser();
                    if (qvUser != null) {
                        user.setId(qvUser.getId());
                        AppInfo.getInstance().setAccountId(qvUser.getId());
                        AppInfo.getInstance().setPassword("");
                        AppInfo.getInstance().update();
                    } else {
                        LogUtil.e("no qv user !!");
                    }
                    DeviceManager.clearDeviceList();
                    DeviceManager.addDeviceList(AppDatabase.getDeviceAllInfoList());
                    setLoginSuccess(waitMinTime, hidePreContact, listener);
                    checkCurrentAccountId();
                }
            });
        });
    }

    /**
     * Stores the flag, sends MessageLoginChangeEvent through EventBus.post, then always reports 0.
     */
    private void setLoginSuccess(SimpleLoadListener listener, boolean loginSuccess) {
        AppVariate.loginSuccess = loginSuccess;
        EventBus.getDefault().post(new MessageLoginChangeEvent());
        listener.onResult(0);
    }

    /**
     * Notifications are cancelled and both login flags are set before the device list loads; only
     * the final report waits for initDeviceList. Example: with hideLoading true and a 600 ms load,
     * Wait runs for 2000 - 600 = 1400 ms before reporting. At 0 ms or 2500 ms it reports at once.
     * With hideLoading false it never waits.
     */
    private void setLoginSuccess(boolean hideLoading, boolean hidePreContact, SimpleLoadListener listener) {
        cancelNofitication();
        AppVariate.setIsLoginSuccess(true);
        SpUtil.getInstance().setIsLogin(true);
        long now = System.currentTimeMillis();
        SdkDeviceCoreHelper.getInstance().initDeviceList(false, useless -> {
            long dT = System.currentTimeMillis() - now;
            LogUtil.i("use time: " + dT);
            if (hideLoading) {
                //耗时小于2000ms时，等待补足差值时间
                if (dT > 0 && dT < 2000) {
                    QvRxJavaUtils.Wait(2000 - dT, () -> setLoginSuccess(listener, hidePreContact));
                } else {
                    setLoginSuccess(listener, hidePreContact);
                }
            } else {
                setLoginSuccess(listener, hidePreContact);
            }
        });
    }


    /**
     * 比较登陆前后，账号Id是否变化（变化，包括登陆->非登陆，非登陆->登陆）
     */
    private void checkCurrentAccountId() {
        // Encodes the session state as one string: "-1" when not logged in, "-2" in no-login mode,
        // otherwise the stored account id, or "" if that is null. Example: a logout moves the
        // value from "u1" to "-1", which differs from the saved value and triggers
        // onLoginAccountChange; logging in again as the same account does not. The new value is
        // saved afterwards in every case.
        String currentLoginAccountId;
        if (AppVariate.isLoginSuccess()) {
            currentLoginAccountId = AppVariate.isNoLoginMode() ? "-2" : (AppInfo.getInstance().getAccountId() != null ? AppInfo.getInstance().getAccountId() : "");
        } else {
            currentLoginAccountId = "-1";
        }
        if (!currentLoginAccountId.equals(SpUtil.getInstance().getCurrentLoginAccountId())) {
            //登陆账号发生变化
            onLoginAccountChange();
        }
        SpUtil.getInstance().setCurrentLoginAccountId(currentLoginAccountId);
    }

    private void cancelNofitication() {
        //取消所有通知
        NotificationManager notificationManager = (NotificationManager) QvBaseApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * Order matters for the account check near the end. The login flag is set to false first, so
     * checkCurrentAccountId records "-1". The user is not cleared here; logout clears it before
     * this runs.
     */
    private void clearInfo() {
        EventBus.getDefault().post(new GoogleVerityHideTipEvent());
        EventBus.getDefault().post(new MessageLoginOutEvent());
        SpUtil.getInstance().setPreviewChannelMap(null);
        DeviceManager.clearDeviceList();
        DeviceManager.getWaitAcceptShareDevList().clear();
        AppVariate.setIsLoginSuccess(false);
        clearAppInfo();
        EventBus.getDefault().post(new MessageLoginChangeEvent());
        EventBus.getDefault().post(new AlarmPushEvent(false));
        checkCurrentAccountId();
        QvDevicePreConnectHelper.getInstance().clean();
    }

    /**
     * Drops the login flags and the saved password but keeps the account id in AppInfo.
     * Notifications are cancelled again, as they are on login.
     */
    private void clearAppInfo(){
        SpUtil.getInstance().setIsLogin(false);
        SpUtil.getInstance().setLocalLogin(false);
        AppInfo.getInstance().clearPassword();
        cancelNofitication();
    }

    /**
     * Runs only when checkCurrentAccountId sees a changed value. The log reads the mode and the
     * account id from shared state at that moment.
     */
    private void onLoginAccountChange(){
        LogUtil.i("onLoginAccountChange, current mode: " + (AppVariate.isNoLoginMode() ? "no login" : "login") + " ,account id: " + AppInfo.getInstance().getAccountId());
        // 账号变化时通知下载管理
        DownloadManager.INSTANCE.onAccountChange();
    }
}
