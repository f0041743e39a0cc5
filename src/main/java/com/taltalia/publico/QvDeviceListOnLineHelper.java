/*
 * Tracks whether IP-added devices answer a probe, keeping the result per IP in one static
 * concurrent map behind a lazily created singleton. queryDeviceOnLineState probes one device on
 * the calling thread, while refreshOnLineState hands RxJavaUtils.RunOnSubThread a loop over a
 * snapshot of the device list and probes each device in turn. Both paths treat probe codes -2 and
 * -34 as offline and write through setQvDeviceListOnLineState. Only the refresh loop compares the
 * result with the stored value and calls the listener when they differ. While isRunGetCode is set,
 * a new refresh returns at once; the first lambda passed to RunOnSubThread clears it.
 */
package com.taltalia.publico;

import android.util.Log;

import com.taltalia.core.QvDeviceCtrlCore;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class QvDeviceListOnLineHelper {

    /**
     * Static, so the states outlive resetDeviceList and are shared by every caller; an IP with no
     * entry reads as offline.
     */
    private static final Map<String, Boolean> mDeviceMap = new ConcurrentHashMap<>();
    private static volatile QvDeviceListOnLineHelper singleton;
    /**
     * Volatile so the sub-thread's reset to false is seen by the next caller of
     * refreshOnLineState.
     */
    private volatile boolean isRunGetCode = false;
    private List<QvDevice> qvDeviceList;

    /**
     * IP 添加设备监测用户回调
     */
    public interface DeviceOnlineStatusListener {
        void onChange(String ip, boolean isOnLine);
    }

    private DeviceOnlineStatusListener listener;

    private QvDeviceListOnLineHelper() {
    }

    /**
     * 获取IP添加设备列表
     *
     * @return IP添加设备列表
     */
    private List<QvDevice> getQvDeviceList() {
        // Loaded from QvVariates on first use, and again after resetDeviceList has set it back to
        // null.
        if (qvDeviceList == null) {
            qvDeviceList = QvVariates.getIpAddDeviceList();
        }
        return qvDeviceList;
    }

    public static QvDeviceListOnLineHelper getSingleton() {
        if (singleton == null) {
            synchronized (QvDeviceListOnLineHelper.class) {
                if (singleton == null) {
                    singleton = new QvDeviceListOnLineHelper();
                }
            }
        }
        return singleton;
    }

    /**
     * 清除缓存在线状态
     */
    public void clearOnListState() {
        mDeviceMap.clear();
    }

    /**
     * 获取IP添加在线状态 是否在线
     */
    public boolean getQvDeviceListOnLineState(String ip) {
        // Boolean.TRUE.equals turns a missing entry (null) into false.
        return Boolean.TRUE.equals(mDeviceMap.get(ip));
    }

    /**
     * 获取IP添加设备是否在线
     */
    public boolean queryDeviceOnLineState(QvDevice device) {
        boolean isOnLine;
        QvDeviceCtrlCore controlCore = new QvDeviceCtrlCore(device);
        String ipAndPortUrl = controlCore.getUrlIpAddQv();
        int code = controlCore.openDeviceOnLine(ipAndPortUrl);
        // 返回码 -2 或 -34 视为离线
        isOnLine = code != -2 && code != -34;

        device.isIpAddDeviceOnLineState = isOnLine;
        setQvDeviceListOnLineState(device.getIp(), isOnLine);

        return isOnLine;
    }

    /**
     * 刷新设备在线状态
     */
    public void refreshOnLineState() {
        if (isRunGetCode) {
            return;
        }
        isRunGetCode = true;
        RxJavaUtils.RunOnSubThread(
                code -> isRunGetCode = false, () -> {
                    // The pass works on a copy of the list, so a reset during the loop does not
                    // affect it.
                    List<QvDevice> devices = new ArrayList<>(getQvDeviceList());
                    for (int i = 0; i < devices.size(); i++) {
                        QvDevice device = devices.get(i);
                        QvDeviceCtrlCore controlCore = new QvDeviceCtrlCore(device);
                        String urlIpAddQv = controlCore.getUrlIpAddQv();
                        Log.i("online", "Url===" + urlIpAddQv);

                        int errorCode = controlCore.openDeviceOnLine(urlIpAddQv);
                        Log.i("online", "code===" + errorCode);

                        boolean isOnLine = errorCode != -2 &&
                                errorCode != -34;
                        // True when the probe agrees with the stored state. For example, stored
                        // true and code -2 give false here, so the listener gets (ip, false). An
                        // IP never stored reads as false, so a first probe that finds it offline
                        // fires no callback.
                        boolean isOnLineStateTemp = isOnLine == getQvDeviceListOnLineState(device.getIp());

                        setQvDeviceListOnLineState(device.getIp(), isOnLine);
                        if (!isOnLineStateTemp) {
                            if (listener != null) {
                                listener.onChange(device.getIp(), isOnLine);
                            }
                        }
                    }
                });
    }

    /**
     * 清空数据
     */
    public void resetDeviceList() {
        // Clears the list object itself before dropping the reference, so the next getQvDeviceList
        // call reloads from QvVariates.
        if (qvDeviceList != null) {
            qvDeviceList.clear();
            qvDeviceList = null;
        }
    }

    public void setOnLineListener(DeviceOnlineStatusListener listener) {
        this.listener = listener;
    }

    /**
     * 保存IP添加在线状态
     *
     * @param ip       IP地址
     * @param isOnLine 是否在线
     */
    public void setQvDeviceListOnLineState(String ip, boolean isOnLine) {
        mDeviceMap.put(ip, isOnLine);
    }

}
