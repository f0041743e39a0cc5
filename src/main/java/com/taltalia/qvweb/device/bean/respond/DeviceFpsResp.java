/*
 * Reads a device's frame-rate reply with Simple XML. It has a required body with a required error
 * code and optional content, and the content lists channels. Each channel carries an int array of
 * fps values. The classes have no-arg constructors for Simple, plus full constructors for building
 * replies by hand.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceFpsResp {
    /**
     * Required: a reply without a body element fails to parse.
     */
    @Element
    private Body body;

    public DeviceFpsResp() {
        super();
    }

    public DeviceFpsResp(Body body) {
        this.body = body;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        @Element
        private int error;
        @Element(required = false)
        private Content content;

        public Body() {
            super();
        }

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setError(int error) {
            this.error = error;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Inline and required: content must hold at least one channel element directly, or the
         * read fails. The field is typed as ArrayList, so the getter and setter expose that
         * concrete type.
         */
        @ElementList(inline = true, name = "channel")
        private ArrayList<Channel> channels;

        public Content() {
            super();
        }

        public Content(ArrayList<Channel> channels) {
            this.channels = channels;
        }

        public ArrayList<Channel> getChannels() {
            return channels;
        }

        public void setChannels(ArrayList<Channel> channels) {
            this.channels = channels;
        }
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * Read as an array element whose entries are fps elements, each parsed as an int. Without
         * that element the array stays null.
         */
        @ElementArray(entry = "fps", required = false)
        private int[] fps;

        public int[] getFps() {
            return fps;
        }

        public void setFps(int[] fps) {
            this.fps = fps;
        }
    }
}
