package com.taltalia.qvweb.device.bean.json.respond;

/**
 * The whole "g.alm.disarm.number" reply, read without the common envelope: channel lists the
 * channels that support disarming, separated by commas.
 */
public class GetAlarmDisarmChannelContent {
    public int error;
    public int ver;
    public String channel;
}
