/*
 * Shows a fixed seven-row weekly list of PIR alarm schedules, one row per weekday from Monday to
 * Sunday, with each day's start and end time. Each row looks up its schedule in the list by week
 * number and shows placeholder times when there is none. Taps are reported to the listener only
 * for rows that have a schedule.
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
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo.Schedule;

import java.util.List;

public class PIRAlarmProgramAdapter extends RecyclerView.Adapter<PIRAlarmProgramAdapter.ViewHolder> {
    private Context mContext;
    private List<Schedule> mList;
    private PIRAlarmProgramAdapter.OnItemClickListener itemClickListener;
    public PIRAlarmProgramAdapter(Context mContext, List<Schedule> scheduleList){
        this.mList = scheduleList;
        this.mContext = mContext;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder{
        View vBackground;
        TextView tvDate;
        TextView tvStartTime;
        TextView tvEndTime;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            vBackground = itemView;
            tvDate = itemView.findViewById(R.id.tv_date);
            tvStartTime = itemView.findViewById(R.id.tv_start_time);
            tvEndTime = itemView.findViewById(R.id.tv_end_time);
        }
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_video_program, parent, false));
    }

    /**
     * @param position 0-6 (Monday- Sunday)
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The row position doubles as the weekday number, 0 for Monday through 6 for Sunday;
        // getItemCount limits the rows to these seven.
        switch (position) {
            case 0:
                holder.tvDate.setText(R.string.key_monday);
                break;
            case 1:
                holder.tvDate.setText(R.string.key_tuesday);
                break;
            case 2:
                holder.tvDate.setText(R.string.key_wednesday);
                break;
            case 3:
                holder.tvDate.setText(R.string.key_thursday);
                break;
            case 4:
                holder.tvDate.setText(R.string.key_friday);
                break;
            case 5:
                holder.tvDate.setText(R.string.key_saturday);
                break;
            case 6:
                holder.tvDate.setText(R.string.key_sunday);
                break;
            default:
                break;
        }

        Schedule info = null;
        // Schedules are matched by getWeek(), not by list index. The search covers the whole
        // list, whatever its size, so every row can find its schedule.
        if (!mList.isEmpty()) {
            for (Schedule scheduleInfo : mList) {
                // If two schedules share a week number, the first one in list order is shown.
                if (scheduleInfo.getWeek() == position) {
                    info = scheduleInfo;
                    break;
                }
            }
        }
        // A day without a schedule shows 00:00 to 00:00 and, through scheduleInfo below, ignores
        // taps.
        if (info == null) {
            LogUtil.e("info is null!");
            holder.tvStartTime.setText("00:00");
            holder.tvEndTime.setText("00:00");
        } else {
            // Keeps the first five characters, so a start of 08:30:00 shows as 08:30; a value
            // shorter than five characters would throw.
            String startTime = info.getStart().substring(0, 5);
            String endTime = info.getEnd().substring(0, 5);
            holder.tvStartTime.setText(startTime);
            holder.tvEndTime.setText(endTime);
        }
        // Copied into an effectively final local, because info is reassigned above and a lambda
        // can only capture effectively final variables.
        Schedule scheduleInfo = info;
        holder.vBackground.setOnClickListener(v -> {
            if (itemClickListener != null && scheduleInfo != null) {
                itemClickListener.onClick(scheduleInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always seven rows, however many schedules the list holds.
        return 7;
    }

    public void setItemClickListener(PIRAlarmProgramAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(Schedule item);
    }
}
