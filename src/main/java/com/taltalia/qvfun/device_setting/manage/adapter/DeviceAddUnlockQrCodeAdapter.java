/*
 * Lists channels for an unlock QR code, each with up to three locks whose selection is stored in
 * the lock objects themselves. Within one channel row at most one lock ends up selected, because
 * checking a box unchecks the other two and their listeners then clear those locks. The enable
 * flag, fixed at construction, decides whether boxes can be changed; when it is false only locks
 * already selected show a visible box.
 */
package com.taltalia.qvfun.device_setting.manage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.manage.model.bean.AddUnlockQrCodeChannelBean;

import java.util.List;

public class DeviceAddUnlockQrCodeAdapter extends RecyclerView.Adapter<DeviceAddUnlockQrCodeAdapter.ViewHolder> {

    private final List<AddUnlockQrCodeChannelBean> channelBeanList;
    /**
     * Fixed for the adapter's life; false disables every box and hides those of unselected locks.
     */
    private final boolean enable;

    public DeviceAddUnlockQrCodeAdapter(List<AddUnlockQrCodeChannelBean> channelBeanList, boolean enable) {
        this.channelBeanList = channelBeanList;
        this.enable = enable;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View item = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_device_add_unlock_qr_code, viewGroup, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AddUnlockQrCodeChannelBean bean = channelBeanList.get(position);
        holder.tvChannelName.setText(bean.getChannelName());
        // Listeners are removed first because a recycled holder still carries the listeners of the
        // channel it showed before, and the setChecked calls below would otherwise write into that
        // channel's locks.
        holder.cbLock1.setOnCheckedChangeListener(null);
        holder.cbLock2.setOnCheckedChangeListener(null);
        holder.cbLock3.setOnCheckedChangeListener(null);
        // All three lock rows start hidden and the loop reveals one per lock, so a channel with
        // one lock shows only the first row and any lock past the third is not shown.
        holder.llLock1.setVisibility(View.GONE);
        holder.llLock2.setVisibility(View.GONE);
        holder.llLock3.setVisibility(View.GONE);
        for (int i=0; i<bean.getLockList().size(); i++){
            AddUnlockQrCodeChannelBean.Lock lock = bean.getLockList().get(i);
            switch (i){
                case 0: {
                    // setEnabled only blocks user taps; the setChecked call below still sets the
                    // state when enable is false.
                    holder.cbLock1.setEnabled(enable);
                    holder.llLock1.setVisibility(View.VISIBLE);
                    holder.tvLock1.setText(lock.getLockName());
                    holder.cbLock1.setChecked(lock.isSelected());
                    //兼容非授权设置
                    if (!enable){
                        // INVISIBLE keeps the box's layout space while hiding it, unlike GONE.
                        if (lock.isSelected()) holder.cbLock1.setVisibility(View.VISIBLE);
                        else holder.cbLock1.setVisibility(View.INVISIBLE);
                    }
                    // Unchecking the other boxes fires their own listeners, which mark their locks
                    // unselected, so only this lock stays selected in the channel.
                    holder.cbLock1.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        lock.setSelected(isChecked);
                        if (isChecked){
                            holder.cbLock2.setChecked(false);
                            holder.cbLock3.setChecked(false);
                        }
                    });
                }
                break;
                case 1: {
                    // Same steps as the first lock, applied to the second box and its row.
                    holder.cbLock2.setEnabled(enable);
                    holder.llLock2.setVisibility(View.VISIBLE);
                    holder.tvLock2.setText(lock.getLockName());
                    holder.cbLock2.setChecked(lock.isSelected());
                    //兼容非授权设置
                    if (!enable){
                        if (lock.isSelected()) holder.cbLock2.setVisibility(View.VISIBLE);
                        else holder.cbLock2.setVisibility(View.INVISIBLE);
                    }
                    // Checking this box clears the first and third, whose listeners clear their
                    // locks in turn.
                    holder.cbLock2.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        lock.setSelected(isChecked);
                        if (isChecked) {
                            holder.cbLock1.setChecked(false);
                            holder.cbLock3.setChecked(false);
                        }
                    });
                }
                break;
                case 2: {
                    // Same steps again for the third box; there is no case for a fourth lock.
                    holder.cbLock3.setEnabled(enable);
                    holder.llLock3.setVisibility(View.VISIBLE);
                    holder.tvLock3.setText(lock.getLockName());
                    holder.cbLock3.setChecked(lock.isSelected());
                    //兼容非授权设置
                    if (!enable){
                        if (lock.isSelected()) holder.cbLock3.setVisibility(View.VISIBLE);
                        else holder.cbLock3.setVisibility(View.INVISIBLE);
                    }
                    // Checking this box clears the first and second, keeping a single selection in
                    // the row.
                    holder.cbLock3.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        lock.setSelected(isChecked);
                        if (isChecked) {
                            holder.cbLock1.setChecked(false);
                            holder.cbLock2.setChecked(false);
                        }
                    });
                }
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per channel bean, each carrying its own lock list.
        return channelBeanList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llChannel, llLock1, llLock2, llLock3;
        TextView tvChannelName, tvLock1, tvLock2, tvLock3;
        CheckBox cbLock1, cbLock2, cbLock3;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llChannel = itemView.findViewById(R.id.ll_channel);
            llLock1 = itemView.findViewById(R.id.ll_lock1);
            llLock2 = itemView.findViewById(R.id.ll_lock2);
            llLock3 = itemView.findViewById(R.id.ll_lock3);

            tvChannelName = itemView.findViewById(R.id.tv_channel);
            tvLock1 = itemView.findViewById(R.id.tv_lock1);
            cbLock1 = itemView.findViewById(R.id.cb_lock1);
            tvLock2 = itemView.findViewById(R.id.tv_lock2);
            cbLock2 = itemView.findViewById(R.id.cb_lock2);
            tvLock3 = itemView.findViewById(R.id.tv_lock3);
            cbLock3 = itemView.findViewById(R.id.cb_lock3);

        }
    }

}
