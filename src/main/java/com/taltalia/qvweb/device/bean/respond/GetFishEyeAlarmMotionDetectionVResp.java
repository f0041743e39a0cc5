/*
 * Maps a fisheye device's motion detection reply, read with the Simple XML framework, and turns
 * its first channel into a QvAlarmMotionDetectionVInfo. Parsing fills Body and then Content, whose
 * inline list holds channel entries of the type declared in GetAlarmMotionDetectionVResp. The
 * conversion wraps the first entry in a newly built GetAlarmMotionDetectionVResp and calls that
 * class's converter, so both replies go through one mapping.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

/**
 * The motion detection reply of a fisheye device.
 */
@Root(name = "envelope", strict = false)
public class GetFishEyeAlarmMotionDetectionVResp {
    /**
     * Optional element: a reply with no body leaves this null, and the conversion then returns
     * null.
     */
    @Element(required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Converts the first channel of the reply the same way GetAlarmMotionDetectionVResp converts
     * its single channel. Returns null when the error is non-zero or no channel is present.
     */
    public QvAlarmMotionDetectionVInfo convertToQvAlarmMotionDetectionVInfo() {
        // The tests short-circuit left to right, so each getter runs only once the level above it
        // is known to be non-null; for example an error of 3, or a content element with no
        // channel, both end here.
        if (getBody() == null || getBody().getError() != 0 || getBody().getContent() == null
                || getBody().getContent().getChannel() == null || getBody().getContent().getChannel().isEmpty()) {
            return null;
        }
        GetAlarmMotionDetectionVResp.Body.Content content = new GetAlarmMotionDetectionVResp.Body.Content();
        // Only element 0 is copied: with three channels in the reply, the second and third are
        // dropped.
        content.setChannel(getBody().getContent().getChannel().get(0));
        GetAlarmMotionDetectionVResp.Body body = new GetAlarmMotionDetectionVResp.Body();
        body.setContent(content);
        GetAlarmMotionDetectionVResp resp = new GetAlarmMotionDetectionVResp();
        resp.setBody(body);
        return resp.convertToQvAlarmMotionDetectionVInfo();
    }

    @Root(name = "body", strict = false)
    public static class Body {
        @Element(required = false)
        private int error;
        @Element(required = false)
        private Content content;

        public int getError() {
            return error;
        }

        public Content getContent() {
            return content;
        }

        public void setError(int error) {
            this.error = error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        /**
         * A fisheye device answers with one entry per channel, each laid out as in
         * GetAlarmMotionDetectionVResp.
         */
        @Root(name = "content", strict = false)
        public static class Content {
            /**
             * inline = true reads channel elements placed directly under content, with no wrapping
             * element, and keeps them in document order.
             */
            @ElementList(entry = "channel", inline = true, required = false)
            private List<GetAlarmMotionDetectionVResp.Body.Content.Channel> channel;

            public List<GetAlarmMotionDetectionVResp.Body.Content.Channel> getChannel() {
                return channel;
            }

            public void setChannel(List<GetAlarmMotionDetectionVResp.Body.Content.Channel> channel) {
                this.channel = channel;
            }
        }
    }
}
