/*
 * Lets the user add a device either by typing its UID or by scanning a QR code, then hands the
 * device off to AddDeviceActivity. The Next button and a scan result both go through
 * DeviceAddHelper.checkAccountLoginStatus. When that check passes, the code jumps on at once. When
 * it fails, the request code passed to it is the one onActivityResult later handles, and the flow
 * resumes there through checkDeviceCloudAddAble, whose callback re-enters jumpToAddDevice or
 * dealClickBtnNext. The two fields devBindInfo and qvObservable carry that round trip's state.
 */
package com.taltalia.eye.device.add.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltalia.common.base.App;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.common.DeviceAddHelper;
import com.taltalia.eye.device.add.databinding.DaActivityAddDeviceByUidBinding;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.contract.AddDeviceByUidContract;
import com.taltalia.eye.device.add.ui.model.AddDeviceByUidModel;
import com.taltalia.eye.device.add.ui.presenter.AddDeviceByUidPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.InputCheckHelper;
import com.taltalia.eye.publico.widget.MyButtonEditText;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvlib.util.QvTextUtil;

public class AddDeviceByUidActivity extends TitlebarBaseActivity<DaActivityAddDeviceByUidBinding, AddDeviceByUidContract.Presenter> implements AddDeviceByUidContract.View {
    /**
     * Request codes that onActivityResult switches on; QR_LOGIN and MANUAL_LOGIN are handed to the
     * login check so the resumed flow knows whether to reuse the scanned info or re-read the typed
     * UID.
     */
    private static final int REQUEST_CODE_QR_SCAN = 1;
    private static final int REQUEST_CODE_ADD_DEVICE = 2;
    private static final int REQUEST_CODE_QR_LOGIN = 3;
    private static final int REQUEST_CODE_MANUAL_LOGIN = 4;


    private MyButtonEditText etUid;
    private TextView tvIpAdd;
    private TextView tvTip;

    /**
     * Scanned device info kept from the scan result until the login round trip ends; it is saved
     * and restored across recreation so the REQUEST_CODE_QR_LOGIN branch can still read its UID.
     */
    private DeviceAddInfo devBindInfo;
    /**
     * Latest cloud add-ability check; it is stopped before a new scan result or Next click starts
     * another one, and again in onDestroy.
     */
    private QvObservable qvObservable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (qvObservable != null) {
            qvObservable.stop();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("devBindInfo", devBindInfo);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        devBindInfo = savedInstanceState.getParcelable("devBindInfo");
    }

    @Override
    public void jumpToAddDevice(DeviceAddInfo qrCodeInfo) {
        // A null scan result is ignored, so nothing is launched.
        if (qrCodeInfo == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), AddDeviceActivity.class);
        intent.putExtra("deviceBindQrCodeInfo", qrCodeInfo);
        startActivityForResult(intent, REQUEST_CODE_ADD_DEVICE);
    }

    @Override
    public void jumpToAddDevice(String uId) {
        // The typed-UID path launches only when the helper approves this UID; device_type is
        // forwarded from the incoming intent, falling back to 6 when absent.
        if (DeviceAddHelper.getInstance().checkDeviceAddAble(this, uId)) {
            Intent intent = new Intent(this, AddDeviceActivity.class);
            intent.putExtra("dev_uId", uId);
            intent.putExtra("device_type", getIntent().getIntExtra("device_type", 6));
            startActivityForResult(intent, REQUEST_CODE_ADD_DEVICE);
        }
    }

    /**
     * The IP path skips the UID, login and cloud checks and only flags device_add_type_ip for
     * AddDeviceActivity.
     */
    private void addDeviceByIp() {
        Intent intent = new Intent(this, AddDeviceActivity.class);
        intent.putExtra("device_add_type_ip", true);
        intent.putExtra("device_type", getIntent().getIntExtra("device_type", 6));
        startActivityForResult(intent, REQUEST_CODE_ADD_DEVICE);
    }

    @Override
    public void jumpToScanQrCode() {
        // The scanner is started from launchCamera's callback rather than directly, with a fixed
        // support_qr_type passed through.
        QvPermissionUtils.launchCamera(getActivity(), () -> {
            Intent intent = new Intent(getActivity(), DeviceQrCodeScanActivity.class);
            intent.putExtra("support_qr_type", 65535);
            startActivityForResult(intent, REQUEST_CODE_QR_SCAN);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_QR_SCAN:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    devBindInfo = data.getParcelableExtra("deviceBindQrCodeInfo");
                    // Returning here leaves any running check untouched, because no valid scan
                    // replaced it.
                    if (devBindInfo == null) {
                        return;
                    }
                    if (qvObservable != null) {
                        qvObservable.stop();
                    }
                    // On success this jumps straight to adding; otherwise the result comes back
                    // under REQUEST_CODE_QR_LOGIN.
                    if (DeviceAddHelper.getInstance().checkAccountLoginStatus(mContext, REQUEST_CODE_QR_LOGIN)) {
                        jumpToAddDevice(devBindInfo);
                    }
                }
                break;
            case REQUEST_CODE_ADD_DEVICE:
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                } else if (resultCode == 100) {
                    setResult(100, data);
                    finish();
                }
                break;
            case REQUEST_CODE_QR_LOGIN:
                if (resultCode == Activity.RESULT_OK) {
                    // Relies on devBindInfo still holding the scanned info, set by the scan branch
                    // or restored from instance state; a failed login clears it instead.
                    qvObservable = DeviceAddHelper.getInstance().checkDeviceCloudAddAble(this, devBindInfo.getUid(), message -> jumpToAddDevice(devBindInfo));
                } else {
                    devBindInfo = null;
                }
                break;
            case REQUEST_CODE_MANUAL_LOGIN:
                if (resultCode == Activity.RESULT_OK) {
                    // Re-reads the field after login, and the callback re-runs dealClickBtnNext,
                    // which repeats the login check before jumping.
                    qvObservable = DeviceAddHelper.getInstance().checkDeviceCloudAddAble(this, etUid.getText().toString().trim(), message -> dealClickBtnNext());
                }
                break;
        }
    }

    @Override
    protected DaActivityAddDeviceByUidBinding getViewBinding() {
        return DaActivityAddDeviceByUidBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.taltalia_key_adddevice));
        etUid = binding.deviceEtUid;
        tvIpAdd = binding.tvDeviceIpAdd;
        tvTip = binding.deviceTvAddDevTip;
        initWidget();
    }

    private void initWidget() {
        // The tip text is hidden for one specific application id only.
        if (App.Companion.getInstances().getApplicationId().equals("com.vguard.eyepro")) {
            tvTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void processLogic() {
        // With IP_ADD_VSU_MODE 0 the IP link is INVISIBLE, which still keeps its layout space.
        tvIpAdd.setVisibility(AppConfig.IP_ADD_VSU_MODE == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setListener() {
        binding.clBackground.setOnClickListener(v -> hideSoftInput());
        InputCheckHelper.setDeviceUidInputFilter(etUid);
        etUid.setOnClickButtonEnd(p1 -> jumpToScanQrCode());
        QvTextUtil.setClickText(tvIpAdd, getString(R.string.key_add_ip_device), new QvTextUtil.ClickBlock[]{new QvTextUtil.ClickBlock(getString(R.string.key_add_ip_device), true, R.color.public_text, v -> addDeviceByIp())});
        binding.deviceBtNext.setOnClickListener(v -> {
            // Stops any pending cloud check so an older callback does not compete with this click.
            if (qvObservable != null) {
                qvObservable.stop();
            }
            dealClickBtnNext();
        });
    }

    private void dealClickBtnNext() {
        String uId = etUid.getText().toString().trim();
        if (TextUtils.isEmpty(uId)) {
            showMessage(R.string.key_cloud_id_empty);
        } else {
            // Normalises a case-insensitive "um" prefix to lowercase, e.g. "UM12ab" becomes
            // "um12ab"; the rest of the UID keeps its case.
            if (uId.regionMatches(true, 0, "um", 0, 2)) {
                uId = "um" + uId.substring(2);
            }
            if (DeviceAddHelper.getInstance().checkAccountLoginStatus(mContext, REQUEST_CODE_MANUAL_LOGIN)) {
                jumpToAddDevice(uId);
            }
        }
    }

    @Override
    public AddDeviceByUidContract.Presenter createPresenter() {
        return new AddDeviceByUidPresenter(new AddDeviceByUidModel(),this);
    }

}
