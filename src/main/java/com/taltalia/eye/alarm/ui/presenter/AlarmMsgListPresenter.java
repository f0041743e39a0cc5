/*
 * Presents a pageable list of alarm messages and lets the user delete them, mark them read and
 * open the recording behind one. A single AlarmInfo list is handed to the view at construction and
 * is only ever changed in place, so every redraw passes that same list back. List queries are
 * serialized by a state flag and tagged with a token so that replies to superseded queries are
 * dropped, while per-source paging cursors advance only after a reply is accepted. Recording
 * lookup runs device checks first, then searches device storage or cloud storage, falling back
 * once to the other source. Model replies are observed on the Android main thread.
 */
package com.taltalia.eye.alarm.ui.presenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.common.entity.AlarmMsgFilter;
import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.entity.AlarmMsgData;
import com.taltalia.eye.alarm.ui.contract.AlarmMsgListContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceList;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.helper.LocalReadAlarmHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.publico.entity.QvAlarmMsgItem;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvDataUtil;
import com.taltalia.qvlib.util.QvTimeUtils;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlarmMsgListPresenter extends BasePresenter<AlarmMsgListContract.Model, AlarmMsgListContract.View> implements AlarmMsgListContract.Presenter{

    /**
     * Strategy codes handed to the model: ALL when both device families exist, QV or HS when only
     * one is queried.
     */
    public static final int ALARM_MSG_QUERY_ALL = 0;
    public static final int ALARM_MSG_QUERY_QV = 1;
    public static final int ALARM_MSG_QUERY_HS = 2;

    /**
     * Chosen afresh on every accepted list query and read again in its reply to decide which
     * paging cursors advance.
     */
    private int mQueryStrategy;

    /**
     * 0 means idle, 1 means a refresh is pending and 2 means a load-more is pending.
     */
    private int mListQueryState = 0;
    /**
     * Incremented on each accepted list query; a reply whose captured token no longer matches has
     * been superseded and is ignored.
     */
    private int mListQueryToken = 0;
    /**
     * Paging cursors; a refresh resets them to these start values, so the QV page counts from 0
     * but the HS page counts from 1.
     */
    private String mQvMaxId = "0";
    private int mQvPage = 0;
    private int mHsPage = 1;

    /**
     * The view keeps this same instance, so it is cleared and refilled rather than reassigned.
     */
    private List<AlarmInfo> mAlarmInfoList;

    public AlarmMsgListPresenter(AlarmMsgListContract.Model model, AlarmMsgListContract.View view) {
        super(model, view);
        mAlarmInfoList = new ArrayList<>();
        if (isViewAttached()) {
            getV().setAlarmMsgList(mAlarmInfoList);
        }
    }

    @Override
    public void deleteAlarmMsg(int pos) {
        if (pos >= mAlarmInfoList.size()) {
            return;
        }
        // Captured so the reply removes this object rather than whatever sits at pos by then,
        // which can differ if the list is re-sorted or refreshed meanwhile.
        final AlarmInfo info = mAlarmInfoList.get(pos);
        if (info == null) {
            return;
        }
        getM().deleteAlarmMsg(info)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this) {
                    @Override
                    public void onCustomNext(Integer integer) {
                        super.onCustomNext(integer);
                        // A code of 0 means success; any other code is shown after the failure
                        // text, e.g. code 5 gives the delete-fail string followed by "(5)".
                        if (integer == 0) {
                            mAlarmInfoList.remove(info);
                            if (isViewAttached()) {
                                getV().showAlarmMsgListView(3, mAlarmInfoList);
                                getV().showMessage(R.string.taltalia_key_deletesuccess);
                            }
                        } else {
                            String msg = getContext().getString(R.string.key_delete_fail) + "(" + integer + ")";
                            getV().showMessage(msg);
                        }
                    }

                    @Override
                    public void onCustomError(Throwable t) {
                        super.onCustomError(t);
                        getV().showMessage(R.string.key_delete_fail);
                    }
                });
    }

    @Override
    public void deleteAllAlarmMsg() {
        getM().deleteAllAlarmMsg()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this) {
                    @Override
                    public void onCustomNext(Integer integer) {
                        super.onCustomNext(integer);
                        if (integer == 0) {
                            // Clearing the list, rather than replacing it, keeps the view's
                            // reference valid; the locally kept read marks are dropped as well.
                            mAlarmInfoList.clear();
                            getV().showAlarmMsgListView(3, mAlarmInfoList);
                            LocalReadAlarmHelper.getInstance().clearAllReadInfo();
                            getV().showMessage(R.string.taltalia_key_deletesuccess);
                        } else {
                            String msg = getContext().getString(R.string.key_delete_fail) + "(" + integer + ")";
                            getV().showMessage(msg);
                        }
                    }

                    @Override
                    public void onCustomError(Throwable t) {
                        super.onCustomError(t);
                        getV().showMessage(R.string.key_delete_fail);
                    }
                });
    }


    @Override
    public void queryAlarmMsgList(final boolean bRefresh, AlarmMsgFilter filter) {
        LogUtil.i("queryAlarmMsgList: bRefresh = " + bRefresh);
        // 如果正在查询报警，返回
        int queryState = bRefresh ? 1 : 2;
        // A repeat of the same kind is blocked, and so is a load-more during a refresh. A refresh
        // started during a load-more goes ahead, and the pending load-more reply is then ignored.
        if (mListQueryState == queryState || (mListQueryState != 0 && !bRefresh)) {
            LogUtil.i("already querying alarm msg list.... " + mListQueryState);
            return;
        } else {
            mListQueryState = queryState;
            mListQueryToken++;
        }
        final int token = mListQueryToken;

        // A refresh restarts paging from the first page of every source.
        if (bRefresh) {
            mQvMaxId = "0";
            mQvPage = 0;
            mHsPage = 1;
        }

        // A nonzero cloud-type filter with a device id decides the strategy by itself: 2 selects
        // HS and any other nonzero value selects QV. Otherwise the strategy follows which device
        // families are present.
        int filterCloudType = filter.getFilterCloudType();
        if (filterCloudType != 0 && !TextUtils.isEmpty(filter.getDeviceId())) {

            if (filterCloudType == 2) {
                mQueryStrategy = ALARM_MSG_QUERY_HS;
            } else {
                mQueryStrategy = ALARM_MSG_QUERY_QV;
            }

        } else {
            boolean bHaveQv = DeviceManager.haveQvP2pDevice();
            boolean bHaveHs = DeviceManager.haveHsP2pDevice();
            if (bHaveQv && bHaveHs) {
                mQueryStrategy = ALARM_MSG_QUERY_ALL;
            } else if (bHaveQv){
                mQueryStrategy = ALARM_MSG_QUERY_QV;
            } else if (bHaveHs){
                mQueryStrategy = ALARM_MSG_QUERY_HS;
            } else {
                // no P2P device: show an empty list after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListQueryState = 0;
                        mAlarmInfoList.clear();
                        getV().showAlarmMsgListView(1, mAlarmInfoList);
                    }
                }, 500L);
                return;
            }
        }

        // Both cursors go to the model on every call; the second CustomObserver argument is true
        // only for load-more.
        getM().queryAlarmMsgData(mQueryStrategy, mQvMaxId, mQvPage, mHsPage, filter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<AlarmMsgData>(this, !bRefresh) {
                    @Override
                    public void onCustomNext(AlarmMsgData alarmMsgData) {
                        super.onCustomNext(alarmMsgData);
                        LogUtil.i("queryAlarmMsgList successful");
                        // A stale reply leaves mListQueryState untouched because the newer query
                        // still owns it.
                        if (token != mListQueryToken) {
                            return;
                        }
                        mListQueryState = 0;
                        if (bRefresh) {
                            mAlarmInfoList.clear();
                        }
                        // A refresh replaces the contents and a load-more appends; the whole list
                        // is then re-sorted, so pages merged from two sources interleave by time.
                        mAlarmInfoList.addAll(alarmMsgData.getAlarmInfoList());

                        sortAlarmInfoList(mAlarmInfoList);

                        // Only the cursors of the sources queried move. With ALL after a first
                        // refresh: mQvMaxId takes the reply's max id, mQvPage goes 0 to 1 and
                        // mHsPage goes 1 to 2.
                        switch (mQueryStrategy) {
                            case ALARM_MSG_QUERY_ALL:
                                mQvMaxId = alarmMsgData.getMaxId();
                                mQvPage++;
                                mHsPage++;
                                break;
                            case ALARM_MSG_QUERY_QV:
                                mQvMaxId = alarmMsgData.getMaxId();
                                mQvPage++;
                                break;
                            case ALARM_MSG_QUERY_HS:
                                mHsPage++;
                                break;
                        }

                        if (isViewAttached()) {
                            int showType = bRefresh ? 1 : 2;
                            getV().showAlarmMsgListView(showType, mAlarmInfoList);

                            if (!bRefresh) { //不是刷新，则更新可下拉状态
                                // A page of fewer than 15 entries turns load-more off, e.g. 9
                                // entries disables it and 15 keeps it on; a refresh leaves this
                                // setting unchanged.
                                boolean loadMoreEnable = alarmMsgData.getAlarmInfoList().size() >= 15;
                                getV().setListViewLoadMoreEnable(loadMoreEnable);
                            }
                        }
                    }

                    @Override
                    public void onCustomError(Throwable t) {
                        super.onCustomError(t);
                        LogUtil.e("queryAlarmMsgList failed");
                        // On a current-query error the cursors do not advance, so the next
                        // load-more asks for the same page; a refresh error empties the list while
                        // a load-more error keeps what is already shown.
                        if (token != mListQueryToken) {
                            return;
                        }
                        mListQueryState = 0;
                        if (isViewAttached()) {
                            if (bRefresh) {
                                mAlarmInfoList.clear();
                            }
                            int showType = bRefresh ? 1 : 2;
                            getV().showAlarmMsgListView(showType, mAlarmInfoList);
                        }
                    }
                });
    }

    @Override
    public void queryAlarmRecord(AlarmInfo info) {
        if (info == null) {
            LogUtil.i("queryAlarmRecord return");
            return;
        } else {
            if (QvDataUtil.getNumValue(info.getMsgState(), 1) == 1) {
                LogUtil.i("ready to read alarm msg");
            } else {
                List<AlarmInfo> tmpList = new ArrayList<>();
                tmpList.add(info);
            }

            // The device is looked up before the event check, but it is used only after that check
            // passes.
            Device dev = DeviceManager.getDevice(info.getDevId());
            // F1 and unlock alarms carry no video
            if (info.getEvent() == 62 || info.getEvent() == 63) {
                LogUtil.i("alarm F1 or alarm unlock filter");
                getV().showMessage(getString(R.string.key_get_alarm_video_empty));
                return;
            }

            // These checks run before showLoading, so each early return leaves no loading
            // indicator up. Missing device and missing permission show a message; missing playback
            // ability on a non-HS-cloud device and a null device list return silently.
            if (dev == null) {
                getV().showMessage(getContext().getString(R.string.key_ret_no_device));
                LogUtil.i("device == null");
                return;
            } else if (!dev.getDeviceAbility().isSupportPlayback() && !dev.isHsCloudDevice()) {
                LogUtil.i("no ability");
                return;
            } else if (!dev.getDevicePermissionInfo().allowPlayback()) {
                LogUtil.i("no permission");
                getV().showMessage(getString(R.string.key_download_nopermission));
                return;
            } else if (DeviceList.mList == null) {
                LogUtil.i("DeviceList.mList == null");
                return;
            }

            getV().showLoading();

            // The search type is 1000 when the device supports searching while recording,
            // otherwise 1; the alarm's channel number is passed to the helper minus one.
            int searchType = dev.getDeviceAbility().isSupportRecordMeanwhileSearch() ? 1000 : 1;
            int channel = AlarmHelper.getInstance().getChannelNum(dev, info.getSource(), info.getChNum() - 1);
            QvDateTime startTime = new QvDateTime(info.getTime());
            QvDateTime endTime = new QvDateTime(info.getTime());

            // Only model 3 widens the window, by 5 * 1000 on each side of the parsed time; e.g. a
            // parsed time of 1,000,000 gives 995,000 to 1,005,000. Other models search a window
            // whose start equals its end.
            if (dev.getDeviceModel() == 3) {
                startTime = new QvDateTime(startTime.parseTime() - 5 * 1000L);
                endTime = new QvDateTime(endTime.parseTime() + 5 * 1000L);
            }

            QvSearchParam param = new QvSearchParam(searchType, 255, 1, channel, startTime, endTime);
            param.setAlarmInfo(info);

            // Cloud storage is tried first when the device supports it and is either shown offline
            // or has local storage disabled; otherwise device storage comes first. Either path may
            // fall back once to the other.
            if (dev.getDeviceAbility().isSupportCloudStorage() &&
                    (!dev.isShowOnline() || !dev.isLocalStorageEnable())) {
                queryCloudRecord(dev, info, param, channel, false);
            } else {
                queryDeviceRecord(dev, info, param, channel, false);
            }
        }
    }

    /**
     * Success needs both a successful result and a nonempty file list; IoT devices are reported as
     * channel 1, other devices as the computed channel. The cloud fallback is taken only when
     * cloud storage is supported, this is not already a retry and the item has a resource URL.
     * Otherwise a successful but empty result shows the empty message and any other result shows
     * an error with the result code.
     */
    private void queryDeviceRecord(final Device device, final QvAlarmMsgItem item, final QvSearchParam param,
                                   final int channel, final boolean isRetry) {
        getM().queryAlarmRecord(device, param, result -> {
            if (!isViewAttached()) {
                return;
            }
            if (result.retSuccess()
                    && result.getResult().getFileList().size() > 0) {
                getV().hideLoading();
                if (device.isIotDevice()) {
                    getV().showQueryRecordSuccess(item.getDevId(), 1, result.getResult());
                } else {
                    getV().showQueryRecordSuccess(item.getDevId(), channel, result.getResult());
                }
            } else {
                if (device.getDeviceAbility().isSupportCloudStorage()
                        && !isRetry && !TextUtils.isEmpty(item.getResUrl())) {
                    queryCloudRecord(device, item, param, channel, true);
                } else {
                    getV().hideLoading();
                    if (result.retSuccess() && result.getResult().getFileList().size() < 1) {
                        getV().showMessage(R.string.key_get_alarm_video_empty);
                    } else {
                        getV().showError(result.getCode(), R.string.key_get_alarm_video_failed);
                    }

                }
            }
        });
    }

    /**
     * Unlike the device path, a first-attempt miss here falls back to device storage with no
     * further condition. Passing isRetry as true bounds the mutual calls to two lookups in total:
     * cloud then device, or device then cloud.
     */
    private void queryCloudRecord(final Device device, final QvAlarmMsgItem item, final QvSearchParam param,
                                  final int channel, final boolean isRetry) {
        getM().queryCloudRecord(device, item, param, result -> {
            if (!isViewAttached()) {
                return;
            }
            if (result.retSuccess()
                    && result.getResult().getFileList().size() > 0) {
                getV().hideLoading();
                getV().showQueryRecordSuccess(item.getDevId(), channel, result.getResult());
            } else {
                if (!isRetry) {
                    queryDeviceRecord(device, item, param, channel, true);
                } else {
                    getV().hideLoading();
                    if (result.retSuccess() && result.getResult().getFileList().size() < 1) {
                        getV().showMessage(R.string.key_get_alarm_video_empty);
                    } else {
                        getV().showError(result.getCode(), R.string.key_get_alarm_video_failed);
                    }
                }
            }
        });
    }

    @SuppressLint("SimpleDateFormat")
    private void sortAlarmInfoList(List<AlarmInfo> list) {
        Collections.sort(list, (o1, o2) -> {
            if (o1 == null && o2 == null) {
                return 0;
            } else if (o1 == null) {
                return 1;
            } else if (o2 == null) {
                return -1;
            } else {
                String date1 = o1.getTime();
                String date2 = o2.getTime();
                SimpleDateFormat sdf = QvTimeUtils.getSimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long l1 = QvTimeUtils.string2Milliseconds(date1, sdf);
                long l2 = QvTimeUtils.string2Milliseconds(date2, sdf);

                return Long.compare(l2, l1);
            }
        });
    }

    @Override
    public void setReadMessage(int pos) {
        if (pos >= mAlarmInfoList.size()) {
            return;
        }
        AlarmInfo info = mAlarmInfoList.get(pos);
        if (info == null) {
            return;
        }
        if (info.getMsgState() == 1) {
            return;
        }
        info.setMsgState(1);
        if (isViewAttached()) {
            getV().showAlarmMsgListView(3, mAlarmInfoList);
        }

        getM().setReadMessage(info)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this, false) {
                    @Override
                    public void onCustomNext(Integer integer) {
                    }

                    @Override
                    public void onCustomError(Throwable t) {
                    }
                });
    }
}
