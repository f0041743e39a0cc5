/*
 * Lets the user search for an account, confirm it with a checkbox, and hand a list of devices over
 * to it. The device ids come from the "transfer_device" extra read in initView. A search starts
 * from the search icon, or when the keyboard closes with new text. It clears the previous result
 * and asks the presenter to look up the account, and the presenter answers with showUserFind or
 * showUserNotFind. The start button is enabled only while the checkbox is ticked, and submitState
 * closes the screen with RESULT_OK on success.
 */
package com.taltalia.eye.setting.ui.view.deviceTransfer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.util.SoftKeyBoardListener;
import com.taltalia.eye.setting.R;
import com.taltalia.eye.setting.databinding.SettingActivitySelectUserToTrandferBinding;
import com.taltalia.eye.setting.ui.view.deviceTransfer.contract.SelectUserToTransferContract;
import com.taltalia.eye.setting.ui.view.deviceTransfer.model.SelectUserToTransferModel;
import com.taltalia.eye.setting.ui.view.deviceTransfer.presenter.SelectUserToTransferPresenter;
import com.taltalia.qvlib.util.QvTextUtil;

import java.util.ArrayList;

public class SelectUserToTransferActivity extends TitlebarBaseActivity<SettingActivitySelectUserToTrandferBinding, SelectUserToTransferContract.Presenter> implements SelectUserToTransferContract.View {

    private ArrayList<String> stringArrayListExtra;
    /**
     * The account from the latest successful search; it stays null until showUserFind runs.
     */
    private User user;
    /**
     * Trimmed text of the last search sent, compared when the keyboard closes so the same text is
     * not searched twice.
     */
    private String lastSearch;

    private void querySearch() {
        // lastSearch is set before the query so the keyboard listener treats this text as already
        // searched. resetUserInfo runs first so an old result does not stay on screen while the
        // new lookup is pending.
        lastSearch = binding.etAccountSearch.getText().toString().trim();
        getP().resetUserInfo();
        getP().queryUser(lastSearch);
    }

    @NonNull
    @Override
    public SelectUserToTransferContract.Presenter createPresenter() {
        return new SelectUserToTransferPresenter(new SelectUserToTransferModel(), this);
    }

    @NonNull
    @Override
    protected SettingActivitySelectUserToTrandferBinding getViewBinding() {
        return SettingActivitySelectUserToTrandferBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.K8721_SelectUser));
        stringArrayListExtra = getIntent().getStringArrayListExtra("transfer_device");
    }

    @Override
    public void processLogic() {
        super.processLogic();
    }

    @Override
    public void setListener() {
        super.setListener();
        binding.llBackground.setOnClickListener(v -> {
            // Tapping the row toggles the checkbox, and the start button follows its state, so the
            // transfer can only start after a found user is ticked.
            binding.ivCheck.setChecked(!binding.ivCheck.isChecked());
            binding.btStartTransfer.setEnabled(binding.ivCheck.isChecked());
        });
        binding.ivCheck.setOnCheckedChangeListener((buttonView, isChecked) -> binding.btStartTransfer.setEnabled(isChecked));
        binding.ivSearch.setOnClickListener(v -> querySearch());
        binding.btStartTransfer.setOnClickListener(v -> {
            // This compares the found user's account with the logged-in account.
            if (user.getAccount().equals(AppVariate.getUser().getAccount())) {
                showMessage(R.string.K8707_CannotTransferToYouself);
                return;
            }
            // The user id is parsed as a decimal int; a non-numeric id throws
            // NumberFormatException.
            getP().submitTransfer(Integer.parseInt(user.getId()), user.getAccount(), stringArrayListExtra);
        });
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            // Search again when the keyboard closes with new, non-empty input
            @Override
            public void keyBoardHide(int height) {
                String search = binding.etAccountSearch.getText().toString().trim();
                // TextUtils.equals treats a null lastSearch as different from any text, so the
                // first non-empty input always triggers a search.
                if (!TextUtils.equals(lastSearch, search) && !TextUtils.isEmpty(search)) {
                    querySearch();
                }
            }
        });
    }

    @Override
    public void showUserFind(User user) {
        this.user = user;
        // Hiding the keyboard here also fires keyBoardHide, but the text then equals lastSearch,
        // so no second search starts.
        hideSoftInput();
        binding.llBackground.setVisibility(View.VISIBLE);
        binding.view.setVisibility(View.VISIBLE);
        binding.tvUserName.setText(user.getAccount());
        binding.tvNotFindHint.setVisibility(View.GONE);
    }

    @Override
    public void showUserNotFind(String account) {
        hideSoftInput();
        binding.tvNotFindHint.setVisibility(View.VISIBLE);
        binding.llBackground.setVisibility(View.GONE);
        binding.view.setVisibility(View.GONE);
        String txt = getString(R.string.taltalia_key_search_fail_tips);

        // The searched account is passed as a highlighted block in the link colour inside the
        // failure tip text.
        QvTextUtil.setClickText2(binding.tvNotFindHint, txt, new QvTextUtil.ClickBlock(account, false, R.color.public_link, null));
    }

    @Override
    public void resetUserInfoUi() {
        binding.llBackground.setVisibility(View.GONE);
        binding.view.setVisibility(View.GONE);
        // Unchecking here also disables the start button through the checked-change listener, so
        // the button stays off until the new result is ticked.
        binding.ivCheck.setChecked(false);
        binding.tvUserName.setText("");
    }

    @Override
    public void submitState(boolean success) {
        // On success RESULT_OK tells the launching screen the transfer was submitted and this
        // screen closes; on failure it stays open for another try.
        if (success) {
            showMessage(R.string.key_ret_success);
            setResult(RESULT_OK);
            finish();
        } else {
            showMessage(R.string.key_ret_fail);
        }
    }
}
