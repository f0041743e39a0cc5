/*
 * Lists unlock QR codes with each code's name, validity and use counts, and reports a tapped code
 * to a listener. The list always has one row more than there are codes; that last row keeps its
 * layout but hides its content. The two static helpers turn a code into display text and are
 * public, so callers outside the adapter can format a code the same way.
 */
package com.taltalia.qvfun.device_setting.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;

import java.util.List;

public class DeviceUnlockQrCodeAdapter extends RecyclerView.Adapter<DeviceUnlockQrCodeAdapter.ViewHolder>{
    private Context mContext;
    /**
     * Held by reference; the adapter reads it but never copies or changes it.
     */
    private List<QvDeviceUnlockQrCodeInfo.QrCode> qrCodeList;
    private SetClickListener listener;
    public DeviceUnlockQrCodeAdapter(Context mContext, List<QvDeviceUnlockQrCodeInfo.QrCode> qrCodeList){
        this.mContext = mContext;
        this.qrCodeList = qrCodeList;
    }
    static class ViewHolder extends RecyclerView.ViewHolder{
        private ConstraintLayout clBackground;
        private TextView tvQrCodeName;
        private TextView tvQrCodeValidity;
        private TextView tvQrCodeLimited;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            clBackground = itemView.findViewById(R.id.cl_background);
            tvQrCodeName = itemView.findViewById(R.id.tv_qr_code_name);
            tvQrCodeValidity = itemView.findViewById(R.id.tv_time);
            tvQrCodeLimited = itemView.findViewById(R.id.tv_times);
        }
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_unlock_qr_code, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the extra trailing row reaches this branch; INVISIBLE keeps its space without
        // showing a code.
        if (position >= qrCodeList.size()) {
            holder.clBackground.setVisibility(View.INVISIBLE);
        } else {
            holder.clBackground.setVisibility(View.VISIBLE);
            QvDeviceUnlockQrCodeInfo.QrCode qrCode = qrCodeList.get(position);
            holder.tvQrCodeName.setText(qrCode.getQrCodeName());
            StringBuilder validity = getUnlockQrCodeTime(mContext, qrCode);
            holder.tvQrCodeValidity.setText(validity);
            StringBuilder limited = getUnlockQrCodeTimes(mContext, qrCode);
            holder.tvQrCodeLimited.setText(limited);
            holder.clBackground.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClicked(qrCode);
                }
            });
        }
    }

    /**
     * Returns the forever text when getTimes is -1. Otherwise it reads getValidTime: zero or less
     * gives expired, a value above getTimes gives not active, and anything else is split into
     * days, hours and minutes using 1440 and 60. Example: 1570 gives 1 day, (1570 - 1440) / 60 = 2
     * hours and 1570 - 1440 - 120 = 10 minutes, printed with the localized unit words. Parts that
     * are zero are left out.
     */
    public static StringBuilder getUnlockQrCodeTime(Context context, QvDeviceUnlockQrCodeInfo.QrCode qrCode) {
        StringBuilder validity = new StringBuilder();
        if (qrCode.getTimes() == -1) {
            //永久
            validity.append(context.getString(R.string.key_forever));
        } else {
            long time = qrCode.getValidTime();
            if (time <= 0) {
                validity.append(context.getString(R.string.key_expired));
            } else if (time > qrCode.getTimes()) {
                validity.append(context.getString(R.string.key_not_active));
            } else {
                int allMin = (int) time;
                int day = allMin / 1440;
                int hour = (int) (time - day * 1440) / 60;
                int min = allMin - day * 1440 - hour * 60;
                LogUtil.i("startTime: " + qrCode.getStartTime() + " ,time: " + time + " ,day: " + day + " ,hour: " + hour + " ,minute: " + min);
                if (day > 0) {
                    validity.append(day);
                    validity.append(" ");
                    validity.append(context.getString(R.string.key_day));
                    validity.append(" ");
                }
                if (hour > 0) {
                    validity.append(hour);
                    validity.append(" ");
                    validity.append(context.getString(R.string.key_hour_h));
                    validity.append(" ");
                }
                if (min > 0) {
                    validity.append(min);
                    validity.append(" ");
                    validity.append(context.getString(R.string.key_minute));
                }
            }
        }
        return validity;
    }

    /**
     * Joins the use count of every lock on every channel with slashes, then replaces the last
     * slash with a space and the times word. For example, counts 3 and 5 give 3/5 followed by the
     * localized times word. Any lock with -1 makes the whole result the unlimited text at once,
     * and with no locks the result is empty.
     */
    public static StringBuilder getUnlockQrCodeTimes(Context context, QvDeviceUnlockQrCodeInfo.QrCode qrCode) {
        StringBuilder limited = new StringBuilder();
        for (QvDeviceUnlockQrCodeInfo.Channel channel : qrCode.getChannelList()) {
            for (QvDeviceUnlockQrCodeInfo.Lock lock : channel.getLockList()) {
                if (lock.getNumbers() == -1) {
                    //无限制
                    return new StringBuilder(context.getString(R.string.key_unlimited));
                }
                limited.append(lock.getNumbers());
                limited.append("/");
            }
        }
        if (limited.length() > 0) {
            // Replaces only the trailing slash; the earlier separators stay.
            limited.replace(limited.length() - 1, limited.length(), " " + context.getString(R.string.key_times));
        }
        return limited;
    }

    @Override
    public int getItemCount() {
        // Adds one row beyond the codes, which is bound as a hidden placeholder; an empty list
        // still yields one row.
        return qrCodeList.size() + 1;
    }

    public void setOnClickListener(SetClickListener listener) {
        this.listener = listener;
    }

    public interface SetClickListener {
        void onClicked(QvDeviceUnlockQrCodeInfo.QrCode qrCode);
    }
}
