/*
 * Maps the fisheye reply of one channel onto public-field objects through the Simple XML
 * framework, following envelope, body, content, channel and fishEye. Every element is optional and
 * extra elements are ignored, so absent objects come back null and absent numbers come back 0.
 * Mount and mode settings are read straight off the fields.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The fisheye settings reply. The members are public fields, read directly as
 * body.content.channel.fishEye.
 */
@Root(name = "envelope", strict = false)
public class DeviceFishEyeSettingResp {
    /**
     * Null when the reply carries no body, so check each level before reaching fishEye.
     */
    @Element(required = false)
    public Body body;

    @Root(name = "body", strict = false)
    public static class Body {
        @Element(required = false)
        public int error;
        @Element(required = false)
        public Content content;

        @Root(name = "content", strict = false)
        public static class Content {
            @Element(required = false)
            public Channel channel;

            @Root(name = "channel", strict = false)
            public static class Channel {
                @Element(required = false)
                public int id;
                @Element(required = false)
                public FishEye fishEye;

                /**
                 * The element name fishEye comes from the field name, and XML names are matched
                 * with case, so an element spelled fisheye would not fill it.
                 */
                @Root(name = "fishEye", strict = false)
                public static class FishEye {
                    @Element(required = false)
                    public MountMode mountMode;
                    @Element(required = false)
                    public FisheyeMode fisheyeMode;

                    /**
                     * The mounting: 1, 2 or 3.
                     */
                    @Root(name = "mountMode", strict = false)
                    public static class MountMode {
                        /**
                         * 0 when the element is missing, which lies outside the 1 to 3 range
                         * listed above.
                         */
                        @Element(required = false)
                        public int value;
                    }

                    /**
                     * value is a comma list with one entry per channel, 0 for off. support0 to
                     * support5 are the modes offered, null when not offered. FEMReboot is 1 when
                     * a change of mode reboots the device.
                     */
                    @Root(name = "fisheyeMode", strict = false)
                    public static class FisheyeMode {
                        @Element(required = false)
                        public String value;
                        /**
                         * Reads 0 when absent, so a missing flag looks the same as an explicit 0.
                         */
                        @Element(required = false)
                        public int FEMReboot;
                        /**
                         * There are six fixed fields rather than a list. A seventh supportN
                         * element would be dropped, because the root is non-strict.
                         */
                        @Element(required = false)
                        public String support0;
                        @Element(required = false)
                        public String support1;
                        @Element(required = false)
                        public String support2;
                        @Element(required = false)
                        public String support3;
                        @Element(required = false)
                        public String support4;
                        @Element(required = false)
                        public String support5;
                    }
                }
            }
        }
    }
}
