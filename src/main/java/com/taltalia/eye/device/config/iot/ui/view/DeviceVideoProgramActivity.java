/*
 * Lets the user choose one of three recording plans for a device (all-day, alarm, or timed) and
 * edit the per-day time windows of the timed plan. The device uid comes in through the intent.
 * When the network is up, processLogic asks the presenter for the current plan, and the presenter
 * reports back through the View callbacks. All-day and alarm are sent at once through
 * saveInstance, while timed opens the schedule list screen. Editing a row of infoList goes through
 * a bottom dialog whose two pickers write into the four shared hour and minute fields, which are
 * then stored back as "HH:mm" strings.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceVideoProgramBinding;
import com.taltalia.eye.device.config.iot.ui.adapter.VideoProgramAdapter;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceVideoProgramContract;
import com.taltalia.eye.device.config.iot.ui.ktx.alarm.schedule.list.DeviceAlarmScheduleListActivity;
import com.taltalia.eye.device.config.iot.ui.model.DeviceVideoProgramModel;
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceVideoProgramPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 录像方案Activity
 */
public class DeviceVideoProgramActivity
        extends BaseDeviceActivity<DciActivityDeviceVideoProgramBinding, DeviceVideoProgramContract.Presenter>
        implements DeviceVideoProgramContract.View {

    // 开始小时
    private int startHour = 0;
    // 开始分钟
    private int startMinute = 0;
    // 结束小时
    private int endHour = 0;
    // 结束分钟
    private int endMinute = 0;
    //device uid
    private String uId;
    /**
     * Created on the first showTimeSelectView call and reused after that, so later calls only
     * refresh it.
     */
    private VideoProgramAdapter adapter;
    /**
     * The adapter holds this same list instance, so it is changed in place with clear, addAll and
     * set and is never reassigned.
     */
    private List<QvDeviceVideoProgramInfo> infoList = new ArrayList<>();
    // 0 全天录像 1 报警录像 2 定时录像
    private int type = -1;

    /**
     * Built once on the first alarm save and reused for later alarm saves.
     */
    private List<QvDeviceVideoProgramInfo> alarmList;

    @Override
    public DeviceVideoProgramPresenter createPresenter() {
        // Connects a new model and this activity as the view to the presenter.
        return new DeviceVideoProgramPresenter(new DeviceVideoProgramModel(), this);
    }

    @Override
    protected DciActivityDeviceVideoProgramBinding getViewBinding() {
        return DciActivityDeviceVideoProgramBinding.inflate(getInflater());
    }

    /**
     * Needs the network. The current type decides which list is sent: 0 and 2 send infoList as it
     * is, 1 sends alarmList, and any other value, such as the initial -1, sends nothing.
     */
    private void saveInstance() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable);
            return;
        }
        switch (type) {
            case 0:
                getP().setVideoProgramType(0, infoList);
                break;
            case 1:
                if (alarmList == null) {
                    alarmList = new ArrayList<>();
                    // Seven full-day entries of type 1, one for each day: i = 0 gives day 1 and i
                    // = 6 gives day 7, each running "00:00" to "23:59".
                    for (int i = 0; i < 7; i++) {
                        QvDeviceVideoProgramInfo info = new QvDeviceVideoProgramInfo(1, i + 1, "00:00", "23:59");
                        alarmList.add(info);

                    }
                }
                getP().setVideoProgramType(1, alarmList);
                break;
            case 2:
                getP().setVideoProgramType(2, infoList);
                break;
        }
    }

    @Override
    public void hideTimeSelectView() {
        // Hides only the per-day list and leaves the plan options visible.
        binding.rvList.setVisibility(View.GONE);
    }

    @Override
    public void hideView() {
        binding.svWindow.setVisibility(View.GONE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_video_schedule_video_program));
        // getStringExtra returns null when the extra is absent, and that null is passed on to the
        // presenter requests.
        uId = getIntent().getStringExtra("intent_device_uid");
    }

    @Override
    public void processLogic() {
        // Without a connection, the main scroll view is swapped for the network-unavailable layout
        // and no request is made; the retry button repeats the check.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            hideView();
            showMessage(R.string.key_network_unavailable);
            return;
        }
        getP().getVideoProgram(uId);
    }

    public void setDialogWidth(Dialog dialog) {
        // Stretches the dialog window to the full width of the default display.
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = defaultDisplay.getWidth();
        dialog.getWindow().setAttributes(attributes);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void setListener() {
        super.setListener();
        // Returning true consumes every touch on the network-unavailable overlay, so taps do not
        // reach the views behind it.
        binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener((v, event) -> true);

        // Each option records its type, updates the checkbox icons and then saves, so a choice
        // takes effect without pressing save.
        binding.ovAllDay.setOnClickListener(v -> {
            this.type = 0;
            showVideoType(0);
            saveInstance();
        });
        binding.ovAlarm.setOnClickListener(v -> {
            this.type = 1;
            showVideoType(1);
            saveInstance();
        });
        // The timed option does not save here. Instead it passes the uid and the module name
        // "iotVideoPlan" on to the schedule list screen.
        binding.ovTiming.setOnClickListener(v -> {
            this.type = 2;
            showVideoType(2);
            Intent intent = new Intent(this, DeviceAlarmScheduleListActivity.class);
            intent.putExtra("intent_device_uid", uId);
            intent.putExtra("appModuleName", "iotVideoPlan");
            startActivity(intent);
        });
        binding.btSave.setOnClickListener(v -> {
        });

        // Repeats the initial request once the network is back; otherwise it only shows the
        // message again.
        binding.clNetworkUnavailable.btRetry1.setOnClickListener(v -> {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable);
                return;
            }
            getP().getVideoProgram(uId);
        });
    }

    /**
     * position is the row index, and the day stored is position + 1. An existing entry seeds the
     * pickers, so "08:30" splits into hour 8 and minute 30. If the entry is null, the fields keep
     * whatever the previous dialog left in them.
     */
    public void showTimePickView(int position) {
        RelativeLayout timePickerView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_video_program, null);
        Dialog timePickView = new Dialog(this, R.style.MyDialog);
        timePickView.setContentView(timePickerView);
        QvDeviceVideoProgramInfo info = infoList.get(position);
        if (info != null) {
            String startTime = info.getStartTime();
            startHour = Integer.parseInt(startTime.split(":")[0]);
            startMinute = Integer.parseInt(startTime.split(":")[1]);

            String endTime = info.getEndTime();
            endHour = Integer.parseInt(endTime.split(":")[0]);
            endMinute = Integer.parseInt(endTime.split(":")[1]);
        }
        //获取timePicker分割线
        int resId = Resources.getSystem().getIdentifier("divider", "id", "android");
        //开始时间选择器
        TimePicker startTimePicker = timePickerView.findViewById(R.id.tp_start);
        // Blocking descendant focus stops the picker's text fields from taking focus and opening
        // the keyboard.
        startTimePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        startTimePicker.setCurrentHour(startHour);
        startTimePicker.setCurrentMinute(startMinute);
        startTimePicker.setIs24HourView(true);
        // Every change is written straight into the shared fields. A dismissed dialog leaves them
        // changed, but the next opening overwrites them when its row has an entry.
        startTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                startHour = hourOfDay;
                startMinute = minute;
            }
        });
        //数字颜色
        TextView spinnerHour = startTimePicker.findViewById(resId);
        // resId is the system "divider" id, and the view found with it in each picker gets its
        // text color set.
        spinnerHour.setTextColor(getResources().getColor(R.color.public_text));

        //结束时间选择器
        TimePicker endTimePicker = timePickerView.findViewById(R.id.tp_end);
        endTimePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        endTimePicker.setCurrentHour(endHour);
        endTimePicker.setCurrentMinute(endMinute);
        endTimePicker.setIs24HourView(true);
        endTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                endHour = hourOfDay;
                endMinute = minute;
            }
        });
        TextView spinnerMinute = endTimePicker.findViewById(resId);
        spinnerMinute.setTextColor(getResources().getColor(R.color.public_text));

        ((TextView)timePickerView.findViewById(R.id.tv_clear)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the row locally to a "00:00" to "00:00" window. Nothing is sent to the
                // device at this point.
                QvDeviceVideoProgramInfo info = infoList.get(position);
                if (info != null) {
                    info.setType(2);
                    info.setDay(position + 1);
                    info.setStartTime("00:00");
                    info.setEndTime("00:00");
                }
                adapter.notifyDataSetChanged();
                timePickView.dismiss();
            }
        });
        ((TextView)timePickerView.findViewById(R.id.tv_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end may not be earlier than the start, but equal times pass. For example,
                // 22:00 to 06:00 is rejected because 6 < 22, and 10:15 to 10:10 is rejected
                // because the hours match and 10 < 15.
                if (endHour < startHour || (endHour == startHour && endMinute < startMinute)) {
                    Toast.makeText(DeviceVideoProgramActivity.this, getString(R.string.key_video_schedule_time_tip), Toast.LENGTH_SHORT).show();
                    return;
                }
                QvDeviceVideoProgramInfo info = infoList.get(position);
                if (info == null) {
                    // A null row gets a new entry, which is put into the list at the same
                    // position.
                    info = new QvDeviceVideoProgramInfo();
                }
                info.setType(2);
                info.setDay(position + 1);
                // Zero-pads each part, so hour 7 and minute 5 become "07:05". Locale.ENGLISH keeps
                // the digits ASCII.
                info.setStartTime(String.format(Locale.ENGLISH, "%02d", startHour) + ":" + String.format(Locale.ENGLISH, "%02d", startMinute));
                info.setEndTime(String.format(Locale.ENGLISH, "%02d", endHour) + ":" + String.format(Locale.ENGLISH, "%02d", endMinute));
                infoList.set(position, info);
                timePickView.dismiss();
                adapter.notifyDataSetChanged();
            }
        });

        // Anchors the dialog to the bottom with a slide animation. The width is set after show.
        timePickView.getWindow().setGravity(Gravity.BOTTOM);
        timePickView.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        timePickView.show();
        setDialogWidth(timePickView);
    }

    @Override
    public void showTimeSelectView(List<QvDeviceVideoProgramInfo> list) {
        // Copies the results into the shared list that the adapter already holds. Row clicks pass
        // their position to showTimePickView.
        infoList.clear();
        infoList.addAll(list);
        if (adapter == null) {
            adapter = new VideoProgramAdapter(this, infoList);
            binding.rvList.setAdapter(adapter);
            binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
            adapter.setItemClickListener(this::showTimePickView);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showVideoType(int type) {
        this.type = type;
        // 0 全天录像 1 报警录像 2 定时录像
        if (type == 0) {
            binding.ovAllDay.setEndIcon(R.drawable.btn_checkbox_pre);
            binding.ovAlarm.setEndIcon(R.drawable.btn_checkbox_n);
            binding.ovTiming.setEndIcon(R.drawable.btn_checkbox_n);
            binding.rvList.setVisibility(View.GONE);
        } else if (type == 1) {
            binding.ovAllDay.setEndIcon(R.drawable.btn_checkbox_n);
            binding.ovAlarm.setEndIcon(R.drawable.btn_checkbox_pre);
            binding.ovTiming.setEndIcon(R.drawable.btn_checkbox_n);
            binding.rvList.setVisibility(View.GONE);
        } else if (type == 2) {
            binding.ovAllDay.setEndIcon(R.drawable.btn_checkbox_n);
            binding.ovAlarm.setEndIcon(R.drawable.btn_checkbox_n);
            binding.ovTiming.setEndIcon(R.drawable.btn_checkbox_pre);
            binding.rvList.setVisibility(View.VISIBLE);
        } else {
            binding.ovAllDay.setEndIcon(R.drawable.btn_checkbox_pre);
            binding.ovAlarm.setEndIcon(R.drawable.btn_checkbox_n);
            binding.ovTiming.setEndIcon(R.drawable.btn_checkbox_n);
            binding.rvList.setVisibility(View.GONE);
        }
    }

    @Override
    public void showView() {
        // Undoes hideView by showing the content and hiding the network-unavailable layout.
        binding.svWindow.setVisibility(View.VISIBLE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.GONE);
    }
}
