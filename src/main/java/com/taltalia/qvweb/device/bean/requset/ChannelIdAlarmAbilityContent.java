/*
 * Wraps one channel value of any type as the chn child of a content element for Simple XML.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class ChannelIdAlarmAbilityContent<T>{
    /**
     * Optional, so a null channel is omitted when written.
     */
    @Element(name = "chn", required = false)
    private T channel;

    public ChannelIdAlarmAbilityContent(){}
    public ChannelIdAlarmAbilityContent(T channel) {
        this.channel = channel;
    }
}
