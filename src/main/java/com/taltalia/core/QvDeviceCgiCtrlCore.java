/*
 * Runs CGI queries and commands against one device through a native handle. createCgiCtrl gets
 * that handle from the stream URL that QvDeviceCore builds for the device and channel. Each public
 * call wraps its work in a Callable that holds the read lock, runs it on the io scheduler and
 * hands a QvResult or an int code to the listener on the main thread. Because deleteDeviceCtrlCore
 * takes the write lock, the handle is freed only after running calls finish, and calls that come
 * later see it as 0.
 */
package com.taltalia.core;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvplayer.jni.QvJniFunc;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A CGI control session with one device (and channel; -1 is the device itself) through the player
 * SDK. createCgiCtrl opens it, deleteDeviceCtrlCore closes it. Each query runs in the background
 * and answers its listener once, on the main thread.
 */
public class QvDeviceCgiCtrlCore {

    private final QvDevice device;
    private final int channel;
    /**
     * Above 0 while a session is open; 0 before createCgiCtrl succeeds and again after
     * deleteDeviceCtrlCore.
     */
    private long handle;
    /**
     * Queries share the read lock and can run together, while the write lock in
     * deleteDeviceCtrlCore waits for all of them.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    public QvDeviceCgiCtrlCore(QvDevice device, int channel) {
        this.device = device;
        this.channel = channel;
    }

    public QvDevice getDevice() {
        return device;
    }

    /**
     * 0 when the session is open, otherwise the SDK's error code.
     */
    public int createCgiCtrl() {
        if (device == null) return -10004;
        // A repeated call keeps the open handle instead of creating a second one.
        if (handle > 0) return 0;
        long ret = QvJniFunc.deviceCgiCtrlCreat(QvDeviceCore.getInstance().getStreamUrl(device, channel));
        if (ret > 0) {
            handle = ret;
            return 0;
        }
        LogUtil.e("cgi ctrl create fail: " + ret);
        // An SDK return of 0 is neither a handle nor an error code, so it maps to -1. Negative
        // codes pass through, for example -3 stays -3.
        return ret == 0 ? -1 : (int) ret;
    }

    public void deleteDeviceCtrlCore() {
        lock.writeLock().lock();
        try {
            if (handle > 0) {
                QvJniFunc.deviceCgiCtrlDelete(handle);
                handle = 0;
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * The lock is taken inside the Callable, so it is held on the io thread for the length of the
     * native call.
     */
    private <V> Callable<V> locked(Callable<V> work) {
        return () -> {
            lock.readLock().lock();
            try {
                return work.call();
            } finally {
                lock.readLock().unlock();
            }
        };
    }

    private int channelNo() {
        return channel < 0 ? 1 : channel;
    }

    /**
     * Anything thrown by the work becomes a QvResult with code -1, so the listener is still
     * answered once on the main thread.
     */
    private <T> void run(Callable<QvResult<T>> work, LoadListener<T> listener) {
        Observable.fromCallable(locked(work))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onResult, e -> {
                    LogUtil.printStackTrace(e);
                    listener.onResult(new QvResult<>(-1));
                });
    }

    /**
     * Same as above for calls that only return an int code, with -1 when the work throws.
     */
    private void run(Callable<Integer> work, SimpleLoadListener listener) {
        Observable.fromCallable(locked(work))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onResult, e -> {
                    LogUtil.printStackTrace(e);
                    listener.onResult(-1);
                });
    }

    /**
     * SDK codes of 0 or more are success: the code becomes 0 and the value is set. For example, a
     * channel count of 4 gives code 0 and result 4, while -2 keeps code -2 with no result set.
     */
    private static <T> QvResult<T> result(int code, T value) {
        QvResult<T> result = new QvResult<>(code);
        if (code >= 0) {
            result.setCode(0);
            result.setResult(value);
        }
        return result;
    }

    public void getAllChannelType(LoadListener<List<QvDevice.Channel>> listener) {
        run(() -> {
            // The handle is checked under the read lock, so a concurrent delete cannot free it
            // between this check and the native call.
            if (handle <= 0) return new QvResult<>(-10007);
            List<QvDevice.Channel> channels = new ArrayList<>();
            int ret = QvJniFunc.queryAllChannelTypeByCgi(handle, channels);
            return result(ret, channels);
        }, listener);
    }

    /**
     * How many channels the device has.
     */
    public void getChannelNum(LoadListener<Integer> listener) {
        run(() -> {
            if (handle <= 0) return new QvResult<>(-10007);
            // The return value is both the count and the error code, which result() tells apart by
            // sign.
            int ret = QvJniFunc.queryChannelNumByCgi(handle);
            return result(ret, ret);
        }, listener);
    }

    /**
     * The type of channel ch (QvDevice.Channel.CHANNEL_TYPE_...).
     */
    public void getChannelType(int ch, LoadListener<Integer> listener) {
        run(() -> {
            if (handle <= 0) return new QvResult<>(-10007);
            int ret = QvJniFunc.queryChannelType(handle, ch);
            return result(ret, ret);
        }, listener);
    }

    public void getSystemInfo(LoadListener<QvSystemInfo> listener) {
        run(() -> {
            if (handle <= 0) return new QvResult<>(-10007);
            QvSystemInfo info = new QvSystemInfo();
            int ret = QvJniFunc.getSystemInfoByCGI(handle, info);
            return result(ret, info);
        }, listener);
    }

    public void deviceReboot(SimpleLoadListener listener) {
        // The SDK's int code goes to the listener unchanged; -10007 is returned when no session is
        // open.
        run(() -> handle <= 0 ? -10007 : QvJniFunc.deviceCGICtrlReboot(handle), listener);
    }

    public void deviceSetLedState(boolean ledState, SimpleLoadListener listener) {
        run(() -> handle <= 0 ? -10007 : QvJniFunc.deviceCGICtrlSetLEDState(handle, ledState), listener);
    }

    public void getAlarmOutConfig(LoadListener<List<QvAlarmOut>> listener) {
        run(() -> {
            if (handle <= 0) return new QvResult<>(-10007);
            List<QvAlarmOut> list = new ArrayList<>();
            int ret = QvJniFunc.queryAlarmOutConfigByCgi(handle, list);
            return result(ret, list);
        }, listener);
    }

    public void setAlarmOutConfig(QvAlarmOut alarmOut, SimpleLoadListener listener) {
        run(() -> handle <= 0 ? -10007 : QvJniFunc.setAlarmOutConfigByCgi(handle, alarmOut), listener);
    }

    public void addPreset(int ch, int presetId, SimpleLoadListener listener) {
        run(() -> handle <= 0 ? -10007 : QvJniFunc.addPresetByCgi(handle, ch, presetId), listener);
    }

    public void deletePreset(int ch, int presetId, SimpleLoadListener listener) {
        run(() -> handle <= 0 ? -10007 : QvJniFunc.deletePresetByCgi(handle, ch, presetId), listener);
    }

    /**
     * The record list of one day from startTime (seconds) as the device's XML. supportIndex picks the
     * indexed search of newer devices.
     */
    public void getRecordSearch(long startTime, int numberOfChannels, boolean supportIndex, int recordType, int disk,
                                LoadListener<String> listener) {
        run(() -> {
            if (handle <= 0) return new QvResult<>(-10007);
            // Without supportIndex the disk argument is replaced by -1.
            String xml = QvJniFunc.getRecordSearchByCgi(handle, startTime, numberOfChannels, recordType,
                    supportIndex ? disk : -1);
            // A null XML from the SDK is reported as -1.
            return xml == null ? new QvResult<>(-1) : result(0, xml);
        }, listener);
    }

    /**
     * The channel's alarm events; enabled keeps only those switched on.
     */
    public void getAlarmEventList(int ch, boolean enabled, LoadListener<List<QvAlarmEvent>> listener) {
        run(() -> {
            // This call does not use the handle. blockingFirst holds the io thread and the read
            // lock until the helper's first list arrives, and an error there reaches the listener
            // as -1 through run.
            List<QvAlarmEvent> events = QvNetDeviceCoreHelper.getInstance().getAlarmEventList(device, ch).blockingFirst();
            if (enabled) {
                List<QvAlarmEvent> on = new ArrayList<>();
                for (QvAlarmEvent event : events) {
                    // With enabled set, only events whose isEnable() is true are kept, in their
                    // original order.
                    if (event.isEnable()) on.add(event);
                }
                events = on;
            }
            return result(0, events);
        }, listener);
    }
}
