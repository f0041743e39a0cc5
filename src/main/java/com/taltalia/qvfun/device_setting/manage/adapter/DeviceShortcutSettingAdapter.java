/*
 * Lists a device's non-root sub-devices with an icon, a name and an on/off switch, and reports
 * switch taps and rename requests to a listener. setData rebuilds the list from a
 * DeviceAttachmentInfo and redraws it. Whether renaming is offered is read once from the device's
 * abilities in the constructor and applies to every row.
 */
package com.taltalia.qvfun.device_setting.manage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.qvfun.device_setting.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceShortcutSettingAdapter extends RecyclerView.Adapter<DeviceShortcutSettingAdapter.ViewHolder> {
    /**
     * Owned by the adapter; setData refills this list rather than replacing it.
     */
    private List<SubDevice> subDeviceList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /**
     * Final, so every row is bound with the same choice, and rows never mix rename listeners with
     * rows that lack them.
     */
    private final boolean supportModifyName;
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon, ivSwitch, ivArrow;
        TextView tvChannelName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            ivSwitch = itemView.findViewById(R.id.iv_switch);
            ivArrow = itemView.findViewById(R.id.iv_arrow);
            tvChannelName = itemView.findViewById(R.id.tv_channel_name);
        }
    }

    public DeviceShortcutSettingAdapter(Device device){
        supportModifyName = device.getDeviceAbility().isSupportModifyAttachmentName();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_shortcut_setting, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SubDevice subDevice = subDeviceList.get(position);
        // Captured by the click lambda, so a tap acts on the enabled state at bind time.
        boolean enable = subDevice.isEnable();
        holder.ivIcon.setImageResource(DeviceAttachmentInfo.GetTypeIcon(subDevice));
        holder.tvChannelName.setText(subDevice.getName());
        // Disabled sub-devices show their name in the secondary text color.
        holder.tvChannelName.setTextColor(holder.tvChannelName.getContext().getResources().getColor(enable ? R.color.white : R.color.common_sub_text));
        // The switch shows on only when the sub-device is both enabled and visible; an enabled but
        // hidden one shows off.
        holder.ivSwitch.setImageResource(enable && subDevice.isVisibility() ? R.drawable.alarmmangement_btn_on : R.drawable.alarmmangement_btn_off);
        holder.ivSwitch.setOnClickListener(v -> {
            // Taps on a disabled sub-device's switch are ignored.
            if(onItemClickListener != null && enable){
                onItemClickListener.onClick(subDevice);
            }
        });
        holder.ivArrow.setVisibility(supportModifyName ? View.VISIBLE : View.GONE);
        // The name and the arrow both open renaming, so the row has two targets for the same
        // action.
        if(supportModifyName){
            holder.tvChannelName.setOnClickListener(v -> {
                if(onItemClickListener != null){
                    onItemClickListener.onModifyName(subDevice);
                }
            });
            holder.ivArrow.setOnClickListener(v -> {
                if(onItemClickListener != null){
                    onItemClickListener.onModifyName(subDevice);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return subDeviceList.size();
    }

    public void setData(DeviceAttachmentInfo attachmentInfo){
        subDeviceList.clear();
        // Root devices are skipped, so positions here do not match indexes in the attachment list.
        for(SubDevice subDevice:attachmentInfo.getSubDeviceList()){
            if(!subDevice.isRootDevice()){
                subDeviceList.add(subDevice);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(SubDevice subDevice);

        void onModifyName(SubDevice subDevice);
    }
}
