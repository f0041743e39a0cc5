/*
 * Declares the roles for a device control screen that holds many switches, including video, flip,
 * LED, infrared, HDR, call, audio recording and auto reboot, plus SD card status and reboot. The
 * presenter toggles or queries these through model calls with listener callbacks, and the view
 * shows each result and hides unsupported rows by the integer ids defined here.
 */
package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.bean.json.respond.HdrConfig;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetAutoRebootResp;

public interface DeviceControlContract {


	/**
	 * Ids passed as the type argument of View.showOrHideView; their values reuse the 0 to 10 range
	 * of DeviceConfigContract's ids, so the two sets must not be mixed.
	 */
	int SHOW_OR_HIDE_VIDEO_SWITCH = 0;
	int SHOW_OR_HIDE_VIDEO_FLIP_SWITCH = 1;
	int SHOW_OR_HIDE_LED_SWITCH = 2;
	int SHOW_OR_HIDE_SD_CARD = 3;
	int SHOW_OR_HIDE_REBOOT = 4;
	int SHOW_OR_HIDE_INFRARED_LIGHT = 5;
	int SHOW_OR_HIDE_SMART_SWITCH = 6;
	int SHOW_OR_HIDE_VOLUME_SWITCH = 7;
	int SHOW_OR_HIDE_SUMMER_TIME = 8;
	int SHOW_OR_HIDE_HDR_SWITCH = 9;
	int SHOW_OR_HIDE_AUTO_REBOOT_SWITCH = 10;
	int SHOW_OR_HIDE_DEVICE_CALL_SWITCH = 11;
	int SHOW_OR_HIDE_PRIVACY_MODE_SWITCH = 12;
	int SHOW_OR_HIDE_AUDIO_RECORDING_SWITCH = 13;



	interface Model extends IDeviceModel {

		void reboot(SimpleLoadListener listener);

		/**
		 * Reports only completion, while getDeviceInfo returns the DeviceAllInfoResp itself.
		 */
		void getDeviceAllInfo(SimpleLoadListener listener);

		void getDeviceInfo(LoadListener<DeviceAllInfoResp> listener);

		void setDeviceCallState(String state, SimpleLoadListener listener);

		void setInfraredLightMode(int mode, SimpleLoadListener simpleLoadListener);


		void getHdrState(LoadListener<HdrConfig> listener);

		void setHdrState(int hdrState, SimpleLoadListener listener);

		/**
		 * Sets the audio recording option from an int value.
		 */
		void setAudioRecordSetting(int value, SimpleLoadListener listener);// 设置音频录像

		void setVideoSwitchState(int state, SimpleLoadListener listener);//视频开关

		void setScreenFlipState(int state, SimpleLoadListener listener);//旋转视频

		void setLedLightState(boolean isOpen, SimpleLoadListener listener);//LED 灯

		void getAutoRebootConfig(LoadListener<GetAutoRebootResp> listener);
	}

	interface View extends IDeviceView {

		void showRebootSuccess();

		void showOrHideView(int type, boolean show);

		void showSdCardStatus(boolean isExist, boolean hasPermission, String sdCardInfo);

		void showDeviceCallSwitch(boolean isOpen);

		/**
		 * Receives the infrared mode as an int together with an on or off flag.
		 */
		void showInfraredLight(int IRCutAuto, boolean isOpen);

		void showHdrSwitch(boolean isOpen);

		void showAutoRebootState(String autoRebootTime, String weekRepeat);

		void showAudioRecordingSwitch(boolean isOpen);


		/**
		 * showView and hideView toggle the screen's content as a whole, separately from the
		 * per-row showOrHideView.
		 */
		void showView();

		void hideView();

		void showVideoSwitch(boolean isOpen);//视频开关

		void showLedSwitch(boolean isOpen);//LED灯

		void showVideoFlipSwitch(boolean isOpen);//视频旋转


	}

	interface Presenter extends IDevicePresenter {


		void audioRecordSetting(int value);

		/**
		 * These toggles take no argument, so the presenter must track each switch's current state
		 * to know which way to flip it.
		 */
		void videoSwitch();

		void videoFlipSwitch();

		void ledSwitch();

		void reboot();

		void showAllInfo();

		void queryDeviceInfo();

		void getAutoRebootConfig();

		void queryCurrentState();

		/**
		 * The IRCutAuto mode is passed straight through as the model's mode.
		 */
		void setInfraredLightMode(int IRCutAuto);

		void deviceCallSwitch();

		void hdrSwitch();
	}
}
