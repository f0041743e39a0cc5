/*
 * Shows LAN search results as RecyclerView rows in one of two layouts, chosen by the type given at
 * construction, and sends row taps to one listener that is set separately. Each row is inflated
 * from the item layout once and its views are cached in the holder. Binding reads the device and
 * its added flag from the list passed in. In the add-device layout only rows that are not yet
 * added are clickable. In the other layout every row is clickable and shows an arrow instead of a
 * button.
 */
package com.taltalia.qvfun.common.activity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.qvfun.common.activity.R;

import java.util.List;

public class SearchDevicesAdapter extends RecyclerView.Adapter<SearchDevicesAdapter.ViewHolder> {
    private Context mContex;
    private List<DeviceLanSearchInfo> mlist;
    /**
     * Only the value 1 selects the post-configuration layout, and any other value, not just 0,
     * falls through to the add-device layout.
     */
    private int type; // 0=搜索添加设备; 1=配网提示
    /**
     * May be null or set after binding, because each click handler checks it at click time rather
     * than at bind time.
     */
    private OnItemClickListener itemClickListener;

    public SearchDevicesAdapter(Context mContex, List<DeviceLanSearchInfo> list, int type) {
        this.mContex = mContex;
        this.mlist = list;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id does not follow a device when the list is reordered.
        return position;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ma_item_search_device, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The list is read directly rather than copied, so the caller must notify the adapter
        // after changing it.
        Device device = mlist.get(position).getDevice();
        boolean isAdded = mlist.get(position).isAdded();
        holder.ivIcon.setImageResource(DeviceHelper.getInstance().getCategoryImageRes3(device));
        if (type != 1) { //设备添加页面
            holder.tvName.setText(device.getCid());
            holder.tvSubName.setText(device.getType());
            holder.tvSubName.setVisibility(AppConfig.APP_SHOW_DEVICE_MODEL ? View.VISIBLE : View.GONE);

            holder.btAdd.setVisibility(View.VISIBLE);
            // Added devices get the added label and a disabled button, so they cannot be added
            // twice from this row.
            holder.btAdd.setText(isAdded ? R.string.key_added : R.string.key_add);
            holder.ivArrow.setVisibility(View.GONE);
            holder.btAdd.setEnabled(!isAdded);
            // The listener sits on the whole row background. It is cleared for added rows because
            // a recycled holder keeps the listener from its previous binding, which would
            // otherwise leave an added row clickable.
            if (!isAdded) {
                holder.clBackground.setOnClickListener(view -> {
                    if (itemClickListener != null)
                        itemClickListener.onClick(mlist.get(position));
                });
            } else {
                holder.clBackground.setOnClickListener(null);
            }
        } else {//设备配网后搜索提示页面
            holder.tvName.setText(device.getIp());

            // For example, type "X" and cid "abc" give the subtitle "X (abc)".
            String subName = device.getType() + " (" + device.getCid() + ")";
            holder.tvSubName.setText(subName);
            // INVISIBLE rather than GONE keeps the button's space, so row layout matches the
            // add-device mode.
            holder.btAdd.setVisibility(View.INVISIBLE);
            holder.ivArrow.setVisibility(View.VISIBLE);
            holder.clBackground.setOnClickListener(view -> {
                if (itemClickListener != null)
                    itemClickListener.onClick(mlist.get(position));
            });

        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Looks up each child view once per inflated row, so binding does no repeated findViewById
     * calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout clBackground;
        ImageView ivIcon, ivArrow;
        TextView tvName, tvSubName;
        Button btAdd;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            clBackground = itemView.findViewById(R.id.cl_background);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            ivArrow = itemView.findViewById(R.id.iv_arrow);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSubName = itemView.findViewById(R.id.tv_sub_name);
            btAdd = itemView.findViewById(R.id.bt_add);
        }
    }

    public interface OnItemClickListener {
        void onClick(DeviceLanSearchInfo deviceSearchInfo);
    }

}
