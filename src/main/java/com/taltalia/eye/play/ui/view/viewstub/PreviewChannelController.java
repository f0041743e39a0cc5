/*
 * Wraps a ChannelListLayout that is looked up when the stub's view is inflated, and caches the
 * listener and device so initData can push them onto the layout later. Setters ignore null, store
 * the value, and forward it at once when the layout already exists.
 */
package com.taltalia.eye.play.ui.view.viewstub;

import android.view.View;
import android.view.ViewStub;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.ui.view.ChannelListLayout;
import com.taltalia.eye.publico.base.BaseViewStubController;
import com.taltalia.eye.publico.entity.Device;

public class PreviewChannelController extends BaseViewStubController {

    ChannelListLayout cllChannel;

    private Device device;
    private ChannelListLayout.CustomViewListener channelCustomViewListener;

    public PreviewChannelController(ViewStub viewStub){
        super(viewStub);
    }

    @Override
    public void onInflate(View view) {
        cllChannel = view.findViewById(R.id.cll_channel);
    }

    @Override
    public View getClickView(int id) {
        return null;
    }

    @Override
    public void initData() {
        setChannelCustomViewListener(channelCustomViewListener);
        // setCllChannelInfo returns true only when a device is cached and the layout exists, so
        // update runs only after the layout has received channel info.
        boolean isSuccess = setCllChannelInfo(device);
        if (isSuccess) cllUpdate();
    }

    public void setChannelCustomViewListener(ChannelListLayout.CustomViewListener channelCustomViewListener) {
        if (channelCustomViewListener == null) return;
        this.channelCustomViewListener = channelCustomViewListener;
        if (cllChannel != null){
            cllChannel.setCustomViewListener(channelCustomViewListener);
        }
    }

    /**
     * A null device is ignored and the previous one is kept; with no layout yet, the device is
     * still cached but false is returned.
     */
    public boolean setCllChannelInfo(Device device){
        if (device == null) return false;
        this.device = device;
        if (cllChannel != null){
            cllChannel.setChannelInfo(device);
            return true;
        }
        return false;
    }

    public void cllUpdate(){
        if (cllChannel != null) cllChannel.update();
    }
}
