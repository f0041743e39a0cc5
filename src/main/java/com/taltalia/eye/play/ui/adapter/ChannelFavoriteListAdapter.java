/*
 * Binds channel rows for the favorites picker. Each row shows the device name alone for
 * single-view devices and "device:channel" otherwise. Its color shows whether the channel is
 * already in the selected or a visible play window.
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

public class ChannelFavoriteListAdapter extends BaseQuickAdapter<ChannelItem, BaseViewHolder> {
    public ChannelFavoriteListAdapter(@Nullable List<ChannelItem> data) {
        super(R.layout.play_device_list_item_channel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelItem item) {
        TextView tvChannelName = helper.getView(R.id.tv_channel_name);
        SubDevice channel = item.getChannel();
        // Device name alone applies to door-station devices, to IPC devices that are neither
        // fisheye nor multi-lens, and to IoT devices that are not multi-category. For example, a
        // multi-lens IPC channel shows as "Name:Channel".
        if (channel.getDevice().isVdpDevice() ||
                (channel.getDevice().isIpcDevice() && !channel.getDevice().isFishDevice() && !channel.getDevice().isMultiIpcDevice()) ||
                (channel.getDevice().isIotDevice() && !channel.getDevice().isMultiIotForCategory())
        ) {
            tvChannelName.setText(channel.getDevice().getDeviceName());
        } else {
            tvChannelName.setText(channel.getDevice().getDeviceName() + ":" + channel.getName());
        }

        // 通道已经在播放窗口中
        int colorId = R.color.play_select_device_text_unchecked;
        // Being in the selected window takes precedence over being in a visible window. A channel
        // in neither keeps the unchecked color.
        if (item.isPairSelectedWindow()) {
            colorId = R.color.colorPrimary;
        } else if (item.isPairVisibleWindow()) {
            colorId = R.color.public_text;
        }
        tvChannelName.setTextColor(QvBaseApp.getInstance().getResources().getColor(colorId));
    }

}
