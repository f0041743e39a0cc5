/*
 * Login form for importing devices from another account. The import button trims both fields and
 * passes them to the presenter, which answers through jumpToImportDevList with the account name,
 * whether import is allowed and the devices found. That list goes to SelectImportDeviceActivity,
 * which is started for a result. A RESULT_OK reply closes this screen as well, so a finished
 * import takes the user back past the login form.
 */
package com.taltalia.eye.compaths.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.eye.compaths.R;
import com.taltalia.eye.compaths.databinding.DchActivityDevImprtLoginBinding;
import com.taltalia.eye.compaths.ui.contract.DevImportLoginContract;
import com.taltalia.eye.compaths.ui.model.DevImportLoginModel;
import com.taltalia.eye.compaths.ui.presenter.DevImportLoginPresenter;
import com.taltalia.eye.device.add.entity.ImportDeviceInfo;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.InputCheckHelper;

import java.util.ArrayList;

@Route(path = "/deviceCompatHs/importActivity")
public class DevImportLoginActivity extends TitlebarBaseActivity<DchActivityDevImprtLoginBinding, DevImportLoginPresenter>
    implements DevImportLoginContract.View {

    /**
     * Used to match the reply in onActivityResult. The select screen also uses the value 1, but
     * each activity only sees the replies to its own launches, so the two don't clash.
     */
    private final static int REQUEST_CODE_IMPORT_DEV_LIST = 1;

    //创建presenter
    @Override
    public DevImportLoginPresenter createPresenter() {
        return new DevImportLoginPresenter(new DevImportLoginModel(), this);
    }

    //绑定布局id
    @Override
    protected DchActivityDevImprtLoginBinding getViewBinding() {
        return DchActivityDevImprtLoginBinding.inflate(getInflater());
    }

    // 初始化布局
    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.K9216_Hon_importdevice));
        // Both fields get the same default filter call with the same arguments, so username and
        // password follow one input rule.
        InputCheckHelper.setEditTextDefaultInputFilter(binding.deviceEtUsername.getEtInput(), false, 32);
        InputCheckHelper.setEditTextDefaultInputFilter(binding.deviceEtPassword.getEtInput(), false, 32);
    }

    @Override
    public void jumpToImportDevList(String userName, boolean ableImport, ArrayList<ImportDeviceInfo> importDevList) {
        Intent intent = new Intent(this, SelectImportDeviceActivity.class);
        // These three extra keys must match the ones SelectImportDeviceActivity.processLogic
        // reads. A mismatch leaves that screen with a null name, import turned off and a null
        // list.
        intent.putExtra("userName", userName);
        intent.putExtra("is_able_import", ableImport);
        intent.putParcelableArrayListExtra("import_dev_list", importDevList);
        startActivityForResult(intent, REQUEST_CODE_IMPORT_DEV_LIST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as the user backing out, keeps the login form open for
        // another try.
        if (requestCode == REQUEST_CODE_IMPORT_DEV_LIST
            && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void processLogic() {
    }

    @Override
    public void setListener() {
        super.setListener();

        // The end icons start hidden, and the listeners below show each one only while its field
        // has text.
        binding.deviceEtUsername.showEndIcon(false);
        binding.deviceEtPassword.showEndIcon(false);

        binding.deviceBtImport.setOnClickListener(
            v -> getP().loginAndQueryHsDevList(binding.deviceEtUsername.getInputText()
                .trim(), binding.deviceEtPassword.getInputText().trim()));

        binding.deviceEtUsername.setOnInputChangeListener(inputText ->
            binding.deviceEtUsername.showEndIcon(!TextUtils.isEmpty(inputText)));

        binding.deviceEtPassword.setOnInputChangeListener(inputText ->
            binding.deviceEtPassword.showEndIcon(!TextUtils.isEmpty(inputText)));
    }
}
