/*
 * Runs a device's advanced-settings screen and hands user actions to the presenter built in
 * createPresenter. The presenter updates the screen through showOrHideView, showTalkMode,
 * showView/hideView and showWifiConfig. initView has to run before setListener and showTalkMode,
 * because it creates the talk-mode bottom dialog and the label array they use. processLogic then
 * starts the presenter's state query. Every action here except the talk-mode dialog first checks
 * connectivity and, when offline, only shows a network-unavailable message.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.taltalia.core.export.RouterServiceVdp;
import com.taltalia.core.export.service.DeviceNetConfigService;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceAdvanceConfigBinding;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceAdvanceConfigContract;
import com.taltalia.eye.device.config.iot.ui.model.DeviceAdvanceConfigModel;
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceAdvanceConfigPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.widget.MyBottomDialog;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvlib.util.QvNetUtil;

public class DeviceAdvanceConfigActivity extends BaseDeviceActivity<DciActivityDeviceAdvanceConfigBinding,
        DeviceAdvanceConfigContract.Presenter> implements DeviceAdvanceConfigContract.View {
	/**
	 * Set by the ARouter injector and may be null, which showWifiConfig checks for.
	 */
	@Autowired DeviceNetConfigService deviceNetConfigService;

	private MyBottomDialog bottomDialogTalkMode;
	/**
	 * Index 0 is the hold-to-talk label and index 1 the full-duplex label, matching the talk-mode
	 * values passed to setTalkMode and received by showTalkMode.
	 */
	private String[] talkModeRes;
    /**
     * Read from the launch intent in initView and forwarded to thumbnail selection; it is null if
     * the extra is absent.
     */
    private String uId;

	/**
	 * Asks for confirmation first; only the OK button calls the presenter's timeSync, and both
	 * buttons dismiss the dialog.
	 */
	private void timeSync() {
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
	public DeviceAdvanceConfigContract.Presenter createPresenter() {
		return new DeviceAdvanceConfigPresenter(new DeviceAdvanceConfigModel(), this);
	}

	@Override
	protected DciActivityDeviceAdvanceConfigBinding getViewBinding() {
		return DciActivityDeviceAdvanceConfigBinding.inflate(getInflater());
	}

	@Override
	public void hideView() {
		binding.svWindow.setVisibility(View.GONE);
		binding.clNetworkUnavailable.getRoot().setVisibility(View.VISIBLE);
	}

	@Override
	public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_advanced_settings));
        uId = getIntent().getStringExtra("intent_device_uid");
		bottomDialogTalkMode = new MyBottomDialog(this);
		bottomDialogTalkMode.setTitleInfo(getString(R.string.key_intercom_way));
        talkModeRes = new String[] {
				getString(R.string.key_hold_talk),
				getString(R.string.key_full_duplex_speech) };
	}

	@Override
	public void processLogic() {
        super.processLogic();
        getP().queryCurrentState();
	}

	@Override
	public void setListener() {
        super.setListener();

		// Only dialog type 1 selects full duplex (mode 1); any other value, for example 0 or -1,
		// falls back to hold-to-talk (mode 0).
		bottomDialogTalkMode.setListener(type -> {
			if (type != 1) {
				getP().setTalkMode(0);
			} else {
				getP().setTalkMode(1);
			}
		});

		binding.ovSelectVoiceModel.setOnClickListener(view -> bottomDialogTalkMode.show());

		binding.ovModifyPassword.setOnClickListener(view -> {
			if (!QvNetUtil.isNetworkConnected(mContext)) {
				showMessage(R.string.key_network_unavailable);
				return;
			}
            navigationView("/deviceConfig/passwordModifyActivity");
		});

		binding.ovWifiConfig.setOnClickListener(view -> {
			if (!QvNetUtil.isNetworkConnected(mContext)) {
				showMessage(R.string.key_network_unavailable);
				return;
			}
			startActivity(DeviceConfigWifiActivity.class);
		});

        binding.btTimeSync.setOnClickListener(view -> {
			if (!QvNetUtil.isNetworkConnected(mContext)) {
				showMessage(R.string.key_network_unavailable);
				return;
			}
			timeSync();
		});

        // The connectivity check runs inside the callback, after RouterServiceVdp supplies the
        // service, rather than before the lookup.
        binding.ovSelectThumb.setOnClickListener(view -> RouterServiceVdp.INSTANCE.mDeviceSetting(service -> {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable);
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("intent_device_uid", uId);
            service.startSelectThumb(mContext, intent);
        }));
	}

	@Override
	public void showOrHideView(int id, boolean show) {
		int visible = show ? View.VISIBLE : View.GONE;
		switch (id) {
			case 0:
				binding.ovModifyPassword.setVisibility(visible);
				break;
            case 1:
                binding.ovUnlockSettings.setVisibility(visible);
                break;
			case 2:
				binding.ovWifiConfig.setVisibility(visible);
				break;
            case 3:
                binding.ovSelectVoiceModel.setVisibility(visible);
                break;
            case 4:
				binding.btTimeSync.setVisibility(visible);
				break;
            case 5:
                binding.ovSelectShortcut.setVisibility(visible);
                break;
            case 6:
                binding.ovSelectThumb.setVisibility(visible);
                break;
			default:
				break;
		}
	}

	@Override
	public void showTalkMode(int mode) {
		// Any mode other than 1 is shown as hold-to-talk, and the dialog is preselected at the
		// same index so it reopens on the current choice.
		if (mode != 1) {
			binding.ovSelectVoiceModel.setNameEnd(talkModeRes[0]);
			bottomDialogTalkMode.setData(talkModeRes, 0);
		} else {
			binding.ovSelectVoiceModel.setNameEnd(talkModeRes[1]);
			bottomDialogTalkMode.setData(talkModeRes, 1);
		}
	}

	@Override
	public void showView() {
		binding.svWindow.setVisibility(View.VISIBLE);
		binding.clNetworkUnavailable.getRoot().setVisibility(View.GONE);
	}

	@Override
	public void showWifiConfig(DeviceAddInfo info) {
		if (deviceNetConfigService != null) {
			Intent intent = createIntent();
			intent.putExtra("device_add_info", info);
			deviceNetConfigService.configure(this, intent);
		}
	}
}
