/*
 * Binds channel rows under a device. The row shows the device name for door-station devices and
 * the channel name otherwise, highlighting the channel that is in the selected play window.
 */
package com.taltalia.eye.play.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.pagedchannelgrid.ChannelItem;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.qvlib.base.QvBaseApp;

import java.util.List;

public class ChannelListAdapter extends BaseQuickAdapter<ChannelItem, BaseViewHolder> {

    public ChannelListAdapter(@Nullable List<ChannelItem> data) {
        super(R.layout.play_device_list_item_channel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelItem item) {
        TextView tvChannelName = helper.getView(R.id.tv_channel_name);
        SubDevice channel = item.getChannel();
        if (channel.getDevice().isVdpDevice()) {
            tvChannelName.setText(channel.getDevice().getDeviceName());
        } else {
            tvChannelName.setText(channel.getName());
        }

        // 通道已经在播放窗口中
        int colorId = R.color.public_text;
        if (item.isPairSelectedWindow()) {
            colorId = R.color.colorPrimary;
        } else if (item.isPairVisibleWindow()) {
            colorId = R.color.public_text;
        }
        tvChannelName.setTextColor(QvBaseApp.getInstance().getResources().getColor(colorId));
    }
}
