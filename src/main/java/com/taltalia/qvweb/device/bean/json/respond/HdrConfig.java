package com.taltalia.qvweb.device.bean.json.respond;

/**
 * The whole "get.hdr.config" reply, read without the common envelope: body.content.state holds
 * the HDR state (1 on). body or content stays null when the reply omits it.
 */
public class HdrConfig {
    public BodyBean body;

    public static class BodyBean {
        public int error;
        public ContentBean content;
    }

    public static class ContentBean {
        public int state;
    }
}
