/*
 * Plain Serializable bean for one account, holding sign-in data such as id, token and password
 * along with profile and share fields. Nothing is checked: each setter stores its value as given,
 * and each getter returns it. Unset object fields stay null and unset int fields stay 0, so 0
 * cannot be told apart from a value never set. Java serialization writes every non-transient
 * field, so the elements of shareSubDevList have to be Serializable too for it to succeed.
 */
package com.taltalia.qvweb.publico.entity;

import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

import java.io.Serializable;
import java.util.List;

/**
 * An account of the cloud service: the signed-in user, or a friend a device is shared with (then
 * memoName, powers, weekdays, periods and the share fields describe that share).
 */
public class QvUser implements Serializable {

    private String account;
    private String id;
    private String token;
    private String pwd;
    private int type;
    private String authCode;
    private String nick;
    private String realName;
    private String email;
    private String mobile;
    /**
     * An Integer rather than an int, so null can mean "not given"; only the registering
     * constructor and setAreaCode set it.
     */
    private Integer areaCode;
    private String expire;
    private String memoName;
    /**
     * Stays 0 until setStatus is called, as do type, isRead, isGuest, shareState, mfaStatus,
     * mfaTtl and ipRegionId on a new object.
     */
    private int status;
    private String avatar;
    private String msg;
    private String powers;
    private String weekdays;
    private String periods;
    private int isRead;
    private int isGuest;
    private int shareState;
    private String shareMode;
    /**
     * The list object is stored and returned as given, not copied, so changes made through one
     * holder are seen by every other.
     */
    private List<QvDeviceAttachmentInfo.SubDevice> shareSubDevList;
    private int mfaStatus;
    private int mfaTtl;
    private int ipRegionId;

    public QvUser() {
    }

    /**
     * Sets the ten sign-in and profile fields; areaCode and all share and status fields keep their
     * defaults.
     */
    public QvUser(String account, String id, String token, String pwd, int type, String authCode, String nick,
                  String realName, String email, String mobile) {
        this.account = account;
        this.id = id;
        this.token = token;
        this.pwd = pwd;
        this.type = type;
        this.authCode = authCode;
        this.nick = nick;
        this.realName = realName;
        this.email = email;
        this.mobile = mobile;
    }

    /**
     * The form used for registering: no id or token yet.
     */
    public QvUser(String account, String pwd, int type, String authCode, String nick, String realName, String email,
                  String mobile, Integer areaCode) {
        this.account = account;
        this.pwd = pwd;
        this.type = type;
        this.authCode = authCode;
        this.nick = nick;
        this.realName = realName;
        this.email = email;
        this.mobile = mobile;
        // Of the two constructors with arguments, this is the only one that sets areaCode.
        this.areaCode = areaCode;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(Integer areaCode) {
        this.areaCode = areaCode;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getMemoName() {
        return memoName;
    }

    public void setMemoName(String memoName) {
        this.memoName = memoName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPowers() {
        return powers;
    }

    public void setPowers(String powers) {
        this.powers = powers;
    }

    public String getWeekdays() {
        return weekdays;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }

    public String getPeriods() {
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getIsGuest() {
        return isGuest;
    }

    public void setIsGuest(int isGuest) {
        this.isGuest = isGuest;
    }

    public int getShareState() {
        return shareState;
    }

    public void setShareState(int shareState) {
        this.shareState = shareState;
    }

    public String getShareMode() {
        return shareMode;
    }

    public void setShareMode(String shareMode) {
        this.shareMode = shareMode;
    }

    public List<QvDeviceAttachmentInfo.SubDevice> getShareSubDevList() {
        return shareSubDevList;
    }

    public void setShareSubDevList(List<QvDeviceAttachmentInfo.SubDevice> shareSubDevList) {
        this.shareSubDevList = shareSubDevList;
    }

    public int getMfaStatus() {
        return mfaStatus;
    }

    public void setMfaStatus(int mfaStatus) {
        this.mfaStatus = mfaStatus;
    }

    public int getMfaTtl() {
        return mfaTtl;
    }

    public void setMfaTtl(int mfaTtl) {
        this.mfaTtl = mfaTtl;
    }

    public int getIpRegionId() {
        return ipRegionId;
    }

    public void setIpRegionId(int ipRegionId) {
        this.ipRegionId = ipRegionId;
    }

    @Override
    public String toString() {
        // Prints only account, id and type, so token, pwd and the profile fields never appear in
        // its text.
        return "QvUser{account='" + account + "', id='" + id + "', type=" + type + '}';
    }
}
