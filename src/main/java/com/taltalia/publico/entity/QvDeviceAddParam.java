/*
 * Parameter holders for adding a device: one nested subclass per way of adding it, with uid and
 * device name kept in the base class. Each subclass constructor assigns the protected base fields
 * directly, and the classes carry no behaviour beyond getters and setters. Which subclass a caller
 * builds decides which extra fields exist. Fields left unset keep Java defaults or the
 * initializers shown, so no-argument constructors give null strings until setters fill them.
 */
package com.taltalia.publico.entity;

/**
 * Holds only the two shared fields; it is not abstract, so it can also be built on its own.
 */
public class QvDeviceAddParam {
    protected String uid;
    protected String deviceName;

    public String getDeviceName() {
        return deviceName;
    }

    public String getUid() {
        return uid;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Credentials, model, channel count and ability string. The no-argument constructor leaves
     * channelNum at 0 and every string null.
     */
    public static class CloudHs extends QvDeviceAddParam {
        private String userName;
        private String password;
        private String model;
        private int channelNum;
        private String abilityInfo;

        public CloudHs() {
        }

        public CloudHs(String uid, String deviceName, String userName, String password, String model, int channelNum, String abilityInfo) {
            this.uid = uid;
            this.deviceName = deviceName;
            this.userName = userName;
            this.password = password;
            this.model = model;
            this.channelNum = channelNum;
            this.abilityInfo = abilityInfo;
        }

        public String getAbilityInfo() {
            return abilityInfo;
        }

        public int getChannelNum() {
            return channelNum;
        }

        public String getModel() {
            return model;
        }

        public String getPassword() {
            return password;
        }

        public String getUserName() {
            return userName;
        }

        public void setAbilityInfo(String abilityInfo) {
            this.abilityInfo = abilityInfo;
        }

        public void setChannelNum(int channelNum) {
            this.channelNum = channelNum;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Same fields as CloudHs, but userName starts as "admin" and channelNum as 1 through the
     * initializers below.
     */
    public static class CloudLt extends QvDeviceAddParam {
        private String userName = "admin";
        private String password;
        private String model;
        private int channelNum = 1;
        private String abilityInfo;

        /**
         * The "admin" and 1 defaults apply here; password, model and abilityInfo stay null.
         */
        public CloudLt() {
        }

        /**
         * Overwrites both defaults, so passing a null userName or 0 channels replaces "admin" and
         * 1.
         */
        public CloudLt(String uid, String deviceName, String userName, String password, String model, int channelNum, String abilityInfo) {
            this.uid = uid;
            this.deviceName = deviceName;
            this.userName = userName;
            this.password = password;
            this.model = model;
            this.channelNum = channelNum;
            this.abilityInfo = abilityInfo;
        }

        /**
         * Keeps the "admin" and 1 defaults and sets abilityInfo to an empty string rather than
         * leaving it null.
         */
        public CloudLt(String uid, String deviceName, String password, String model) {
            this.uid = uid;
            this.deviceName = deviceName;
            this.password = password;
            this.model = model;
            this.abilityInfo = "";
        }

        public String getAbilityInfo() {
            return abilityInfo;
        }

        public int getChannelNum() {
            return channelNum;
        }

        public String getModel() {
            return model;
        }

        public String getPassword() {
            return password;
        }

        public String getUserName() {
            return userName;
        }

        public void setAbilityInfo(String abilityInfo) {
            this.abilityInfo = abilityInfo;
        }

        public void setChannelNum(int channelNum) {
            this.channelNum = channelNum;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Auth and reset codes plus a push flag. The four-argument constructor and the no-argument one
     * leave autoClosePush false.
     */
    public static class Cloud extends QvDeviceAddParam {
        private String authCode;
        private String resetCode;
        private boolean autoClosePush;

        public Cloud() {
        }

        public Cloud(String uid, String deviceName, String authCode, String resetCode) {
            this.uid = uid;
            this.deviceName = deviceName;
            this.authCode = authCode;
            this.resetCode = resetCode;
        }

        public Cloud(String uid, String deviceName, String authCode, String resetCode, boolean autoClosePush) {
            this.uid = uid;
            this.deviceName = deviceName;
            this.authCode = authCode;
            this.resetCode = resetCode;
            this.autoClosePush = autoClosePush;
        }

        public String getAuthCode() {
            return authCode;
        }

        public String getResetCode() {
            return resetCode;
        }

        public boolean isAutoClosePush() {
            return autoClosePush;
        }

        public void setAuthCode(String authCode) {
            this.authCode = authCode;
        }

        public void setAutoClosePush(boolean autoClosePush) {
            this.autoClosePush = autoClosePush;
        }

        public void setResetCode(String resetCode) {
            this.resetCode = resetCode;
        }
    }

    /**
     * Direct-address parameters: login, three ports and a channel count, plus four flags with
     * their own defaults.
     */
    public static class Ip extends QvDeviceAddParam {
        private String userName;
        private String password;
        private int streamPort;
        private int httpPort;
        private int httpsPort;
        private int channelNum;
        /**
         * These initial values, false, 0, -1 and false, are the same ones the shorter constructors
         * forward, so new Ip() and those constructors agree on them.
         */
        private boolean isEncryptData = false;
        private int deviceModel = 0;
        private int deviceCategory = -1;
        private boolean isBackgroundCorrectParam = false;

        public Ip() {
        }

        public Ip(String uid, String deviceName, String userName, String password, int streamPort, int httpPort, int httpsPort, int channelNum) {
            // Chains to the 11-argument form with isEncryptData false, deviceModel 0 and
            // deviceCategory -1.
            this(uid, deviceName, userName, password, streamPort, httpPort, httpsPort, channelNum, false, 0, -1);
        }

        public Ip(String uid, String deviceName, String userName, String password, int streamPort, int httpPort, int httpsPort, int channelNum, boolean isEncryptData, int deviceModel, int deviceCategory) {
            // Chains to the full form with isBackgroundCorrectParam false.
            this(uid, deviceName, userName, password, streamPort, httpPort, httpsPort, channelNum, isEncryptData, deviceModel, deviceCategory, false);
        }

        /**
         * Assigns every field; the other argument constructors only fill in defaults and call this
         * one, so a new field needs assigning here.
         */
        public Ip(String uid, String deviceName, String userName, String password, int streamPort, int httpPort, int httpsPort, int channelNum, boolean isEncryptData, int deviceModel, int deviceCategory, boolean isBackgroundCorrectParam) {
            this.uid = uid;
            this.deviceName = deviceName;
            this.userName = userName;
            this.password = password;
            this.streamPort = streamPort;
            this.httpPort = httpPort;
            this.httpsPort = httpsPort;
            this.channelNum = channelNum;
            this.isEncryptData = isEncryptData;
            this.deviceModel = deviceModel;
            this.deviceCategory = deviceCategory;
            this.isBackgroundCorrectParam = isBackgroundCorrectParam;
        }

        public int getChannelNum() {
            return channelNum;
        }

        public int getDeviceCategory() {
            return deviceCategory;
        }

        public int getDeviceModel() {
            return deviceModel;
        }

        public int getHttpPort() {
            return httpPort;
        }

        public int getHttpsPort() {
            return httpsPort;
        }

        public String getPassword() {
            return password;
        }

        public int getStreamPort() {
            return streamPort;
        }

        public String getUserName() {
            return userName;
        }

        public boolean isBackgroundCorrectParam() {
            return isBackgroundCorrectParam;
        }

        public boolean isEncryptData() {
            return isEncryptData;
        }

        /**
         * Writes isBackgroundCorrectParam; the parameter name drops the is prefix, but it is the
         * same flag.
         */
        public void setBackgroundCorrectParam(boolean backgroundCorrectParam) {
            isBackgroundCorrectParam = backgroundCorrectParam;
        }

        public void setChannelNum(int channelNum) {
            this.channelNum = channelNum;
        }

        public void setDeviceCategory(int deviceCategory) {
            this.deviceCategory = deviceCategory;
        }

        public void setDeviceModel(int deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setEncryptData(boolean encryptData) {
            isEncryptData = encryptData;
        }

        public void setHttpPort(int httpPort) {
            this.httpPort = httpPort;
        }

        public void setHttpsPort(int httpsPort) {
            this.httpsPort = httpsPort;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setStreamPort(int streamPort) {
            this.streamPort = streamPort;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

    }
}
