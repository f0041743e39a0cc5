/*
 * Presents the alarm settings screen for a device or sub-device. It loads the supported alarm
 * event list and the push status through two independent calls, merges them once both have
 * answered, tracks the user's toggles, and writes them back. The two load calls may finish in
 * either order, so each callback sets its own completion flag and checks the other one; whichever
 * callback runs last hides the loading view and copies each event's state from mQvAlarmStatus into
 * the list. Edits change AlarmEvent subscribe states and mAlarmPushState in place, and the save
 * methods copy them into the shared QvAlarmStatus before handing it to the model.
 */
package com.taltalia.eye.alarm.ui.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.alarm.ui.contract.AlarmSettingDetailContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlarmSettingDetailPresenter extends QvBasePresenter<AlarmSettingDetailContract.Model, AlarmSettingDetailContract.View> implements AlarmSettingDetailContract.Presenter{

    /**
     * Push switch state: -1 until a query answers, 1 for on, 0 for off, and -2 after a failed
     * query. The save methods send enable only when the value equals 1, so both -1 and -2 are
     * saved as off.
     */
    private int mAlarmPushState = -1;
    /**
     * Set by every user edit and cleared only by a successful save. setSubDeviceAlarmPushState
     * skips sending while this flag is false.
     */
    private boolean mIsAlarmStateChange = false;
    /**
     * The reference is not reassigned in this class. Loading clears and refills this same list, so
     * the view receives the one live list each time.
     */
    private volatile List<AlarmEvent> mAlarmEventList = new ArrayList<>();
    /**
     * Null until a push query succeeds or getQvAlarmStatus() creates a default. It is also the
     * object that the save methods fill in and send.
     */
    private volatile QvAlarmStatus mQvAlarmStatus;
    /**
     * Only key presence is read (get != null). These six event types are saved together as one
     * group by setAlarmPushState.
     */
    private Map<Integer, Boolean> callAlarmMap = new HashMap<>(6);
    /**
     * Snapshot of the last loaded or saved list, built from each item's copy().
     * getChangeAlarmEventList compares against it to find changed items.
     */
    private List<AlarmEvent> mLastAlarmEventList = new ArrayList<>();
    /**
     * Completion flags for the two loads and the two saves. Each call clears its own flag and its
     * callback sets it, so the opposite callback can tell whether it is the one finishing last.
     */
    private volatile boolean bQueryPushStateComplete = false;
    private volatile boolean bQueryAlarmEventComplete = false;
    private volatile boolean bSetPushStateComplete = false;
    private volatile boolean bSetAlarmEventComplete = false;

    public AlarmSettingDetailPresenter(AlarmSettingDetailContract.Model model, AlarmSettingDetailContract.View view) {
        super(model, view);
        // The Boolean values are never read; the presence of a key alone puts that type in the
        // group.
        callAlarmMap.put(19, true);
        callAlarmMap.put(20, true);
        callAlarmMap.put(38, true);
        callAlarmMap.put(39, true);
        callAlarmMap.put(45, true);
        callAlarmMap.put(46, true);
    }

    /**
     * Applies the check state to every loaded item. With an empty list nothing changes and the
     * edit flag stays unset.
     */
    @Override
    public void switchAllSelectAlarmTypeState(boolean isChecked) {//全选或取消全选报警类型
        if (mAlarmEventList == null || mAlarmEventList.size() == 0) {
            return;
        }
        for (AlarmEvent item : mAlarmEventList) {
            item.setSubscribeState(isChecked ? 1 : 0);
        }
        // Marks unsaved changes so that setSubDeviceAlarmPushState will send them.
        mIsAlarmStateChange = true;
        if (isViewAttached()) {
            getV().showAlarmEventListView(mAlarmEventList);
        }
    }

    /**
     * Loads the supported events through the model and handles the result on the main thread. The
     * completion flag is cleared first, so a push-state answer that arrives in the meantime leaves
     * the merge to this callback.
     */
    @SuppressLint("CheckResult")
    @Override
    public void queryAlarmEventList(SubChannel subChannel) {
        bQueryAlarmEventComplete = false;
        getM().querySupportAlarmEventList(subChannel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<QvResult<List<AlarmEvent>>>(this) {
                    @Override
                    public void onCustomNext(QvResult<List<AlarmEvent>> result) {
                        super.onCustomNext(result);
                        LogUtil.i("queryAlarmEventList result = "+ result.getCode());
                        // When the view is gone, the result is dropped before the completion flag
                        // is set.
                        if (!isViewAttached()) {
                            return;
                        }
                        bQueryAlarmEventComplete = true;
                        final int getSupportAlarmEventListRet = result.getCode();
                        // Code 0 replaces the list. Any other code is reported and the previous
                        // list is kept, and the merge below still uses it.
                        if (getSupportAlarmEventListRet == 0) {//查询支持的报警类型列表成功
                            dealQueryAlarmEventListSuccess(result.getResult());
                        } else {//查询支持的报警类型列表失败
                            dealQueryAlarmEventListFail(getSupportAlarmEventListRet);
                        }
                        // The push state has already answered, so this callback is the later one
                        // and performs the merge.
                        if (bQueryPushStateComplete) {
                            getV().hideLoading();
                            // Here no status has been stored by a push query. getQvAlarmStatus()
                            // then creates a default status, and the loop below takes every item's
                            // state from that default.
                            if (mQvAlarmStatus == null) {
                                getV().showMessage(R.string.taltalia_key_alarm_getalarmInfofailed);
                            }
                            for (AlarmEvent item : mAlarmEventList) {
                                int pushEventType = item.getEventType();
                                item.setSubscribeState(getQvAlarmStatus().getStatus(pushEventType) ? 1 : 0);
                            }
                            // Sorting by event type happens only on this path; the merge in the
                            // push callbacks keeps the model's order.
                            mAlarmEventList.sort(Comparator.comparingInt(AlarmEvent::getEventType));
                            getV().showAlarmEventListView(mAlarmEventList);
                            getV().showAllSelectAlarmTypeView(isAllAlarmTypeSelect());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    // An error still counts as completion, so the push callback can hide the
                    // loading view; the list stays as it was.
                    @Override
                    public void onCustomError(Throwable e) {
                        bQueryAlarmEventComplete = true;
                        if (isViewAttached()) {
                            if (bQueryPushStateComplete) {
                                getV().hideLoading();
                            }
                            getV().showMessage(R.string.key_media_connectdevicefail);
                        }
                    }
                });
    }

    /**
     * Toggles one item: state 1 becomes 0, and any other value becomes 1. Only positions at or
     * past the end of the list are rejected.
     */
    @Override
    public void clickAlarmEventListItem(int position) {
        if (position >= mAlarmEventList.size()) {
            return;
        }
        AlarmEvent alarmEvent = mAlarmEventList.get(position);
        if (alarmEvent.getSubscribeState() == 1) {
            alarmEvent.setSubscribeState(0);
        } else {
            alarmEvent.setSubscribeState(1);
        }
        mIsAlarmStateChange = true;
        if (isViewAttached()) {
            getV().showAlarmEventListView(mAlarmEventList);
            getV().showAllSelectAlarmTypeView(isAllAlarmTypeSelect());
        }
    }

    /**
     * Returns true when no item reports isSubscribe(), which includes the empty list.
     * setAlarmPushState then calls setDetailPlus(null).
     */
    @Override
    public boolean checkAllNone() {
        for (AlarmEvent item : mAlarmEventList) {
            if (item.isSubscribe()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only records the choice; nothing is sent until a save method runs.
     */
    @Override
    public void switchPushState(boolean isOn) {
        mIsAlarmStateChange = true;
        mAlarmPushState = isOn ? 1 : 0;
    }

    /**
     * Mirrors queryAlarmEventList for the push status, using a LoadListener callback. On success
     * it stores the status and switch state and, if the event list has already answered, performs
     * the merge. On failure it sets mAlarmPushState to -2 and keeps any earlier mQvAlarmStatus.
     */
    @Override
    public void queryAlarmPushState(String cid, Integer type) {
        bQueryPushStateComplete = false;
        getM().queryAlarmPushState(cid, type, new LoadListener<QvAlarmStatus>() {
            @Override
            public void onResult(QvResult<QvAlarmStatus> res) {
                // As with the event query, a detached view leaves the completion flag unset.
                if (!isViewAttached()) {
                    return;
                }
                bQueryPushStateComplete = true;
                if (res.retSuccess()) {//获取推送状态成功
                    mQvAlarmStatus = res.getResult();
                    int pushState = mQvAlarmStatus.isEnable() ? 1 : 0;
                    mAlarmPushState = pushState;
                    if (bQueryAlarmEventComplete) {
                        getV().hideLoading();
                        for (AlarmEvent item : mAlarmEventList) {
                            int pushEventType = item.getEventType();
                            item.setSubscribeState(getQvAlarmStatus().getStatus(pushEventType) ? 1 : 0);
                        }
                        getV().showAlarmEventListView(mAlarmEventList);
                        getV().showAllSelectAlarmTypeView(isAllAlarmTypeSelect());
                    }
                    // The switch is shown on every success, whether or not the merge ran.
                    getV().showAlarmPushStateView(pushState != 0);
                } else {//获取推送状态失败
                    int getAlarmPushStateRet = res.getCode();
                    // -2 marks a failed read; a later save sends enable as false.
                    mAlarmPushState = -2;
                    if (bQueryAlarmEventComplete) {
                        getV().hideLoading();
                    }
                    getV().showError(getAlarmPushStateRet, R.string.taltalia_key_alarm_getalarmInfofailed);
                }
            }
        });
    }

    /**
     * 保存推送开关及各报警类型的订阅状态
     */
    private void setAlarmPushState(String cid, Integer type) {
        // Unlike setSubDeviceAlarmPushState, this path does not check mIsAlarmStateChange, so
        // every call sends. The status object is filled from the current list before the model
        // call.
        bSetPushStateComplete = false;
        getV().showLoading();
        getQvAlarmStatus().setEnable(mAlarmPushState == 1);
        for (AlarmEvent item : mAlarmEventList) {
            // A grouped type sets all six grouped types to its own state, so when several grouped
            // items are present the last one wins. For example, 19 subscribed followed by 38
            // unsubscribed leaves all six unsubscribed.
            if (callAlarmMap.get(item.getEventType()) != null) {
                //这一组报警类型统一设置
                getQvAlarmStatus().setStatus(19, item.isSubscribe());
                getQvAlarmStatus().setStatus(20, item.isSubscribe());
                getQvAlarmStatus().setStatus(38, item.isSubscribe());
                getQvAlarmStatus().setStatus(39, item.isSubscribe());
                getQvAlarmStatus().setStatus(45, item.isSubscribe());
                getQvAlarmStatus().setStatus(46, item.isSubscribe());
            } else {
                getQvAlarmStatus().setStatus(item.getEventType(), item.isSubscribe());
            }
        }
        // When nothing is subscribed, or the list is empty, setDetailPlus(null) is applied before
        // sending.
        if (checkAllNone()) {
            getQvAlarmStatus().setDetailPlus(null);
        }
        // The model reports an int code. A code of 0 means saved and clears the unsaved-change
        // flag; any other code is passed to showResult.
        getM().setAlarmPushState(cid, type, getQvAlarmStatus(), data -> {
            if (!isViewAttached()) {
                return;
            }
            bSetPushStateComplete = true;
            if (data != 0) {
                getV().hideLoading();
                getV().showResult(data);
            } else {
                mIsAlarmStateChange = false;
                getV().hideLoading();
                getV().showMessage(R.string.taltalia_key_savesuccessfully);
            }
        });
    }

    /**
     * 查询支持的报警类型列表失败后的处理
     */
    private void dealQueryAlarmEventListFail(int getSupportAlarmEventListRet) {
        String errorCode;
        // Four known codes map to string resources. Any other code is shown in brackets, so -3
        // gives the failure text followed by ": (-3)".
        switch (getSupportAlarmEventListRet) {
            case -10007:
                errorCode = getV().getActivity().getString(R.string.key_ret_connect_device_fail);
                break;
            case -4:
                errorCode = getV().getActivity().getString(R.string.general_param_error);
                break;
            case -46:
                errorCode = getV().getActivity().getString(R.string.sdk_err_share_no_period);
                break;
            case -45:
                errorCode = getV().getActivity().getString(R.string.key_download_nopermission);
                break;
            default:
                errorCode = "(" + getSupportAlarmEventListRet + ")";
                break;
        }
        // getV() is used here without an attachment check; the only caller in this class returns
        // early when the view is detached.
        String errorMsg = getV().getActivity().getString(R.string.taltalia_key_alarm_getalarmInfofailed) + ": " + errorCode;
        getV().showMessage(errorMsg);

    }

    /**
     * 处理查询支持的报警类型成功
     */
    private void dealQueryAlarmEventListSuccess(List<AlarmEvent> list) {
        // Refills the existing list object in place rather than replacing it, then snapshots it.
        // The subscribe states shown here come from the model's list and may later be overwritten
        // by the merge.
        mAlarmEventList.clear();
        mAlarmEventList.addAll(list);
        setLastAlarmEventList(list);
        if (isViewAttached()) {
            // An empty result shows the failure message, and the view's list is not redrawn.
            if (mAlarmEventList.size() == 0) {//没有任何支持的报警类型
                getV().showMessage(R.string.taltalia_key_alarm_getalarmInfofailed);
            } else {
                getV().showAlarmEventListView(mAlarmEventList);
                getV().showAllSelectAlarmTypeView(isAllAlarmTypeSelect());
            }
        }
    }

    /**
     * @return 是否全选报警类型
     */
    private boolean isAllAlarmTypeSelect() {
        // An empty list returns false. Null items are skipped, so only the non-null items must
        // have state 1.
        if (mAlarmEventList == null || mAlarmEventList.size() == 0) {
            return false;
        }
        for (AlarmEvent item : mAlarmEventList) {
            if (item != null && item.getSubscribeState() != 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stores each item's copy() rather than the item itself, and rebuilds the snapshot from
     * scratch on every call.
     */
    private void setLastAlarmEventList(List<AlarmEvent> list) {
        mLastAlarmEventList.clear();
        for (AlarmEvent alarmEvent : list) {
            mLastAlarmEventList.add(alarmEvent.copy());
        }
    }

    /**
     * Saves through setAlarmPushState using the channel's cid; it sends even when nothing has
     * changed.
     */
    @Override
    public void updateAlarmSetting(SubChannel subChannel, Integer alarmType) {
        setAlarmPushState(subChannel.getCid(), alarmType);
    }

    /**
     * Lazily creates a default status whenever none is stored, so this never returns null. The
     * created object is stored and reused by later saves.
     */
    public QvAlarmStatus getQvAlarmStatus() {
        if (mQvAlarmStatus == null) {
            mQvAlarmStatus = new QvAlarmStatus(0, false,false);
        }
        return mQvAlarmStatus;
    }

    /**
     * Null is accepted; the next getQvAlarmStatus() call then creates a default.
     */
    public void setQvAlarmStatus(QvAlarmStatus qvAlarmStatus) {
        this.mQvAlarmStatus = qvAlarmStatus;
    }


    /**
     * Follows the same flow as queryAlarmPushState, but the model addresses the sub-device by cid,
     * subId and subSN. The merge and failure handling are identical.
     */
    @Override
    public void querySubDeviceAlarmPushState(String cid, Integer subId, String subSN) {
        bQueryPushStateComplete = false;
        getM().querySubDeviceAlarmPushState(cid, subId, subSN, new LoadListener<QvAlarmStatus>() {
            @Override
            public void onResult(QvResult<QvAlarmStatus> res) {
                if (!isViewAttached()) {
                    return;
                }
                bQueryPushStateComplete = true;
                if (res.retSuccess()) {//获取推送状态成功
                    mQvAlarmStatus = res.getResult();
                    int pushState = mQvAlarmStatus.isEnable() ? 1 : 0;
                    mAlarmPushState = pushState;
                    if (bQueryAlarmEventComplete) {
                        getV().hideLoading();
                        for (AlarmEvent item : mAlarmEventList) {
                            int pushEventType = item.getEventType();
                            item.setSubscribeState(getQvAlarmStatus().getStatus(pushEventType) ? 1 : 0);
                        }
                        getV().showAlarmEventListView(mAlarmEventList);
                        getV().showAllSelectAlarmTypeView(isAllAlarmTypeSelect());
                    }
                    getV().showAlarmPushStateView(pushState != 0);
                } else {//获取推送状态失败
                    int getAlarmPushStateRet = res.getCode();
                    mAlarmPushState = -2;
                    if (bQueryAlarmEventComplete) {
                        getV().hideLoading();
                    }
                    getV().showError(getAlarmPushStateRet, R.string.taltalia_key_alarm_getalarmInfofailed);
                }
            }
        });
    }

    @Override
    public void setSubDeviceAlarmPushState(String cid, Integer subId, String subSN) {
        // Sends only when an edit was made since the last successful save; otherwise it just marks
        // the push save as complete. Unlike setAlarmPushState, every event type is written
        // individually, with no grouping and no setDetailPlus(null).
        if (mIsAlarmStateChange) {
            bSetPushStateComplete = false;
            getV().showLoading();
            getQvAlarmStatus().setEnable(mAlarmPushState == 1);
            for (AlarmEvent item : mAlarmEventList) {
                getQvAlarmStatus().setStatus(item.getEventType(), item.isSubscribe());
            }
            getM().setSubDeviceAlarmPushState(cid, subId, subSN, getQvAlarmStatus(), data -> {
                if (!isViewAttached()) {
                    return;
                }
                bSetPushStateComplete = true;
                if (data != 0) {
                    getV().hideLoading();
                    getV().showResult(data);
                } else {
                    mIsAlarmStateChange = false;
                    getV().hideLoading();
                    getV().showMessage(R.string.taltalia_key_savesuccessfully);
                }
            });
        } else {
            bSetPushStateComplete = true;
        }
    }

    /**
     * Sends only the items whose enable state differs from the snapshot; when there are none, it
     * marks the event save complete at once. The chain first runs checkDeviceDynamicPassword and
     * turns its answer into a QvResult on the main thread. Then, on an io thread, it sends the
     * changed items when the code is 0, or otherwise passes the code on.
     */
    @SuppressLint("CheckResult")
    private void updateAlarmEventList(SubChannel subChannel) {//提交有变化的报警类型设置
        List<AlarmEvent> alarmEventList = getChangeAlarmEventList(mLastAlarmEventList, mAlarmEventList);
        if (alarmEventList.size() > 0) {
            bSetAlarmEventComplete = false;
            getM().checkDeviceDynamicPassword(subChannel.parseQvDevice()).
                    observeOn(AndroidSchedulers.mainThread())
                    .map(result -> {
                                // Code 0 with a non-empty result looks up the cached sub-channel,
                                // refreshes the view with it and continues; a missing cache entry
                                // yields -4. Code 0 with an empty result continues with the given
                                // channel, and any other code is passed through.
                                if (result.getCode() == 0) {
                                    if (!TextUtils.isEmpty(result.getResult())) {
                                        SubChannel cachedDevice = DeviceManager.getSubChannel(subChannel.getCid(),subChannel.getId());
                                        if (cachedDevice != null) {
                                            if (isViewAttached()) {
                                                getV().refreshLocalData(cachedDevice);
                                            }
                                            LogUtil.i("updateAlarmEventList checkDeviceDynamicPassword ret = " + result.getCode());
                                            return new QvResult<>(0, cachedDevice);
                                        }
                                        return new QvResult<SubChannel>(-4);
                                    }
                                    return new QvResult<>(0, subChannel);
                                }
                                return new QvResult<SubChannel>(result.getCode());
                            }
                    ).observeOn(Schedulers.io())
                    .flatMap(new Function<QvResult<SubChannel>, ObservableSource<Integer>>() {
                        @Override
                        public ObservableSource<Integer> apply(@NonNull QvResult<SubChannel> result) throws Exception {
                            if (result.getCode() == 0) {
                                // The model call uses the subChannel argument and the change list
                                // computed before the chain started.
                                return getM().setAlarmEventState(subChannel, alarmEventList);
                            }
                            return Observable.just(result.getCode());
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomObserver<Integer>(this) {
                        @Override
                        public void onCustomNext(Integer integer) {
                            super.onCustomNext(integer);
                            LogUtil.i("updateAlarmEventList result = "+ integer);
                            bSetAlarmEventComplete = true;
                            // A 0 result refreshes the snapshot so the same edits are not found
                            // again. The message appears only if the push save has also completed.
                            if (integer == 0) {
                                setLastAlarmEventList(mAlarmEventList);
                                if (isViewAttached() && bSetPushStateComplete) {
                                    getV().hideLoading();
                                    getV().showMessage(R.string.taltalia_key_savesuccessfully);
                                }
                            } else {
                                if (isViewAttached() && bSetPushStateComplete) {
                                    getV().hideLoading();
                                    String errorMsg = getV().getActivity().getString(R.string.taltalia_key_savefailed) + " (" + integer + ")";
                                    getV().showMessage(errorMsg);
                                }
                            }
                        }

                        @Override
                        public void onCustomError(Throwable e) {
                            // Errors also count as completion; the failure message again waits on
                            // the push save flag.
                            bSetAlarmEventComplete = true;
                            if (isViewAttached() && bSetPushStateComplete) {
                                getV().hideLoading();
                                getV().showMessage(R.string.taltalia_key_savefailed);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            bSetAlarmEventComplete = true;
        }
    }

    /**
     * Pairs new and old items by event type and keeps a new item when its enable state differs;
     * new types with no old match are left out. For example, old {type 5 enable 0} and new {type 5
     * enable 1, type 7 enable 1} give [type 5]. The inner loop stops at the first differing match,
     * so each new item is added at most once.
     */
    private List<AlarmEvent> getChangeAlarmEventList(List<AlarmEvent> eventListOld, List<AlarmEvent> eventListNew) {
        List<AlarmEvent> changeEventList = new ArrayList<>();
        for (int i = 0; i < eventListNew.size(); i++) {
            AlarmEvent eventNew = eventListNew.get(i);
            for (int j = 0; j < eventListOld.size(); j++) {
                AlarmEvent eventOld = eventListOld.get(j);
                if (eventNew.getEventType() == eventOld.getEventType() && eventNew.getEnableState() != eventOld.getEnableState()) {
                    changeEventList.add(eventNew);
                    break;
                }
            }
        }
        return changeEventList;
    }
}
