/*
 * Shows a list of devices in a RecyclerView, one row per SubChannel entry, using one of six row
 * layouts chosen per device. setChannelList flattens mList into channelList, giving one entry per
 * device, or one per subchannel for multi-channel devices shown vertically; mFilterList is the
 * list actually displayed and points at channelList until getFilter or setFilterInfo publishes a
 * narrower list. getItemViewType and onBindViewHolder each look the Device up in DeviceManager by
 * the entry's cid and route it to a holder type and the matching dealWithViewHolder method. Those
 * methods wire taps to OnItemClickListener and AttachmentClickListener, and many handlers first
 * consult one shared QvClickFilter. A scroll listener added by the constructor shows, hides and
 * slides a sticky title layout for vertically shown multi-channel devices.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.core.export.service.MainService;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.eye.publico.widget.MyImageView;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvClickFilter;
import com.taltalia.qvlib.util.QvToastUtil;
import com.taltalia.qvlib.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Implements Filterable so a search key can narrow the displayed rows; the adapter itself holds no
 * per-row state beyond the two SubChannel lists.
 */
public class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * View type codes: getItemViewType returns them and onCreateViewHolder switches on them, so
     * each value must stay distinct and every returned value needs a case. EMPTY_DEVICE_TYPE is
     * used when DeviceManager has no device for the row's cid.
     */
    private static final int NORMAL_DEVICE_TYPE = 0;
    private static final int HORIZONTAL_XVR_DEVICE_TYPE = 1;
    private static final int VERTICAL_XVR_DEVICE_TYPE = 2;
    private static final int VERTICAL_VDP_DEVICE_TYPE = 3;
    private static final int EMPTY_DEVICE_TYPE = 4;
    private static final int VERTICAL_IPS_DEVICE_TYPE = 5;

    /**
     * Called without a null check from bind-time click handlers and from the inner list scroll
     * listeners, so it must be set before rows are bound and tapped.
     */
    private OnItemClickListener onItemClickListener;

    private String thumbnailDir;
    private Context mContext;

    /**
     * Together with titleLayout, read only by the scroll listener that addScrollListener installs;
     * the constructor assigns both before calling it.
     */
    private RecyclerView recyclerView;
    /**
     * Sticky header that the scroll listener shows, hides and moves vertically with setY.
     */
    private LinearLayout titleLayout;

    /**
     * Full flattened row list rebuilt in place by setChannelList; getFilter searches it and
     * getChannelList hands out this same instance.
     */
    private List<SubChannel> channelList = new ArrayList<>();
    /**
     * Device source for setChannelList and setFilterInfo. Replacing it through setmList does not
     * rebuild the rows; myNotifyDataSetChanged does.
     */
    private List<Device> mList;
    /**
     * Passed into every nested XvrDeviceAdapter and VdpListDeviceAdapter created in
     * onCreateViewHolder.
     */
    private MainService mMainService;
    /**
     * Rows currently shown: getItemCount, getItemViewType, binding, getPosition and the scroll
     * listener all index into it. After setChannelList it is the same object as channelList, so
     * clearing one clears the other.
     */
    private List<SubChannel> mFilterList = new ArrayList<>();
    /**
     * Device whose title the sticky header is showing; null while the header is hidden. The scroll
     * listener compares by reference to avoid re-showing the header for the same device.
     */
    private Device mCurrentDevice = null;
    /**
     * Header height captured on every scroll state change; it stays 0 until the first state
     * change, so before that the slide-up check only fires once the next row's top is at or above
     * 0.
     */
    private int mainTitleHeight;
    /**
     * Optional; each use is guarded by a null check, so leaving it unset only turns attachment
     * taps and the smart-switch shortcut in previewDevice into no-ops.
     */
    private AttachmentClickListener attachmentClickListener;
    /**
     * One instance built with 1500 serves every filtered handler in every row; when filter()
     * returns true the handler returns before doing anything.
     */
    private QvClickFilter filterPreview = new QvClickFilter(1500);

    /**
     * Holder for NORMAL_DEVICE_TYPE rows. deviceAttachmentAdapter starts null and is created on
     * first bind that shows attachments, then kept for the holder's lifetime so later binds reuse
     * it.
     */
    static class NormalDeviceViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rvAttachmentList;
        TextView tvDeviceHint;
        DeviceAttachmentAdapter deviceAttachmentAdapter;
        ImageView ivAlarm;
        ImageView ivCollect;
        ImageView ivDisarm;
        ImageView ivBatter;
        FrameLayout flBackground;
        TextView tvDeviceName;
        MyImageView ivCover;
        ImageView ivCoverCover;
        ImageView ivIcon;
        ImageView ivP2pOnline;
        ImageView ivSetting;
        TextView ivLocal;
        ImageView ivInner;
        LinearLayout llBackGround;

        public NormalDeviceViewHolder(View view) {
            super(view);
            ivCover = view.findViewById(R.id.iv_cover);
            ivCoverCover = view.findViewById(R.id.iv_cover_cover);
            flBackground = view.findViewById(R.id.fl_background);
            tvDeviceName = view.findViewById(R.id.tv_device_name);
            ivSetting = view.findViewById(R.id.iv_setting);
            tvDeviceHint = view.findViewById(R.id.tv_hint);
            ivIcon = view.findViewById(R.id.iv_device_type);
            ivP2pOnline = view.findViewById(R.id.iv_online_p2p);
            rvAttachmentList = view.findViewById(R.id.rv_attachment_list);
            ivBatter = view.findViewById(R.id.iv_batter);
            ivInner = view.findViewById(R.id.iv_inner);
            ivLocal = view.findViewById(R.id.iv_local);
            ivDisarm = view.findViewById(R.id.iv_disarm);
            ivCollect = view.findViewById(R.id.iv_collect);
            ivAlarm = view.findViewById(R.id.iv_alarm);
            llBackGround = view.findViewById(R.id.ll_background);

        }
    }

    /**
     * 主机界面
     */
    static class XvrHorizontalHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView tvDeviceName;
        ImageView ivSetting;
        ImageView ivIcon;
        TextView channelNum;
        TextView ivLocal;
        LinearLayout llChannelAll;
        ImageView ivAlarm;
        ImageView ivCollect;
        ImageView ivDisarm;
        LinearLayout llBackGround;

        /**
         * Set up by onCreateViewHolder after the constructor returns, not by the constructor
         * itself; binding assumes both are already present.
         */
        XvrDeviceAdapter xvrDeviceAdapter;
        LinearLayoutManager linearLayoutManager2;

        public XvrHorizontalHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv_xvr_list);
            tvDeviceName = itemView.findViewById(R.id.tv_device_name);
            ivSetting = itemView.findViewById(R.id.iv_setting);
            ivIcon = itemView.findViewById(R.id.iv_device_type);
            channelNum = itemView.findViewById(R.id.tv_channel_number);
            ivLocal = itemView.findViewById(R.id.iv_local);
            llChannelAll = itemView.findViewById(R.id.ll_channel_all);
            ivDisarm = itemView.findViewById(R.id.iv_disarm);
            ivCollect = itemView.findViewById(R.id.iv_collect);
            ivAlarm = itemView.findViewById(R.id.iv_alarm);
            llBackGround = itemView.findViewById(R.id.ll_background);
        }
    }

    /**
     * Holder for VERTICAL_XVR_DEVICE_TYPE; one is bound per subchannel, and only the first channel
     * row of a device shows llXvrDeviceTitle.
     */
    public static class XvrVerticalViewHolder extends RecyclerView.ViewHolder {
        TextView tvDeviceName;
        ImageView ivSetting;
        ImageView ivIcon;
        TextView channelNum;
        LinearLayout llChannelAll;
        LinearLayout llXvrDeviceTitle;
        TextView ivLocal;
        MyImageView ivCover;
        ImageView ivCoverCover;
        TextView tvDeviceHint;
        TextView tvChannelName;
        ImageView ivP2pOnline;
        LinearLayout llXvrDevice;
        ImageView ivAlarm;
        ImageView ivCollect;
        ImageView ivDisarm;
        LinearLayout llBackGround;

        public XvrVerticalViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDeviceName = itemView.findViewById(R.id.tv_device_name);
            ivSetting = itemView.findViewById(R.id.iv_setting);
            ivIcon = itemView.findViewById(R.id.iv_device_type);
            channelNum = itemView.findViewById(R.id.tv_channel_number);
            llChannelAll = itemView.findViewById(R.id.ll_channel_all);
            llXvrDeviceTitle = itemView.findViewById(R.id.ll_xvr_device_title);
            ivLocal = itemView.findViewById(R.id.iv_local);
            ivCover = itemView.findViewById(R.id.iv_vsu_cover);
            ivCoverCover = itemView.findViewById(R.id.iv_vsu_cover_cover);
            tvDeviceHint = itemView.findViewById(R.id.tv_hint);
            tvChannelName = itemView.findViewById(R.id.xvr_device_name);
            ivP2pOnline = itemView.findViewById(R.id.iv_online_p2p);
            llXvrDevice = itemView.findViewById(R.id.ll_xvr_device);
            ivDisarm = itemView.findViewById(R.id.iv_disarm);
            ivCollect = itemView.findViewById(R.id.iv_collect);
            ivAlarm = itemView.findViewById(R.id.iv_alarm);
            llBackGround = itemView.findViewById(R.id.ll_background);
        }
    }

    /**
     * Holder for VERTICAL_VDP_DEVICE_TYPE, combining the single-device cover and attachment list
     * with a horizontal channel strip. recyclerView, linearLayoutManager2 and vdpListDeviceAdapter
     * are filled in by onCreateViewHolder; deviceAttachmentAdapter is created lazily during
     * binding.
     */
    static class VdpDeviceViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rvAttachmentList;
        TextView tvDeviceHint;
        DeviceAttachmentAdapter deviceAttachmentAdapter;
        FrameLayout flBackground;
        TextView tvDeviceName;
        MyImageView ivCover;
        ImageView ivCoverCover;
        ImageView ivIcon;
        ImageView ivP2pOnline;
        ImageView ivSetting;
        TextView ivLocal;
        ImageView ivDisarm;
        ImageView ivCollect;
        ImageView ivBatter;
        ImageView ivAlarm;
        ImageView ivInner;
        LinearLayout llBackGround;
        RecyclerView recyclerView;
        LinearLayoutManager linearLayoutManager2;
        VdpListDeviceAdapter vdpListDeviceAdapter;

        public VdpDeviceViewHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.rv_xvr_list);
            ivCover = view.findViewById(R.id.iv_cover);
            ivCoverCover = view.findViewById(R.id.iv_cover_cover);
            flBackground = view.findViewById(R.id.fl_background);
            tvDeviceName = view.findViewById(R.id.tv_device_name);
            ivSetting = view.findViewById(R.id.iv_setting);
            tvDeviceHint = view.findViewById(R.id.tv_hint);
            ivIcon = view.findViewById(R.id.iv_device_type);
            ivP2pOnline = view.findViewById(R.id.iv_online_p2p);
            rvAttachmentList = view.findViewById(R.id.rv_attachment_list);
            ivBatter = view.findViewById(R.id.iv_batter);
            ivInner = view.findViewById(R.id.iv_inner);
            ivLocal = view.findViewById(R.id.iv_local);
            ivDisarm = view.findViewById(R.id.iv_disarm);
            ivCollect = view.findViewById(R.id.iv_collect);
            ivAlarm = view.findViewById(R.id.iv_alarm);
            llBackGround = view.findViewById(R.id.ll_background);

        }
    }

    /**
     * Used when the row's device cannot be found; onBindViewHolder returns before touching it, so
     * it only shows whatever the item_empty_device layout contains.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {


        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Holder for VERTICAL_IPS_DEVICE_TYPE. It has two pairs of talk and broadcast buttons: the
     * large pair is used when the device has linked devices and the channel strip is visible, the
     * small pair when it has none.
     */
    static class IpsHorizontalHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView tvDeviceName;
        ImageView ivSetting;
        ImageView ivIcon;
        TextView channelNum;
        TextView ivLocal;
        LinearLayout llChannelAll;
        ImageView ivAlarm;
        ImageView ivCollect;
        ImageView ivDisarm;
        LinearLayout llBackGround;
        ImageView ivBroadcast, ivVoice, ivSmallBroadcast, ivSmallVoice;

        XvrDeviceAdapter xvrDeviceAdapter;
        LinearLayoutManager linearLayoutManager2;

        public IpsHorizontalHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv_xvr_list);
            tvDeviceName = itemView.findViewById(R.id.tv_device_name);
            ivSetting = itemView.findViewById(R.id.iv_setting);
            ivIcon = itemView.findViewById(R.id.iv_device_type);
            channelNum = itemView.findViewById(R.id.tv_channel_number);
            ivLocal = itemView.findViewById(R.id.iv_local);
            llChannelAll = itemView.findViewById(R.id.ll_channel_all);
            ivDisarm = itemView.findViewById(R.id.iv_disarm);
            ivCollect = itemView.findViewById(R.id.iv_collect);
            ivAlarm = itemView.findViewById(R.id.iv_alarm);
            llBackGround = itemView.findViewById(R.id.ll_background);
            ivBroadcast = itemView.findViewById(R.id.iv_broadcast);
            ivVoice = itemView.findViewById(R.id.iv_voice);
            ivSmallBroadcast = itemView.findViewById(R.id.iv_small_broadcast);
            ivSmallVoice = itemView.findViewById(R.id.iv_small_voice);
        }
    }

    /**
     * Partial-update entry point. Payload contents are never inspected; any non-empty payload list
     * only refreshes one attachment row.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // The payload path casts to NormalDeviceViewHolder, so partial notifications must only
            // be sent for rows bound as NORMAL_DEVICE_TYPE, or the cast throws ClassCastException.
            dealWithViewHolderNormalPayloads(holder, position);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SubChannel subChannel = mFilterList.get(position);
        // The device is resolved from DeviceManager by cid rather than through
        // subChannel.getDevice(); a null result leaves the holder, which getItemViewType made an
        // EmptyViewHolder, unbound.
        Device device = DeviceManager.getDevice(subChannel.getCid());
        if (device == null) return;
        List<Channel> channels = device.getChannelList();
        // For fish devices only channels with isFishEyeEnable count. Example: four channels with
        // two enabled gives a size of 2, so the row takes the Xvr branch; with one enabled it
        // falls through to the later branches.
        if (device.isFishDevice()){
            channels = channels.stream().filter(channel -> channel.isFishEyeEnable).collect(Collectors.toList());
        }
        // The branch chosen here must produce the same holder class that getItemViewType picked,
        // or the cast inside the handler fails. getItemViewType tests the fish and multi-channel
        // cases in the opposite order, which still agrees because the multi-channel test excludes
        // fish devices.
        if(device.isIpsDevice()){
            dealWithViewHolderIps(holder, device, position);
        } else if (device.isFishDevice()&&channels.size() > 1) {
            if (!device.isVerticalShowType()) {
                dealWithViewHolderXvrHorizontal(holder, device, position);
            } else {
                // The vertical handler receives the row's own SubChannel, since each channel of a
                // vertically shown device occupies its own row.
                dealWithViewHolderXvrVertical(holder, mFilterList.get(position), position);
            }
        } else if (device.isHaveMultiChannel() && !device.isFishDevice()) {
            if (!device.isVerticalShowType()) {
                dealWithViewHolderXvrHorizontal(holder, device, position);
            } else {
                dealWithViewHolderXvrVertical(holder, mFilterList.get(position), position);
            }
        } else if (device.isIotDevice() || device.isIpcDevice() || (channels.size() == 1 && (device.getDeviceServiceAttachmentInfo() == null || device.getDeviceServiceAttachmentInfo().getChannelList().size() <= 1))) {
            dealWithViewHolderNormal(holder, device, position);
        } else {
            dealWithViewHolderVdp(holder, device, position);
        }
    }

    /**
     * Binds a single-cover row: the preview taps, the online state of the first subchannel, the
     * badge, alarm, battery, arming, favourite and indoor talk buttons, and finally the optional
     * attachment list.
     */
    private void dealWithViewHolderNormal(RecyclerView.ViewHolder holder, Device device, int position) {
        String cid = device.getCid();
        // Uses SubChannel entries, unlike onBindViewHolder which counted Channel entries, and
        // applies the same fish-eye filter before the first entry is taken below.
        List<SubChannel> channels = device.getSubChannelList();
        if (device.isFishDevice()){
            channels = channels.stream().filter(channel -> channel.isFishEyeEnable).collect(Collectors.toList());
        }
        NormalDeviceViewHolder viewHolder = (NormalDeviceViewHolder) holder;
        // The cover, the name and the background share one behaviour: skip if filtered, tell the
        // listener an item was clicked, then run previewDevice with this row's bind-time position.
        viewHolder.ivCover.setOnClickListener(v -> {
            if (filterPreview.filter())return;
            onItemClickListener.itemClick();
            previewDevice(device, position);
        });
        viewHolder.tvDeviceName.setOnClickListener(v -> {
            if (filterPreview.filter())return;
            onItemClickListener.itemClick();
            previewDevice(device, position);
        });
        viewHolder.llBackGround.setOnClickListener(v -> {
            if (filterPreview.filter())return;
            onItemClickListener.itemClick();
            previewDevice(device, position);
        });
        if (device.isFishDevice()) {
            // The first (possibly filtered) subchannel decides what DeviceAdapterHelper shows in
            // the online icon, cover, cover overlay and hint views.
            DeviceAdapterHelper.showDeviceOnlineIcon(device, channels.get(0), viewHolder.ivP2pOnline, viewHolder.ivCover, viewHolder.ivCoverCover, viewHolder.tvDeviceHint);
        } else {
            DeviceAdapterHelper.showDeviceOnlineIcon(device, channels.get(0), viewHolder.ivP2pOnline, viewHolder.ivCover, viewHolder.ivCoverCover, viewHolder.tvDeviceHint);
        }
        viewHolder.tvDeviceName.setText(device.getDeviceName());

        // Not filtered; the settings view itself is passed along with the bind-time position and
        // the device.
        viewHolder.ivSetting.setOnClickListener(v -> onItemClickListener.onCallFunction(viewHolder.ivSetting, position, device));


        viewHolder.ivIcon.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device));
        // Badge priority: IP-added (local) beats shared, which beats sharing; with none of them
        // the badge is hidden. Example: a device that is both IP-added and shared shows the local
        // text.
        if (device.isIpAdd()) {
            viewHolder.ivLocal.setText(R.string.key_local);
            viewHolder.ivLocal.setVisibility(View.VISIBLE);
        } else if (device.isShareDevice()) {
            viewHolder.ivLocal.setText(R.string.key_device_shared);
            viewHolder.ivLocal.setVisibility(View.VISIBLE);
        } else if (device.isSharing){
            viewHolder.ivLocal.setText(R.string.key_device_sharing);
            viewHolder.ivLocal.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivLocal.setVisibility(View.GONE);
        }
        // The alarm button is hidden for IP-added and HsCloud devices but still receives its image
        // and click listener below, so it is ready if a later bind makes it visible.
        if (device.isIpAdd() || device.isHsCloudDevice()) {
            viewHolder.ivAlarm.setVisibility(View.GONE);
        }else {
            viewHolder.ivAlarm.setVisibility(View.VISIBLE);
        }
        // The battery icon needs a bound battery device and a non-null icon resource from
        // DeviceHelper; any other case hides it, so a recycled holder never keeps a previous
        // device's icon.
        if (device.isBindDevice()&&device.isBatterDevice()) {
            Integer batterres = DeviceHelper.getInstance().getBatterIconRes(device);
            if (batterres != null) {
                viewHolder.ivBatter.setImageResource(batterres);
                viewHolder.ivBatter.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivBatter.setVisibility(View.GONE);
            }
        } else {
            viewHolder.ivBatter.setVisibility(View.GONE);
        }
        // A disarmState of -1 or an IP-added device hides the button. State 0 shows the arming
        // icon, states 1 and 3 the disarming icon, each with an offline variant when the device is
        // not shown as online; other values show the button without changing its image.
        if (device.disarmState != -1 && !device.isIpAdd()) {
            viewHolder.ivDisarm.setVisibility(View.VISIBLE);
            switch (device.disarmState) {
                case 0:
                    if (device.isShowOnline()) {
                        viewHolder.ivDisarm.setImageResource(R.drawable.dm_icon_arming);
                    } else {
                        viewHolder.ivDisarm.setImageResource(R.drawable.dm_icon_arming_offline);
                    }
                    break;
                case 1:
                case 3:
                    if (device.isShowOnline()) {
                        viewHolder.ivDisarm.setImageResource(R.drawable.dm_icon_disarming);
                    } else {
                        viewHolder.ivDisarm.setImageResource(R.drawable.dm_icon_disarming_offline);
                    }
                    break;
                default:
                    break;
            }
            viewHolder.ivDisarm.setOnClickListener(view -> {
                if (filterPreview.filter())return;
                onItemClickListener.switchDeviceArming(device, position);
            });
        } else {
            viewHolder.ivDisarm.setVisibility(View.GONE);
        }
        viewHolder.ivCollect.setOnClickListener(v -> {
            if (filterPreview.filter())return;
            onItemClickListener.onCollectFunction(device);
        });
        // flag decides whether the active alarm icon may appear. Devices that are not shared
        // always pass. Shared IPC, IoT or fish-eye devices without attachments pass on an empty
        // permission string or one containing "4" or "9999"; other shared devices pass when
        // SharePermissionUtil accepts "4".
        boolean flag = false;
        if (device.isShareDevice()) {
            if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                if (TextUtils.isEmpty(device.getPermission()) ||
                        device.getPermission().contains("4") || device.getPermission().contains("9999")) {
                    flag = true;
                }
            } else {
                if (SharePermissionUtil.INSTANCE.checkPermissionType(device, "4")) {
                    flag = true;
                }
            }

        } else {
            flag = true;
        }
        // The active alarm image needs all three: alarm switch on, device shown online and flag;
        // otherwise the selector drawable is used.
        if (device.isAlarmOpenSwitch() && device.isShowOnline() && flag) {
            viewHolder.ivAlarm.setImageResource(R.drawable.dm_icon_alarm_per);
        } else {
            viewHolder.ivAlarm.setImageResource(R.drawable.publico_selector_btn_alarm);
        }

        viewHolder.ivAlarm.setOnClickListener(v -> {
            if (filterPreview.filter())return;
            onItemClickListener.switchDeviceAlarmState(device, position);
        });
        boolean isShowAttachment = device.isShowDeviceAttachmentAble();
        // Set on every bind, before the attachment early return, so a recycled holder never keeps
        // a previous device's indoor talk visibility.
        viewHolder.ivInner.setVisibility(!device.getDeviceAbility().isSupportIndoorTalk() ? View.GONE : View.VISIBLE);
        viewHolder.ivInner.setOnClickListener(v -> onItemClickListener.onCallInner(device));
        // Returning here skips the attachment adapter entirely; an adapter already on this holder
        // keeps its previous data while the list is hidden.
        if (!isShowAttachment) {//不展示
            viewHolder.rvAttachmentList.setVisibility(View.GONE);
            return;
        }
        viewHolder.rvAttachmentList.setVisibility(View.VISIBLE);
        // The adapter, divider, and layout manager are attached once per holder; doing this on
        // every bind would stack another divider decoration each time.
        if (viewHolder.deviceAttachmentAdapter == null) {
          viewHolder.deviceAttachmentAdapter = new DeviceAttachmentAdapter(mContext);
            DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.divider_recyclerview);
            // Fails fast with NullPointerException if the divider drawable cannot be loaded,
            // before it reaches setDrawable.
            Objects.requireNonNull(drawable);
            divider.setDrawable(drawable);
            viewHolder.rvAttachmentList.addItemDecoration(divider);
            viewHolder.rvAttachmentList.setAdapter(viewHolder.deviceAttachmentAdapter);
            viewHolder.rvAttachmentList.setLayoutManager(new LinearLayoutManager(mContext));

        }
        // Data is replaced and the whole attachment list is redrawn on every full bind; the
        // payload path refreshes only one attachment row instead.
        viewHolder.deviceAttachmentAdapter.setData(device, device.getDeviceServiceAttachmentInfo());
        viewHolder.deviceAttachmentAdapter.notifyDataSetChanged();
        // The listener captures the row position at bind time and forwards it together with the
        // attachment adapter's function and index.
        viewHolder.deviceAttachmentAdapter.setClickListener((subDevice, function, index) -> {
            if (attachmentClickListener != null) {
                attachmentClickListener.onAttachmentClick(device, subDevice, position, function, index);
            }
        });
    }

    /**
     * Partial refresh: asks the attachment adapter for the position of its F1 sub device and
     * redraws only that row. Nothing else on the device row is rebound.
     */
    private void dealWithViewHolderNormalPayloads(RecyclerView.ViewHolder holder, int position) {
        NormalDeviceViewHolder viewHolder = (NormalDeviceViewHolder) holder;
        DeviceAttachmentAdapter deviceAttachmentAdapter = viewHolder.deviceAttachmentAdapter;
        // A holder that never showed attachments has no adapter, so there is nothing to refresh;
        // the event is logged and dropped.
        if (deviceAttachmentAdapter == null) {
            LogUtil.i("deviceAttachmentAdapter is null");
            return;
        } else {
            int sub1Position = viewHolder.deviceAttachmentAdapter.getF1SubDevicePosition();
            // A negative position from getF1SubDevicePosition means the attachment list has no
            // such row, so notifyItemChanged is not called with it.
            if (sub1Position < 0) {
                LogUtil.i("f1 position is invalid");
                return;
            }
            viewHolder.deviceAttachmentAdapter.notifyItemChanged(sub1Position);
            return;
        }

    }

    /**
     * Binds a one-row multi-channel layout whose channels scroll horizontally inside the nested
     * XvrDeviceAdapter created in onCreateViewHolder.
     */
    private void dealWithViewHolderXvrHorizontal(RecyclerView.ViewHolder holder, Device device, int position) {
        String cid = device.getCid();
        XvrHorizontalHolder viewHolder = (XvrHorizontalHolder) holder;
        List<Channel> channels = device.getChannelList();
        // A null channel list becomes empty, so the nested adapter always receives a list.
        if (channels == null) {
            channels = new ArrayList<>();
        }
        if (device.isFishDevice()){
            // Same fish-eye filter as elsewhere, so the strip shows only enabled fish-eye
            // channels.
            channels = channels.stream().filter(channel -> channel.isFishEyeEnable).collect(Collectors.toList());
        }
        viewHolder.xvrDeviceAdapter.setChannelList(channels);
        // Unlike the normal row, these preview taps do not consult filterPreview and do not call
        // itemClick.
        viewHolder.llChannelAll.setOnClickListener(view ->
                previewDevice(device, position)
        );
        viewHolder.tvDeviceName.setText(device.getDeviceName());
        viewHolder.tvDeviceName.setOnClickListener(v -> previewDevice(device, position));
        viewHolder.llBackGround.setOnClickListener(v -> previewDevice(device, position));
        viewHolder.ivSetting.setOnClickListener(v -> onItemClickListener.onCallFunction(viewHolder.ivSetting, position, device));
        // Shows device.getChannelNum(), not the size of the filtered list, so for fish devices the
        // number can differ from the tiles in the strip.
        viewHolder.channelNum.setText(String.valueOf(device.getChannelNum()));


        viewHolder.ivIcon.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device));
        if (device.isIpAdd()) {
            viewHolder.ivLocal.setText(R.string.key_local);
            viewHolder.ivLocal.setVisibility(View.VISIBLE);
        } else if (device.isShareDevice()) {
            viewHolder.ivLocal.setText(R.string.key_device_shared);
            viewHolder.ivLocal.setVisibility(View.VISIBLE);
        } else if (device.isSharing){
            viewHolder.ivLocal.setText(R.string.key_device_sharing);
            viewHolder.ivLocal.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivLocal.setVisibility(View.GONE);
        }
        if (device.isIpAdd() || device.isHsCloudDevice()) {
            viewHolder.ivAlarm.setVisibility(View.GONE);
        }else {
            viewHolder.ivAlarm.setVisibility(View.VISIBLE);
        }
        // Same arming rules as the normal row: -1 or IP-added hides it, 0 arming, 1 and 3
        // disarming, with offline variants.
        if (device.disarmState != -1 && !device.isIpAdd()) {
            viewHolder.ivDisarm.setVisibility(View.VISIBLE);
            switch (device.disarmState) {
                case 0:
                    if (device.isShowOnline()) {
                        viewHolder.ivDisarm.setImageResource(R.drawable.dm_icon_arming);
                    } else {
                        viewHolder.ivDisarm.setImageResource(R.drawable.dm_icon_arming_offline);
                    }
                    break;
                case 1:
                case 3:
                    if (device.isShowOnline()) {
                        viewHolder.ivDisarm.setImageResource(R.drawable.dm_icon_disarming);
                    } else {
                        viewHolder.ivDisarm.setImageResource(R.drawable.dm_icon_disarming_offline);
                    }
                    break;
                default:
                    break;
            }
            viewHolder.ivDisarm.setOnClickListener(view -> {
                if (filterPreview.filter())return;
                onItemClickListener.switchDeviceArming(device, position);
            });
        } else {
            viewHolder.ivDisarm.setVisibility(View.GONE);
        }
        viewHolder.ivCollect.setOnClickListener(v -> {
            if (filterPreview.filter())return;
            onItemClickListener.onCollectFunction(device);
        });
        // Same permission gate as the normal row, written with the non-shared case first.
        boolean flag = false;
        if (!device.isShareDevice()) {
            flag = true;
        } else {
            if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                if (TextUtils.isEmpty(device.getPermission()) || device.getPermission().contains("4") || device.getPermission().contains("9999")) {
                    flag = true;
                }
            } else {
                if (SharePermissionUtil.INSTANCE.checkPermissionType(device, "4")) {
                    flag = true;
                }
            }
        }
        if (device.isAlarmOpenSwitch() && device.isShowOnline() && flag) {
            viewHolder.ivAlarm.setImageResource(R.drawable.dm_icon_alarm_per);
        } else {
            viewHolder.ivAlarm.setImageResource(R.drawable.publico_selector_btn_alarm);
        }
        viewHolder.ivAlarm.setOnClickListener(v -> {
            if (filterPreview.filter())return;
            onItemClickListener.switchDeviceAlarmState(device, position);
        });
    }


    /**
     * Binds one channel of a vertically shown multi-channel device; the device title appears only
     * on that device's first row and the shadowed bottom only on its last.
     */
    private void dealWithViewHolderXvrVertical(RecyclerView.ViewHolder holder, SubChannel subChannel, int position) {
        XvrVerticalViewHolder viewHolder = (XvrVerticalViewHolder) holder;
        // The device is looked up again by the subchannel's cid; a null result leaves the row
        // unbound.
        Device device = DeviceManager.getDevice(subChannel.getCid());
        if (device == null) return;
        if (device.isIpAdd()) {
            viewHolder.ivLocal.setText(R.string.key_local);
            viewHolder.ivLocal.setVisibility(View.VISIBLE);
        } else if (device.isShareDevice()) {
            viewHolder.ivLocal.setText(R.string.key_device_shared);
            viewHolder.ivLocal.setVisibility(View.VISIBLE);
        } else if (device.isSharing){
            viewHolder.ivLocal.setText(R.string.key_device_sharing);
            viewHolder.ivLocal.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivLocal.setVisibility(View.GONE);
        }
        if (device.isIpAdd() || device.isHsCloudDevice()) {
            viewHolder.ivAlarm.setVisibility(View.GONE);
        }else {
            viewHolder.ivAlarm.setVisibility(View.VISIBLE);
        }

        // Only the row whose subchannel equals the device's first channel shows the title block
        // (name, settings, channel count, type icon, all-channels tap); every other row hides it
        // so each device shows one title.
        if (device.getChannelList().get(0).equals(subChannel)) {
            viewHolder.llXvrDeviceTitle.setVisibility(View.VISIBLE);
            String cid = device.getCid();
            // This preview uses subChannel.getDevice() rather than the device found through
            // DeviceManager, and does not consult filterPreview.
            viewHolder.llChannelAll.setOnClickListener(v -> previewDevice(subChannel.getDevice(), position));
            viewHolder.tvDeviceName.setText(device.getDeviceName());
            viewHolder.ivSetting.setOnClickListener(v -> onItemClickListener.onCallFunction(viewHolder.ivSetting, position, device));
            viewHolder.channelNum.setText(String.valueOf(device.getChannelNum()));
            viewHolder.ivIcon.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device));

        }else {
            viewHolder.llXvrDeviceTitle.setVisibility(View.GONE);
        }
        // The last channel row gets a 10 pixel bottom padding and the shadow background; others
        // get no bottom padding and white. Example: with four channels, rows one to three are
        // white and row four carries the shadow.
        if (device.getChannelList().get(device.getChannelList().size() - 1).equals(subChannel)) {
            viewHolder.llXvrDevice.setPadding(60, 0, 60, 10);
            viewHolder.llXvrDevice.setBackgroundResource(R.drawable.xvr_device_vertical_bottom_bg_shadow);
        } else {
            viewHolder.llXvrDevice.setPadding(60, 0, 60, 0);
            viewHolder.llXvrDevice.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        String cid = subChannel.getCid();
        viewHolder.tvChannelName.setText(subChannel.getName());
        // A cover tap here previews just this channel through onPreviewChannel rather than the
        // whole device.
        viewHolder.ivCover.setOnClickListener(v -> {
            if (filterPreview.filter())return;
            onItemClickListener.onPreviewChannel(subChannel);
        });


        // The online state and cover views reflect this row's own subchannel, not the device's
        // first one.
        DeviceAdapterHelper.showDeviceOnlineIcon(device, subChannel, viewHolder.ivP2pOnline, viewHolder.ivCover, viewHolder.ivCoverCover, viewHolder.tvDeviceHint);

        // Arming state belongs to the device, so every channel row of the same device shows the
        // same arming button.
        if (device.disarmState != -1 && !device.isIpAdd()) {
            viewHolder.ivDisarm.setVisibility(View.VISIBLE);
            switch (device.disarmState) {
                case 0:
                    if (device.isShowOnline()) {
                        viewHolder.ivDisarm.setImageResource(R.drawable.dm_icon_arming);
                    } else {
                        viewHolder.ivDisarm.setImageResource(R.drawable.dm_icon_arming_offline);
                    }
                    break;
                case 1:
                case 3:
                    if (device.isShowOnline()) {
                        viewHolder.ivDisarm.setImageResource(R.drawable.dm_icon_disarming);
                    } else {
                        viewHolder.ivDisarm.setImageResource(R.drawable.dm_icon_disarming_offline);
                    }
                    break;
                default:
                    break;
            }
            viewHolder.ivDisarm.setOnClickListener(view -> {
                if (filterPreview.filter())return;
                onItemClickListener.switchDeviceArming(device, position);
            });
        } else {
            viewHolder.ivDisarm.setVisibility(View.GONE);
        }
        viewHolder.ivCollect.setOnClickListener(v -> {
            if (filterPreview.filter())return;
            onItemClickListener.onCollectFunction(device);
        });
        // Same permission gate for the active alarm icon as in the other row types.
        boolean flag = false;
        if (!device.isShareDevice()) {
            flag = true;
        } else {
            if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                if (TextUtils.isEmpty(device.getPermission()) || device.getPermission().contains("4") || device.getPermission().contains("9999")) {
                    flag = true;
                }
            } else {
                if (SharePermissionUtil.INSTANCE.checkPermissionType(device, "4")) {
                    flag = true;
                }
            }
        }
        if (device.isAlarmOpenSwitch() && device.isShowOnline() && flag) {
            viewHolder.ivAlarm.setImageResource(R.drawable.dm_icon_alarm_per);
        } else {
            viewHolder.ivAlarm.setImageResource(R.drawable.publico_selector_btn_alarm);
        }
        viewHolder.ivAlarm.setOnClickListener(v -> {
            if (filterPreview.filter())return;
            onItemClickListener.switchDeviceAlarmState(device, position);
        });
    }

    /**
     * Binds a single-device row that also shows a horizontal strip of attachment channels and,
     * optionally, the attachment list.
     */
    private void dealWithViewHolderVdp(RecyclerView.ViewHolder holder, Device device, int position) {
        VdpDeviceViewHolder viewHolder = (VdpDeviceViewHolder) holder;
        // Keeps attachment channels that are enabled and are not the root device. Example: root,
        // enabled A and disabled B gives a list of just A; without attachment info the strip is
        // empty.
        List<SubChannel> channels = new ArrayList<>();
        if (device.getDeviceServiceAttachmentInfo() != null) {
            for (SubChannel channel : device.getDeviceServiceAttachmentInfo().getChannelList()) {
                if (channel.isEnable() && !channel.isRootDevice())
                    channels.add(channel);
            }
        }
        viewHolder.vdpListDeviceAdapter.setChannelList(channels);

        // Preview taps behave as in the normal row: filtered, then itemClick, then previewDevice.
        viewHolder.ivCover.setOnClickListener(v -> {
            if (filterPreview.filter())return;
            onItemClickListener.itemClick();
            previewDevice(device, position);
        });
        viewHolder.tvDeviceName.setOnClickListener(v -> {
            if (filterPreview.filter())return;
            onItemClickListener.itemClick();
            previewDevice(device, position);
        });
        viewHolder.llBackGround.setOnClickListener(v -> {
            if (filterPreview.filter())return;
            onItemClickListener.itemClick();
            previewDevice(device, position);
        });

        viewHolder.tvDeviceName.setText(device.getDeviceName());

        viewHolder.ivSetting.setOnClickListener(v -> onItemClickListener.onCallFunction(viewHolder.ivSetting, position, device));


        viewHolder.ivIcon.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device));
        if (device.isIpAdd()) {
            viewHolder.ivLocal.setText(R.string.key_local);
            viewHolder.ivLocal.setVisibility(View.VISIBLE);
        } else if (device.isShareDevice()) {
            viewHolder.ivLocal.setText(R.string.key_device_shared);
            viewHolder.ivLocal.setVisibility(View.VISIBLE);
        } else if (device.isSharing){
            viewHolder.ivLocal.setText(R.string.key_device_sharing);
            viewHolder.ivLocal.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivLocal.setVisibility(View.GONE);
        }
        if (device.isIpAdd() || device.isHsCloudDevice()) {
            viewHolder.ivAlarm.setVisibility(View.GONE);
        }else {
            viewHolder.ivAlarm.setVisibility(View.VISIBLE);
        }
        // Battery, badge, arming and alarm rules below match dealWithViewHolderNormal exactly.
        if (device.isBindDevice()&&device.isBatterDevice()) {
            Integer batterres = DeviceHelper.getInstance().getBatterIconRes(device);
            if (batterres != null) {
                viewHolder.ivBatter.setImageResource(batterres);
                viewHolder.ivBatter.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivBatter.setVisibility(View.GONE);
            }
        } else {
            viewHolder.ivBatter.setVisibility(View.GONE);
        }
        if (device.disarmState != -1 && !device.isIpAdd()) {
            viewHolder.ivDisarm.setVisibility(View.VISIBLE);
            switch (device.disarmState) {
                case 0:
                    if (device.isShowOnline()) {
                        viewHolder.ivDisarm.setImageResource(R.drawable.dm_icon_arming);
                    } else {
                        viewHolder.ivDisarm.setImageResource(R.drawable.dm_icon_arming_offline);
                    }
                    break;
                case 1:
                case 3:
                    if (device.isShowOnline()) {
                        viewHolder.ivDisarm.setImageResource(R.drawable.dm_icon_disarming);
                    } else {
                        viewHolder.ivDisarm.setImageResource(R.drawable.dm_icon_disarming_offline);
                    }
                    break;
                default:
                    break;
            }
            viewHolder.ivDisarm.setOnClickListener(view -> {
                if (filterPreview.filter())return;
                onItemClickListener.switchDeviceArming(device, position);
            });
        } else {
            viewHolder.ivDisarm.setVisibility(View.GONE);
        }
        viewHolder.ivCollect.setOnClickListener(v -> {
            if (filterPreview.filter())return;
            onItemClickListener.onCollectFunction(device);
        });
        boolean flag = false;
        if (device.isShareDevice()) {
            if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                if (TextUtils.isEmpty(device.getPermission()) ||
                        device.getPermission().contains("4") || device.getPermission().contains("9999")) {
                    flag = true;
                }
            } else {
                if (SharePermissionUtil.INSTANCE.checkPermissionType(device, "4")) {
                    flag = true;
                }
            }

        } else {
            flag = true;
        }
        if (device.isAlarmOpenSwitch() && device.isShowOnline() && flag) {
            viewHolder.ivAlarm.setImageResource(R.drawable.dm_icon_alarm_per);
        } else {
            viewHolder.ivAlarm.setImageResource(R.drawable.publico_selector_btn_alarm);
        }
        viewHolder.ivAlarm.setOnClickListener(v -> {
            if (filterPreview.filter())return;
            onItemClickListener.switchDeviceAlarmState(device, position);
        });
        boolean isShowAttachment = device.isShowDeviceAttachmentAble();
        viewHolder.ivInner.setVisibility(!device.getDeviceAbility().isSupportIndoorTalk()?View.GONE:View.VISIBLE);
        viewHolder.ivInner.setOnClickListener(v -> onItemClickListener.onCallInner(device));
        // Same early return as the normal row: with attachments hidden, the lazy attachment
        // adapter is neither created nor updated.
        if (!isShowAttachment) {//不展示
            viewHolder.rvAttachmentList.setVisibility(View.GONE);
            return;
        }
        viewHolder.rvAttachmentList.setVisibility(View.VISIBLE);
        // Created once per holder so the divider decoration is only added once.
        if (viewHolder.deviceAttachmentAdapter == null) {
            viewHolder.deviceAttachmentAdapter = new DeviceAttachmentAdapter(mContext);
            DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.divider_recyclerview);
            Objects.requireNonNull(drawable);
            divider.setDrawable(drawable);
            viewHolder.rvAttachmentList.addItemDecoration(divider);
            viewHolder.rvAttachmentList.setAdapter(viewHolder.deviceAttachmentAdapter);
            viewHolder.rvAttachmentList.setLayoutManager(new LinearLayoutManager(mContext));

        }
        viewHolder.deviceAttachmentAdapter.setData(device, device.getDeviceServiceAttachmentInfo());
        viewHolder.deviceAttachmentAdapter.notifyDataSetChanged();
        // Captures the bind-time position, like the attachment listener in the normal row.
        viewHolder.deviceAttachmentAdapter.setClickListener((subDevice, function, index) -> {
            if (attachmentClickListener != null) {
                attachmentClickListener.onAttachmentClick(device, subDevice, position, function, index);
            }
        });
    }

    /**
     * Binds an IPS row: gathers the channels of its linked devices into the horizontal strip,
     * switches between the large and small talk and broadcast buttons, and always hides alarm and
     * arming.
     */
    private void dealWithViewHolderIps(RecyclerView.ViewHolder holder, Device device, int position) {
        String cid = device.getCid();
        IpsHorizontalHolder viewHolder = (IpsHorizontalHolder) holder;
        // ips显示关联设备的全部通道
        List<Channel> channels = new ArrayList<>();
        // getLinkList is dereferenced directly, so it must be non-null. Linked devices missing
        // from DeviceManager, or with a null channel list, add nothing.
        if(device.getLinkList().size()>0){
            for (String linkCid:device.getLinkList()) {
                Device linkDevice = DeviceManager.getDevice(linkCid);
                if(linkDevice!=null&&linkDevice.getChannelList()!=null){
                    for (Channel channel:linkDevice.getChannelList()) {
                        channels.add(channel);
                    }
                }
            }
            // The nested adapter is told this is an IPS device and given its cid along with the
            // collected channels.
            viewHolder.xvrDeviceAdapter.setChannelList(channels);
            viewHolder.xvrDeviceAdapter.setIsIpsDevice(true, device.getCid());
            viewHolder.recyclerView.setVisibility(View.VISIBLE);
            viewHolder.ivVoice.setVisibility(View.VISIBLE);
            if (device.isShareDevice()){
                // For shared devices the broadcast button needs checkPermissionType to accept "15"
                // and checkHavePermissionChannel to reject "15"; unshared devices always show it.
                if (SharePermissionUtil.INSTANCE.checkPermissionType(device, "15")&&!SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device,"15")){
                    viewHolder.ivBroadcast.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.ivBroadcast.setVisibility(View.GONE);
                }
            } else {
                viewHolder.ivBroadcast.setVisibility(View.VISIBLE);
            }
            // 小位置处理
            viewHolder.ivSmallVoice.setVisibility(View.GONE);
            viewHolder.ivSmallBroadcast.setVisibility(View.GONE);
        }else{
            // With no linked devices the strip gets an empty list and is hidden, and the small
            // buttons take over from the large ones using the same broadcast rule.
            viewHolder.xvrDeviceAdapter.setChannelList(new ArrayList<>());
            viewHolder.ivSmallVoice.setVisibility(View.VISIBLE);
            if (device.isShareDevice()){
                if (SharePermissionUtil.INSTANCE.checkPermissionType(device, "15")&&!SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device,"15")){
                    viewHolder.ivSmallBroadcast.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.ivSmallBroadcast.setVisibility(View.GONE);
                }
            } else {
                viewHolder.ivSmallBroadcast.setVisibility(View.VISIBLE);
            }

            viewHolder.recyclerView.setVisibility(View.GONE);
            viewHolder.ivVoice.setVisibility(View.GONE);
            viewHolder.ivBroadcast.setVisibility(View.GONE);
        }

        // Preview taps here do not consult filterPreview and do not call itemClick.
        viewHolder.llChannelAll.setOnClickListener(view ->
                previewDevice(device, position)
        );
        viewHolder.tvDeviceName.setText(device.getDeviceName());
        viewHolder.tvDeviceName.setOnClickListener(v -> previewDevice(device, position));
        viewHolder.llBackGround.setOnClickListener(v -> previewDevice(device, position));
        viewHolder.ivSetting.setOnClickListener(v -> onItemClickListener.onCallFunction(viewHolder.ivSetting, position, device));
        viewHolder.channelNum.setText(String.valueOf(device.getChannelNum()));


        viewHolder.ivIcon.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device));
        if (device.isIpAdd()) {
            viewHolder.ivLocal.setText(R.string.key_local);
            viewHolder.ivLocal.setVisibility(View.VISIBLE);
        } else if (device.isShareDevice()) {
            viewHolder.ivLocal.setText(R.string.key_device_shared);
            viewHolder.ivLocal.setVisibility(View.VISIBLE);
        } else if (device.isSharing){
            viewHolder.ivLocal.setText(R.string.key_device_sharing);
            viewHolder.ivLocal.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivLocal.setVisibility(View.GONE);
        }
        // IPS rows never show alarm or arming, whatever the device's alarm or disarm state.
        viewHolder.ivAlarm.setVisibility(View.GONE);
        viewHolder.ivDisarm.setVisibility(View.GONE);

        // Both talk buttons go to onIpsTalk and both broadcast buttons to onIpsBroadcast, each
        // behind filterPreview; only one of each pair is visible at a time.
        viewHolder.ivVoice.setOnClickListener(v -> {
            if (filterPreview.filter())return;
            onItemClickListener.onIpsTalk(device);
        });
        viewHolder.ivSmallVoice.setOnClickListener(v -> {
            if (filterPreview.filter())return;
            onItemClickListener.onIpsTalk(device);
        });
        viewHolder.ivBroadcast.setOnClickListener(v -> {
            if (filterPreview.filter())return;
            onItemClickListener.onIpsBroadcast(device);
        });
        viewHolder.ivSmallBroadcast.setOnClickListener(v -> {
            if (filterPreview.filter())return;
            onItemClickListener.onIpsBroadcast(device);
        });
    }

    /**
     * Returns a new Filter on every call. Filtering runs per SubChannel, so a vertically shown
     * device with four rows contributes all four when its name matches.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty key returns channelList itself, so mFilterList aliases it again. A
                // non-empty key keeps entries whose device name contains the key, a case-sensitive
                // substring test; for "Cam", "Front Cam" matches and "front camera" does not.
                String key = charSequence.toString();
                List<SubChannel> result;
                if (key.isEmpty()) {
                    result = channelList;
                } else {
                    List<SubChannel> filteredList = new ArrayList<>();
                    for (SubChannel cid : channelList) {
                        // Uses subChannel.getDevice() rather than DeviceManager, and calls
                        // getDeviceName on it directly.
                        Device child = cid.getDevice();
                        if (child.getDeviceName().contains(key)) filteredList.add(cid);
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the displayed list with the filter result and redraws every row;
                // channelList is left untouched.
                mFilterList = (List<SubChannel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    /**
     * Ids equal the row index, so they change whenever rows shift after filtering or rebuilding.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Picks the layout for a row; its branch order must match onBindViewHolder so each handler
     * receives the holder class it casts to.
     */
    @Override
    public int getItemViewType(int position) {

        SubChannel subChannel = mFilterList.get(position);
        Device device = DeviceManager.getDevice(subChannel.getCid());
        // A cid unknown to DeviceManager gets the empty layout, which onBindViewHolder then leaves
        // unbound.
        if (device == null) return EMPTY_DEVICE_TYPE;
        List<Channel> channels = device.getChannelList();
        if (device.isFishDevice()){
            channels = channels.stream().filter(channel -> channel.isFishEyeEnable).collect(Collectors.toList());
        }
        if(device.isIpsDevice()){
            return VERTICAL_IPS_DEVICE_TYPE;
        }else if (device.isHaveMultiChannel() && !device.isFishDevice()) {
            if (!device.isVerticalShowType()) {
                return HORIZONTAL_XVR_DEVICE_TYPE;
            }else {
                return VERTICAL_XVR_DEVICE_TYPE;
            }
        }else if (device.isFishDevice()&&channels.size() > 1) {
            if (!device.isVerticalShowType()) {
                return HORIZONTAL_XVR_DEVICE_TYPE;
            }else {
                return VERTICAL_XVR_DEVICE_TYPE;
            }
        } else if (device.isIotDevice() || device.isIpcDevice() || (channels.size() == 1 && (device.getDeviceServiceAttachmentInfo() == null || device.getDeviceServiceAttachmentInfo().getChannelList().size() <= 1))) {
            return NORMAL_DEVICE_TYPE;
        } else {
            return VERTICAL_VDP_DEVICE_TYPE;
        }
    }

    /**
     * Returns the displayed index of the device's first channel, or -1 when filtering has removed
     * it; the match relies on equals between the channel list entry and the SubChannel entries.
     */
    public int getPosition(Device device) {
        return mFilterList.indexOf(device.getChannelList().get(0));
    }

    /**
     * Rebuilds rows from mList and redraws everything; because setChannelList points mFilterList
     * back at channelList, any active filter is dropped.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void myNotifyDataSetChanged() {
        setChannelList();
        notifyDataSetChanged();
    }

    /**
     * Order matters: mList must be assigned before setChannelList runs, and recyclerView and
     * titleLayout before addScrollListener uses them.
     */
    public DeviceAdapter(Context context, RecyclerView recyclerView, LinearLayout titleLayout, List<Device> mList, MainService mainService) {
        mContext = context;
        this.mMainService = mainService;
        this.mList = mList;
        setChannelList();
        thumbnailDir = QvOpenSDK.getInstance().getAddressThumbnailDir();

        this.recyclerView = recyclerView;
        this.titleLayout = titleLayout;
        addScrollListener();
    }

    /**
     * Each call adds another listener, and the constructor already calls it once.
     */
    public void addScrollListener(){
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The header height is refreshed here, not in onScrolled, because it is read on
                // every scroll frame.
                mainTitleHeight = titleLayout.getHeight();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Assumes the outer list uses a LinearLayoutManager; any other manager makes this
                // cast throw.
                LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                int topPosition = layoutManager.findFirstVisibleItemPosition();//找到第一个列表的Item
                View topChildView = layoutManager.findViewByPosition(topPosition);
                if (topChildView == null) return;
                // At the very top, with the first row not yet scrolled under the top edge, the
                // header is hidden and the current device forgotten.
                if (topPosition == 0 && topChildView.getTop() > 0){
                    titleLayout.setVisibility(View.GONE);
                    mCurrentDevice = null;
                    return;
                }

                Device currentDevice = mFilterList.get(topPosition).getDevice();

                if (currentDevice != null) {
                    // The header is only for multi-channel devices shown vertically; any other top
                    // row hides it.
                    if (!currentDevice.isHaveMultiChannel() || !currentDevice.isVerticalShowType()){
                        titleLayout.setVisibility(View.GONE);
                        mCurrentDevice = null;
                        return;
                    }
                    // Shows the header only when the top device changes, comparing by reference;
                    // the header contents are not updated here.
                    if (mCurrentDevice == null || mCurrentDevice != currentDevice){
                        mCurrentDevice = currentDevice;
                        titleLayout.setVisibility(View.VISIBLE);
                    }
                }

                // Looks at the row below the top one to push the header up when a different
                // device's row reaches it. Example: mainTitleHeight 120 and the next row's top at
                // 80 gives setY(-40); once that top is back below 120, the header returns to 0.
                topPosition = topPosition + 1;
                View child = layoutManager.findViewByPosition(topPosition);
                if (child == null) return;
                Device device = mFilterList.get(topPosition).getDevice();
                if (child.getTop() <= mainTitleHeight){
                    // Rows of the same device do not push the header, so it stays put while that
                    // device's channel rows scroll past.
                    if (!device.equals(currentDevice)){
                        titleLayout.setY(-(mainTitleHeight -child.getTop()));
                    }
                } else {
                    if (titleLayout.getY() != 0){
                        titleLayout.setY(0);
                    }
                }
            }
        });
    }

    /**
     * Builds one holder per view type. The three types with a horizontal strip each get their own
     * view pool, spacing decoration, horizontal layout manager, nested adapter and scroll listener
     * here, so binding only has to supply data.
     */
    @NonNull
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case NORMAL_DEVICE_TYPE:
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_device, parent, false);
                return new NormalDeviceViewHolder(view);
            case HORIZONTAL_XVR_DEVICE_TYPE:
                // Inflated with a null parent, so the layout's root layout parameters from XML are
                // not applied, unlike the normal and Vdp layouts inflated with parent and false.
                View xvrDeviceView = LayoutInflater.from(mContext).inflate(R.layout.vsu_xvr_device, null);
                XvrHorizontalHolder xvrHorizontalHolder = new XvrHorizontalHolder(xvrDeviceView);
                RecyclerView.RecycledViewPool recyclerViewPool2 = new RecyclerView.RecycledViewPool();
                // The pool keeps up to 16 spare views of the nested adapter's type 0 for this
                // holder's strip.
                recyclerViewPool2.setMaxRecycledViews(0, 16);
                xvrHorizontalHolder.recyclerView.setRecycledViewPool(recyclerViewPool2);
                xvrHorizontalHolder.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // The first tile gets 4 dp on the right, the last 4 dp on the left, and
                        // middle tiles 4 dp on both sides, so neighbouring tiles are 8 dp apart
                        // and the ends are flush. Example with three tiles: right 4, then left 4
                        // and right 4, then left 4.
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.set(0, 0, ScreenUtil.dip2px(mContext, 4f), 0);
                        } else if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                            outRect.set(ScreenUtil.dip2px(mContext, 4f), 0, 0, 0);
                        } else {
                            outRect.set(ScreenUtil.dip2px(mContext, 4f), 0, ScreenUtil.dip2px(mContext, 4f), 0);
                        }
                    }
                });
                xvrHorizontalHolder.linearLayoutManager2 = new LinearLayoutManager(mContext);
                xvrHorizontalHolder.linearLayoutManager2.setOrientation(RecyclerView.HORIZONTAL);
                xvrHorizontalHolder.recyclerView.setLayoutManager(xvrHorizontalHolder.linearLayoutManager2);
                xvrHorizontalHolder.xvrDeviceAdapter = new XvrDeviceAdapter(mContext, mMainService);
                xvrHorizontalHolder.recyclerView.setAdapter(xvrHorizontalHolder.xvrDeviceAdapter);
                // Taps inside the strip only notify itemClick here; what the nested adapter does
                // on the tap is its own business.
                xvrHorizontalHolder.xvrDeviceAdapter.setOnItemClickListener(() -> onItemClickListener.itemClick());
                // While the strip scrolls sideways refreshScrollEnable(false) is reported, and
                // true once it settles to idle, so the host can hold off the outer list's
                // scrolling during a swipe.
                xvrHorizontalHolder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE){
                            onItemClickListener.refreshScrollEnable(true);
                        }
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        if (dx != 0) {
                            onItemClickListener.refreshScrollEnable(false);
                        }
                    }
                });
                return xvrHorizontalHolder;
            case VERTICAL_XVR_DEVICE_TYPE:
                // Vertical rows hold no nested list, so nothing beyond the holder is built.
                View vsuDeviceView = LayoutInflater.from(mContext).inflate(R.layout.vsu_xvr_device_vertical_item, null);
                return new XvrVerticalViewHolder(vsuDeviceView);
            case VERTICAL_VDP_DEVICE_TYPE:
                // The Vdp strip below is built the same way as the horizontal one, with its own
                // pool of up to 16 and the same 4 dp spacing.
                View vdpDeviceView = LayoutInflater.from(mContext).inflate(R.layout.item_vdp_device, parent, false);
                VdpDeviceViewHolder vdpDeviceViewHolder = new VdpDeviceViewHolder(vdpDeviceView);
                RecyclerView.RecycledViewPool recyclerViewPool = new RecyclerView.RecycledViewPool();
                recyclerViewPool.setMaxRecycledViews(0, 16);
                vdpDeviceViewHolder.recyclerView.setRecycledViewPool(recyclerViewPool);
                vdpDeviceViewHolder.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.set(0, 0, ScreenUtil.dip2px(mContext, 4f), 0);
                        } else if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                            outRect.set(ScreenUtil.dip2px(mContext, 4f), 0, 0, 0);
                        } else {
                            outRect.set(ScreenUtil.dip2px(mContext, 4f), 0, ScreenUtil.dip2px(mContext, 4f), 0);
                        }
                    }
                });
                vdpDeviceViewHolder.linearLayoutManager2 = new LinearLayoutManager(mContext);
                vdpDeviceViewHolder.linearLayoutManager2.setOrientation(RecyclerView.HORIZONTAL);
                vdpDeviceViewHolder.recyclerView.setLayoutManager(vdpDeviceViewHolder.linearLayoutManager2);
                vdpDeviceViewHolder.vdpListDeviceAdapter = new VdpListDeviceAdapter(mContext, mMainService);
                vdpDeviceViewHolder.recyclerView.setAdapter(vdpDeviceViewHolder.vdpListDeviceAdapter);
                vdpDeviceViewHolder.vdpListDeviceAdapter.setOnItemClickListener(() -> onItemClickListener.itemClick());
                vdpDeviceViewHolder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE){
                            onItemClickListener.refreshScrollEnable(true);
                        }
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        if (dx != 0) {
                            onItemClickListener.refreshScrollEnable(false);
                        }
                    }
                });
                return vdpDeviceViewHolder;
            case EMPTY_DEVICE_TYPE:
                View emptyDeviceView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_device, null);
                return new EmptyViewHolder(emptyDeviceView);
            case VERTICAL_IPS_DEVICE_TYPE:
                // ips设备显示
                View ipsDeviceView = LayoutInflater.from(mContext).inflate(R.layout.vsu_ips_device, null);
                IpsHorizontalHolder ipsHolder = new IpsHorizontalHolder(ipsDeviceView);
                // IPS rows reuse XvrDeviceAdapter for their strip; whether it is in IPS mode is
                // set during binding by setIsIpsDevice.
                RecyclerView.RecycledViewPool recyclerViewPool3 = new RecyclerView.RecycledViewPool();
                recyclerViewPool3.setMaxRecycledViews(0, 16);
                ipsHolder.recyclerView.setRecycledViewPool(recyclerViewPool3);
                ipsHolder.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.set(0, 0, ScreenUtil.dip2px(mContext, 4f), 0);
                        } else if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                            outRect.set(ScreenUtil.dip2px(mContext, 4f), 0, 0, 0);
                        } else {
                            outRect.set(ScreenUtil.dip2px(mContext, 4f), 0, ScreenUtil.dip2px(mContext, 4f), 0);
                        }
                    }
                });
                ipsHolder.linearLayoutManager2 = new LinearLayoutManager(mContext);
                ipsHolder.linearLayoutManager2.setOrientation(RecyclerView.HORIZONTAL);
                ipsHolder.recyclerView.setLayoutManager(ipsHolder.linearLayoutManager2);
                ipsHolder.xvrDeviceAdapter = new XvrDeviceAdapter(mContext, mMainService);
                ipsHolder.recyclerView.setAdapter(ipsHolder.xvrDeviceAdapter);
                ipsHolder.xvrDeviceAdapter.setOnItemClickListener(() -> onItemClickListener.itemClick());
                ipsHolder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE){
                            onItemClickListener.refreshScrollEnable(true);
                        }
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        if (dx != 0) {
                            onItemClickListener.refreshScrollEnable(false);
                        }
                    }
                });
                return ipsHolder;
        }
        return null;
    }

    /**
     * Hides the given view whatever the device is.
     */
    private void setShareFunction(ImageView imageView, Device device) {
        imageView.setVisibility(View.GONE);
    }

    /**
     * Returns the live device list, not a copy.
     */
    public List<Device> getData() {
        return mList;
    }

    /**
     * Only swaps the reference; call myNotifyDataSetChanged afterwards so the rows reflect the new
     * list.
     */
    public void setmList(List<Device> mList) {
        this.mList = mList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setAttachmentClickListener(AttachmentClickListener attachmentClickListener) {
        this.attachmentClickListener = attachmentClickListener;
    }

    /**
     * Returns the live flattened list, which setChannelList clears and refills in place.
     */
    public List<SubChannel> getChannelList() {
        return channelList;
    }

    /**
     * Every device must have at least one subchannel, since get(0) is taken unconditionally.
     * Example: a single-channel device, a vertical device with four channels and a horizontal one
     * with eight give 1 + 4 + 1 = 6 rows.
     */
    private void setChannelList() {
        channelList.clear();
        // Clearing mFilterList before it is reassigned also empties whatever list a previous
        // filter had published.
        mFilterList.clear();
        for (Device device : mList) {
            if (device.isHaveMultiChannel()) {
                if (device.isVerticalShowType()) {
                    channelList.addAll(device.getSubChannelList());
                } else {
                    channelList.add(device.getSubChannelList().get(0));
                }
            } else {
                channelList.add(device.getSubChannelList().get(0));
            }
        }
        // Both fields now point to the same list object.
        mFilterList = channelList;
    }


    /**
     * Lets the host set which device the sticky header currently represents; the next scroll
     * compares against it by reference.
     */
    public void setCurrentDevice(Device mCurrentDevice) {
        this.mCurrentDevice = mCurrentDevice;
    }

    /**
     * Callbacks the host supplies for every row action; all are invoked on the adapter's own
     * calls, with position being the row index captured at bind time.
     */
    public interface OnItemClickListener {

        void onPreviewChannel(SubChannel subChannel);

        void onCallFunction(View view, int position, Device device);

        void onCallInner(Device device);

        void onCollectFunction(Device device);

        void onPreviewDevice(Device device);

        void switchDeviceAlarmState(Device device, int position);

        void switchDeviceArming(Device device, int position);

        /**
         * Receives false while a nested horizontal strip is moving and true once it goes idle.
         */
        void refreshScrollEnable(boolean isEnable);

        void itemClick();

        void onIpsTalk(Device device);

        void onIpsBroadcast(Device device);
    }

    /**
     * mode identifies the action; previewDevice passes 5 with a null sub device and no index, so
     * index arrives as an empty array.
     */
    public interface AttachmentClickListener {
        void onAttachmentClick(Device device, SubDevice subDevice, int position, int mode, int... index);
    }

    /**
     * Shared preview entry point; a null device shows a toast instead of calling the listener.
     */
    public void previewDevice(Device device, int position) {
        if (device == null) {
            QvToastUtil.showS(mContext.getResources().getString(R.string.key_sdk_device_no_exist));
            return;
        }

        // 无可用通道且支持智能开关时交给附件点击处理
        if (device.getUseDeviceAttachmentInfo() != null
                && !device.getUseDeviceAttachmentInfo().isHaveChannel() && attachmentClickListener != null
                && device.isSupportSmartSwitch()) {
            // The smart-switch case returns here, so onPreviewDevice is not called for it.
            attachmentClickListener.onAttachmentClick(device, null, position, 5);
            return;
        }
        // Every other device goes to the host's onPreviewDevice.
        onItemClickListener.onPreviewDevice(device);

    }
    /**
     * Filters whole devices through DeviceHelper and flattens the result with the same row rules
     * as setChannelList, but into a new list, so channelList is untouched and mFilterList no
     * longer aliases it until the next rebuild.
     */
    public void setFilterInfo(String keyValue) {
        DeviceHelper.getInstance().filterDevice(mList, keyValue, new DeviceHelper.FilterCallback<Device>() {
            @Override
            public Device getDevice(Device bean) {
                // The helper filters plain Device items, so each item is returned as its own
                // device.
                return bean;
            }

            @Override
            public void onFilterComplete(List<Device> result) {
                List<SubChannel> channels = new ArrayList<>();
                for (Device device : result) {
                    if (device.isHaveMultiChannel()) {
                        if (!device.isVerticalShowType()) {
                            channels.add(device.getSubChannelList().get(0));
                        } else {
                            channels.addAll(device.getSubChannelList());
                        }
                    } else {
                        channels.add(device.getSubChannelList().get(0));
                    }
                }
                // Each matched device must still have at least one subchannel, as in
                // setChannelList; the whole list is redrawn afterwards.
                mFilterList = channels;
                notifyDataSetChanged();
            }
        });
    }
}
