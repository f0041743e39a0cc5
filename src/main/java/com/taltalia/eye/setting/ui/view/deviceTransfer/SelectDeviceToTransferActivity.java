/*
 * Lets the user pick devices to hand over and passes their cids to SelectUserToTransferActivity.
 * processLogic collects the device uids of pending transfers from the intent and asks
 * DeviceManager for the transferable devices. It then builds the adapter, which keeps a selection
 * flag per device and reports the select-all and any-selected state. The header checkbox and start
 * button follow that state. Selection is capped at 100 devices, both for select-all and for single
 * taps. When the next screen returns RESULT_OK, this screen returns RESULT_OK and closes as well.
 */
package com.taltalia.eye.setting.ui.view.deviceTransfer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelix.mvpart.mvp.IPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.setting.R;
import com.taltalia.eye.setting.databinding.DeviceActivitySelectToTrandferBinding;
import com.taltalia.qvweb.userauth.bean.json.response.TransferenceListBeanResp;

import java.util.ArrayList;
import java.util.List;

public class SelectDeviceToTransferActivity extends TitlebarBaseActivity<DeviceActivitySelectToTrandferBinding, IPresenter> {

    /**
     * Request code for the user selection screen; onActivityResult checks only the result code,
     * not this.
     */
    public static final int TRANSFER_CODE = 100;
    private Adapter adapter;
    public List<String> transferUid;

    @Override
    protected DeviceActivitySelectToTrandferBinding getViewBinding() {
        return DeviceActivitySelectToTrandferBinding.inflate(getInflater());
    }

    /**
     * This screen has no presenter; its data comes from DeviceManager and the intent.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.K8714_DeviceTransfer));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes success back to the caller and closes, so the flow returns past this screen once
        // a transfer completes.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void processLogic() {
        super.processLogic();

        // Filled with the duid of every device in every pending transfer entry from the
        // "transfer_list_info" extra. It stays empty when the extra is absent.
        transferUid = new ArrayList<>();
        List<TransferenceListBeanResp.ContentBean.TransferenceList> list = (List<TransferenceListBeanResp.ContentBean.TransferenceList>) getIntent().getSerializableExtra("transfer_list_info");
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                for (TransferenceListBeanResp.ContentBean.TransferenceList.DevInfoArray array : list.get(i).devInfoArray) {
                    transferUid.add(array.duid);
                }
            }
        }
        final List<Device> devices = DeviceManager.getSupportTransferDeviceList(transferUid);
        showList(devices);
    }

    @Override
    public void setListener() {
        super.setListener();
        // Select-all toggles every row but is refused with the limit message when more than 100
        // devices are not in transfer; for example, 101 such devices shows the message, while 100
        // toggles them all.
        binding.ivCheckAll.setOnClickListener(view -> {
            if (adapter != null) {
                if (adapter.getOptionalResult() > 100) {
                    showMessage(String.format(getString(R.string.taltalia_key_moredevices), 100));
                    return;
                }
                adapter.setFullStatus(!adapter.isFull());
            }

        });
        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.btStartTransfer.setOnClickListener(view -> {
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                showMessage(R.string.key_general_network_unavailable);
                return;
            }
            // Only selected rows not already in transfer are sent. An empty result shows a message
            // instead of opening the next screen.
            ArrayList<String> result = adapter.getResult();
            if (result.isEmpty()) {
                showMessage(R.string.key_no_available_device);
                return;
            }
            Intent intent = new Intent(getActivity(), SelectUserToTransferActivity.class);
            intent.putStringArrayListExtra("transfer_device", result);
            startActivityForResult(intent, TRANSFER_CODE);
        });
    }


    public void showList(List<Device> devices) {
        // After each selection change, the header checkbox shows the full state and the start
        // button is enabled only while some row is selected.
        adapter = new Adapter(devices, this, (fullStatus, haveSelectStatus) -> {
            binding.ivCheckAll.setImageResource(fullStatus ? R.drawable.btn_checkbox_pre : R.drawable.btn_checkbox_n);
            binding.btStartTransfer.setEnabled(haveSelectStatus);
        });
        binding.rvList.setAdapter(adapter);
    }

    interface OnItemClickListener {

        /**
         * @param fullStatus       项目开关选择状态回调
         * @param haveSelectStatus 是否有设备被选择
         */
        void onFullSelectChange(boolean fullStatus, boolean haveSelectStatus);
    }

    /**
     * Wraps each Device in a Bean carrying a selection flag. getResult, isFull and isHaveSelect
     * derive the screen state from these flags, and checkFull reports that state to the listener
     * after each change.
     */
    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout clBackground;
            TextView tvDeviceName;
            TextView tvUid;
            ImageView ivCheck;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                clBackground = itemView.findViewById(R.id.cl_background);
                tvDeviceName = itemView.findViewById(R.id.tv_name);
                tvUid = itemView.findViewById(R.id.tv_uid);
                ivCheck = itemView.findViewById(R.id.iv_check);
            }
        }

        private final OnItemClickListener listener;

        private Context mContext;

        private final List<Bean> deviceList = new ArrayList<>();

        class Bean {
            boolean enable;
            Device device;

            public Bean(Device d) {
                device = d;
            }
        }

        public Adapter(List<Device> devices, Context context, OnItemClickListener listener) {
            this.mContext = context;
            for (Device device : devices) {
                deviceList.add(new Bean(device));
            }
            this.listener = listener;
            // Starts with nothing selected and reports it at once, so the start button begins
            // disabled.
            setFullStatus(false);
        }

        /**
         * Sets every row, including rows in transfer, then reports the new state and redraws all
         * rows.
         */
        public void setFullStatus(boolean enable) {
            for (Bean bean : deviceList) bean.enable = enable;
            checkFull();
            notifyDataSetChanged();
        }

        private void checkFull() {
            listener.onFullSelectChange(isFull(), isHaveSelect());
        }

        private int getChoiceSize() {
            return getResult().size();
        }

        /**
         * Counts devices not in transfer regardless of selection; only the select-all limit uses
         * it.
         */
        public int getOptionalResult() {
            List<String> result = new ArrayList<>();
            for (Bean bean : deviceList) {
                Device device = bean.device;
                if (!device.isTransfer) result.add(device.getCid());
            }
            return result.size();
        }

        public ArrayList<String> getResult() {
            ArrayList<String> result = new ArrayList<>();
            for (Bean bean : deviceList) {
                if (bean.enable) {
                    Device device = bean.device;
                    if (!device.isTransfer) result.add(device.getCid());
                }
            }
            return result;
        }

        /**
         * True when every row not in transfer is selected. An empty list is never full, and a list
         * made only of transfer rows counts as full.
         */
        public boolean isFull() {
            if (deviceList.isEmpty()) return false;
            for (Bean bean : deviceList) {
                if (!bean.enable && !bean.device.isTransfer) return false;
            }
            return true;
        }

        public boolean isHaveSelect() {
            for (Bean bean : deviceList) {
                if (bean.enable) return true;
            }
            return false;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView;
            RecyclerView.ViewHolder holder = null;

            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_device_item_to_transfer, parent, false);
            holder = new Adapter.ViewHolder(itemView);
            return (Adapter.ViewHolder) holder;
        }

        @Override
        public void onBindViewHolder(@NonNull Adapter.ViewHolder holder, int position) {
            Bean device = deviceList.get(position);
            // The click listener captures this row's Bean, and rebinding replaces it, so a
            // recycled holder never toggles a stale row.
            holder.clBackground.setOnClickListener(v -> {
                boolean enabled = device.enable;
                boolean tempEnabled = !enabled;
                // Selecting is refused once 100 devices not in transfer are chosen, while
                // deselecting is always allowed; for example, with 100 chosen, tapping an unchosen
                // row shows the limit and tapping a chosen row clears it.
                if (getChoiceSize() >= 100 && !enabled) {
                    showMessage(String.format(getString(R.string.taltalia_key_moredevices), 100));
                    return;
                }
                device.enable = tempEnabled;
                // Only this row's checkbox is redrawn; checkFull then updates the header and the
                // button.
                holder.ivCheck.setImageResource(tempEnabled ? R.drawable.btn_checkbox_pre : R.drawable.btn_checkbox_n);
                checkFull();
            });

            holder.tvDeviceName.setText(device.device.getDeviceName());
            holder.tvUid.setText(device.device.getCid());

            // Rows in transfer are greyed and not clickable, and are forced to enabled on bind.
            // They then count toward isHaveSelect but never toward getResult; isFull skips them.
            if (device.device.isTransfer) {
                holder.tvDeviceName.setTextColor(mContext.getResources().getColor(R.color.gray_little));
                holder.tvUid.setTextColor(mContext.getResources().getColor(R.color.gray_little));
                holder.clBackground.setClickable(false);
                holder.ivCheck.setImageResource(R.drawable.btn_checkbox_nochange);
                device.enable = true;
            } else {
                holder.ivCheck.setImageResource(device.enable ? R.drawable.btn_checkbox_pre : R.drawable.btn_checkbox_n);
                holder.tvDeviceName.setTextColor(mContext.getResources().getColor(R.color.public_text));
                holder.tvUid.setTextColor(mContext.getResources().getColor(R.color.public_text));
                holder.clBackground.setClickable(true);
            }
        }

        @Override
        public int getItemCount() {
            return deviceList.size();
        }
    }

}
