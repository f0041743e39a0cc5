/*
 * Keeps per-device cache data in the "cache" preferences file through the QvSpUtil helpers, using
 * one shared instance. A serialized QvDeviceCache array and the per-serial-and-IP data strings go
 * through the encrypted get/set pair. Fish-eye OSD layouts are stored as plain JSON under a key
 * made by AES-encoding the serial number. Each setter has a matching getter and remover that must
 * build the key the same way, so changing a key formula in one place means changing it in all
 * three.
 */
package com.taltalia.qvweb.publico.utils;

import com.taltalia.publico.entity.QvDeviceCache;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QvCacheSpUtil extends QvSpUtil {

    private static final String APP_DEVICE_CACHE = "adc";

    private static final String APP_DEVICE_IP_DATA_CACHE = "adidc";

    private QvCacheSpUtil() {
    }

    public static QvCacheSpUtil getInstance() {
        return QvCacheSpUtil.SingletonHolder.instance;
    }

    /**
     * Any exception here is logged and turns into null, including a cast failure when the stored
     * object is not a QvDeviceCache array. A payload that deSerialize cannot read also gives null,
     * because deSerialize returns null on failure.
     */
    public QvDeviceCache[] getAppDeviceCache() {
        try {
            return (QvDeviceCache[]) deSerialize(getEncryptValue(APP_DEVICE_CACHE));
        } catch (Exception e) {
            LogUtil.i(e.toString());
            return null;
        }
    }

    /**
     * The key is the fixed prefix plus a SHA-256 of the serial number and IP joined with no
     * separator, so each pair gets its own entry. The setter and the remover build the key with
     * the same formula.
     */
    public String getAppDeviceIpDataCache(String serialNumber, String ipAddress) {
        return getEncryptValue(APP_DEVICE_IP_DATA_CACHE + QvEncrypt.sha256(serialNumber + ipAddress));
    }

    public List<QvDeviceTimeTitleInfo> getFishEyeOsd(String deviceSerialNumber) {
        String jsonStr = getValue(EncryptUtil.encodeWithAes(deviceSerialNumber));
        LogUtil.i("get fish eye osd from QvCacheSpUtil:" + jsonStr);
        // A missing key reads as "" through getValue, so null means nothing was saved. A JSON
        // error further down is only logged, so the caller then gets only the entries parsed
        // before the bad one, which may be an empty list.
        if (jsonStr.equals("")) {
            return null;
        }

        List<QvDeviceTimeTitleInfo> timeTitleInfoList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                QvDeviceTimeTitleInfo timeTitleInfo = new QvDeviceTimeTitleInfo();
                // These short field names must match the ones written in setFishEyeOsd. getInt
                // throws JSONException when a field is missing or not a number, which stops the
                // loop at that entry.
                timeTitleInfo.setStreamType(jsonObject.getInt("s"));
                timeTitleInfo.setVideoWidth(jsonObject.getInt("vw"));
                timeTitleInfo.setVideoHeight(jsonObject.getInt("vh"));
                timeTitleInfo.setTitleWidth(jsonObject.getInt("tw"));
                timeTitleInfo.setTitleHeight(jsonObject.getInt("th"));
                timeTitleInfo.setLocationX(jsonObject.getInt("x"));
                timeTitleInfo.setLocationY(jsonObject.getInt("y"));
                timeTitleInfoList.add(timeTitleInfo);
            }
        } catch (JSONException e) {
            LogUtil.printStackTrace(e);
        }

        return timeTitleInfoList;
    }

    @Override
    protected String getSharePreferencesName() {
        return "cache";
    }

    public void removeAppDeviceIpDataCache(String serialNumber, String ipAddress) {
        remove(APP_DEVICE_IP_DATA_CACHE + QvEncrypt.sha256(serialNumber + ipAddress));
    }

    public void removeFishEyeOsd(String deviceSerialNumber) {
        remove(EncryptUtil.encodeWithAes(deviceSerialNumber));
    }

    /**
     * A null argument is ignored, leaving any earlier cache in place. The array is Java-serialized
     * to Base64 before encryption, so QvDeviceCache must stay serializable and class-compatible
     * for getAppDeviceCache to read entries stored earlier.
     */
    public void setAppDeviceCache(QvDeviceCache[] deviceCache) {
        if (deviceCache == null) {
            return;
        }
        setEncryptValue(APP_DEVICE_CACHE, serialize(deviceCache));
    }

    public void setAppDeviceIpDataCache(String serialNumber, String ipAddress, String data) {
        setEncryptValue(APP_DEVICE_IP_DATA_CACHE + QvEncrypt.sha256(serialNumber + ipAddress), data);
    }

    public void setFishEyeOsd(String deviceSerialNumber, List<QvDeviceTimeTitleInfo> timeTitleInfoList) {
        JSONArray jsonArray = new JSONArray();

        // An empty list writes nothing and keeps any OSD stored before, so clearing needs
        // removeFishEyeOsd. A null list throws at this size call.
        if (timeTitleInfoList.size() < 1) {
            return;
        }

        for (QvDeviceTimeTitleInfo timeTitleInfo : timeTitleInfoList) {
            JSONObject jsonObject = new JSONObject();
            // A failed put is only logged, and the partly filled object is still appended to the
            // array.
            try {
                jsonObject.put("s", timeTitleInfo.getStreamType());
                jsonObject.put("vw", timeTitleInfo.getVideoWidth());
                jsonObject.put("vh", timeTitleInfo.getVideoHeight());
                jsonObject.put("tw", timeTitleInfo.getTitleWidth());
                jsonObject.put("th", timeTitleInfo.getTitleHeight());
                jsonObject.put("x", timeTitleInfo.getLocationX());
                jsonObject.put("y", timeTitleInfo.getLocationY());
            } catch (JSONException e) {
                LogUtil.printStackTrace(e);
            }
            jsonArray.put(jsonObject);
        }

        String jsonStr = jsonArray.toString();
        LogUtil.i("save fish eye osd into QvCacheSpUtil:" + jsonStr);
        // The JSON is stored unencrypted, under the AES-encoded serial, which is the same key that
        // getFishEyeOsd and removeFishEyeOsd build.
        setValue(EncryptUtil.encodeWithAes(deviceSerialNumber), jsonStr);
    }

    /**
     * Holder idiom: the JVM creates the instance on the first getInstance call, and class
     * initialisation makes that creation happen once across threads.
     */
    private static class SingletonHolder {
        private static final QvCacheSpUtil instance = new QvCacheSpUtil();
    }
}
