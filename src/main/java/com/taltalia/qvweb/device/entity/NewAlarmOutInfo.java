package com.taltalia.qvweb.device.entity;

import java.util.List;

/**
 * The alarm outputs of a device or channel, with the names shown for them. A list is null when
 * the device reports no outputs of that kind.
 */
public class NewAlarmOutInfo {
    public String channelName;
    public String deviceName;
    public List<Channel> channelList;
    public List<LocalChannel> localChannelList;

    /**
     * An alarm output of a camera. isXVRControlIPC is true when the recorder controls it.
     */
    public static class Channel {
        public int id;
        public int index;
        public int port;
        public boolean isXVRControlIPC;
        public Alarmout alarmout;
    }

    /**
     * status is "on" or "off". switchState is kept by the screens, not sent by the device: 1 when
     * the output is switched on or its delay row is open. It starts at -1, closed.
     */
    public static class Alarmout {
        public String name;
        public String status;
        public Delay delay;
        public int switchState = -1;
    }

    /**
     * An alarm output of the recorder itself.
     */
    public static class LocalChannel {
        public int id;
        public String type;
        public String name;
        public String status;
        public Delay delay;
        public int switchState = -1;
    }

    /**
     * value is the current delay and range the comma-separated delays offered.
     */
    public static class Delay {
        public String range;
        public String value;
    }
}
