/*
 * Screen that lets the user pick which configuration groups of a device to restore to factory
 * defaults. processLogic reads the device uid from the intent and hands the device to the
 * presenter, which fills the list through showList. Save checks the selection and the network,
 * then asks for confirmation before sending the uid and the chosen types to the presenter.
 * showDelayTime starts a 10-second fallback that reports success if no reply cancels it first
 * through dissableDelayTime.
 */
package com.taltalia.eye.device.config.ui.ktx.advance.deviceFactoryReset;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.databinding.DeviceActivityFactoryResetBinding;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvlib.util.QvNetUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DeviceFactoryResetActivity extends BaseDeviceActivity<DeviceActivityFactoryResetBinding, DeviceFactoryResetContract.Presenter> implements DeviceFactoryResetContract.View {
    private Adapter adapter;

    @Override
    protected DeviceActivityFactoryResetBinding getViewBinding() {
        return DeviceActivityFactoryResetBinding.inflate(getInflater());
    }
    public DeviceFactoryResetActivity(){
        // The fallback is built here, after the field initialisers, so handler already exists when
        // it is posted.
        timeoutRunnable = () -> {
            hideLoading();//No response in time: treat the reset as done
            showConfigSuccess();
        };
    }
    @Override
    public DeviceFactoryResetContract.Presenter createPresenter() {
        return new DeviceFactoryResetPresenter(
                new DeviceFactoryResetModel(), this);
    }

    private MyDialog2 dialog;
    String uid;
    /**
     * Bound to the main looper, so the timeout runs on the UI thread, where it can touch views.
     */
    Handler handler =  new Handler(Looper.getMainLooper());
    Runnable timeoutRunnable;
    @Override
    public void dissableDelayTime() {
        // Cancels the pending fallback so a real reply is not followed by a second success message
        // and another call to backToMain.
        if (handler!=null&&timeoutRunnable!=null) {
            handler.removeCallbacks(timeoutRunnable);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.K9200_Hon_Restore));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending fallback so it cannot run against a destroyed activity.
        if (handler!=null&&timeoutRunnable!=null){
            handler.removeCallbacks(timeoutRunnable);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the confirm dialog when the screen leaves the foreground, so the user must press
        // save again.
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // Without a uid, or if DeviceManager has no matching device, the presenter is never given
        // a device.
        uid = getIntent().getStringExtra("dev_uId");
        Device device = null;
        if (uid != null){
            device = DeviceManager.getDevice(uid);
        }
        if (device != null) {
            getP().setDevice(device);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // Toggles every row at once. The adapter's callback then updates this checkbox and
        // refreshes the list.
        binding.alarmCbTypeAll.setOnClickListener(v -> {
            if (adapter != null){
                adapter.setFullStatus(!adapter.isFull());
            }
        });
        binding.btSave.setOnClickListener(v->{
            // An empty selection shows a hint instead of the dialog. For example, with no rows
            // ticked, getResult() is empty.
            if (adapter.getResult().size() > 0) {
                if(!QvNetUtil.isNetworkConnected(mContext)){
                    showMessage(R.string.key_network_unavailable);
                    return;
                }
                showDialog();
            }else {
                showMessage(getString(R.string.K9213_Hon_Projectnote));
            }

        });
    }
    @Override
    public void showDelayTime(){
        handler.postDelayed(timeoutRunnable,10 * 1000);
    }
    @Override
    public void showConfigSuccess() {
        this.showMessage(R.string.key_config_success);
        backToMain();
    }

    public void showDialog(){
        dialog = new MyDialog2(this);
        dialog.setMessage(getString(R.string.K9214_Hon_Restorenote));
        dialog.setPositiveClickListener(getString(R.string.key_confirm),()->{
            // Checks the network again, since it can drop while the dialog is open. When offline,
            // the dialog stays open.
            if(!QvNetUtil.isNetworkConnected(mContext)){
                showMessage(R.string.key_network_unavailable);
                return;
            }
            dialog.dismiss();
            // getResult() returns the ticked types in list order, such as [general, ptz].
            getP().setSystemConfigDefault(uid,adapter.getResult());
        });
        dialog.setNegativeClickListener(getString(R.string.key_cancel), dialog::dismiss);
        dialog.show();
    }

    @Override
    public void showList(List<String> typeList){
        // Starts with nothing selected, so the constructor's setFullStatus(false) runs and
        // unchecks the header box.
        adapter = new Adapter(typeList, new ArrayList<>(), isFull -> binding.alarmCbTypeAll.setChecked(isFull));
        binding.rvList.setAdapter(adapter);
        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
    }

    public static class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        private final List<Bean> alarmList = new ArrayList<>();
        private final OnItemClickListener listener;
        /**
         * Wraps each name in a Bean. Ticks the names also found in selectedNameList, ignoring
         * names that are not in the list, then reports whether every row is ticked. An empty or
         * null selection clears all rows instead.
         */
        public Adapter(List<String> nameList, List<String> selectedNameList, OnItemClickListener listener){
            for (String item : nameList) {
                alarmList.add(new Bean(item));
            }
            this.listener = listener;
            if(selectedNameList != null && selectedNameList.size() > 0){
                for (String item : selectedNameList) {
                    Bean bean = getBeanFromType(item);
                    if (bean != null){
                        bean.enable = true;
                    }
                }
                checkFull();
            }else {
                setFullStatus(false);
            }
        }

        private void checkFull() {
            // Pushes the current all-selected state to the listener, which mirrors it in the
            // header checkbox.
            listener.onFullSelectChange(isFull());
        }

        private Bean getBeanFromType(String type) {
            for (Bean bean : alarmList) {
                if (Objects.equals(bean.type, type)) {
                    return bean;
                }
            }
            return null;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.device_item_factory_reset, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Bean bean = alarmList.get(position);
            // The click handler flips the Bean captured at bind time and updates only this row's
            // icon instead of refreshing the whole list, then rechecks the all-selected state.
            holder.clBackground.setOnClickListener(v -> {
                bean.enable = !bean.enable;
                holder.ivCheck.setImageResource(bean.enable ? R.drawable.btn_checkbox_pre : R.drawable.btn_checkbox_n);
                checkFull();
            });
            holder.ivCheck.setImageResource(bean.enable ? R.drawable.btn_checkbox_pre : R.drawable.btn_checkbox_n);
            holder.tvType.setText(DeviceFactoryResetItem.getName(holder.tvType.getContext(),bean.type));
        }


        @Override
        public int getItemCount() {
            return alarmList.size();
        }
        static class Bean {
            String type;
            boolean enable;

            public Bean(String type) {
                this.type = type;
            }
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout clBackground;
            TextView tvType;
            ImageView ivCheck;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                clBackground = itemView.findViewById(R.id.cl_background);
                tvType = itemView.findViewById(R.id.tv_type);
                ivCheck = itemView.findViewById(R.id.iv_check);
            }
        }

        public ArrayList<String> getResult() {
            ArrayList<String> typeList = new ArrayList<>();
            for (Bean bean : alarmList) {
                if (bean.enable) {
                    typeList.add(bean.type);
                }
            }
            return typeList;
        }
        /**
         * An empty list counts as full, so with no types at all the header box is shown checked.
         */
        public boolean isFull() {
            for (Bean bean : alarmList) {
                if (!bean.enable) {
                    return false;
                }
            }
            return true;
        }

        public void setFullStatus(boolean enable) {
            for (Bean bean : alarmList) {
                bean.enable = enable;
            }
            checkFull();
            // Rebinds every row so the icons follow the new state.
            notifyDataSetChanged();
        }

        interface OnItemClickListener {
            void onFullSelectChange(boolean isFull);
        }

    }
}
