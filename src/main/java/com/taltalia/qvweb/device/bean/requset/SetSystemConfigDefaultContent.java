/*
 * Builds the XML body of a request that carries twelve boolean flags, one per settings group,
 * nested as content, then system, then config. A caller fills Config through its constructor or
 * setters, wraps it in System, and sets that on the outer object. The outer content root keeps
 * Simple's default strict mode, so reading it back fails on unknown children, while the nested
 * system and config roots use strict=false and ignore them.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class SetSystemConfigDefaultContent {

    /**
     * The field is public and also has accessors. When it is null, no system element is written,
     * so no config flags are sent at all.
     */
    @Element(name = "system", required = false)
    public SetSystemConfigDefaultContent.System system;

    public SetSystemConfigDefaultContent.System getSystem() {
        return system;
    }

    public void setSystem(SetSystemConfigDefaultContent.System system) {
        this.system = system;
    }

    /**
     * Inside this file the simple name System means this nested class and not java.lang.System, so
     * any use of the standard class here must be fully qualified.
     */
    @Root(name = "system", strict = false)
    public static class System {
        /**
         * Optional: a System built with the no-arg constructor writes an empty system element.
         */
        @Element(required = false)
        private Config config;

        public System(Config config) {
            this.config = config;
        }
        public System() {
        }

        public Config getConfig() {
            return config;
        }

        public void setConfig(Config config) {
            this.config = config;
        }

        @Root(name = "config", strict = false)
        public static class Config {
            /**
             * Element names come from the field names. Primitive booleans can never be null, so
             * each of these flags is written even though it is marked not required. The false
             * initializers are what a Config built with the no-arg constructor sends.
             */
            @Element(required = false)
            private boolean general = false;
            @Element(required = false)
            private boolean channelname = false;
            @Element(required = false)
            private boolean network = false;
            @Element(required = false)
            private boolean record  = false;;
            @Element(required = false)
            private boolean motiondetect = false;
            @Element(required = false)
            private boolean alarm  = false;
            @Element(required = false)
            private boolean ptz = false;
            @Element(required = false)
            private boolean encode = false;
            @Element(required = false)
            private boolean snapshot = false;
            @Element(required = false)
            private boolean storage = false;
            @Element(required = false)
            private boolean smart = false;
            @Element(required = false)
            private boolean imagesetting = false;

            /**
             * Parameters are positional and all of the same type, so their order must match the
             * fields. For example, swapping alarm and ptz still compiles but sends each value
             * under the other's element.
             */
            public Config(boolean general, boolean channelname, boolean network, boolean record, boolean motiondetect, boolean alarm, boolean ptz, boolean encode, boolean snapshot, boolean storage, boolean smart, boolean imagesetting) {
                this.general = general;
                this.channelname = channelname;
                this.network = network;
                this.record = record;
                this.motiondetect = motiondetect;
                this.alarm = alarm;
                this.ptz = ptz;
                this.encode = encode;
                this.snapshot = snapshot;
                this.storage = storage;
                this.smart = smart;
                this.imagesetting = imagesetting;
            }

            /**
             * Leaves every flag false. It is used when reading, and by callers that turn on single
             * groups through setters.
             */
            public Config() {
            }

            public boolean isAlarm() {
                return alarm;
            }

            public boolean isChannelname() {
                return channelname;
            }

            public boolean isEncode() {
                return encode;
            }

            public boolean isGeneral() {
                return general;
            }

            public boolean isImagesetting() {
                return imagesetting;
            }

            public boolean isMotiondetect() {
                return motiondetect;
            }

            public boolean isNetwork() {
                return network;
            }

            public boolean isPtz() {
                return ptz;
            }

            public boolean isRecord() {
                return record;
            }

            public boolean isSmart() {
                return smart;
            }

            public boolean isSnapshot() {
                return snapshot;
            }

            public boolean isStorage() {
                return storage;
            }

            public void setAlarm(boolean alarm) {
                this.alarm = alarm;
            }

            public void setChannelname(boolean channelname) {
                this.channelname = channelname;
            }

            public void setEncode(boolean encode) {
                this.encode = encode;
            }

            public void setGeneral(boolean general) {
                this.general = general;
            }

            public void setImagesetting(boolean imagesetting) {
                this.imagesetting = imagesetting;
            }

            public void setMotiondetect(boolean motiondetect) {
                this.motiondetect = motiondetect;
            }

            public void setNetwork(boolean network) {
                this.network = network;
            }

            public void setPtz(boolean ptz) {
                this.ptz = ptz;
            }

            public void setRecord(boolean record) {
                this.record = record;
            }

            public void setSmart(boolean smart) {
                this.smart = smart;
            }

            public void setSnapshot(boolean snapshot) {
                this.snapshot = snapshot;
            }

            public void setStorage(boolean storage) {
                this.storage = storage;
            }
        }
    }
}
