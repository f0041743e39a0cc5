/*
 * Holds one channel id nested one level down, written by Simple XML.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Asks for the fill-light settings of one channel: &lt;content&gt;&lt;channel&gt;&lt;id&gt;.
 */
@Root(name = "content")
public class DeviceFillLightChannelIdContent {

    @Element(name = "channel", required = false)
    public Channel channel;

    @Root(name = "channel")
    public static class Channel {
        /**
         * id is a required int, so every written Channel carries an id, 0 if never set; a null
         * channel writes no channel element at all.
         */
        @Element(name = "id")
        public int id;
    }
}
