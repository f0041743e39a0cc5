/*
 * Lists nearby Wi-Fi networks and acts on the user's pick according to the mode read from the
 * intent. In MODE_SWITCH_PHONE_WIFI the presenter connects the phone to the chosen network, asking
 * for a password through showInputPasswordDialog where needed. In MODE_GET_TARGET_WIFI the chosen
 * SSID is returned to the caller inside deviceAddInfo. The presenter fills the list through
 * showWifiList or showGetWifiListFail and drives the refresh spinner. Scans run at start, on
 * pull-to-refresh and after a successful request 10, and every onResume checks the current Wi-Fi.
 */
package com.taltalia.eye.device.net.config.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.taltalia.eye.device.add.common.BaseDeviceAddActivity;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.databinding.DncActivityDeviceWifiListBinding;
import com.taltalia.eye.device.net.config.ui.adapter.WifiListAdapter;
import com.taltalia.eye.device.net.config.ui.contract.DeviceWifiListContract;
import com.taltalia.eye.device.net.config.ui.model.DeviceWifiListModel;
import com.taltalia.eye.device.net.config.ui.presenter.DeviceWifiListPresenter;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvWifiUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceWifiListActivity extends BaseDeviceAddActivity<DncActivityDeviceWifiListBinding, DeviceWifiListContract.Presenter>
	implements DeviceWifiListContract.View{
	/**
	 * In MODE_DEFAULT, taps on the list do nothing.
	 */
	public static final int MODE_DEFAULT = 0;
	public static final int MODE_SWITCH_PHONE_WIFI = 1;
	public static final int MODE_GET_TARGET_WIFI = 2;

	/**
	 * The key text differs from its use, but it carries the mode integer for every mode.
	 */
	public static final String INTENT_MODE = "switch_phone_wifi";

	/**
	 * The adapter is built with this list object, so showWifiList replaces its contents instead of
	 * reassigning the field, then calls notifyData.
	 */
	private List<ScanResult> wifiList = new ArrayList<>();
	private WifiListAdapter wifiListAdapter;
	private String uid;
	private int setType;
	private int mode;

	@Override
	public void hideRefresh() {
		binding.srlMain.setRefreshing(false);
	}

	@Override
	public DeviceWifiListContract.Presenter createPresenter() {
		return new DeviceWifiListPresenter(new DeviceWifiListModel(), this);
	}

	@Override
	protected DncActivityDeviceWifiListBinding getViewBinding() {
		return DncActivityDeviceWifiListBinding.inflate(getInflater());
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setTitlebar(getString(R.string.key_wifi_setup));
		mode = getIntent().getIntExtra(INTENT_MODE, MODE_DEFAULT);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Rescans only when request code 10 returns RESULT_OK; other results leave the list as it
		// is.
		if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
			getP().getWifiList();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		getP().checkCurrentWifi();
	}

	@Override
	public void processLogic() {
		super.processLogic();
		// setType defaults to 1 when the extra is absent.
		setType = getIntent().getIntExtra("intent_wifi_set_type", 1);
		uid = getIntent().getStringExtra("intent_device_uid");
		LogUtil.i("setType: " + setType + " uid: " + uid);
		wifiListAdapter = new WifiListAdapter(this, wifiList);
		binding.lvDevices.setAdapter(wifiListAdapter);
		getP().getWifiList();
	}

	@Override
	public void setListener() {
		super.setListener();
		binding.srlMain.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
		binding.srlMain.setOnRefreshListener(() -> getP().getWifiList());
		binding.lvDevices.setOnItemClickListener((parent, view, position, id) -> {
			switch (mode) {
				case MODE_SWITCH_PHONE_WIFI:
					getP().connectTargetWifi(wifiList.get(position));
					break;
				case MODE_GET_TARGET_WIFI:
					// The SSID from ScanResult is passed through GetRealSsid before it is stored
					// as the target name.
					deviceAddInfo.setTargetName(QvWifiUtil.GetRealSsid(wifiList.get(position).SSID));
					Intent intent = new Intent();
					intent.putExtra("device_add_info", deviceAddInfo);
					// The result code is 0, the same value as Activity.RESULT_CANCELED, so a
					// caller has to read the device_add_info extra rather than test for RESULT_OK.
					setResult(0, intent);
					finish();
					break;
				default:
					break;
			}
		});
	}

	@Override
	public void showConnectWifiFailDialog(boolean passwordFault, String cause) {
		final MyDialog2 connectWifiFailDialog = new MyDialog2(DeviceWifiListActivity.this);
		if (passwordFault) {
			connectWifiFailDialog.setMessage(getString(R.string.key_router_password_hint));
			connectWifiFailDialog.setPositiveClickListener(getString(R.string.K8914_Yes), connectWifiFailDialog::dismiss);
		} else {
			connectWifiFailDialog.setMessage(getString(R.string.key_router_connect_fail_hint) + "\n" + cause);
			connectWifiFailDialog.setPositiveClickListener(getString(R.string.K8914_Yes),
				() -> {
					connectWifiFailDialog.dismiss();
					try {
						Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
						startActivity(intent);
					} catch (Exception e) {
						LogUtil.printStackTrace(e);
					}
				});
			connectWifiFailDialog.setNegativeClickListener(getString(R.string.key_no), connectWifiFailDialog::dismiss);
		}
		connectWifiFailDialog.setCancelable(false);
		connectWifiFailDialog.show();
	}

	@Override
	public void showConnectWifiSuccess() {
		LogUtil.i("showConnectWifiSuccess");
		finish();
	}

	@Override
	public void showGetWifiListFail(String cause) {
		// Swaps the list for the warning icon and the failure cause; showWifiList swaps them back.
		binding.lvDevices.setVisibility(View.GONE);
		binding.tvWarning.setVisibility(View.VISIBLE);
		binding.ivWarning.setVisibility(View.VISIBLE);
		binding.tvWarning.setText(cause);
	}

	@Override
	public void showInputPasswordDialog(final ScanResult scanResult) {
		final MyDialog2 inputWifiPasswordDialog = new MyDialog2(DeviceWifiListActivity.this);
		inputWifiPasswordDialog.setTitle(getString(R.string.key_input_router_password_hint));
		inputWifiPasswordDialog.setEditHintText("");
		inputWifiPasswordDialog.setPositiveClickListener(getString(R.string.K8914_Yes),
			() -> {
				inputWifiPasswordDialog.dismiss();
				String password = inputWifiPasswordDialog.getEditText();
				getP().connectTargetWifi(scanResult, password);
			});
		inputWifiPasswordDialog.setShowOrHideEdit(true);
		inputWifiPasswordDialog.setNegativeClickListener(getString(R.string.key_no), inputWifiPasswordDialog::dismiss);
		inputWifiPasswordDialog.setCancelable(false);
		inputWifiPasswordDialog.show();
	}

	@Override
	public void showRefresh() {
		binding.srlMain.setRefreshing(true);
	}

	@Override
	public void showWifiList(List<ScanResult> wifiList) {
		binding.lvDevices.setVisibility(View.VISIBLE);
		binding.tvWarning.setVisibility(View.GONE);
		binding.ivWarning.setVisibility(View.GONE);
		this.wifiList.clear();
		this.wifiList.addAll(wifiList);
		wifiListAdapter.notifyData();
	}

}
