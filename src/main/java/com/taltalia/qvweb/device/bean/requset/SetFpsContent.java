/*
 * Builds a frame rate request body. A content element holds one channel element per Channel, each
 * giving an id, a stream and an fps value, plus a single fpsmode value for the whole request.
 */
package com.taltalia.qvweb.device.bean.requset;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class SetFpsContent {

    /**
     * The list is inline, so the channels appear as sibling channel elements directly under
     * content with no wrapping list element. It is required by default, so the list must be set
     * before the object is written.
     */
    @ElementList(inline = true, name = "channel")
    private ArrayList<Channel> channels;
    /**
     * This is an int, so fpsmode is always written, as 0 if it was never set.
     */
    @Element(name = "fpsmode")
    private int fpsMode;

    public SetFpsContent(){
    }

    public SetFpsContent(ArrayList<Channel> channels, int fpsMode) {
        this.channels = channels;
        this.fpsMode = fpsMode;
    }

    public ArrayList<Channel> getChannels() {
        return channels;
    }

    public void setChannels(ArrayList<Channel> channels) {
        this.channels = channels;
    }

    public int getFpsMode() {
        return fpsMode;
    }

    public void setFpsMode(int fpsMode) {
        this.fpsMode = fpsMode;
    }

    @Root(name = "channel")
    public static class Channel {

        /**
         * Unnamed elements take their field names, so each channel is written with id, stream and
         * fps children, all always present because they are ints.
         */
        @Element
        private int id;
        @Element
        private int stream;
        @Element
        private int fps;

        public Channel(){

        }

        public Channel(int id, int stream, int fps) {
            this.id = id;
            this.stream = stream;
            this.fps = fps;
        }

        public int getFps() {
            return fps;
        }

        public int getId() {
            return id;
        }

        public int getStream() {
            return stream;
        }

        public void setFps(int fps) {
            this.fps = fps;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStream(int stream) {
            this.stream = stream;
        }
    }

}
