/*
 * Dialog list adapter that shows one text row per string and marks a single selected row with an
 * icon. Each row view is inflated once and reused through a ViewHolder kept in the view's tag.
 * getView reads the public selectedPosition only while binding, so a caller that changes it must
 * redraw the list before the change shows.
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

public class AddDevDialogAdapter extends BaseAdapter {

	private Context 	 context;
	private String[] 	 name;
	private int[]		 intName;
	private int[] 		 icon;
	/**
	 * Index of the row whose icon is visible; a value outside 0 to count-1, such as -1, leaves
	 * every icon hidden.
	 */
	public 	int 		 selectedPosition;
	private ViewHolder 	 mHolder;
	
	public AddDevDialogAdapter(Context mContext, String[] strName, int selectposition) {
		this.context = mContext;
		this.name = strName;
	    this.selectedPosition = selectposition;
	}

    @Override
	public int getCount() {
		return name.length;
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
		mHolder = null;
		// A recycled view already carries its holder in its tag, so child lookups run only for a
		// freshly inflated view.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.dm_adddev_dialog_item, parent, false);
			mHolder = new ViewHolder();
			mHolder.name = convertView.findViewById(R.id.tv_left);
			mHolder.icon = convertView.findViewById(R.id.iv_right);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		if (name==null) {
			mHolder.name.setText(""+intName[position]);
		} else {
			mHolder.name.setText(name[position]);
		}
		// Visibility is set in both branches because a recycled view may still show the icon of
		// the row it held before.
		if (selectedPosition == position){
			mHolder.icon.setVisibility(View.VISIBLE);
		} else {
			mHolder.icon.setVisibility(View.GONE);
		}
		return convertView;
	}
    
    private class ViewHolder {
        private TextView name;
        private ImageView icon;
    }

}
