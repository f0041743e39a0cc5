/*
 * Drives the alarm-message screen: it keeps one cached list of AlarmInfo rows, fills it page by
 * page from the model and hands it to the view after every change. List queries pick a strategy
 * from the filter and from which kinds of P2P device exist, carry paging cursors between calls,
 * and use a state flag plus a counter so overlapping requests collapse into one re-query. Delete
 * and mark-read actions subscribe to model observables on the Android main thread and treat a
 * returned code of 0 as success. Opening an alarm's video checks device, permission and sharing
 * rules, then searches device recordings with at most one cloud-storage fallback. Saving a file
 * runs a download manager into the album folder.
 */
package com.taltalia.eye.alarm.ui.presenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.common.entity.AlarmMsgFilter;
import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.entity.AlarmInfoRequest;
import com.taltalia.eye.alarm.entity.AlarmMsgData;
import com.taltalia.eye.alarm.ui.contract.AlarmManagerContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceList;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.helper.LocalReadAlarmHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.FileDownloadManger;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmMsgItem;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvDataUtil;
import com.taltalia.qvlib.util.QvTimeUtils;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListDelReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListFilter;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import l.a_2;
import l.c;

/**
 * Model results reach the fields through subscriptions observed on the main thread, and the same
 * cached list and cursors are shared by refresh, load-more, delete and read actions.
 */
public class AlarmManagerPresenter extends BasePresenter<AlarmManagerContract.Model, AlarmManagerContract.View>
        implements AlarmManagerContract.Presenter {
    /**
     * Values for mQueryStrategy: ALL advances every cursor after a page, QV advances only mQvMaxId
     * and mQvPage, and HS advances only mHsPage.
     */
    public static final int ALARM_MSG_QUERY_ALL = 0;
    public static final int ALARM_MSG_QUERY_QV = 1;
    public static final int ALARM_MSG_QUERY_HS = 2;

    /**
     * Set by queryAlarmMsgList before each model query and read again in its success callback to
     * decide which cursors to advance.
     */
    private int mQueryStrategy;
    /**
     * 0 when idle, 1 while a refresh is in flight, 2 while a load-more is in flight; a second
     * request of the same kind is dropped while that kind runs, but a refresh and a load-more can
     * overlap because their values differ.
     */
    private int mListQueryState = 0;
    /**
     * Paging cursors: a refresh resets them to "0", 0 and 1, and only a successful page moves them
     * forward, so a failed page leaves them pointing at the same page for the next try.
     */
    private String mQvMaxId = "0";
    private int mQvPage = 0;
    private int mHsPage = 1;

    /**
     * The one list shown by the view; list queries append to it or replace it, deletes and read
     * changes edit it in place, and the device-unread queries rebuild it with one row per device.
     */
    private List<AlarmInfo> mAlarmInfoList = new ArrayList<>();

    /**
     * Counts list requests that arrived while one of the same kind was running; a response whose
     * seq differs from this count is discarded and the query is issued again with filter.seq set
     * to it.
     */
    private int requestCache = 0;
    /**
     * Holds the manager of the latest saveFileToLocal call; a new call replaces the reference
     * without cancelling the earlier download here.
     */
    private FileDownloadManger fileDownloadManger;

    public AlarmManagerPresenter(AlarmManagerContract.Model iModel, AlarmManagerContract.View iView) {
        super(iModel, iView);
    }

    @SuppressLint("SimpleDateFormat")
    private void sortAlarmInfoList(List<AlarmInfo> list) {
        Collections.sort(list, (lhs, rhs) -> {
            if (lhs == null && rhs == null) return 0;
            if (lhs == null) return 1;
            if (rhs == null) return -1;
            String time1 = lhs.getTime();
            String time2 = rhs.getTime();
            SimpleDateFormat format = QvTimeUtils.getSimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long time1ToLong = QvTimeUtils.string2Milliseconds(time1, format);
            long time2ToLong = QvTimeUtils.string2Milliseconds(time2, format);
            return Long.compare(time2ToLong, time1ToLong);
        });
    }

    /**
     * Searches cloud storage for the alarm's clip and reports through the view. With retry false a
     * failure falls back to queryDeviceRecord; with retry true this is the last step, so the two
     * methods can never bounce back and forth.
     */
    private void queryCloudRecord(
            Device device,
            QvAlarmMsgItem item,
            QvSearchParam searchParam,
            int channel,
            boolean retry
    ) {
        getM().queryCloudRecord(
                device,
                item,
                searchParam,
                result -> {
                    // The view may be gone by the time the model answers; then nothing is shown
                    // and loading is not hidden either.
                    if (!isViewAttached()) return;
                    // retSuccess() is tested first so getResult() is read only for a successful
                    // answer.
                    if (result.retSuccess() && result.getResult().getFileList().size() > 0) {
                        getV().hideLoading();
                        // The cloud result is reported with the search start time, while the
                        // device path reports the alarm's own time.
                        getV().showQueryRecordSuccess(item.getDevId(), channel,
                                result.getResult(), searchParam.startTime);
                    } else {
                        // get cloud storage record failed, query device record
                        if (!retry) {
                            queryDeviceRecord(device, item, searchParam, channel, true);
                        } else {
                            getV().hideLoading();
                            // A successful but empty search means no clip was found and shows a
                            // plain message; a failed call shows the error with its code.
                            if (result.retSuccess() && result.getResult().getFileList().size() < 1) {
                                getV().showMessage(R.string.key_get_alarm_video_empty);
                            } else {
                                getV().showError(result.getCode(), R.string.key_get_alarm_video_failed);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Searches the device's own recordings in the given window; queryAlarmRecord starts the chain
     * here with retry false.
     */
    private void queryDeviceRecord(
            Device device,
            QvAlarmMsgItem item,
            QvSearchParam searchParam,
            int channel,
            boolean retry
    ) {
        getM().queryAlarmRecord(
                device,
                searchParam,
                result -> {
                    // Same detached-view guard as in queryCloudRecord.
                    if (!isViewAttached()) return;
                    if (result.retSuccess() && result.getResult().getFileList().size() > 0) {
                        // The search parameters are stored on the result so the view gets the
                        // window and channel that produced these files.
                        result.getResult().setSearchParam(searchParam);
                        getV().hideLoading();
                        // IoT devices are always reported on channel 1, whatever channel was
                        // computed for the search.
                        if (device.isIotDevice()) {
                            getV().showQueryRecordSuccess(item.getDevId(), 1,
                                    result.getResult(), new QvDateTime(item.getTime()));
                        } else {
                            getV().showQueryRecordSuccess(item.getDevId(), channel,
                                    result.getResult(), new QvDateTime(item.getTime()));
                        }
                    } else {
                        // Falls back to cloud storage once, and only when the device supports it
                        // and the alarm carries a resource URL; the cloud query gets retry true so
                        // it ends the chain.
                        if (device.getDeviceAbility().isSupportCloudStorage() && !retry && !TextUtils.isEmpty(item.getResUrl())) {
                            queryCloudRecord(device, item, searchParam, channel, true);
                        } else {
                            getV().hideLoading();
                            if (result.retSuccess() && result.getResult().getFileList().size() < 1) {
                                getV().showMessage(R.string.key_get_alarm_video_empty);
                            } else {
                                getV().showError(result.getCode(), R.string.key_get_alarm_video_failed);
                            }
                        }
                    }
                }
        );
    }

    @Override
    public void deleteAlarmMsg(int position) {
        if (position >= mAlarmInfoList.size()) {
            return;
        }
        AlarmInfo alarmInfo = mAlarmInfoList.get(position);
        if (alarmInfo == null) {
            return;
        }
        getM().deleteAlarmMsg(alarmInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this) {
                    @Override
                    public void onCustomNext(Integer code) {
                        super.onCustomNext(code);
                        // Removes the object captured before the call rather than the index, so
                        // the same row goes even if the list changed while the request was
                        // running.
                        if (code == 0) {
                            mAlarmInfoList.remove(alarmInfo);
                            if (isViewAttached()) {
                                // 3 is the list state used after local edits, distinct from the 1
                                // and 2 that list queries pass for refresh and load-more.
                                getV().showAlarmMsgListView(3, mAlarmInfoList);
                                getV().showMessage(R.string.taltalia_key_deletesuccess);
                            }
                        } else {
                            // For example, a code of 5 shows the delete-failed text followed by
                            // "(5)".
                            String msg = getContext().getString(R.string.key_delete_fail) + "(" + code + ")";
                            getV().showMessage(msg);
                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                        // A thrown error shows the same text without a code.
                        getV().showMessage(R.string.key_delete_fail);
                    }
                });
    }

    @Override
    public void setReadMessage(int position, int state) {
        if (position >= mAlarmInfoList.size()) {
            return;
        }
        AlarmInfo alarmInfo = mAlarmInfoList.get(position);
        if (alarmInfo == null) {
            return;
        }
        alarmInfo.setMsgState(state);
        if (isViewAttached()) {
            getV().showAlarmMsgListView(3, mAlarmInfoList);
        }
        getM().setReadMessage(alarmInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this, false) {
                    @Override
                    public void onCustomNext(Integer code) {
                        // The unread counter is refreshed only once the server returns code 0.
                        if (code == 0) getV().refreshUnReadNumber();
                    }

                    @Override
                    public void onCustomError(Throwable e) {

                    }
                });
    }

    @Override
    public void setReadAllMessage(List<String> hsAlarmList, List<String> qvAlarmList) {
        getM().readAllAlarmMsg(hsAlarmList, qvAlarmList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this) {
                    @Override
                    public void onCustomNext(Integer code) {
                        if (code == 0) getV().resetCheckAllSelect();
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                    }
                });
    }

    @Override
    public void setReadAllMessage(List<String> qvAlarmList, int hsEventMode) {
        getM().readAllAlarmMsg(qvAlarmList, hsEventMode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this) {
                    @Override
                    public void onCustomNext(Integer code) {
                        if (code == 0) getV().resetCheckAllSelect();
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                    }
                });
    }

    @Override
    public void deleteAlarmMsg(List<String> hsAlarmList, List<String> qvAlarmList) {
        getM().deleteAlarmMsg(hsAlarmList, qvAlarmList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this) {
                    @Override
                    public void onCustomNext(Integer code) {
                        super.onCustomNext(code);
                        if (code == 0) {
                            if (isViewAttached()) {
                                getV().showMessage(R.string.taltalia_key_deletesuccess);
                                getV().resetEventPageState();
                            }
                        } else {
                            String msg = getContext().getString(R.string.key_delete_fail) + "(" + code + ")";
                            getV().showMessage(msg);
                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                        getV().showMessage(R.string.key_delete_fail);
                    }
                });
    }

    @Override
    public void deleteHsDeviceAlarmMsg(List<String> hsAlarmList) {
        getM().deleteHSDeviceAlarmMsg(hsAlarmList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this) {
                    @Override
                    public void onCustomNext(Integer code) {
                        super.onCustomNext(code);
                        if (code == 0) {
                            mAlarmInfoList.clear();
                            getV().showAlarmMsgListView(3, mAlarmInfoList);
                            LocalReadAlarmHelper.getInstance().clearAllReadInfo();
                            getV().showMessage(R.string.taltalia_key_deletesuccess);
                            getV().resetEventPageState();
                        } else {
                            String msg = getContext().getString(R.string.key_delete_fail) + "(" + code + ")";
                            getV().showMessage(msg);
                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                        getV().showMessage(R.string.key_delete_fail);
                    }
                });
    }

    @Override
    public void deleteQvDeviceAlarmMsg(AlarmListDelReqContent bean) {
        List<String> deleteLists = new ArrayList<>();
        deleteLists.add("0");
        bean.setList(deleteLists);
        getM().deleteQVDeviceAlarmMsg(bean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this) {
                    @Override
                    public void onCustomNext(Integer code) {
                        super.onCustomNext(code);
                        if (code == 0) {
                            mAlarmInfoList.clear();
                            getV().showAlarmMsgListView(3, mAlarmInfoList);
                            LocalReadAlarmHelper.getInstance().clearAllReadInfo();
                            getV().showMessage(R.string.taltalia_key_deletesuccess);
                            getV().resetEventPageState();
                        } else {
                            String msg = getContext().getString(R.string.key_delete_fail) + "(" + code + ")";
                            getV().showMessage(msg);
                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                        getV().showMessage(R.string.key_delete_fail);
                    }
                });
    }

    @Override
    public void deleteAllAlarmMsg(AlarmListDelReqContent bean) {
        List<String> deleteLists = new ArrayList<>();
        deleteLists.add("0");
        bean.setList(deleteLists);
        getM().deleteAllAlarmMsg(bean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this) {
                    @Override
                    public void onCustomNext(Integer code) {
                        super.onCustomNext(code);
                        if (code == 0) {
                            mAlarmInfoList.clear();
                            getV().showAlarmMsgListView(3, mAlarmInfoList);
                            LocalReadAlarmHelper.getInstance().clearAllReadInfo();
                            getV().showMessage(R.string.taltalia_key_deletesuccess);
                            getV().resetEventPageState();
                        } else {
                            String msg = getContext().getString(R.string.key_delete_fail) + "(" + code + ")";
                            getV().showMessage(msg);
                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                        getV().showMessage(R.string.key_delete_fail);
                    }
                });
    }

    @Override
    public void setReadAllMessage(int qvType, List<AlarmSetRecordStateReqContent.Record> recordList,
                                  List<String> hsAlarmList, Integer hsEventMode) {
        AlarmSetRecordStateReqContent stateReqContent = new AlarmSetRecordStateReqContent();
        stateReqContent.setRecordList(recordList);
        stateReqContent.setState(qvType);
        AlarmListFilter alarmListFilter = new AlarmListFilter();
        alarmListFilter.setEventmode(hsEventMode);
        stateReqContent.setAlarmListFilter(alarmListFilter);

        getM().readAllAlarmMsg(stateReqContent, hsAlarmList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this) {
                    @Override
                    public void onCustomNext(Integer code) {
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                    }
                });
    }

    @Override
    public void readAllHsDeviceAlarmMsg(List<String> hsAlarmList) {
        getM().readAllHsDeviceAlarmMsg(hsAlarmList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this) {
                    @Override
                    public void onCustomNext(Integer integer) {

                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                    }
                });
    }

    @Override
    public void readAllQVDeviceAlarmMsg(int qvType, String qvAlarmCid, Integer hsEventMode) {
        AlarmSetRecordStateReqContent stateReqContent = new AlarmSetRecordStateReqContent();
        List<AlarmSetRecordStateReqContent.Record> list = new ArrayList<>();
        AlarmSetRecordStateReqContent.Record record = new AlarmSetRecordStateReqContent.Record();
        record.setAlarmId("0");
        record.setCid(qvAlarmCid);
        list.add(record);
        stateReqContent.setRecordList(list);
        stateReqContent.setState(qvType);
        AlarmListFilter alarmListFilter = new AlarmListFilter();
        alarmListFilter.setEventmode(hsEventMode);
        stateReqContent.setAlarmListFilter(alarmListFilter);
        getM().readAllQVDeviceAlarmMsg(stateReqContent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this) {
                    @Override
                    public void onCustomNext(Integer integer) {

                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                    }
                });
    }

    @Override
    public void queryAlarmMsgList(boolean bRefresh, AlarmMsgFilter filter,
                                  AlarmInfoRequest request, int tabType) {
        LogUtil.i("queryAlarmMsgList: bRefresh = " + bRefresh);
        // 1 marks a refresh and 2 a load-more, matching the values mListQueryState holds.
        int queryState = bRefresh ? 1 : 2;
        // For example, a second pull-to-refresh while one is running only bumps requestCache and
        // returns.
        if (mListQueryState == queryState) {
            LogUtil.i("already querying alarm msg list.... " + mListQueryState);
            requestCache++;
            return;
        }
        mListQueryState = queryState;
        if (bRefresh) {
            mQvMaxId = "0";
            mQvPage = 0;
            mHsPage = 1;
        }

        // A cloud type of 0 lets the strategy follow the devices present; 2 forces HS and any
        // other value forces QV.
        if (filter.getFilterCloudType() == 0) {
            boolean containQv = DeviceManager.haveQvP2pDevice();
            boolean containHs = DeviceManager.haveHsP2pDevice();
            if (containQv && containHs) {
                mQueryStrategy = ALARM_MSG_QUERY_ALL;
            } else if (containQv) {
                mQueryStrategy = ALARM_MSG_QUERY_QV;
            } else if (containHs) {
                mQueryStrategy = ALARM_MSG_QUERY_HS;
            } else {
                // With neither QV nor HS P2P devices nothing is queried; after 500 ms the flag is
                // released and an emptied list is shown as a refresh. new Handler() binds to the
                // calling thread's Looper, so this path needs a thread that has one.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListQueryState = 0;
                        mAlarmInfoList.clear();
                        getV().showAlarmMsgListView(1, mAlarmInfoList);
                    }
                }, 500);
                return;
            }
        } else {
            if (filter.getFilterCloudType() == 2) {
                mQueryStrategy = ALARM_MSG_QUERY_HS;
            } else {
                mQueryStrategy = ALARM_MSG_QUERY_QV;
            }
        }

        // The cursors are read here and advanced only in the success callback, so they stay on
        // this page if the call fails.
        getM().queryAlarmMsgData(mQueryStrategy, mQvMaxId, mQvPage, mHsPage, filter, tabType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<AlarmMsgData>(this, false) {
                    @Override
                    public void onCustomNext(AlarmMsgData data) {
                        super.onCustomNext(data);
                        // requests arrived while querying: query again with the latest sequence
                        if (requestCache != data.seq) {
                            // The flag is released before the repeated call so its own guard does
                            // not drop it, and this answer's data is thrown away. For example, if
                            // two duplicate calls raised requestCache to 2 and the answer carries
                            // seq 0, the list is queried again with filter.seq 2.
                            mListQueryState = 0;
                            filter.seq = requestCache;
                            queryAlarmMsgList(bRefresh, filter, request, tabType);
                            return;
                        }
                        LogUtil.i("queryAlarmMsgList successful");
                        mListQueryState = 0;
                        // A refresh replaces the rows only once new data has arrived, so the old
                        // rows stay visible while it loads.
                        if (bRefresh) mAlarmInfoList.clear();
                        // The server's event filter overrides the request's only when the server
                        // sends a non-empty one.
                        if (!TextUtils.isEmpty(data.getFilterevent())) {
                            request.filterAlarmType = data.getFilterevent();
                        }
                        List<AlarmInfo> list = data.getAlarmInfoList();
                        // In edit mode the selection made on earlier pages is restored on the new
                        // rows by matching alarm ids; each row stops at its first match.
                        if (request.isEditMode) {
                            for (AlarmInfo alarmInfo : list) {
                                for (String qvSelectId: request.selectAlarmList) {
                                    if (alarmInfo.getAlarmId().equals(qvSelectId)) {
                                        alarmInfo.isSelect = true;
                                        break;
                                    }
                                }
                            }
                        }

                        mAlarmInfoList.addAll(list);
                        // The whole merged list is re-sorted, so rows from the new page can land
                        // between older ones.
                        sortAlarmInfoList(mAlarmInfoList);

                        // For example, after a refresh with ALL the cursors are pages 0 and 1;
                        // once this page succeeds they become 1 and 2, and mQvMaxId takes the
                        // server's max id for the next load-more.
                        switch (mQueryStrategy) {
                            case ALARM_MSG_QUERY_ALL: {
                                mQvMaxId = data.getMaxId();
                                mQvPage++;
                                mHsPage++;
                                break;
                            }
                            case ALARM_MSG_QUERY_QV: {
                                mQvMaxId = data.getMaxId();
                                mQvPage++;
                                break;
                            }

                            case ALARM_MSG_QUERY_HS: {
                                mHsPage++;
                                break;
                            }
                        }
                        if (isViewAttached()) {
                            // The view gets 1 for a refresh and 2 for a load-more.
                            int listState = 2;
                            if (bRefresh) listState = 1;
                            getV().showAlarmMsgListView(listState, mAlarmInfoList);
                            getV().showAlarmMsgUnRead(data.getUnreadCnt(), data.getUnreadmax());
                            if (!bRefresh) {
                                // Loading more stays on only if this page brought at least 15
                                // rows, e.g. 14 turns it off; a refresh leaves the setting alone.
                                getV().setListViewLoadMoreEnable(data.getAlarmInfoList().size() >= 15);
                            }
                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                        LogUtil.e("queryAlarmMsgList failed");
                        // The flag is released so the user can retry, and since the cursors did
                        // not move the retry asks for the same page.
                        mListQueryState = 0;
                        if (isViewAttached()) {
                            // A failed refresh shows an empty list, while a failed load-more keeps
                            // the rows already loaded.
                            if (bRefresh) mAlarmInfoList.clear();
                            int listState = 2;
                            if (bRefresh) listState = 1;
                            getV().showAlarmMsgListView(listState, mAlarmInfoList);
                        }
                    }
                });
    }

    @Override
    public void queryAlarmMsgDeviceUnreadList(boolean bRefresh, AlarmMsgFilter filter, int tabType) {
        List<Device> templeList = DeviceManager.getDeviceList();
        // The model receives only the device count and the tab; rows are matched to devices
        // afterwards by cid.
        getM().getDeviceUnreadRecord(templeList.size(), tabType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<AlarmMsgData>(this, false) {
                    @Override
                    public void onCustomNext(AlarmMsgData data) {
                        super.onCustomNext(data);
                        LogUtil.i("queryAlarmMsgList successful");
                        // Also releases the flag queryAlarmMsgList uses to guard its own queries.
                        mListQueryState = 0;
                        if (bRefresh) mAlarmInfoList.clear();
                        List<AlarmInfo> list = data.getAlarmInfoList();

                        for (Device device : templeList) {
                            if (!device.isIpAdd() && !device.isIpsDevice()) {
                                if (tabType == 0) {
                                    // A placeholder row of item type 3 carries the device and its
                                    // name; a server record whose device id equals the cid
                                    // replaces it and takes the device name but not the device
                                    // field. When several records match, the last one wins.
                                    AlarmInfo alarmInfo = new AlarmInfo();
                                    alarmInfo.device = device;
                                    alarmInfo.itemType = 3;
                                    alarmInfo.setChName(device.getDeviceName());
                                    for(AlarmInfo item : list) {
                                        if (device.getCid().equals(item.getDevId())) {
                                            alarmInfo = item;
                                            item.setChName(device.getDeviceName());
                                        }
                                    }
                                    mAlarmInfoList.add(alarmInfo);
                                } else if ((device.isVdpDevice() && device.getDeviceAbility().isSupportTalk()) || (device.isIotDevice() && device.getDeviceAbility().isSupportIotCall())) {
                                    // doorbell
                                    AlarmInfo alarmInfo = new AlarmInfo();
                                    // Same placeholder-and-replace steps as the tab 0 branch,
                                    // applied only to the doorbell-capable devices.
                                    alarmInfo.device = device;
                                    alarmInfo.itemType = 3;
                                    alarmInfo.setChName(device.getDeviceName());
                                    for(AlarmInfo item : list) {
                                        if (device.getCid().equals(item.getDevId())) {
                                            alarmInfo = item;
                                            item.setChName(device.getDeviceName());
                                        }
                                    }
                                    mAlarmInfoList.add(alarmInfo);
                                }
                            }
                        }

                        // Rows follow the device list order; nothing is sorted here.
                        if (isViewAttached()) {
                            int listState = 2;
                            if (bRefresh) listState = 1;
                            getV().showDeviceAlarmMsgListView(listState, mAlarmInfoList);
                            getV().showAlarmMsgUnRead(data.getUnreadCnt(), data.getUnreadmax());
                            // This check counts the server's records, not the rows built from
                            // devices.
                            if (!bRefresh)
                                getV().setListViewLoadMoreEnable(data.getAlarmInfoList().size() >= 15);

                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                        LogUtil.e("queryAlarmMsgList failed");
                        mListQueryState = 0;
                        if (isViewAttached()) {
                            if (bRefresh) mAlarmInfoList.clear();
                        }
                        // On any error the list is rebuilt from local devices alone, always as a
                        // refresh, so the view still gets one row per device.
                        queryAlarmMsgDeviceUnreadListNoNet(true, filter, tabType);
                    }
                });
    }

    @Override
    public void queryAlarmMsgDeviceUnreadListNoNet(boolean bRefresh, AlarmMsgFilter filter, int tabType) {
        List<Device> templeList = DeviceManager.getDeviceList();
        mAlarmInfoList.clear();
        for (Device device : templeList) {
            if (!device.isIpAdd() && !device.isIpsDevice()) {
                if (tabType == 0) {
                    AlarmInfo alarmInfo = new AlarmInfo();
                    alarmInfo.device = device;
                    alarmInfo.itemType = 3;
                    alarmInfo.setChName(device.getDeviceName());
                    mAlarmInfoList.add(alarmInfo);
                } else if ((device.isVdpDevice() && device.getDeviceAbility().isSupportTalk()) || (device.isIotDevice() && device.getDeviceAbility().isSupportIotCall())) {
                    // doorbell
                    AlarmInfo alarmInfo = new AlarmInfo();
                    alarmInfo.device = device;
                    alarmInfo.itemType = 3;
                    alarmInfo.setChName(device.getDeviceName());
                    mAlarmInfoList.add(alarmInfo);
                }
            }
        }

        if (isViewAttached()) {
            int listState = 2;
            if (bRefresh) listState = 1;
            getV().showDeviceAlarmMsgListView(listState, mAlarmInfoList);
            // Here load-more depends on the rows built, e.g. 15 devices turn it on and 14 turn it
            // off.
            if (!bRefresh)
                getV().setListViewLoadMoreEnable(mAlarmInfoList.size() >= 15);

        }
    }

    @Override
    public void queryAlarmMsgUnread(boolean bRefresh, AlarmMsgFilter filter, AlarmInfoRequest request) {
        // The query asks for the first page in QV mode with its own values, so the cursors and
        // strategy that queryAlarmMsgList pages with stay as they are.
        String qvMaxId = "0";
        int qvPage = 0;
        int hsPage = 1;
        int queryStrategy = ALARM_MSG_QUERY_QV;
        getM().queryAlarmMsgData(queryStrategy, qvMaxId, qvPage, hsPage, filter, request.tab_type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<AlarmMsgData>(this, false) {
                    @Override
                    public void onCustomNext(AlarmMsgData data) {
                        super.onCustomNext(data);
                        // Only the unread counters reach the view; the returned rows are discarded
                        // and mAlarmInfoList is untouched.
                        getV().showAlarmMsgUnRead(data.getUnreadCnt(), data.getUnreadmax());
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                    }
                });

    }

    @Override
    public void queryAlarmRecord(AlarmInfo alarmInfo) {
        if (alarmInfo == null) {
            LogUtil.i("queryAlarmRecord return");
            return;
        }
        if (QvDataUtil.getNumValue(alarmInfo.getMsgState(), 1) == 1) {
            LogUtil.i("ready to read alarm msg");
        } else {
            List<AlarmInfo> infoList = new ArrayList<>();
            infoList.add(alarmInfo);
        }

        Device device = DeviceManager.getDevice(alarmInfo.getDevId());
        // These two event codes end with the empty-video message before the device is even looked
        // up.
        if (alarmInfo.getEvent() == 62 || alarmInfo.getEvent() == 63) {
            LogUtil.i("alarm F1 or alarm unlock filter");
            getV().showMessage(getString(R.string.key_get_alarm_video_empty));
            return;
        }
        if (device == null) {
            getV().showMessage(getContext().getString(R.string.key_ret_no_device));
            LogUtil.i("device == null");
            return;
        }
        // HS cloud devices pass without playback ability; other devices lacking it return
        // silently.
        if (!device.getDeviceAbility().isSupportPlayback() && !device.isHsCloudDevice()) {
            LogUtil.i("no ability");
            return;
        }
        if (!device.getDevicePermissionInfo().allowPlayback()) {
            LogUtil.i("no permission");
            getV().showMessage(getString(R.string.key_download_nopermission));
            return;
        }
        SubChannel subChannel = DeviceManager.getSubChannel(alarmInfo.getDevId(), alarmInfo.getChNum());
        // For shared devices the sub-channel's own playback permission is checked too, but only
        // when that sub-channel is found.
        if (device.isShareDevice() && subChannel != null && !subChannel.getSubDevicePermissionInfo().allowPlayback()){
            getV().showMessage(R.string.key_download_nopermission);
            return;
        }
        if (device.isShareDevice() && subChannel != null && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device,subChannel,"3")) {
            getV().showMessage(R.string.sdk_err_share_no_period);
            return;
        }

        // This return comes before showLoading, so no loading indicator is left on screen.
        if (DeviceList.mList == null) {
            LogUtil.i("DeviceList.mList == null");
            return;
        }

        // From here the search runs through queryDeviceRecord and possibly queryCloudRecord, which
        // hide loading when they finish with the view still attached.
        getV().showLoading();
        // The alarm's channel number is passed minus one, e.g. chNum 1 becomes 0, and AlarmHelper
        // combines it with the source to give the channel searched.
        int channel = AlarmHelper.getInstance().getChannelNum(device, alarmInfo.getSource(), alarmInfo.getChNum() - 1);
        QvDateTime startTime = new QvDateTime(alarmInfo.getTime());
        QvDateTime endTime = new QvDateTime(alarmInfo.getTime());
        // For device model 3 the window is widened by 5 seconds on each side, e.g. an alarm at T
        // ms searches T-5000 to T+5000; other models search the single instant.
        if (device.getDeviceModel() == 3) {
            startTime = new QvDateTime(startTime.parseTime() - 5 * 1000);
            endTime = new QvDateTime(endTime.parseTime() + 5 * 1000);
        }
        // The first argument is 1000 when the device supports searching while recording and 1
        // otherwise.
        QvSearchParam param = new QvSearchParam(device.getDeviceAbility().isSupportRecordMeanwhileSearch() ? 1000 : 1,
                255, 1, channel, startTime, endTime);
        param.setAlarmInfo(alarmInfo);
        // retry false allows the one cloud fallback inside queryDeviceRecord.
        queryDeviceRecord(device, alarmInfo, param, channel, false);
    }

    @Override
    public void saveFileToLocal(String fileName, String url, String url2, SimpleLoadListener listener) {
        final FileDownloadManger manager = new FileDownloadManger();
        fileDownloadManger = manager;
        fileDownloadManger.setOnProgressListener(progress -> {
            if (isViewAttached()) {
                long len = progress.totalBytes;
            }
        }).setOnDownloadListener(new c() {
            @Override
            public void onDownloadComplete() {
                if (isViewAttached()) {
                    listener.onResult(0);
                    // Cancel is called on the manager captured for this download, not on the
                    // field, which a later call may have replaced.
                    manager.cancel();
                }
            }

            @Override
            public void onError(a_2 error) {
                if (isViewAttached()) {
                    listener.onResult(-1);
                }
            }
        });
        fileDownloadManger.setFile(fileName, AppVariate.getAlbumPath(), url);
        fileDownloadManger.start();
    }
}
