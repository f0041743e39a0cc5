/*
 * Shows one pending device transfer, read from the launching intent, and lets the user accept,
 * reject or cancel it. setListener unpacks the "transfer_type" flag and the "transfer_info"
 * record. It wires three buttons that each check the network and ask for confirmation before
 * calling the presenter, picks which controls are visible, and creates the list adapter.
 * processLogic then fills the list and asks the presenter for each device's online state. The
 * presenter answers through updateDevOnline, which redraws one row, and showTransferenceResult,
 * which closes the screen with RESULT_OK on success.
 */
package com.taltalia.eye.setting.ui.view.deviceTransfer;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.setting.R;
import com.taltalia.eye.setting.databinding.ActivitySelectTrandferDetailsBinding;
import com.taltalia.eye.setting.ui.view.deviceTransfer.adapter.DeviceTransferSelectAdapter;
import com.taltalia.eye.setting.ui.view.deviceTransfer.contract.SelectDeviceToTransferContract;
import com.taltalia.eye.setting.ui.view.deviceTransfer.model.SelectDeviceToTransferModel;
import com.taltalia.eye.setting.ui.view.deviceTransfer.presenter.SelectDeviceToTransferPresenter;
import com.taltalia.qvweb.userauth.bean.json.response.TransferenceListBeanResp;

import java.util.List;

public class SelectTransferDetailsActivity extends TitlebarBaseActivity<ActivitySelectTrandferDetailsBinding, SelectDeviceToTransferContract.Presenter> implements SelectDeviceToTransferContract.View {

    /**
     * Read from the "transfer_type" extra; true hides the transfer-from section and shows the
     * cancel button, false does the reverse.
     */
    boolean isTransferTo;
    /**
     * The transfer record passed in as a Serializable extra; it stays null when the intent carries
     * no extras, and then no list, name or request uses it.
     */
    private TransferenceListBeanResp.ContentBean.TransferenceList qvTransferInfo;
    private DeviceTransferSelectAdapter selectChannelAdapter;
    /**
     * Holds the most recently built confirmation dialog; each button click replaces it with a new
     * one, and that dialog's listeners dismiss it through this field.
     */
    private MyDialog2 myDialog2;

    @NonNull
    @Override
    public SelectDeviceToTransferContract.Presenter createPresenter() {
        return new SelectDeviceToTransferPresenter(new SelectDeviceToTransferModel(), this);
    }

    @NonNull
    @Override
    protected ActivitySelectTrandferDetailsBinding getViewBinding() {
        return ActivitySelectTrandferDetailsBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.K8714_DeviceTransfer));
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // Relies on setListener having run first, because both the record and the adapter are set
        // there. The online-state query and the adapter get the same list, so rows reported later
        // are located by their position in it.
        if (qvTransferInfo != null && qvTransferInfo.devInfoArray != null) {
            getP().queryDevOnlineState(qvTransferInfo.devInfoArray);
            selectChannelAdapter.setNewData(qvTransferInfo.devInfoArray);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isTransferTo = bundle.getBoolean("transfer_type");
            qvTransferInfo = (TransferenceListBeanResp.ContentBean.TransferenceList) bundle.getSerializable("transfer_info");
        }
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        if (qvTransferInfo != null && qvTransferInfo.userInfo != null)
            binding.tvUserName.setText(qvTransferInfo.userInfo.friendMemo);

        // Each of the three buttons follows the same steps: it stops with a message when there is
        // no network, otherwise it asks for confirmation before anything is sent.
        binding.btAccept.setOnClickListener(v -> {
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                showMessage(R.string.key_general_network_unavailable);
                return;
            }
            myDialog2 = new MyDialog2(mContext);
            myDialog2.setMessage(R.string.K8730_AcceptConfirm);
            myDialog2.setPositiveClickListener(R.string.key_ok, () -> {
                // The request goes out only when the record has a code and a user; the dialog is
                // dismissed after the tap either way.
                if (qvTransferInfo != null && qvTransferInfo.userInfo != null && qvTransferInfo.code != null) {
                    getP().auditTransferenceDevice("accept", qvTransferInfo.code, qvTransferInfo.userInfo.friendUuid);
                }
                myDialog2.dismiss();
            });

            myDialog2.setNegativeClickListener(R.string.key_cancel, () -> myDialog2.dismiss());
            myDialog2.show();
        });

        binding.btReject.setOnClickListener(v -> {
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                showMessage(R.string.key_general_network_unavailable);
                return;
            }
            myDialog2 = new MyDialog2(mContext);
            myDialog2.setMessage(R.string.K8729_RejectConfirm);
            myDialog2.setPositiveClickListener(R.string.key_ok, () -> {
                if (qvTransferInfo != null && qvTransferInfo.userInfo != null && qvTransferInfo.code != null) {
                    getP().auditTransferenceDevice("reject", qvTransferInfo.code, qvTransferInfo.userInfo.friendUuid);
                }
                myDialog2.dismiss();
            });

            myDialog2.setNegativeClickListener(R.string.key_cancel, () -> {
                myDialog2.dismiss();
            });
            myDialog2.show();
        });

        binding.btCancelTransfer.setOnClickListener(v -> {

            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                showMessage(R.string.key_general_network_unavailable);
                return;
            }
            myDialog2 = new MyDialog2(mContext);
            myDialog2.setMessage(R.string.K8724_TransferConfirm);
            myDialog2.setPositiveClickListener(R.string.key_ok, () -> {
                if (qvTransferInfo != null && qvTransferInfo.userInfo != null && qvTransferInfo.code != null) {
                    // Unlike the audit call, this one takes the friend id first and the transfer
                    // code second.
                    getP().cancelTransferenceDevice(qvTransferInfo.userInfo.friendUuid, qvTransferInfo.code);
                }
                myDialog2.dismiss();
            });

            myDialog2.setNegativeClickListener(R.string.key_cancel, () -> {
                myDialog2.dismiss();
            });
            myDialog2.show();
        });
        // Visibility is set once here from the flag and is not changed again while the screen is
        // open.
        if (isTransferTo) {
            binding.rlDeviceTransferFrom.setVisibility(View.GONE);
            binding.btCancelTransfer.setVisibility(View.VISIBLE);
        } else {
            binding.rlDeviceTransferFrom.setVisibility(View.VISIBLE);
            binding.btCancelTransfer.setVisibility(View.GONE);
        }
        // Created only once, so later setListener calls keep the same adapter attached to the
        // list.
        if (selectChannelAdapter == null) {
            selectChannelAdapter = new DeviceTransferSelectAdapter();
            binding.rvList.setAdapter(selectChannelAdapter);
        }
    }

    @Override
    public void showTransferenceResult(int code) {
        // A code of 0 means success: RESULT_OK reports it to the launching screen and this screen
        // closes. Any other code leaves the screen open with a failure message.
        if (code == 0) {
            showMessage(R.string.key_ret_success);
            setResult(RESULT_OK);
            finish();
        } else {
            showMessage(R.string.key_ret_fail);
        }
    }

    @Override
    public void updateDevOnline(TransferenceListBeanResp.ContentBean.TransferenceList.DevInfoArray devInfoArray) {
        List<TransferenceListBeanResp.ContentBean.TransferenceList.DevInfoArray> devices = qvTransferInfo.devInfoArray;
        if (devices != null && !devices.isEmpty()) {
            // The row is found with indexOf, which matches by equals against the shared list, and
            // only that row is redrawn rather than the whole list.
            int index = qvTransferInfo.devInfoArray.indexOf(devInfoArray);
            selectChannelAdapter.notifyItemChanged(index);
        }
    }
}
