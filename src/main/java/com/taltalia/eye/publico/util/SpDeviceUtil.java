package com.taltalia.eye.publico.util;

import android.text.TextUtils;

import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.qvlib.util.QvSpUtil;

/**
 * Device data cached for each account: the uids of its device list, and the fisheye devices with
 * their names (a map string, see MapUtils).
 */
public class SpDeviceUtil extends QvSpUtil {

    private static final String DEVICE_LIST = "device_list";
    private static final String FISH_EYE_DEVICE_LIST = "fish_eye_device_list";
    private static final String SEPARATOR = ",";

    private SpDeviceUtil() {
    }

    private static class SingletonHolder {
        private static final SpDeviceUtil INSTANCE = new SpDeviceUtil();
    }

    public static SpDeviceUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    protected String getSharePreferencesName() {
        return "device_cache";
    }

    private String userKey(String key) {
        return AppVariate.getUserIdAll() + "_" + key;
    }

    /** The uids of the account's devices, or null if none are stored. */
    public String[] getDeviceList() {
        String value = getValue(userKey(DEVICE_LIST));
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return value.split(SEPARATOR);
    }

    public void setDeviceList(String[] uids) {
        setValue(userKey(DEVICE_LIST), uids == null ? "" : TextUtils.join(SEPARATOR, uids));
    }

    public String getFishEyeDeviceList() {
        return getValue(userKey(FISH_EYE_DEVICE_LIST));
    }

    public void setFishEyeDeviceList(String value) {
        setValue(userKey(FISH_EYE_DEVICE_LIST), value);
    }
}
