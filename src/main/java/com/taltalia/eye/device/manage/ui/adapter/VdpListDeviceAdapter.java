/*
 * Shows a recorder's channels as a row of cover tiles, each sized from dimension resources and
 * given its online state and cover by DeviceAdapterHelper. The channel list starts null and must
 * be set through setChannelList before the RecyclerView asks for a count. A tap that passes the
 * click filter notifies the optional item listener and asks the MainService to switch the preview
 * fragment to that single channel. On success it sets a global flag and stores the device's
 * current channel.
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
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.widget.MyImageView;
import com.taltalia.eye.sdk.PreviewHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.qvlib.util.QvClickFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 录像机后增加的底部item
 */

public class VdpListDeviceAdapter extends RecyclerView.Adapter<VdpListDeviceAdapter.XvrViewHolder> {
	/**
	 * Null until setChannelList is called; getItemCount and onBindViewHolder read it without a
	 * check.
	 */
	private List<SubChannel> xvrList = null;
	private Context mContext;
	/**
	 * Thumbnail directory fetched from the SDK when the adapter is built.
	 */
	private String thumbnailDir;
	/**
	 * Preview taps for which filter() returns true are dropped; the filter is built with 1500L.
	 */
	private QvClickFilter filterPreview = new QvClickFilter(1500L);
	private MainService mMainService;
	private ItemClickListener onItemClickListener;

	public interface ItemClickListener {
		void onItemClick();
	}

	public VdpListDeviceAdapter(Context context, MainService service
	) {
		this.mContext = context;
		thumbnailDir = QvOpenSDK.getInstance().getAddressThumbnailDir();
		mMainService = service;
	}

	@NonNull
	@Override
	public XvrViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.vsu_xvr_device_horizontal_item, parent, false);
		return new XvrViewHolder(view);
	}

	/**
	 * Sets both cover views to the item_xvr_device_width and item_xvr_device_height dimensions. It
	 * runs on every bind, so each recycled holder gets the same size.
	 */
	private void init(@NonNull XvrViewHolder holder) {
		RelativeLayout.LayoutParams coverLayoutParams = (RelativeLayout.LayoutParams) holder.ivCover.getLayoutParams();
		RelativeLayout.LayoutParams coverCoverLayoutParams = (RelativeLayout.LayoutParams) holder.ivCoverCover.getLayoutParams();
		coverLayoutParams.width = (int) mContext.getResources().getDimension(R.dimen.item_xvr_device_width);
		coverLayoutParams.height = (int) mContext.getResources().getDimension(R.dimen.item_xvr_device_height);
		coverCoverLayoutParams.width = coverLayoutParams.width;
		coverCoverLayoutParams.height = coverLayoutParams.height;
		holder.ivCover.setLayoutParams(coverLayoutParams);
		holder.ivCoverCover.setLayoutParams(coverLayoutParams);
	}

	@Override
	public void onBindViewHolder(@NonNull XvrViewHolder holder, int position) {
		final SubChannel subChannel = xvrList.get(position);
		String uid = subChannel.getCid();

		holder.ivCover.setOnClickListener(v -> {
			if (filterPreview.filter()) {
				return;
			}
			// The item listener hears of the tap before the service check, so it fires even when
			// mMainService is null.
			if (null != onItemClickListener)
				onItemClickListener.onItemClick();
			// A raw list holding one ChannelCard for this channel, which is the argument
			// switchPreviewFragment takes.
			List channelCardList = new ArrayList<>();
			channelCardList.add(new ChannelCard(subChannel));
			if (mMainService == null) return;
			boolean result = mMainService.switchPreviewFragment(channelCardList);
			// Only a successful switch sets the global flag and stores this channel's id as the
			// device's current channel number.
			if (result) {
				AppVariate.isFromAlarmOrDeviceFrg = true;
				subChannel.getDevice().setCurrentChannelNo(subChannel.getId());
			}
		});
		init(holder);
		// Passes the parent device and this channel, so the helper can set the online icon, both
		// cover layers and the hint text.
		DeviceAdapterHelper.showDeviceOnlineIconVdp(subChannel.getDevice(), xvrList.get(position), holder.ivP2pOnline, holder.ivCover, holder.ivCoverCover, holder.tvDeviceHint);
	}

	@Override
	public int getItemCount() {
		return xvrList.size();
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions.
		return position;
	}

	/**
	 * Stores the given list itself, not a copy, and redraws every tile.
	 */
	public void setChannelList(List<SubChannel> xvrList) {
		this.xvrList = xvrList;
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(ItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	private void startPreviewActivity(String cid, int channelNo, int channelCount) {
		Intent intent = new Intent();
		intent.putExtra("intent_device_uid", cid);
		intent.putExtra("intent_device_channel_num", channelNo);
		PreviewHelper.INSTANCE.startPreviewClass(intent, mContext);
	}

	static class XvrViewHolder extends RecyclerView.ViewHolder {
		TextView tvDeviceName;
        MyImageView ivCover;
		ImageView ivCoverCover;
		TextView tvDeviceHint;
		ImageView ivP2pOnline;

		public XvrViewHolder(View itemView) {
			super(itemView);
			ivCover = itemView.findViewById(R.id.iv_vsu_cover);
			ivCoverCover = itemView.findViewById(R.id.iv_vsu_cover_cover);
			tvDeviceHint = itemView.findViewById(R.id.tv_hint);
			tvDeviceName = itemView.findViewById(R.id.xvr_device_name);
			ivP2pOnline = itemView.findViewById(R.id.iv_online_p2p);
		}
	}
}
