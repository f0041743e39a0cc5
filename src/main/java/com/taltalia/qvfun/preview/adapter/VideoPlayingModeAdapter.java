/*
 * Lists playing-mode icons from an array of drawable resource ids, one ImageView per entry, and
 * marks the entry at selectedPosition by putting its icon in the pressed state. selectedPosition
 * is fixed at construction, so a new adapter is needed to mark a different mode.
 */
package com.taltalia.qvfun.preview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taltalia.qvfun.preview.R;

/**
 * 视频播放模式适配器
 */
public class VideoPlayingModeAdapter extends BaseAdapter {

    private Context context;
    private int[] datas;
    /**
     * Reset at the start of each getView call and meaningful only within that call.
     */
    private ViewHolder mHolder = null;
    private int selectedPosition;

    public VideoPlayingModeAdapter(Context context, int[] datas, int selectedPosition) {
        this.context = context;
        this.datas = datas;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return datas.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable resource id, boxed as an Integer.
        return datas[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.video_playing_mode_item, parent, false);
            mHolder = new ViewHolder();
            mHolder.icon = convertView.findViewById(R.id.iv);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        if (datas != null) {
            mHolder.icon.setBackgroundDrawable(context.getResources().getDrawable(datas[position]));
        }
        // Pressed state is set both ways because a recycled view may still be pressed from an
        // earlier position.
        if (selectedPosition == position) {
            mHolder.icon.setPressed(true);
        } else {
            mHolder.icon.setPressed(false);
        }
        return convertView;
    }

    private class ViewHolder {
        private ImageView icon;
    }
}
