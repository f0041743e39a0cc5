package com.taltalia.eye.publico.listener;

import com.taltalia.eye.publico.entity.subDevices.SubChannel;

/**
 * A channel of a channel list is selected or unselected.
 */
public interface OnChannelSelectListener {

    /** @return false to refuse the selection */
    boolean onChannelSelected(SubChannel subChannel);

    void onChannelUnselected(SubChannel subChannel);
}
