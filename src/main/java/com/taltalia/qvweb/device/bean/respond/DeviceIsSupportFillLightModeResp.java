/*
 * Reads a reply stating each channel's fill light mode support with Simple XML. Body holds the
 * required error code and optional content, and content holds an inline list of channels. Each
 * channel must carry both an id and an ability element, and the ability's optional filllightmode
 * is an int. Content, Channel and Ability are nested inside Body, so their full names go through
 * Body.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceIsSupportFillLightModeResp {
    /**
     * Required: a reply without a body element fails to parse.
     */
    @Element
    private Body body;

    public Body getBody() {
        return body;
    }

    @Root(name = "body", strict = false)
    public static class Body{
        @Element(required = false)
        private Content content;//详细内容
        @Element
        private int error;//错误码

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }

        @Root(name = "content", strict = false)
        public static class Content {
            /**
             * Inline list of channel elements placed directly inside content; it is null when
             * there are none.
             */
            @ElementList(inline = true, required = false)
            private List<Channel> channel;

            public List<Channel> getChannel() {
                return channel;
            }

            public void setChannel(List<Channel> channel) {
                this.channel = channel;
            }

            @Root(name = "channel", strict = false)
            public static class Channel{
                /**
                 * Required, like ability below: a channel missing either element fails the whole
                 * reply.
                 */
                @Element
                private String id;// 通道号
                @Element
                private Ability ability;

                public Ability getAbility() {
                    return ability;
                }

                public String getId() {
                    return id;
                }

                public void setAbility(Ability ability) {
                    this.ability = ability;
                }

                public void setId(String id) {
                    this.id = id;
                }

                @Root(name = "ability", strict = false)
                public static class Ability{
                    /**
                     * Optional int, so an absent filllightmode reads as 0, the same as an explicit
                     * 0.
                     */
                    @Element(required = false)
                    private int filllightmode;// 补光模式

                    public int getFilllightmode() {
                        return filllightmode;
                    }

                    public void setFilllightmode(int filllightmode) {
                        this.filllightmode = filllightmode;
                    }
                }
            }
        }
    }
}
