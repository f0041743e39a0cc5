/*
 * Lists a device's unlock QR codes and opens the screens that show or add them. The rows come from
 * the static UnlockQrCodeList.qrCodeList, which is the adapter's data. This screen refills that
 * list in place whenever showQrCodeList is called, then redraws. The list is reloaded on every
 * resume, on pull-to-refresh and when the add screen returns data. A new intent carrying a code's
 * info removes that one entry locally.
 */
package com.taltalia.qvfun.device_setting.manage.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.entity.UnlockQrCodeList;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.ActivityDeviceUnlockQrCodeBinding;
import com.taltalia.qvfun.device_setting.manage.adapter.DeviceUnlockQrCodeAdapter;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceUnlockQrCodeContract;
import com.taltalia.qvfun.device_setting.manage.model.DeviceUnlockQrCodeModel;
import com.taltalia.qvfun.device_setting.manage.presenter.DeviceUnlockQrCodePresenter;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;

import java.util.List;

public class DeviceUnlockQrCodeActivity extends BaseDeviceActivity<ActivityDeviceUnlockQrCodeBinding, DeviceUnlockQrCodeContract.Presenter> implements DeviceUnlockQrCodeContract.View {
    /**
     * Created in initView and used by setListener, onNewIntent and showQrCodeList, so all of them
     * depend on initView having run first.
     */
    private DeviceUnlockQrCodeAdapter deviceUnlockQrCodeAdapter;

    @Override
    protected ActivityDeviceUnlockQrCodeBinding getViewBinding() {
        return ActivityDeviceUnlockQrCodeBinding.inflate(getLayoutInflater());
    }

    @Override
    public DeviceUnlockQrCodeContract.Presenter createPresenter() {
        return new DeviceUnlockQrCodePresenter(new DeviceUnlockQrCodeModel(), this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(device.getDeviceName() + " " + getString(R.string.key_unlock_qr_code));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvExistQrCode.setLayoutManager(linearLayoutManager);

        // The adapter is given the shared list object itself, so changes made to it show up once
        // notifyDataSetChanged is called.
        deviceUnlockQrCodeAdapter = new DeviceUnlockQrCodeAdapter(this, UnlockQrCodeList.qrCodeList);
        binding.rvExistQrCode.setAdapter(deviceUnlockQrCodeAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the add screen opened from tvAdd; any returned data triggers a reload,
        // whatever the result code.
        if (requestCode == 0 && data != null) {
            getP().getUnlockQrCode();
        }
    }

    @Override
    protected void onNewIntent(Intent data) {
        super.onNewIntent(data);
        String unlockQrCodeInfo = data.getStringExtra("intent_unlock_qr_code_info");
        if (unlockQrCodeInfo != null) {
            for (QvDeviceUnlockQrCodeInfo.QrCode qrCode : UnlockQrCodeList.qrCodeList) {
                if (unlockQrCodeInfo.equals(qrCode.getQrCodeInfo())) {
                    UnlockQrCodeList.qrCodeList.remove(qrCode);
                    // Only the first matching entry is removed, and leaving the for-each loop
                    // right after the removal keeps its iterator from advancing over the changed
                    // list, which could throw ConcurrentModificationException.
                    break;
                }
            }
            // Redraws even when no entry matched.
            deviceUnlockQrCodeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes additions or edits made on other screens show up when
        // the user comes back. A screen whose device wasn't found is closing and has no presenter.
        if (getP() != null) getP().getUnlockQrCode();
    }

    @Override
    public void processLogic() {
        super.processLogic();
    }

    @Override
    public void setListener() {
        super.setListener();
        //点击详情
        deviceUnlockQrCodeAdapter.setOnClickListener(qrCode -> {
            // Only the info string goes in the intent, so the detail screen can find the entry
            // only while the shared list still holds it.
            startActivity(DeviceUnlockQrCodeDetailActivity.class, it -> it.putExtra("intent_unlock_qr_code_info", qrCode.getQrCodeInfo()));
        });
        binding.srlMain.setOnRefreshListener(() -> getP().getUnlockQrCode());

        //添加二维码
        binding.tvAdd.setOnClickListener(view -> {
            startActivityForResult(DeviceAddUnlockQrCodeActivity.class, 0);
        });
    }

    @Override
    public void showQrCodeList(List<QvDeviceUnlockQrCodeInfo.QrCode> qrCodeList) {
        // Clearing first means a null or empty result leaves no stale rows; a result of three
        // codes replaces the old entries with those three and hides the header text.
        UnlockQrCodeList.qrCodeList.clear();
        if (qrCodeList == null || qrCodeList.size() < 1) {
            binding.tvExistQrCode.setText(R.string.key_unlock_no_qrcode_tip);
            binding.tvExistQrCode.setVisibility(View.VISIBLE);
        } else {
            binding.tvExistQrCode.setText(R.string.key_exist_qr_unlock);
            binding.tvExistQrCode.setVisibility(View.GONE);
            UnlockQrCodeList.qrCodeList.addAll(qrCodeList);
        }
        deviceUnlockQrCodeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRefresh(boolean isShowRefresh) {
        // Starts or stops the pull-to-refresh spinner.
        binding.srlMain.setRefreshing(isShowRefresh);
    }
}
