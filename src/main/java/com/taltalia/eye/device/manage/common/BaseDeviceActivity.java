/*
 * Abstract base for device screens that works out which device and channel to show before the
 * screen starts. onPreStart takes the routed underscore fields when _uid is set, and the raw
 * Intent extras otherwise. In local mode the device comes from AppVariate.lanDevice; otherwise it
 * is looked up by uid in DeviceManager. A channel is then picked by ownership, share permission
 * and channel number. Any failure shows a message, clears init and finishes the activity, and
 * onCreate then skips its titlebar setup. The navigation and intent helpers pass uid, channel
 * number and connect mode on, so the next device screen can resolve the same target.
 */
package com.taltalia.eye.device.manage.common;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.velvelix.mvpart.base.QvActivity;
import com.taltalia.core.R;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.qvlib.util.LogUtil;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public abstract class BaseDeviceActivity<T extends ViewBinding, P extends IDevicePresenter> extends TitlebarBaseActivity<T, P> {
    protected Device device;
    protected Channel channel;
    protected String uid;
    /**
     * Channel number the caller asked for; getChannelOne matches against it, and local mode forces
     * it to 1.
     */
    int  channelNum;
    protected int deviceConnectMode;
    /**
     * A non-null _uid is taken as proof that routing filled these fields, so onPreStart then also
     * uses _channelNum and _deviceConnectMode instead of reading the Intent again.
     */
    @Autowired(name = "intent_device_uid")
    String _uid;
    @Autowired(name = "intent_device_channel_num")
    int _channelNum = 1;
    @Autowired(name = "intent_device_connect_mode")
    int _deviceConnectMode = 0;
    /**
     * Starts true and is set to false by onPreStart on every path where the device or channel
     * cannot be resolved.
     */
    private boolean init = true;
    /**
     * Reads channel.getChannelNo(), so it must be called only after onPreStart returned true; on
     * that path channel is always non-null.
     */
    protected void navigationView(String path) {
        ARouter.getInstance().build(path)
                .withString("intent_device_uid", uid)
                .withInt("intent_device_channel_num", channel.getChannelNo())
                .withInt("intent_device_connect_mode", deviceConnectMode)
                .navigation(this);
    }

    /**
     * The launch is passed as a callback to DeviceHelper.checkBindState with the current device,
     * so whether it runs is decided there.
     */
    public void startActivityOnBind(Class targetActivityClass) {
        DeviceHelper.getInstance().checkBindState(this, device, () -> startActivity(targetActivityClass));
    }


    public void startActivityOnBind(Class targetActivityClass, QvActivity.IntentCallBack callBack) {
        DeviceHelper.getInstance().checkBindState(this, device, () -> startActivity(targetActivityClass, callBack));
    }

    /**
     * Sends only the uid and a type. A receiving BaseDeviceActivity therefore keeps its defaults
     * of channel 1 and connect mode 0, and because its _uid is set, it uses those defaults.
     */
    protected void navigationView(String path, String type) {
        ARouter.getInstance().build(path)
                .withString("intent_device_uid", uid)
                .withString("intent_device_type", type)
                .navigation(this);
    }

    public void startActivityForResultOnBind(Class targetActivityClass, int requestCode) {
        DeviceHelper.getInstance().checkBindState(this, device, () -> {
            startActivityForResult(targetActivityClass,requestCode);
        });
    }

    /**
     * Returns the first channel whose number equals channelNum, else the first in the list; for
     * example, channelNum 3 against channels numbered 1 and 2 yields channel 1.
     */
    private Channel getChannelOne(List<Channel> channelList) {
        Channel channel = null;
        for (Channel data : channelList) {
            if (data.getChannelNo() == channelNum) {
                channel = data;
                break;
            }
        }
        return channel != null ? channel : channelList.get(0);
    }

    /**
     * Any Intent built through the base class's factory carries the same three extras as
     * navigationView; like navigationView, it needs a non-null channel.
     */
    @Override
    protected Intent createIntent(Class clazz) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("intent_device_uid", uid);
        intent.putExtra("intent_device_channel_num", channel.getChannelNo());
        intent.putExtra("intent_device_connect_mode", deviceConnectMode);
        return intent;
    }

    public Channel getChannel() {
        return channel;
    }

    public Device getDevice() {
        return device;
    }

    public int getDeviceConnectMode() {
        return deviceConnectMode;
    }

    protected boolean isInitNeedChannel() {
        return true;
    }

    /**
     * Mode 1 makes onPreStart use the LAN device in AppVariate.lanDevice instead of a
     * DeviceManager lookup.
     */
    protected boolean isLocalMode() {
        return deviceConnectMode == 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!init){
            return;
        }

        // The default back button is installed only when a subclass has not already put an image
        // on the right titlebar button.
        if (mTitlebar.getRightImageButton().getDrawable() == null) {
            //默认设置回退按键
            setRightBackBtn();
        }
    }

    @Override
    protected boolean onPreStart() {
        // Without a routed uid, the mode comes straight from the Intent, defaulting to 0 (not
        // local).
        deviceConnectMode = _uid != null ? _deviceConnectMode : getIntent().getIntExtra("intent_device_connect_mode", 0);
        if (isLocalMode()) {
            channelNum = 1;
            device = AppVariate.lanDevice;
            // When the LAN device is missing, the uid still falls back to the routed or Intent
            // value; the null device then leads to the "device does not exist" message below.
            if(device != null) {//有可能为null
                uid = device.getCid();
            }else{
                uid = _uid == null ? getIntent().getStringExtra("intent_device_uid") : _uid;
            }
        } else {
            uid = _uid == null ? getIntent().getStringExtra("intent_device_uid") : _uid;
            channelNum = _uid != null ? _channelNum : getIntent().getIntExtra("intent_device_channel_num", 1);
            LogUtil.i("uid = " + uid + " channelNo = " + channelNum);
            // In non-local mode the channel number defaults to 1, and the device is found by uid
            // alone.
            device = DeviceManager.getDevice(uid);
        }

        if(device != null) {
            // An offline device is rejected before any channel selection.
            if (device.isShowOnline()) {
                if (device.isShareDevice()) {
                    // flag is true only when checkPermissionType passes for "15" and
                    // checkHavePermissionChannel fails for it. For a shared device a channel is
                    // assigned only in that case; otherwise channel stays as it was, and the
                    // screen closes below if it is null.
                    boolean flag = SharePermissionUtil.INSTANCE.checkPermissionType(device, "15") && !SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15");
                    // When isIpcOrIotOrFishEyeNoAttachDevice() is false, the channel comes from
                    // checkFirstChannel over the channel list; otherwise getOnlyChannel() is used.
                    if (!device.isIpcOrIotOrFishEyeNoAttachDevice() ) {
                        if (flag){
                            channel = SharePermissionUtil.INSTANCE.checkFirstChannel(device, device.getChannelList(), "15");
                        }
                    }else {
                        if (flag){
                            channel = device.getOnlyChannel();
                        }
                    }
                } else {
                    // An owned multi-channel device honours the requested channelNum, falling back
                    // to the first channel.
                    if (device.isHaveMultiChannel()) {
                        channel = getChannelOne(device.getChannelList());
                    } else {
                        channel = device.getOnlyChannel();
                    }
                }
                if (channel != null) {
                    LogUtil.i("uid = " + uid + " channel = " + channel.getChannelNo() + " : " + channel.getChanName());
                } else {
                    init = false;
                    LogUtil.i("channel is null!");
                    // Message choice: a shared device with type "15" and a channel gets
                    // sdk_err_share_no_period; with type "15" but no channel it gets
                    // sdk_err_channel; without type "15" it gets key_download_nopermission. An
                    // owned device always gets sdk_err_channel.
                    if (device.isShareDevice()) {
                        boolean permission = SharePermissionUtil.INSTANCE.checkPermissionType(device, "15");
                        boolean havePermissionChannel = SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15");
                        if (permission) {
                            if (havePermissionChannel) {
                                showMessage(R.string.sdk_err_share_no_period);
                            } else {
                                showMessage(R.string.sdk_err_channel);
                            }
                        } else {
                            showMessage(R.string.key_download_nopermission);
                        }
                    } else {
                        showMessage(R.string.sdk_err_channel);
                    }
                }
            } else {
                //设备离线不可进入
                init = false;
                showMessage(R.string.key_device_offline);
            }
        }else {
            init = false;
            LogUtil.i("device is null!");
            showMessage(R.string.key_sdk_device_no_exist);
        }

        // Every failure path above ends here, so the activity is finished and false is returned to
        // the caller of onPreStart.
        if (!init) {
            LogUtil.i("finish");
            finish();
        }
        return init;
    }
}
