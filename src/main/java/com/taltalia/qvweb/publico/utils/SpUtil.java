/*
 * Holds app-wide settings in the "save" preferences file through one shared instance: alarm login
 * details, service URLs per country and region, push tokens, a local URL, stored credentials and
 * several flags. Credentials, push tokens and the local URL go through the encrypted accessors.
 * The rest, including service URLs and the MY_KEY value, are stored as plain values. Getters use
 * the QvSpUtil defaults unless they pass their own, so absent strings read as "" and absent ints
 * as -1.
 */
package com.taltalia.qvweb.publico.utils;

import android.content.SharedPreferences;

import com.taltalia.publico.common.SDKConst;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvweb.publico.entity.QvAccountInfo;

public class SpUtil extends QvSpUtil {

    private static final String CURRENT_ALARM_LOGIN_ADDRESS = "cala";
    private static final String CURRENT_ALARM_LOGIN_CLIENT = "calc";
    private static final String CURRENT_ALARM_LOGIN_ACCOUNT_ID = "calai";
    private static final String CURRENT_ALARM_LOGIN_ACCOUNT_REGION = "calar";
    /**
     * Prefix for keys built as prefix + countryIndex + "_" + regionIndex; for example, country 3
     * and region 1 give "su_3_1". getServiceUrl, setServiceUrl and clearServiceUrl all build the
     * key this way.
     */
    private static final String SERVICE_URL = "su_";
    private static final String IS_RECORD_USE_EX = "getRecordIsUseEx_";
    private static final String NO_LOGIN_USER_NAME = "nlun";
    private static final String NO_LOGIN_PASSWORD = "nlp";

    private static final String IS_QV_ACCOUNT_LOGIN = "IS_QV_ACCOUNT_LOGIN";

    private static final String TYPE_URL_GROUP = "tug";

    private static final String TYPE_URL_LOCAL = "tul";

    private static final String APP_PUSH_TOKEN_GT = "aptg";

    private static final String APP_PUSH_TOKEN_FCM = "aptf";

    private static final String LAST_CONNECT_REGION_ID = "lcri";

    /**
     * This constant is the key under which setFcmProjectId stores its value; the stored project id
     * is the value, not this string.
     */
    private static final String FCM_PROJECT_ID = "tdk-vsu-qv";//firebase push sdk

    private static final String P2P_MQTT_KEEP_ALIVE_SEC = "p2p_mqtt_keep_alive_sec"; //mqtt保活周期，单位：秒

    private static final String MY_KEY = "mykey_";

    private static final String LOGIN_PASSWORD_HASH_CHECK = "lphc_";

    private static final String USER_GROUP_ID = "user_group_id";

    private SpUtil() {
    }

    public static SpUtil getInstance() {
        return SpUtil.SingletonHolder.instance;
    }

    /**
     * The four fields are overwritten rather than removed: the strings become "" and the region
     * becomes -1. Since -1 is also getIntValue's default, a cleared region reads the same as one
     * never set.
     */
    public void clearCurrentAlarmLoginInfo() {
        setCurrentAlarmLoginInfo("", "", "", -1);
    }

    public void clearServiceUrl(int countryIndex, int regionIndex) {
        String sharedPreferencesKey = SERVICE_URL + countryIndex + "_" + regionIndex;
        remove(sharedPreferencesKey);
    }

    /**
     * Group ids are kept per account under USER_GROUP_ID + "_" + the MD5 of the account, with -100
     * as the missing marker. A stored 0 gives QvAccountInfo(account, 0), while a stored -100 or
     * lower reads as absent and returns null.
     */
    public QvAccountInfo getAccountInfo(String account) {
        String key = USER_GROUP_ID + "_" + QvEncrypt.getMD5(account);
        int userGroupId = getSP().getInt(key, -100);
        return userGroupId > -100 ? new QvAccountInfo(account, userGroupId) : null;
    }

    public int getAddressGroupId() {
        return getSP().getInt(TYPE_URL_GROUP, 0);
    }

    public String getAppFcmPushToken() {
        return getEncryptValue(APP_PUSH_TOKEN_FCM);
    }

    public String getAppGTPushToken() {
        return getEncryptValue(APP_PUSH_TOKEN_GT);
    }

    public String getCurrentAlarmLoginAccountId() {
        return getValue(CURRENT_ALARM_LOGIN_ACCOUNT_ID);
    }

    public String getCurrentAlarmLoginAddress() {
        return getValue(CURRENT_ALARM_LOGIN_ADDRESS);
    }

    public String getCurrentAlarmLoginClient() {
        return getValue(CURRENT_ALARM_LOGIN_CLIENT);
    }

    public int getCurrentAlarmLoginRegion() {
        return getIntValue(CURRENT_ALARM_LOGIN_ACCOUNT_REGION);
    }

    public String getFcmProjectId() {
        return getValue(FCM_PROJECT_ID);
    }

    public int getLastConnectRegionId() {
        return getIntValue(LAST_CONNECT_REGION_ID);
    }

    public String getLocalUrl() {
        return getEncryptValue(TYPE_URL_LOCAL);
    }

    /**
     * Defaults to true when never set, as isQvAccountLogin does, while isRecordUseEx defaults to
     * false.
     */
    public boolean getLoginPasswordHashCheck() {
        return getBooleanValue(LOGIN_PASSWORD_HASH_CHECK, true);
    }

    public String getMyKey() {
        return getValue(MY_KEY);
    }

    public String getNoLoginPassword() {
        return getEncryptValue(NO_LOGIN_PASSWORD);
    }

    public String getNoLoginUserName() {
        return getEncryptValue(NO_LOGIN_USER_NAME);
    }

    /**
     * Falls back to SDKConst.DEFAULT_P2P_MQTT_KEEP_ALIVE_SEC, not -1, when the value is unset.
     */
    public int getP2pMqttKeepAliveSec() {
        return getIntValue(P2P_MQTT_KEEP_ALIVE_SEC, SDKConst.DEFAULT_P2P_MQTT_KEEP_ALIVE_SEC);
    }

    public String getServiceUrl(int countryIndex, int regionIndex) {
        String sharedPreferencesKey = SERVICE_URL + countryIndex + "_" + regionIndex;
        return getValue(sharedPreferencesKey);
    }

    @Override
    protected String getSharePreferencesName() {
        return "save";
    }

    public boolean isQvAccountLogin() {
        return getBooleanValue(IS_QV_ACCOUNT_LOGIN, true);
    }

    public boolean isRecordUseEx() {
        return getBooleanValue(IS_RECORD_USE_EX, false);
    }

    /**
     * Unlike the other setters, this uses apply, so the disk write is queued asynchronously. The
     * in-memory preferences still return the new id at once. It shares the cached editor with the
     * other writes.
     */
    public void setAccountInfo(QvAccountInfo accountInfo) {
        String key = USER_GROUP_ID + "_" + QvEncrypt.getMD5(accountInfo.getAccount());
        SharedPreferences.Editor editor = getEditor();
        editor.putInt(key, accountInfo.getGroupId());
        editor.apply();
    }

    public void setAddressGroupId(int addressGroupId) {
        setIntValue(TYPE_URL_GROUP, addressGroupId);
    }

    public void setAppFcmPushToken(String pushToken) {
        setEncryptValue(APP_PUSH_TOKEN_FCM, pushToken);
    }

    public void setAppGTPushToken(String pushToken) {
        setEncryptValue(APP_PUSH_TOKEN_GT, pushToken);
    }

    /**
     * All four fields are put on the shared editor and committed together, so readers see them
     * change as one update.
     */
    public void setCurrentAlarmLoginInfo(String url, String account, String clientType, int regionId) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(CURRENT_ALARM_LOGIN_ADDRESS, url);
        editor.putString(CURRENT_ALARM_LOGIN_ACCOUNT_ID, account);
        editor.putString(CURRENT_ALARM_LOGIN_CLIENT, clientType);
        editor.putInt(CURRENT_ALARM_LOGIN_ACCOUNT_REGION, regionId);
        editor.commit();
    }

    public void setFcmProjectId(String projectId) {
        setValue(FCM_PROJECT_ID, projectId);
    }

    public void setIsQvAccountLogin(boolean isLogin) {
        setBooleanValue(IS_QV_ACCOUNT_LOGIN, isLogin);
    }

    public void setIsRecordUseEx(boolean ex) {
        setBooleanValue(IS_RECORD_USE_EX, ex);
    }

    public void setLastConnectRegionId(int regionId) {
        setIntValue(LAST_CONNECT_REGION_ID, regionId);
    }

    public void setLocalUrl(String url) {
        setEncryptValue(TYPE_URL_LOCAL, url);
    }

    public void setLoginPasswordHashCheck(boolean isHashCheck) {
        setBooleanValue(LOGIN_PASSWORD_HASH_CHECK, isHashCheck);
    }

    /**
     * Stored unencrypted, unlike the push tokens and credentials.
     */
    public void setMyKey(String myKey) {
        setValue(MY_KEY, myKey);
    }

    public void setNoLoginPassword(String password) {
        setEncryptValue(NO_LOGIN_PASSWORD, password);
    }

    public void setNoLoginUserName(String userName) {
        setEncryptValue(NO_LOGIN_USER_NAME, userName);
    }

    public void setP2pMqttKeepAliveSec(int keepAliveSec) {
        setIntValue(P2P_MQTT_KEEP_ALIVE_SEC, keepAliveSec);
    }

    public void setServiceUrl(int countryIndex, int regionIndex, String url) {
        String sharedPreferencesKey = SERVICE_URL + countryIndex + "_" + regionIndex;
        setValue(sharedPreferencesKey, url);
    }

    private static class SingletonHolder {
        private static final SpUtil instance = new SpUtil();
    }
}
