package com.taltalia.qvweb.userauth;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.bean.QvRequestBody;
import com.taltalia.qvweb.userauth.bean.request.AccountRegisterReqContent;
import com.taltalia.qvweb.userauth.bean.request.AllDeviceShareToContent;
import com.taltalia.qvweb.userauth.bean.request.DevBindReqContent;
import com.taltalia.qvweb.userauth.bean.request.DevBindingReqContent;
import com.taltalia.qvweb.userauth.bean.request.DevDynamicPwdGetReqContent;
import com.taltalia.qvweb.userauth.bean.request.DevListReqContent;
import com.taltalia.qvweb.userauth.bean.request.DevUnbindReqContent;
import com.taltalia.qvweb.userauth.bean.request.DeviceModifyChannelReqContent;
import com.taltalia.qvweb.userauth.bean.request.DeviceModifyMemoReqContent;
import com.taltalia.qvweb.userauth.bean.request.Envelope;
import com.taltalia.qvweb.userauth.bean.request.FriendReqContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsAddSharedDevicesReqContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsCancelDeviceShareReqContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsCancelSharedDevicesContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsCancelSharedDevicesNewContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsDefalutShareTimeContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsDefaultSharePermissionContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsDeleteDeviceReqContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsDeleteDeviceReqNewContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsDeviceAddShareReqContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsDeviceShareAuditReqContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsDeviceSharedListReqContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsGetDefalutShareTimeAndPermissionContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsGetSharedDevicesReqContent;
import com.taltalia.qvweb.userauth.bean.request.Header;
import com.taltalia.qvweb.userauth.bean.request.NoLoginShareReqContent;
import com.taltalia.qvweb.userauth.bean.request.ShareInvitationReqContent;
import com.taltalia.qvweb.userauth.bean.request.UserAccountReqContent;
import com.taltalia.qvweb.userauth.bean.request.UserLoginReqContent;

import org.simpleframework.xml.core.Persister;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the XML requests of the sign-in service's up channel. The header is filled in the same
 * way as UserAuthJsonRequestHelper's; seq and session are set when the request is sent.
 */
public class UserAuthRequestHelper {

    public static String VERSION = "";

    public static final String FLAG = "tdkcloud";

    public static final String COMMAND_LOGIN = "user-login";

    public static final String COMMAND_TOKEN_LOGIN = "authorize-token-login";

    public static final String COMMAND_GET_DEVICE_TOKEN = "get-device-token";

    public static final String COMMAND_ACCOUNT_REGISTER = "user-register";

    public static final String COMMAND_PASSWORD_MODIFY = "user-password-modify";

    public static final String COMMAND_PASSWORD_RESET = "user-password-reset";

    public static final String COMMAND_AUTH_BY_MOBILE = "user-auth-mobile";

    public static final String COMMAND_SEND_AUTH_CODE = "send-auth-code";

    public static final String COMMAND_ACCOUNT_INFO_MODIFY = "user-info-modify";

    public static final String COMMAND_THIRD_JOIN_REGISTER = "third-join-register";

    public static final String COMMAND_USER_FREE_REGISTER = "user-free-register";

    public static final String COMMAND_DEVICE_BIND = "device-bind";

    public static final String COMMAND_DEVICE_UPDATE = "device-update";

    public static final String COMMAND_DEVICE_UNBIND = "device-unbind";

    public static final String COMMAND_DEVICE_BINDING_STATUS = "device-binding-status";

    public static final String COMMAND_DEVICE_LIST = "get-device-list";

    public static final String COMMAND_DEVICE_MODIFY_NAME = "device-modify-memo";

    public static final String COMMAND_DEVICE_MODIFY_CHANNEL = "device-modify-channel";

    public static final String COMMAND_FRIENDS_LIST = "get-friends-list";

    public static final String COMMAND_NEW_FRIENDS_LIST = "get-new-friends-list";

    public static final String COMMAND_FRIENDS_ADD = "friends-add";

    public static final String COMMAND_FRIENDS_DEL = "friends-delete";

    public static final String COMMAND_FRIENDS_AUTH = "friends-auth";

    public static final String COMMAND_FRIENDS_SEARCH = "friends-search";

    public static final String COMMAND_FRIENDS_MEMO_EDIT = "friends-memo-edit";

    public static final String COMMAND_FRIENDS_ADD_SHARED_DEVICES = "friends-add-shared-devices";

    public static final String COMMAND_FRIENDS_GET_SHARED_DEVICES = "friends-get-shared-devices";

    public static final String COMMAND_FRIENDS_CANCEL_SHARED_DEVICES = "friends-cancel-shared-devices";

    public static final String COMMAND_FRIENDS_DELETE_DEVICE = "friends-delete-device";

    public static final String COMMAND_FRIENDS_DEVICE_ADD_SHARE = "friends-device-add-share";

    public static final String COMMAND_FRIENDS_CANCEL_DEVICE_SHARE = "friends-cancel-device-share";

    public static final String COMMAND_FRIENDS_DEVICE_SHARED_LIST = "friends-device-shared-list";

    public static final String COMMAND_FRIENDS_DEVICE_SHARE_AUDIT = "friends-device-share-audit";

    public static final String COMMAND_FRIENDS_SHARE_TIME_MODIFY = "friends-share-time-modify";

    public static final String COMMAND_FRIENDS_SHARE_PERMISSION_MODIFY = "friends-share-permission-modify";

    public static final String COMMAND_FRIENDS_DEFAULT_SHARE_PERMISSION_MODIFY = "friends-default-share-permission-modify";

    public static final String COMMAND_FRIENDS_DEFAULT_SHARE_TIME_MODIFY = "friends-default-share-time-modify";

    public static final String COMMAND_FRIENDS_GET_DEFAULT_SHARE = "friends-get-default-share-permission-time";

    public static final String COMMAND_ALL_DEVICE_SHARE_TO = "get-all-device-share-to";

    public static final String COMMAND_SHARE_GET_CODE = "share-device-get-invitation-code";

    public static final String COMMAND_SHARE_ACCEPT_INVITATION = "share-device-accept-invitation";

    public static final String COMMAND_NO_LOGIN_SHARE_GET_LINK = "nologin-share-get-link";

    public static final String COMMAND_NO_LOGIN_SHARE_CREATE = "nologin-share-invitation-create";

    public static final String COMMAND_NO_LOGIN_SHARE_ACCEPT = "nologin-share-invitation-accept";

    public static final String COMMAND_NO_LOGIN_SHARE_DELETE = "nologin-share-invitation-delete";

    public static final String COMMAND_NO_LOGIN_SHARE_LIST = "nologin-share-invitation-list";

    public static final String COMMAND_NO_LOGIN_SHARE_UPDATE = "nologin-share-invitation-update";

    public static final String COMMAND_NO_LOGIN_SHARE_UNBIND = "nologin-share-unbind";

    private static final MediaType XML = MediaType.parse("text/xml;charset=utf-8");

    private static Header initHeader(String cmd) {
        Header.Client client = new Header.Client(
                SDKVariates.ALARM_CLIENT_ID,
                SDKVariates.CLIENT_TYPE,
                SDKVariates.OEM_ID,
                String.valueOf(SDKVariates.APP_ID)
        );
        return new Header(FLAG, VERSION, cmd, 0, SDKVariates.SESSION_ID, "", client);
    }

    /**
     * Sign-in with account and password; the user's pwd is already hashed.
     */
    public static QvRequestBody getLoginReq(QvUser qvUser) {
        UserLoginReqContent content = new UserLoginReqContent(qvUser.getAccount(), qvUser.getPwd(), null,
                qvUser.getType(), qvUser.getMfaStatus() == 0 ? null : qvUser.getMfaStatus(), qvUser.getAuthCode());
        return new QvRequestBody(new Envelope<>(initHeader(COMMAND_LOGIN), content));
    }

    /**
     * Sign-in with the token an earlier sign-in gave.
     */
    public static QvRequestBody getAuthorizeTokenLoginReq(QvUser qvUser) {
        UserLoginReqContent content = new UserLoginReqContent(qvUser.getAccount(), null, qvUser.getToken(),
                qvUser.getType(), null, null);
        return new QvRequestBody(new Envelope<>(initHeader(COMMAND_TOKEN_LOGIN), content));
    }

    /**
     * The device's current dynamic password (answered with DevDynamicPwdResp).
     */
    public static QvRequestBody getDevDynamicPwd(QvDevice qvDevice) {
        DevDynamicPwdGetReqContent content = new DevDynamicPwdGetReqContent(qvDevice.getUmid());
        return new QvRequestBody(new Envelope<>(initHeader(COMMAND_GET_DEVICE_TOKEN), content));
    }

    private static QvRequestBody request(String command, Object content) {
        return new QvRequestBody(new Envelope<>(initHeader(command), content));
    }

    /**
     * 1 for an HS device, else left out.
     */
    private static Integer hsFlag(QvDevice qvDevice) {
        return qvDevice.isHsDevice() ? 1 : null;
    }

    /**
     * Registers the user's account; noticeWay ("email", "auth-mobile", "auth-email") says how the
     * account is activated. A guest account is upgraded.
     */
    public static QvRequestBody getAccountRegisterReqBody(QvUser qvUser, String noticeWay) {
        AccountRegisterReqContent content = new AccountRegisterReqContent(qvUser.getAccount(), qvUser.getEmail(),
                qvUser.getMobile(), qvUser.getPwd(), noticeWay, qvUser.getNick(), qvUser.getRealName(),
                qvUser.getAuthCode(), qvUser.getIsGuest() == 1 ? 1 : null);
        return request(COMMAND_ACCOUNT_REGISTER, content);
    }

    public static QvRequestBody getDevUnbindReqBody(QvDevice qvDevice) {
        return request(COMMAND_DEVICE_UNBIND, new DevUnbindReqContent(qvDevice.getUmid(), hsFlag(qvDevice)));
    }

    /**
     * Registers without an account, with the binding code the device gave.
     */
    public static QvRequestBody getUserFreeRegisterReqBody(QvDevice qvDevice, String bindingCode) {
        return request(COMMAND_USER_FREE_REGISTER, new DevBindingReqContent()
                .setDeviceId(qvDevice.getUmid()).setIsHsDevice(hsFlag(qvDevice)).setBindingCode(bindingCode));
    }

    public static QvRequestBody getPasswordModifyReqBody(String oldPwd, String newPwd) {
        return request(COMMAND_PASSWORD_MODIFY, new UserAccountReqContent().setOldPassword(oldPwd).setNewPassword(newPwd));
    }

    /**
     * Whether the device is bound, and to whom.
     */
    public static QvRequestBody getDevBindingStatusReqBody(QvDevice qvDevice) {
        return request(COMMAND_DEVICE_BINDING_STATUS, new DevBindingReqContent()
                .setDeviceId(qvDevice.getUmid()).setIsHsDevice(hsFlag(qvDevice)));
    }

    public static QvRequestBody getNewFriendsList() {
        return request(COMMAND_NEW_FRIENDS_LIST, null);
    }

    public static QvRequestBody getFriendsList() {
        return request(COMMAND_FRIENDS_LIST, null);
    }

    /**
     * Asks for a password reset of the user's account; noticeWay says where the reset code goes.
     */
    public static QvRequestBody resetUserPwd(QvUser qvUser, String noticeWay) {
        return request(COMMAND_PASSWORD_RESET, new UserAccountReqContent().setUserName(qvUser.getAccount())
                .setEmail(qvUser.getEmail()).setMobile(qvUser.getMobile()).setResetWay(noticeWay)
                .setPassword(qvUser.getPwd()).setAuthCode(qvUser.getAuthCode()));
    }

    /**
     * Sets a new password with the code sent to the mobile number.
     */
    public static QvRequestBody resetUserPwdByPhone(String mobile, String verifyCode, String userPassword) {
        return request(COMMAND_PASSWORD_RESET, new UserAccountReqContent().setMobile(mobile).setResetWay("auth-mobile")
                .setAuthCode(verifyCode).setPassword(userPassword));
    }

    public static QvRequestBody userAuthByPhone(String mobile, String verifyCode) {
        return request(COMMAND_AUTH_BY_MOBILE, new UserAccountReqContent().setMobile(mobile).setAuthCode(verifyCode));
    }

    public static QvRequestBody sendLoginMsgAuthCodeToPhone(String mobile, String noticeWay) {
        return request(COMMAND_SEND_AUTH_CODE, new UserAccountReqContent().setMobile(mobile).setNoticeWay(noticeWay));
    }

    /**
     * One page of the user's devices: owner says whose (type as given), page is the offset.
     */
    public static QvRequestBody getDevList(int type, int offset) {
        return request(COMMAND_DEVICE_LIST, new DevListReqContent("", 0, 0, offset, String.valueOf(type),
                null, null, null));
    }

    /**
     * Removes devices shared to the user from the user's list.
     */
    public static QvRequestBody friendDeleteDevice(List<QvDevice> deviceList) {
        List<FriendsDeleteDeviceReqNewContent.Device> devices = new ArrayList<>();
        for (QvDevice qvDevice : deviceList) {
            devices.add(new FriendsDeleteDeviceReqNewContent.Device(qvDevice.getUmid(), hsFlag(qvDevice)));
        }
        return request(COMMAND_FRIENDS_DELETE_DEVICE, new FriendsDeleteDeviceReqNewContent(
                new FriendsDeleteDeviceReqNewContent.Devices(devices.size(), devices)));
    }

    public static QvRequestBody friendDelDevice(List<String> items) {
        return request(COMMAND_FRIENDS_DELETE_DEVICE, new FriendsDeleteDeviceReqContent(
                new FriendsDeleteDeviceReqContent.Devices(items.size(), items)));
    }

    public static QvRequestBody FriendsDel(String uid, String fUid) {
        return request(COMMAND_FRIENDS_DEL, new FriendReqContent().setAccountId(uid).setAccount(fUid));
    }

    public static QvRequestBody FriendsAdd(String uid, String fUid, String memo, String permission) {
        return request(COMMAND_FRIENDS_ADD, new FriendReqContent().setAccountId(uid).setAccount(fUid)
                .setMemoName(memo).setPowers(permission));
    }

    public static QvRequestBody FriendsAddSharedDevices(String uid, String fUid,
                                                        FriendsAddSharedDevicesReqContent.Devices devicesInfo, int allDev) {
        return request(COMMAND_FRIENDS_ADD_SHARED_DEVICES,
                new FriendsAddSharedDevicesReqContent(uid, fUid, devicesInfo, allDev));
    }

    public static QvRequestBody FriendsGetSharedDevices(String uid, String fUid) {
        return request(COMMAND_FRIENDS_GET_SHARED_DEVICES, new FriendsGetSharedDevicesReqContent(uid, fUid, null));
    }

    public static QvRequestBody getAllDeviceShareTo() {
        return request(COMMAND_ALL_DEVICE_SHARE_TO, new AllDeviceShareToContent());
    }

    /**
     * Only the shares of device duid and/or to the user toUuid; a null one does not filter.
     */
    public static QvRequestBody getAllDeviceShareTo(String duid, String toUuid) {
        return request(COMMAND_ALL_DEVICE_SHARE_TO, new AllDeviceShareToContent(null, null, duid, toUuid, null));
    }

    /**
     * Shares device uid to the friends in items; isShare also makes them friends.
     */
    public static QvRequestBody friendDeviceAddShare(String uid, Integer incomeType, boolean isShare,
                                                     List<FriendsDeviceAddShareReqContent.Item> items) {
        FriendsDeviceAddShareReqContent.FriendsContent friends =
                new FriendsDeviceAddShareReqContent.FriendsContent(items.size(), items);
        return request(COMMAND_FRIENDS_DEVICE_ADD_SHARE,
                new FriendsDeviceAddShareReqContent(uid, friends, isShare ? 1 : 0, incomeType));
    }

    public static QvRequestBody friendsDeleteDevice(String uid, Integer incomeType,
                                                    FriendsCancelDeviceShareReqContent.FriendsContent friendsContent) {
        return request(COMMAND_FRIENDS_CANCEL_DEVICE_SHARE,
                new FriendsCancelDeviceShareReqContent(uid, incomeType, friendsContent));
    }

    public static QvRequestBody FriendsShareTimeModify(String uid, String fUid, String sn, Integer channel,
                                                       String beginTime, String endTime) {
        return request(COMMAND_FRIENDS_SHARE_TIME_MODIFY, new FriendReqContent().setAccountId(uid).setAccount(fUid)
                .setDeviceId(sn).setChannel(channel).setBeginTime(beginTime).setEndTime(endTime));
    }

    public static QvRequestBody friendMemoEdit(String uid, String fUid, String memo) {
        return request(COMMAND_FRIENDS_MEMO_EDIT, new FriendReqContent().setAccountId(uid).setAccount(fUid)
                .setMemoName(memo));
    }

    public static QvRequestBody AccountInfoModify(String pcUser) {
        return request(COMMAND_ACCOUNT_INFO_MODIFY, new UserAccountReqContent().setNick(pcUser));
    }

    public static QvRequestBody friendSearch(String mobile) {
        return request(COMMAND_FRIENDS_SEARCH, new FriendReqContent().setMobile(mobile));
    }

    /**
     * Accepts or refuses (actionType) the friend request of uid.
     */
    public static QvRequestBody FriendsAuth(String uid, int actionType) {
        return request(COMMAND_FRIENDS_AUTH, new FriendReqContent().setAccountId(uid).setAction(actionType));
    }

    public static QvRequestBody FriendsCancelSharedDevices(String uid, String fuid,
                                                           FriendsCancelSharedDevicesContent.Devices devices) {
        return request(COMMAND_FRIENDS_CANCEL_SHARED_DEVICES, new FriendsCancelSharedDevicesContent(uid, fuid, devices));
    }

    public static QvRequestBody FriendsCancelSharedDevices(String uid, String fuid,
                                                           FriendsCancelSharedDevicesNewContent.Devices devices) {
        return request(COMMAND_FRIENDS_CANCEL_SHARED_DEVICES, new FriendsCancelSharedDevicesNewContent(uid, fuid, devices));
    }

    /**
     * Sets what friend fuid may do with device devsn (enableres, the powers).
     */
    public static QvRequestBody FriendsSharePermissionModify(String uid, Integer actionType, String fuid, String devsn,
                                                             String enableres) {
        return request(COMMAND_FRIENDS_SHARE_PERMISSION_MODIFY, new FriendReqContent().setAccountId(uid)
                .setIsHsDevice(actionType).setAccount(fuid).setDeviceId(devsn).setPowers(enableres));
    }

    public static QvRequestBody FriendsDefaultSharePermissionModify(String uid, Integer actionType, String enableres) {
        return request(COMMAND_FRIENDS_DEFAULT_SHARE_PERMISSION_MODIFY,
                new FriendsDefaultSharePermissionContent(uid, enableres, actionType));
    }

    public static QvRequestBody shareDeviceGetCode(String uid, Integer actionType) {
        return request(COMMAND_SHARE_GET_CODE, new ShareInvitationReqContent().setDeviceId(uid).setIsHsDevice(actionType));
    }

    public static QvRequestBody shareDeviceAcceptInvitation(String uid, Integer actionType, String code, String noticeext,
                                                            String pcuser) {
        return request(COMMAND_SHARE_ACCEPT_INVITATION, new ShareInvitationReqContent().setDeviceId(uid)
                .setIsHsDevice(actionType).setCode(code).setNoticeExt(noticeext).setPcUser(pcuser));
    }

    /**
     * The friends device uid is shared to.
     */
    public static QvRequestBody friendDeviceShared(String uid, Integer actionType) {
        return request(COMMAND_FRIENDS_DEVICE_SHARED_LIST, new FriendsDeviceSharedListReqContent(uid, actionType));
    }

    public static QvRequestBody FriendsGetDefaultSharePermissionAndTime(String uid, Integer actionType) {
        return request(COMMAND_FRIENDS_GET_DEFAULT_SHARE,
                new FriendsGetDefalutShareTimeAndPermissionContent(uid, actionType));
    }

    /**
     * Accepts or refuses (state) a share of device uid; timestamp names the share request.
     */
    public static QvRequestBody friendDeviceAuditShare(String uid, Integer type, String timestamp, int state) {
        return request(COMMAND_FRIENDS_DEVICE_SHARE_AUDIT, new FriendsDeviceShareAuditReqContent(uid, timestamp, state, type));
    }

    /**
     * Default share time of device uid: the weekdays (time) and periods (begintime).
     */
    public static QvRequestBody FriendsDefaultShareTimeModify(String uid, Integer actionType, String time, String begintime) {
        return request(COMMAND_FRIENDS_DEFAULT_SHARE_TIME_MODIFY,
                new FriendsDefalutShareTimeContent(uid, time, begintime, actionType));
    }

    public static QvRequestBody thirdJoinRegister(String mobile, String thirdType, String thirdToken) {
        return request(COMMAND_THIRD_JOIN_REGISTER, new UserAccountReqContent().setMobile(mobile)
                .setThirdType(thirdType).setThirdToken(thirdToken));
    }

    public static QvRequestBody getBindDeviceReqBody(QvDevice qvDevice) {
        return request(COMMAND_DEVICE_BIND, new DevBindReqContent(qvDevice.getUmid(), qvDevice.getDevName(),
                qvDevice.getAuthCode()));
    }

    public static QvRequestBody bindHsDevice(QvDevice qvDevice) {
        return request(COMMAND_DEVICE_BIND, new DevBindReqContent(qvDevice.getUmid(), qvDevice.getDevName(),
                qvDevice.getAuthCode(), null, 1, null, null));
    }

    public static QvRequestBody updateHsDevice(QvDevice qvDevice) {
        return request(COMMAND_DEVICE_UPDATE, new DevBindReqContent(qvDevice.getUmid(), qvDevice.getDevName(),
                qvDevice.getAuthCode(), null, 1, null, null));
    }

    /**
     * Names channel channel of device sn.
     */
    public static QvRequestBody deviceModifyMemo(String sn, Integer channel, String memo) {
        return request(COMMAND_DEVICE_MODIFY_CHANNEL,
                new DeviceModifyChannelReqContent(sn, channel == null ? 0 : channel, memo));
    }

    /**
     * Names device sn; cloudType 1 marks an HS device.
     */
    public static QvRequestBody deviceModifyName(String sn, String newSn, Integer cloudType) {
        return request(COMMAND_DEVICE_MODIFY_NAME, new DeviceModifyMemoReqContent(sn, newSn, cloudType));
    }

    public static QvRequestBody deviceModifyChannel(String sn, int channel, String oldSn) {
        return request(COMMAND_DEVICE_MODIFY_CHANNEL, new DeviceModifyChannelReqContent(sn, channel, oldSn));
    }

    public static QvRequestBody noLoginShareGetLink() {
        return request(COMMAND_NO_LOGIN_SHARE_GET_LINK, null);
    }

    public static QvRequestBody noLoginShareInvitationCreate(String period, String domainId, String devid, String devauth) {
        return request(COMMAND_NO_LOGIN_SHARE_CREATE, new NoLoginShareReqContent().setPeriod(period)
                .setDomainId(domainId).setDevId(devid).setDevAuth(devauth));
    }

    public static QvRequestBody noLoginShareInvitationAccept(String invitationCode, String invitationMobile, String pcUser,
                                                             String pcUserId, int localstorage, String devauth) {
        return request(COMMAND_NO_LOGIN_SHARE_ACCEPT, new NoLoginShareReqContent().setInvitationCode(invitationCode)
                .setInvitationMobile(invitationMobile).setPcUser(pcUser).setPcUserId(pcUserId)
                .setLocalStorage(localstorage).setDevAuth(devauth));
    }

    public static QvRequestBody noLoginShareInvitationDelete(String ids) {
        return request(COMMAND_NO_LOGIN_SHARE_DELETE, new NoLoginShareReqContent().setIds(ids));
    }

    public static QvRequestBody noLoginShareInvitationList(String offset) {
        return request(COMMAND_NO_LOGIN_SHARE_LIST, new NoLoginShareReqContent().setOffset(offset));
    }

    public static QvRequestBody noLoginShareInvitationUpdate(String id, String period, String devauth) {
        return request(COMMAND_NO_LOGIN_SHARE_UPDATE, new NoLoginShareReqContent().setId(id).setPeriod(period)
                .setDevAuth(devauth));
    }

    public static QvRequestBody noLoginShareUnbind(String userIds) {
        return request(COMMAND_NO_LOGIN_SHARE_UNBIND, new NoLoginShareReqContent().setUserIds(userIds));
    }

    /**
     * The request as it is sent: seq is the task id that the answer will carry, the session is the
     * current one.
     */
    public static RequestBody getRequestBody(Envelope<?> envelope, int seq) {
        Header header = envelope.getHeader();
        header.setSession(SDKVariates.SESSION_ID);
        header.setSeq(seq);
        StringWriter writer = new StringWriter();
        try {
            new Persister().write(envelope, writer);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        return RequestBody.create(XML, writer.toString());
    }
}
