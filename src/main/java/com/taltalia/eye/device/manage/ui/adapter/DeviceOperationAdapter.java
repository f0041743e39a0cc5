/*
 * Lists device operation menu entries, each a text row with the entry's string and a left icon.
 * The tapped entry goes to an optional OnClickListener, set either through the three-argument
 * constructor or through setOnClickListener.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.entity.DeviceOperationItem;

import java.util.List;

public class DeviceOperationAdapter extends BaseAdapter {

	private Context mContext;
	private List<DeviceOperationItem> mList;
	private OnClickListener mListener;

	public DeviceOperationAdapter(Context context, List<DeviceOperationItem> items) {
		mContext = context;
		mList = items;
	}

	public void setOnClickListener(OnClickListener listener) {
		this.mListener = listener;
	}

	public DeviceOperationAdapter(Context context, List<DeviceOperationItem> items, OnClickListener listener) {
		mContext = context;
		mList = items;
		this.mListener = listener;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public DeviceOperationItem getItem(final int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row returns id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated without a parent; later binds reuse this view through the ViewHolder kept
			// in its tag.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.dm_item_device_operation, null);
			holder = new ViewHolder();
			holder.tv_item = convertView.findViewById(R.id.tv_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final DeviceOperationItem item = getItem(position);
		holder.tv_item.setText(item.getStrId());

		//设置左侧图片
		Drawable left = mContext.getResources().getDrawable(item.getResId());
		// setCompoundDrawables needs bounds already set, so the icon is sized to its intrinsic
		// width and height first. The top, right and bottom drawables already on the view are
		// kept.
		left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
		Drawable[] compoundDrawables = holder.tv_item.getCompoundDrawables();
		holder.tv_item.setCompoundDrawables(left, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);

		// The click is taken on the text view, not on the whole row, and it is ignored while no
		// listener is set.
		holder.tv_item.setOnClickListener(v -> {
			if (mListener != null) {
				mListener.onClick(item);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		TextView tv_item;
	}

	public interface OnClickListener {
		/**
		 * 监听菜单点击事件
		 *
		 * @param menuItem 菜单项
		 */
		void onClick(DeviceOperationItem menuItem);
	}

}
