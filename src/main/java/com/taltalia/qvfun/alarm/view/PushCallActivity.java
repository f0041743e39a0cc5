package com.taltalia.qvfun.alarm.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.taltalia.core.export.RouterService;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.VideoConst;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.qvfun.alarm.R;
import com.taltalia.qvfun.alarm.contract.PushCallContract;
import com.taltalia.qvfun.alarm.databinding.ActivityPushCallBinding;
import com.taltalia.qvfun.alarm.model.PushCallModel;
import com.taltalia.qvfun.alarm.presenter.PushCallPresenter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvlib.util.QvTelephoneManager;
import com.taltalia.qvlib.util.QvToastUtil;
import com.taltalia.qvplayer.view.MyGLSurfaceView;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import java.util.ArrayList;
import java.util.List;

public class PushCallActivity extends BaseActivity<ActivityPushCallBinding, PushCallContract.Presenter> implements PushCallContract.View {
	/**
	 * Lets the incoming-call screen appear over the lock screen, wake the display and stay lit;
	 * onDestroy clears the same flags.
	 */
	private static final int WINDOWS_FLAGS = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
			| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
			| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
	private AlarmMessageInfo alarmMessageInfo;
	/**
	 * Set from the launching intent. When true, refusing also sends the task to the back so the
	 * app is not left in the foreground.
	 */
	private boolean isAppInBackground;    //是否需要在点击拒绝时moveTaskToBack
	private boolean needReTalk = false;
	private QvTelephoneManager qvTelephoneManager;

	@Override
	public PushCallContract.Presenter createPresenter() {
		return new PushCallPresenter(new PushCallModel(), this);
	}

	@Override
	protected ActivityPushCallBinding getViewBinding() {
		return ActivityPushCallBinding.inflate(getLayoutInflater());
	}

	private void hideTalkAndAccept() {
		hideOrShowTalk(false);
		hideOrShowAccept(false);
		binding.vAcceptBefore.setVisibility(View.VISIBLE);
		binding.vAcceptAfter.setVisibility(View.GONE);
	}

	/**
	 * AppVariate.curIsCalling is consumed here and reset to false, so only the first intent per
	 * call reaches receiveMessage. A later intent without the flag set again returns to main.
	 */
	private void initPushData(Intent intent) {
		getP().initPushData(false);
		if ( AppVariate.curIsCalling ) {
			AppVariate.curIsCalling = false;
			alarmMessageInfo = intent.getParcelableExtra("alarm_message_info");
			isAppInBackground = intent.getBooleanExtra("intent_in_background", false);

			// A call with no alarm payload cannot be shown, so it is refused at once.
			if ( alarmMessageInfo == null ) {
				getP().refuse();
				return;
			}

			// Alarm event 38 marks an indoor call. The flag is written on every call so a previous
			// value never carries over.
			if ( alarmMessageInfo.getAlarmEvent() == 38 ) {
				AppVariate.isIndoorCalling = true;
			} else {
				AppVariate.isIndoorCalling = false;
			}

			getP().receiveMessage(alarmMessageInfo, getIntent().getBooleanExtra("auto_accept_indoor_call", false));
		} else {
			backToMain();
		}
	}

	private void setDevice(Device device) {
		// Player slot 0 is bound to the device's only channel.
		MyGLSurfaceView surfaceView = new MyGLSurfaceView(mContext);
		PlayerItem playerItem = new PlayerItem(0, device.getOnlyChannel(), surfaceView);
		getP().setDevice(playerItem);
	}

	/**
	 * Bluetooth is enabled under this class's simple name. stopIndoorCall disables it under the
	 * same name, so the two names must match.
	 */
	private void startIndoorCall(String devUid) {
		QvOpenSDK.getInstance().setBluetoothEnable(PushCallActivity.class.getSimpleName(), true);
		// The uid must be in the device map, because the device name and icon are read without a
		// null check.
		Device device = DeviceManager.getDeviceMap().get(devUid);
		binding.tvDeviceName.setText(device.getDeviceName());
		binding.ivDeviceIcon.setImageDrawable(getDrawable(DeviceHelper.getInstance().getCategoryImageRes3(device)));

		hideTalkAndAccept();

		// The player is only attached once record-audio permission is granted. Talk needs the
		// microphone.
		QvPermissionUtils.recordAudio(mContext, () -> setDevice(device));
	}

	private void stopIndoorCall() {
		QvOpenSDK.getInstance().setBluetoothEnable(PushCallActivity.class.getSimpleName(), false);
		getP().previewAllSwitch(false);
	}

	void hideOrShowAccept(boolean isShow) {
		binding.ivAccept.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	void hideOrShowTalk(boolean isShow) {
		binding.llTalk.setVisibility(isShow ? View.VISIBLE : View.GONE);
		binding.ivTrack.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	@Override
	public void initView(Bundle bundle) {
		getWindow().addFlags(WINDOWS_FLAGS);
	}

	@Override
	public void onBackPressed() {
		getP().refuse();
	}

	@Override
	protected void onDestroy() {
		// Cleared to null rather than false, so there is no call state at all once this screen is
		// gone.
		AppVariate.isIndoorCalling = null;
		stopIndoorCall();
		super.onDestroy();
		getWindow().clearFlags(WINDOWS_FLAGS);
		qvTelephoneManager.release();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The running call is torn down and the UI reset to the ringing layout before the new
		// intent is read. Otherwise the old session and the new alarm would overlap.
		needReTalk = false;
		getP().stop();
		stopIndoorCall();
		showCallIn();
		initPushData(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts the preview only once per flag, since the flag is cleared before the restart.
		if ( needReTalk ) {
			needReTalk = false;
			getP().previewAllSwitch(true);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Phone-call monitoring only runs while the activity is started. onStop ends it.
		qvTelephoneManager.start(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		qvTelephoneManager.end(this);
	}

	@Override
	public void processLogic() {
		super.processLogic();
		// onStart, onStop and onDestroy all use this manager, so it must be created here before
		// any of them can run.
		qvTelephoneManager = new QvTelephoneManager();
		qvTelephoneManager.setCallBack(isCalling -> {
			getP().setTelephoneStatus(isCalling);
		});

		Intent intent = getIntent();
		String devUid = intent.getStringExtra("intent_device_uid");

		// 指定设备时直接进入室内呼叫
		if ( devUid != null ) {
			AppVariate.isIndoorCalling = true;
			startIndoorCall(devUid);
			getP().initPushData(true);
		} else {
			showCallIn();
			initPushData(intent);
		}
	}

	@Override
	public void setListener() {
		super.setListener();
		binding.ivRefuse.setOnClickListener(view -> getP().refuse());
		binding.ivAccept.setOnClickListener(view -> getP().accept());

		binding.ivTalk.setOnClickListener(view -> getP().talkDataSend(!getP().getTalkSendState()));
		binding.ivTrack.setOnClickListener(view -> getP().trackSwitch());
	}

	@Override
	public void showAccept() {
		if ( alarmMessageInfo != null ) {
			AlarmSetRecordStateReqContent.Record record = new AlarmSetRecordStateReqContent.Record(alarmMessageInfo.devUid, alarmMessageInfo.alarmId);
			List<AlarmSetRecordStateReqContent.Record> items = new ArrayList<>();
			items.add(record);
			// Marks this single alarm record as read before the call is shown.
			getP().setReadAllMessage(10, items);
		}

		if ( alarmMessageInfo.getAlarmEvent() == 38 ) {
			startIndoorCall(alarmMessageInfo.getDevUid());
		} else {
			// Calls other than event 38 are handed to the main module as an alarm preview push,
			// and this screen closes.
			RouterService.Main(mainService -> {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("push_channel_id", "channel_alarm_preview");
				bundle.putString("push_c_id", alarmMessageInfo.getDevUid());
				bundle.putString("push_alarm_time", alarmMessageInfo.alarmTime);
				bundle.putInt("push_channel_no", alarmMessageInfo.devChNo);
				intent.putExtra("push_bundle", bundle);
				mainService.handlePush(this, intent);
			});
			finish();
		}
	}

	@Override
	public void showAuthCodeForceModifyDialog(Device device) {
		LogUtil.e("showAuthCodeForceModifyDialog");
		QvToastUtil.showL(R.string.K2697_default_password_warning);
		backToMain();
	}

	void showCallIn() {
		hideOrShowAccept(true);
		hideOrShowTalk(false);
		binding.vAcceptBefore.setVisibility(View.VISIBLE);
		binding.vAcceptAfter.setVisibility(View.VISIBLE);
	}

	@Override
	public void showDeviceName() {
		binding.tvDeviceName.setText(AlarmHelper.getInstance().getAlarmDeviceName(
				alarmMessageInfo.getAlarmEvent(),
				alarmMessageInfo.getChannel(),
				alarmMessageInfo.getCameraName(),
				alarmMessageInfo.getSourceName(),
				alarmMessageInfo.getAlarmInfo(),
				alarmMessageInfo.getState()
		));
		Device device = DeviceManager.getDeviceMap().get(alarmMessageInfo.getDevUid());
		binding.ivDeviceIcon.setImageDrawable(getDrawable(DeviceHelper.getInstance().getCategoryImageRes3(device)));
	}

	@Override
	public void showDeviceReceived() {
		showMessage(R.string.key_call_accept);
	}

	@Override
	public void showPreviewInfo(int state) {
		binding.tvStatus.setVisibility(View.VISIBLE);
		// States that end the session show their message, then finish after a wait of 1 so the
		// message can be seen. -100 hides the status line, and 4 and -101 only blank it.
		switch ( state ) {
			case VideoConst.PLAY_STATE_PLAYING:
				binding.tvStatus.setText("");
				break;
			case VideoConst.PLAY_STATE_CONNECTING:                  //正在连接
				binding.tvStatus.setText(R.string.key_connecting);
				break;
			case VideoConst.PLAY_STATE_BUFFER:                 //正在缓冲
				binding.tvStatus.setText(R.string.key_buffering);
				break;
			case VideoConst.PLAY_STATE_INFO_HIDE:
				binding.tvStatus.setVisibility(View.INVISIBLE);
				binding.tvStatus.setText("");
				break;
			case VideoConst.PLAY_STATE_CONNECT_FAIL:                  //连接失败
				showMessage(R.string.key_connect_fail);
				LogUtil.i("talking stop finish");
				RxJavaUtils.Wait(1, this::finish);
				break;
			case VideoConst.PLAY_STATE_HANG_UP:                //设备中断
				showMessage(R.string.key_device_interrupt);
				LogUtil.i("talking stop finish");
				RxJavaUtils.Wait(1, this::finish);
				break;
			case VideoConst.PLAY_STATE_STOP:
				LogUtil.i("talking stop finish");
				RxJavaUtils.Wait(1, this::finish);
				break;
			case VideoConst.PLAY_STATE_PASSWORD_ERROR:
				showMessage(R.string.taltalia_key_sdk_password_error);
				LogUtil.i("talking stop finish");
				RxJavaUtils.Wait(1, this::finish);
				break;
			case VideoConst.PLAY_STATE_DEVICE_OFFLINE:
			case VideoConst.PLAY_STATE_CHANNEL_OFFLINE:
				showMessage(R.string.key_channel_offline);
				LogUtil.i("talking stop finish");
				RxJavaUtils.Wait(1, this::finish);
				break;
			case VideoConst.PLAY_STATE_CHANNEL_BUSY:
				showMessage(R.string.key_device_busy);
				LogUtil.i("talking stop finish");
				RxJavaUtils.Wait(1, this::finish);
				break;
			case VideoConst.PLAY_STATE_PREVIEW_TIMEOUT:
				showMessage(getString(R.string.key_preview_timeout));
				LogUtil.i("talking stop finish");
				RxJavaUtils.Wait(1, this::finish);
				break;
			case VideoConst.PLAY_STATE_NO_ABILITY:
				showMessage(R.string.key_device_feature_not_support);
				LogUtil.i("talking stop finish");
				RxJavaUtils.Wait(1, this::finish);
				break;
			case VideoConst.PLAY_STATE_NO_PERMISSION:
				showMessage(R.string.key_ret_auth_unauthorized);
				LogUtil.i("talking stop finish");
				RxJavaUtils.Wait(1, this::finish);
				break;
			case VideoConst.PLAY_STATE_INFO_SHOW:
				binding.tvStatus.setVisibility(View.VISIBLE);
				binding.tvStatus.setText("");
				break;
			default:
				break;
		}
	}

	@Override
	public void showRefuse() {
		if ( isAppInBackground ) {
			moveTaskToBack(true);
		}
		finish();
	}

	@Override
	public void showTalkState() {
		hideOrShowTalk(true);
		hideOrShowAccept(false);
		binding.vAcceptBefore.setVisibility(View.GONE);
		binding.vAcceptAfter.setVisibility(View.VISIBLE);
	}

	@Override
	public void showTalking(boolean isState) {
		binding.ivTalk.setImageDrawable(getResources().getDrawable(isState ? R.drawable.btn_inner_door_call_focus : R.drawable.btn_inner_door_call_normal));
	}

	@Override
	public void showTracking(boolean isState) {
		binding.ivTrack.setImageDrawable(getResources().getDrawable(isState ? R.drawable.btn_inner_door_sound_focus : R.drawable.btn_inner_door_sound_normal));
	}
}
