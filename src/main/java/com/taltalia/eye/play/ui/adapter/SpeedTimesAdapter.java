/*
 * Lists playback speed options for a list view, showing each SpeedCtrl's description in blue when
 * it equals the speed given at construction and in black otherwise. No click listeners are set on
 * the rows.
 */
package com.taltalia.eye.play.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.SpeedCtrl;

public class SpeedTimesAdapter extends BaseAdapter {

    private Context mContext;
    private SpeedCtrl mSelectedCtrl;
    private SpeedCtrl[] mData;

    static class ViewHolder {
        TextView tvSpeed;
    }

    @Override
    public SpeedCtrl getItem(int position) {
        // With no array, every position yields SpeedCtrl.DEFAULT_VALUE.
        return mData == null ? SpeedCtrl.DEFAULT_VALUE : mData[position];
    }

    public SpeedTimesAdapter(Context context, SpeedCtrl[] data, SpeedCtrl selectedCtrl) {
        mContext = context;
        mData = data;
        mSelectedCtrl = selectedCtrl;
    }

    @Override
    public int getCount() {
        return mData.length;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are inflated once and then reused through the ViewHolder kept in the view's tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.play_playback_list_item_speed, null);
            viewHolder.tvSpeed = convertView.findViewById(R.id.playback_tv_speed_type);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SpeedCtrl item = getItem(position);
        viewHolder.tvSpeed.setText(item.getSpeedTimesDes());
        // The match goes through SpeedCtrl.equals, so a separate instance that compares equal is
        // still shown as selected.
        boolean isSelected = item.equals(mSelectedCtrl);
        int color = mContext.getResources().getColor(isSelected ? R.color.public_text_blue : R.color.public_text_black);
        viewHolder.tvSpeed.setTextColor(color);

        return convertView;
    }


}
