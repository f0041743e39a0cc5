/*
 * Maps the fill-light reply of one channel from XML onto plain objects with the Simple XML
 * framework. The nesting follows the element tree: envelope, body, content, channel, ill, then one
 * object per kind of light. Every element is optional and every root is non-strict, so a partial
 * reply still parses, unknown elements are skipped, and absent parts come back as null or 0.
 * Callers walk the public fields directly and must check each level for null on the way down.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The fill-light mode reply of one channel. The members are public fields, read directly as
 * body.content.channel.ill.
 */
@Root(name = "envelope", strict = false)
public class DeviceFillLightModeResp {
    /**
     * Null when the envelope has no body element, and each deeper level can be null in the same
     * way.
     */
    @Element(required = false)
    public Body body;

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * The device's result code. It stays 0 when the element is absent, so a missing code reads
         * the same as an explicit 0.
         */
        @Element(required = false)
        public int error;
        @Element(required = false)
        public Content content;

        @Root(name = "content", strict = false)
        public static class Content {
            @Element(required = false)
            public Channel channel;

            /**
             * One channel: its number and its illumination settings.
             */
            @Root(name = "channel", strict = false)
            public static class Channel {
                /**
                 * 0 when the element is absent.
                 */
                @Element(required = false)
                public int id;
                @Element(required = false)
                public Ill ill;

                /**
                 * The current light mode and, for each kind of light, its mode and the modes it
                 * supports. Each support value is a comma-separated list such as "led,ir,smart".
                 */
                @Root(name = "ill", strict = false)
                public static class Ill {
                    /**
                     * Each of the four light objects is null when its element is absent from the
                     * reply.
                     */
                    @Element(required = false)
                    public LightMode lightmode;
                    @Element(required = false)
                    public Led led;
                    @Element(required = false)
                    public Ir ir;
                    @Element(required = false)
                    public Smart smart;

                    /**
                     * LightMode, Led, Ir and Smart share one shape: a current mode and its
                     * supported list, both kept as raw text. Nothing here splits support on
                     * commas, so that is up to whoever reads it.
                     */
                    @Root(name = "lightmode", strict = false)
                    public static class LightMode {
                        @Element(required = false)
                        public String mode;
                        @Element(required = false)
                        public String support;
                    }

                    @Root(name = "led", strict = false)
                    public static class Led {
                        @Element(required = false)
                        public String mode;
                        @Element(required = false)
                        public String support;
                    }

                    @Root(name = "ir", strict = false)
                    public static class Ir {
                        @Element(required = false)
                        public String mode;
                        @Element(required = false)
                        public String support;
                    }

                    @Root(name = "smart", strict = false)
                    public static class Smart {
                        @Element(required = false)
                        public String mode;
                        @Element(required = false)
                        public String support;
                    }
                }
            }
        }
    }
}
