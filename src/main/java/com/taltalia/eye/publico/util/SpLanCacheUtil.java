package com.taltalia.eye.publico.util;

import android.text.TextUtils;

import com.taltalia.qvlib.util.QvSpUtil;

/**
 * The auth codes of devices reached on the local network, kept per LAN id and IP address, so that
 * a device that accepted a code is not asked for it again. The codes are stored encrypted.
 */
public class SpLanCacheUtil extends QvSpUtil {

    private static final String SP_NAME = "LAN_AUTH_CACHE_SP";
    private static final String KEY_LAN_AUTH = "lan_auth_";

    private static class SingletonHolder {
        private static final SpLanCacheUtil Instance = new SpLanCacheUtil();
    }

    public static SpLanCacheUtil getInstance() {
        return SingletonHolder.Instance;
    }

    @Override
    protected String getSharePreferencesName() {
        return SP_NAME;
    }

    private static String key(String lanModeId, String ip) {
        return KEY_LAN_AUTH + lanModeId + "_" + ip;
    }

    /** The cached auth code of the device, or "" when there is none. */
    public String getLanAuthInfo(String lanModeId, String ip) {
        String value = getEncryptValue(key(lanModeId, ip));
        return value == null ? "" : value;
    }

    public void setLanAuthInfo(String lanModeId, String ip, String authCode) {
        if (TextUtils.isEmpty(authCode)) {
            remove(key(lanModeId, ip));
        } else {
            setEncryptValue(key(lanModeId, ip), authCode);
        }
    }
}
