/*
 * Shows a device list that can be narrowed by a filter string. allDevice holds the full list. Both
 * setFilterInfo and updateData rerun the filter over it, and the filter's completion callback
 * replaces the displayed data. Each row shows a category icon and name, and can show a
 * quick-preview button.
 */
package com.taltalia.eye.play.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceListAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {
    /**
     * Full unfiltered list, kept apart from the adapter's displayed data so a new filter always
     * starts from every device. A null constructor list leaves it empty.
     */
    private final List<Device> allDevice = new CopyOnWriteArrayList<>();
    private final boolean isShowQuickPlay;
    private String filterInfo;

    public DeviceListAdapter(@Nullable List<Device> data, boolean isShowQuickPlay) {
        super(R.layout.play_device_list_item_device, data);
        this.isShowQuickPlay = isShowQuickPlay;
        if (data != null) allDevice.addAll(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Device item) {
        int resId = DeviceHelper.getInstance().getCategoryImageRes(item);
        ImageView imageView = helper.getView(R.id.iv_device_type);
        imageView.setImageResource(resId);
        TextView textView = helper.getView(R.id.tv_device_name);
        textView.setText(item.getDeviceName());

        // 设置快速预览按钮显示
        int showType = isShowQuickPlay ? View.VISIBLE : View.GONE;
        // Rows always match the constructor flag. When it is on, the button also becomes a
        // child-click target for the adapter's item-child listener.
        helper.getView(R.id.iv_quick_preview).setVisibility(showType);

        if (isShowQuickPlay)
            helper.addOnClickListener(R.id.iv_quick_preview);
    }

    private void showList() {
        // filterInfo is null until setFilterInfo is called. The full list and current filter go to
        // DeviceHelper, and the result is applied only in onFilterComplete.
        DeviceHelper.getInstance().filterDevice(allDevice, filterInfo, new DeviceHelper.FilterCallback<Device>() {
            @Override
            public Device getDevice(Device device) {
                return device;
            }

            @Override
            public void onFilterComplete(List<Device> list) {
                // The helper's filter pool is stopped before the filtered list is shown.
                DeviceHelper.getInstance().stopFilterClearPool();
                setNewData(list);
            }
        });
    }

    public void setFilterInfo(String filterInfo) {
        this.filterInfo = filterInfo;
        showList();
    }

    /**
     * Replaces the whole source list, then filters it again with the current filter.
     */
    public void updateData(List<Device> devices) {
        allDevice.clear();
        allDevice.addAll(devices);
        showList();
    }
}
