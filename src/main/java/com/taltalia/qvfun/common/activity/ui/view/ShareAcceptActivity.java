/*
 * Screen where a user accepts a device shared with them. It reads a DeviceShareInfo from the
 * launching intent and hands it to the presenter, which calls back one of the two showBindInfo
 * variants to lay out the form. Pressing accept sends the text in etName to the presenter's
 * bindDevice. On success it shows a message and returns to the main screen, while showReAcceptInfo
 * shows a single-button dialog.
 */
package com.taltalia.qvfun.common.activity.ui.view;

import android.os.Bundle;
import android.view.View;

import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.qvfun.common.activity.R;
import com.taltalia.qvfun.common.activity.databinding.MaActivityShareAcceptBinding;
import com.taltalia.qvfun.common.activity.ui.contract.ShareAcceptContract;
import com.taltalia.qvfun.common.activity.ui.model.ShareAcceptModel;
import com.taltalia.qvfun.common.activity.ui.presenter.ShareAcceptPresenter;
import com.taltalia.qvlib.util.LogUtil;

public class ShareAcceptActivity extends TitlebarBaseActivity<MaActivityShareAcceptBinding, ShareAcceptContract.Presenter> implements ShareAcceptContract.View {
    @Override
    public void initView(Bundle savedInstanceState) {
        // The title text depends on AppVariate.isNoLoginMode(), which picks between two receive
        // strings.
        setTitlebar(getString(AppVariate.isNoLoginMode() ? R.string.key_share_receive : R.string.key_share_receive_sharing));
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // Without a share info under "device_share_info" there is nothing to accept, so the screen
        // logs and closes before the presenter is touched.
        DeviceShareInfo info = getIntent().getParcelableExtra("device_share_info");
        if (info == null) {
            LogUtil.e("info is null!");
            finish();
            return;
        }

        getP().setShareInfo(info);
    }

    @Override
    public void setListener() {
        super.setListener();
        // The name is read at click time, so edits made after showBindInfo prefilled etName are
        // what get sent; in the account-id layout etName is hidden but its current text is still
        // passed.
        binding.btAccept.setOnClickListener(v -> getP().bindDevice(binding.etName.getText().toString()));
    }

    @Override
    public void showBindInfo(String uid, String code, String deviceName) {
        binding.tvCodeHint.setVisibility(View.VISIBLE);
        binding.tvCode.setVisibility(View.VISIBLE);
        binding.tvAccountIdHint.setVisibility(View.GONE);
        binding.tvAccountId.setVisibility(View.GONE);

        binding.tvDeviceName.setVisibility(View.VISIBLE);
        binding.etName.setVisibility(View.VISIBLE);

        binding.tvUid.setText(uid);
        binding.tvCode.setText(code);
        binding.etName.setText(deviceName);
    }

    @Override
    public void showBindInfo(String uid, String accountId) {
        binding.tvCodeHint.setVisibility(View.GONE);
        binding.tvCode.setVisibility(View.GONE);
        binding.tvAccountIdHint.setVisibility(View.VISIBLE);
        binding.tvAccountId.setVisibility(View.VISIBLE);

        binding.tvDeviceName.setVisibility(View.GONE);
        binding.etName.setVisibility(View.GONE);

        binding.tvUid.setText(uid);
        binding.tvAccountId.setText(accountId);
    }

    @Override
    protected MaActivityShareAcceptBinding getViewBinding() {
        return MaActivityShareAcceptBinding.inflate(getLayoutInflater());
    }

    @Override
    public ShareAcceptPresenter createPresenter() {
        return new ShareAcceptPresenter(new ShareAcceptModel(),this);
    }

    @Override
    public void showBindSuccess() {
        showMessage(R.string.key_share_accept_success);
        backToMain();
    }

    @Override
    public void showReAcceptInfo(int title) {
        MyDialog2 dialog = new MyDialog2(mContext);
        dialog.setTitle(title);
        dialog.setMessage(R.string.key_share_re_accept_hint);
        dialog.setPositiveClickListener(R.string.key_confirm, dialog::dismiss);
        dialog.show();
    }
}
