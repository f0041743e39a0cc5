/*
 * Feeds an expandable list in which each group is one device and its children are that device's
 * channels. initData groups the incoming channels by cid into new Device objects that copy name,
 * model, status and base data from the first channel's device; setData reruns it and notifies the
 * list. A group shows children only when its first channel's device reports multiple channels;
 * single-channel groups show a thumbnail instead of the logo and arrow. Thumbnails are snapshot
 * files under the SDK thumbnail directory, loaded through NativeImageLoader at the size held in
 * mPoint.
 */
package com.taltalia.qvfun.preview.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.util.NativeImageLoader;
import com.taltalia.eye.publico.widget.MyImageView;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.qvfun.preview.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Used for 预览菜单栏的设备列表
 */
public class PreviewDeviceAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Prefix that setThumbnail joins directly to each snapshot file name.
     */
    private String thumbnailDir;
    /** 当前设备列表，一个设备至少一项，多通道设备可以有多项 */
    private List<Device> deviceList = new ArrayList<>();
    /**
     * Shared by all rows, starts at 0,0 and is overwritten whenever a child cover view is
     * measured; passed to the loader as the target size.
     */
    private Point mPoint = new Point(0,0); // 实时获取图片控件的宽高


    public PreviewDeviceAdapter(Context context, List<Channel> list) {
        super();
        this.mContext = context;
        thumbnailDir = QvOpenSDK.getInstance().getAddressThumbnailDir();
        initData(list);
    }

    /**
     * Cleared first so setData replaces groups rather than appending. Groups keep first-appearance
     * order: channels A1, B1, A2 give A with A1 and A2, then B with B1. An empty list gives no
     * groups.
     */
    private void initData(List<Channel> list) {
        deviceList.clear();
        for (Channel channel : list) {
            boolean isExit = false;
            //检测是否已存在相同cid的设备
            for (int i = 0; i < deviceList.size(); i++) {
                if (channel.getCid().equals(deviceList.get(i).getCid())) {
                    //设备相同，将对象添加至列表内
                    deviceList.get(i).getChannelList().add(channel);
                    isExit = true;
                }
            }
            if (!isExit){
                // A fresh Device holds the grouped channel list, so the channel's own device is
                // not given this adapter's list.
                Device deviceGroup = new Device();
                Device device = channel.getDevice();
                deviceGroup.setCid(channel.getCid());
                deviceGroup.setDeviceName(device.getDeviceName());
                deviceGroup.setDeviceModel(device.getDeviceModel());
                deviceGroup.setStatus(device.getStatus());
                deviceGroup.setTransparentBaseData(device.getTransparentBaseData());
                ArrayList<Channel> childrenList = new ArrayList<>();
                childrenList.add(channel);
                deviceGroup.setChannelList(childrenList);
                deviceList.add(deviceGroup);
            }
        }
    }

    public void setData(List<Channel> list) {
        initData(list);
        notifyDataSetChanged();

    }

    @Override
    public int getGroupCount() {
        return deviceList.size();
    }

    /**
     * Decided by the first channel only; a group whose device is not multi-channel returns 0 and
     * cannot expand.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        Channel channel = deviceList.get(groupPosition).getChannelList().get(0);
        if(channel.getDevice().isHaveMultiChannel()){
            return deviceList.get(groupPosition).getChannelList().size();
        }else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return deviceList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return deviceList.get(groupPosition).getChannelList().get(childPosition);
    }

    /**
     * Ids are plain positions, which is why hasStableIds reports false.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * A recycled row keeps the previous group's values, so every field is set again on each call.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderFather holder;
        if (convertView == null) {
            holder = new ViewHolderFather();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_preview_device_father,
                    parent, false);
            holder.tv_device_name = convertView.findViewById(R.id.tv_device_name);
            holder.iv_device_logo = convertView.findViewById(R.id.iv_device_logo);
            holder.iv_state = convertView.findViewById(R.id.iv_state);
            holder.iv_cover = convertView.findViewById(R.id.iv_cover);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderFather) convertView.getTag();
        }
        Device device = deviceList.get(groupPosition);
        holder.tv_device_name.setText(device.getDeviceName());
        // Groups colour by isShowOnline, while child rows use isP2pShowOnline.
        holder.tv_device_name.setTextColor(mContext.getResources().getColor(device.isShowOnline() ? R.color.black : R.color.grey));

        holder.iv_device_logo.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device));
        // Loaded even for multi-channel groups, whose cover is then hidden.
        setThumbnail(holder.iv_cover, device.getChannelList().get(0));
        boolean isHaveMulti = device.getChannelList().get(0).getDevice().isHaveMultiChannel();
        holder.iv_cover.setVisibility(isHaveMulti ? View.GONE : View.VISIBLE);
        holder.iv_device_logo.setVisibility(isHaveMulti ? View.VISIBLE : View.GONE);
        holder.iv_state.setVisibility(isHaveMulti ? View.VISIBLE : View.GONE);
        holder.iv_state.setImageResource(isExpanded ? R.drawable.icon_arrow_downward: R.drawable.icon_arrow_rightward);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChildren holder;
        if (convertView == null) {
            holder = new ViewHolderChildren();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_preview_device_children,
                    parent, false);
            holder.iv_cover = convertView.findViewById(R.id.iv_cover);
            holder.tv_device_name = convertView.findViewById(R.id.tv_device_name);
            convertView.setTag(holder);
            // Registered once per inflated row; each measure updates the shared size used for
            // later loads.
            holder.iv_cover.setOnMeasureListener((w, h) -> mPoint.set(w, h));
        } else {
            holder = (ViewHolderChildren) convertView.getTag();
        }
        Device device = deviceList.get(groupPosition);
        Channel child = device.getChannelList().get(childPosition);
        setThumbnail(holder.iv_cover, child);
        holder.tv_device_name.setText(child.getChanName());
        holder.tv_device_name.setTextColor(mContext.getResources().getColor(device.isP2pShowOnline() ? R.color.black : R.color.grey));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class ViewHolderFather {
        TextView tv_device_name;
        ImageView iv_device_logo;
        MyImageView iv_cover;
        ImageView iv_state;
    }

    private class ViewHolderChildren {
        TextView tv_device_name;
        MyImageView iv_cover;
    }

    /**
     * The path is stored as the view's tag so an asynchronous result is dropped if the view was
     * rebound to another channel meanwhile. A bitmap returned at once is shown directly; null
     * shows the default cover until the callback delivers the image or its own default.
     */
    private void setThumbnail(ImageView iv_snap, Channel channel) {
        String snapshotPath = thumbnailDir + DeviceHelper.getInstance().getSnapThumbnailName(channel);
        iv_snap.setTag(snapshotPath);
        Bitmap bitmap = NativeImageLoader.getInstance(mContext.getApplicationContext()).loadNativeImage(0, snapshotPath, mPoint, true, (bitmap1, path) -> {
            if (!snapshotPath.equals(iv_snap.getTag())) {
                return;
            }
            if (bitmap1 != null) {
                iv_snap.setImageBitmap(bitmap1);
            } else {
                //没找到快照的情况下使用默认图片
                iv_snap.setImageResource(R.drawable.device_cover_default);
            }
        });
        if (bitmap != null) {
            iv_snap.setImageBitmap(bitmap);
        } else {
            //没找到快照的情况下使用默认图片
            iv_snap.setImageResource(R.drawable.device_cover_default);
        }
    }

    /**
     * Returns the adapter's own list, not a copy; changes made through it need
     * notifyDataSetChanged to appear.
     */
    public List<Device> getDeviceList() {
        return deviceList;
    }
}
