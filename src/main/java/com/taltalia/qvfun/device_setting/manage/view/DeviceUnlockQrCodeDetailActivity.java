/*
 * Shows one unlock QR code, found by the info string in the intent within the shared
 * UnlockQrCodeList, and offers share, save and edit. processLogic resolves the entry and, if it is
 * found, draws the image, fills the time and use-count texts and sets the title. The drawn bitmap
 * is kept for the share and save buttons, which pass it to the presenter.
 */
package com.taltalia.qvfun.device_setting.manage.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.entity.UnlockQrCodeList;
import com.taltalia.eye.publico.share.ShareUtil;
import com.taltalia.eye.publico.util.ImageUtil;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.ActivityDeviceUnlockQrCodeDetailBinding;
import com.taltalia.qvfun.device_setting.manage.adapter.DeviceUnlockQrCodeAdapter;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceUnlockQrCodeDetailContract;
import com.taltalia.qvfun.device_setting.manage.model.DeviceUnlockQrCodeDetailModel;
import com.taltalia.qvfun.device_setting.manage.presenter.DeviceUnlockQrCodeDetailPresenter;
import com.taltalia.qvlib.util.ScreenUtil;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;

public class DeviceUnlockQrCodeDetailActivity extends BaseDeviceActivity<ActivityDeviceUnlockQrCodeDetailBinding, DeviceUnlockQrCodeDetailContract.Presenter> implements DeviceUnlockQrCodeDetailContract.View {
    /**
     * Set only by showQRCodeInfo, so it stays null when no entry was found, and share and save
     * then pass null.
     */
    private Bitmap bitmap;
    private QvDeviceUnlockQrCodeInfo.QrCode qrCode;
    private String qrcodeId;

    @Override
    protected ActivityDeviceUnlockQrCodeDetailBinding getViewBinding() {
        return ActivityDeviceUnlockQrCodeDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public DeviceUnlockQrCodeDetailContract.Presenter createPresenter() {
        return new DeviceUnlockQrCodeDetailPresenter(new DeviceUnlockQrCodeDetailModel(), this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the title again from the held entry each time the screen comes back; this does
        // nothing until processLogic has found an entry.
        if (qrCode != null) {
            setTitlebar(qrCode.getQrCodeName());
        }
    }

    @Override
    public void processLogic() {
        super.processLogic();
        String qrCodeInfo = getIntent().getStringExtra("intent_unlock_qr_code_info");
        qrCode = UnlockQrCodeList.getQvDeviceUnlockQrCode(qrCodeInfo);
        // With no matching entry the method stops here, and the image, texts and title stay unset.
        if (qrCode == null)
            return;
        showQRCodeInfo(qrCode);
        qrcodeId = qrCode.getQrCodeInfo();
        setTitlebar(qrCode.getQrCodeName());
    }

    @Override
    public void setListener() {
        super.setListener();
        binding.ivShare.setOnClickListener(v -> getP().shareQrCode(bitmap));
        binding.ivEdit.setOnClickListener(v -> {
            if (qrCode != null) {
                // Edit opens the add screen with the same extra key the list screen uses.
                startActivity(DeviceAddUnlockQrCodeActivity.class, it -> it.putExtra("intent_unlock_qr_code_info", qrCode.getQrCodeInfo()));
            }
        });
        binding.ivSave.setOnClickListener(v -> getP().saveQrCode(bitmap));
    }

    @Override
    public void shareQrCode(Intent shareIntent) {
        ShareUtil.getInstance().shareFile(shareIntent, this);
    }

    public void showQRCodeInfo(QvDeviceUnlockQrCodeInfo.QrCode qrCode) {
        // Encodes the info string as a square image, 250 dp on each side, converted to pixels.
        bitmap = ImageUtil.createQRImage(qrCode.getQrCodeInfo(), ScreenUtil.dip2px(250f), ScreenUtil.dip2px(250f));
        binding.ivQrCode.setImageBitmap(bitmap);
        // The time and count texts come from the adapter's static helpers, so they match the list
        // rows.
        binding.tvTime.setText(DeviceUnlockQrCodeAdapter.getUnlockQrCodeTime(this, qrCode));
        binding.tvTimes.setText(DeviceUnlockQrCodeAdapter.getUnlockQrCodeTimes(this, qrCode));
    }

    @Override
    public void showSaveFileResult(boolean result) {
        showMessage(result ? R.string.key_save_success : R.string.key_save_fail);
    }

}
