/*
 * Connects the channel grid inside a view stub to its callers, caching the listener and device
 * until the grid exists. On inflation, initData reattaches the listener. If a device was stored,
 * it also loads that device's channels into the grid and redraws it.
 */
package com.taltalia.qvfun.preview.view.viewstub;

import android.view.View;
import android.view.ViewStub;

import com.taltalia.eye.publico.base.BaseViewStubController;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvfun.preview.R;
import com.taltalia.qvfun.preview.view.ChannelListLayout;

public class PreviewChannelController extends BaseViewStubController {

    ChannelListLayout cllChannel;
    private ChannelListLayout.CustomViewListener channelCustomViewListener;
    private Device device;

    public PreviewChannelController(ViewStub vsRoot) {
        super(vsRoot);
    }

    @Override
    public void onInflate(View rootView) {
        cllChannel = rootView.findViewById(R.id.cll_channel);
    }

    public void setChannelCustomViewListener(ChannelListLayout.CustomViewListener listener) {
        if (listener == null) {
            return;
        }
        this.channelCustomViewListener = listener;
        if (cllChannel != null) {
            cllChannel.setCustomViewListener(listener);
        }
    }

    /**
     * Stores a non-null device and returns true only if the grid exists and was filled. The grid
     * is not redrawn here, so callers follow up with cllUpdate, as initData does.
     */
    public boolean setCllChannelInfo(Device device) {
        if (device == null) {
            return false;
        }
        this.device = device;
        if (cllChannel != null) {
            cllChannel.setChannelInfo(device);
            return true;
        }
        return false;
    }

    public void cllUpdate() {
        if (cllChannel != null) {
            cllChannel.update();
        }
    }

    @Override
    public View getClickView(int id) {
        return null;
    }

    @Override
    public void initData() {
        setChannelCustomViewListener(channelCustomViewListener);
        if (setCllChannelInfo(device)) {
            cllUpdate();
        }
    }
}
