/*
 * Shows a fixed week of alarm schedule rows, Monday first through Sunday, each with the start and
 * end time of the matching entry from the caller's list. Rows find their entry by day number, not
 * list index, and a day with no entry shows a new full-day entry built on the spot. Tapping a row
 * hands that entry, found or built, to the OnItemClickListener.
 */
package com.taltalia.qvfun.device_setting.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;

import java.util.List;

public class AlarmProgramAdapter extends RecyclerView.Adapter<AlarmProgramAdapter.ViewHolder> {

    private List<QvDeviceAlarmProgramInfo> mList;
    private Context mContext;

    private OnItemClickListener itemClickListener;


    public interface OnItemClickListener {
        void onClick(QvDeviceAlarmProgramInfo qvDeviceAlarmProgramInfo);
    }


    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflate = LayoutInflater.from(viewGroup.getContext());
        View item = inflate.inflate(R.layout.item_device_video_program, viewGroup, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Positions run Monday to Sunday; nothing past 6 arrives because the item count is fixed
        // at 7.
        switch (position){
            case 0:
                viewHolder.tvDate.setText(R.string.key_monday);
                break;
            case 1:
                viewHolder.tvDate.setText(R.string.key_tuesday);
                break;
            case 2:
                viewHolder.tvDate.setText(R.string.key_wednesday);
                break;
            case 3:
                viewHolder.tvDate.setText(R.string.key_thursday);
                break;
            case 4:
                viewHolder.tvDate.setText(R.string.key_friday);
                break;
            case 5:
                viewHolder.tvDate.setText(R.string.key_saturday);
                break;
            case 6:
                viewHolder.tvDate.setText(R.string.key_sunday);
                break;
        }
        // Day numbers put Sunday at 0 and Monday to Saturday at 1 to 6, so position 6 maps to 0
        // and position 2, Wednesday, maps to 3.
        int key = 0;
        if (position == 6){
            key = 0;
        }else {
            key = position + 1;
        }
        QvDeviceAlarmProgramInfo qvDeviceAlarmProgramInfo = null;
        // Entries are matched by getDay(), not by index. Every row searches the whole list, so a
        // short list still fills the rows of the days it holds.
        if (!mList.isEmpty()){
            for (QvDeviceAlarmProgramInfo qvDeviceAlarmProgramInfo1 : mList){
                if (qvDeviceAlarmProgramInfo1.getDay() == key){
                    qvDeviceAlarmProgramInfo = qvDeviceAlarmProgramInfo1;
                    break;
                }
            }
        }
        if (qvDeviceAlarmProgramInfo == null){
            // The built entry is not added to mList, so a listener that edits it changes only this
            // object.
            qvDeviceAlarmProgramInfo = new QvDeviceAlarmProgramInfo(true, key, "00:00:00", "23:59:59");
        }
        // Keeps hours and minutes, so "08:30:00" becomes "08:30"; a time shorter than five
        // characters throws here.
        String start = qvDeviceAlarmProgramInfo.getStartTime().substring(0,5);
        String end = qvDeviceAlarmProgramInfo.getEndTime().substring(0,5);
        viewHolder.tvStartTime.setText(start);
        viewHolder.tvEndTime.setText(end);

        final QvDeviceAlarmProgramInfo finalQvDeviceAlarmProgramInfo = qvDeviceAlarmProgramInfo;
        // The whole item is the tap target; with no listener set the tap does nothing.
        viewHolder.vBackground.setOnClickListener(v -> {
            if (itemClickListener != null){
                itemClickListener.onClick(finalQvDeviceAlarmProgramInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per weekday however many entries mList holds.
        return 7;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvDate, tvStartTime, tvEndTime;
        View vBackground;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            vBackground = itemView;
            tvDate = itemView.findViewById(R.id.tv_date);
            tvStartTime = itemView.findViewById(R.id.tv_start_time);
            tvEndTime = itemView.findViewById(R.id.tv_end_time);
        }
    }

    public AlarmProgramAdapter(Context context, List<QvDeviceAlarmProgramInfo> mList) {
        this.mList = mList;
        this.mContext = context;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
