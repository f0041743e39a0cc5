/*
 * Feeds a ListView of devices from two lists: mAllData holds every device handed in, and mData
 * holds the rows actually shown. refreshData, setFilterInfo and clean rebuild mData by passing
 * mAllData and the current filterInfo through DeviceHelper.filterFoldDevice, whose callback
 * replaces mData and notifies the list. showAllData, insert and remove change mData directly. Each
 * row shows the device's name in its own colour, its shown id and its category icon; IPS devices
 * also get broadcast and talk icons, and their clicks, like the more button, go to the one
 * registered listener.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.qvlib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceListAdapter extends BaseAdapter {

	/**
	 * Every device given to the adapter; it is never shown directly, only through the filter in
	 * showList.
	 */
	private final List<Device> mAllData = new CopyOnWriteArrayList<>();
	/**
	 * Rows on screen; getCount, getItem and getView read only this list, so it stays empty after
	 * construction until a refresh, a filter change, clean or showAllData fills it.
	 */
	private final List<Device> mData = new ArrayList<>();
	/**
	 * Filter text passed to DeviceHelper; null until setFilterInfo is called, and reused by every
	 * later refresh.
	 */
	private String filterInfo;
	private final Context mContext;

	private OnItemMoreOperationClickListener mListener;

	public interface OnItemMoreOperationClickListener {
		/**
		 * 设备更多选项点击
		 * @param device Device
		 * @param position int
		 */
		void onMoreOperation(Device device, int position);

		/**
		 * ips设备广播
		 * @param device Device
		 */
		void onIpsBroadcast(Device device);

		/**
		 * ips设备对讲
		 * @param device Device
		 */
		void onIpsTalk(Device device);
	}

	/**
	 * Fills only the full list, so nothing is shown until showList runs or showAllData is called.
	 */
	public DeviceListAdapter(List<Device> list, Context context) {
		mAllData.addAll(list);
		mContext = context;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Device getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when rows are inserted or removed.
		return position;
	}

	/**
	 * Returns the visible list itself, not a copy, so a caller's changes reach the screen only
	 * after notifyDataSetChanged.
	 */
	public List<Device> getData() {
		return mData;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when no recycled view is offered; its child views are looked up
		// once and cached in the ViewHolder stored as the view's tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dm_item_devicemanager_devlist,
					parent, false);
			holder.tvDevName = convertView.findViewById(R.id.tv_dev_name);
			holder.tvDeviceUid = convertView.findViewById(R.id.tv_dev_uid);
			holder.ivDevice = convertView.findViewById(R.id.iv_icon);
			holder.ivDragHandle = convertView.findViewById(R.id.drag_handle);
			holder.ivMore = convertView.findViewById(R.id.device_iv_more);
			holder.ivBroadcast= convertView.findViewById(R.id.iv_small_broadcast);
			holder.ivVoice= convertView.findViewById(R.id.iv_small_voice);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//设置列表子项数据
		final Device device = getItem(position);
		holder.tvDevName.setText(device.getDeviceName());
		holder.tvDevName.setTextColor(DeviceHelper.getInstance().getDeviceNameColor(device));
		holder.tvDeviceUid.setText(device.getShowCid());
		holder.ivDevice.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device));

		//判断是否需要显示拖动按钮
		holder.ivDragHandle.setVisibility(AppConfig.IS_SUPPORT_DRAG_DEV_LIST ? View.VISIBLE : View.GONE);
		// An owned IPS device always shows the broadcast icon; a shared one shows it only when
		// checkPermissionType for "15" is true and checkHavePermissionChannel for "15" is false.
		// The talk icon shows for every IPS device.
		if (device.isIpsDevice()) {
			if (device.isShareDevice()) {
				if (SharePermissionUtil.INSTANCE.checkPermissionType(device, "15")
						&& !SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
					holder.ivBroadcast.setVisibility(View.VISIBLE);
				} else {
					holder.ivBroadcast.setVisibility(View.GONE);
				}
			} else {
				holder.ivBroadcast.setVisibility(View.VISIBLE);
			}
			holder.ivVoice.setVisibility(View.VISIBLE);

			// These listeners capture this row's device, and they do nothing while no listener is
			// registered.
			holder.ivBroadcast.setOnClickListener(v -> {
				if (mListener != null) {
					mListener.onIpsBroadcast(device);
				}
			});
			holder.ivVoice.setOnClickListener(v -> {
				if (mListener != null) {
					mListener.onIpsTalk(device);
				}
			});
		} else {
			holder.ivBroadcast.setVisibility(View.GONE);
			holder.ivVoice.setVisibility(View.GONE);
		}

		// The position passed on is the bind-time index into mData.
		holder.ivMore.setOnClickListener(v -> {
			if (mListener != null) {
				mListener.onMoreOperation(device, position);
			}
		});

		return convertView;
	}

	/**
	 * Changes only the visible list, so the next refreshData, setFilterInfo or clean rebuilds
	 * mData from mAllData and drops this insertion.
	 */
	public void insert(Device device, int index) {
		mData.add(index, device);
		notifyDataSetChanged();
	}

	public void refreshData(List<Device> data) {
		mAllData.clear();
		mAllData.addAll(data);
		showList();
	}

	/**
	 * Like insert, this touches only mData, so the device comes back when the list is rebuilt from
	 * mAllData.
	 */
	public void remove(int index) {
		mData.remove(index);
		notifyDataSetChanged();
	}

	public void setFilterInfo(String info) {
		this.filterInfo = info;
		showList();
	}

	public void setOnItemMoreOperationClickListener(OnItemMoreOperationClickListener listener) {
		mListener = listener;
	}

	/**
	 * Shows the given list as it is, bypassing mAllData and the filter.
	 */
	public void showAllData(List<Device> data) {
		mData.clear();
		mData.addAll(data);
		notifyDataSetChanged();
	}

	/**
	 * Rebuilds mData from mAllData. The identity getDevice lets the helper read each element as a
	 * Device, and mData is replaced only when onFilterComplete runs.
	 */
	private void showList() {
		DeviceHelper.getInstance().filterFoldDevice(mAllData, filterInfo, new DeviceHelper.FilterCallback<Device>() {
			@Override
			public Device getDevice(Device device) {
				return device;
			}

			@Override
			public void onFilterComplete(List<Device> devices) {
				mData.clear();
				mData.addAll(devices);
				notifyDataSetChanged();
			}
		});
	}

	/**
	 * Empties the full list and re-runs the filter on that empty source.
	 */
	public void clean() {
		LogUtil.i("clean");
		mAllData.clear();
		showList();
	}

	private static class ViewHolder {
		private ImageView ivDevice;
		private ImageView ivDragHandle;
		private ImageView ivBroadcast;
		private ImageView ivVoice;
		private TextView tvDevName;
		private TextView tvDeviceUid;
		private ImageView ivMore;
	}

}
