/*
 * Feeds a ListView with alarm event rows, each showing an event name and a checkbox image that
 * reflects the event's subscribe state. The adapter keeps the list by reference, and setData swaps
 * it and requests a redraw. getView reuses recycled rows through a ViewHolder stored as the view
 * tag, so child views are looked up once per inflated row.
 */
package com.taltalia.eye.alarm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.entity.AlarmEvent;

import java.util.List;

public class AlarmEventAdapter extends BaseAdapter {
    private Context mContext;
    private List<AlarmEvent> mData;

    public AlarmEventAdapter(Context context, List<AlarmEvent> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows and getItem is not
        // reached.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public AlarmEvent getItem(int position) {
        return mData == null ? new AlarmEvent() : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // With a null parent, the layout_* attributes on the row layout's root are not applied
            // against the ListView.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.alarm_item_alarm_type, null);
            holder = new ViewHolder();
            holder.tvEventName = convertView.findViewById(R.id.alarm_tv_event_name);
            holder.ivEnableState = convertView.findViewById(R.id.alarm_iv_enable_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AlarmEvent alarmEvent = getItem(position);
        holder.tvEventName.setText(alarmEvent.getEventName());
        // Only subscribe state 1 shows the pressed checkbox drawable; any other value, including
        // 0, shows the normal one.
        if (alarmEvent.getSubscribeState() == 1) {
            holder.ivEnableState.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_checkbox_pre));
        } else {
            holder.ivEnableState.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_checkbox_n));
        }
        return convertView;
    }

    public void setData(List<AlarmEvent> data) {
        // The given list object itself is stored, not a copy, and notifyDataSetChanged makes the
        // ListView call getCount and getView again.
        this.mData = data;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        private TextView tvEventName;
        private ImageView ivEnableState;
    }
}
