/*
 * Moves saved login details from older preference storage into AppInfo, choosing the route by the
 * running application id. One id only switches the auth mode. Another builds the account from a
 * stored user name, sometimes prefixed with a country code, and copies the password. All other ids
 * copy account and password from SpUtil when AppInfo has none. AppManager itself is a lazily
 * created singleton.
 */
package com.taltalia.eye.publico.manager;

import android.text.TextUtils;

import com.taltalia.common.base.App;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.util.SpUtil;

public class AppManager {
    private AppManager() {}

    private boolean initState = false;

    public static AppManager getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private static class SingletonInstance {
        private static final AppManager INSTANCE = new AppManager();
    }

    public void migrationAccountInfo() {
        switch (App.Companion.getInstances().getApplicationId()) {
            case "com.taba.tabacctv":
                migrationAccountInfo_QvHome_NoLogin();
                break;
            case "com.spc.smart":
                migrationAccountInfo_QvFun_Login();
                break;
            default:
                migrationAccountInfo_Neutral();
                break;

        }
    }

    /**
     * Stores nothing. It only sets auth mode 1 when AppInfo has no account but a no-login user
     * name exists.
     */
    private void migrationAccountInfo_QvHome_NoLogin() {
        String account = AppInfo.getInstance().getAccount();
        String noLoginUserName = com.taltalia.qvweb.publico.utils.SpUtil.getInstance().getNoLoginUserName();
        if (TextUtils.isEmpty(account)
                && !TextUtils.isEmpty(noLoginUserName)) {
            AppVariate.setAuthMode(1);
        }
    }

    /**
     * An empty user name means there is nothing to migrate. Example: login type "phone", country
     * code "44" and name "123" give account "44123"; any other type keeps "123".
     */
    private void migrationAccountInfo_QvFun_Login() {
        String mNormalUser = SpUtil.getInstance().getCoverQvFunUsername();
        if (TextUtils.isEmpty(mNormalUser)) {
            return;
        }
        String userType = SpUtil.getInstance().getLoginType();
        String countryCode = SpUtil.getInstance().getCountryCode();
        String account = userType.equals("phone") ?
                countryCode + mNormalUser : mNormalUser;
        AppInfo instanceAppInfo = AppInfo.getInstance();
        instanceAppInfo.setAccount(account);

        String pwd = "";
        if (App.Companion.getInstances().getApplicationId().equals("com.spc.smart")) {
            pwd = SpUtil.getInstance().getEncryptPassword();
        } else {
            pwd = SpUtil.getInstance().getPassword();
        }
        // An empty password leaves the remember flag and the AppInfo password untouched, but the
        // account is still saved by update.
        if (!TextUtils.isEmpty(pwd)){
            SpUtil.getInstance().setRememberPwd(true);
            instanceAppInfo.setPassword(pwd);
        }
        //需要调用update方法保存
        instanceAppInfo.update();
        SpUtil.getInstance().removeFirstCoverInstallQvFunAccountData();
    }

    /**
     * Runs only when AppInfo has no account and SpUtil has one. The SpUtil account and password
     * are blanked after copying, so the old store no longer holds them.
     */
    private void migrationAccountInfo_Neutral() {
        AppInfo instanceAppInfo = AppInfo.getInstance();
        String account = AppInfo.getInstance().getAccount();
        if (!TextUtils.isEmpty(account)) {
            return;
        }
        account = SpUtil.getInstance().getAccount();
        if (TextUtils.isEmpty(account)) {
            return;
        }
        instanceAppInfo.setAccount(account);
        SpUtil.getInstance().setAccount("");

        String password = SpUtil.getInstance().getPassword();
        if (!TextUtils.isEmpty(password)) {
            instanceAppInfo.setPassword(password);
            SpUtil.getInstance().setPassword("");
            SpUtil.getInstance().setRememberPwd(true);
        }
        instanceAppInfo.update();
    }
}
