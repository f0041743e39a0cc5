package com.taltalia.core;

import android.text.TextUtils;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.jni.QvJniFunc;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * A control login to one device through the player SDK: open, queries and settings on the open
 * connection, close. A handle above 0 is an open connection; an open call that fails gives the
 * SDK's error code (0 is success). Calls run on the caller's thread and block.
 */
public class QvDeviceCtrlCore {

    private QvDevice device;

    private long handle;

    public QvDeviceCtrlCore() {
    }

    public QvDeviceCtrlCore(QvDevice device) {
        this.device = device;
    }

    /**
     * The password in the form it takes inside a device URL: characters that would end the user
     * part (':', '@', '/', ...) are percent-encoded. Null gives "".
     */
    public static String getCorrectPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return "";
        }
        try {
            return URLEncoder.encode(password, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            return password;
        }
    }

    private static String buildUrl(String userName, String password, String ip, int port, String ap, String dataEncodeKey) {
        return "quii://" + (userName == null ? "" : userName)
                + (TextUtils.isEmpty(password) ? "" : ":") + getCorrectPassword(password)
                + "@" + ip + ":" + port
                + "/mode=ctrl" + ap
                + (TextUtils.isEmpty(dataEncodeKey) ? "" : "&key=" + dataEncodeKey);
    }

    /**
     * The control URL of an IP-added device (its user, password, address and port).
     */
    public String getUrlIpAddQv() {
        if (device == null) return "";
        return buildUrl(device.getUsername(), device.getDeviceConfigPassword(), device.getUseIp(), device.getPort(),
                "&ap=1", null);
    }

    /**
     * Opens and closes at once, to see whether the device answers: 0 when it does, otherwise the
     * SDK's error code (-2 and -34 mean offline).
     */
    public int openDeviceOnLine(String url) {
        return QvJniFunc.deviceCtrlOpenAndCloseCode(url);
    }

    private int open(String url) {
        closeDevice();
        long ret = QvJniFunc.deviceCtrlOpen(url);
        if (ret > 0) {
            handle = ret;
            return 0;
        }
        LogUtil.e("device ctrl open fail: " + ret);
        return ret == 0 ? -1 : (int) ret;
    }

    /**
     * Logs in to the core's device with the given data key.
     */
    public int openDevice(String dataEncodeKey) {
        if (device == null) return -10004;
        String ap = device.isHsDevice() ? "&ap=1" : "&ap=3";
        return open(buildUrl(device.getUsername(), device.getDeviceConfigPassword(), device.getUseIp(), device.getPort(),
                ap, dataEncodeKey));
    }

    /**
     * Logs in to an IP-added device to read its HTTPS state.
     */
    public int openDeviceIpAddHttpsEnable(String dataEncodeKey) {
        if (device == null) return -10004;
        return open(buildUrl(device.getUsername(), device.getDeviceConfigPassword(), device.getUseIp(), device.getPort(),
                "&ap=1", dataEncodeKey));
    }

    public int openDevice(String userName, String password, String ip, int port, int cloudType) {
        return open(buildUrl(userName, password, ip, port, cloudType == 2 ? "&ap=1" : "&ap=3", null));
    }

    public int openDeviceIpAddQv(String userName, String password, String ip, int port, int cloudType, String dataEncodeKey) {
        return open(buildUrl(userName, password, ip, port, "&ap=1", dataEncodeKey));
    }

    public boolean isLoginDevice() {
        return handle > 0;
    }

    public void closeDevice() {
        if (handle > 0) {
            QvJniFunc.deviceCtrlClose(handle);
            handle = 0;
        }
    }

    /**
     * 1 when the device has HTTPS on, 0 when off, below 0 on error.
     */
    public int queryHttpsEnable() {
        if (!isLoginDevice()) return -10007;
        return QvJniFunc.deviceQueryHttpsEnable(handle);
    }

    public int queryIsUseHttps(boolean isUse) {
        if (!isLoginDevice()) return -10007;
        return QvJniFunc.deviceQueryIsUseHttps(handle, isUse);
    }

    /**
     * The device's ability XML as the result, or the error code.
     */
    public QvResult<String> queryTransparentAbility() {
        if (!isLoginDevice()) return new QvResult<>(-10007);
        byte[] buffer = new byte[64 * 1024];
        int ret = QvJniFunc.querySystemAbilityInfo(handle, buffer);
        if (ret < 0) {
            return new QvResult<>(ret);
        }
        int len = 0;
        while (len < buffer.length && buffer[len] != 0) len++;
        QvResult<String> result = new QvResult<>(0);
        result.setResult(new String(buffer, 0, len, StandardCharsets.UTF_8));
        return result;
    }

    /**
     * configGet receives the light switches of the channel.
     */
    public int querySmartLightCfg(int channelNo, boolean[] configGet) {
        if (!isLoginDevice()) return -10007;
        return QvJniFunc.deviceQuerySmartLightCfg(handle, channelNo, configGet);
    }

    public int setSmartLightCfg(int channelNo, int smartLightMode) {
        if (!isLoginDevice()) return -10007;
        return QvJniFunc.deviceSetSmartLightCfg(handle, channelNo, smartLightMode);
    }

    public int ptzControl(int channelNo, int ptzCmd, int value) {
        if (!isLoginDevice()) return -10007;
        return QvJniFunc.devicePtzControl(handle, channelNo, ptzCmd, value);
    }
}
