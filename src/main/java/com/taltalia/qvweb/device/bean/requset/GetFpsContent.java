/*
 * Builds the content body naming one channel by id and stream number. The inner Channel holds both
 * values and the outer class wraps it as the single channel child.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class GetFpsContent {

    /**
     * Required, so a document without a channel element cannot be read into this class.
     */
    @Element
    private Channel channel;

    public GetFpsContent(){

    }

    public GetFpsContent(Channel channel) {
        this.channel = channel;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    @Root(name = "channel")
    public static class Channel {
        /**
         * id and stream are required primitive ints, so both are always written, as 0 when never
         * set, and both must be present when reading.
         */
        @Element
        private int id ;

        @Element
        private int stream;

        public Channel(){

        }

        public Channel(int id, int stream) {
            this.id = id;
            this.stream = stream;
        }

        public int getId() {
            return id;
        }

        public int getStream() {
            return stream;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStream(int stream) {
            this.stream = stream;
        }
    }

}
