package com.taltalia.publico.entity;

import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels a device reports (device order 6), in the old channel protocol: the first four
 * bytes are a bit mask, little-endian, with bit i set when channel i + 1 is present.
 */
public class QvDeviceChannelsInfo {

    private final List<Integer> channelList = new ArrayList<>();
    private String uid;

    public QvDeviceChannelsInfo(byte[] data) {
        if (data == null || data.length < 4) {
            return;
        }
        long mask = (data[0] & 0xFFL) | (data[1] & 0xFFL) << 8 | (data[2] & 0xFFL) << 16 | (data[3] & 0xFFL) << 24;
        for (int i = 0; i < 32; i++) {
            if ((mask & (1L << i)) != 0) {
                channelList.add(i + 1);
            }
        }
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /** The same channels in the attachment form of the newer protocol: video channels by number. */
    public QvDeviceAttachmentInfo toQvDeviceAttachmentInfo() {
        QvDeviceAttachmentInfo info = new QvDeviceAttachmentInfo();
        info.setUid(uid);
        List<QvDeviceAttachmentInfo.Channel> channels = new ArrayList<>(channelList.size());
        for (int no : channelList) {
            QvDeviceAttachmentInfo.Channel channel = new QvDeviceAttachmentInfo.Channel();
            channel.setId(no);
            channel.setVideo(true);
            channel.setEnable(true);
            channels.add(channel);
        }
        info.setChannelList(channels);
        return info;
    }
}
