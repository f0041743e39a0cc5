package com.taltalia.eye.device.manage.common;

import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers shared by the device list and channel pickers.
 */
public class DeviceManagerHelper {

    /**
     * One card per channel, in the same order. A null list gives an empty ArrayList, so callers
     * may put the result in an intent as it is.
     */
    public static List<ChannelCard> convertToChanelCardList(List<SubChannel> channelList) {
        ArrayList<ChannelCard> cardList = new ArrayList<>();
        if (channelList == null) {
            return cardList;
        }
        for (SubChannel channel : channelList) {
            cardList.add(new ChannelCard(channel));
        }
        return cardList;
    }
}
