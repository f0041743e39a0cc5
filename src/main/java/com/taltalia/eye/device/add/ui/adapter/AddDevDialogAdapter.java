/*
 * Supplies list rows, one per string in name, each showing the text plus an icon that is visible
 * only on the row whose index equals selectedPosition.
 */
package com.taltalia.eye.device.add.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.eye.device.add.R;

public class AddDevDialogAdapter extends BaseAdapter {

	private Context context;
	private String[] name;
	private int[] intName;
	private ViewHolder mHolder;
	private int[] icon;
	/**
	 * Public so callers can move the mark; rows read it only in getView, so a change shows once
	 * the list rebinds its rows.
	 */
	public int selectedPosition;

	public AddDevDialogAdapter(Context context,String[] name, int selectedPosition){
		this.context = context;
		this.name = name;
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		return name.length ;
	}

	@Override
	public String getItem(int position) {
		return name[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row reuses the holder stored in its tag, so inflation and findViewById run
		// only for newly created rows.
		mHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.da_adddev_dialog_item, parent,false);
			mHolder = new ViewHolder();
			mHolder.name = convertView.findViewById(R.id.tv_left);
			mHolder.icon = convertView.findViewById(R.id.iv_right);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		
		if(name == null) {
			mHolder.name.setText("" + intName[position]);
		}
		else {
			mHolder.name.setText(name[position]);
		}
		// Both branches set the visibility because a recycled row may still show the icon from its
		// earlier position.
		if(selectedPosition == position) {
			mHolder.icon.setVisibility(View.VISIBLE);
		}else {
			mHolder.icon.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	private class ViewHolder {
		private TextView name;
		private ImageView icon;
	}
}
