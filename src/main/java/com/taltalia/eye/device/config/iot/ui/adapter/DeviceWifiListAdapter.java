/*
 * Shows a list of QvDeviceWifiInfo entries in a RecyclerView, one row per entry, with the SSID, a
 * signal indicator driven by the RSSI, and a lock icon for encrypted networks. The caller supplies
 * the list at construction and may register an OnItemClickListener, which receives the tapped
 * row's QvDeviceWifiInfo.
 */
package com.taltalia.eye.device.config.iot.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;

import java.util.List;

public class DeviceWifiListAdapter extends RecyclerView.Adapter<DeviceWifiListAdapter.ViewHolder> {
    /**
     * Stored by reference as passed in, not copied, so the row count and contents follow later
     * changes to the same list once the adapter is notified; a null list would fail in
     * getItemCount.
     */
    private List<QvDeviceWifiInfo> deviceWifiInfoList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public DeviceWifiListAdapter(Context context, List<QvDeviceWifiInfo> deviceWifiInfoList) {
        mContext = context;
        this.deviceWifiInfoList = deviceWifiInfoList;
    }

    @Override
    public int getItemCount() {
        return deviceWifiInfoList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dci_item_device_wifi_info, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QvDeviceWifiInfo deviceWifiInfo = deviceWifiInfoList.get(position);
        // A null SSID is shown as an empty name.
        holder.tvName.setText(deviceWifiInfo.getSsid() != null ? deviceWifiInfo.getSsid() : "");
        // DeviceHelper turns the RSSI into both the signal icon and the hint text, so both views
        // are handed over together.
        DeviceHelper.getInstance().showDeviceSign(deviceWifiInfo.getRssi(), holder.ivSign, holder.tvHint);
        // INVISIBLE rather than GONE keeps the lock's space, so rows with and without the icon
        // stay aligned.
        holder.ivLock.setVisibility(deviceWifiInfo.isEncrypt() ? View.VISIBLE : View.INVISIBLE);
        // The listener is read at tap time, so one registered after binding still receives taps;
        // the lambda captures the entry bound to this row.
        holder.vBackground.setOnClickListener( v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(deviceWifiInfo);
            }
        });
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    /**
     * vBackground is the whole item view, so a tap anywhere on the row counts as a click.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View vBackground;
        TextView tvName, tvHint;
        ImageView ivSign, ivLock;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            vBackground = itemView;
            tvName = itemView.findViewById(R.id.tv_name);
            tvHint = itemView.findViewById(R.id.tv_hint);
            ivSign = itemView.findViewById(R.id.iv_sign);
            ivLock = itemView.findViewById(R.id.iv_lock);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(QvDeviceWifiInfo deviceWifiInfo);
    }
}
