/*
 * Turns Wi-Fi scan results into ListView rows. Each row shows the name QvWifiUtil.GetRealSsid
 * gives for the SSID, a signal icon and hint that DeviceHelper sets from the level, and a lock for
 * secured networks. Rows are recycled through a ViewHolder kept in each row's tag, so findViewById
 * runs only when a row is first inflated.
 */
package com.taltalia.eye.device.net.config.ui.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.qvlib.util.QvWifiUtil;

import java.util.List;

/**
 * Lists the Wi-Fi networks the phone found: name, signal strength and a lock for secured ones. The
 * list is held by reference; call notifyData after changing it.
 */
public class WifiListAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Read live by getCount and getItem, so a null list fails on the first getCount.
     */
    private final List<ScanResult> wifiList;

    public WifiListAdapter(Context context, List<ScanResult> wifiList) {
        this.mContext = context;
        this.wifiList = wifiList;
    }

    public void notifyData() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return wifiList.size();
    }

    @Override
    public ScanResult getItem(int position) {
        return wifiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with an item when the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse, so one is inflated and its four views
        // are cached in a ViewHolder tag. Otherwise the tag from that earlier inflation is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_device_wifi_info, parent, false);
            holder = new ViewHolder();
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.tvHint = convertView.findViewById(R.id.tv_hint);
            holder.ivSign = convertView.findViewById(R.id.iv_sign);
            holder.ivLock = convertView.findViewById(R.id.iv_lock);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ScanResult scanResult = getItem(position);
        holder.tvName.setText(QvWifiUtil.GetRealSsid(scanResult.SSID));
        DeviceHelper.getInstance().showDeviceSign(scanResult.level, holder.ivSign, holder.tvHint);
        // Open networks advertise no WEP/PSK/EAP capability.
        String capabilities = scanResult.capabilities == null ? "" : scanResult.capabilities;
        // A null capabilities string counts as empty and shows no lock. The test is a substring
        // match: "[WPA2-PSK-CCMP][ESS]" contains PSK and gets the lock, while "[ESS]" alone does
        // not.
        boolean secured = capabilities.contains("WEP") || capabilities.contains("PSK") || capabilities.contains("EAP");
        // INVISIBLE rather than GONE keeps the lock's space in the row.
        holder.ivLock.setVisibility(secured ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvHint;
        ImageView ivSign;
        ImageView ivLock;
    }
}
