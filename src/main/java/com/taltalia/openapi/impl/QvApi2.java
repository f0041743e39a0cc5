/*
 * Session calls set or clear the user kept by the QvAuthManager singleton and then use its
 * channel; the remaining calls are forwarded unchanged to the QvApi singleton held in mQvApi. A
 * password or token log-in stores the user in the manager before the log-in request starts, and
 * logout clears that user and stops the down channel before the alarm server logout is sent. The
 * listeners for license, account and device changes are handed to the manager, so they are fed by
 * its channel.
 */
package com.taltalia.openapi.impl;

import android.text.TextUtils;

import com.taltalia.cloud.doorbell.QvLicenseInfo;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.Callback;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvIpsDeviceInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.bean.json.request.IsAcceptShareRepContent;
import com.taltalia.qvweb.userauth.bean.json.request.LinkDeviceReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.SetGoogleMfaInfoContent;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.json.response.GoogleMfaChangeStateResp;
import com.taltalia.qvweb.userauth.bean.json.response.GoogleMfaCodeResp;
import com.taltalia.qvweb.userauth.bean.response.ApplyVisitorAccountResp;
import java.util.List;
import java.util.Set;
import kotlin.Pair;
import com.taltalia.core.QvAlarmCore;
import com.taltalia.openapi.QvUserHelper;
import com.taltalia.openapi.api.QvApiInterface;
import com.taltalia.openapi.base.QvBaseImpl;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvweb.userauth.DownChannelManager;
import com.taltalia.qvweb.userauth.UserAuthJsonRequestHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * QvApi2 is the account API used when SDKConfig.AUTH_MANAGER_V2 is on.<br>
 * The session (login, token login, logout, dynamic passwords and the pushes of the down channel)
 * goes through QvAuthManager's up/down channel; the account, device and share requests that have
 * no channel command are sent as QvApi sends them.
 */
public class QvApi2 extends QvBaseImpl implements QvApiInterface {

    /**
     * Taken when this singleton is built; every forwarded call uses it, so both classes act on the
     * same QvApi instance.
     */
    private final QvApi mQvApi = QvApi.getInstance();

    private QvApi2() {
    }

    /**
     * The instance is built once, when getInstance first loads the holder class; the JVM's class
     * initialisation allows only that one build.
     */
    public static QvApi2 getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final QvApi2 instance = new QvApi2();
    }

    /**
     * The password is sent as a SHA-256 digest; an empty value or one that is already a digest
     * (64 characters) is sent unchanged, as QvApi does.
     */
    private static String hashPwd(String pwd) {
        // Example: "abc" is sent as its SHA-256 digest, while null, "" or any 64-character value
        // is sent as it is, digest or not.
        return TextUtils.isEmpty(pwd) || (pwd.length() == 64) ? pwd : QvEncrypt.sha256(pwd);
    }

    /**
     * userLogin and userMfaLogin build a new user each time, so nothing from an earlier log-in is
     * reused.
     */
    @Override
    public void userLogin(String account, String psw, int authType, LoadListener<QvUser> loadListener) {
        QvUser qvUser = new QvUser();
        qvUser.setAccount(account);
        qvUser.setPwd(hashPwd(psw));
        // Password log-in: no auth code is sent.
        qvUser.setAuthCode("");
        qvUser.setType(authType);
        login(qvUser, loadListener);
    }

    @Override
    public void userMfaLogin(String account, String psw, int mfaType, int authType, LoadListener<QvUser> loadListener) {
        QvUser qvUser = new QvUser();
        qvUser.setAccount(account);
        qvUser.setPwd(hashPwd(psw));
        qvUser.setAuthCode("");
        qvUser.setType(authType);
        // The only difference from userLogin: mfaType is kept as the user's MFA status.
        qvUser.setMfaStatus(mfaType);
        login(qvUser, loadListener);
    }

    private void login(QvUser qvUser, LoadListener<QvUser> loadListener) {
        // The manager keeps the user for re-login; the result is recorded with QvUserHelper as
        // QvApi records it.
        QvAuthManager.getInstance().setQvUser(qvUser);
        // The log-in result is recorded for the account before the listener runs; loadListener
        // must not be null, since it is called without a check.
        QvAuthManager.getInstance().login(qvUser, result -> {
            QvUserHelper.getInstance().setLoginRet(qvUser.getAccount(), result);
            loadListener.onResult(result);
        });
    }

    @Override
    public void authorizeTokenLogin(String account, String secret, LoadListener<QvUser> loadListener) {
        // Token log-in: secret is sent as the token without hashing, with type 0 and an empty auth
        // code, and the user is stored in the manager first, as for a password log-in. Unlike
        // login, the outcome is not recorded with QvUserHelper here.
        QvUser user = new QvUser();
        user.setAccount(account);
        user.setToken(secret);
        user.setAuthCode("");
        user.setType(0);
        QvAuthManager.getInstance().setQvUser(user);
        QvAuthManager.getInstance().authorizeTokenLogin(user, loadListener);
    }

    @Override
    public void loginOUt(SimpleLoadListener simpleLoadListener) {
        // The channel session ends here: the user is dropped and the down channel stopped, then
        // the alarm server session is closed and its result delivered on the main thread.
        QvAuthManager.getInstance().isLogin = false;
        // The local session is cleared before the server is asked, so it ends here even when the
        // alarm server logout fails; the listener receives only that server call's result.
        QvAuthManager.getInstance().cleanQvUser();
        DownChannelManager.getInstance().stop();
        QvAlarmCore.getInstance().alarmServerLogout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dealWithResult(simpleLoadListener));
    }

    @Override
    public boolean isLoginSuccess() {
        // Answered by the manager, not by QvApi, since the session lives in its channel.
        return QvAuthManager.getInstance().isLogin();
    }

    @Override
    public void getDeviceDynamicPwd(String serialnumber, SimpleLoadListener listener) {
        // The dynamic password is asked for through the manager's channel, and its code goes
        // straight to listener.
        QvAuthManager.getInstance().getDeviceDynamicPwd(serialnumber, listener);
    }

    @Override
    public void setOnLicenseUnbindListener(QvOpenSDK.OnCloudDoorbellInfoChangeListener onLicenseUnbindListener) {
        // Registered with the manager only, so changes reported over its channel reach it.
        QvAuthManager.getInstance().setOnLicenseUnbindListener(onLicenseUnbindListener);
    }

    @Override
    public void setCheckAccountDeletedListener(QvOpenSDK.OnCheckAccountDeletedListener checkAccountDeletedListener) {
        // Set on the manager, by the same route as the license listener.
        QvAuthManager.getInstance().setOnCheckAccountDeletedListener(checkAccountDeletedListener);
    }

    @Override
    public void setDeviceInfoChangeListener(QvOpenSDK.OnDeviceInfoChangeListener deviceUnlinkChangeListener) {
        QvAuthManager.getInstance().setOnDeviceInfoChangeListener(deviceUnlinkChangeListener);
    }

    @Override
    public void thirdCreateToken(String state, String deviceUserID, String psw, LoadListener<String> loadListener) {
        mQvApi.thirdCreateToken(state, deviceUserID, psw, loadListener);
    }

    @Override
    public void accountRegisterSend(String type, String account, SimpleLoadListener listener) {
        mQvApi.accountRegisterSend(type, account, listener);
    }

    @Override
    public void accountRegisterByPhoneNum(String account, String code, String psw, SimpleLoadListener listener) {
        mQvApi.accountRegisterByPhoneNum(account, code, psw, listener);
    }

    @Override
    public void accountRegisterByPhoneNum(String account, String code, String psw, Integer check, SimpleLoadListener listener) {
        mQvApi.accountRegisterByPhoneNum(account, code, psw, check, listener);
    }

    @Override
    public void accountRegisterByEmail(int type, String account, String codeId, String password, String code, SimpleLoadListener listener) {
        // The email register overloads pass type, codeId and code straight through; no value is
        // checked here.
        mQvApi.accountRegisterByEmail(type, account, codeId, password, code, listener);
    }

    @Override
    public void accountRegisterByEmail(int type, String account, String codeId, String password, String code, Integer check, SimpleLoadListener listener) {
        mQvApi.accountRegisterByEmail(type, account, codeId, password, code, check, listener);
    }

    @Override
    public void visitorRegisterAccount(String account, LoadListener<ApplyVisitorAccountResp> loadListener) {
        // The visitor account answer comes back from QvApi unchanged.
        mQvApi.visitorRegisterAccount(account, loadListener);
    }

    @Override
    public void accountModifyPassword(String psw, String newPassword, SimpleLoadListener listener) {
        // psw and newPassword are not put through hashPwd here, unlike the log-in password.
        mQvApi.accountModifyPassword(psw, newPassword, listener);
    }

    @Override
    public void accountUnregisterSend(String account, SimpleLoadListener listener) {
        // The 1.0 channel can't delete an account. account is the way ("auth-mobile" or
        // "auth-email"); the code goes to the signed-in account.
        QvUser user = QvAuthManager.getInstance().getQvUser();
        // With no user in the manager, an empty account goes into the request.
        QvAuthManager.getInstance().sendData(
                UserAuthJsonRequestHelper.sendUnregisterAccountCode(user == null ? "" : user.getAccount()), listener);
    }

    @Override
    public void accountUnregister(String mailVerify, SimpleLoadListener listener) {
        // Sent over the manager's channel like the code request above; the listener gets the
        // result code.
        QvAuthManager.getInstance().sendData(UserAuthJsonRequestHelper.unregisterAccount(mailVerify), listener);
    }

    @Override
    public void resetPasswordSendByEmail(String email, SimpleLoadListener loadListener) {
        mQvApi.resetPasswordSendByEmail(email, loadListener);
    }

    @Override
    public void resetPasswordBySendCode(int type, String account, SimpleLoadListener listener) {
        // Sending and verifying a reset code both go to QvApi, so the request for the code and its
        // check take the same path.
        mQvApi.resetPasswordBySendCode(type, account, listener);
    }

    @Override
    public void resetPasswordBySendCodeVerify(int nType, String account, String phoneCode, String passWord, SimpleLoadListener simpleLoadListener) {
        mQvApi.resetPasswordBySendCodeVerify(nType, account, phoneCode, passWord, simpleLoadListener);
    }

    @Override
    public void accountModifyNickName(String nickName, SimpleLoadListener listener) {
        // The nickname goes to QvApi; the user stored in the manager is not updated here.
        mQvApi.accountModifyNickName(nickName, listener);
    }

    @Override
    public void getDeviceOnlineStatus(String serialnumber, SimpleLoadListener loadListener) {
        mQvApi.getDeviceOnlineStatus(serialnumber, loadListener);
    }

    @Override
    public int getDeviceOnlineStatusDirect(String serialNumber) {
        // Synchronous: returns QvApi's status value directly, with no listener.
        return mQvApi.getDeviceOnlineStatusDirect(serialNumber);
    }

    @Override
    public QvObservable getDeviceList(LoadListener<List<QvDevice>> listener) {
        // Returns QvApi's QvObservable, so the caller's handle is the one QvApi created for this
        // request.
        return mQvApi.getDeviceList(listener);
    }

    @Override
    public QvObservable getDeviceListWithCloudDoorbell(LoadListener<Pair<List<QvDevice>, List<QvLicenseInfo>>> listener) {
        return mQvApi.getDeviceListWithCloudDoorbell(listener);
    }

    @Override
    public void bindDevice(String deviceId, String name, String password, String auth_number, LoadListener<QvDevice> listener) {
        // Binding goes to QvApi with the password as given; hashPwd is not applied to device
        // passwords.
        mQvApi.bindDevice(deviceId, name, password, auth_number, listener);
    }

    @Override
    public void deviceModifyName(String sDeviceId, String sName, boolean isMemoName, Integer channelId, SimpleLoadListener loadListener) {
        mQvApi.deviceModifyName(sDeviceId, sName, isMemoName, channelId, loadListener);
    }

    @Override
    public void updateHsDevice(QvDevice qvDevice, SimpleLoadListener loadListener) {
        mQvApi.updateHsDevice(qvDevice, loadListener);
    }

    @Override
    public void bindHsDevice(QvDevice qvDevice, SimpleLoadListener listener) {
        mQvApi.bindHsDevice(qvDevice, listener);
    }

    @Override
    public void unbindDevice(QvDevice qvDevice, boolean isFriendDevice, SimpleLoadListener loadListener) {
        mQvApi.unbindDevice(qvDevice, isFriendDevice, loadListener);
    }

    @Override
    public void getLanOnlineDeviceInfo(LoadListener<List<QvLanSearchInfo>> loadListener) {
        mQvApi.getLanOnlineDeviceInfo(loadListener);
    }

    @Override
    public void getItemLanOnlineDeviceInfo(int nTimeOut, Set<String> deviceIdSet, LoadListener<List<QvLanSearchInfo>> loadListener) {
        // nTimeOut and deviceIdSet go to QvApi unchanged; the LAN search itself is done by QvApi.
        mQvApi.getItemLanOnlineDeviceInfo(nTimeOut, deviceIdSet, loadListener);
    }

    @Override
    public QvObservable getLanOnlineDeviceInfo(int nTimeOut, Callback<QvLanSearchInfo> callback) {
        // The callback form returns QvApi's handle for the search.
        return mQvApi.getLanOnlineDeviceInfo(nTimeOut, callback);
    }

    @Override
    public void getLanOnlineDevice(LoadListener<List<QvDevice>> loadListener) {
        mQvApi.getLanOnlineDevice(loadListener);
    }

    @Override
    public void getResetGoogleMfaCode(String context, String account, SimpleLoadListener simpleLoadListener) {
        // Asked at log-in, before the authenticator check has signed the user in.
        QvAuthManager.getInstance().sendData(false, false, UserAuthJsonRequestHelper.getResetGoogleMfaCode(context, account), simpleLoadListener);
    }

    @Override
    public void setResetGoogleMfaCode(String account, String code, LoadListener<GoogleMfaCodeResp> loadListener) {
        // Sent without a signed-in session; the answer is parsed into GoogleMfaCodeResp for the
        // listener.
        QvAuthManager.getInstance().sendDataWithoutLogin(UserAuthJsonRequestHelper.setResetGoogleMfaCode(account, code),
                GoogleMfaCodeResp.class, loadListener);
    }

    @Override
    public void googleMfaChangeState(int nType, LoadListener<GoogleMfaChangeStateResp> loadListener) {
        // The 1.0 channel has no MFA: the state and the authenticator's first code go through
        // this manager's channel.
        QvAuthManager.getInstance().sendData(UserAuthJsonRequestHelper.googleMfaChangeState(nType),
                GoogleMfaChangeStateResp.class, loadListener, loadListener);
    }

    @Override
    public void setGoogleMfaInfo(SetGoogleMfaInfoContent setGoogleMfaInfoContent, SimpleLoadListener loadListener) {
        // Also the check at log-in, before the user is signed in.
        QvAuthManager.getInstance().sendData(false, false, UserAuthJsonRequestHelper.setGoogleMfaInfo(setGoogleMfaInfoContent), loadListener);
    }

    @Override
    public void sendShareRequest(String strSerialNumber, String strChannelName, int nChannelId, SimpleLoadListener listener) {
        // The share request, the apply list and the answer to it go to QvApi unchanged.
        mQvApi.sendShareRequest(strSerialNumber, strChannelName, nChannelId, listener);
    }

    @Override
    public void getShareApplyList(LoadListener<List<GetShareApplyDeviceListResp.Content.DataBean>> listener) {
        mQvApi.getShareApplyList(listener);
    }

    @Override
    public void isApplyShare(IsAcceptShareRepContent isAcceptShareContent, List<IsAcceptShareRepContent.ItemsBean> items, SimpleLoadListener loadListener) {
        mQvApi.isApplyShare(isAcceptShareContent, items, loadListener);
    }

    @Override
    public void getIpsDeviceList(List<String> sDeviceId, LoadListener<List<QvIpsDeviceInfo>> listener) {
        mQvApi.getIpsDeviceList(sDeviceId, listener);
    }

    @Override
    public void getSubDeviceList(List<String> listDeviceId, LoadListener<List<QvDeviceAttachmentInfo>> listener) {
        // Each getSubDeviceList overload goes to the matching QvApi overload; the second one also
        // passes channelIds.
        mQvApi.getSubDeviceList(listDeviceId, listener);
    }

    @Override
    public void getSubDeviceList(List<String> listDeviceId, List<Integer> channelIds, LoadListener<List<QvDeviceAttachmentInfo>> listener) {
        mQvApi.getSubDeviceList(listDeviceId, channelIds, listener);
    }

    @Override
    public void setSubDeviceVisibility(String sDeviceId, List<QvDeviceAttachmentInfo.SubDevice> subDeviceInfoList, SimpleLoadListener listener) {
        mQvApi.setSubDeviceVisibility(sDeviceId, subDeviceInfoList, listener);
    }

    @Override
    public void linkIpsDevice(LinkDeviceReqContent ips, SimpleLoadListener loadListener) {
        // The link request object goes to QvApi as the caller built it.
        mQvApi.linkIpsDevice(ips, loadListener);
    }

    @Override
    public void getDeviceBindStatus(String deviceId, int type, LoadListener<QvDeviceBindInfo> listener) {
        // type is passed to QvApi as given; the listener gets the bind info QvApi returns.
        mQvApi.getDeviceBindStatus(deviceId, type, listener);
    }
}
