/*
 * Shows a weekly schedule as exactly seven rows, Monday to Sunday, each with a weekday label and
 * start and end times taken from the list entry at the same index. Rows without an entry, or whose
 * entry is null, show 00:00 for both times. A tap on a row passes its index, 0 for Monday through
 * 6 for Sunday, to the optional OnItemClickListener.
 */
package com.taltalia.eye.device.config.iot.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;

import java.util.List;

public class VideoProgramAdapter extends
        RecyclerView.Adapter<VideoProgramAdapter.ViewHolder> {
    /**
     * Index i holds the schedule for weekday i, with 0 as Monday; the list may be shorter than
     * seven, and entries past index 6 are never shown.
     */
    private List<QvDeviceVideoProgramInfo> mList;

    private Context mContext;

    private OnItemClickListener itemClickListener;

    public VideoProgramAdapter(Context context, List<QvDeviceVideoProgramInfo> mList) {
        this.mList = mList;
        this.mContext = context;
    }


    // One row per weekday, Monday to Sunday
    @Override
    public int getItemCount() {
        return 7;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.dci_item_device_video_program, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull
                                         ViewHolder holder,
                                 final int position) {

        // getItemCount limits positions to 0 through 6, so every position matches one case and no
        // default is needed.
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
        }
        QvDeviceVideoProgramInfo data = null;
        // The size check lets a short list work: with three entries, Monday to Wednesday use their
        // data and Thursday to Sunday fall back to 00:00.
        if (position < mList.size())
            data = mList.get(position);
        if (data == null) {
            holder.tvStartTime.setText("00:00");
            holder.tvEndTime.setText("00:00");
        } else {
            // Keeps the first five characters, so "08:30:00" shows as "08:30"; a time string
            // shorter than five characters throws StringIndexOutOfBoundsException, and a null time
            // throws NullPointerException.
            String startTime = data.getStartTime().substring(0, 5);
            String endTime = data.getEndTime().substring(0,5);
            holder.tvStartTime.setText(startTime);
            holder.tvEndTime.setText(endTime);
        }

        // The position captured at bind time is the weekday index the listener receives.
        holder.vBackground.setOnClickListener(v -> {
            if(itemClickListener != null){
                itemClickListener.onClick(position);
            }
        });

    }

    /**
     * Caches the row's views once, so binding needs no further view lookups; vBackground is the
     * whole row, which makes the entire item tappable.
     */
    static public class ViewHolder extends RecyclerView.ViewHolder {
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

    public interface OnItemClickListener{
        void onClick(int position);
    }

    /**
     * May be set or replaced at any time, since the click handler reads this field only when a row
     * is tapped.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

}
