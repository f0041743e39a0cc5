/*
 * Carries the <content> element for the friend and device-share requests as XML. The caller starts
 * from the empty constructor and chains only the setters a given request needs, since each setter
 * returns this. Every element is optional, so fields left null are omitted from the output, and
 * one class serves requests with different field sets.
 */
package com.taltalia.qvweb.userauth.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Content of the friend requests (add, delete, memo, search, accept/refuse, share time and share
 * permission of a device). Each request fills only the fields it needs.
 */
@Root(name = "content", strict = false)
public class FriendReqContent {

    @Element(name = "account-id", required = false)
    private String accountId;

    @Element(name = "account", required = false)
    private String account;

    @Element(name = "memo-name", required = false)
    private String memoName;

    /**
     * Powers is sent as the string the caller gives; this class does not build or parse it.
     */
    @Element(name = "powers", required = false)
    private String powers;

    @Element(name = "mobile", required = false)
    private String mobile;

    /**
     * Integer rather than int, like channel and isHsDevice, so an unset value is dropped instead
     * of being sent as 0.
     */
    @Element(name = "action", required = false)
    private Integer action;

    @Element(name = "device-id", required = false)
    private String deviceId;

    @Element(name = "channel", required = false)
    private Integer channel;

    /**
     * Begin and end time are plain strings passed through as given; no format is checked here.
     */
    @Element(name = "begin-time", required = false)
    private String beginTime;

    @Element(name = "end-time", required = false)
    private String endTime;

    @Element(name = "is-hs-device", required = false)
    private Integer isHsDevice;

    /**
     * Leaves every field null, so a request built from here writes an empty <content> until
     * setters are called.
     */
    public FriendReqContent() {
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccount() {
        return account;
    }

    public String getMemoName() {
        return memoName;
    }

    public String getPowers() {
        return powers;
    }

    public String getMobile() {
        return mobile;
    }

    public Integer getAction() {
        return action;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Integer getChannel() {
        return channel;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getIsHsDevice() {
        return isHsDevice;
    }

    /**
     * Setters return this so a request can be built in one chain; for example, new
     * FriendReqContent().setDeviceId(id).setAccountId(uid) writes just those two elements.
     */
    public FriendReqContent setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    public FriendReqContent setAccount(String account) {
        this.account = account;
        return this;
    }

    public FriendReqContent setMemoName(String memoName) {
        this.memoName = memoName;
        return this;
    }

    public FriendReqContent setPowers(String powers) {
        this.powers = powers;
        return this;
    }

    public FriendReqContent setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public FriendReqContent setAction(Integer action) {
        this.action = action;
        return this;
    }

    public FriendReqContent setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public FriendReqContent setChannel(Integer channel) {
        this.channel = channel;
        return this;
    }

    public FriendReqContent setBeginTime(String beginTime) {
        this.beginTime = beginTime;
        return this;
    }

    public FriendReqContent setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public FriendReqContent setIsHsDevice(Integer isHsDevice) {
        this.isHsDevice = isHsDevice;
        return this;
    }
}
