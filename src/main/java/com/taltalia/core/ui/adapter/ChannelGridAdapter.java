/*
 * Shows one grid cell per child of a group, each with a status icon, thumbnail, name and an
 * optional checkbox. getView reuses cells through a ViewHolder kept in the view tag. It picks the
 * icon from two facts: whether the subchannel is shown online, and whether the child is in the
 * owning list adapter's collected list. That adapter's choice mode also decides whether the
 * checkbox appears. A thumbnail is loaded from a saved file when one exists; otherwise an online
 * or offline placeholder is shown.
 */
package com.taltalia.core.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.core.R;
import com.taltalia.eye.publico.entity.Child;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.qvlib.base.QvBaseApp;

import java.io.File;

public class ChannelGridAdapter extends BaseAdapter {

	private Group mGroup;
	/**
	 * The owning list adapter is queried on every getView for its collected children and choice
	 * mode, so grid cells follow its current state.
	 */
	private DeviceExpandListAdapter mDeviceExpandListAdapter;

	public ChannelGridAdapter(Group group, DeviceExpandListAdapter adapter) {
		this.mGroup = group;
		this.mDeviceExpandListAdapter = adapter;
	}

	@Override
	public int getCount() {
		return mGroup.getChildCount();
	}

	@Override
	public Child getItem(int position) {
		return mGroup.getChildItem(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the group's children change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View retView = convertView;
		// Views are inflated and looked up only for a new cell; a recycled cell brings back its
		// holder through the tag.
		if (retView == null) {
			holder = new ViewHolder();
			retView = LayoutInflater.from(QvBaseApp.getInstance()).inflate(R.layout.device_grid_item_channel, null);
			holder.ivThumbnail = retView.findViewById(R.id.device_iv_channel_thumbnail);
			holder.cbChannel = retView.findViewById(R.id.device_cb_channel);
			holder.ivChannelTypeState = retView.findViewById(R.id.device_iv_type_status);// 用于区分是哪种类型的通道
			holder.tvChannelName = retView.findViewById(R.id.device_tv_channel_name);
			retView.setTag(holder);
		}else {
			holder = (ViewHolder) retView.getTag();
		}

		SubChannel subChannel = getItem(position).getSubChannel();
		if (subChannel.isShowOnline()) {//子通道在线
			// There are four icon cases: online and collected, online, offline and collected, and
			// offline. The collected list is searched only when hasCollectChild is true.
			if (mDeviceExpandListAdapter.hasCollectChild() && mDeviceExpandListAdapter.getCollectChildList().contains(getItem(position))) {
				holder.ivChannelTypeState.setImageResource(R.drawable.devicelist_icon_channelcollectonline);
			} else {
				holder.ivChannelTypeState.setImageResource(R.drawable.devicelist_icon_channelonline);
			}
			// 显示缩略图
			showThumbnail(QvBaseApp.getInstance(), subChannel, holder.ivThumbnail, true);
		}else{//子通道离线
			if (mDeviceExpandListAdapter.hasCollectChild() && mDeviceExpandListAdapter.getCollectChildList().contains(getItem(position))) {
				holder.ivChannelTypeState.setImageResource(R.drawable.devicelist_icon_channelcollect);
			} else {
				holder.ivChannelTypeState.setImageResource(R.drawable.devicelist_icon_channel);
			}
			// 显示缩略图
			showThumbnail(QvBaseApp.getInstance(), subChannel, holder.ivThumbnail, false);
		}
		holder.tvChannelName.setText(subChannel.getName());
		holder.tvChannelName.setTextColor(DeviceHelper.getInstance().getChannelNameColor(subChannel));
		// The checkbox state is set again on every call because a recycled cell may still show
		// another child's check.
		if (mDeviceExpandListAdapter.getChoiceMode() == ChoiceMode.SINGLE) {
			holder.cbChannel.setVisibility(View.GONE);
		}else {
			holder.cbChannel.setVisibility(View.VISIBLE);
			holder.cbChannel.setChecked(getItem(position).isChecked());
		}
		return retView;
	}

	private BitmapFactory.Options getBitmapOption(int inSampleSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		// An inSampleSize of 2 halves each dimension, so a 1280x720 file decodes to 640x360.
		options.inSampleSize = inSampleSize;
		return options;
	}

    private void showThumbnail(Context context, SubChannel subChannel, ImageView iv, boolean isOnlie){
		String path = QvPlayerCoreApi.getThumbnailPath(context, subChannel.getCid());
		String fileName = QvPlayerCoreApi.getThumbnailFileName(String.valueOf(subChannel.getId()));
        // The directory path and the file name are joined with no separator added.
        if (new File(path + fileName).exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(path + fileName, getBitmapOption(2));
            // The bitmap is scaled to fill 100x100 and then center-cropped: 640x360 scales to
            // about 178x100, and its middle 100 columns are kept.
            iv.setImageBitmap(ThumbnailUtils.extractThumbnail(bitmap, 100, 100));
        } else {
	        iv.setImageResource(isOnlie ? R.drawable.dev_adapter_online : R.drawable.dev_adapter_offline);
        }
    }

	static class ViewHolder{ //提高GridView效率的类
		ImageView ivThumbnail;
		CheckBox cbChannel;
		ImageView ivChannelTypeState;
		TextView tvChannelName;
	}
}
