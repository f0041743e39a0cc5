/*
 * Shows a device's advanced settings screen and passes its actions to a presenter built over a new
 * model. After the views are set up, processLogic asks the presenter for the current state. The
 * presenter answers through showOrHideView, showTalkMode and showWifiConfig. Most entry clicks
 * first pass a shared-device permission check and then a network check before they open another
 * screen or ask the presenter to act. The talk mode picked in a bottom dialog goes to the
 * presenter as 0 or 1, and showTalkMode keeps the row label and the dialog's selection in step
 * with the mode it receives.
 */
package com.taltalia.qvfun.device_setting.manage.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taltalia.core.export.RouterService;
import com.taltalia.core.export.RouterServiceVdp;
import com.taltalia.core.export.service.DeviceAddService;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.eye.publico.widget.MyBottomDialog;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.ActivityDeviceAdvanceConfigBinding;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceAdvanceConfigContract;
import com.taltalia.qvfun.device_setting.manage.model.DeviceAdvanceConfigModel;
import com.taltalia.qvfun.device_setting.manage.presenter.DeviceAdvanceConfigPresenter;
import com.taltalia.qvlib.base.QvBaseApp;

public class DeviceAdvanceConfigActivity extends BaseDeviceActivity<ActivityDeviceAdvanceConfigBinding, DeviceAdvanceConfigContract.Presenter>
        implements DeviceAdvanceConfigContract.View {

    /**
     * Created in initView and given its listener in setListener, so setListener depends on
     * initView having run first.
     */
    private MyBottomDialog bottomDialogTalkMode;
    /**
     * Labels indexed by talk mode: entry 0 is the hold-talk string and entry 1 the full-duplex
     * string, matching the values sent to setTalkMode and received in showTalkMode.
     */
    private String[] talkModeRes;

    @Override
    public DeviceAdvanceConfigContract.Presenter createPresenter() {
        return new DeviceAdvanceConfigPresenter(new DeviceAdvanceConfigModel(), this);
    }

    @Override
    protected ActivityDeviceAdvanceConfigBinding getViewBinding() {
        return ActivityDeviceAdvanceConfigBinding.inflate(getLayoutInflater());
    }

    /**
     * Asks for confirmation before syncing time. OK starts the sync through the presenter and then
     * closes the dialog, while Cancel only closes it.
     */
    private void timeSync(){
        MyDialog2 dialog = new MyDialog2(mContext);
        dialog.setMessage(getString(R.string.key_device_manager_confirm_time_sync));
        dialog.setPositiveClickListener(getString(R.string.key_ok), () -> {
            getP().timeSync();
            dialog.dismiss();
        });
        dialog.setNegativeClickListener(getString(R.string.key_cancel), dialog::dismiss);
        dialog.show();

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.device_remote_configuration));
        // Only the title is set here. The options and the preselected index are supplied later by
        // showTalkMode through setData.
        bottomDialogTalkMode = new MyBottomDialog(this);
        bottomDialogTalkMode.setTitleInfo(getString(R.string.key_intercom_way));
        talkModeRes = new String[] {
                getString(R.string.key_hold_talk),
                getString(R.string.key_full_duplex_speech)
        };
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // The results of this query come back through the View callbacks below, which set row
        // visibility and the current talk mode.
        getP().queryCurrentState();
    }

    @Override
    public void setListener() {
        super.setListener();
        // The permission check runs on selection, not when the picker opens. Anyone can open the
        // dialog, but a blocked selection sends nothing to the presenter.
        bottomDialogTalkMode.setListener(selectIndex -> {
            // For a shared device whose channel check with "15" returns true, only the
            // no-permission message is shown and the handler stops. The same gate guards most of
            // the entries below.
            if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                showMessage(getString(R.string.sdk_err_share_no_period));
                return;
            }
            // Index 1 sets mode 1. Index 0 and any other index fall through to mode 0.
            switch (selectIndex) {
                case 1: getP().setTalkMode(1); break;
                case 0:
                default: getP().setTalkMode(0); break;
            }
        });
        // Like the handlers after it, this one checks permission before network, so a blocked
        // shared device sees the permission message even when offline.
        binding.ovModifyPassword.setOnClickListener(v -> {
            if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                showMessage(getString(R.string.sdk_err_share_no_period));
                return;
            }
            if(!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())){
                showMessage(R.string.key_network_unavailable);
                return;
            }
            // Opens the verification-code screen with modify type 0 under the key
            // intent_modify_type.
            startActivity(DeviceVerificationCodeModifyActivity.class, bundle -> bundle.putExtra("intent_modify_type", 0));
        });
        binding.ovUnlockSettings.setOnClickListener(v -> {
            if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                showMessage(getString(R.string.sdk_err_share_no_period));
                return;
            }
            if(!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())){
                showMessage(R.string.key_network_unavailable);
                return;
            }
            startActivity(DeviceUnlockConfigActivity.class);
        });
        binding.ovWifiConfig.setOnClickListener(v -> {
            if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                showMessage(getString(R.string.sdk_err_share_no_period));
                return;
            }
            if(!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())){
                showMessage(R.string.key_network_unavailable);
                return;
            }
            startActivity(DeviceConfigWifiActivity.class);
        });

        // No checks run here; they run later, when an option is picked in the dialog.
        binding.ovSelectVoiceModel.setOnClickListener(v -> bottomDialogTalkMode.show());
        // Both checks run before the confirmation dialog, so the dialog appears only when both
        // pass.
        binding.btTimeSync.setOnClickListener(v -> {
            if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                showMessage(getString(R.string.sdk_err_share_no_period));
                return;
            }
            if(!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())){
                showMessage(R.string.key_network_unavailable);
                return;
            }
            timeSync();
        });
        binding.ovSelectShortcut.setOnClickListener(v -> {
            if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                showMessage(getString(R.string.sdk_err_share_no_period));
                return;
            }
            if(!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())){
                showMessage(R.string.key_network_unavailable);
                return;
            }
            startActivity(DeviceShortcutSettingActivity.class);
        });
        // Opens thumbnail settings with no permission or network check.
        binding.ovSelectThumb.setOnClickListener(v -> startActivity(DeviceThumbnailSettingActivity.class));
        // Starts reconfiguration through the router with an empty DeviceAddInfo and add type 3,
        // also without the permission or network checks.
        binding.ovAddCam.setOnClickListener(v -> {
            Intent intent = createIntent();
            intent.putExtra("device_add_info", new DeviceAddInfo());
            intent.putExtra("intent_device_add_type", 3);
            // The device's cid is written to the static AppVariate field before the router call.
            AppVariate.isDeviceConfigUid = getDevice().getCid();
            RouterService.DeviceNetConfig(service -> service.reconfigure(mContext, intent));
        });
        binding.ovDetail.setOnClickListener(v -> {
            if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                showMessage(getString(R.string.sdk_err_share_no_period));
                return;
            }
            if(!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())){
                showMessage(R.string.key_network_unavailable);
                return;
            }
            // Passes the device's cid to the detail screen as intent_device_uid.
            startActivity(DeviceDetailActivity.class, bundle -> bundle.putExtra("intent_device_uid", getDevice().getCid()));
        });
    }

    @Override
    public void showOrHideView(int item, boolean show) {
        // GONE removes a hidden row from the layout, so the remaining rows close up around it.
        int flag = show ? View.VISIBLE : View.GONE;
        // Only items 0, 1, 4, 5, 6 and 10 are mapped. Any other value changes nothing, so the
        // WiFi, talk-mode and detail rows are never toggled here.
        switch (item) {
            case 0:
                binding.ovModifyPassword.setVisibility(flag);
                break;
            case 1:
                binding.ovUnlockSettings.setVisibility(flag);
                break;
            case 4:
                binding.btTimeSync.setVisibility(flag);
                break;
            case 5:
                binding.ovSelectShortcut.setVisibility(flag);
                break;
            case 6:
                binding.ovSelectThumb.setVisibility(flag);
                break;
            case 10:
                binding.ovAddCam.setVisibility(flag);
                break;
        }
    }

    @Override
    public void showTalkMode(int index) {
        // For example, showTalkMode(1) sets the row's end text to talkModeRes[1] and preselects
        // index 1 in the dialog. Index 0 and any unknown index reach the default branch, which
        // shows entry 0.
        switch (index) {
            case 1:
                binding.ovSelectVoiceModel.setNameEnd(talkModeRes[1]);
                bottomDialogTalkMode.setData(talkModeRes, 1);
                break;
            default:
            case 0:
                binding.ovSelectVoiceModel.setNameEnd(talkModeRes[0]);
                bottomDialogTalkMode.setData(talkModeRes, 0);
                break;
        }
    }

    @Override
    public void showWifiConfig(DeviceAddInfo addInfo) {
        // Routes to the device-add reset screen through RouterServiceVdp. The intent comes from
        // createIntent and carries the given addInfo under device_add_info.
        RouterServiceVdp.INSTANCE.mDeviceAdd(new RouterServiceVdp.Callback<DeviceAddService>() {
            @Override
            public void onCall(DeviceAddService service) {
                Intent intent = createIntent();
                intent.putExtra("device_add_info", addInfo);
                service.startDeviceAddResetActivity(DeviceAdvanceConfigActivity.this, intent);
            }
        });
    }
}
