/*
 * Renames a smart switch and each of its channels. processLogic reads room and switch indexes from
 * the intent and looks up the switch in the device's smart-switch info. It then sizes the names
 * array as the channel total plus one (slot 0 for the switch, then one slot per channel) and draws
 * the channel buttons. Save collects the five text fields, checks only as many as names holds, and
 * sends them to the presenter's editName. On success, showModifyNameSuccess copies the names into
 * the local switch object and closes the screen. addLayoutListener scrolls the root view so the
 * keyboard does not cover the switch-name field.
 */
package com.taltalia.qvfun.device_setting.manage.view;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.widget.MyEditText;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.ActivityDeviceModifySmartSwitchNameBinding;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceModifySmartSwitchNameContract;
import com.taltalia.qvfun.device_setting.manage.model.DeviceModifySmartSwitchNameModel;
import com.taltalia.qvfun.device_setting.manage.presenter.DeviceModifySmartSwitchNamePresenter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceModifySmartSwitchNameActivity extends BaseDeviceActivity<ActivityDeviceModifySmartSwitchNameBinding, DeviceModifySmartSwitchNameContract.Presenter> implements DeviceModifySmartSwitchNameContract.View {
    /**
     * Stays null when the intent lacks indexes or the switch is not found. In that case the save
     * button does nothing.
     */
    private String[] names;
    private int roomNumber, switchNumber;
    private QvDeviceSmartSwitchInfo.Switch aSwitch;

    @Override
    public DeviceModifySmartSwitchNameContract.Presenter createPresenter() {
        return new DeviceModifySmartSwitchNamePresenter(new DeviceModifySmartSwitchNameModel(), this);
    }

    @Override
    protected ActivityDeviceModifySmartSwitchNameBinding getViewBinding() {
        return ActivityDeviceModifySmartSwitchNameBinding.inflate(getLayoutInflater());
    }

    private void initSwitchButton() {
        binding.llSwitchMain.setBackgroundResource(aSwitch.isOnline() ? R.drawable.samrt_switch_bg : R.drawable.samrt_switch_offline_bg);
        // With 1 channel, the second button, the center line and the third/fourth row are hidden.
        // With 2 channels, only the third/fourth row is hidden. With 0, the whole panel is hidden.
        // Any other total fills all four buttons, even though the default label comes before case
        // 0 in the source.
        switch (aSwitch.getSwitchChannelTotal()) {
            case 1:
                binding.vLineTwo.setVisibility(View.GONE);
                binding.rlSwitchButtonTwo.setVisibility(View.GONE);
                binding.vCenterLine.setVisibility(View.GONE);
                binding.llSwitchThreeFour.setVisibility(View.GONE);
                setButtonIconName(binding.ivSwitchButtonOne, binding.etNameOne, 0);
                break;
            case 2:
                binding.vCenterLine.setVisibility(View.GONE);
                binding.llSwitchThreeFour.setVisibility(View.GONE);
                setButtonIconName(binding.ivSwitchButtonOne, binding.etNameOne, 0);
                setButtonIconName(binding.ivSwitchButtonTwo, binding.etNameTwo, 1);
                break;
            default:
                setButtonIconName(binding.ivSwitchButtonOne, binding.etNameOne, 0);
                setButtonIconName(binding.ivSwitchButtonTwo, binding.etNameTwo, 1);
                setButtonIconName(binding.ivSwitchButtonThree, binding.etNameThree, 2);
                setButtonIconName(binding.ivSwitchButtonFour, binding.etNameFour, 3);
                break;
            case 0:
                binding.llSwitchMain.setVisibility(View.GONE);
        }
    }

    private void setButtonIconName(ImageView ivSwitchButtonIcon, MyEditText etName, int position) {
        // Reads by index, so the channel list must hold at least position+1 entries. In the
        // default branch this means at least four.
        QvDeviceSmartSwitchInfo.SwitchChannel switchChannel = aSwitch.getSwitchChannelList().get(position);
        // A null channel leaves this button and field at their layout defaults.
        if (switchChannel == null) return;
        ivSwitchButtonIcon.setImageResource(switchChannel.isState() ? R.drawable.smart_switch_button_open : R.drawable.smart_switch_button_close);
        etName.setText(switchChannel.getName());
        etName.setTextColor(getResources().getColor(switchChannel.isState() ? R.color.white : R.color.black_switch_close));
        etName.setBackgroundResource(R.drawable.bg_30_white_transparent);
        etName.setMode(true);
    }

    public void addLayoutListener(View main, View scroll) {
        // Both location and screenRect are filled once, in the posted task, and act as the
        // baseline for every later layout pass.
        int[] location = new int[2];
        Rect screenRect = new Rect();
        // post defers the measurement until the view is attached and laid out, so the window
        // location and visible frame are real values.
        main.post(() -> {
            scroll.getLocationInWindow(location);
            main.getWindowVisibleDisplayFrame(screenRect);
            main.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                Rect rect = new Rect();
                main.getWindowVisibleDisplayFrame(rect);
                //判断窗口可见区域大小
                int diffHeight=screenRect.bottom - rect.bottom;
                // A positive diffHeight means the visible frame's bottom moved up from the
                // baseline. The scroll happens only if the name field also has focus.
                if ((diffHeight > 0) && (scroll.hasFocus())) { //如果键盘弹起
                    // For example, if the field's top is at 1500, its height is 120 and the
                    // visible bottom is 1200, then distance is 420 and the view scrolls up by 420
                    // px. A field already above the visible bottom gives 0 or less, and nothing
                    // scrolls.
                    int distance = location[1] + scroll.getHeight()- rect.bottom;
                    if (distance > 0) { //如果屏会被遮挡
                        main.scrollTo(0, distance);
                    }
                } else { //如果键盘收起
                    // Any other case, including the keyboard being up while another field has
                    // focus, resets the scroll to the top.
                    main.scrollTo(0, 0);
                }
            });
        });
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_change_name));
    }

    @Override
    public void processLogic() {
        super.processLogic();
        Intent intent = getIntent();
        //Room号
        roomNumber = intent.getIntExtra("intent_room_info", -1);
        //Switch号
        switchNumber = intent.getIntExtra("intent_room_switch_info", -1);
        LogUtil.i("roomnum:" + roomNumber + " switchNum:" + switchNumber);
        if (roomNumber == -1 || switchNumber == -1) {
            LogUtil.i("roomnum or switchNum is -1");
            return;
        }
        aSwitch = device.getSmartSwitchInfo().getSwitch(roomNumber, switchNumber);
        if (aSwitch == null) {
            LogUtil.i("switch is null");
            return;
        }
        // For example, a 2-channel switch gets 3 slots: [switch name, channel one, channel two].
        names = new String[aSwitch.getSwitchChannelTotal() + 1];
        initSwitchButton();
        binding.etSwitchName.setText(aSwitch.getName());
    }

    @Override
    public void setListener() {
        addLayoutListener(binding.clMain, binding.etSwitchName);
        binding.btSave.setOnClickListener(v -> {
            // names is null whenever processLogic returned early, so saving is impossible without
            // a loaded switch.
            if (names == null) return;
            List<String> tempNames = new ArrayList<>();
            //添加总开关名称
            tempNames.add(binding.etSwitchName.getText().toString());
            //添加子开关名称
            tempNames.add(binding.etNameOne.getText().toString());
            tempNames.add(binding.etNameTwo.getText().toString());
            tempNames.add(binding.etNameThree.getText().toString());
            tempNames.add(binding.etNameFour.getText().toString());
            // Only the first names.length fields are checked and copied, so fields for hidden
            // channels are ignored. Any empty one among them stops the save with a hint. For a
            // 2-channel switch, the switch name, channel one and channel two are checked.
            for (int i = 0; i < names.length; i++) {
                if (tempNames.get(i).length() < 1) {
                    showMessage(R.string.key_no_name_hint);
                    return;
                }
                names[i] = tempNames.get(i);
            }
            getP().editName(roomNumber, switchNumber, names);
        });
    }

    @Override
    public void showModifyNameSuccess() {
        showMessage(R.string.key_modify_name_success);
        // Slot 0 goes to the switch itself, and slot i goes to channel i-1, mirroring the order
        // used when saving.
        for (int i = 0; i < names.length; i++) {
            if (i == 0) {
                aSwitch.setName(names[i]);
            } else {
                aSwitch.getSwitchChannelList().get(i - 1).setName(names[i]);
            }
        }
        finish();
    }
}
