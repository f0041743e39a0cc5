/*
 * Serializable account record built from a QvUser or from login details, and turned back into a
 * QvUser by toQvUser. Several string getters return an empty string in place of null; getAccount
 * and getShareMode also store that empty string. When built with a device and a share mode other
 * than whole, the QvUser's shared sub-device list becomes SubDevice objects tied to that device.
 * The sub-device list is transient, so it does not survive serialization, and getSubDeviceList
 * recreates an empty one.
 */
package com.taltalia.eye.publico.entity;

import com.taltalia.cloud.storage.bean.respson.QvCAccountPackageInfo;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class User implements Serializable {
    private QvCAccountPackageInfo accountPackageInfo;
    private String account;
    private String id;
    private String nickName;
    private String mobile;
    private String email;
    private String pwd;
    private String userName;
    private int type;
    private String authCode;
    private String realName;
    private boolean isLocalLogin;
    private String memoName; //子账户
    private int shareStatus;  //分享状态，-1被关闭了分享 0默认 1被启用了分享权限
    private String token;
    private int isRead;  // 是否读取信息有 0 无1 有
    private String powers; //权限【0,1】 主要区分是查看还是控制
    private String weekdays;//权限有效日子
    private String periods;//权限有效时间段
    private transient List<SubDevice> subDeviceList = new ArrayList<>();
    private int mfaTtl;
    /**
     * Stays 0 unless set from QvUser.getMfaStatus or setMfaTtlState.
     */
    private int mfaTtlState = 0;
    private String shareMode;  //分享方式：whole(全部), part(部分)，channel 分享了设备的通道信息，http接口

    public User(){

    }

    public User(String account, String pwd, boolean isLocalLogin) {
        this.account = account;
        this.pwd = pwd;
        this.isLocalLogin = isLocalLogin;
    }

    /**
     * Sets userName, not account, so getAccount on this instance gives an empty string until
     * setAccount is called.
     */
    public User(String userName, String pwd, String email) {
        this.userName = userName;
        this.pwd = pwd;
        this.email = email;
    }

    public User(QvUser qvUser) {
        // Passes no device, so no sub-devices are built and shareMode stays null, which
        // getShareMode reports as an empty string.
        this(qvUser, null);
    }

    public User(QvUser qvUser, Device device) {
        // A null QvUser leaves every field at its default, with subDeviceList still the empty list
        // from its initializer.
        if (qvUser == null) return;
        id = qvUser.getId();
        nickName = qvUser.getNick();
        account = qvUser.getAccount();
        memoName = qvUser.getMemoName();
        shareStatus = qvUser.getShareState();
        powers = qvUser.getPowers();
        periods = qvUser.getPeriods();
        weekdays = qvUser.getWeekdays();
        token = qvUser.getToken();
        isRead = qvUser.getIsRead();
        mfaTtlState = qvUser.getMfaStatus();
        mfaTtl = qvUser.getMfaTtl();
        // shareMode is assigned inside this condition and only when device is non-null; with mode
        // whole or a null shared list, subDeviceList stays the empty initial list. Example: mode
        // part with three shared entries yields three SubDevice objects.
        if(device != null && !"whole".equals(shareMode = qvUser.getShareMode()) && qvUser.getShareSubDevList() != null){
            subDeviceList = new ArrayList<>(qvUser.getShareSubDevList().size());
            for(final QvDeviceAttachmentInfo.SubDevice subDevice:qvUser.getShareSubDevList()){
                // Anonymous subclass so each entry reports the type from its own shared record
                // through getDeviceType; the second constructor argument is always 0 here.
                SubDevice temp = new SubDevice(device, 0, subDevice) {
                    @Override
                    protected int getDeviceType() {
                        return subDevice.getType();
                    }
                };
                subDeviceList.add(temp);
            }
        }
    }

    public String getAccount() {
        if (account == null) {
            account = "";
        }
        return account;
    }

    public QvCAccountPackageInfo getAccountPackageInfo() {
        return accountPackageInfo;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getEmail() {
        if (email == null) {
            // Unlike getAccount, this returns the empty string without storing it, so the email
            // field stays null.
            return "";
        }
        return email;
    }

    public String getId() {
        if (id == null) {
            return "";
        }
        return id;
    }

    public int getIsRead() {
        return isRead;
    }

    public boolean isLocalLogin() {
        return isLocalLogin;
    }

    public String getMemoName() {
        return memoName;
    }

    public String getNickName() {
        if (nickName == null) {
            return "";
        }
        return nickName;
    }

    public String getPeriods() {
        return periods;
    }

    public String getPowers() {
        return powers;
    }

    public String getPwd() {
        if (pwd == null) {
            return "";
        }
        return pwd;
    }

    public String getRealName() {
        return realName;
    }

    public int getShareStatus() {
        return shareStatus;
    }

    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    public String getUserName() {
        if (userName == null) {
            return "";
        }
        return userName;
    }

    public String getWeekdays() {
        return weekdays;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountPackageInfo(QvCAccountPackageInfo accountPackageInfo) {
        this.accountPackageInfo = accountPackageInfo;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setLocalLogin(boolean localLogin) {
        isLocalLogin = localLogin;
    }

    public void setMemoName(String memoName) {
        this.memoName = memoName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public void setPowers(String powers) {
        this.powers = powers;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setShareStatus(int shareStatus) {
        this.shareStatus = shareStatus;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }

    /**
     * Copies only the constructor fields plus share status, powers, weekdays and periods;
     * memoName, isRead, the MFA values, shareMode and sub-devices are not carried over. Raw fields
     * are passed, so null strings stay null.
     */
    public QvUser toQvUser() {
        QvUser qvUser = new QvUser(
                account,
                id,
                token,
                pwd,
                type,
                authCode,
                nickName,
                realName,
                email,
                mobile
        );
        qvUser.setShareState(getShareStatus());
        qvUser.setPowers(getPowers());
        qvUser.setWeekdays(getWeekdays());
        qvUser.setPeriods(getPeriods());
        return qvUser;
    }

    public List<SubDevice> getSubDeviceList() {
        // Recreates the list when it is null, as after deserialization or setSubDeviceList(null).
        if(subDeviceList == null) subDeviceList = new ArrayList<>();
        return subDeviceList;
    }

    public void setSubDeviceList(List<SubDevice> subDeviceList) {
        this.subDeviceList = subDeviceList;
    }



    public String getMobile() {
        if (mobile == null) {
            return "";
        }
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public User newInstance(){
        // Copies raw field values, so nulls are kept; nickName, realName, accountPackageInfo,
        // isLocalLogin, the MFA values, shareMode and sub-devices are not copied, and the copy
        // starts with its own empty sub-device list.
        User user =  new User();
        user.setId(this.id);
        user.setUserName(this.userName);
        user.setPwd(this.pwd);
        user.setEmail(this.email);
        user.setMobile(this.mobile);
        user.setAccount(this.account);
        user.setType(this.type);
        user.setAuthCode(this.authCode);
        user.setMemoName(this.memoName);
        user.setShareStatus(this.shareStatus);
        user.setPowers(this.powers);
        user.setWeekdays(this.weekdays);
        user.setPeriods(this.periods);
        user.setIsRead(this.isRead);
        user.setToken(this.token);
        return user;
    }

    public int getMfaTtl() {
        return mfaTtl;
    }

    public int getMfaTtlState() {
        return mfaTtlState;
    }

    public String getShareMode() {
        // Stores the empty string, so a User built without a device reports an empty share mode
        // instead of null.
        if(shareMode == null) shareMode = "";
        return shareMode;
    }

    public void setMfaTtl(int mfaTtl) {
        this.mfaTtl = mfaTtl;
    }

    public void setMfaTtlState(int mfaTtlState) {
        this.mfaTtlState = mfaTtlState;
    }

    public void setShareMode(String shareMode) {
        this.shareMode = shareMode;
    }
}
