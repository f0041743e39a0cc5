/*
 * Shows a device's sub-devices as a vertical list in which each row can be toggled as a shortcut
 * or renamed. processLogic asks the presenter to initialise, and the resulting
 * DeviceAttachmentInfo reaches the adapter through showAttachmentInfo. Later changes arrive as
 * showDataChange or as snackbar callbacks for the limit, unsupported encoding and a successful
 * rename. Item clicks go straight to the presenter; only renaming is handled here, through a
 * dialog.
 */
package com.taltalia.qvfun.device_setting.manage.view;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.ActivityDeviceShortcutSettingBinding;
import com.taltalia.qvfun.device_setting.manage.adapter.DeviceShortcutSettingAdapter;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceShortcutSettingContract;
import com.taltalia.qvfun.device_setting.manage.model.DeviceShortcutSettingModel;
import com.taltalia.qvfun.device_setting.manage.presenter.DeviceShortcutSettingPresenter;

import java.util.Objects;

public class DeviceShortcutSettingActivity extends BaseDeviceActivity<ActivityDeviceShortcutSettingBinding,
        DeviceShortcutSettingContract.Presenter> implements DeviceShortcutSettingContract.View {
    private DeviceShortcutSettingAdapter shortcutSettingAdapter;

    @Override
    public DeviceShortcutSettingContract.Presenter createPresenter() {
        return new DeviceShortcutSettingPresenter(new DeviceShortcutSettingModel(), this);
    }

    @Override
    protected ActivityDeviceShortcutSettingBinding getViewBinding() {
        return ActivityDeviceShortcutSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_shortcut_management));
        // device is the field inherited from BaseDeviceActivity; the adapter is built before any
        // data arrives and is filled later by showAttachmentInfo.
        shortcutSettingAdapter = new DeviceShortcutSettingAdapter(device);
        shortcutSettingAdapter.setOnItemClickListener(new DeviceShortcutSettingAdapter.OnItemClickListener() {
            @Override
            public void onClick(SubDevice device) {
                // This listener does no checks itself; the presenter decides whether the
                // visibility change is allowed.
                getP().switchVisibility(device);
            }

            @Override
            public void onModifyName(SubDevice device) {
                MyDialog2 dialog = new MyDialog2(mContext);
                dialog.setTitle(R.string.key_device_manager_modify_name);
                dialog.setEditHintText(R.string.key_device_name);
                dialog.setEtInputLimit(60, "[<>]");
                // Prefills the current name so the user edits it instead of retyping it.
                dialog.setEtMessage(device.getName());
                dialog.setPositiveClickListener(R.string.key_confirm, () -> {
                    // Trimmed here, so a blank or whitespace-only name silently keeps the dialog
                    // open, with no hint shown.
                    String name = dialog.getEditText().trim();
                    if (TextUtils.isEmpty(name)) {
                        return;
                    }
                    // The dialog closes before the request is sent, so the outcome is reported on
                    // the activity by showModifySuccess rather than inside the dialog.
                    dialog.dismiss();
                    getP().modifyName(device, name);
                });
                dialog.setNegativeClickListener(R.string.key_cancel, dialog::dismiss);
                dialog.show();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvShortcutList.setLayoutManager(layoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        // requireNonNull fails at once with a NullPointerException if the divider drawable cannot
        // be resolved, instead of passing null to the decoration.
        divider.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(mContext, R.drawable.divider_recyclerview)));
        binding.rvShortcutList.addItemDecoration(divider);

        binding.rvShortcutList.setAdapter(shortcutSettingAdapter);
    }

    @Override
    public void processLogic() {
        super.processLogic();
        getP().initData();
    }

    @Override
    public void showAttachmentInfo(DeviceAttachmentInfo attachmentInfo) {
        // Hands the whole attachment info to the adapter; showDataChange later only redraws what
        // the adapter already holds.
        shortcutSettingAdapter.setData(attachmentInfo);
    }

    @Override
    public void showDataChange() {
        shortcutSettingAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEnableLimit() {
        showSnackBar(R.string.key_show_max_hint);
    }

    @Override
    public void showEncodeNotSupport() {
        showSnackBar(R.string.key_encode_not_support);
    }

    @Override
    public void showModifySuccess() {
        showSnackBar(R.string.key_modify_success);
    }
}
