/*
 * Lists alarm event types, showing each one's localized name and an enabled or disabled icon, and
 * flips the event's enabled flag in place when its row is tapped. The adapter works on the
 * caller's own list of QvAlarmEvent objects, so each change shows up for whoever holds that list.
 * After a single toggle it rescans the list and tells the Listener whether every event is now
 * enabled, while setItemSelectState sets all events at once and reports the chosen state directly.
 */
package com.taltalia.qvfun.device_setting.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;

import java.util.List;

public class AlarmEventAdapter extends RecyclerView.Adapter<AlarmEventAdapter.ViewHolder> {

    /**
     * Held by reference from the constructor; rows read and write the enabled flag of these
     * objects.
     */
    private List<QvAlarmEvent> qvAlarmEventList;
    private Context mContext;

    private Listener listener;

    /**
     * Called with true only when the list is non-empty and every event is enabled.
     */
    public interface Listener {
        void onSelectAllChange(boolean isAll);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflate = LayoutInflater.from(viewGroup.getContext());
        View item = inflate.inflate(R.layout.alarm_item_alarm_type, viewGroup, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        QvAlarmEvent qvAlarmEvent = qvAlarmEventList.get(position);

        int resId;

        // Event type codes 0 to 18 each map to one name resource; any other code falls through to
        // key_unknown.
        switch (qvAlarmEvent.getEventType()){
            case 0:
                resId = R.string.key_motion_detection;
                break;
            case 1:
                resId = R.string.key_video_loss;
                break;
            case 2:
                resId = R.string.key_video_occlusion;
                break;
            case 3:
                resId = R.string.key_cross_line_detection;
                break;
            case 4:
                resId = R.string.key_regional_invasion;
                break;
            case 5:
                resId = R.string.key_regional_entry;
                break;
            case 6:
                resId = R.string.key_regional_leave;
                break;
            case 7:
                resId = R.string.key_move_quickly;
                break;
            case 8:
                resId = R.string.key_item_left;
                break;
            case 9:
                resId = R.string.key_item_picking;
                break;
            case 10:
                resId = R.string.taltalia_key_facedetecrt;
                break;
            case 11:
                resId = R.string.key_people_gather;
                break;
            case 12:
                resId = R.string.taltalia_key_areapark;
                break;
            case 13:
                resId = R.string.key_excurse_detection;
                break;
            case 14:
                resId = R.string.key_virtual_focus_detection;
                break;
            case 15:
                resId = R.string.key_scene_change;
                break;
            case 16:
                resId = R.string.key_audio_input_is_abnormal;
                break;
            case 17:
                resId = R.string.key_sound_intensity_rises;
                break;
            case 18:
                resId = R.string.key_sound_intensity_reduce;
                break;
            default:
                resId = R.string.key_unknown;

        }

        // For an unmapped code such as 25 the row shows the unknown label, a colon and 25, so the
        // raw code stays visible.
        if (resId == R.string.key_unknown){
            String name = mContext.getString(R.string.key_unknown)+ " : " + qvAlarmEvent.getEventType();
            viewHolder.tvName.setText(name);
        }else{
            viewHolder.tvName.setText(resId);
        }


        //颜色设置
        if (qvAlarmEvent.isEnable()){
            viewHolder.ivSwitch.setImageDrawable(mContext.getResources().getDrawable(R.drawable.device_select_focus));
        }else{
            viewHolder.ivSwitch.setImageDrawable(mContext.getResources().getDrawable(R.drawable.device_select_normal));
        }

        // The click uses the position captured at bind time; it flips the flag, redraws only that
        // row, then recomputes the select-all state.
        viewHolder.rootView.setOnClickListener(view -> {
            qvAlarmEvent.setEnable(!qvAlarmEvent.isEnable());
            notifyItemChanged(position);
            checkItemSelectState();
        });
    }

    /**
     * Stops at the first disabled event; an empty list reports false, not true.
     */
    public void checkItemSelectState(){
        if (listener == null) return;
        boolean isAll = true;
        if (qvAlarmEventList.size() == 0) {
            listener.onSelectAllChange(false);
            return;
        }
        for (QvAlarmEvent qvAlarmEvent : qvAlarmEventList){
            if (!qvAlarmEvent.isEnable()){
                isAll = false;
                break;
            }
        }
        listener.onSelectAllChange(isAll);
    }

    @Override
    public int getItemCount() {
        return qvAlarmEventList.size();
    }

    /**
     * rootView is the whole item, so a tap anywhere on the row toggles the event.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvName;
        ImageView ivSwitch;
        View rootView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.alarm_tv_event_name);
            ivSwitch = itemView.findViewById(R.id.alarm_iv_enable_state);
            rootView = itemView;
        }
    }

    public AlarmEventAdapter(Context context, List<QvAlarmEvent> qvAlarmEventList) {
        this.qvAlarmEventList = qvAlarmEventList;
        this.mContext = context;
    }

    /**
     * Only rows whose flag actually changes are redrawn, and the listener gets the requested state
     * without a rescan, so an empty list still reports whatever was requested.
     */
    public void setItemSelectState(boolean enable){
        for (int i = 0; i < qvAlarmEventList.size(); i++){
            QvAlarmEvent qvAlarmEvent = qvAlarmEventList.get(i);
            if (qvAlarmEvent.isEnable() != enable){
                qvAlarmEvent.setEnable(enable);
                notifyItemChanged(i);
            }
        }
        if (listener != null) listener.onSelectAllChange(enable);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }


}
