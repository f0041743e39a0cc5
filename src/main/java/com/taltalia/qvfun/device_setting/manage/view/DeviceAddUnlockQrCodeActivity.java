/*
 * Screen for creating a new unlock QR code, or for viewing an existing one to rename or delete it.
 * processLogic parses a QR code from the intent extra: null gives create mode with default limits,
 * and otherwise init fills and locks the fields so only the name stays editable. In create mode
 * createQrCode turns the use count and the day/hour/minute validity into numbers, sending -1 when
 * the unlimited or forever toggle is on. The presenter fills the channel list through showData and
 * reports results through showCreateSuccess, showModifySuccess and showDeleteSuccess.
 */
package com.taltalia.qvfun.device_setting.manage.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.common.InputCheckHelper;
import com.taltalia.eye.publico.entity.UnlockQrCodeList;
import com.taltalia.eye.publico.widget.MyBottomLoopDialog;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.ActivityDeviceAddUnlockQrCodeBinding;
import com.taltalia.qvfun.device_setting.manage.adapter.DeviceAddUnlockQrCodeAdapter;
import com.taltalia.qvfun.device_setting.manage.adapter.DeviceUnlockQrCodeAdapter;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceAddUnlockQrCodeContract;
import com.taltalia.qvfun.device_setting.manage.model.DeviceAddUnlockQrCodeModel;
import com.taltalia.qvfun.device_setting.manage.model.bean.AddUnlockQrCodeChannelBean;
import com.taltalia.qvfun.device_setting.manage.presenter.DeviceAddUnlockQrCodePresenter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvDateUtil;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceAddUnlockQrCodeActivity extends BaseDeviceActivity<ActivityDeviceAddUnlockQrCodeBinding, DeviceAddUnlockQrCodeContract.Presenter> implements DeviceAddUnlockQrCodeContract.View {

    /**
     * Parsed in processLogic; null selects create mode, and the edit, delete and delete-success
     * paths read it.
     */
    private QvDeviceUnlockQrCodeInfo.QrCode qrCode;
    /**
     * The same list instance goes to the adapter and to createQrCode; showData refills it in place
     * rather than replacing it.
     */
    private final List<AddUnlockQrCodeChannelBean> channelBeanList = new ArrayList<>();
    /**
     * Picker wheel values filled in initView; each list starts at 0, so an entry's value equals
     * its position.
     */
    private final List<String> day = new ArrayList<>();
    private final List<String> hour = new ArrayList<>();
    private final List<String> minute = new ArrayList<>();
    private DeviceAddUnlockQrCodeAdapter addUnlockQrCodeAdapter;
    private boolean isEditMode;
    /**
     * Toggled by ivUnlimited; when true createQrCode sends -1 uses instead of reading the field.
     */
    private boolean isUnlimited;

    /**
     * Toggled by ivForever; when true createQrCode sends -1 validity instead of reading the three
     * time fields.
     */
    private boolean isForever;
    private MyBottomLoopDialog myBottomLoopDialog;

    @Override
    public DeviceAddUnlockQrCodeContract.Presenter createPresenter() {
        return new DeviceAddUnlockQrCodePresenter(new DeviceAddUnlockQrCodeModel(), this);
    }

    @Override
    protected ActivityDeviceAddUnlockQrCodeBinding getViewBinding() {
        return ActivityDeviceAddUnlockQrCodeBinding.inflate(getLayoutInflater());
    }

    /**
     * Validity is summed in minutes, e.g. 1 day, 2 hours, 30 minutes gives 1440 + 120 + 30 = 1590.
     * An empty field counts as 0. If the use count or the validity ends up 0, an error is shown
     * and the presenter is not called.
     */
    private void createQrCode() {
        int times;
        if (isUnlimited) {
            times = -1;
        } else {
            String qrCodeLimit = binding.etQrCodeLimited.getText().toString();
            times = qrCodeLimit.equals("") ? 0 : Integer.parseInt(qrCodeLimit);
        }
        int time;
        if (isForever) {
            time = -1;
        } else {
            String qrCodeDay = binding.tvQrCodeValidityDay.getText().toString();
            int day = qrCodeDay.equals("") ? 0 : Integer.parseInt(qrCodeDay);
            time = day * 24 * 60;
            String qrCodeHour = binding.tvQrCodeValidityHour.getText().toString();
            int hour = qrCodeHour.equals("") ? 0 : Integer.parseInt(qrCodeHour);
            time += hour * 60;
            String qrCodeMinute = binding.tvQrCodeValidityMinute.getText().toString();
            time += qrCodeMinute.equals("") ? 0 : Integer.parseInt(qrCodeMinute);
        }
        if (times == 0 || time == 0) {
            showMessage(R.string.key_add_qr_code_input_error);
            return;
        }
        String name = binding.etQrCodeName.getText().toString();
        getP().createQrCode(name, times, time, channelBeanList);
    }

    /**
     * Create mode sets defaults of 1 use and 5 minutes and asks the presenter for channel data.
     * Edit mode fills every field from qrCode, then disables the limit controls.
     */
    private void init() {
        if (qrCode == null) {
            binding.etQrCodeLimited.setText(String.valueOf(1));
            binding.tvQrCodeValidityMinute.setText(String.valueOf(5));
            binding.tvQrCodeValidityHour.setText(String.valueOf(0));
            binding.tvQrCodeValidityDay.setText(String.valueOf(0));
            getP().initData();
            setEnable(true);
            isEditMode = false;
            binding.etQrCodeLimited.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.btDelete.setVisibility(View.GONE);
        } else {
            binding.btDelete.setVisibility(View.VISIBLE);
            getP().setData(qrCode);
            // The adapter's formatted use-count text is compared with the unlimited string to
            // decide which toggle state to show.
            String times = DeviceUnlockQrCodeAdapter.getUnlockQrCodeTimes(this, qrCode).toString();
            if (getString(R.string.key_unlimited).equals(times)) {
                isUnlimited = true;
                showUnlimited();
            } else {
                binding.etQrCodeLimited.setInputType(InputType.TYPE_NULL);
                // Text before the times word, minus one more character, is kept as the number; for
                // "3" plus one separator and the word, index is 2 and substring(0, 1) gives "3".
                // With no times word the field is cleared.
                int index = times.indexOf(getString(R.string.key_times));
                binding.ivUnlimited.setVisibility(View.INVISIBLE);
                binding.etQrCodeLimited.setText(index == -1 ? "" : times.substring(0, index - 1));
            }
            if (qrCode.getTimes() == -1) {
                isForever = true;
                showForever();
            } else {
                // currentTime and startTime only feed the log line; the fields show the stored
                // validity split up, e.g. 1590 minutes gives day 1, hour (1590 - 1440) / 60 = 2,
                // minute 1590 - 1440 - 120 = 30.
                long currentTime = System.currentTimeMillis();
                long startTime = QvDateUtil.getStringToDate(qrCode.getStartTime());
                long time = qrCode.getValidTime();
                int remainTime = (int) time;
                int qrCodeDay = remainTime / (24 * 60);
                int qrCodeHour = (int) (time - qrCodeDay * 24 * 60) / 60;
                int qrCodeMinute = remainTime - qrCodeDay * 24 * 60 - qrCodeHour * 60;
                LogUtil.i("current time: " + currentTime + " ,startTime: " + startTime + " ,time: " + time + " ,day: " + qrCodeDay + " ,hour: " + qrCodeHour + " ,minute: " + qrCodeMinute);
                binding.ivForever.setVisibility(View.INVISIBLE);
                // Negative parts are shown as 0.
                binding.tvQrCodeValidityDay.setText(String.valueOf(Math.max(qrCodeDay, 0)));
                binding.tvQrCodeValidityHour.setText(String.valueOf(Math.max(qrCodeHour, 0)));
                binding.tvQrCodeValidityMinute.setText(String.valueOf(Math.max(qrCodeMinute, 0)));
            }
            binding.etQrCodeName.setText(qrCode.getQrCodeName());
            // Places the cursor at the end of the name; any exception is only logged.
            try {
                binding.etQrCodeName.setSelection(qrCode.getQrCodeName().length());
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
            // In edit mode btOk only renames, so the limit controls are locked.
            isEditMode = true;
            setEnable(false);
        }
    }

    /**
     * Both bounds are inclusive, so 0 to 29 adds 30 entries.
     */
    private void initListData(int start, int end, List<String> list) {
        for (int i = start; i <= end; i++) {
            list.add(String.valueOf(i));
        }
    }

    /**
     * Disabling also grays the use-count text and swaps both toggles to the no-click image.
     * Enabling leaves those images and that color as they are; showUnlimited and showForever set
     * them.
     */
    private void setEnable(boolean data) {
        binding.etQrCodeLimited.setEnabled(data);
        binding.ivUnlimited.setEnabled(data);
        binding.ivForever.setEnabled(data);
        binding.tvQrCodeValidityDay.setEnabled(data);
        binding.tvQrCodeValidityHour.setEnabled(data);
        binding.tvQrCodeValidityMinute.setEnabled(data);
        binding.clTime.setEnabled(data);
        binding.tvQrCodeValidityDay.setTextColor(data ? Color.WHITE : Color.GRAY);
        binding.tvQrCodeValidityHour.setTextColor(data ? Color.WHITE : Color.GRAY);
        binding.tvQrCodeValidityMinute.setTextColor(data ? Color.WHITE : Color.GRAY);
        if (!data) {
            binding.ivUnlimited.setImageResource(R.drawable.alarmmangement_btn_noclick);
            binding.etQrCodeLimited.setTextColor(Color.GRAY);
            binding.ivForever.setImageResource(R.drawable.alarmmangement_btn_noclick);
        }
    }

    /**
     * Repaints the forever toggle and enables or grays the validity fields to match isForever.
     */
    private void showForever() {
        binding.ivForever.setImageResource(isForever ? R.drawable.alarmmangement_btn_on : R.drawable.alarmmangement_btn_off);
        binding.clTime.setEnabled(!isForever);
        binding.tvQrCodeValidityDay.setEnabled(!isForever);
        binding.tvQrCodeValidityHour.setEnabled(!isForever);
        binding.tvQrCodeValidityMinute.setEnabled(!isForever);
        binding.tvQrCodeValidityDay.setTextColor(isForever ? Color.GRAY : Color.WHITE);
        binding.tvQrCodeValidityHour.setTextColor(isForever ? Color.GRAY : Color.WHITE);
        binding.tvQrCodeValidityMinute.setTextColor(isForever ? Color.GRAY : Color.WHITE);
    }

    /**
     * Repaints the unlimited toggle and locks the use-count field while unlimited is on.
     */
    private void showUnlimited() {
        binding.ivUnlimited.setImageResource(isUnlimited ? R.drawable.alarmmangement_btn_on : R.drawable.alarmmangement_btn_off);
        binding.etQrCodeLimited.setTextColor(isUnlimited ? Color.GRAY : Color.WHITE);
        binding.etQrCodeLimited.setEnabled(!isUnlimited);
    }

    /**
     * Ranges cap the picker at 29 days 23 hours 59 minutes; typing is not possible in the validity
     * fields, which are filled only by init and the picker callback.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvChannelList.setLayoutManager(manager);
        InputCheckHelper.setDefaultInputFilter(binding.etQrCodeName, true);

        myBottomLoopDialog = new MyBottomLoopDialog(this);
        //取值 0天-29天 0小时-23小时 0分钟-59分钟
        //天
        initListData(0, 29, day);
        //小时
        initListData(0, 23, hour);
        //分钟
        initListData(0, 59, minute);

        myBottomLoopDialog.setData(day, hour, minute);
        // Picker positions index straight into the value lists, so the chosen numbers are written
        // back as text.
        myBottomLoopDialog.setOnClickListener((dayPosition, hourPosition, minutePosition) -> {
            binding.tvQrCodeValidityDay.setText(day.get(dayPosition));
            binding.tvQrCodeValidityHour.setText(hour.get(hourPosition));
            binding.tvQrCodeValidityMinute.setText(minute.get(minutePosition));
        });
    }


    /**
     * The adapter is created and attached before init(), so showData, which notifies it, has an
     * adapter to work with.
     */
    @Override
    public void processLogic() {
        super.processLogic();

        String unlockQrCodeInfo = getIntent().getStringExtra("intent_unlock_qr_code_info");
        qrCode = UnlockQrCodeList.getQvDeviceUnlockQrCode(unlockQrCodeInfo);
        // The second argument is true only in create mode.
        addUnlockQrCodeAdapter = new DeviceAddUnlockQrCodeAdapter(channelBeanList, qrCode == null);
        setTitlebar(getString(qrCode == null ? R.string.key_new_unlock_qr_code : R.string.key_modify_qrcode_unlock));
        binding.rvChannelList.setAdapter(addUnlockQrCodeAdapter);

        init();
    }

    @Override
    public void setListener() {
        super.setListener();
        // A name that is empty or only whitespace is rejected. In edit mode only the name is sent;
        // the limits are not.
        binding.btOk.setOnClickListener(v -> {
            if (binding.etQrCodeName.getText().toString().trim().length() < 1) {
                showMessage(R.string.key_no_name_hint);
            } else {
                if (isEditMode) {
                    getP().modifyUnlockQrCodeName(qrCode, binding.etQrCodeName.getText().toString());
                } else {
                    createQrCode();
                }
            }
        });

        // The delete button is visible only in edit mode, where qrCode is set.
        binding.btDelete.setOnClickListener(v -> {
            getP().deleteUnlockQrCode(qrCode.getQrCodeInfo());
        });

        binding.ivUnlimited.setOnClickListener(v -> {
            isUnlimited = !isUnlimited;
            showUnlimited();
        });

        binding.ivForever.setOnClickListener(v -> {
            isForever = !isForever;
            showForever();
        });

        // The picker opens at the current field values; because each list starts at 0, a value is
        // also its position.
        binding.clTime.setOnClickListener(v -> {
            String qrCodeDay = binding.tvQrCodeValidityDay.getText().toString();
            int dayPosition = qrCodeDay.equals("") ? 0 : Integer.parseInt(qrCodeDay);
            String qrCodeHour = binding.tvQrCodeValidityHour.getText().toString();
            int hourPosition = qrCodeHour.equals("") ? 0 : Integer.parseInt(qrCodeHour);
            String qrCodeMinute = binding.tvQrCodeValidityMinute.getText().toString();
            int minutePosition = qrCodeMinute.equals("") ? 0 : Integer.parseInt(qrCodeMinute);
            myBottomLoopDialog.setCurrent(dayPosition, hourPosition, minutePosition);
            myBottomLoopDialog.show();
        });

        // Tapping the content area closes the soft keyboard.
        binding.clContent.setOnClickListener(v -> hideSoftInput());
    }

    /**
     * Returns the created code to the caller as a result extra with result code 0, then closes.
     */
    @Override
    public void showCreateSuccess(QvDeviceUnlockQrCodeInfo.QrCode qrCode, String qrCodeContent) {
        showMessage(R.string.key_create_success);
        Intent intent = new Intent();
        intent.putExtra("intent_share_unlock_qr_code_info_qr_code", qrCode);
        setResult(0, intent);
        finish();
    }

    @Override
    public void showData(List<AddUnlockQrCodeChannelBean> list) {
        channelBeanList.clear();
        channelBeanList.addAll(list);
        addUnlockQrCodeAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the QR code list screen for the same code info, then closes this screen.
     */
    @Override
    public void showDeleteSuccess() {
        showMessage(R.string.key_thumbnail_delete_success);
        startActivity(DeviceUnlockQrCodeActivity.class, intent -> {
            intent.putExtra("intent_unlock_qr_code_info", qrCode.getQrCodeInfo());
        });
        finish();
    }

    /**
     * Only closes the screen.
     */
    @Override
    public void showModifySuccess() {
        showMessage(R.string.key_modify_success);
        finish();
    }
}
