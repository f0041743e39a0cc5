/*
 * Decides which devices may be pre-connected and keeps the list of recent connections that
 * reserves part of that capacity. init loads the saved list on a worker thread. preConnect asks
 * canPreConnect on a worker and requests the device port if the device is admitted.
 * saveConnectRecord collects connected ids for two seconds, moves them to the front of the list
 * and persists it. mCurrentRecord and mPreConnectSet are shared across threads under mLock, and
 * clean cancels a pending batch and empties both.
 */
package com.taltalia.publico.utils;

import com.taltalia.publico.common.SDKUtil;
import com.taltalia.qvweb.publico.common.QvSimpleObserver;
import com.taltalia.qvweb.publico.utils.QvPreConnectSpUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Pre connection: The number of devices connected in advance,
 * grouped by priority: priority 1: the most recent connection, priority 2: other connected devices (first come, first served)
 * Requirements: There are at most 32 pre-connections, of which at most 16 are priority 1
 */
public class QvDevicePreConnectHelper {

    private final ExecutorService mExecutorService = Executors.newCachedThreadPool();
    private Disposable mDisposable;
    /**
     * Ids saved during the current two-second window, drained when the timer fires.
     */
    private final List<String> mWaitAddRecord = new ArrayList<>();
    /**
     * Priority 1 list, most recent at index 0, kept to at most 16 by saveConnectRecord.
     */
    private final List<String> mCurrentRecord = new ArrayList<>(16);
    /**
     * Priority 2 ids admitted by canPreConnect. Ids that are on the recent list are not added
     * here.
     */
    private final Set<String> mPreConnectSet = new HashSet<>();
    private final Object mLock = new Object();
    private static final int MAX_PRE_CONNECT_COUNT = 32;
    private static final int MAX_SAVE_PRE_CONNECT_COUNT = 16;

    private QvDevicePreConnectHelper() {
    }

    /**
     * An id already admitted always passes. Otherwise a recent-list id passes without taking a
     * slot, and any other id is admitted only while the set is smaller than 32 minus the
     * recent-list size. For example, with 10 recent ids a set of 21 admits the new id and a set of
     * 22 refuses it.
     */
    private boolean canPreConnect(String sn) {
        synchronized (mLock) {
            if (!mPreConnectSet.contains(sn)) {
                if (mPreConnectSet.size() > MAX_PRE_CONNECT_COUNT) {
                    LogUtil.i("The number of pre-connections reaches the upper limit, size: " + mPreConnectSet.size());
                    return false;
                }
                if (mCurrentRecord.contains(sn)) {
                    return true;
                }
                if (mPreConnectSet.size() < MAX_PRE_CONNECT_COUNT - mCurrentRecord.size()) {
                    mPreConnectSet.add(sn);
                    return true;
                }
                LogUtil.i("Priority 2 pre-connection number reaches the upper limit, size: " + mPreConnectSet.size());
                return false;
            }
        }
        return true;
    }

    private static class SingletonHolder {
        private static final QvDevicePreConnectHelper instance = new QvDevicePreConnectHelper();
    }

    public static QvDevicePreConnectHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Persisted data and the pending batch are cleared at once. The shared lists are cleared on a
     * worker under the lock.
     */
    public void clean() {
        if (mDisposable != null) {
            if (!mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
            mDisposable = null;
        }
        QvPreConnectSpUtil.getInstance().clear();
        mWaitAddRecord.clear();
        mExecutorService.execute(() -> {
            synchronized (mLock) {
                mPreConnectSet.clear();
                mCurrentRecord.clear();
            }
        });
    }

    /**
     * Appends the persisted list rather than replacing the current one, and the read runs off the
     * caller's thread.
     */
    public void init() {
        mExecutorService.execute(() -> {
            synchronized (mLock) {
                mCurrentRecord.addAll(QvPreConnectSpUtil.getInstance().getData());
                LogUtil.i("read connect record cache: " + mCurrentRecord);
            }
        });
    }

    /**
     * 预连接
     *
     * @param sn 设备id
     */
    public void preConnect(String sn) {
        mExecutorService.execute(() -> {
            // The admission check and the port request run on a worker thread, so preConnect
            // returns at once.
            if (canPreConnect(sn)) {
                LogUtil.i("pre connect device: " + sn);
                NetworkPortUtil.getDevicePort(sn, false);
            }
        });
    }

    /**
     * Records the device connection as priority 1, most recent first
     *
     * @param sn device id
     */
    public void saveConnectRecord(String sn) {
        sn = SDKUtil.checkUidNeedSplit(sn);
        mWaitAddRecord.add(sn);
        // A timer that is already pending will pick this id up, so only the first save in a window
        // starts one.
        if (mDisposable != null) {
            return;
        }
        List<String> list = new ArrayList<>();
        Observable.timer(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(aLong -> {
                    // Runs on the main thread. The waiting ids move into this batch's list and
                    // mDisposable is cleared, so the next save opens a new window.
                    list.addAll(mWaitAddRecord);
                    mWaitAddRecord.clear();
                    mDisposable = null;
                    return aLong;
                })
                .observeOn(Schedulers.io())
                .subscribe(new QvSimpleObserver<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        LogUtil.i("start record: " + list);
                        synchronized (mLock) {
                            for (String l : list) {
                                // Merge rule traced on [A, B, C]: saving A leaves the list
                                // unchanged, saving C gives [C, A, B], and saving a new D gives
                                // [D, A, B, C]. When the list already holds 16, the last entry is
                                // dropped before the insert.
                                int index = mCurrentRecord.indexOf(l);
                                if (index == 0) {
                                    continue;
                                }
                                if (index < 0) {
                                    if (mCurrentRecord.size() >= MAX_SAVE_PRE_CONNECT_COUNT) {
                                        mCurrentRecord.remove(MAX_SAVE_PRE_CONNECT_COUNT - 1);
                                    }
                                } else {
                                    mCurrentRecord.remove(index);
                                }
                                mCurrentRecord.add(0, l);
                            }
                            // The whole list is persisted once per batch, inside the lock.
                            QvPreConnectSpUtil.getInstance().saveData(mCurrentRecord);
                            LogUtil.i("end record, current list: " + mCurrentRecord);
                        }
                    }
                });
    }
}
