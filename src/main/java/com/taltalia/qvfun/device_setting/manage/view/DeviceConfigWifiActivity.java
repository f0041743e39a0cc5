/*
 * Lists the Wi-Fi networks a device can see, in a pull-to-refresh list, and lets the user move the
 * device onto one of them. processLogic sets which current-network views are shown and asks the
 * presenter for the list. The presenter answers through showWifiList, showCurrentStatus and
 * showRefresh. Tapping a row opens a confirmation dialog that leads to the presenter's setWifi,
 * and showSetWifiSuccess then closes the screen. The list field is shared with the adapter, so it
 * is changed in place and the adapter is notified.
 */
package com.taltalia.qvfun.device_setting.manage.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.ActivityDeviceConfigWifiBinding;
import com.taltalia.qvfun.device_setting.manage.adapter.DeviceWifiListAdapter;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceConfigWifiContract;
import com.taltalia.qvfun.device_setting.manage.model.DeviceConfigWifiModel;
import com.taltalia.qvfun.device_setting.manage.presenter.DeviceConfigWifiPresenter;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceConfigWifiActivity extends BaseDeviceActivity<ActivityDeviceConfigWifiBinding, DeviceConfigWifiContract.Presenter> implements DeviceConfigWifiContract.View {
    /**
     * The adapter is built around this same instance, so it must be refilled in place and never
     * reassigned, or the adapter would keep showing the old contents.
     */
    private List<QvDeviceWifiInfo> list = new ArrayList<>();
    private DeviceWifiListAdapter adapter;

    @Override
    public DeviceConfigWifiContract.Presenter createPresenter() {
        return new DeviceConfigWifiPresenter(new DeviceConfigWifiModel(), this);
    }

    @Override
    protected ActivityDeviceConfigWifiBinding getViewBinding() {
        return ActivityDeviceConfigWifiBinding.inflate(getLayoutInflater());
    }

    private void showChangeWifi(QvDeviceWifiInfo info) {

        String message = String.format(getString(R.string.key_switch_device_network), info.getSsid());

        // Encrypted networks get a dialog with a password field. Open networks get a plain
        // confirmation that sends an empty password.
        if (info.isEncrypt()) {
            //带密码的wifi
            MyDialog2 myDialog = new MyDialog2(mContext);
            myDialog.setTitle(message);
            myDialog.setEditHintText(R.string.key_enter_password);
            myDialog.setShowOrHideEdit(true);
            myDialog.setPositiveClickListener(R.string.key_confirm, () -> {
                // An empty password keeps the dialog open and sends nothing. Dismissal and setWifi
                // happen only once at least one character is typed.
                if (myDialog.getEditText().length() < 1) {
                    return;
                }
                myDialog.dismiss();
                getP().setWifi(info.getSsid(), myDialog.getEditText());
            });
            myDialog.show();
        } else {
            MyDialog2.Builder.GenerateCommonDialog(mContext, message, () -> getP().setWifi(info.getSsid(), "")).show();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_wifi_switch));
        adapter = new DeviceWifiListAdapter(mContext, list);
        binding.rvList.setAdapter(adapter);
        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // Devices for which isLtDevice is true hide the current-network card and both hints. Every
        // other device shows them.
        int visibility = getDevice().isLtDevice() ? View.GONE : View.VISIBLE;
        binding.tvCurrentHintHint.setVisibility(visibility);
        binding.tvOtherHint.setVisibility(visibility);
        binding.cvCurrent.setVisibility(visibility);

        getP().getWifiList();
    }

    @Override
    public void setListener() {
        super.setListener();
        binding.srlMain.setOnRefreshListener(() -> getP().getWifiList());
        // This uses the adapter created in initView, so initView must have run before setListener
        // or this call fails on a null adapter.
        adapter.setOnItemClickListener(info -> {
            LogUtil.i("info: " + info.toString());
            showChangeWifi(info);
        });
        binding.btManual.setOnClickListener(v -> {
        });
    }

    @Override
    public void showCurrentStatus(String ssid,int strength, Boolean isEncrypt, boolean isHiddenLock) {
        // A null or empty SSID hides the current-network block. INVISIBLE keeps its space in the
        // layout, unlike GONE.
        if (TextUtils.isEmpty(ssid)) {
            binding.clCurrent.setVisibility(View.INVISIBLE);
            return;
        }
        binding.clCurrent.setVisibility(View.VISIBLE);
        binding.tvCurrent.setText(ssid);
        // showDeviceSign may change tvCurrentHint, but the branches below always set that hint's
        // visibility afterwards.
        DeviceHelper.getInstance().showDeviceSign(strength,binding.ivSign,binding.tvCurrentHint);
        if (isHiddenLock) {
            binding.ivLock.setVisibility(View.INVISIBLE);
            binding.tvCurrentHint.setVisibility(View.GONE);
        } else {
            // A null encryption flag is treated as encrypted, so the lock is shown unless the flag
            // is explicitly false.
            binding.ivLock.setVisibility(isEncrypt == null || isEncrypt ? View.VISIBLE : View.INVISIBLE);
            binding.tvCurrentHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRefresh(boolean isRefresh) {
        binding.srlMain.setRefreshing(isRefresh);
    }

    @Override
    public void showSetWifiSuccess() {
        showMessage(R.string.key_config_success);
        finish();
    }

    @Override
    public void showWifiList(List<QvDeviceWifiInfo> infos) {
        // The list is cleared before adding, so each call replaces the rows instead of appending.
        // notifyDataSetChanged then redraws the whole list.
        list.clear();
        list.addAll(infos);
        adapter.notifyDataSetChanged();
    }
}
