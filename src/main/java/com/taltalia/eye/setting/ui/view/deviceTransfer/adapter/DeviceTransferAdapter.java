/*
 * Feeds a RecyclerView with transfer entries, one row per entry, showing the entry's
 * userInfo.friendMemo and passing taps on the row's root layout to an optional listener. The
 * adapter keeps the list reference it is given rather than a copy, so getItemCount and binding
 * always read the caller's current list; after changing that list, the caller must notify the
 * adapter itself.
 */
package com.taltalia.eye.setting.ui.view.deviceTransfer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.setting.R;
import com.taltalia.qvweb.userauth.bean.json.response.TransferenceListBeanResp;

import java.util.List;

public class DeviceTransferAdapter extends RecyclerView.Adapter<DeviceTransferAdapter.ViewHolder> {
    /**
     * Held by reference: its size drives getItemCount and each bound position indexes into it, so
     * it must not be null.
     */
    private List<TransferenceListBeanResp.ContentBean.TransferenceList> transferList;
    private OnClickListener mClickListener;

    public DeviceTransferAdapter(List<TransferenceListBeanResp.ContentBean.TransferenceList> transferList) {
        this.transferList = transferList;
    }

    @NonNull
    @Override
    public DeviceTransferAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 加载布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_item_all_device_transfer, parent, false);
        return new DeviceTransferAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceTransferAdapter.ViewHolder holder, int position) {

        TransferenceListBeanResp.ContentBean.TransferenceList transfer = transferList.get(position);

        holder.tvDeviceName.setText(transfer.userInfo.friendMemo);
        // The listener field is read when the tap happens, not when the row is bound, so a
        // listener set after binding still gets taps; with none set, taps do nothing.
        holder.llRootLayout.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onItemClick(transfer);
            }
        });
    }

    @Override
    public int getItemCount() {
        return transferList.size();
    }

    public void setOnClickListener(OnClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public interface OnClickListener {
        void onItemClick(TransferenceListBeanResp.ContentBean.TransferenceList transfer);
    }

    // 持有每个Item的的引用
    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llRootLayout;
        TextView tvDeviceName;

        /**
         * Views are looked up once per holder, so rebinding a recycled row only sets the text and
         * the click handler.
         */
        ViewHolder(View itemView) {
            super(itemView);
            llRootLayout = itemView.findViewById(R.id.ll_main);
            tvDeviceName = itemView.findViewById(R.id.tv_item_device);
        }
    }

}
