/*
 * Lists the Wi-Fi networks reported for a device, showing each network's name, signal level and
 * whether it is encrypted, and passes the tapped network to a listener. The list is used as given
 * and read by position when each row is bound.
 */
package com.taltalia.qvfun.device_setting.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;

import java.util.List;

public class DeviceWifiListAdapter extends RecyclerView.Adapter<DeviceWifiListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference; changes the caller makes appear only after the adapter is notified.
     */
    private List<QvDeviceWifiInfo> deviceWifiInfoList;
    private OnItemClickListener onItemClickListener;

    public static class ViewHolder extends RecyclerView.ViewHolder{
        View vBackground;
        TextView tvName;
        TextView tvHint;
        ImageView ivSign;
        ImageView ivLock;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The whole row is the click target.
            vBackground = itemView;
            tvName = itemView.findViewById(R.id.tv_name);
            tvHint = itemView.findViewById(R.id.tv_hint);
            ivSign = itemView.findViewById(R.id.iv_sign);
            ivLock = itemView.findViewById(R.id.iv_lock);
        }
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_wifi_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QvDeviceWifiInfo deviceWifiInfo = deviceWifiInfoList.get(position);
        String _name = deviceWifiInfo.getSsid();
        // A network without an SSID shows an empty name.
        holder.tvName.setText(_name != null ? _name : "");
        // The shared helper sets both the signal icon and the hint text from the RSSI.
        DeviceHelper.getInstance().showDeviceSign(deviceWifiInfo.getRssi(), holder.ivSign, holder.tvHint);
        // INVISIBLE rather than GONE keeps the row layout the same whether or not the lock is
        // shown.
        holder.ivLock.setVisibility(deviceWifiInfo.isEncrypt() ? View.VISIBLE : View.INVISIBLE);
        holder.vBackground.setOnClickListener(v -> {
            if (null != onItemClickListener) {
                onItemClickListener.onItemClick(deviceWifiInfo);
            }
        });
    }

    public DeviceWifiListAdapter(Context mContext, List<QvDeviceWifiInfo> deviceWifiInfoList){
        this.mContext = mContext;
        this.deviceWifiInfoList = deviceWifiInfoList;
    }

    @Override
    public int getItemCount() {
        return deviceWifiInfoList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(QvDeviceWifiInfo t);
    }
}
