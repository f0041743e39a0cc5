/*
 * Binds a list of Channel objects to horizontal cover tiles, each showing the channel name and the
 * online state of its Device. setChannelList must supply a list before the RecyclerView asks for
 * items, because getItemCount and init read its size directly. Each bind first sizes the tile: one
 * channel fills the row width, and several channels get a fixed tile width. Tapping a cover passes
 * a click filter and notifies the optional listener. It then wraps the channel in a single
 * ChannelCard, copies the IPS flag and cid into AppVariate statics, and asks MainService to switch
 * to the preview fragment.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.core.export.service.MainService;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.MyImageView;
import com.taltalia.eye.sdk.PreviewHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.qvlib.util.QvClickFilter;

import java.util.ArrayList;
import java.util.List;

public class XvrDeviceAdapter extends RecyclerView.Adapter<XvrDeviceAdapter.XvrViewHolder> {

    private Context mContext;
    private List<Channel> xvrList = null;
    private String thumbnailDir;//存放设备封面的目录路径
    /**
     * Tap debouncer built with a 1500 ms window. It is checked first in every cover click, and a
     * true result drops the tap before any other work.
     */
    private QvClickFilter filterPreview = new QvClickFilter(1500L);

    private ItemClickListener onItemClickListener;
    /**
     * Set together with cId through setIsIpsDevice. Neither is read when binding; both are copied
     * into AppVariate on each accepted cover tap.
     */
    private boolean isIpsDevice = false;
    private String cId = "";
    private MainService mMainService;

    public XvrDeviceAdapter(Context context,MainService mainService) {
        mContext = context;
        thumbnailDir = QvOpenSDK.getInstance().getAddressThumbnailDir();
        mMainService = mainService;
    }

    /**
     * Runs on every bind because holders are recycled, so a tile sized for a different list length
     * must be reset. With one channel, the cover, overlay and row take MATCH_PARENT (-1) width and
     * the IPS height dimension. With two or more, all three use the fixed XVR width dimension and
     * the XVR height. In both cases the row height is WRAP_CONTENT (-2).
     */
    private void init(@NonNull XvrViewHolder holder) {
        if (xvrList.size() == 1) {
            RelativeLayout.LayoutParams ip = (RelativeLayout.LayoutParams) holder.ivCover.getLayoutParams();
            RelativeLayout.LayoutParams ip_ = (RelativeLayout.LayoutParams) holder.ivCoverCover.getLayoutParams();
            RecyclerView.LayoutParams rl = (RecyclerView.LayoutParams) holder.relativeLayout.getLayoutParams();
            ip.width = -1;
            ip_.width = -1;
            rl.width = -1;
            // The chained assignment gives the cover and the overlay the same height in pixels,
            // read from the dimension resource.
            ip.height = ip_.height = (int) mContext.getResources().getDimension(R.dimen.item_ips_device_height);
            rl.height = -2;
            holder.ivCover.setLayoutParams(ip);
            holder.ivCoverCover.setLayoutParams(ip);
            holder.relativeLayout.setLayoutParams(rl);

        } else {
            RelativeLayout.LayoutParams ip = (RelativeLayout.LayoutParams) holder.ivCover.getLayoutParams();
            RelativeLayout.LayoutParams ip_ = (RelativeLayout.LayoutParams) holder.ivCoverCover.getLayoutParams();
            RecyclerView.LayoutParams rl = (RecyclerView.LayoutParams) holder.relativeLayout.getLayoutParams();
            int width = (int) mContext.getResources().getDimension(R.dimen.item_xvr_device_width);
            ip.width = width;
            ip_.width = width;
            rl.width = width;

            ip.height = ip_.height = (int) mContext.getResources().getDimension(R.dimen.item_xvr_device_height);
            rl.height = -2;
            holder.ivCover.setLayoutParams(ip);
            holder.ivCoverCover.setLayoutParams(ip);
            holder.relativeLayout.setLayoutParams(rl);

        }
    }

    /**
     * Puts the uid and channel number into extras under these two keys and lets PreviewHelper
     * start the preview screen from mContext. hasRole is not placed in the intent.
     */
    private void startPreviewActivity(String deviceUid, int channelNum, int hasRole) {
        Intent intent = new Intent();
        intent.putExtra("intent_device_uid", deviceUid);
        intent.putExtra("intent_device_channel_num", channelNum);
        PreviewHelper.INSTANCE.startPreviewClass(intent, mContext);
    }

    @Override
    @NonNull
    public XvrViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.vsu_xvr_device_horizontal_item, parent, false);
        return new XvrViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull XvrViewHolder holder, final int position) {

        // Sizing depends on the size of the whole list, not on this position, so every tile in one
        // list gets the same size.
        init(holder);
        final Channel xvrData = xvrList.get(position);
        holder.tvDeviceName.setText(xvrData.getChanName());
        holder.ivCover.setOnClickListener(v -> {
            if (filterPreview.filter()) return;
            if (onItemClickListener != null) onItemClickListener.onItemClick();
            // Both branches add exactly one card for the tapped channel. A VDP device also has its
            // current channel number set to this channel before the card is handed on.
            List cardList = new ArrayList<>();
            Device device = xvrData.getDevice();
            if (device.isVdpDevice()) {
                device.setCurrentChannelNo(xvrData.getChannelNo());
                cardList.add(new ChannelCard(xvrData));
            } else {
                cardList.add(new ChannelCard(xvrData));
            }
            // The listener has already been notified by this point. Without a MainService the tap
            // ends here and the AppVariate values stay unchanged.
            if (mMainService == null) return;
            // These statics are written before switchPreviewFragment runs, so they hold this
            // adapter's IPS values during the switch.
            AppVariate.isIpsDeviceCid = cId;
            AppVariate.isIpsDeviceFrg = isIpsDevice;
            // The origin flag is raised only when the service reports that the switch succeeded.
            if (mMainService.switchPreviewFragment(cardList)) {
                AppVariate.isFromAlarmOrDeviceFrg = true;
            }
        });

        // The device is looked up by the channel's cid in DeviceManager. If it is not found, the
        // online icon, cover state and hint keep whatever an earlier binding of this recycled
        // holder left on them.
        Device device = DeviceManager.getDevice(xvrData.getCid());
        if (device == null) return;
        DeviceAdapterHelper.showDeviceOnlineIcon(
                device,
                xvrList.get(position),
                holder.ivP2pOnline,
                holder.ivCover,
                holder.ivCoverCover,
                holder.tvDeviceHint);
    }

    @Override
    public int getItemCount() {
        return xvrList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when the list order changes.
        return position;
    }

    /**
     * Keeps the caller's list reference and redraws every item. Later changes the caller makes to
     * that list show only after another notify call.
     */
    public void setChannelList(List<Channel> list) {
        xvrList = list;
        notifyDataSetChanged();
    }

    /**
     * Takes effect on the next cover tap, when both values are copied into AppVariate.
     */
    public void setIsIpsDevice(boolean isIpsDevice, String cid) {
        this.isIpsDevice = isIpsDevice;
        cId = cid;
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class XvrViewHolder extends RecyclerView.ViewHolder {
        MyImageView ivCover;
        ImageView ivCoverCover;
        TextView tvDeviceHint;
        TextView tvDeviceName;
        ImageView ivP2pOnline;
        RelativeLayout relativeLayout;

        public XvrViewHolder(View view) {
            super(view);
            ivCover = view.findViewById(R.id.iv_vsu_cover);
            ivCoverCover = view.findViewById(R.id.iv_vsu_cover_cover);
            tvDeviceHint = view.findViewById(R.id.tv_hint);
            tvDeviceName = view.findViewById(R.id.xvr_device_name);
            ivP2pOnline = view.findViewById(R.id.iv_online_p2p);
            relativeLayout = view.findViewById(R.id.rl_background);
        }
    }

    /**
     * Called on every cover tap that passes the click filter, before the preview switch is
     * attempted.
     */
    public interface ItemClickListener {
        void onItemClick();
    }
}
