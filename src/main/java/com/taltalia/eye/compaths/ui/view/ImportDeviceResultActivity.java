/*
 * Shows the outcome of an import. It reads the "import_dev_result" extra, splits it at colons and
 * formats the first two parts into the result string. The finish button closes the screen, and the
 * select screen treats any return from here as the end of the import.
 */
package com.taltalia.eye.compaths.ui.view;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.velvelix.mvpart.mvp.IPresenter;
import com.taltalia.eye.compaths.R;
import com.taltalia.eye.compaths.databinding.DchActivityImportDevResultBinding;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.qvlib.util.LogUtil;

public class ImportDeviceResultActivity extends TitlebarBaseActivity<DchActivityImportDevResultBinding, IPresenter> {

    @Override
    protected DchActivityImportDevResultBinding getViewBinding() {
        return DchActivityImportDevResultBinding.inflate(getInflater());
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    // 初始化布局
    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_import));
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void processLogic() {
        String importDevResult = getIntent().getStringExtra("import_dev_result");
        try {
            // For "3:1" the parts are "3" and "1". A null extra or a string without a colon throws
            // here; the catch logs it and the text view keeps its layout content.
            String[] importDevResultArr = importDevResult.split(":");
            String resultPrefix = String.format(getString(R.string.key_import_result), importDevResultArr[0], importDevResultArr[1]);
            binding.deviceTvImportResult.setText(resultPrefix);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    @Override
    public void setListener() {
        super.setListener();

        binding.deviceBtFinish.setOnClickListener(v -> finish());
    }
}
