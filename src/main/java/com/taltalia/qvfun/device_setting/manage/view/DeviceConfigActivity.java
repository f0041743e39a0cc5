/*
 * Shows a device's settings screen with its name, battery, sharing, advanced settings and delete.
 * processLogic asks the presenter for the current state, and the presenter fills the screen back
 * through showName, showNameStatus, showBatterInfo and showOrHideView. Renaming and deleting go
 * through dialogs that pass the result to the presenter. A successful delete returns to the main
 * screen through showDeleteSuccess.
 */
package com.taltalia.qvfun.device_setting.manage.view;

import android.os.Bundle;
import android.view.View;

import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.ActivityDeviceConfigBinding;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceConfigContract;
import com.taltalia.qvfun.device_setting.manage.model.DeviceConfigModel;
import com.taltalia.qvfun.device_setting.manage.presenter.DeviceConfigPresenter;

import java.util.Locale;

public class DeviceConfigActivity extends BaseDeviceActivity<ActivityDeviceConfigBinding, DeviceConfigContract.Presenter>
        implements DeviceConfigContract.View {
    /**
     * Empty no-argument overload, separate from initView(Bundle). onResume calls this one, so
     * resuming redoes nothing.
     */
    private void initView() {
    }

    @Override
    public DeviceConfigPresenter createPresenter() {
        return new DeviceConfigPresenter(new DeviceConfigModel(), this);
    }

    @Override
    protected ActivityDeviceConfigBinding getViewBinding() {
        return ActivityDeviceConfigBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_device_set));
    }

    /**
     * Only a confirm button is set. It closes the dialog before asking the presenter to delete,
     * and the outcome arrives through showDeleteSuccess.
     */
    private void showDeleteDialog() {
        MyDialog2 dialog = new MyDialog2(this);
        dialog.setMessage(getResources().getString(R.string.key_delete_device));
        dialog.setPositiveClickListener(getResources().getString(R.string.key_confirm), () -> {
            dialog.dismiss();
            getP().deleteDevice();
        });
        dialog.show();
    }

    private void showNameModifyDialog() {
        MyDialog2 dialog = new MyDialog2(this);
        dialog.setMessage(R.string.key_device_manager_modify_name);
        dialog.setEditHintText(R.string.key_device_name);
        // Pre-fills the field with the device's current name.
        dialog.setEtMessage(device.getDeviceName());
        dialog.setEditTrim(true);
        // Input is bounded by setEtInputLimit with a length of 60 and the pattern [<>].
        dialog.setEtInputLimit(60, "[<>]");
        dialog.setPositiveClickListener(R.string.key_ok, () -> {
            // The text is trimmed again before sending, so "  Porch " reaches the presenter as
            // "Porch".
            getP().modifyDeviceName(dialog.getEditText().trim());
            dialog.dismiss();
        });
        dialog.setNegativeClickListener(R.string.key_cancel, dialog::dismiss);
        dialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initView();
    }

    @Override
    public void processLogic() {
        getP().queryCurrentState();
    }

    @Override
    public void setListener() {
        super.setListener();
        binding.llDeviceName.setOnClickListener(v -> showNameModifyDialog());
        // Sharing identifies the device by its cid.
        binding.tvShare.setOnClickListener(v -> DeviceHelper.getInstance().shareDevice(this, device.getCid()));
        binding.tvAdvanceSettings.setOnClickListener(v -> startActivity(DeviceAdvanceConfigActivity.class));
        binding.btDelete.setOnClickListener(v -> showDeleteDialog());
    }

    @Override
    public void showBatterInfo(int resId, int batter) {
        // Locale.ENGLISH gives ASCII digits whatever the device locale, and %% emits a literal
        // percent sign. For example, a batter of 85 is shown as "85%".
        String quantity = String.format(Locale.ENGLISH, "%d%%", batter);
        binding.ivBatter.setImageResource(resId);
        binding.tvBatter.setText(quantity);
    }

    @Override
    public void showDeleteSuccess() {
        backToMain();
    }

    @Override
    public void showName(String name) {
        binding.tvDeviceName.setText(name);
    }

    @Override
    public void showNameStatus(boolean enable) {
        // INVISIBLE keeps the arrow's space so the row does not shift. Clickability follows the
        // same flag, so a disabled name cannot open the rename dialog.
        binding.ivNameArrow.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        binding.llDeviceName.setClickable(enable);
    }

    @Override
    public void showOrHideView(int item, boolean show) {
        int flag = show ? View.VISIBLE : View.GONE;
        // Items 0 through 9 each map to a row, and several also toggle a paired v-prefixed view so
        // both show or hide together. Any other item value changes nothing.
        switch (item) {
            case 0:
                binding.llDeviceName.setVisibility(flag);
                break;
            case 1:
                binding.tvControl.setVisibility(flag);
                break;
            case 2:
                binding.tvShare.setVisibility(flag);
                binding.vShare.setVisibility(flag);
                break;
            case 3:
                binding.tvPushSettings.setVisibility(flag);
                break;
            case 4:
                binding.tvAlarmSettings.setVisibility(flag);
                binding.vAlarmSettings.setVisibility(flag);
                break;
            case 5:
                binding.tvRecordSchedule.setVisibility(flag);
                binding.vRecordSchedule.setVisibility(flag);
                break;
            case 6:
                binding.tvAdvanceSettings.setVisibility(flag);
                binding.vAdvanceSettings.setVisibility(flag);
                break;
            case 7:
                binding.tvDetail.setVisibility(flag);
                binding.vDetail.setVisibility(flag);
                break;
            case 9:
                binding.vBatter.setVisibility(flag);
                binding.llBatter.setVisibility(flag);
                break;
            case 8:
                binding.btDelete.setVisibility(flag);
                break;
        }
    }
}
