/*
 * List adapter for devices offered for import. It keeps its own copy of the rows, binds each row
 * to a recycled view holder, and reports taps only as positions. Importable rows show a select
 * icon that follows the selected state. Other rows hide the icon and show a reason text chosen
 * from the device's import state.
 */
package com.taltalia.eye.compaths.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.taltalia.eye.compaths.R;
import com.taltalia.eye.compaths.databinding.DchItemSelectImprtDeviceBinding;
import com.taltalia.eye.device.add.entity.ImportDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the devices offered for import. Importable rows show a select box; disabled rows show
 * why they cannot be imported instead. Taps on a row are reported with its position only.
 */
public class SelectImportDeviceAdapter extends BaseAdapter {

    /**
     * A copy of the caller's list: later changes to that list show up only after refreshData.
     */
    private final List<ImportDeviceInfo> mDataList = new ArrayList<>();
    private final Context mContext;
    private OnClickSelectStateBtnListener mListener;

    /**
     * A null list leaves the adapter empty rather than failing.
     */
    public SelectImportDeviceAdapter(List<ImportDeviceInfo> dataList, Context context) {
        mContext = context;
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
    }

    /**
     * Replaces all rows and redraws. Null clears the list.
     */
    public void refreshData(List<ImportDeviceInfo> dataList) {
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public void setOnClickSelectStateBtnListener(OnClickSelectStateBtnListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public ImportDeviceInfo getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when rows are replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DchItemSelectImprtDeviceBinding binding;
        // A new row view stores its binding as the tag. A recycled view reuses that tag, so every
        // convertView passed in must come from this adapter.
        if (convertView == null) {
            binding = DchItemSelectImprtDeviceBinding.inflate(LayoutInflater.from(mContext), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (DchItemSelectImprtDeviceBinding) convertView.getTag();
        }
        ImportDeviceInfo info = getItem(position);
        binding.tvDevName.setText(info.getDevName());
        // IP-mode devices show their IP address; all others show their UID.
        binding.deviceTvDevUidOrIp.setText(info.isIpConnMode() ? info.getIp() : info.getuId());
        if (info.isAbleImport()) {
            binding.deviceIvSelectState.setVisibility(View.VISIBLE);
            // Only IMPORT_DEV_STATE_SELECTED shows the pressed icon; any other state of an
            // importable row shows the unselected one.
            binding.deviceIvSelectState.setImageResource(
                    info.getImportDevState() == ImportDeviceInfo.IMPORT_DEV_STATE_SELECTED
                            ? R.drawable.device_btn_select_pre : R.drawable.device_btn_select_n);
            // Both branches set the visibility of both views, because a recycled row may still
            // carry the other branch's settings.
            binding.deviceTvDisableTip.setVisibility(View.GONE);
        } else {
            binding.deviceIvSelectState.setVisibility(View.GONE);
            binding.deviceTvDisableTip.setVisibility(View.VISIBLE);
            binding.deviceTvDisableTip.setText(getDisableTip(info.getImportDevState()));
        }
        // A new listener is set on every bind so that a recycled row reports its current position.
        // mListener is read at tap time, so a listener set after binding still receives the tap.
        convertView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(position);
            }
        });
        return convertView;
    }

    /**
     * Devices that are already in this account or listed twice are "already exists"; IP devices
     * and UIDs outside the "um" range are not supported by the cloud.
     */
    private int getDisableTip(int state) {
        switch (state) {
            case ImportDeviceInfo.IMPORT_DEV_STATE_DISABLE_REPEAT:
            case ImportDeviceInfo.IMPORT_DEV_STATE_DISABLE_EXIST:
                return R.string.key_data_already_exists;
            case ImportDeviceInfo.IMPORT_DEV_STATE_DISABLE_IP:
            case ImportDeviceInfo.IMPORT_DEV_STATE_NO_SUPPORT_UID:
            // Any state not listed also falls back to "not supported".
            default:
                return R.string.key_device_feature_not_support;
        }
    }

    public interface OnClickSelectStateBtnListener {
        void onClick(int position);
    }
}
