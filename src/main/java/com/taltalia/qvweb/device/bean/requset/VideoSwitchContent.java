/*
 * Wraps one required value string in a required vionoff element, matching the shape of the
 * answer's content. The value is sent as given, and nothing here limits it to video_on or
 * video_off.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Turns the video "video_on" or "video_off"; the tree the device answers with for
 * get.videoswitch.vionoff: &lt;content&gt;&lt;vionoff&gt;&lt;value&gt;.
 */
@Root(name = "content")
public class VideoSwitchContent {

    @Element(name = "vionoff")
    private Vionoff vionoff;

    public VideoSwitchContent() {
    }

    public VideoSwitchContent(Vionoff vionoff) {
        this.vionoff = vionoff;
    }

    public Vionoff getVionoff() {
        return vionoff;
    }

    public void setVionoff(Vionoff vionoff) {
        this.vionoff = vionoff;
    }

    @Root(name = "vionoff")
    public static class Vionoff {

        @Element(name = "value")
        private String value;

        public Vionoff() {
        }

        /**
         * Pass video_on or video_off; a null value stops serialization, since the element is
         * required.
         */
        public Vionoff(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
