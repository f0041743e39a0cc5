/*
 * Tracks whether devices flagged isIpAdd are online and notifies one listener when that changes.
 * Three static concurrent maps hold shared state: the last reported online flag, the last computed
 * state, and a per-device refresh flag that reads as true when absent. refreshOnLineState starts
 * StatusFetcher with statusListener, which queries every IP-added device. Each result is mapped to
 * online or offline and compared with the device's stored state. The listener is called only when
 * the state changed or a refresh is pending. stopOnlineState stops fetching, clears all maps and
 * drops the singleton, so the next getSingleton builds a new instance.
 */
package com.taltalia.eye.publico.helper;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.StatusFetcher;
import com.taltalia.qvlib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

public class IpAddDeviceListOnLineHelper {

    /**
     * Atomic so that callback threads see the latest listener; each result reads it once, at the
     * start.
     */
    private final AtomicReference<DeviceOnlineStatusListener> listenerRef = new AtomicReference<>();
    /**
     * Static, so these maps outlive a singleton that stopOnlineState dropped.
     */
    private static volatile ConcurrentHashMap<String, Boolean> mDeviceMap = new ConcurrentHashMap<>();
    private static volatile ConcurrentHashMap<String, Integer> mDeviceState = new ConcurrentHashMap<>();
    private static volatile ConcurrentHashMap<String, Boolean> mDeviceRefresh = new ConcurrentHashMap<>();

    public static final int DEV_ONLINE_STATE_NOT_YET_QUERY = -1;
    public static final int DEV_ONLINE_STATE_OFFLINE = 0;
    public static final int DEV_ONLINE_STATE_ONLINE = 1;

    /**
     * Built once in the constructor and passed to StatusFetcher on each refresh.
     */
    StatusFetcher.StatusListener statusListener;


    public interface DeviceOnlineStatusListener {
        void onChange(String cid, boolean isOnLine);
    }

    /**
     * Returns a new list on each call, holding only the devices with isIpAdd set.
     */
    private synchronized List<Device> getQvDeviceList() {
        List<Device> deviceList = DeviceManager.getDeviceList();
        List<Device> qvList = new ArrayList<>();
        for (Device device : deviceList) {
            if (device.isIpAdd()) {
                qvList.add(device);
            }
        }
        return qvList;
    }

    private IpAddDeviceListOnLineHelper() {
        // Each fetch round sends one async query per device, and their results come back
        // independently.
        statusListener = () -> {
            for (Device device : getQvDeviceList()) {

                QvDeviceSDK.getInstance().getIpAddDeviceOnLineState(device.getCid(), new LoadListener<Integer>() {
                    @Override
                    public void onResult(QvResult<Integer> result) {
                        DeviceOnlineStatusListener onLineStatusListener = listenerRef.get();
                        LogUtil.i("shen", "===77===getCode="+result.getCode()+"===getResult=="
                                +result.getResult()+"===getCid="+device.getCid()+"===="+ listenerRef.get());

                        // Drops results for devices removed from DeviceManager after the query was
                        // sent.
                        if (DeviceManager.getDevice(device.getCid()) == null) return;
                        getDeviceCurrentState(device.getCid());

                        int state;
                        // On success, a value in the listed set means offline and any other value
                        // means online; for example, 0 gives online and -4 gives offline.
                        if (result.retSuccess()) {
                            Integer value = result.getResult();
                            if (value != 0 && (value == -4 || value == -3 || value == -29 || value == -30
                                    || value == -10007 || value == 401)) {
                                state = DEV_ONLINE_STATE_OFFLINE;
                            } else {
                                state = DEV_ONLINE_STATE_ONLINE;
                            }
                        } else {
                            // && binds tighter than ||, so a failure gives offline only when the
                            // code is one of the four listed and the result is null. Code -1 with
                            // a null result gives offline; code -2 gives online.
                            state = result.getCode() != -10023
                                    && result.getCode() != -1
                                    && result.getCode() != -10007
                                    && result.getCode() != -5
                                    || result.getResult() != null ? DEV_ONLINE_STATE_ONLINE : DEV_ONLINE_STATE_OFFLINE;
                        }
                        setDeviceCurrentState(device.getCid(), state);

                        boolean isRefresh = getDeviceRefresh(device.getCid());
                        // Read before it is overwritten below, so that it can be compared with the
                        // new state.
                        int pastState = device.getDevOnlineState();
                        device.setDevOnlineState((state == DEV_ONLINE_STATE_ONLINE) ? DEV_ONLINE_STATE_ONLINE : DEV_ONLINE_STATE_OFFLINE);
                        LogUtil.e("shen", "=======94===devOnlineState====" + pastState + "=getDeviceCurrentState===" + state + "===" + device.getCid());


                        // After a notification the refresh flag is set to false, so further
                        // identical results stay silent until the refresh map is cleared again.
                        if (pastState != state || isRefresh) {
                            setQvDeviceListOnLineState(device.getCid(), state == DEV_ONLINE_STATE_ONLINE);
                            setDeviceRefresh(device.getCid(), false);
                            if (onLineStatusListener != null) {
                                onLineStatusListener.onChange(device.getCid(), state == DEV_ONLINE_STATE_ONLINE);
                            }
                        }
                    }

                });

            }
        };
    }

    /**
     * The same mapping and notification as one fetch round, for a single device and without
     * checking whether it has been removed.
     */
    public synchronized void addNewDeviceRefreshOnLineState(Device device) {
        QvDeviceSDK.getInstance().getIpAddDeviceOnLineState(device.getCid(), (result -> {
            DeviceOnlineStatusListener onLineStatusListener = listenerRef.get();
            int state;
            if (result.retSuccess()) {
                Integer value = result.getResult();
                if (value != 0 && (value == -4 || value == -3 || value == -29 || value == -30
                        || value == -10007 || value == 401)) {
                    state = DEV_ONLINE_STATE_OFFLINE;
                } else {
                    state = DEV_ONLINE_STATE_ONLINE;
                }
            } else {
                state = result.getCode() != -10023
                        && result.getCode() != -1
                        && result.getCode() != -10007
                        && result.getCode() != -5
                        || result.getResult() != null ? DEV_ONLINE_STATE_ONLINE : DEV_ONLINE_STATE_OFFLINE;
            }
            setDeviceCurrentState(device.getCid(), state);

            boolean isRefresh = getDeviceRefresh(device.getCid());
            int pastState = device.getDevOnlineState();
            device.setDevOnlineState((state == DEV_ONLINE_STATE_ONLINE) ? DEV_ONLINE_STATE_ONLINE : DEV_ONLINE_STATE_OFFLINE);
            LogUtil.e("shen", "=======167=devOnlineState====" + pastState + "=getDeviceCurrentState===" + state + "===" + device.getCid());


            if (pastState != state || isRefresh) {
                setQvDeviceListOnLineState(device.getCid(), state == DEV_ONLINE_STATE_ONLINE);
                setDeviceRefresh(device.getCid(), false);
                if (onLineStatusListener != null) {
                    onLineStatusListener.onChange(device.getCid(), state == DEV_ONLINE_STATE_ONLINE);
                }
            }
        }));
    }

    private volatile static IpAddDeviceListOnLineHelper singleton;

    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully built
     * instance.
     */
    public static IpAddDeviceListOnLineHelper getSingleton() {
        if (singleton == null) {
            synchronized (IpAddDeviceListOnLineHelper.class) {
                if (singleton == null) {
                    singleton = new IpAddDeviceListOnLineHelper();
                }
            }
        }
        return singleton;
    }

    /**
     * With the refresh map empty, every device notifies on its next result.
     */
    public void clearOnListState() {
        mDeviceMap.clear();
        mDeviceState.clear();
        mDeviceRefresh.clear();
    }

    public int getDeviceCurrentState(String cid) {
        Integer state = mDeviceState.get(cid);
        return state == null ? DEV_ONLINE_STATE_NOT_YET_QUERY : state;
    }

    public boolean getDeviceRefresh(String cid) {
        Boolean refresh = mDeviceRefresh.get(cid);
        return refresh == null || refresh;
    }

    public DeviceOnlineStatusListener getOnLineListener() {
        return listenerRef.get();
    }

    public boolean getQvDeviceListOnLineState(String cid) {
        return Boolean.TRUE.equals(mDeviceMap.get(cid));
    }

    /**
     * Clearing the refresh flags first makes the first result for each device notify, even if its
     * state did not change.
     */
    public void refreshOnLineState() {
        mDeviceRefresh.clear();
        StatusFetcher.getInstance(10).startFetching(statusListener);
    }

    public void removeQvDeviceListOnLineState(String cid) {
        mDeviceMap.remove(cid);
        mDeviceState.remove(cid);
        mDeviceRefresh.remove(cid);
    }

    public void resetDeviceList() {
        mDeviceState.clear();
    }

    /**
     * Forces every device to notify again and restarts the fetcher from scratch.
     */
    public synchronized void resetRefreshOnLineState() {
        mDeviceRefresh.clear();
        resetDeviceList();
        StatusFetcher.getInstance(10).resetAndRestartFetching();
    }

    public void setDeviceCurrentState(String cid, int currentState) {
        mDeviceState.put(cid, currentState);
    }

    public void setDeviceRefresh(String cid, boolean isRefresh) {
        mDeviceRefresh.put(cid, isRefresh);
    }

    public void setOnLineListener(DeviceOnlineStatusListener listener) {
        listenerRef.set(listener);
    }

    public void setQvDeviceListOnLineState(String cid, boolean isOnLine) {
        mDeviceMap.put(cid, isOnLine);
    }

    /**
     * The listener lives in the dropped instance, so callers must call setOnLineListener again on
     * the new singleton.
     */
    public void stopOnlineState() {
        StatusFetcher.getInstance(10).stopFetching();
        clearOnListState();
        resetDeviceList();
        singleton = null;
    }
}
