/*
 * Shows devices found by a LAN search, one row each with UID, IP, a category icon and an Add
 * label. The adapter keeps a reference to the caller's list, and setData swaps in a new list and
 * redraws. Taps on a row go to the optional OnItemClickListener along with that row's search
 * result.
 */
package com.taltalia.eye.device.add.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.eye.publico.helper.DeviceHelper;

import java.util.List;

/**
 * 在线设备列表适配器
 */
public class OnlineListAdapter extends BaseAdapter {
    /**
     * 可选择设备的集合
     */
    private List<DeviceLanSearchInfo> searchDevList;
    /**
     * 当前上下文对象
     */
    private final Context context;

    /**
     * 构造函数
     *
     * @param searchDevList 在线设备集合
     * @param context       上下文
     */
    public OnlineListAdapter(List<DeviceLanSearchInfo> searchDevList, Context context) {
        // The list is held by reference, not copied; getCount and getView read it on every call,
        // so changes to it show only after notifyDataSetChanged or setData.
        this.searchDevList = searchDevList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return searchDevList.size();
    }

    @Override
    public DeviceLanSearchInfo getItem(int position) {
        return searchDevList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only new rows are inflated and get a holder; recycled rows skip this block and read the
        // holder back from their tag below.
        if (convertView == null) {
            ViewHolder viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.da_item_onlinesearchactivity_devlist, parent, false);
            viewHolder.tvIp = convertView.findViewById(R.id.tv_ipaddress);
            viewHolder.ivDevice = convertView.findViewById(R.id.iv_icon);
            viewHolder.tvUid = convertView.findViewById(R.id.tv_uid);
            viewHolder.tvAddStatus = convertView.findViewById(R.id.tv_add_status);
            viewHolder.rlMain = convertView.findViewById(R.id.rl_main);
            convertView.setTag(viewHolder);
        }
        ViewHolder mHolder = (ViewHolder) convertView.getTag();
        DeviceLanSearchInfo deviceLanSearchInfo = searchDevList.get(position);
        Device device = deviceLanSearchInfo.getDevice();
        mHolder.tvUid.setText(device.getCid());
        mHolder.tvIp.setText(device.getIp());
        mHolder.ivDevice.setImageResource(DeviceHelper.getInstance().getCategoryImageResNotYrtQuery(device));
        // Background, text and enabled state are reset on every bind, so a recycled row always
        // starts from these values.
        mHolder.tvAddStatus.setBackgroundResource(R.drawable.publico_selector_round_rect);
        mHolder.tvAddStatus.setText(R.string.key_add);
        mHolder.rlMain.setEnabled(true);

        // A new listener is attached on each bind and captures this position's item, so a recycled
        // row reports the device it now shows. The listener field is read at click time, so a
        // listener set after binding still takes effect.
        mHolder.rlMain.setOnClickListener(v -> {
            if(onItemClickListener!=null)
                onItemClickListener.onItemClick(deviceLanSearchInfo);
        });

        return convertView;
    }

    private static class ViewHolder {
        /**
         * IP地址文本框
         */
        private TextView tvIp;
        /**
         * 设备类型图标
         */
        private ImageView ivDevice;
        /**
         * uid文本框
         */
        private TextView tvUid;
        /**
         * 设备添加的状态文本
         */
        private TextView tvAddStatus;

        private ConstraintLayout rlMain;
    }

    public void setData(List<DeviceLanSearchInfo> searchDevList) {
        this.searchDevList = searchDevList;
        notifyDataSetChanged();
    }

    /**
     * Public and may be null; taps are ignored until a listener is set.
     */
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(DeviceLanSearchInfo deviceLanSearchInfo);
    }
}
