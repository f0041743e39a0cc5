/*
 * Keeps a persisted queue of devices and channels whose alarm status must be pushed back to a
 * fixed value, and works through it one entry at a time. addRevertTask writes a device row plus
 * per-channel rows to QvRevertBean_Table, then calls restart. restart waits 500 ms before calling
 * stop and checkTask. checkTask walks the rows on a background thread, calling startChanelCheck
 * for each and waiting on mLock until a successful callback notifies or stop wakes it. Failures
 * retry with a growing delay until maxCount, after which the whole run stops and the rows stay
 * queued; logout clears everything.
 */
package com.taltalia.publico.utils;

import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvUserHelper;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.db.entity.QvRevertBean;
import com.taltalia.publico.db.entity.QvRevertBean_Table;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import java.util.List;

/**
 * 按照队列方式逐个恢复设备通道告警状态
 */

public class QvTaskRevertManager {
    /**
     * Timer for the pending delayed restart. Each restart call stops it and stores a new one.
     */
    private QvObservable mObservableReStart;
    /**
     * Stop flag of the current checkTask run. A new run stops the previous one, and callbacks
     * holding a stopped flag do nothing.
     */
    private QvObservable mObservableRunning;

    private static QvTaskRevertManager qvTaskRevertManager;

    /**
     * Set while a run is active, so a second checkTask returns at once. It is cleared by stop or
     * when the queue turns out empty.
     */
    private boolean mIsStart;

    public static QvTaskRevertManager getInstance() {
        if (qvTaskRevertManager == null) {
            synchronized (QvTaskRevertManager.class) {
                if (qvTaskRevertManager == null) {
                    qvTaskRevertManager = new QvTaskRevertManager();
                }
            }
        }

        return qvTaskRevertManager;
    }

    private QvTaskRevertManager() {
        // Registered once, when the singleton is built. On logout, clearAll empties the queue and
        // ends any active run.
        QvUserHelper.getInstance().addUserLoginInterface(new QvUserHelper.QvUserLoginListener() {
            @Override
            public void onLogin(QvUser qvUser) {

            }

            @Override
            public void onLogout() {
                clearAll();
            }
        });
    }

    // 单个通道的最大重试次数
    private final int maxCount = 10;

    private final Object mLock = new Object();

    /**
     * Status sent for every queued entry. The shared-device variant below differs only in its
     * second constructor flag.
     */
    private final QvAlarmStatus qvAlarmStatus = new QvAlarmStatus(Long.MAX_VALUE, false, false);

    private final QvAlarmStatus qvAlarmStatusWithShare = new QvAlarmStatus(Long.MAX_VALUE, true, false);

    public void addRevertTask(String uid) {
        addRevertTask(uid, 1);
    }

    /**
     * Only deviceType 1 is queued; any other value returns without doing anything. The device list
     * is fetched asynchronously, then a sub thread looks for the first device whose umid equals
     * uid. If no device matches, nothing is inserted and no restart happens.
     */
    public void addRevertTask(String uid, int deviceType) {
        // 目前只处理类型为1的设备
        if (deviceType != 1) {
            return;
        }

        QvOpenSDK.getInstance().getDeviceList(result -> {
            if (!result.retSuccess()) {
                LogUtil.e("add task fail: " + result.getCode());
                return;
            }
            RxJavaUtils.RunOnSubThread(() -> {
                for (QvDevice qvDeviceBean : result.getResult()) {
                    if (!qvDeviceBean.getUmid().equals(uid)) {
                        continue;
                    }

                    // A type 1 row stands for the device as a whole, with 0 as its record. It is
                    // inserted before any channel rows.
                    QvRevertBean_Table.insert(new QvRevertBean(null, 1, uid, 0, 0, SDKVariates.ACCOUNT_ID));
                    // Only deviceModel 3 gets per-channel rows of type 0. They come from the
                    // attachment info when present, otherwise from the device's own channel list.
                    // Other models queue just the device row.
                    if (qvDeviceBean.getDeviceModel() == 3) {
                        if (qvDeviceBean.getQvDeviceAttachmentInfo() != null) {
                            for (QvDeviceAttachmentInfo.SubDevice subDevice : qvDeviceBean.getQvDeviceAttachmentInfo().getChannelList()) {
                                QvRevertBean_Table.insert(new QvRevertBean(null, 0, uid, 0, subDevice.getId(), SDKVariates.ACCOUNT_ID));
                            }
                        } else if (qvDeviceBean.getChannelList() != null) {
                            for (QvDevice.Channel channel : qvDeviceBean.getChannelList()) {
                                QvRevertBean_Table.insert(new QvRevertBean(null, 0, uid, 0, channel.getChannel(), SDKVariates.ACCOUNT_ID));
                            }
                        }
                    }
                    // Restart runs after all inserts, so the delayed run reads the complete set.
                    // The break stops the search after the first matching device.
                    restart();
                    break;
                }
            });
        });

    }

    private void deleteCurrentChannel(String uid, int channel) {
        QvRevertBean_Table.deleteChannel(uid, channel);
    }

    private void deleteTask(String uid) {
        QvRevertBean_Table.deleteToDevice(uid);
    }

    /**
     * Each call replaces the pending timer, so a burst of calls within 500 ms produces one run.
     * stop ends any active run first, so that checkTask re-reads the table from scratch.
     */
    private void restart() {
        // 避免频繁启动定时器，利用定时器转发请求。启动后500毫秒后开始检查设备
        if (mObservableReStart != null) {
            mObservableReStart.stop();
        }

        mObservableReStart = RxJavaUtils.WaitEx2(500, () -> {
            stop();
            checkTask();
        });
    }

    /**
     * count is the 1-based attempt number for this entry.
     */
    private void startChanelCheck(QvRevertBean qvRevertBean, int count, QvObservable qvObservable) {
        LogUtil.i("startChanelCheck, uid: " + qvRevertBean.getUid() + " ,channel: " + qvRevertBean.getCurrentRecord()
                + " ,count: " + count);
        if (qvObservable.isStop()) {
            LogUtil.i("ChanelCheck stop");
            return;
        }

        // If the device is no longer known, cancel deletes all its rows and restarts. The stop
        // inside that restart then wakes and ends the waiting loop.
        QvDevice qvDeviceBean = QvVariates.getDevice(qvRevertBean.getUid());
        if (qvDeviceBean == null) {
            LogUtil.i("device not found, cancel");
            cancel(qvRevertBean.getUid());
            return;
        }

        // channel stays null for a type 1 row, so the call targets the whole device. Type 0 rows
        // pass their record as the channel.
        Integer channel = null;
        if (qvRevertBean.getType() == 0) {
            channel = qvRevertBean.getCurrentRecord();
        }

        QvOpenSDK.getInstance().setAlarmStatus(qvRevertBean.getUid()
                    , channel
                , qvDeviceBean.isShareDevice() ? qvAlarmStatusWithShare : qvAlarmStatus, code -> {
            // Ignores callbacks that belong to a run that has already been stopped.
            if (qvObservable.isStop()) {
                return;
            }

            if (code == 0) {
                // The waiting loop in checkTask reacquires mLock only after this block exits. The
                // row is therefore deleted before the loop moves on to the next entry.
                synchronized (mLock) {
                    mLock.notify();
                    deleteCurrentChannel(qvRevertBean.getUid(), qvRevertBean.getCurrentRecord());
                }
            } else {
                // After maxCount failures the whole run stops, not just this entry. Its rows stay
                // in the table for the next restart.
                if (count >= maxCount) {
                    stop();
                    return;
                }
                // The delay grows 1 s, 2 s, 3 s, 4 s, then stays capped at 5 s. Nine failed
                // attempts wait 1+2+3+4+5·5 = 35 s in total before the tenth attempt, and if that
                // one fails the run stops.
                RxJavaUtils.WaitEx2(1000 * Math.min(5, count) , () -> startChanelCheck(qvRevertBean, count + 1, qvObservable));
            }
        });
    }

    /**
     * Clears mIsStart and marks the current run stopped, so its callbacks and loop bail out.
     * notifyAll wakes a loop that is blocked in wait.
     */
    private void stop() {
        LogUtil.i("stop");
        synchronized (mLock) {
            mIsStart = false;
            if (mObservableRunning != null) {
                mObservableRunning.stop();
            }
            mLock.notifyAll();
        }
    }

    /**
     * Removes every row for uid and schedules a fresh run over what remains.
     */
    public void cancel(String uid) {
        LogUtil.i("cancel, uid: " + uid);
        deleteTask(uid);
        restart();
    }

    /**
     * The mIsStart guard makes repeated calls a no-op while a run is active.
     */
    public void checkTask() {
        if (mIsStart) {
            return;
        }
        mIsStart = true;
        RxJavaUtils.RunOnSubThread(() -> {
            if (mObservableRunning != null) {
                mObservableRunning.stop();
            }

            // Each run gets its own flag. Callbacks capture it, so a stale run's retries see their
            // own stopped state.
            QvObservable qvObservable = new QvObservable();
            mObservableRunning = qvObservable;

            List<QvRevertBean> channelList = queryChannel();

            if (channelList.isEmpty()) {
                mIsStart = false;
                return;
            }
            LogUtil.i("start check, count: " + channelList.size());

            // Holding mLock from startChanelCheck through wait means a callback on another thread
            // cannot notify before this thread is waiting. wait releases the lock while blocked.
            for (QvRevertBean currentChannel : channelList) {
                synchronized (mLock) {
                    try {
                        startChanelCheck(currentChannel, 1, qvObservable);
                        mLock.wait();

                        // Reached when the thread was woken by stop rather than by a successful
                        // callback.
                        if (qvObservable.isStop()) {
                            return;
                        }
                    } catch (Exception e) {
                        LogUtil.e(e.toString());
                    }
                }
            }
            // The list was read once at the start of the run. Once all its entries succeed, stop
            // clears mIsStart so a later restart can run again.
            stop();
        });
    }

    public void clearAll() {
        QvRevertBean_Table.clearTableData();
        stop();
    }

    public List<QvRevertBean> queryChannel() {
        return QvRevertBean_Table.query();
    }
}
