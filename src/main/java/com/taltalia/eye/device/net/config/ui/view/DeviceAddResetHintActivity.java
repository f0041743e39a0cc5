/*
 * Shows reset instructions under a fixed title. Its confirm button sets RESULT_OK and closes the
 * page, and DeviceAddResetActivity answers that by replaying its Next tap. Leaving through the
 * back button does not set RESULT_OK here.
 */
package com.taltalia.eye.device.net.config.ui.view;

import android.os.Bundle;

import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.databinding.DncActivityDeviceAddResetHintBinding;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddResetHintContract;
import com.taltalia.eye.device.net.config.ui.model.DeviceAddResetHintModel;
import com.taltalia.eye.device.net.config.ui.presenter.DeviceAddResetHintPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;

public class DeviceAddResetHintActivity extends TitlebarBaseActivity<DncActivityDeviceAddResetHintBinding, DeviceAddResetHintContract.Presenter>
        implements DeviceAddResetHintContract.View {
    @Override
    public DeviceAddResetHintContract.Presenter createPresenter() {
        return new DeviceAddResetHintPresenter(new DeviceAddResetHintModel(), this);
    }

    @Override
    protected DncActivityDeviceAddResetHintBinding getViewBinding() {
        return DncActivityDeviceAddResetHintBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_add_device_reset));
    }

    @Override
    public void processLogic() {
        super.processLogic();
    }

    @Override
    public void setListener() {
        setRightBackBtn();
        binding.btResetSuccess.setOnClickListener(v -> {
            // The result must be set before finish() so the caller receives RESULT_OK.
            setResult(RESULT_OK);
            finish();
        });
    }
}
