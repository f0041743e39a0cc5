/*
 * Feeds a list view one device card per entry, with the device name and its category icon. Each
 * row view keeps its data binding in its tag, so a recycled row is rebound instead of inflated
 * again. The card at selectedItemPos is drawn selected. changeSelectedItemPos both moves the
 * selection and redraws the list.
 */
package com.taltalia.eye.play.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.taltalia.eye.play.databinding.PlayItemDeviceCardBinding;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;

import java.util.List;

/**
 * The strip of devices above the live view in landscape: one card (icon and name) per device,
 * the one being played shown selected.
 */
public class HorizontalDeviceListAdapter extends BaseAdapter {

    /** Position of the selected device, -1 for none. */
    public int selectedItemPos = -1;

    private final List<Device> mDeviceList;
    private final Context mContext;

    public HorizontalDeviceListAdapter(List<Device> deviceList, Context context) {
        this.mDeviceList = deviceList;
        this.mContext = context;
    }

    public void changeSelectedItemPos(int position) {
        // Choosing the position that is already selected skips the redraw.
        if (selectedItemPos == position) {
            return;
        }
        selectedItemPos = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero cards, so getItem and getView are never asked for a position.
        return mDeviceList == null ? 0 : mDeviceList.size();
    }

    @Override
    public Device getItem(int position) {
        return mDeviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlayItemDeviceCardBinding binding;
        // The binding stored in the tag here is what the else branch casts back when the row view
        // is recycled.
        if (convertView == null) {
            binding = PlayItemDeviceCardBinding.inflate(LayoutInflater.from(mContext), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (PlayItemDeviceCardBinding) convertView.getTag();
        }
        Device device = getItem(position);
        // A null device gets an empty name, and its icon is not set.
        binding.tvDevName.setText(device == null ? "" : device.getDeviceName());
        if (device != null) {
            binding.ivDevIcon.setImageResource(DeviceHelper.getInstance().getCategoryImageRes3(device));
        }
        // Both the card and its name are set on every bind, so a recycled row that was selected
        // before is cleared.
        boolean selected = position == selectedItemPos;
        binding.layoutDevCard.setSelected(selected);
        binding.tvDevName.setSelected(selected);
        return convertView;
    }
}
