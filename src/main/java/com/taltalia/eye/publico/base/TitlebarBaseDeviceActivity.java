/*
 * Base for screens that act on one device. onCreate reads the connect mode, device uid and channel
 * number from the intent and resolves the Device and Channel. It then calls super.onCreate, so
 * code running inside super.onCreate sees them set. createIntent writes the same extras into every
 * Intent built by startActivity(Class) and startActivityForResult(Class, int), so the next device
 * screen gets the same context. The OnBind variants hand the start to DeviceHelper's
 * checkBindState as a callback.
 */
package com.taltalia.eye.publico.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.velvelix.mvpart.mvp.IPresenter;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SystemUtil;
import com.taltalia.qvlib.util.LogUtil;

@SuppressWarnings("all")
public abstract class TitlebarBaseDeviceActivity<T extends ViewBinding, P extends IPresenter>
        extends TitlebarBaseActivity<T, P> {

    /**
     * Mode 1 means local mode; any other value, including the default 0, takes the uid-lookup
     * path.
     */
    protected int deviceConnectMode;
    protected Channel channel;

    protected Device device;

    protected String uid;

    @Override
    protected Intent createIntent(Class cls) {
        // The channel number is forwarded when a channel is set, so a receiver of this class opens
        // the same channel.
        Intent intent = new Intent(this, cls);
        // These keys must match the ones read in onCreate.
        intent.putExtra("intent_device_uid", uid);
        intent.putExtra("intent_device_connect_mode", deviceConnectMode);
        if (channel != null) intent.putExtra("intent_device_channel_num", channel.getChannelNo());
        return intent;
    }

    protected boolean isLocalMode() {
        return deviceConnectMode == 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        deviceConnectMode = getIntent().getIntExtra("intent_device_connect_mode", 0);
        int channelNo = 1;
        if (isLocalMode()) {
            // In local mode nothing is loaded from the intent. device must already be assigned
            // before onCreate, otherwise the restart below runs.
            if (device != null) uid = device.getCid();
        } else {
            uid = getIntent().getStringExtra("intent_device_uid");
            // Channel number defaults to 1 when the extra is missing.
            channelNo = getIntent().getIntExtra("intent_device_channel_num", 1);
            LogUtil.i("uid = " + uid + " channel = " + channelNo);
            device = DeviceManager.getDevice(uid);
        }

        if (device == null) {
            LogUtil.i("device is null! restart app");
            // Restarts the app and returns before super.onCreate, so no further setup runs.
            SystemUtil.restartApp(this);
            return;
        }

        // Multi-channel devices take the channel with the matching number. If none matches,
        // channel stays null and is only logged below.
        if (device.isHaveMultiChannel()) {
            for (Channel ch : device.getChannelList()) {
                if (ch.getChannelNo() == channelNo) {
                    channel = ch;
                    break;
                }
            }
        } else {
            channel = device.getOnlyChannel();
            // Single-channel devices clamp the number to at least 1 (e.g. 0 -> 1) and write it
            // onto the only channel object.
            if (channelNo < 1) {
                channelNo = 1;
                LogUtil.i("reset channel num " + channelNo);
            }
            channel.setChannelNo(channelNo);
        }

        if (channel == null) LogUtil.i("channel is null!");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void startActivity(Class cls) {
        startActivity(createIntent(cls));
    }

    @Override
    public void startActivityForResult(Class cls, int requestCode) {
        startActivityForResult(createIntent(cls), requestCode);
    }

    public void startActivityForResultOnBind(Class cls, int requestCode) {
        // Whether and when the start runs is decided inside checkBindState.
        DeviceHelper.getInstance().checkBindState(this, device, () -> startActivityForResult(cls, requestCode));
    }

    public void startActivityOnBind(Class cls) {
        DeviceHelper.getInstance().checkBindState(this, device, () -> startActivity(cls));
    }

    public interface CallBack {
        void onStart(Intent intent);
    }

}
