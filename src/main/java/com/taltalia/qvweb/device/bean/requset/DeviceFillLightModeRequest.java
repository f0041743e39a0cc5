package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Sets the fill-light mode of one channel. Only the settings of the chosen light mode (led, ir or
 * smart) are filled in; the others stay null and are left out of the XML.
 */
@Root(name = "content")
public class DeviceFillLightModeRequest {

    @Element(name = "channel", required = false)
    public Channel channel;

    @Root(name = "channel")
    public static class Channel {

        @Element(name = "id")
        public int id;

        @Element(name = "ill", required = false)
        public Ill ill;

        @Root(name = "ill")
        public static class Ill {

            @Element(name = "lightmode", required = false)
            public LightMode lightmode;

            @Element(name = "led", required = false)
            public Led led;

            @Element(name = "ir", required = false)
            public Ir ir;

            @Element(name = "smart", required = false)
            public Smart smart;

            @Root(name = "lightmode")
            public static class LightMode {
                @Element(name = "mode", required = false)
                public String mode;
            }

            @Root(name = "led")
            public static class Led {
                @Element(name = "mode", required = false)
                public String mode;
            }

            @Root(name = "ir")
            public static class Ir {
                @Element(name = "mode", required = false)
                public String mode;
            }

            @Root(name = "smart")
            public static class Smart {
                @Element(name = "mode", required = false)
                public String mode;
            }
        }
    }
}
