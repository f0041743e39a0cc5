/*
 * Runs the screen that sends Wi-Fi settings to a device by voice and then follows the device
 * through connecting and binding. processLogic turns the presenter's voice configuration on and
 * onDestroy turns it off. Between these, the presenter reports progress through showConfigStatus:
 * -1 for failure, 0 for sending, 1 for connecting to the server and 2 for binding. Each status
 * swaps the Lottie icon, the visible buttons and the status text, and the countdown is shown on
 * btNext. The outcome goes to showConfigSuccess or showMainActivity, which hand off to the
 * injected DeviceAddService or to the routed device-setting service.
 */
package com.taltalia.eye.device.net.config.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.taltalia.core.export.RouterServiceVdp;
import com.taltalia.core.export.service.DeviceAddService;
import com.taltalia.eye.device.add.common.BaseDeviceAddActivity;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.databinding.DncActivityDeviceAddVoiceWifiSetBinding;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddVoiceWifiSetContract;
import com.taltalia.eye.device.net.config.ui.model.DeviceAddVoiceWifiSetModel;
import com.taltalia.eye.device.net.config.ui.presenter.DeviceAddVoiceWifiSetPresenter;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvTextUtil;
import com.taltalia.qvlib.util.QvVolumeUtil;

import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceAddVoiceWifiSetActivity extends BaseDeviceAddActivity<DncActivityDeviceAddVoiceWifiSetBinding, DeviceAddVoiceWifiSetContract.Presenter>
	implements DeviceAddVoiceWifiSetContract.View{

	/**
	 * Filled by DeviceAddVoiceWifiSetActivity$$ARouter$$Autowired.inject; it may be null, so
	 * setQueryIcon and showConfigSuccess check it before use.
	 */
	@Autowired
	DeviceAddService deviceAddService;

	/**
	 * Holds the status text. It is cleared for every status except -1, so a failure appends its
	 * word to the last progress message, for example the connecting text followed by two spaces
	 * and the fail string.
	 */
	private StringBuilder sbConfigInfo = new StringBuilder();
	/**
	 * Together with isBinding, records which animation is loaded so that repeated status calls do
	 * not restart an animation that is already playing.
	 */
	private boolean isConfig = true;
	private boolean isBinding = false;
	private QvVolumeUtil volumeHelper;

	@Override
	public DeviceAddVoiceWifiSetContract.Presenter createPresenter() {
		return new DeviceAddVoiceWifiSetPresenter(new DeviceAddVoiceWifiSetModel(), this);
	}

	@Override
	protected DncActivityDeviceAddVoiceWifiSetBinding getViewBinding() {
		return DncActivityDeviceAddVoiceWifiSetBinding.inflate(getInflater());
	}

	/**
	 * Returns early only when the config animation is already running. Categories -100 and 2 share
	 * one animation, 12 and 13 each have their own, and any other category gets the fallback
	 * animation.
	 */
	private void setConfigIcon() {
		if (isConfig && binding.ivIcon.isAnimating()) {
			return;
		}
		isConfig = true;

		int category = deviceAddInfo.getDeviceConfigInfo().getCategory();
		switch (category) {
			case -100:
			case 2:
				binding.ivIcon.setAnimation(R.raw.lottie_ids_voice_config);
				break;
			case 12:
				binding.ivIcon.setAnimation(R.raw.lottie_box_voice_config);
				break;
			case 13:
				binding.ivIcon.setAnimation(R.raw.lottie_ods_voice_config);
				break;
			default:
				binding.ivIcon.setAnimation(R.raw.lottie_iot_voice_config);
		}
		binding.ivIcon.setVisibility(View.VISIBLE);
		binding.ivIcon.playAnimation();
	}

	private void setFailIcon() {
		binding.ivIcon.pauseAnimation();
		binding.ivIcon.setVisibility(View.GONE);
	}

	/**
	 * Skips the reload only when a query animation is already playing for the same binding flag.
	 * For example, status 1 followed by status 2 changes isBinding from false to true, so the
	 * animation reloads. If deviceAddService is null, whatever animation is already loaded is
	 * replayed.
	 */
	private void setQueryIcon(boolean isBinding) {
		if (!isConfig && binding.ivIcon.isAnimating() && this.isBinding == isBinding) {
			return;
		}
		isConfig = false;
		this.isBinding = isBinding;
		binding.ivIcon.setVisibility(View.VISIBLE);
		if (deviceAddService != null) {
			binding.ivIcon.setAnimation(deviceAddService.getLottieBindingRes(deviceAddInfo));
		}
		binding.ivIcon.playAnimation();

	}


	@Override
	public void initView(Bundle savedInstanceState) {
		setTransparentTitleBar(false);
		setRightBackBtn();
		setTitlebar("");
		// The right title button opens the same cancel dialog as the back key.
		mTitlebar.getRightImageButton().setOnClickListener(v -> showCancelAddDialog());

		// Picks the hint and failure-button texts by category. Categories 2 and 13 use the same
		// strings.
		int category = deviceAddInfo.getDeviceConfigInfo().getCategory();
		switch (category) {
			case 2:
				binding.configHint.setText(R.string.key_add_device_voice_hint);
				binding.btVoiceSendFail.setText(R.string.key_add_vdp_device_voice_connect_fail);
				break;
			case 12:
				binding.configHint.setText(R.string.key_add_box_device_voice_hint);
				binding.btVoiceSendFail.setText(R.string.key_add_box_device_voice_connect_fail);
				break;
			case 13:
				binding.configHint.setText(R.string.key_add_device_voice_hint);
				binding.btVoiceSendFail.setText(R.string.key_add_vdp_device_voice_connect_fail);
				break;
			case -100:
				binding.configHint.setText(R.string.key_add_all_vdp_device_voice_hint);
				binding.btVoiceSendFail.setText(R.string.key_add_all_vdp_device_voice_connect_fail);
				break;
			default:
				String hintString = getString(R.string.key_add_device_voice_hint);
				binding.btVoiceSendFail.setText(R.string.key_add_device_voice_connect_fail);
				// Highlights the hint from its first quote mark to its last, inclusive. With no
				// quote mark, indexOf gives -1 and substring(-1, 0) throws, so the catch shows the
				// plain hint instead.
				try {
					// highlight the quoted part of the hint
					QvTextUtil.ClickBlock keyBlock = new QvTextUtil.ClickBlock(hintString.substring(hintString.indexOf("\""), hintString.lastIndexOf("\"") + 1), false, R.color.colorPrimary, null);
					QvTextUtil.setClickText(binding.configHint, hintString, keyBlock);
				} catch (Exception e) {
					binding.configHint.setText(hintString);
					LogUtil.printStackTrace(e);
				}
				break;
		}
		// btNext stays unclickable until status -1 enables it for reconfiguring.
		binding.btNext.setClickable(false);
	}


	@Override
	public void onBackPressed() {
		showCancelAddDialog();
	}

	@Override
	protected void onDestroy() {
		// Stops voice configuration before releasing the volume receiver that setListener
		// registered.
		getP().voiceConfigSwitch(false);
		volumeHelper.unregisterReceiver();
		super.onDestroy();
	}

	@Override
	public void processLogic() {
		super.processLogic();
		getP().voiceConfigSwitch(true);
	}

	@Override
	public void setListener() {
		super.setListener();
		// The success button lets the presenter move on; the failure button leaves for the reset
		// screen and closes this one.
		binding.btVoiceSendSuccess.setOnClickListener(v -> getP().sendVoiceSuccess());
		binding.btVoiceSendFail.setOnClickListener(v -> {
			startActivity(DeviceAddResetActivity.class);
			finish();
		});
		binding.btNext.setOnClickListener(v -> reconfigure());

		volumeHelper = new QvVolumeUtil(this);
		// Shows the volume hint while the volume is below half of the maximum. With a maximum of
		// 15, a volume of 7 gives 14 < 15 and the hint shows; a volume of 8 gives 16 and it hides.
		// Once status 1 sets it GONE, the hint never returns.
		volumeHelper.setVolumeChangeListener(current -> {
			int max = volumeHelper.getMaxMusicVolume();
			LogUtil.i("onVolumeChanged current: "+current + "  max: "+max);
			if (binding.tvVolumeHint.getVisibility() != View.GONE) {
				binding.tvVolumeHint.setVisibility(current * 2 >= max ? View.INVISIBLE : View.VISIBLE);
			}
		});
		// Applies the same half-volume rule once at start, before the receiver begins reporting
		// changes.
		int currentVolume = volumeHelper.getCurrentMusicVolume();
		int maxVolume = volumeHelper.getMaxMusicVolume();
		LogUtil.i( "currentVolume: "+currentVolume + "  maxVolume: "+maxVolume);
		if (binding.tvVolumeHint.getVisibility() != View.GONE) {
			binding.tvVolumeHint.setVisibility(currentVolume * 2 >= maxVolume ? View.INVISIBLE : View.VISIBLE);
		}
		volumeHelper.registerReceiver();
	}

	@Override
	public void showConfigStatus(boolean result, int status) {
		if (status != -1) {
			sbConfigInfo.delete(0, sbConfigInfo.length());
		}
		switch (status) {
			// Failure hides the hint and status text and turns btNext into a clickable reconfigure
			// button that calls reconfigure().
			case -1:
				setFailIcon();
				sbConfigInfo.append("  ").append(getString(R.string.key_fail));
				binding.configHint.setVisibility(View.GONE);
				binding.tvStatus.setVisibility(View.GONE);
				binding.btNext.setText(R.string.key_reconfigure);
				binding.btNext.setVisibility(View.VISIBLE);
				binding.btNext.setClickable(true);
				binding.btVoiceSendSuccess.setVisibility(View.GONE);
				binding.btVoiceSendFail.setVisibility(View.GONE);
				binding.llAddFailHint.getRoot().setVisibility(View.VISIBLE);
				break;
			case 0:
				setConfigIcon();
				sbConfigInfo.append(getString(R.string.key_device_config_status_send_data));
				binding.configHint.setVisibility(View.VISIBLE);
				binding.tvStatus.setVisibility(View.GONE);
				binding.btNext.setVisibility(View.GONE);
				binding.btVoiceSendSuccess.setVisibility(View.VISIBLE);
				binding.btVoiceSendFail.setVisibility(View.VISIBLE);
				binding.llAddFailHint.getRoot().setVisibility(View.GONE);
				break;
			case 1:
				setQueryIcon(false);
				binding.tvVolumeHint.setVisibility(View.GONE);
				sbConfigInfo.append("\n").append(getString(R.string.key_add_device_connecting_to_server));
				binding.configHint.setVisibility(View.GONE);
				binding.tvStatus.setVisibility(View.VISIBLE);
				binding.btNext.setVisibility(View.VISIBLE);
				binding.btVoiceSendSuccess.setVisibility(View.GONE);
				binding.btVoiceSendFail.setVisibility(View.GONE);
				binding.llAddFailHint.getRoot().setVisibility(View.GONE);
				break;
			case 2:
				// IoT devices are routed to the "/addDevice/" page with deviceAddInfo. finish()
				// does not return, so the binding layout below is still applied to the closing
				// activity.
				if (deviceAddInfo.isIotDevice()) {
					ARouter.getInstance().build("/addDevice/").withParcelable("deviceBindQrCodeInfo",deviceAddInfo).navigation(mContext);
					finish();
				}
				setQueryIcon(true);
				sbConfigInfo.append("\n").append(getString(R.string.key_binding));
				binding.configHint.setVisibility(View.GONE);
				binding.tvStatus.setVisibility(View.VISIBLE);
				binding.btNext.setVisibility(View.VISIBLE);
				binding.btVoiceSendSuccess.setVisibility(View.GONE);
				binding.btVoiceSendFail.setVisibility(View.GONE);
				binding.llAddFailHint.getRoot().setVisibility(View.GONE);
				break;
			default:
				break;
		}
		// Runs for every status, including unknown ones, which leave the text empty.
		binding.tvStatus.setText(sbConfigInfo.toString());
	}

	@Override
	public void showConfigSuccess(boolean bindSuccess) {
		// Only a successful bind with the service present goes on to configDevice; every other
		// case returns to the main screen.
		if (bindSuccess) {
			if (deviceAddService != null) {
				deviceAddService.configDevice(this, createIntent());
			} else {
				backToMain();
			}
		} else {
			backToMain();
		}
	}


	@Override
	public void showCountdownInfo(int time) {
		binding.btNext.setText(String.valueOf(time));
	}

	@Override
	public void showMainActivity(String uid) {
		// Passes the reported uid under the LAN search key and AppVariate.isDeviceConfigUid under
		// the device uid key to the LAN search screen.
		Intent intent = createIntent();
		intent.putExtra("intent_device_lan_search_uid", uid);
		intent.putExtra("intent_device_uid", AppVariate.isDeviceConfigUid);
		RouterServiceVdp.INSTANCE.mDeviceSetting(it -> it.startDeviceLanSearchActivity(mContext, intent));
	}


}
