/*
 * Static helpers that paint one device's state onto list item views: the thumbnail, an offline
 * shade and label, and a connection-state icon. Each method runs the same steps: decide whether
 * the device counts as offline, pick a thumbnail file, set the overlay and its text, then choose
 * the status drawable. The two showDeviceOnlineIcon overloads differ only in taking a SubChannel
 * or a Channel. showDeviceOnlineIconVdp instead treats an unbound device as offline. No state is
 * kept between calls.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.util.SystemUtil;
import com.taltalia.openapi.QvOpenSDK;

import java.io.File;

class DeviceAdapterHelper {

    /**
     * Takes a SubChannel; the label step checks subChannel for null before reading its device.
     */
    public static void showDeviceOnlineIcon(Device device, SubChannel subChannel, ImageView ivDeviceStatus,
                                             ImageView ivThumb, ImageView ivShade, TextView tvOffline) {
        // Offline if either check fails: for example, a device with an IP or server binding whose
        // isShowOnline is false still gives true, which shows the shade and label below.
        boolean isOffLine = !device.isIpOrBindToServer() || !device.isShowOnline();
        // A snapshot named after the device cid in the app thumbnail directory wins. Only when
        // that file is absent does the path fall back to the SDK thumbnail directory plus a name
        // derived from the channel.
        File file = new File(AppVariate.deviceThumbnailDir, device.getCid() + ".jpg");
        String filePath = file.exists() ? AppVariate.deviceThumbnailDir + device.getCid() + ".jpg" : QvOpenSDK.getInstance().getAddressThumbnailDir() + DeviceHelper.getInstance().getSnapThumbnailName(subChannel);
        SystemUtil.SetImage(ivThumb.getContext(), ivThumb, filePath, isOffLine);
        // The label and the shade share one visibility, so they always appear or hide together.
        tvOffline.setVisibility(isOffLine ? View.VISIBLE : View.GONE);
        ivShade.setVisibility(isOffLine ? View.VISIBLE : View.GONE);
        // On this branch the text depends on how the device is held: a bound device gets the plain
        // offline text, a shared one the key_share_cancel text, and any other the
        // key_enter_password text.
        if (device.isVdpDevice()) {
            tvOffline.setText(device.isBindDevice() ? R.string.key_offline :
                    device.isShareDevice() ? R.string.key_share_cancel : R.string.key_enter_password);
        } else {
            // Other devices get the password-error text only when the channel and its device are
            // both present and that device lacks an IP or server binding; a null channel or
            // channel device gives the plain offline text.
            if (subChannel != null && subChannel.getDevice() != null && !subChannel.getDevice().isIpOrBindToServer()) {
                tvOffline.setText(R.string.key_sdk_password_error);
            } else {
                tvOffline.setText(R.string.key_offline);
            }
        }
        // Icons are tried in priority order: P2P online, then LAN online, then an IP-added device
        // shown online (also the LAN icon), else the all-offline icon. This order does not consult
        // isOffLine, so a shaded item can still get a LAN icon.
        if (device.isP2pShowOnline()) {
            ivDeviceStatus.setImageResource(R.drawable.device_status_p2p_online);
        } else if (device.isLanOnline()) {
            ivDeviceStatus.setImageResource(R.drawable.device_status_lan_online);
        } else if (device.isIpAdd() && device.isShowOnline()) {
            ivDeviceStatus.setImageResource(R.drawable.device_status_lan_online);
        } else {
            ivDeviceStatus.setImageResource(R.drawable.device_status_offline_all);
        }
    }

    /**
     * Same steps as the SubChannel overload; only the channel type passed to the thumbnail-name
     * lookup and the channel-device check differs.
     */
    public static void showDeviceOnlineIcon(Device device, Channel subChannel, ImageView ivDeviceStatus,
                                             ImageView ivThumb, ImageView ivShade, TextView tvOffline) {
        boolean isOffLine = !device.isIpOrBindToServer() || !device.isShowOnline();
        File file = new File(AppVariate.deviceThumbnailDir, device.getCid() + ".jpg");
        String filePath = file.exists() ? AppVariate.deviceThumbnailDir + device.getCid() + ".jpg" : QvOpenSDK.getInstance().getAddressThumbnailDir() + DeviceHelper.getInstance().getSnapThumbnailName(subChannel);
        SystemUtil.SetImage(ivThumb.getContext(), ivThumb, filePath, isOffLine);
        tvOffline.setVisibility(isOffLine ? View.VISIBLE : View.GONE);
        ivShade.setVisibility(isOffLine ? View.VISIBLE : View.GONE);
        if (device.isVdpDevice()) {
            tvOffline.setText(device.isBindDevice() ? R.string.key_offline :
                    device.isShareDevice() ? R.string.key_share_cancel : R.string.key_enter_password);
        } else {
            if (subChannel != null && subChannel.getDevice() != null && !subChannel.getDevice().isIpOrBindToServer()) {
                tvOffline.setText(R.string.key_sdk_password_error);
            } else {
                tvOffline.setText(R.string.key_offline);
            }
        }
        if (device.isP2pShowOnline()) {
            ivDeviceStatus.setImageResource(R.drawable.device_status_p2p_online);
        } else if (device.isLanOnline()) {
            ivDeviceStatus.setImageResource(R.drawable.device_status_lan_online);
        } else if (device.isIpAdd() && device.isShowOnline()) {
            ivDeviceStatus.setImageResource(R.drawable.device_status_lan_online);
        } else {
            ivDeviceStatus.setImageResource(R.drawable.device_status_offline_all);
        }
    }

    /**
     * Variant whose offline test uses isBindDevice instead of isIpOrBindToServer; the thumbnail,
     * label and status steps match the other two methods.
     */
    public static void showDeviceOnlineIconVdp(Device device, SubChannel subChannel, ImageView ivDeviceStatus,
                                             ImageView ivThumb, ImageView ivShade, TextView tvOffline) {
        // For example, a bound device shown online gives false, while an unbound device is offline
        // even if isShowOnline is true.
        boolean isOffLine = !device.isBindDevice() || !device.isShowOnline();
        File file = new File(AppVariate.deviceThumbnailDir, device.getCid() + ".jpg");
        String filePath = file.exists() ? AppVariate.deviceThumbnailDir + device.getCid() + ".jpg" : QvOpenSDK.getInstance().getAddressThumbnailDir() + DeviceHelper.getInstance().getSnapThumbnailName(subChannel);
        SystemUtil.SetImage(ivThumb.getContext(), ivThumb, filePath, isOffLine);
        tvOffline.setVisibility(isOffLine ? View.VISIBLE : View.GONE);
        ivShade.setVisibility(isOffLine ? View.VISIBLE : View.GONE);
        // Because offline here can come from being unbound, an offline VDP device reaching this
        // branch gets the share-cancel or password text rather than the plain offline text.
        if (device.isVdpDevice()) {
            tvOffline.setText(device.isBindDevice() ? R.string.key_offline :
                    device.isShareDevice() ? R.string.key_share_cancel : R.string.key_enter_password);
        } else {
            if (subChannel != null && subChannel.getDevice() != null && !subChannel.getDevice().isIpOrBindToServer()) {
                tvOffline.setText(R.string.key_sdk_password_error);
            } else {
                tvOffline.setText(R.string.key_offline);
            }
        }
        if (device.isP2pShowOnline()) {
            ivDeviceStatus.setImageResource(R.drawable.device_status_p2p_online);
        } else if (device.isLanOnline()) {
            ivDeviceStatus.setImageResource(R.drawable.device_status_lan_online);
        } else if (device.isIpAdd() && device.isShowOnline()) {
            ivDeviceStatus.setImageResource(R.drawable.device_status_lan_online);
        } else {
            ivDeviceStatus.setImageResource(R.drawable.device_status_offline_all);
        }
    }
}
