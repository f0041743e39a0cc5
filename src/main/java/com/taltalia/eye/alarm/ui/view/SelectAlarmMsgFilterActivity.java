/*
 * Screen that builds an AlarmMsgFilter for alarm message search: a time range, one channel and a
 * set of event types. It starts from a filter passed in the intent, or from default times. One
 * shared time picker writes the begin or end time, chosen by timeType. Channel and type pickers
 * are started for results and merged in onActivityResult. Search checks the range and writes it
 * into the filter. In SMS mode it then opens the reminder screen; otherwise it returns the filter
 * as the RESULT_OK intent and finishes.
 */
package com.taltalia.eye.alarm.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.common.entity.AlarmMsgFilter;
import com.taltalia.common.helper.RouterCenter;
import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.databinding.AlarmActivitySelectAlarmFilterBinding;
import com.taltalia.eye.alarm.ui.contract.SelectAlarmMsgFilterContract;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.PersianCalendarUtil;
import com.taltalia.eye.publico.widget.pickerview.common.CalendarMode;
import com.taltalia.eye.publico.widget.pickerview.helper.PickerViewHelper;
import com.taltalia.eye.publico.widget.pickerview.view.CustomTimePickerView;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@Route(path = "/search/")
public class SelectAlarmMsgFilterActivity extends TitlebarBaseActivity<AlarmActivitySelectAlarmFilterBinding, SelectAlarmMsgFilterContract.Presenter> implements SelectAlarmMsgFilterContract.View {

    /**
     * Request codes 291 (channel) and 292 (alarm type) tell the two picker results apart in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_CHANNEL = 291;
    private static final int REQUEST_CODE_SELECT_ALARM_TYPE = REQUEST_CODE_SELECT_CHANNEL + 1;
    @Autowired(name = "intent_sms_alarm_model")
    boolean isSmsAlarm;

    private Date mBeginTime;

    private Date mEndTime;

    private CustomTimePickerView mTimePicker;
    private Calendar mCalendar;
    /**
     * Says which time the shared picker is editing; NONE, set at start, makes picker results
     * change nothing.
     */
    private TimeType timeType;

    private AlarmMsgFilter mMsgFilter = new AlarmMsgFilter();

    @Override
    public SelectAlarmMsgFilterContract.Presenter createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initView();
        initTimePicker();

        // When state is restored, the intent is not read and the default empty filter is kept.
        if (savedInstanceState != null) {
            LogUtil.i("savedInstanceState!=null");
        } else {
            Intent intent = getIntent();
            if (intent.getExtras() != null) {
                LogUtil.i("intent!=null");
                AlarmMsgFilter filter = (AlarmMsgFilter) intent.getSerializableExtra("alarmMsgFilter");
                if (filter != null) {
                    mMsgFilter = filter;
                }
            } else {
                LogUtil.i("savedInstanceState==null&&intent==null");
            }
        }
        if (isSmsAlarm) {
            // In SMS mode RESULT_OK is set at once with the incoming intent, so the caller gets OK
            // even if the user leaves without searching.
            setResult(RESULT_OK, getIntent());
        }
        setTitlebar(getString(R.string.taltalia_key_searching));
        timeType = TimeType.NONE;
        showMsgFilterParamView(mMsgFilter);
        showAlarmInfo();
    }

    @Override
    protected AlarmActivitySelectAlarmFilterBinding getViewBinding() {
        return AlarmActivitySelectAlarmFilterBinding.inflate(getInflater());
    }

    private void initView() {
        mCalendar = Calendar.getInstance();
    }


    private void showAlarmInfo() {
        binding.tvTypeName.setText(AlarmHelper.getInstance().getAlarmListInfo(mContext, mMsgFilter.getEventType()));
    }

    public enum TimeType {
        BEGIN, END, NONE
    }

    /**
     * Called by the picker with the chosen date; it stores and shows the date as begin or end
     * according to timeType.
     */
    public void correctStartAndEndTime(Date date) {
        mCalendar.setTime(date);
        if (timeType == TimeType.BEGIN) {
            mBeginTime = date;
            showStartTimeView(date);
        } else if (timeType == TimeType.END) {
            mEndTime = date;
            showEndTimeView(date);
        }

    }

    @Override
    public void initTimePicker() {
        mTimePicker = PickerViewHelper.createTimePick(mContext, AppConfig.IS_USE_PERSIAN_CALENDAR ? CalendarMode.PERSIAN : CalendarMode.GREGORIAN, (date, v) -> correctStartAndEndTime(date));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent == null) return;
        if (requestCode == REQUEST_CODE_SELECT_CHANNEL) {
            // The channel screen answers with result code 201, not RESULT_OK. Event types picked
            // for the previous device are cleared, and the type label is refreshed to match.
            if (resultCode == 201) {
                AlarmMsgFilter alarmMsgFilter = intent.getParcelableExtra("alarmMsgFilter");
                if (alarmMsgFilter == null) {
                    return;
                }
                mMsgFilter.updateDeviceInfo(alarmMsgFilter);
                mMsgFilter.getEventType().clear();
                binding.tvChannelName.setText(alarmMsgFilter.getNodeName());
                showAlarmInfo();
            }
        } else if (requestCode == REQUEST_CODE_SELECT_ALARM_TYPE && resultCode == RESULT_OK) {
            ArrayList<Integer> list = intent.getIntegerArrayListExtra("intent_list");
            if (list != null) {
                mMsgFilter.setEventType(list);
                showAlarmInfo();
            }
        }

    }

    @Override
    public void processLogic() {

    }

    @Override
    public void setListener() {
        binding.alarmRlStartTime.setOnClickListener(v -> {
            timeType = TimeType.BEGIN;
            showSelectTimeDialog(mBeginTime);
        });

        binding.alarmRlEndTime.setOnClickListener(v -> {
            timeType = TimeType.END;
            showSelectTimeDialog(mEndTime);
        });

        binding.alarmBtSearch.setOnClickListener(v -> {
            // Equal begin and end times are accepted; only a begin time later than the end time is
            // refused.
            if (mBeginTime.getTime() > mEndTime.getTime()) {
                showMessage(R.string.key_video_schedule_time_tip);
                return;
            }
            mMsgFilter.setBeginTime(QvTimeUtils.date2String(mBeginTime));
            mMsgFilter.setEndTime(QvTimeUtils.date2String(mEndTime));
            LogUtil.d("msgFilter = " + mMsgFilter.toString());
            if (isSmsAlarm) {
                RouterCenter.INSTANCE.navigationMessageReminderActivity(mContext, "/meaasgeReminder/", mMsgFilter, true);
            } else {
                Intent intent = new Intent();
                // The cast picks the Parcelable overload of putExtra for the filter.
                intent.putExtra("alarmMsgFilter", (Parcelable) mMsgFilter);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        binding.rlChannel.setOnClickListener(v -> {
            startActivityForResult(SelectAlarmMsgChannelActivity.class, REQUEST_CODE_SELECT_CHANNEL, intent -> {
                intent.putExtra("choiceMode", ChoiceMode.SINGLE);
                intent.putExtra("isFromPlayback", false);
                intent.putExtra("isFromAlarm", true);
                intent.putExtra("intent_sms_alarm_model", isSmsAlarm);
            });
        });

        binding.rlChannelType.setOnClickListener(v -> {
            String deviceId = mMsgFilter.getDeviceId();
            Device device = DeviceManager.getDevice(deviceId);
            // IoT devices with no queried config ability info are fully loaded first. The type
            // screen only opens in the load callback, and not at all if this view has detached by
            // then.
            if (device != null && device.isIotDevice() && !device.haveQueryConfigAbilityInfo()) {
                showLoading();
                DeviceHelper.getInstance().getDeviceAllInfo(device, (SimpleLoadListener) code -> {
                    if (!isViewAttached()) return;
                    hideLoading();
                    startActivityForResult(SelectAlarmTypeActivity.class, REQUEST_CODE_SELECT_ALARM_TYPE, intent -> {
                        intent.putExtra("dev_uId", deviceId);
                        // A new ArrayList is made because putIntegerArrayListExtra takes an
                        // ArrayList.
                        intent.putIntegerArrayListExtra("intent_list", new ArrayList<>(mMsgFilter.getEventType()));
                    });
                });
            } else {
                startActivityForResult(SelectAlarmTypeActivity.class, REQUEST_CODE_SELECT_ALARM_TYPE, intent -> {
                    intent.putExtra("dev_uId", deviceId);
                    intent.putIntegerArrayListExtra("intent_list", new ArrayList<>(mMsgFilter.getEventType()));
                });
            }
        });
    }

    @Override
    public void showEndTimeView(Date time) {
        binding.alarmTvEndTime.setText(PersianCalendarUtil.INSTANCE.toMatchDateStr(time));
    }

    @Override
    public void showMsgFilterParamView(AlarmMsgFilter msgFilter) {
        if (msgFilter == null) {
            msgFilter = new AlarmMsgFilter();
        }
        binding.tvChannelName.setText(msgFilter.getNodeName());
        // The same Calendar gives "now" for the end time and is then shifted for the default begin
        // time. getTime returns a new Date, so mEndTime keeps the unshifted value.
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(msgFilter.getEndTime())) {
            mEndTime = QvTimeUtils.string2Date(msgFilter.getEndTime());
        } else {
            mEndTime = calendar.getTime();
        }
        showEndTimeView(mEndTime);
        if (!TextUtils.isEmpty(msgFilter.getBeginTime())) {
            mBeginTime = QvTimeUtils.string2Date(msgFilter.getBeginTime());
        } else {
            if (isSmsAlarm) {
                //选择最近一周的时间
                calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 7);
            } else {
                // The lenient Calendar rolls a day number below 1 into the month before. For
                // example, on day 2 the value 2 - 3 = -1 becomes the second-to-last day of the
                // previous month.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 3);
            }
            mBeginTime = calendar.getTime();
        }
        showStartTimeView(mBeginTime);
    }

    @Override
    public void showSelectTimeDialog(Date date) {
        // The picker opens on the current begin or end date, not on today.
        Calendar calendar = QvTimeUtils.getCalendarByDate(date);
        mTimePicker.setDate(calendar);
        mTimePicker.show();
    }

    @Override
    public void showStartTimeView(Date time) {
        binding.alarmTvBeginTime.setText(PersianCalendarUtil.INSTANCE.toMatchDateStr(time));
    }

}
