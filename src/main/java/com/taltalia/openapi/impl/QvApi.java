/*
 * Maps the SDK's public account, device, sharing and alarm calls onto the QvUserAuthCore,
 * QvAlarmCore and QvJniApi singletons, and turns their answers into integer codes or QvResult
 * values for the caller's listener. Core calls that take a callback are adapted either by
 * anonymous callback classes or by dealWithCommonResult from QvBaseImpl. Core calls that return an
 * RxJava Observable go through doRxJavaFunction. Plain-text passwords are run through
 * QvEncrypt.sha256 before they reach the core, and device auth codes through
 * QvEncrypt.EncodeDevicePassword. The no-login mode of bindDevice chains a free registration, a
 * local save of credentials and a userLogin call before it reports the device. The single instance
 * is reached through getInstance.
 */
package com.taltalia.openapi.impl;

import android.text.TextUtils;

import com.taltalia.cloud.doorbell.QvLicenseInfo;
import com.taltalia.core.QvAlarmCore;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvUserHelper;
import com.taltalia.openapi.api.QvApiInterface;
import com.taltalia.openapi.base.QvBaseImpl;
import com.taltalia.publico.common.Callback;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvIpsDeviceInfo;
import com.taltalia.qvweb.publico.entity.QvDevBindResp;
import com.taltalia.qvweb.publico.entity.QvRespHeader;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.entity.QvUserFreeRegisterResp;
import com.taltalia.qvweb.publico.utils.SpUtil;
import com.taltalia.qvweb.userauth.bean.json.request.IsAcceptShareRepContent;
import com.taltalia.qvweb.userauth.bean.json.request.LinkDeviceReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.SetGoogleMfaInfoContent;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.json.response.GoogleMfaChangeStateResp;
import com.taltalia.qvweb.userauth.bean.json.response.GoogleMfaCodeResp;
import com.taltalia.qvweb.userauth.bean.response.ApplyVisitorAccountResp;
import com.taltalia.qvweb.userauth.bean.response.ThirdJoinRegisterResp;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import kotlin.Pair;

/**
 * QvApi is SDK API interface class.<br>
 * The class contains apis of account, device and alarm function.<br>
 *
 * <p>QvApi类是SDK接口类。该类包含了SDK账号，设备和报警的接口。</p>
 */
public class QvApi extends QvBaseImpl implements QvApiInterface {
    /**
     * Shorter overload that forwards to the full email registration with a null area code, so both
     * paths share one QvUser construction.
     */
    @Override
    public void accountRegisterByEmail(int accountType, String accountId, String password, String authCode, String phoneNumber, SimpleLoadListener listener) {
        accountRegisterByEmail(accountType, accountId, password, authCode, phoneNumber, null, listener);
    }


    /**
     * Shorter overload that forwards to the full phone registration with a null area code.
     */
    @Override
    public void accountRegisterByPhoneNum(String accountId, String password, String username, SimpleLoadListener listener){
        accountRegisterByPhoneNum(accountId, password, username, null, listener);
    }

    /**
     * Full email registration. The password is SHA-256 hashed before it goes into the QvUser, so
     * the server never gets the plain text. The caller's accountType is passed through unchanged,
     * and the core result is adapted by dealWithCommonResult.
     */
    @Override
    public void accountRegisterByEmail(int accountType, String accountId, String password, String authCode, String phoneNumber, Integer areaCode, final SimpleLoadListener listener) {
        QvUser qvUser = new QvUser("", QvEncrypt.sha256(password), 0, phoneNumber, authCode, "", accountId, "", areaCode);
        QvUserAuthCore.getInstance().accountRegister(qvUser, accountType, dealWithCommonResult(listener));
    }

    /**
     * Full phone registration. Unlike the email overload, it always passes account type 1 to
     * accountRegister, whatever the caller intends, and it hashes the password the same way.
     */
    @Override
    public void accountRegisterByPhoneNum(String accountId, String password, String username, Integer areaCode, final SimpleLoadListener listener) {
        QvUser qvUser = new QvUser("", QvEncrypt.sha256(password), 0, username, "", "", "", accountId, areaCode);
        QvUserAuthCore.getInstance().accountRegister(qvUser, 1, dealWithCommonResult(listener));
    }

    /**
     * Sends a new nickname. Success and failure both end in listener.onResult, so the caller can
     * tell them apart only by the integer value.
     */
    @Override
    public void accountModifyNickName(String nickName, final SimpleLoadListener listener) {
        QvUserAuthCore.getInstance().AccountInfoModify(nickName, new QvUserAuthCore.ResponseCallBack() {
            @Override
            public void onResult(int result) {
                listener.onResult(result);
            }

            @Override
            public void onFail(int error) {
                listener.onResult(error);
            }
        });
    }

    /**
     * Both the old and new passwords are hashed before they are sent. The inner lambda runs before
     * the caller's listener.
     */
    @Override
    public void accountModifyPassword(String oldPwd, String newPwd, final SimpleLoadListener listener) {
        QvUserAuthCore.getInstance().passwordModify(QvEncrypt.sha256(oldPwd), QvEncrypt.sha256(newPwd), dealWithCommonResult(result -> {
            // The cached user's password is replaced only when the server returns 0 and a user is
            // cached. This keeps the locally held hash in line with the server. The update happens
            // before listener.onResult, so the caller already sees the new hash when it is
            // notified.
            if ((0 == result) && (QvUserAuthCore.getInstance().getQvUser() != null)) {
                QvUserAuthCore.getInstance().getQvUser().setPwd(QvEncrypt.sha256(newPwd));
            }
            listener.onResult(result);
        }));
    }

    /**
     * Asks the core to send a registration auth code to the phone number, with its area code given
     * as a string.
     */
    @Override
    public void accountRegisterSend(String accountId, String areaCode, final SimpleLoadListener listener) {
        QvUserAuthCore.getInstance().sendAuthCodeToPhone(accountId, areaCode, dealWithCommonResult(listener));
    }

    @Override
    public void accountUnregister(String authCode, SimpleLoadListener listener) {
        listener.onResult(-10);
    }

    @Override
    public void accountUnregisterSend(String areaCode, SimpleLoadListener listener) {
        listener.onResult(-10);
    }

    /**
     * accountType selects the reset channel. 0 sends "auth-mobile" and 1 sends "auth-email". Any
     * other value, for example 2, answers -10004 at once and makes no core call.
     */
    @Override
    public void resetPasswordBySendCode(int accountType, String accountId, final SimpleLoadListener listener) {
        QvUser user = new QvUser();
        user.setAccount(accountId);
        switch (accountType) {
            case 0:
                QvUserAuthCore.getInstance().resetUserPwd(user, "auth-mobile", dealWithCommonResult(listener));
                break;

            case 1:
                QvUserAuthCore.getInstance().resetUserPwd(user, "auth-email", dealWithCommonResult(listener));
                break;

            default:
                listener.onResult(-10004);
                break;
        }
    }

    /**
     * Uses the "email" reset type, a different string from the "auth-email" used by
     * resetPasswordBySendCode with type 1.
     */
    @Override
    public void resetPasswordSendByEmail(String accountId, final SimpleLoadListener listener) {
        QvUser user = new QvUser();
        user.setAccount(accountId);
        QvUserAuthCore.getInstance().resetUserPwd(user, "email", dealWithCommonResult(listener));
    }

    /**
     * Completes a code-based reset. The new password is hashed before resetUserPwdByPhone is
     * called, matching how registration stores passwords.
     */
    @Override
    public void resetPasswordBySendCodeVerify(int type, String account, String authCode, String pwd, final SimpleLoadListener listener) {
        QvUserAuthCore.getInstance().resetUserPwdByPhone(account, authCode, QvEncrypt.sha256(pwd), dealWithCommonResult(listener));
    }

    @Override
    public void visitorRegisterAccount(String authCode, LoadListener<ApplyVisitorAccountResp> listener) {
        listener.onResult(new QvResult<ApplyVisitorAccountResp>(0));
    }

    /**
     * Logs in with an externally issued token instead of a password. The user type is fixed at 0
     * and the auth code is empty. Unlike userLogin, a success here is not recorded through
     * QvUserHelper.setLoginRet.
     */
    @Override
    public void authorizeTokenLogin(String account, String token, final LoadListener<QvUser> loadListener) {
        QvUser user = new QvUser();
        user.setAccount(account);
        user.setToken(token);
        user.setAuthCode("");
        user.setType(0);
        final QvResult<QvUser> result = new QvResult<>();

        QvUserAuthCore.getInstance().authorizeTokenLogin(user, new QvUserAuthCore.LoginCallBack() {
            @Override
            public void onSuccess(QvRespHeader header, QvUser user) {
                // The code comes from the response header, so onSuccess can still hand the
                // listener a non-zero code along with the returned user.
                result.setCode(header.getResult());
                result.setResult(user);
                loadListener.onResult(result);
            }

            @Override
            public void onFail(int errorCode) {
                result.setCode(errorCode);
                loadListener.onResult(result);
            }
        });
    }

    /**
     * Password login. Both success and failure reach loadListener through one QvResult built
     * before the call.
     */
    @Override
    public void userLogin(String accountId, String authCode, int accountType, final LoadListener<QvUser> loadListener) {
        QvUser qvUser = new QvUser();
        qvUser.setAccount(accountId);
        // An empty value is passed as is. A value of exactly 64 characters, the length of a hex
        // SHA-256 digest, is taken as already hashed and passed unchanged. Anything else is
        // hashed. For example, the 36-character UUID string from bindDevice is hashed here, which
        // matches the sha256 value it was registered with.
        qvUser.setPwd(TextUtils.isEmpty(authCode) || (authCode.length() == 64) ? authCode : QvEncrypt.sha256(authCode));
        qvUser.setAuthCode("");
        qvUser.setType(accountType);
        final QvResult<QvUser> result = new QvResult<>();

        QvUserAuthCore.getInstance().userLogin(qvUser, new QvUserAuthCore.LoginCallBack() {
            @Override
            public void onSuccess(QvRespHeader header, QvUser user) {
                result.setCode(header.getResult());
                result.setResult(user);
                // The login outcome is stored against the account id before the listener is told.
                // It is stored only on the success callback; onFail records nothing.
                QvUserHelper.getInstance().setLoginRet(accountId, result);
                loadListener.onResult(result);
            }

            @Override
            public void onFail(int errorCode) {
                result.setCode(errorCode);
                loadListener.onResult(result);
            }
        });
    }

    /**
     * Same flow as userLogin, including the 64-character pass-through rule and setLoginRet on
     * success, but it also carries the caller's MFA status on the user sent to the core.
     */
    @Override
    public void userMfaLogin(String accountId, String authCode, int accountType, int mfaStatus, final LoadListener<QvUser> loadListener) {
        QvUser qvUser = new QvUser();
        qvUser.setAccount(accountId);
        qvUser.setPwd(TextUtils.isEmpty(authCode) || (authCode.length() == 64) ? authCode : QvEncrypt.sha256(authCode));
        qvUser.setAuthCode("");
        qvUser.setType(accountType);
        qvUser.setMfaStatus(mfaStatus);
        final QvResult<QvUser> result = new QvResult<>();

        QvUserAuthCore.getInstance().userLogin(qvUser, new QvUserAuthCore.LoginCallBack() {
            @Override
            public void onSuccess(QvRespHeader header, QvUser user) {
                result.setCode(header.getResult());
                result.setResult(user);
                QvUserHelper.getInstance().setLoginRet(accountId, result);
                loadListener.onResult(result);
            }

            @Override
            public void onFail(int errorCode) {
                result.setCode(errorCode);
                loadListener.onResult(result);
            }
        });
    }

    /**
     * Logs out of the alarm server. The core Observable is subscribed on the io scheduler and
     * delivered on the Android main thread, so the listener runs on the UI thread.
     */
    @Override
    public void loginOUt(SimpleLoadListener listener) {
        QvAlarmCore.getInstance().alarmServerLogout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dealWithResult(listener));
    }

    /**
     * Reads the login flag held by QvUserAuthCore; no network call is made.
     */
    @Override
    public boolean isLoginSuccess() {
        return QvUserAuthCore.getInstance().isLoginSuccess();
    }

    /**
     * Registers a receiver for device dynamic-password updates. Each device the core reports is
     * forwarded to the listener as a change. Failures are only logged, so the listener never hears
     * about them.
     */
    @Override
    public void setDeviceInfoChangeListener(QvOpenSDK.OnDeviceInfoChangeListener listener) {
        QvUserAuthCore.getInstance().receiveDevDynamicPwd(new QvUserAuthCore.DevDynamicPwdGetCallBack() {
            @Override
            public void onResult(QvDevice device) {
                listener.onChange(device);
            }

            @Override
            public void onFail(int error) {
                LogUtil.i("onFail error: " + error);
            }
        });
    }

    @Override
    public void setOnLicenseUnbindListener(QvOpenSDK.OnCloudDoorbellInfoChangeListener listener) {

    }

    @Override
    public void setCheckAccountDeletedListener(QvOpenSDK.OnCheckAccountDeletedListener listener) {

    }

    /**
     * The JNI LAN search runs inside Observable.create, so it starts only when doRxJavaFunction
     * subscribes. It emits one list and then completes.
     */
    @Override
    public void getLanOnlineDevice(LoadListener<List<QvDevice>> loadListener) {
        doRxJavaFunction(loadListener, Observable.create(emitter -> {
            List<QvDevice> deviceList = QvJniApi.getLanSearchDevices();
            emitter.onNext(deviceList);
            emitter.onComplete();
        }));
    }

    /**
     * Same pattern as getLanOnlineDevice, but it returns the richer QvLanSearchInfo entries from
     * the JNI layer.
     */
    @Override
    public void getLanOnlineDeviceInfo(LoadListener<List<QvLanSearchInfo>> loadListener) {
        doRxJavaFunction(loadListener, Observable.create(emitter -> {
            List<QvLanSearchInfo> deviceList = QvJniApi.getLanSearchInfo();
            emitter.onNext(deviceList);
            emitter.onComplete();
        }));
    }

    /**
     * Hands the query count, filter set and listener straight to the JNI layer, which reports
     * results to the listener itself.
     */
    @Override
    public void getItemLanOnlineDeviceInfo(int queryCount, Set<String> filterSet, LoadListener<List<QvLanSearchInfo>> loadListener) {
        QvJniApi.getItemLanSearchInfo(queryCount, filterSet, loadListener);
    }

    @Override
    public QvObservable getLanOnlineDeviceInfo(int queryCount, Callback<QvLanSearchInfo> callback) {
        return new QvObservable();
    }

    /**
     * Binds a device to the account. The user's auth code is encoded and flagged with encryption
     * type 1 before either branch runs.
     */
    @Override
    public void bindDevice(String deviceId, String deviceName, String deviceAuthCode, String pushToken, final LoadListener<QvDevice> listener) {
        QvDevice qvDevice = new QvDevice();
        qvDevice.setUmid(deviceId);
        qvDevice.setDevName(deviceName);
        qvDevice.setAuthCode(QvEncrypt.EncodeDevicePassword(deviceAuthCode));
        qvDevice.setTypeOfPwdEncrypted(1);

        // The free-registration branch runs only in no-login mode when no no-login user name is
        // stored yet. Once a name is saved, later binds take the normal branch below.
        if (SDKConfig.isNoLoginMode() && TextUtils.isEmpty(SpUtil.getInstance().getNoLoginUserName())) {
            // A random UUID becomes the account password. Its hash is sent to the server, and the
            // plain value is kept locally so that userLogin can rebuild the same hash later.
            String password = UUID.randomUUID().toString();
            QvUserAuthCore.getInstance().userFreeRegister(qvDevice, QvEncrypt.sha256(password), new QvUserAuthCore.UserFreeRegisterCallBack() {
                @Override
                public void onSuccess(QvUserFreeRegisterResp result) {
                    String username = result.getAccountName();
                    // Credentials are saved before the login attempt, so they persist even if the
                    // login below fails.
                    SpUtil.getInstance().setNoLoginUserName(username);
                    SpUtil.getInstance().setNoLoginPassword(password);

                    // The server's bind data (dynamic password, expiry, keys, the auth code
                    // replacing the locally encoded one, type, model and channels) is copied onto
                    // the device. setDeviceModelInfo then records the model details.
                    qvDevice.setPassword(result.getDynamicPassword());
                    qvDevice.setPwdExpiredTime(result.getPasswordExpired());
                    qvDevice.setDataEncodeKey(result.getDataEncodeKey());
                    qvDevice.setIsDefaultOutAuthcode(result.getIsDefaultOutAuthcode());
                    qvDevice.setDefaultOutAuthcode(result.getDefaultOutAuthCode());
                    qvDevice.setTransparentBasedata(result.getTransparentBasedata());
                    qvDevice.setAuthCode(result.getAuthCode());
                    qvDevice.setType(result.getType());
                    qvDevice.setModel(result.getModel());
                    qvDevice.setChannelNum(result.getChannelNum());
                    QvDeviceHelper.getInstance().setDeviceModelInfo(qvDevice);

                    // Logs in as the newly created account with password type 0. The device goes
                    // to the listener only if the login code is 0; otherwise the login error code
                    // is reported instead.
                    userLogin(username, password, 0, loginResult -> {
                        if (loginResult.getCode() == 0) {
                            listener.onResult(new QvResult<>(qvDevice));
                        } else {
                            listener.onResult(new QvResult<>(loginResult.getCode()));
                        }
                    });
                }

                @Override
                public void onFail(int errorCode) {
                    listener.onResult(new QvResult<>(errorCode));
                }
            });

        } else {
            // Normal bind for a logged-in account, or for a no-login account that already exists.
            // The response fields are copied onto the device the same way as in the
            // free-registration branch, without the follow-up login.
            QvUserAuthCore.getInstance().bindDevice(qvDevice, new QvUserAuthCore.DeviceBindCallBack() {
                @Override
                public void onBindDevice(QvDevBindResp result) {
                    qvDevice.setPassword(result.getDynamicPassword());
                    qvDevice.setPwdExpiredTime(result.getPasswordExpired());
                    qvDevice.setDataEncodeKey(result.getDataEncodeKey());
                    qvDevice.setIsDefaultOutAuthcode(result.getIsDefaultOutAuthcode());
                    qvDevice.setDefaultOutAuthcode(result.getDefaultOutAuthCode());
                    qvDevice.setTransparentBasedata(result.getTransparentBasedata());
                    qvDevice.setAuthCode(result.getAuthCode());
                    qvDevice.setType(result.getType());
                    qvDevice.setModel(result.getModel());
                    qvDevice.setChannelNum(result.getChannelNum());
                    QvDeviceHelper.getInstance().setDeviceModelInfo(qvDevice);
                    listener.onResult(new QvResult<>(qvDevice));
                }

                @Override
                public void onFail(int errorCode) {
                    listener.onResult(new QvResult<>(errorCode));
                }
            });
        }
    }

    /**
     * Removes a device from this account. The route depends on whether the device was shared by a
     * friend and on the SDK mode.
     */
    @Override
    public void unbindDevice(QvDevice device, boolean isFriendDevice, final SimpleLoadListener loadListener) {
        if (isFriendDevice) {
            // A shared device in no-login mode is released through an Observable from
            // noLoginShareUnbind.
            if (SDKConfig.isNoLoginMode()) {
                doRxJavaFunction(loadListener, QvUserAuthCore.getInstance().noLoginShareUnbind(device.getUmid()));
            } else {
                // In compat mode the friend-delete call takes whole QvDevice objects. Otherwise
                // FriendsDeleteDevice takes only the umid strings. Each list holds just this one
                // device.
                if (SDKVariates.isCompatDevice()) {
                    List<QvDevice> friendDeviceList = new ArrayList<>(1);
                    friendDeviceList.add(device);
                    QvUserAuthCore.getInstance().friendDeleteDevice(friendDeviceList, dealWithCommonResult2(loadListener));
                } else {
                    List<String> friendDeviceList = new ArrayList<>(1);
                    friendDeviceList.add(device.getUmid());
                    QvUserAuthCore.getInstance().FriendsDeleteDevice(friendDeviceList, dealWithCommonResult2(loadListener));
                }
            }
        } else {
            // An owned device is unbound directly. Both the result and the error code go to the
            // same listener method.
            QvUserAuthCore.getInstance().unbindDevice(device, new QvUserAuthCore.DevUnbindCallBack() {
                @Override
                public void onUnbindDevice(int result) {
                    loadListener.onResult(result);
                }

                @Override
                public void onFail(int errorCode) {
                    loadListener.onResult(errorCode);
                }
            });
        }
    }

    /**
     * When isMemoName is true, the name is saved as a memo through an Observable. Otherwise the
     * device name itself is changed through a callback.
     */
    @Override
    public void deviceModifyName(String umid, String name, boolean isMemoName, Integer cloudType, final SimpleLoadListener listener) {
        if (isMemoName) {
            doRxJavaFunction(listener, QvUserAuthCore.getInstance().deviceModifyMemo(umid, cloudType, name));
        } else {
            QvUserAuthCore.getInstance().deviceModifyName(umid,name, cloudType,new QvUserAuthCore.ResponseCallBack() {
                @Override
                public void onResult(int result) {
                    listener.onResult(result);
                }

                @Override
                public void onFail(int error) {
                    listener.onResult(error);
                }
            });
        }
    }

    /**
     * Only umid and cloudType are filled in, which is all the status query needs.
     */
    @Override
    public void getDeviceBindStatus(String umid, int cloudType, LoadListener<QvDeviceBindInfo> listener) {
        QvDevice qvDevice = new QvDevice();
        qvDevice.setUmid(umid);
        qvDevice.setCloudType(cloudType);
        QvUserAuthCore.getInstance().queryDevBindingStatus(qvDevice, new QvUserAuthCore.DevBindingStatusCallBack() {
            @Override
            public void onQueryDevBindingStatus(int count) {
                // Weak binding is always reported as unsupported. The upper limit is taken to be
                // reached when the core returns any positive count: count 0 gives false, and count
                // 1 or more gives true.
                QvDeviceBindInfo info = new QvDeviceBindInfo();
                info.setSupportWeakBind(false);
                info.setUpperLimit(count > 0);
                listener.onResult(new QvResult<>(info));
            }

            @Override
            public void onFail(int error) {
                listener.onResult(new QvResult<>(error));
            }
        });
    }

    /**
     * Asks the core to fetch a fresh dynamic password. The returned device is not passed on; the
     * listener only gets 0 on success or the error code.
     */
    @Override
    public void getDeviceDynamicPwd(String umid, final SimpleLoadListener listener) {
        QvDevice device = new QvDevice();
        device.setUmid(umid);
        QvUserAuthCore.getInstance().getDevDynamicPwd(device, new QvUserAuthCore.DevDynamicPwdGetCallBack() {
            @Override
            public void onResult(QvDevice device) {
                listener.onResult(0);
            }

            @Override
            public void onFail(int error) {
                listener.onResult(error);
            }
        });
    }

    /**
     * Starts the device-list request through doRxJavaFunction. The QvObservable returned is
     * created here and is not given to that call.
     */
    @Override
    @Deprecated
    public QvObservable getDeviceList(final LoadListener<List<QvDevice>> loadListener) {
        doRxJavaFunction(loadListener, QvUserAuthCore.getInstance().getDeviceList());
        return new QvObservable();
    }

    @Override
    public QvObservable getDeviceListWithCloudDoorbell(LoadListener<Pair<List<QvDevice>, List<QvLicenseInfo>>> loadListener) {
        loadListener.onResult(new QvResult<>(-10025));
        return new QvObservable();
    }

    /**
     * Runs the blocking JNI status query on the io scheduler and delivers the status on the main
     * thread. On error the throwable is only logged and the listener is not called.
     */
    @Override
    public void getDeviceOnlineStatus(String umid, final SimpleLoadListener listener) {
        Observable
                .<Integer>create(emitter -> {
                    int status = getDeviceOnlineStatusDirect(umid);
                    emitter.onNext(status);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer status) {
                        listener.onResult(status);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtil.e(throwable.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Synchronous JNI lookup that blocks the calling thread; getDeviceOnlineStatus wraps it to
     * keep it off the main thread.
     */
    @Override
    public int getDeviceOnlineStatusDirect(String umid) {
        return QvJniApi.getDevState(umid);
    }

    /**
     * Registers a third-party account with a hashed password. Only observeOn is set here, so the
     * listener runs on the main thread, while the subscribe thread is whatever thirdJoinRegister
     * sets.
     */
    @Override
    public void thirdCreateToken(String account, String token, String pwd, final LoadListener<String> loadListener) {
        QvUserAuthCore.getInstance().thirdJoinRegister(account, token, QvEncrypt.sha256(pwd))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ThirdJoinRegisterResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ThirdJoinRegisterResp thirdJoinRegisterResp) {
                        QvResult<String> result = new QvResult<>();
                        // The code always comes from the header. The account id is added only when
                        // the content and its id are both non-null; otherwise the result value is
                        // left unset.
                        result.setCode(thirdJoinRegisterResp.getHeader().getResult());
                        if (thirdJoinRegisterResp.getContent() != null && thirdJoinRegisterResp.getContent().getAccountId() != null) {
                            result.setResult(thirdJoinRegisterResp.getContent().getAccountId());
                        }
                        loadListener.onResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors are turned into a listener result by dealWithError from
                        // the base class.
                        dealWithError(e, loadListener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void sendShareRequest(String account, String umid, int devType, SimpleLoadListener listener) {
        listener.onResult(-10);
    }

    /**
     * Fetches pending share applications through the core Observable.
     */
    @Override
    public void getShareApplyList(LoadListener<List<GetShareApplyDeviceListResp.Content.DataBean>> loadListener) {
        doRxJavaFunction(loadListener, QvUserAuthCore.getInstance().getShareApplyList());
    }

    @Override
    public void isApplyShare(IsAcceptShareRepContent result, List<IsAcceptShareRepContent.ItemsBean> datas, SimpleLoadListener listener) {
        listener.onResult(-10);
    }

    @Override
    public void getResetGoogleMfaCode(String account, String umid, SimpleLoadListener listener) {
        listener.onResult(-10);
    }

    @Override
    public void setResetGoogleMfaCode(String account, String googleMfaCode, LoadListener<GoogleMfaCodeResp> listener) {
        listener.onResult(new QvResult<>(0));
    }

    @Override
    public void setGoogleMfaInfo(SetGoogleMfaInfoContent result, SimpleLoadListener listener) {
        listener.onResult(-10);
    }

    @Override
    public void googleMfaChangeState(int state, LoadListener<GoogleMfaChangeStateResp> loadListener) {
        loadListener.onResult(new QvResult<>(0));
    }

    @Override
    public void getSubDeviceList(List<String> list, LoadListener<List<QvDeviceAttachmentInfo>> listener) {
        doRxJavaFunction(listener, QvUserAuthCore.getInstance().getSubDeviceList(list));
    }

    /**
     * This overload is used only when SDKConfig.ACCEPT_SUB_SHARE is set, in which case it
     * delegates to the id-list overload. Otherwise it reports -10 without a core call.
     */
    @Override
    public void getSubDeviceList(List<String> deviceIdList, List<Integer> deviceTypeList, LoadListener<List<QvDeviceAttachmentInfo>> listener) {
        if(SDKConfig.ACCEPT_SUB_SHARE)getSubDeviceList(deviceIdList, listener);
        else listener.onResult(new QvResult<>(-10));
    }

    /**
     * The sub-device, Hs-device and IPS-device operations below each wrap one core Observable with
     * doRxJavaFunction.
     */
    @Override
    public void setSubDeviceVisibility(String umid, List<QvDeviceAttachmentInfo.SubDevice> list, SimpleLoadListener listener) {
        doRxJavaFunction(listener, QvUserAuthCore.getInstance().setSubDeviceVisibility(umid, list));
    }

    @Override
    public void bindHsDevice(QvDevice device, SimpleLoadListener listener) {
        doRxJavaFunction(listener, QvUserAuthCore.getInstance().bindHsDevice(device));
    }

    @Override
    public void updateHsDevice(QvDevice device, SimpleLoadListener listener) {
        doRxJavaFunction(listener, QvUserAuthCore.getInstance().updateHsDevice(device));
    }

    @Override
    public void getIpsDeviceList(List<String> list, LoadListener<List<QvIpsDeviceInfo>> listener) {
        doRxJavaFunction(listener, QvUserAuthCore.getInstance().getIpsDeviceList(list));
    }

    @Override
    public void linkIpsDevice(LinkDeviceReqContent linkDeviceReqContent, SimpleLoadListener listener) {
        doRxJavaFunction(listener, QvUserAuthCore.getInstance().linkIpsDevice(linkDeviceReqContent));
    }

    /**
     * A private constructor keeps the holder's instance as the only one.
     */
    private QvApi() {
    }

    /**
     * The holder class is initialized on the first call here, so the instance is created once,
     * lazily, by JVM class initialization.
     */
    public static QvApi getInstance() {
        return QvApi.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final QvApi instance = new QvApi();
    }
}
