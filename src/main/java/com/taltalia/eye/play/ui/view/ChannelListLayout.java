/*
 * Shows a device's enabled sub-channels as a grid of icon-and-name cells and reports taps to a
 * listener. setChannelInfo refills itemList, which ItemAdapter holds by reference. It also sets
 * the column count and records the id of the channel to highlight. update() then tells the grid to
 * redraw from that list. A tap reads the same list by position and passes that entry's channel to
 * the CustomViewListener, if one is set.
 */
package com.taltalia.eye.play.ui.view;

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

import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.publico.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ChannelListLayout extends FrameLayout {
    private CustomViewListener customViewListener;
    private GridView gvList;
    /**
     * This instance is handed to ItemAdapter, so clearing and refilling it changes what the
     * adapter shows without passing it a new list.
     */
    private List<Item> itemList = new ArrayList<>();
    private ItemAdapter itemAdapter;

    public ChannelListLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public ChannelListLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaching to this FrameLayout makes the inflated children its own, which is why the
        // findViewById call below can reach the grid.
        inflater.inflate(R.layout.channel_list, this, true);
        gvList = findViewById(R.id.gv_list);
        itemAdapter = new ItemAdapter(itemList);
        gvList.setAdapter(itemAdapter);
        gvList.setOnItemClickListener((parent, view, position, id) -> {
            // Taps before setCustomViewListener are ignored; the position indexes itemList
            // directly because getCount reports itemList.size().
            if (customViewListener != null) {
                Item item = itemList.get(position);
                customViewListener.onChannelSelect(item.getChannel());
            }
        });
    }

    public void setChannelInfo(Device aDevice) {
        DeviceAttachmentInfo attachmentInfo = aDevice.getUseDeviceAttachmentInfo();
        // With no attachment info or no channel list, only a log line is written and the previous
        // items, columns and highlight stay as they were.
        if (attachmentInfo == null || attachmentInfo.getChannelList() == null) {
            LogUtil.i("attachment is null");
            return;
        }
        itemList.clear();
        // Counts only enabled channels, so after the loop it equals itemList.size().
        int i = 0;
        for (SubChannel subChannel : attachmentInfo.getChannelList()) {
            if (!subChannel.isEnable()) {
                continue;
            }
            Item item = new Item(subChannel);
            itemList.add(item);
            i++;
        }
        // The column count is capped at 4: two enabled channels give two columns, six give four
        // columns over two rows.
        gvList.setNumColumns(Math.min(i, 4));
        // Nothing is redrawn here; call update() afterwards so the cells reflect the new list and
        // highlight.
        itemAdapter.setCurrent(aDevice.getCurrentShowChannel());
    }

    public void setCustomViewListener(CustomViewListener customViewListener) {
        this.customViewListener = customViewListener;
    }

    public void update() {
        itemAdapter.notifyDataSetChanged();
    }

    private static class ItemAdapter extends BaseAdapter {
        private List<Item> itemList;
        /**
         * Channel id to highlight; it is 0 until setCurrent is called.
         */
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
            // Rows are reused: a new cell stores its views in a ViewHolder tag, and a recycled
            // cell reads them back instead of searching again.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_list, parent, false);
                holder = new ViewHolder();
                holder.tvName = convertView.findViewById(R.id.tv_channel);
                holder.ivIcon = convertView.findViewById(R.id.iv_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            SubDevice channel = itemList.get(position).getChannel();
            boolean isSelected = channel.getId() == current;
            holder.tvName.setText(channel.getName());
            // The highlighted channel gets colorPrimary text and the pressed icon; every other
            // channel gets white text and the plain icon.
            holder.tvName.setTextColor(parent.getResources().getColor(isSelected ? R.color.colorPrimary : R.color.white));
            switch (channel.getSubType()) {
                // Sub-types 1 and 7 use the cctv icon pair, and any other sub-type uses the camera
                // pair.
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

    public interface CustomViewListener {
        void onChannelSelect(SubChannel channel);
    }
}
