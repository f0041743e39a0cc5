/*
 * Runs a device's smart-detection screen with four entries: motion, cry, human and PIR. Each entry
 * calls the presenter's queryAlarm with its contract id. processLogic queries status only when
 * online and otherwise shows the offline panel, and the retry button repeats that query once
 * connectivity returns. The presenter replies through showOrHideView to toggle entries,
 * showView/hideView to swap content and offline panel, and showAlarmQuery to open the chosen
 * detection screen.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.os.Bundle;
import android.view.View;

import com.velvelix.mvpart.base.QvActivity;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceAlarmConfigBinding;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceAlarmConfigContract;
import com.taltalia.eye.device.config.iot.ui.model.DeviceAlarmConfigModel;
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceAlarmConfigPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.qvlib.util.QvNetUtil;

public class DeviceAlarmConfigActivity extends BaseDeviceActivity<DciActivityDeviceAlarmConfigBinding,
        DeviceAlarmConfigContract.Presenter> implements DeviceAlarmConfigContract.View {

	@Override
	public DeviceAlarmConfigContract.Presenter createPresenter() {
	    return new DeviceAlarmConfigPresenter(new DeviceAlarmConfigModel(), this);
	}

	@Override
	protected DciActivityDeviceAlarmConfigBinding getViewBinding() {
		return DciActivityDeviceAlarmConfigBinding.inflate(getInflater());
	}

	@Override
	public void hideView() {
		binding.svWindow.setVisibility(View.GONE);
		binding.clNetworkUnavailable.getRoot().setVisibility(View.VISIBLE);
	}

	@Override
	public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.K9163_SmartDetections));
	}

	@Override
	public void processLogic() {
        super.processLogic();
        // When offline, the content is hidden and the query is skipped; processLogic does not try
        // again, so only the retry button reaches queryStatus afterwards.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            hideView();
            showMessage(R.string.key_network_unavailable);
            return;
        }
        getP().queryStatus();
	}

	@Override
	public void setListener() {
        super.setListener();
		//屏蔽网络遮罩下面的控件
		binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener((v, event) -> true);

		// For a shared device, when checkHavePermissionChannel returns true for "15", the message
		// is shown and no query is made; non-shared devices always reach queryAlarm. The same
		// check guards all four detection entries.
		binding.ovMotionDetection.setOnClickListener(view -> {
			if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
				showMessage(getString(R.string.sdk_err_share_no_period));
				return;
			}
			getP().queryAlarm(DeviceAlarmConfigContract.SHOW_OR_HIDE_MOTION);
		});

		binding.ovCryDetection.setOnClickListener(view -> {
			if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
				showMessage(getString(R.string.sdk_err_share_no_period));
				return;
			}
			getP().queryAlarm(DeviceAlarmConfigContract.SHOW_OR_HIDE_CRY);

		});

		binding.ovHumanDetection.setOnClickListener(view -> {
			if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
				showMessage(getString(R.string.sdk_err_share_no_period));
				return;
			}
			getP().queryAlarm(DeviceAlarmConfigContract.SHOW_OR_HIDE_HUMAN);
		});

		binding.ovPirDetection.setOnClickListener(view -> {
			if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
				showMessage(getString(R.string.sdk_err_share_no_period));
				return;
			}
			getP().queryAlarm(DeviceAlarmConfigContract.SHOW_OR_HIDE_PIR);
		});

		// The retry button re-checks connectivity before querying again, so an offline tap only
		// shows the message.
		binding.clNetworkUnavailable.btRetry1.setOnClickListener(view -> {
			if (!QvNetUtil.isNetworkConnected(mContext)) {
				showMessage(R.string.key_network_unavailable);
				return;
			}

			getP().queryStatus();
		});
	}

	@Override
	public void showAlarmQuery(Class<?> clazz, QvActivity.IntentCallBack callBack) {
		// With a callback the two-argument startActivity overload is used; with null it falls back
		// to a plain start.
		if (callBack != null) {
			startActivity(clazz, callBack);
		} else {
			startActivity(clazz);
		}
	}

	@Override
	public void showOrHideView(int id, boolean show) {
		int visibility = show ? View.VISIBLE : View.GONE;
		// Each contract constant maps to one detection row; any other id leaves every row
		// unchanged.
		switch (id) {
			case DeviceAlarmConfigContract.SHOW_OR_HIDE_MOTION:
				binding.ovMotionDetection.setVisibility(visibility);
				break;
			case DeviceAlarmConfigContract.SHOW_OR_HIDE_CRY:
				binding.ovCryDetection.setVisibility(visibility);
				break;
			case DeviceAlarmConfigContract.SHOW_OR_HIDE_HUMAN:
				binding.ovHumanDetection.setVisibility(visibility);
				break;
			case DeviceAlarmConfigContract.SHOW_OR_HIDE_PIR:
				binding.ovPirDetection.setVisibility(visibility);
				break;
			default:
				break;
		}
	}

	@Override
	public void showView() {
		binding.svWindow.setVisibility(View.VISIBLE);
		binding.clNetworkUnavailable.getRoot().setVisibility(View.GONE);
	}

}
