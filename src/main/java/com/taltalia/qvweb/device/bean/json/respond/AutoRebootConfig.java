package com.taltalia.qvweb.device.bean.json.respond;

/**
 * The whole "get.system.automaintenance" reply, read without the common envelope. The content
 * holds the reboot day and hour in the same form as SetAutoRebootContent.
 */
public class AutoRebootConfig {
    public BodyBean body;

    public static class BodyBean {
        public int error;
        public SetAutoRebootContent content;
    }
}
