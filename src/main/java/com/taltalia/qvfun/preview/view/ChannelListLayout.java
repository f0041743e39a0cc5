/*
 * Shows a device's enabled sub-channels as a grid of name-and-icon cells and reports the tapped
 * channel to a listener. setChannelInfo rebuilds the item list from the device's attachment info
 * and picks the highlighted channel, but it does not notify the adapter, so update() must be
 * called afterwards to redraw. The layout and its adapter hold the same list instance. Clearing
 * and refilling that list is therefore seen both by the adapter and by the click handler, which
 * looks up tapped positions in it.
 */
package com.taltalia.qvfun.preview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvfun.preview.R;

import java.util.ArrayList;
import java.util.List;

public class ChannelListLayout extends FrameLayout {

    private CustomViewListener customViewListener;

    /**
     * This same instance is handed to ItemAdapter in init(). It is only ever cleared and refilled,
     * never replaced, so the adapter always reads the current contents.
     */
    private List<Item> itemList = new ArrayList<>();
    private GridView gvList;
    private ItemAdapter itemAdapter;

    /**
     * Callback for a tapped cell. It receives the SubChannel behind that cell.
     */
    public interface CustomViewListener {
        void onChannelSelect(SubChannel channel);
    }

    public ChannelListLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public ChannelListLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflates the grid layout into this FrameLayout itself (attach is true), so gv_list can
        // be found on this view straight after.
        LayoutInflater.from(getContext()).inflate(R.layout.channel_list, this, true);

        gvList = findViewById(R.id.gv_list);
        itemAdapter = new ItemAdapter(itemList);
        gvList.setAdapter(itemAdapter);

        // Taps are ignored while no listener is set. The position indexes itemList directly, which
        // matches the adapter because both read the same list.
        gvList.setOnItemClickListener((parent, view, position, id) -> {
            if (customViewListener != null) {
                Item item = itemList.get(position);
                customViewListener.onChannelSelect(item.getChannel());
            }
        });
    }

    public void setChannelInfo(Device device) {
        DeviceAttachmentInfo attachment = device.getUseDeviceAttachmentInfo();
        // With no attachment or no channel list, the previous items, column count and highlight
        // stay as they were.
        if (attachment == null || attachment.getChannelList() == null) {
            LogUtil.i("attachment is null");
            return;
        }
        itemList.clear();

        int channelCount = 0;
        // Disabled channels are skipped, so grid positions count only enabled ones. For example,
        // with A enabled, B disabled and C enabled, position 1 is C.
        for (SubChannel channel : attachment.getChannelList()) {
            if (!channel.isEnable()) {
                continue;
            }
            Item item = new Item(channel);
            itemList.add(item);
            channelCount++;
        }

        // Caps the grid at four columns. Six enabled channels give 4 columns over two rows, and
        // two enabled channels give 2 columns.
        gvList.setNumColumns(Math.min(channelCount, 4));

        // Sets which channel id is drawn highlighted. The grid itself is not redrawn until
        // update() is called.
        itemAdapter.setCurrent(device.getCurrentShowChannel());
    }

    public void setCustomViewListener(CustomViewListener customViewListener) {
        this.customViewListener = customViewListener;
    }

    public void update() {
        itemAdapter.notifyDataSetChanged();
    }

    private static class Item {
        private SubChannel channel;

        public Item(SubChannel channel) {
            this.channel = channel;
        }

        public SubChannel getChannel() {
            return channel;
        }

        public void setChannel(SubChannel channel) {
            this.channel = channel;
        }
    }

    private static class ViewHolder {
        TextView tvName;
        ImageView ivIcon;
    }

    /**
     * Reads the list shared with the outer layout. current holds the id of the highlighted channel
     * and stays 0 until setCurrent is called.
     */
    private static class ItemAdapter extends BaseAdapter {
        private List<Item> itemList;
        private int current;

        public ItemAdapter(List<Item> itemList) {
            this.itemList = itemList;
        }

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public Object getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // New cells are inflated and their views cached in the tag. Recycled cells reuse the
            // cached views instead of searching again.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_list, parent, false);
                holder = new ViewHolder();
                holder.tvName = convertView.findViewById(R.id.tv_channel);
                holder.ivIcon = convertView.findViewById(R.id.iv_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Item item = itemList.get(position);
            // Selection is matched by channel id, not by grid position, so it survives skipped
            // disabled channels.
            boolean isSelected = item.getChannel().getId() == current;

            holder.tvName.setText(item.getChannel().getName());
            holder.tvName.setTextColor(parent.getResources().getColor(isSelected ? R.color.colorPrimary : R.color.white));
            // sub types 1 and 7 show the CCTV icon, all others the camera icon
            switch (item.getChannel().getSubType()) {
                case 1:
                case 7:
                    holder.ivIcon.setImageResource(isSelected ? R.drawable.icon_item_cctv_press : R.drawable.icon_item_cctv);
                    break;

                default:
                    holder.ivIcon.setImageResource(isSelected ? R.drawable.icon_item_cam_press : R.drawable.icon_item_cam);
                    break;
            }

            return convertView;
        }

        public void setCurrent(int current) {
            this.current = current;
        }
    }
}
