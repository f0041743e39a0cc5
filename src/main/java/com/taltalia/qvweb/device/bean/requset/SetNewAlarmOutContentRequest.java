package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Switches an alarm output: the channel, its port, the delay and the switch type.
 */
@Root(name = "content")
public class SetNewAlarmOutContentRequest {

    @Element(name = "channel")
    public int channel;

    @Element(name = "port")
    public int port;

    @Element(name = "delay")
    public int delay;

    @Element(name = "type", required = false)
    public String type;
}
