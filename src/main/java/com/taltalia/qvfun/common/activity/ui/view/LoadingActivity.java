/*
 * Entry screen that either forwards an alarm push straight to a call or preview screen, or runs
 * the normal path of share check, task check, permissions and presenter start. dealWithAlarm runs
 * from both onPreStart and onNewIntent. When it launches a push screen, it stores the alarm, which
 * makes onStart skip permissions, and sets isStartActivity, which keeps showLoadingComplete from
 * going back to main. Storage permission is requested first and phone state second. The presenter
 * starts once the phone-state request ends, whatever the outcome.
 */
package com.taltalia.qvfun.common.activity.ui.view;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.taltalia.core.export.RouterServiceVdp;
import com.taltalia.core.export.service.AlarmService;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.entity.MessageLoginState;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.push.PushHelper;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.eye.sdk.PreviewHelper;
import com.taltalia.eye.sdk.SdkManager;
import com.taltalia.eye.share.manager.DeviceShareManager;
import com.taltalia.qvfun.common.activity.databinding.MaActivityLoadingBinding;
import com.taltalia.qvfun.common.activity.ui.contract.LoadingContract;
import com.taltalia.qvfun.common.activity.ui.model.LoadingModel;
import com.taltalia.qvfun.common.activity.ui.presenter.LoadingPresenter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 1.从推送界面跳转的方式有
 * 1.1 锁屏点击推送消息 2.前台运行状态推送消息
 */

public class LoadingActivity extends BaseActivity<MaActivityLoadingBinding, LoadingContract.Presenter>
		implements LoadingContract.View {

	/**
	 * Cached so every call to createPresenter returns the same instance.
	 */
	private LoadingPresenter loadingPresenter = null;
	private AlarmMessageInfo alarmMessageInfo = null;
	private AlertDialog dialogPermission;
	private boolean isStartActivity;

	@Override
	public LoadingContract.Presenter createPresenter() {
		if (loadingPresenter == null)
			loadingPresenter = new LoadingPresenter(new LoadingModel(), this);
		return loadingPresenter;
	}

	@Override
	protected MaActivityLoadingBinding getViewBinding() {
		return MaActivityLoadingBinding.inflate(getLayoutInflater());
	}

	@Override
	public int getLayoutId() {
		setDarkFont(true);
		return super.getLayoutId();
	}

	@Override
	public boolean useEventBus() {
		return true;
	}

	@Override
	public void initView(Bundle saveBundle) {

	}


	@Override
	protected void onDestroy() {
		hideNavigationBar(null);
		super.onDestroy();
	}

	@SuppressWarnings("unused")
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageReceive(MessageLoginState msg) {
		LogUtil.i("onMessageReceive");
		getP().onLoginStateChange(msg.isLogin());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogUtil.i("on new intent");
		AlarmMessageInfo alarmMessageInfo = intent.getParcelableExtra("alarm_message_info");
		dealWithAlarm(alarmMessageInfo);
	}

	@Override
	protected boolean onPreStart() {
		mPresenter = createPresenter();
		// A recovery launch skips all alarm, share and task handling.
		if (getIntent().getBooleanExtra("intent_recovery_activity", false)) {
			return true;
		}

		AlarmMessageInfo alarmMessageInfo = getIntent().getParcelableExtra("alarm_message_info");
		return dealWithAlarm(alarmMessageInfo);
	}

	private boolean dealWithAlarm(AlarmMessageInfo info) {
		boolean isNeedShowPush = false;
		Intent intent = null;
		if (info != null) {
			LogUtil.i("start show push");
			// The push service is stopped for any alarm payload, before its event is checked.
			PushHelper.stopPushService(this);
			int event = info.getAlarmEvent();
			switch (event) {
				// With intent_in_lock true (the default), these events open the alarm service's
				// push call screen. Otherwise the alarm is recorded as accepted and preview opens
				// for its cloud type.
				case 19:
				case 45:
					isNeedShowPush = true;
					boolean needLockScreenShowPush = getIntent().getBooleanExtra("intent_in_lock", true);
					if (!needLockScreenShowPush) AlarmHelper.getInstance().addAcceptRecord(info);
					AlarmService pushService = RouterServiceVdp.INSTANCE.mAlarm();
					if (needLockScreenShowPush) {
						if (pushService != null)
							intent = pushService.getPushCallActivityIntent(this);
					} else {
						intent = PreviewHelper.INSTANCE.getPreviewClassIntent(info.getCloudType(), this);
					}
					break;
				case 38:
					// State 1 leaves isNeedShowPush false, so handling continues on the normal
					// path below.
					if (info.getState() == 1) {
						break;
					}
					isNeedShowPush = true;
					boolean isShow = getIntent().getBooleanExtra("intent_in_lock", true);
					AlarmService pushService2 = RouterServiceVdp.INSTANCE.mAlarm();
					if (pushService2 != null)
						intent = pushService2.getPushCallActivityIntent(this);
					// Recording acceptance and the auto-accept flag need a call intent, so nothing
					// is recorded when the alarm service is missing.
					if (!isShow && intent != null) {
						AlarmHelper.getInstance().addAcceptRecord(info);
						intent.putExtra("auto_accept_indoor_call", true);
					}
					break;
				default:
					break;
			}
			// Without an intent, for example when the alarm service is unavailable, control falls
			// through to the normal path instead of returning.
			if (isNeedShowPush && intent != null) {
				alarmMessageInfo = info;
				Intent finalIntent = intent;
				// Setting isStartActivity, starting the screen and finishing are deferred until
				// the decor view's queued work runs.
				getWindow().getDecorView().post(() -> {
					isStartActivity = true;
					finalIntent.putExtra("intent_in_background", getIntent().getBooleanExtra("intent_in_background",false));
					finalIntent.putExtra("alarm_message_info", info);
					startActivity(finalIntent);
					finish();
				});
				return true;
			}
		}

		// Share data in the launch URI is checked before the task-root test.
		DeviceShareManager.getInstance().checkShareInfo(getIntent().getDataString());

		//1.判断本地 task （当前activity 实例是否具有顶部）-> 退出
		if (!isTaskRoot() && SdkManager.getInstance().isInitState()) {

			// This runs when the activity is not the task root and the SDK is initialized. An
			// unlock shortcut is routed to the unlock screen, the activity finishes and false is
			// returned.
			if (getIntent().getStringExtra("intent_unlock_shortcut_info") != null) {
				RouterServiceVdp.INSTANCE.mDeviceSetting(deviceSettingService -> deviceSettingService.startDeviceUnlockActivity(this, outIntent -> {
					outIntent.putExtra("intent_unlock_shortcut_info", getIntent().getStringExtra("intent_unlock_shortcut_info"));
					return null;
				}));
			}
			finish();
			return false;
		} else {
			// As task root, or before SDK init, an unlock shortcut is sent to main after a post
			// with the same extra. True is returned either way.
			if (getIntent().getStringExtra("intent_unlock_shortcut_info") != null) {
				getWindow().getDecorView().post(() -> {
					RouterServiceVdp.INSTANCE.mMain(service -> service.backMain(this, outIntent -> {
						outIntent.putExtra("intent_unlock_shortcut_info", getIntent().getStringExtra("intent_unlock_shortcut_info"));
						return null;
					}));
					finish();
				});
			}
			return true;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		LogUtil.i("onStart");
		if (alarmMessageInfo != null) return;
		checkPermission();
	}

	@Override
	protected void onStop() {
		super.onStop();
		LogUtil.i("onStop");
		// Clearing the field on stop lets a later checkPermission build a fresh dialog, since both
		// failure callbacks only create one while it is null.
		if (dialogPermission != null) {
			dialogPermission.dismiss();
			dialogPermission = null;
		}
	}

	private void checkPermission() {
		QvPermissionUtils.externalStorage(this, new QvPermissionUtils.RequestPermission() {
			@Override
			public void onRequestPermissionFailure(List<String> permissions) {
				if(dialogPermission == null) {
					// The dialog's action reruns checkPermission, restarting the storage request.
					dialogPermission = QvPermissionUtils.showSettingDialog2(LoadingActivity.this, () -> checkPermission());
				}
			}

			@Override
			public void onRequestPermissionFailureWithNeverAskAgain(List<String> permissions) {
				if(dialogPermission == null) {
					dialogPermission = QvPermissionUtils.showSettingDialog2(LoadingActivity.this, () -> checkPermission());
				}
			}

			@Override
			public void onRequestPermissionSuccess() {
				QvPermissionUtils.readPhoneState(LoadingActivity.this, new QvPermissionUtils.RequestPermission() {
					@Override
					public void onRequestPermissionFailure(List<String> permissions) {
						start();
					}

					@Override
					public void onRequestPermissionFailureWithNeverAskAgain(List<String> permissions) {
						start();
					}

					@Override
					public void onRequestPermissionSuccess() {
						start();
					}
				});
			}
		});
	}

	private void checkPhoneScreenSize() {
		binding.llBackground.post(() -> hideNavigationBar(() -> {
			Rect outRect1 = new Rect();
			binding.llBackground.getWindowVisibleDisplayFrame(outRect1);
			LogUtil.i("high = " + outRect1.bottom + " width = " + outRect1.right);
			// Stored sizes only grow. With 1920 stored, a frame bottom of 2000 replaces it, while
			// 1800 leaves it unchanged.
			if (outRect1.bottom > SpUtil.getInstance().getAppIsScreenSizeHigh()) {
				SpUtil.getInstance().setAppIsScreenSizeHigh(outRect1.bottom);
			}
			if (outRect1.right > SpUtil.getInstance().getAppIsScreenSizeWidth()) {
				SpUtil.getInstance().setAppIsScreenSizeWidth(outRect1.right);
			}
		}));
	}

	private void start() {
		checkPhoneScreenSize();
		if (getP() != null)
			getP().start();
	}

	@Override
	public void showLoadingComplete() {
		// Goes back to main only as task root with no push screen launched, and otherwise just
		// finishes.
		if (isTaskRoot() && !isStartActivity) {
			backToMain();
		} else {
			finish();
		}
	}
}
