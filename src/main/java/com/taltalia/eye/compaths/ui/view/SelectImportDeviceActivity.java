/*
 * Lets the user choose which found devices to import. processLogic reads the account name, the
 * import flag and the device list sent by DevImportLoginActivity, sets up the bottom button and
 * hands the list to the presenter. The presenter holds the selection state and calls the
 * contract's view methods to draw the list, the select-all icon and the loading dialog. Item taps
 * and the title bar button reach the presenter as single and select-all toggles. Import leads to
 * ImportDeviceResultActivity; any return from it, or the back button when import is off, finishes
 * with RESULT_OK, so the login screen closes too.
 */
package com.taltalia.eye.compaths.ui.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.taltalia.eye.compaths.R;
import com.taltalia.eye.compaths.databinding.DchActivitySelectImportDeviceBinding;
import com.taltalia.eye.compaths.ui.adapter.SelectImportDeviceAdapter;
import com.taltalia.eye.compaths.ui.contract.SelectImportDeviceContract;
import com.taltalia.eye.compaths.ui.model.SelectImportDeviceModel;
import com.taltalia.eye.compaths.ui.presenter.SelectImportDevicePresenter;
import com.taltalia.eye.device.add.entity.ImportDeviceInfo;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.util.DialogUtils;
import com.taltalia.qvlib.util.ClickFilter;

import java.util.ArrayList;
import java.util.List;

public class SelectImportDeviceActivity extends TitlebarBaseActivity<DchActivitySelectImportDeviceBinding, SelectImportDevicePresenter>
    implements SelectImportDeviceContract.View {
    public final static int REQUEST_CODE_SHOW_RESULT = 1;

    private SelectImportDeviceAdapter mAdapter;
    private Dialog mLoadingDialog;

    //创建presenter
    @Override
    public SelectImportDevicePresenter createPresenter() {
        return new SelectImportDevicePresenter(new SelectImportDeviceModel(), this);
    }

    //绑定布局id
    @Override
    protected DchActivitySelectImportDeviceBinding getViewBinding() {
        return DchActivitySelectImportDeviceBinding.inflate(getInflater());
    }

    @Override
    public void backDevListView() {
        // RESULT_OK tells DevImportLoginActivity to finish as well.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void hideLoading() {
        DialogUtils.closeDialog(mLoadingDialog);
    }

    @Override
    public void initBottomButton(boolean ableImport) {
        // When import is not allowed, the same button becomes a back button that just leaves with
        // RESULT_OK.
        binding.deviceBtImport.setText(ableImport ? R.string.key_import : R.string.taltalia_key_back);
        binding.deviceBtImport.setOnClickListener(v -> {
            // Drops the tap when the filter reports a repeat on this view id, so quick taps don't
            // send the import request twice.
            if (ClickFilter.filter(v.getId())) return;

            if (ableImport) {
                getP().importDevList();
            } else {
                backDevListView();
            }
        });
    }

    @Override
    public void initImportDevAdapter(List<ImportDeviceInfo> dataList) {
        mAdapter = new SelectImportDeviceAdapter(dataList, this);
        // The adapter only reports the tapped position; the presenter decides the new selection
        // state.
        mAdapter.setOnClickSelectStateBtnListener(position -> getP().switchSelectState(position));
        binding.deviceLvImportDevList.setAdapter(mAdapter);
    }

    // 初始化布局
    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_import));

        // The starting icon is the selected drawable, the same one showAllSelectState uses when
        // all items are selected.
        setTitlebarRightBtn(R.drawable.device_btn_select_pre, v -> {
            getP().switchAllSelectState();
        });
    }

    @Override
    public void jumpToShowImportResult(String importResult) {
        Intent intent = new Intent(this, ImportDeviceResultActivity.class);
        intent.putExtra("import_dev_result", importResult);
        startActivityForResult(intent, REQUEST_CODE_SHOW_RESULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored, so closing the result screen in any way counts as done.
        if (requestCode == REQUEST_CODE_SHOW_RESULT) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void processLogic() {
        if (getIntent() != null) {
            String userName = getIntent().getStringExtra("userName");
            // A missing flag defaults to false, which turns the bottom button into a back button.
            boolean ableImport = getIntent().getBooleanExtra("is_able_import", false);
            ArrayList<ImportDeviceInfo> importDevList = getIntent().getParcelableArrayListExtra("import_dev_list");
            showAccountName(userName);
            initBottomButton(ableImport);
            getP().setImportDevList(importDevList);
        } else {
            finish();
        }
    }

    @Override
    public void setListener() {
    }

    @Override
    public void showAccountName(String accountName) {
        binding.deviceTvAccountName.setText(accountName);
    }

    @Override
    public void showAllSelectState(boolean allSelected) {
        setTitlebarRightBtnDrawable(allSelected ?
                R.drawable.device_btn_select_pre :
                R.drawable.device_btn_select_n);
    }

    @Override
    public void showImportDevList(List<ImportDeviceInfo> importDevList) {
        // The adapter is built on the first list delivery and only refreshed after that, so its
        // click listener is set once.
        if (mAdapter == null) {
            initImportDevAdapter(importDevList);
        } else {
            mAdapter.refreshData(importDevList);
        }
    }

    @Override
    public void showLoading() {
        // Each call replaces the stored dialog, so hideLoading closes only the most recent one.
        mLoadingDialog = DialogUtils.showWaitDialog(this, getString(R.string.key_device_import_dev_loading_tip), true);
    }
}
