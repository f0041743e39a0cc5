/*
 * Sends user, device, friend-sharing, device-transfer and share-invitation requests to the user
 * service. Each public method has a request helper build a QvRequestBody and passes it to a
 * private sender: upChannelCommand for UserAuthRequestHelper bodies, upChannelJsonCommand for
 * UserAuthJsonRequestHelper bodies wrapped in an Envelope. Both senders first give the request's
 * command to the listener's onSend, then get the API from RetrofitUtil, choose the endpoint by
 * SDKConfig's login mode and observe on the Android main thread. The response body is not read
 * here, so the listener hears only onSend before sending and onFail(-1) when the call errors.
 * Callers share one instance from getInstance.
 */
package com.taltalia.qvweb.userauth;

import android.text.TextUtils;

import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.userauth.api.UserApi;
import com.taltalia.qvweb.userauth.api.UserJsonApi;
import com.taltalia.qvweb.userauth.bean.QvRequestBody;
import com.taltalia.qvweb.userauth.bean.json.request.LinkDeviceReqContent;
import com.taltalia.qvweb.userauth.bean.request.Envelope;
import com.taltalia.qvweb.userauth.bean.request.FriendsAddSharedDevicesReqContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsCancelDeviceShareReqContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsCancelSharedDevicesContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsCancelSharedDevicesNewContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsDeviceAddShareReqContent;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

@SuppressWarnings({"rawtypes", "unused"})
public class HttpUserAuthManager {
    // Callback for every request made here; implementations must supply onFail, while onSend may
    // be left out because its default does nothing.
    public interface OnConnectListener {
        /**
         * Gets -1 when the request errors, delivered on the Android main thread, or an SDKStatus
         * ACCOUNT_REGISTER_FAIL_* code when accountRegister rejects its input, delivered on the
         * caller's thread before anything is sent.
         */
        void onFail(int result);

        /** Told the request's command as the request goes up; its answer names the same. */
        default void onSend(String command) {
        }
    }

    // Returns the single shared instance; SingletonHolder creates it on the first call, and JVM
    // class initialization makes that creation happen once even with concurrent callers.
    public static HttpUserAuthManager getInstance() {
        return SingletonHolder.instance;
    }

    // Sends the login body built from qvUser; no field of qvUser is checked here before sending.
    public void userLogin(final QvUser qvUser, final OnConnectListener onConnectListener){
        upChannelCommand(UserAuthRequestHelper.getLoginReq(qvUser), onConnectListener);
    }

    // Token login takes the same form channel and login-mode endpoint choice as userLogin; only
    // the body built by the helper differs.
    public void authorizeTokenLogin(final QvUser qvUser, final OnConnectListener onConnectListener){
        upChannelCommand(UserAuthRequestHelper.getAuthorizeTokenLoginReq(qvUser), onConnectListener);
    }

    // Maps activeWay to the notice way the register body carries, checking the contact that choice
    // needs: 0 needs an email and sends "email", 1 needs a mobile and sends "auth-mobile", 2 needs
    // an email and sends "auth-email". TextUtils.isEmpty treats null and "" alike. On a missing
    // contact it calls onFail with the matching SDKStatus code and returns without calling onSend
    // or the network. Example: activeWay 1 with mobile "" gives
    // onFail(ACCOUNT_REGISTER_FAIL_MOBILE_EMPTY) and no request.
    public void accountRegister(QvUser qvUser, int activeWay, OnConnectListener onConnectListener) {
        String noticeWay;
        switch (activeWay) {
            case 0:
                if (TextUtils.isEmpty(qvUser.getEmail())) {
                    LogUtil.e("email is empty");
                    onConnectListener.onFail(SDKStatus.ACCOUNT_REGISTER_FAIL_EMAIL_EMPTY);
                    return;
                }
                noticeWay = "email";
                break;
            case 1:
                if (TextUtils.isEmpty(qvUser.getMobile())) {
                    LogUtil.e("mobile is empty");
                    onConnectListener.onFail(SDKStatus.ACCOUNT_REGISTER_FAIL_MOBILE_EMPTY);
                    return;
                }
                noticeWay = "auth-mobile";
                break;
            case 2:
                if (TextUtils.isEmpty(qvUser.getEmail())) {
                    LogUtil.e("email is empty");
                    onConnectListener.onFail(SDKStatus.ACCOUNT_REGISTER_FAIL_EMAIL_EMPTY);
                    return;
                }
                noticeWay = "auth-email";
                break;
            // Any value outside 0 to 2, negative ones included, ends here with
            // ACCOUNT_REGISTER_FAIL_ACTIVE_WAY_ERROR.
            default:
                LogUtil.e("active way error");
                onConnectListener.onFail(SDKStatus.ACCOUNT_REGISTER_FAIL_ACTIVE_WAY_ERROR);
                return;
        }
        // Reached only after one of the three accepted cases has set noticeWay and found its
        // contact present.
        upChannelCommand(UserAuthRequestHelper.getAccountRegisterReqBody(qvUser, noticeWay), onConnectListener);
    }


    public void unbindDevice(final QvDevice qvDevice, final OnConnectListener onConnectListener) {
        upChannelCommand(UserAuthRequestHelper.getDevUnbindReqBody(qvDevice), onConnectListener);
    }

    // bindingCode goes into the free-register body together with the device, unchecked here.
    public void userFreeRegister(final QvDevice qvDevice, final String bindingCode, final OnConnectListener onConnectListener){
        upChannelCommand(UserAuthRequestHelper.getUserFreeRegisterReqBody(qvDevice, bindingCode), onConnectListener);
    }

    // Both passwords go into the body as given; nothing here compares them or rejects empty
    // values.
    public void passwordModify(String oldPwd, String newPwd, final OnConnectListener onConnectListener){
        upChannelCommand(UserAuthRequestHelper.getPasswordModifyReqBody(oldPwd, newPwd), onConnectListener);
    }

    public void queryDevBindingStatus(final QvDevice qvDevice, final OnConnectListener onConnectListener){
        upChannelCommand(UserAuthRequestHelper.getDevBindingStatusReqBody(qvDevice), onConnectListener);
    }

    public void getNewFriendsList(final OnConnectListener listener){
        upChannelCommand(UserAuthRequestHelper.getNewFriendsList(), listener);
    }

    public void getFriendsList(final OnConnectListener listener) {
        upChannelCommand(UserAuthRequestHelper.getFriendsList(), listener);
    }

    // Builds its body from the user object, while resetUserPwdByPhone below uses a mobile number
    // and a verification code instead.
    public void resetUserPwd(QvUser qvUser, String userPassword, final OnConnectListener onConnectListener){
        upChannelCommand(UserAuthRequestHelper.resetUserPwd(qvUser, userPassword), onConnectListener);
    }

    public void resetUserPwdByPhone(String mobile, String verifyCode, String userPassword, final OnConnectListener onConnectListener) {
        upChannelCommand(UserAuthRequestHelper.resetUserPwdByPhone(mobile, verifyCode, userPassword), onConnectListener);
    }

    public void userAuthByPhone(String mobile, String verifyCode, final OnConnectListener onConnectListener) {
        upChannelCommand(UserAuthRequestHelper.userAuthByPhone(mobile, verifyCode), onConnectListener);
    }

    // noticeWay is passed through unchanged here, unlike accountRegister, which derives it from an
    // activeWay number.
    public void sendLoginMsgAuthCodeToPhone(String mobile, String noticeWay, final OnConnectListener onConnectListener){
        upChannelCommand(UserAuthRequestHelper.sendLoginMsgAuthCodeToPhone(mobile, noticeWay), onConnectListener);
    }

    /**
     * 获取设备列表
     */
    public void getDevList(final int type, final OnConnectListener listener){
        // Always starts at offset 0, so callers that page through the list must use the
        // three-argument form with their own offset.
        getDevList(type, 0, listener);
    }

    public void setSubDeviceVisibility(String sn, List<QvDeviceAttachmentInfo.SubDevice> subDevices, final OnConnectListener listener) {
        // The sub-device and IPS calls use the JSON channel, so their content travels inside an
        // Envelope rather than a form RequestBody.
        upChannelJsonCommand(UserAuthJsonRequestHelper.setSubDeviceVisibility(sn, subDevices), listener);
    }

    public void getSubDeviceList(List<String> sns, final OnConnectListener listener) {
        upChannelJsonCommand(UserAuthJsonRequestHelper.getSubDeviceList(sns), listener);
    }

    public void getIpsDeviceList(List<String> sns, final OnConnectListener listener) {
        upChannelJsonCommand(UserAuthJsonRequestHelper.getIpsDeviceList(sns), listener);
    }

    public void linkIpsDevice(LinkDeviceReqContent content, final OnConnectListener listener) {
        upChannelJsonCommand(UserAuthJsonRequestHelper.linkIpsDevice(content), listener);
    }

    /**
     * 获取设备列表
     */
    public void getDevList(final int type, final int offset, final OnConnectListener listener){
        // type and offset go into the body unchanged; for example, getDevList(type, listener)
        // arrives here with offset 0.
        upChannelCommand(UserAuthRequestHelper.getDevList(type, offset), listener);
    }

    public void getShareApplyList(final OnConnectListener listener) {
        // Share-apply listing goes over the JSON channel, while the friend-sharing calls around it
        // use the form channel.
        upChannelJsonCommand(UserAuthJsonRequestHelper.getShareApplyList(), listener);
    }

    // Takes whole QvDevice objects and the friendDeleteDevice helper; FriendsDeleteDevice below is
    // a separate call that takes a list of strings and a different helper.
    public void friendDeleteDevice(final List<QvDevice> deviceList, final OnConnectListener listener){
        upChannelCommand(UserAuthRequestHelper.friendDeleteDevice(deviceList), listener);
    }

    // Both ids reach the helper in the order received, so swapping uid and fUid changes the
    // request.
    public void FriendsDel(String uid, String fUid, final OnConnectListener listener){
        upChannelCommand(UserAuthRequestHelper.FriendsDel(uid, fUid), listener);
    }

    public void FriendsAdd(String uid, String fUid, String memo, String permission, final OnConnectListener listener){
        upChannelCommand(UserAuthRequestHelper.FriendsAdd(uid, fUid, memo, permission), listener);
    }

    public void FriendsAddSharedDevices(String uid, String fUid, FriendsAddSharedDevicesReqContent.Devices devicesInfo, int allDev, final OnConnectListener listener){
        upChannelCommand(UserAuthRequestHelper.FriendsAddSharedDevices(uid, fUid, devicesInfo, allDev), listener);
    }

    /**
     * 获取设备动态密码
     */
    public void getDevDynamicPwd(final QvDevice qvDevice, final OnConnectListener listener){
        upChannelCommand(UserAuthRequestHelper.getDevDynamicPwd(qvDevice), listener);
    }

    /**
     * 获取分享给好友的设备
     */
    public void FriendsGetSharedDevices(String uid, String fUid, final OnConnectListener listener){
        upChannelCommand(UserAuthRequestHelper.FriendsGetSharedDevices( uid, fUid), listener);
    }

    public void getAllDeviceShareTo(final OnConnectListener listener){
        upChannelCommand(UserAuthRequestHelper.getAllDeviceShareTo(), listener);
    }

    public void FriendsDeleteDevice(List<String> items, final OnConnectListener listener){
        // Delegates to the helper friendDelDevice, not to the friendDeleteDevice helper that
        // friendDeleteDevice above uses.
        upChannelCommand(UserAuthRequestHelper.friendDelDevice(items), listener);
    }

    public void FriendsDeviceAddShare(String uid, boolean isShare, Integer incomeType, List<FriendsDeviceAddShareReqContent.Item> items, final OnConnectListener listener){
        // The helper takes incomeType before isShare, the reverse of this method's parameter
        // order, so the two are reordered in this call.
        upChannelCommand(UserAuthRequestHelper.friendDeviceAddShare(uid, incomeType, isShare, items), listener);
    }

    public void FriendsCancelDeviceShare(String uid, Integer incomeType, FriendsCancelDeviceShareReqContent.FriendsContent friendsContent, final OnConnectListener listener){
        // Cancelling a device share goes through the helper named friendsDeleteDevice.
        upChannelCommand(UserAuthRequestHelper.friendsDeleteDevice(uid, incomeType, friendsContent), listener);
    }

    public void FriendsShareTimeModify(String uid, String fUid, String sn, Integer channel, String beginTime, String endTime, final OnConnectListener listener) {
        // beginTime and endTime are strings sent as given; neither their format nor their order is
        // checked here.
        upChannelCommand(UserAuthRequestHelper.FriendsShareTimeModify(uid, fUid, sn, channel, beginTime, endTime), listener);
    }

    public void FriendsMemoEdit(String uid, String fUid, String memo, final OnConnectListener listener){
        upChannelCommand(UserAuthRequestHelper.friendMemoEdit(uid, fUid, memo), listener);
    }

    public void AccountinfoModify(String pcUser, final OnConnectListener listener) {
        upChannelCommand(UserAuthRequestHelper.AccountInfoModify(pcUser), listener);
    }

    public void FriendsSearch(String mobile, final OnConnectListener listener) {
        upChannelCommand(UserAuthRequestHelper.friendSearch(mobile), listener);
    }

    public void FriendsAuth(String uid, int actionType, final OnConnectListener listener){
        upChannelCommand(UserAuthRequestHelper.FriendsAuth(uid, actionType), listener);
    }

    // One of two overloads; the compiler picks between them by the static type of devices, here
    // FriendsCancelSharedDevicesContent.Devices.
    public void FriendsCancelSharedDevices(String uid, String fuid, FriendsCancelSharedDevicesContent.Devices devices, final OnConnectListener listener){
        upChannelCommand(UserAuthRequestHelper.FriendsCancelSharedDevices(uid, fuid, devices), listener);
    }

    // Overload for FriendsCancelSharedDevicesNewContent.Devices, calling the helper overload of
    // the same name for that type.
    public void FriendsCancelSharedDevices(String uid, String fuid, FriendsCancelSharedDevicesNewContent.Devices devices, final OnConnectListener listener){
        upChannelCommand(UserAuthRequestHelper.FriendsCancelSharedDevices(uid, fuid, devices), listener);
    }

    public void FriendsSharePermissionModify(String uid, Integer actionType, String fuid, String devsn, String enableres, final OnConnectListener listener){
        upChannelCommand(UserAuthRequestHelper.FriendsSharePermissionModify(uid, actionType, fuid, devsn, enableres), listener);
    }

    public void FriendsDefaultSharePermissionModify(String uid, final Integer actionType, String enableres, final OnConnectListener listener){
        upChannelCommand(UserAuthRequestHelper.FriendsDefaultSharePermissionModify(uid, actionType, enableres), listener);
    }

    public void shareDeviceGetInvisitationCode(String uid, Integer actionType, final OnConnectListener listener){
        // Delegates to the helper named shareDeviceGetCode.
        upChannelCommand(UserAuthRequestHelper.shareDeviceGetCode(uid, actionType), listener);
    }

    public void shareDeviceAcceptInvisitationCode(String uid, Integer actionType, String code, String noticeext, String pcuser, final OnConnectListener listener) {
        // code, noticeext and pcuser are passed unchanged to the helper
        // shareDeviceAcceptInvitation.
        upChannelCommand(UserAuthRequestHelper.shareDeviceAcceptInvitation(uid, actionType, code, noticeext, pcuser), listener);
    }

    public void FriendsDeviceShared(String uid, final Integer actionType, final OnConnectListener listener) {
        upChannelCommand(UserAuthRequestHelper.friendDeviceShared(uid, actionType), listener);
    }

    public void FriendsGetDefaultSharePermissionAndTime(String uid, final Integer actionType, final OnConnectListener listener) {
        upChannelCommand(UserAuthRequestHelper.FriendsGetDefaultSharePermissionAndTime(uid, actionType), listener);
    }

    public void FriendsDeviceAuditShare(String uid, Integer type, String timestamp, int state, OnConnectListener listener) {
        // type is an Integer and state a primitive int; both reach the helper unchanged along with
        // timestamp.
        upChannelCommand(UserAuthRequestHelper.friendDeviceAuditShare(uid, type, timestamp, state), listener);
    }

    public void FriendsDefaultShareTimeModify(String uid, Integer actionType, String time, String begintime, OnConnectListener listener) {
        upChannelCommand(UserAuthRequestHelper.FriendsDefaultShareTimeModify(uid, actionType, time, begintime), listener);
    }

    public void thirdJoinRegister(String mobile, String thirdType, String thirdToken, final OnConnectListener listener) {
        upChannelCommand(UserAuthRequestHelper.thirdJoinRegister(mobile, thirdType, thirdToken), listener);
    }

    public void bindDevice(final QvDevice qvDevice, final OnConnectListener onConnectListener) {
        upChannelCommand(UserAuthRequestHelper.getBindDeviceReqBody(qvDevice), onConnectListener);
    }

    public void bindHsDevice(final QvDevice qvDevice, final OnConnectListener onConnectListener) {
        // Hs devices have their own bind and update helpers but go over the same form channel as
        // bindDevice.
        upChannelCommand(UserAuthRequestHelper.bindHsDevice(qvDevice), onConnectListener);
    }

    public void updateHsDevice(final QvDevice qvDevice, final OnConnectListener onConnectListener) {
        upChannelCommand(UserAuthRequestHelper.updateHsDevice(qvDevice), onConnectListener);
    }

    public void deviceModifyMemo(final String sn, final Integer channel, final String memo, final OnConnectListener onConnectListener) {
        upChannelCommand(UserAuthRequestHelper.deviceModifyMemo(sn, channel, memo), onConnectListener);
    }

    public void deviceModifyName(final String sn, final String newSn, final Integer channel, final OnConnectListener onConnectListener) {
        // Argument order here is sn, newSn, channel, whereas deviceModifyChannel below passes sn,
        // channel, oldSn.
        upChannelCommand(UserAuthRequestHelper.deviceModifyName(sn, newSn, channel), onConnectListener);
    }

    public void deviceModifyChannel(final String sn, final int channel, final String oldSn, final OnConnectListener onConnectListener) {
        upChannelCommand(UserAuthRequestHelper.deviceModifyChannel(sn, channel, oldSn), onConnectListener);
    }

    /**
     * Device transfer (JSON channel): send devices to the user uuid/account, list the transfers
     * sent (mode 1) or received (mode 2) from the given indexes, the users and devices that can be
     * transferred, cancel a sent transfer, accept ("accept") or reject ("reject") a received one.
     */
    public void submitTransferenceDevice(int uuid, String account, List<String> duids, final OnConnectListener listener) {
        upChannelJsonCommand(UserAuthJsonRequestHelper.submitTransferenceDevice(uuid, account, duids), listener);
    }

    public void getTransferenceList(int mode, int transferIndex, int receptionIndex, final OnConnectListener listener) {
        // Both indexes are passed to the helper whatever mode is chosen.
        upChannelJsonCommand(UserAuthJsonRequestHelper.getTransferenceList(mode, transferIndex, receptionIndex), listener);
    }

    public void getTransferenceUserList(final OnConnectListener listener) {
        upChannelJsonCommand(UserAuthJsonRequestHelper.getTransferenceUserList(), listener);
    }

    public void getTransferenceDeviceList(int friendUuid, int mode, String transferenceCode, final OnConnectListener listener) {
        upChannelJsonCommand(UserAuthJsonRequestHelper.getTransferenceDeviceList(friendUuid, mode, transferenceCode), listener);
    }

    public void cancelTransferenceDevice(int targetUuid, String transferenceCode, final OnConnectListener listener) {
        upChannelJsonCommand(UserAuthJsonRequestHelper.cancelTransferenceDevice(targetUuid, transferenceCode), listener);
    }

    public void auditTransferenceDevice(String audit, String transferenceCode, int fromUuid, final OnConnectListener listener) {
        upChannelJsonCommand(UserAuthJsonRequestHelper.auditTransferenceDevice(audit, transferenceCode, fromUuid), listener);
    }

    /**
     * An invitation to some sub devices (channels) of a device, with each one's rights (JSON
     * channel).
     */
    public void generateSubDevsShareInvite(QvDevice qvDevice, List<? extends QvDeviceAttachmentInfo.SubDevice> subDevices,
                                           final OnConnectListener listener) {
        upChannelJsonCommand(UserAuthJsonRequestHelper.generateSubDevsShareInvite(qvDevice, subDevices), listener);
    }

    /**
     * Shares some sub devices (channels) of a device with the user, each with its rights (JSON
     * channel).
     */
    public void shareSubDevices(QvDevice qvDevice, QvUser qvUser, List<? extends QvDeviceAttachmentInfo.SubDevice> subDevices,
                                final OnConnectListener listener) {
        upChannelJsonCommand(UserAuthJsonRequestHelper.shareSubDevices(qvDevice, qvUser, subDevices), listener);
    }

    // Private so that the holder's instance is the only one.
    private HttpUserAuthManager() {}

    // Keeping the instance in a nested class defers its creation until getInstance first touches
    // SingletonHolder.
    private static class SingletonHolder {
        private static final HttpUserAuthManager instance = new HttpUserAuthManager();
    }

    // Form-channel sender. onSend runs on the caller's thread before anything is sent, so the
    // listener learns the command even if the request later fails. The body is built and the
    // endpoint chosen inside flatMap, only when RetrofitUtil's API observable emits, so the login
    // mode read there is the one in force at that moment rather than at call time. The
    // subscription's Disposable is not kept, so the request cannot be cancelled from this class.
    private void upChannelCommand(final QvRequestBody requestBody, final OnConnectListener listener) {
        listener.onSend(requestBody.getCommand());
        RetrofitUtil.getUserApi().flatMap(
                new Function<UserApi, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(@NonNull UserApi userApi) throws Exception {
                        RequestBody body = UserAuthRequestHelper.getRequestBody(
                                requestBody.getRequestBody(), 0);
                        // Mode 1 sends to upChannelForFreeLogin, 2 to upChannelForThird, 3 to
                        // upChannelForDeli, and any other value, 0 included, to upChannel.
                        // Example: with getLoginMode() returning 2, the request goes through
                        // upChannelForThird.
                        switch (SDKConfig.getLoginMode()) {
                            case 1:
                                return userApi.upChannelForFreeLogin(body);
                            case 2:
                                return userApi.upChannelForThird(body);
                            case 3:
                                return userApi.upChannelForDeli(body);
                            default:
                                return userApi.upChannel(body);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        @Override
                        public void onNext(@NonNull ResponseBody value) {

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            LogUtil.printStackTrace(e);
                            listener.onFail(-1);
                        }

                        @Override
                        public void onComplete() {
                        }
                    }

                );
    }

    // JSON-channel counterpart of upChannelCommand with the same order: onSend first, then the
    // body built when the API emits and sent to the endpoint chosen by login mode. It differs only
    // in using UserJsonApi and an Envelope built by UserAuthJsonRequestHelper.
    private void upChannelJsonCommand(final QvRequestBody requestBody, final OnConnectListener listener) {
        listener.onSend(requestBody.getCommand());
        RetrofitUtil.getUserJsonApi().flatMap(
                new Function<UserJsonApi, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(@NonNull UserJsonApi userJsonApi) throws Exception {
                        Envelope body = UserAuthJsonRequestHelper.getRequestBody(
                                requestBody.getRequestBody(), 0);
                        // Same mode-to-endpoint mapping as the form channel, so the two switches
                        // must be kept in step when a mode is added.
                        switch (SDKConfig.getLoginMode()) {
                            case 1:
                                return userJsonApi.upChannelForFreeLogin(body);
                            case 2:
                                return userJsonApi.upChannelForThird(body);
                            case 3:
                                return userJsonApi.upChannelForDeli(body);
                            default:
                                return userJsonApi.upChannel(body);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull ResponseBody value) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.printStackTrace(e);
                        listener.onFail(-1);
                    }

                    @Override
                    public void onComplete() {
                    }
                }

        );
    }

    // The no-login share calls below all use the form channel; their string arguments, including
    // number-like ones such as offset and ids, are sent as given.
    public void noLoginShareGetLink(final OnConnectListener onConnectListener) {
        upChannelCommand(UserAuthRequestHelper.noLoginShareGetLink(), onConnectListener);
    }

    public void noLoginShareInvitationCreate(String period, String domainId, String devid, String devauth, final OnConnectListener onConnectListener) {
        upChannelCommand(UserAuthRequestHelper.noLoginShareInvitationCreate(period, domainId, devid, devauth), onConnectListener);
    }

    // localstorage is the only int among these arguments; all of them reach the helper unchanged
    // and in the order received.
    public void noLoginShareInvitationAccept(String invitationCode, String invitationMobile, String pcUser, String pcUserId, int localstorage, String devauth, final OnConnectListener onConnectListener) {
        upChannelCommand(UserAuthRequestHelper.noLoginShareInvitationAccept(invitationCode, invitationMobile, pcUser, pcUserId, localstorage, devauth),
                onConnectListener);
    }

    public void noLoginShareInvitationDelete(String ids, final OnConnectListener onConnectListener) {
        upChannelCommand(UserAuthRequestHelper.noLoginShareInvitationDelete(ids), onConnectListener);
    }

    public void noLoginShareInvitationList(String offset, final OnConnectListener onConnectListener) {
        upChannelCommand(UserAuthRequestHelper.noLoginShareInvitationList(offset), onConnectListener);
    }

    public void noLoginShareInvitationUpdate(String id, String period, String devauth, final OnConnectListener onConnectListener) {
        upChannelCommand(UserAuthRequestHelper.noLoginShareInvitationUpdate(id, period, devauth), onConnectListener);
    }

    public void noLoginShareUnbind(String userIds, final OnConnectListener onConnectListener) {
        upChannelCommand(UserAuthRequestHelper.noLoginShareUnbind(userIds), onConnectListener);
    }

}
