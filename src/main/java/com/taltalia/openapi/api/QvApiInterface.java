package com.taltalia.openapi.api;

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

/**
 * Account, device, sharing, MFA and LAN search operations. Most report through listeners.
 * isLoginSuccess and getDeviceOnlineStatusDirect return synchronously. getDeviceList,
 * getDeviceListWithCloudDoorbell and the callback form of getLanOnlineDeviceInfo return a
 * QvObservable handle that the caller can stop.
 */
public interface QvApiInterface {

    /******************************* Login && Register **************************************/

    /**
     * 登录
     *
     * @param account
     * @param psw
     * @param authType : 0-新授权码账号登陆, 1: 旧授权码账号登陆
     * @param loadListener
     */
    void userLogin(String account, String psw, int authType, LoadListener<QvUser> loadListener);

    /**
     * userLogin with an extra mfaType. authType keeps the meaning documented on userLogin: 0 for
     * new and 1 for old authorisation code accounts.
     */
    void userMfaLogin(String account, String psw, int mfaType, int authType, LoadListener<QvUser> loadListener);

    /**
     * 第三方设备授权码登录
     *
     * @param account
     * @param secret
     * @param loadListener
     */
    void authorizeTokenLogin(String account, String secret,
                             LoadListener<QvUser>
                                     loadListener);

    /**
     * 第三方设备授权码的创建，校验
     *
     * @param state
     * @param deviceUserID
     * @param psw
     * @param loadListener
     */
    void thirdCreateToken(String state, String deviceUserID, String psw,
                          LoadListener<String> loadListener);

    /**
     * 登出
     *
     * @param simpleLoadListener
     */
    void loginOUt(SimpleLoadListener simpleLoadListener);

    /**
     * 账号注册第一步
     *
     * @param type:     0手机,1email
     * @param account
     * @param listener
     */
    void accountRegisterSend(String type, String account, SimpleLoadListener listener);

    /**
     * 账号验证码验证
     *
     * @param account
     * @param code
     * @param psw
     * @param listener
     */
    void accountRegisterByPhoneNum(String account, String code,
            String psw, SimpleLoadListener listener);


    /**
     * Same as the four-argument overload plus a boxed check. The two differ in arity, so a null
     * check resolves to this one.
     */
    void accountRegisterByPhoneNum(String account, String code,
            String psw, Integer check, SimpleLoadListener listener);
    /**
     * 邮箱验证
     *
     * @param type:      0手机,1email
     * @param account
     * @param codeId
     * @param password
     * @param code
     * @param listener
     */
    void accountRegisterByEmail(int type, String account, String codeId, String password,
            String code, SimpleLoadListener listener);

    /**
     * Same as the six-argument accountRegisterByEmail plus a boxed check. The arity tells the
     * overloads apart.
     */
    void accountRegisterByEmail(int type, String account, String codeId, String password,
            String code,Integer check, SimpleLoadListener listener);


    /******************************* User **************************************/

    /**
     * applyVisitorAccountInterface  申请访客账号
     *
     * @param loadListener
     */
    void visitorRegisterAccount(String account, LoadListener<ApplyVisitorAccountResp> loadListener);

    /**
     * 修改密码
     *
     * @param psw          当前密码
     * @param newPassword: 新密码
     * @param listener
     */
    void accountModifyPassword(String psw, String newPassword, SimpleLoadListener listener);

    /**
     * 注销第一步
     *
     * @param account  用户名
     * @param listener
     */
    void accountUnregisterSend(String account, SimpleLoadListener listener);

    /**
     * 注销（注：若该帐号仍存在已绑定的设备，则帐号无法注销）
     *
     * @param mailVerify: 邮箱代码
     * @param listener
     */
    void accountUnregister(String mailVerify, SimpleLoadListener listener);

    /**
     * 重设登录密码第一步
     * Reset login password return code
     *
     * @param email
     * @param loadListener
     */
    void resetPasswordSendByEmail(String email, SimpleLoadListener loadListener);

    /**
     * 针对移动业务-找回密码第三方获取验证码
     *
     * @param account 邮箱和手机号
     * @param type    0:手机号，1:邮箱
     */
    void resetPasswordBySendCode(int type, String account, SimpleLoadListener listener);

    /**
     * 针对移动业务-找回密码
     *
     * @param account:     邮箱/手机号
     * @param phoneCode:   验证码
     * @param passWord:    密码
     * @param nType:       0 为帐号，1 代表邮箱
     * @param simpleLoadListener
     */
    void resetPasswordBySendCodeVerify(int nType, String account,
            String phoneCode, String passWord, SimpleLoadListener simpleLoadListener);

    /**
     * accountModifyNickName 修改昵称
     *
     * @param nickName 昵称
     * @param listener 回调
     */
    void accountModifyNickName(String nickName, SimpleLoadListener listener);

    /**
     * 获取动态密码
     *
     * @param serialnumber
     * @param listener
     */
    void getDeviceDynamicPwd(String serialnumber, SimpleLoadListener listener);

    /**
     * 获取设备在线状态
     *
     * @param serialnumber deviceId
     * @return 返回状态
     * -1	未知，一般是网络未连接，或者localAgent 没有反馈
     * 0	未在线
     * 1	还在线
     */
    void getDeviceOnlineStatus(String serialnumber, SimpleLoadListener loadListener);

    /**
     * 先判断是否登录，如果已经登录了就直接查询
     *
     * @return 返回状态
     * -1	未知，一般是网络未连接，或者localAgent 没有反馈
     * 0	未在线
     * 1	还在线
     */
    int getDeviceOnlineStatusDirect(String serialNumber);

    /**
     * 获取设备列表
     *
     * @param listener
     */
    QvObservable getDeviceList(LoadListener<List<QvDevice>> listener);

    /**
     * 获取包含云门铃的设备列表
     *
     * @param listener
     */
    QvObservable getDeviceListWithCloudDoorbell(
            LoadListener<Pair<List<QvDevice>, List<QvLicenseInfo>>> listener);

    /**
     * @param deviceId
     * @param name
     * @param password
     * @param auth_number
     * @param listener
     */
    void bindDevice(String deviceId, String name, String password, String auth_number,
            LoadListener<QvDevice> listener);

    /**
     * 设备名字修改
     *
     * @param sDeviceId    设备id
     * @param sName        设备名
     * @param isMemoName
     * @param channelId    设备通道
     * @param loadListener 获取回调
     */
    void deviceModifyName(String sDeviceId, String sName, boolean isMemoName, Integer channelId,
            SimpleLoadListener loadListener);

    /**
     * isLoginSuccess  是否登录，true 登录，false 未登录
     */
    boolean isLoginSuccess();

    /**
     * 修改硬件设备资料
     *
     * @param qvDevice     设备实体
     * @param loadListener 回调
     */
    void updateHsDevice(QvDevice qvDevice, SimpleLoadListener loadListener);

    /**
     * @param qvDevice
     * @param listener
     */
    void bindHsDevice(QvDevice qvDevice, SimpleLoadListener listener);

    /**
     * 解绑
     *
     * @param qvDevice
     * @param isFriendDevice
     * @param loadListener
     */
    void unbindDevice(QvDevice qvDevice, boolean isFriendDevice, SimpleLoadListener loadListener);

    /**
     * LAN search with no timeout or device filter. The whole result comes back as a single list.
     */
    void getLanOnlineDeviceInfo(LoadListener<List<QvLanSearchInfo>> loadListener);

    /**
     * LAN search limited to the ids in deviceIdSet and bounded by nTimeOut. Matches come back as
     * one list.
     */
    void getItemLanOnlineDeviceInfo(int nTimeOut, Set<String> deviceIdSet,
                                    LoadListener<List<QvLanSearchInfo>> loadListener);

    /**
     * Streaming form: each QvLanSearchInfo goes to the callback as it is found, and the returned
     * QvObservable lets the caller stop the search early. It differs from the no-argument overload
     * by arity.
     */
    QvObservable getLanOnlineDeviceInfo(int nTimeOut, Callback<QvLanSearchInfo> callback);

    /**
     * Like getLanOnlineDeviceInfo, but results come back as QvDevice entities instead of raw
     * search info.
     */
    void getLanOnlineDevice(LoadListener<List<QvDevice>> loadListener);

    /**
     * These listener types are nested in QvOpenSDK, so this interface depends on that class.
     */
    void setOnLicenseUnbindListener(QvOpenSDK.OnCloudDoorbellInfoChangeListener onLicenseUnbindListener);

    /**
     * Takes a QvOpenSDK.OnCheckAccountDeletedListener.
     */
    void setCheckAccountDeletedListener(QvOpenSDK.OnCheckAccountDeletedListener checkAccountDeletedListener);

    /**
     * The parameter is named deviceUnlinkChangeListener, but its type is
     * OnDeviceInfoChangeListener.
     */
    void setDeviceInfoChangeListener(QvOpenSDK.OnDeviceInfoChangeListener deviceUnlinkChangeListener);

    /***
     * 重置谷歌验证
     * @param context
     * @param simpleLoadListener
     */
    void getResetGoogleMfaCode(String context, String account,
            SimpleLoadListener simpleLoadListener);

    /**
     * Second step after getResetGoogleMfaCode: the account and received code return a
     * GoogleMfaCodeResp instead of a bare result code.
     */
    void setResetGoogleMfaCode(String account, String code,
            LoadListener<GoogleMfaCodeResp> loadListener);

    /**
     * nType is passed through as given. The outcome arrives as GoogleMfaChangeStateResp.
     */
    void googleMfaChangeState(int nType, LoadListener<GoogleMfaChangeStateResp> loadListener);

    /**
     * Sends the whole SetGoogleMfaInfoContent body. The listener reports only a result code.
     */
    void setGoogleMfaInfo(SetGoogleMfaInfoContent setGoogleMfaInfoContent,
            SimpleLoadListener loadListener);

    /**
     * Identifies the channel by both name and numeric id along with the serial number.
     */
    void sendShareRequest(String strSerialNumber, String strChannelName, int nChannelId,
            SimpleLoadListener listener);

    /**
     * Pending share requests arrive as the nested DataBean list of GetShareApplyDeviceListResp.
     */
    void getShareApplyList(LoadListener<List<GetShareApplyDeviceListResp.Content.DataBean>> listener);

    /**
     * The request body and its item list are passed as separate arguments.
     */
    void isApplyShare(IsAcceptShareRepContent isAcceptShareContent,
            List<IsAcceptShareRepContent.ItemsBean> items, SimpleLoadListener loadListener);

    /***********************************************云门铃*****************************************/
    void getIpsDeviceList(List<String> sDeviceId, LoadListener<List<QvIpsDeviceInfo>> listener);

    /**
     * 获取子设备列表
     *
     * @param listDeviceId
     * @param listener
     */
    void getSubDeviceList(List<String> listDeviceId
            , LoadListener<List<QvDeviceAttachmentInfo>> listener);

    /**
     * Same as the one-list overload, with channelIds added to narrow the query by channel.
     */
    void getSubDeviceList(List<String> listDeviceId, List<Integer> channelIds
            , LoadListener<List<QvDeviceAttachmentInfo>> listener);

    /**
     * 设置第三方关联设备是否隐藏
     *
     * @param sDeviceId
     * @param subDeviceInfoList
     * @param listener
     */
    void setSubDeviceVisibility(String sDeviceId, List<QvDeviceAttachmentInfo.SubDevice>
            subDeviceInfoList, SimpleLoadListener listener);


    /****
     * 设置设备关联方式
     * @param ips
     * @param loadListener
     */
    void linkIpsDevice(
            LinkDeviceReqContent ips,
            SimpleLoadListener loadListener);

    /**
     * type is passed through as given. The bind state arrives as QvDeviceBindInfo.
     */
    void getDeviceBindStatus(String deviceId, int type, LoadListener<QvDeviceBindInfo> listener);
}
