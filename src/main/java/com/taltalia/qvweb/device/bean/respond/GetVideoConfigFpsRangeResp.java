/*
 * Maps the reply that lists the highest frame rate for each resolution of a channel, read with
 * Simple XML. The body holds an error code and a content element. Its channel child carries
 * expfpslist, and each data entry under that becomes a DataInfo. Every element is optional, so any
 * level may be null, and the list stays null when no data entry is present.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

/**
 * The frame rate range per resolution.
 */
@Root(name = "envelope", strict = false)
public class GetVideoConfigFpsRangeResp {
    @Element(required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * A primitive int, so an absent error element reads as 0.
         */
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
    }

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(required = false)
        private ChannelInfo channel;

        public ChannelInfo getChannel() {
            return channel;
        }

        public void setChannel(ChannelInfo channel) {
            this.channel = channel;
        }
    }

    @Root(name = "channel", strict = false)
    public static class ChannelInfo {
        /**
         * The explicit name ties this camel-case field to the lowercase expfpslist element.
         * Without it, the field name would be used and the element would not match.
         */
        @Element(name = "expfpslist", required = false)
        private ExpFpslistInfo expFpslist;

        public ExpFpslistInfo getExpFpslist() {
            return expFpslist;
        }

        public void setExpFpslist(ExpFpslistInfo expFpslist) {
            this.expFpslist = expFpslist;
        }
    }

    @Root(name = "expfpslist", strict = false)
    public static class ExpFpslistInfo {
        /**
         * inline means the data entries sit directly under expfpslist with no wrapping list
         * element. They are kept in document order.
         */
        @ElementList(entry = "data", inline = true, required = false)
        private List<DataInfo> dataInfoList;

        public List<DataInfo> getDataInfoList() {
            return dataInfoList;
        }

        public void setDataInfoList(List<DataInfo> dataInfoList) {
            this.dataInfoList = dataInfoList;
        }
    }

    /**
     * The highest frame rate of one resolution.
     */
    @Root(name = "data", strict = false)
    public static class DataInfo {
        /**
         * Both values stay strings as sent, so comparing maxFps values needs parsing by the
         * caller; as text, "5" sorts after "30".
         */
        @Element(name = "resolutionid", required = false)
        private String resolutionId;
        @Element(name = "maxfps", required = false)
        private String maxFps;

        public String getResolutionId() {
            return resolutionId;
        }

        public String getMaxFps() {
            return maxFps;
        }

        public void setResolutionId(String resolutionId) {
            this.resolutionId = resolutionId;
        }

        public void setMaxFps(String maxFps) {
            this.maxFps = maxFps;
        }
    }
}
