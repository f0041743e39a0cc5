/*
 * Shows a memory card's state and lets the user format it. processLogic asks the presenter for the
 * state, and the presenter answers with either showTfNormalState (used and total sizes as "GB"
 * strings, drawn as a progress bar and text) or showTfErrorState (a localized message). The format
 * button opens a yes/no dialog whose confirmation calls setTfCardFormat, and a failed format is
 * reported through showTfFormatError. The loading dialog is made non-cancelable so it cannot be
 * dismissed while a request is under way.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceTfCardConfigBinding;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceTfCardConfigContract;
import com.taltalia.eye.device.config.iot.ui.model.DeviceTfCardConfigModel;
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceTfCardConfigPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;

public class DeviceTfCardConfigActivity extends BaseDeviceActivity<DciActivityDeviceTfCardConfigBinding, DeviceTfCardConfigContract.Presenter>
        implements DeviceTfCardConfigContract.View {

    @Override
    public DeviceTfCardConfigContract.Presenter createPresenter() {
        return new DeviceTfCardConfigPresenter(new DeviceTfCardConfigModel(), this);
    }

    @Override
    protected DciActivityDeviceTfCardConfigBinding getViewBinding() {
        return DciActivityDeviceTfCardConfigBinding.inflate(getInflater());
    }

    private void showFormatDialog() {
        MyDialog2 dialog = new MyDialog2(mContext);
        dialog.setMessage(getString(R.string.key_device_manager_format_sd_card) + "?");

        // Dismisses before starting the format so the prompt is gone when the loading dialog
        // appears.
        dialog.setPositiveClickListener(R.string.K8914_Yes, () -> {
            dialog.dismiss();
            getP().setTfCardFormat();
        });

        dialog.setNegativeClickListener(R.string.key_no, dialog::dismiss);

        dialog.show();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_sd_card));
    }

    @Override
    public void processLogic() {
        getP().queryState();
    }

    @Override
    public void setListener() {
        binding.btFormat.setOnClickListener(v -> showFormatDialog());
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Set after super.showLoading(), which is where mProgressDialog is expected to be ready,
        // so back presses and outside taps cannot close it.
        mProgressDialog.setCancelable(false);
    }

    @Override
    public void showTfErrorState(String tips) {
        // Any error hides the usage bar and shows the message left-aligned instead of the
        // "used/total" text.
        binding.pbUsedState.setVisibility(View.GONE);
        binding.tvUsedState.setGravity(Gravity.START);
        binding.tvUsedState.setText(tips);

        String no_card = getString(R.string.key_no_sd_card);
        String no_format = getString(R.string.key_device_manager_format_sd_not_format);
        String error_format = getString(R.string.key_device_manager_format_sd_card_error);

        // The message is matched against localized strings, so the branch depends on the presenter
        // sending these exact texts: no card shows the format area without the button,
        // not-formatted or format-error shows both, and any other text hides the area but keeps
        // the button.
        if (tips.equals(no_card)) {
            binding.llFormat.setVisibility(View.VISIBLE);
            binding.btFormat.setVisibility(View.GONE);

        } else if (tips.equals(no_format) || tips.equals(error_format)) {
            binding.llFormat.setVisibility(View.VISIBLE);
            binding.btFormat.setVisibility(View.VISIBLE);

        } else {
            binding.llFormat.setVisibility(View.GONE);
            binding.btFormat.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTfFormatError() {
        // Shows a message with an empty callback; closing it changes nothing else on screen.
        MyDialog2.Builder.ShowCommonDialog(mContext, R.string.key_device_manager_format_sd_card_fail_reset, () -> {
        });
    }

    @Override
    public void showTfNormalState(String used, String remain) {
        // Strips "GB" and parses, e.g. used "3.5GB" and remain "29.8GB" give 3.5 and 29.8; any
        // other suffix or text makes Double.valueOf throw NumberFormatException.
        Double usedFloat = Double.valueOf(used.replace("GB", ""));
        Double totalFloat = Double.valueOf(remain.replace("GB", ""));

        binding.pbUsedState.setVisibility(View.VISIBLE);
        // The second value is the bar maximum; intValue truncates, so 29.8 and 3.5 become max 29
        // and progress 3, and a card under 1GB gets a maximum of 0.
        binding.pbUsedState.setMax(totalFloat.intValue());
        binding.pbUsedState.setProgress(usedFloat.intValue());
        binding.tvUsedState.setGravity(Gravity.END);
        // The text keeps the original strings, e.g. "3.5GB/29.8GB".
        binding.tvUsedState.setText(used + "/" + remain);
        binding.llFormat.setVisibility(View.GONE);
        binding.btFormat.setVisibility(View.VISIBLE);
    }
}
