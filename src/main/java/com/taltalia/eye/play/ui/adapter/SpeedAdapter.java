/*
 * Feeds a popup list of playback speeds from a fixed SpeedCtrl array, showing each speed's
 * description and colouring the entry equal to the selected speed blue. A tap on a row's text
 * sends that row's SpeedCtrl to an OnSpeedItemClickListener; the adapter itself never changes the
 * selection.
 */
package com.taltalia.eye.play.ui.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.SpeedCtrl;

public class SpeedAdapter extends BaseAdapter {

    private SpeedCtrl[] speedCtrlArr;
    private LayoutInflater inflater;
    private OnSpeedItemClickListener listener;
    /**
     * Set only in the constructor, since the class has no setter, so the highlighted row changes
     * only when a new adapter is built.
     */
    private SpeedCtrl selectedCtrl;
    private Resources resources;

    public SpeedAdapter(SpeedCtrl[] speedCtrlArr, SpeedCtrl selectedCtrl, LayoutInflater inflater, Resources resources, OnSpeedItemClickListener listener) {
        this.speedCtrlArr = speedCtrlArr;
        this.selectedCtrl = selectedCtrl;
        this.inflater = inflater;
        this.resources = resources;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return speedCtrlArr.length;
    }

    @Override
    public SpeedCtrl getItem(int position) {
        return speedCtrlArr[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Each row view is inflated once and reused through the ViewHolder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.play_popwindow_speed_item, null);
            holder = new ViewHolder();
            holder.tv_item = convertView.findViewById(R.id.tv_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_item.setText(getItem(position).getSpeedTimesDes());

        //为选中项附上颜色
        if (getItem(position).equals(selectedCtrl)) {
            holder.tv_item.setTextColor(resources.getColor(R.color.public_text_blue));
        } else {
            holder.tv_item.setTextColor(resources.getColor(R.color.public_text));
        }

        // A fresh listener is attached on every bind, so a recycled row reports the speed at its
        // current position, not the one it was first built for.
        holder.tv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(speedCtrlArr[position]);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_item;
    }

    public interface OnSpeedItemClickListener {
        void onClick(SpeedCtrl speedCtrl);
    }

}
