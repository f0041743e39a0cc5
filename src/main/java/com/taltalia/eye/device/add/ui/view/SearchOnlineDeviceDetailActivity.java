/*
 * Shows the details of a device found by a search and routes the user into one of two add flows.
 * processLogic reads the device from DeviceAddVariate, closes the screen when none is set, and
 * fills the rows through checkAndSet. The ID add button requires account login, and after a
 * successful login onActivityResult runs a cloud check whose callback opens the add page. The IP
 * add link goes through dealClickIpAddBtn to jumpToAddIpDeviceView. Both paths store the device in
 * DeviceAddVariate before starting the next activity.
 */
package com.taltalia.eye.device.add.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.common.DeviceAddHelper;
import com.taltalia.eye.device.add.common.DeviceAddVariate;
import com.taltalia.eye.device.add.databinding.DaActivitySearchOnlineDeviceDetailBinding;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.contract.SearchOnlineDeviceDetailContract;
import com.taltalia.eye.device.add.ui.model.SearchOnlineDeviceDetailModel;
import com.taltalia.eye.device.add.ui.presenter.SearchOnlineDeviceDetailPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.qvlib.util.QvTextUtil;

public class SearchOnlineDeviceDetailActivity extends TitlebarBaseActivity<DaActivitySearchOnlineDeviceDetailBinding, SearchOnlineDeviceDetailContract.Presenter>
        implements SearchOnlineDeviceDetailContract.View {

    /**
     * Request code handed to checkAccountLoginStatus and matched in onActivityResult, so that a
     * successful login resumes the ID add flow.
     */
    private static final int REQUEST_CODE_LOGIN = 4;

    /**
     * Set in processLogic from DeviceAddVariate. The click handlers read it without a null check;
     * they rely on processLogic finishing the activity when it is null.
     */
    private Device device;
    private boolean isVsuDevice;
    /**
     * Handle of the running cloud add check. It is stopped before each new ID add attempt and in
     * onDestroy, so its callback cannot open a page after the screen is gone.
     */
    private QvObservable qvObservable;

    @Override
    public SearchOnlineDeviceDetailContract.Presenter createPresenter() {
        return new SearchOnlineDeviceDetailPresenter(new SearchOnlineDeviceDetailModel(), this);
    }

    @Override
    protected DaActivitySearchOnlineDeviceDetailBinding getViewBinding() {
        return DaActivitySearchOnlineDeviceDetailBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_device_details));
        // The whole link text is a single click block, so the entire label gets the public_text
        // style; the click itself is handled by the listener set in setListener.
        String text = getString(R.string.key_add_ip_device);
        QvTextUtil.ClickBlock[] clickBlocks = {
                new QvTextUtil.ClickBlock(getString(R.string.key_add_ip_device), true, R.color.public_text, null),
        };
        QvTextUtil.setClickText(binding.tvIpAdd, text, clickBlocks);
    }

    private void checkAndSet(LinearLayout llField, TextView tvField, String value) {
        if (TextUtils.isEmpty(value) || "0.0.0.0".equals(value)) {
            llField.setVisibility(View.GONE);
        } else {
            llField.setVisibility(View.VISIBLE);
            tvField.setText(value);
        }
    }

    private void dealClickIpAddBtn() {
        // This flow checks add ability by IP, whereas the ID flow checks by cid. A false result
        // simply returns without starting anything.
        boolean ableToAdd = DeviceAddHelper.getInstance().checkDeviceAddAble(this, device.getIp());
        if (!ableToAdd) {
            return;
        }
        // VSU devices are always allowed here; other devices need direct connection support,
        // otherwise only a message is shown.
        if (isVsuDevice || device.isSupportDirectConn()) {
            jumpToAddIpDeviceView(isVsuDevice);
        } else {
            showMessage(R.string.key_device_ip_add_no_support);
        }
    }

    private void jumpToAddDevicePage() {
        boolean addAble = DeviceAddHelper.getInstance().checkDeviceAddAble(this, device.getCid());
        if (!addAble) {
            return;
        }
        // VSU and IoT devices go to AddDeviceActivity, with the device passed through
        // DeviceAddVariate. Others go to DeviceInfoInputActivity with the cid, plus this
        // activity's device_config_info extra when one was received.
        if (isVsuDevice || device.isIotDevice()) {
            Intent intent = new Intent(this, AddDeviceActivity.class);
            DeviceAddVariate.setDevice(device);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, DeviceInfoInputActivity.class);
            intent.putExtra("intent_device_uid", device.getCid());
            DeviceConfigInfo deviceConfigInfo = getIntent().getParcelableExtra("device_config_info");
            if (deviceConfigInfo != null) {
                intent.putExtra("device_config_info", deviceConfigInfo);
            }
            startActivity(intent);
        }
    }

    private void showDeviceInfo() {
        checkAndSet(binding.llUid, binding.tvUid, device.getCid());
        checkAndSet(binding.llModel, binding.tvModel, device.getDeviceType());
        checkAndSet(binding.llFirmware, binding.tvFirmware, device.getCurrentVersion());
        checkAndSet(binding.llIp, binding.tvIp, device.getIp());
        checkAndSet(binding.llMask, binding.tvMask, device.getMask());
        checkAndSet(binding.llGateway, binding.tvGateway, device.getGateWay());
    }

    @Override
    public void jumpToAddIpDeviceView(boolean isVsu) {
        Intent intent;
        // Same split as the ID flow, but the AddDeviceActivity path also flags the IP add type and
        // forwards this activity's device_type extra, which defaults to 6.
        if (isVsu || device.isIotDevice()) {
            intent = new Intent(this, AddDeviceActivity.class);
            intent.putExtra("device_add_type_ip", true);
            intent.putExtra("device_type", getIntent().getIntExtra("device_type", 6));
            DeviceAddVariate.setDevice(device);
        } else {
            // The LAN search info stored earlier in DeviceAddVariate is wrapped in a
            // DeviceAddInfo, then written back together with the device.
            DeviceLanSearchInfo deviceLanSearchInfo = DeviceAddVariate.getDeviceLanSearchInfo();
            DeviceAddInfo deviceAddInfo = new DeviceAddInfo(5, deviceLanSearchInfo, false);
            intent = new Intent(this, DeviceInfoInputActivity.class);
            intent.putExtra("device_add_info", deviceAddInfo);
            intent.putExtra("intent_device_add_type", 4);
            intent.putExtra("intent_device_uid", device.getCid());
            intent.putExtra("intent_device_uid", deviceAddInfo.getUid());
            DeviceAddVariate.setDevice(device);
            DeviceAddVariate.setDeviceLanSearchInfo(deviceLanSearchInfo);
        }
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the login request made by the ID add button continues. A
        // loading indicator is shown while the cloud check runs, and the callback ignores its code
        // argument and opens the add page.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == RESULT_OK) {
            showLoading();
            qvObservable = DeviceAddHelper.getInstance().checkDeviceCloudAddAble(this, device.getCid(), code -> {
                jumpToAddDevicePage();
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (qvObservable != null) {
            qvObservable.stop();
        }
    }

    @Override
    public void processLogic() {
        super.processLogic();
        device = DeviceAddVariate.getDevice();
        if (device == null) {
            finish();
            return;
        }
        isVsuDevice = getIntent().getBooleanExtra("isVsuDevice", false);
        // When IP_ADD_VSU_MODE is 0, VSU devices keep the link's space but hide it (INVISIBLE).
        // The VDP check below then overrides this and removes the link entirely (GONE).
        binding.tvIpAdd.setVisibility((isVsuDevice && AppConfig.IP_ADD_VSU_MODE == 0) ? View.INVISIBLE : View.VISIBLE);
        if (device.isVdpDevice()) {
            binding.tvIpAdd.setVisibility(View.GONE);
        }
        showDeviceInfo();
    }

    @Override
    public void setListener() {
        super.setListener();
        binding.btIdAdd.setOnClickListener(v -> {
            // Stops any check still pending from an earlier login return, so its callback cannot
            // open the add page a second time.
            if (qvObservable != null) {
                qvObservable.stop();
            }
            // Opens the add page at once only when this returns true. Otherwise the ID flow
            // continues only through onActivityResult with REQUEST_CODE_LOGIN.
            if (DeviceAddHelper.getInstance().checkAccountLoginStatus(mContext, REQUEST_CODE_LOGIN)) {
                jumpToAddDevicePage();
            }
        });
        binding.tvIpAdd.setOnClickListener(v -> dealClickIpAddBtn());
    }

}
