/*
 * Builds the request content as a tree of Simple XML classes: content holds one channel, the
 * channel holds its id and a fisheye part, and the fisheye part holds the two string values, each
 * wrapped in its own element. Every element except id is optional, so any part left null is simply
 * not written.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Sets the fisheye mount mode and display mode of one channel.
 */
@Root(name = "content")
public class DeviceFishEyeSettingRequest {

    @Element(name = "channel", required = false)
    public Channel channel;

    @Root(name = "channel")
    public static class Channel {

        /**
         * A primitive int is always written, as 0 when never set.
         */
        @Element(name = "id")
        public int id;

        @Element(name = "fisheye", required = false)
        public FishEye fishEye;

        @Root(name = "fisheye")
        public static class FishEye {

            @Element(name = "mountmode", required = false)
            public MountMode mountMode;

            @Element(name = "fisheyemode", required = false)
            public FisheyeMode fisheyeMode;

            @Root(name = "mountmode")
            public static class MountMode {
                @Element(name = "value", required = false)
                public String value;
            }

            @Root(name = "fisheyemode")
            public static class FisheyeMode {
                @Element(name = "value", required = false)
                public String value;
            }
        }
    }
}
