/*
 * Shows a log-report form: processLogic calls the presenter's init, showDeviceList fills a
 * spinner, and submit hands title, body, selected device and the send-log checkbox to the
 * presenter's sendLog. When the presenter supplies an email intent, the activity opens a chooser
 * and tracks that a send is under way until a result for request code 0 comes back.
 */
package com.taltalia.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;

import com.taltalia.core.R;
import com.taltalia.core.databinding.ActivityAppReportBinding;
import com.taltalia.core.ui.contract.AppReportContract;
import com.taltalia.core.ui.model.AppReportModel;
import com.taltalia.core.ui.presenter.AppReportPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.qvlib.util.LogUtil;

import java.util.List;

public class AppReportActivity extends TitlebarBaseActivity<ActivityAppReportBinding, AppReportContract.Presenter> implements AppReportContract.View {

    /**
     * True from showSendEmail until onActivityResult sees request code 0; onStop finishes the
     * activity while it is true.
     */
    private boolean isInSendingStatus;
    /**
     * Null while the prompt row is chosen or before any selection.
     */
    private Device selectDevice;

    @Override
    public AppReportContract.Presenter createPresenter() {
        return new AppReportPresenter(new AppReportModel(), this);
    }

    @Override
    protected ActivityAppReportBinding getViewBinding() {
        return ActivityAppReportBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_send_log));
        hideSoftInput();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("onActivityResult: " + requestCode + " " + resultCode + " " + data);
        if (requestCode == 0) {
            isInSendingStatus = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping while a send is still flagged closes the form.
        if (isInSendingStatus) {
            finish();
        }
    }

    @Override
    public void processLogic() {
        super.processLogic();
        getP().init();
    }

    @Override
    public void setListener() {
        super.setListener();
        binding.btSubmit.setOnClickListener(v -> getP().sendLog(binding.etTitle.getText().toString(), binding.etMain.getText().toString(), selectDevice, binding.cbSendLog.isChecked()));
        binding.spDevice.setDropDownVerticalOffset(ConvertUtils.dp2px(this, 45));
        binding.clBackground.setOnClickListener(v -> hideSoftInput());
    }

    @Override
    public void showDeviceList(List<Device> list) {
        // Index 0 is a prompt row, so a list of 2 devices gives 3 items and device i sits at index
        // i + 1.
        String[] items = new String[list.size() + 1];
        items[0] = getString(R.string.key_select_device);
        for (int i = 0; i < list.size(); i++) {
            items[i + 1] = list.get(i).getDeviceName();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(AppReportActivity.this, R.layout.config_item_spiner, items);
        binding.spDevice.setAdapter(adapter);
        binding.spDevice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Undoes that shift: position 2 selects list.get(1), and position 0 clears the
                // choice.
                selectDevice = position == 0 ? null : list.get(position - 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void showSendEmail(Intent intent) {
        isInSendingStatus = true;
        // Request code 0 is what onActivityResult checks to clear the sending flag.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.key_select_email_hint)), 0);
    }
}
