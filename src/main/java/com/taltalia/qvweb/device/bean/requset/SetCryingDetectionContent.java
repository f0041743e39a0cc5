/*
 * Wraps a crying-detection setting, an enabled flag and a sensitivity, in a content root for
 * Simple XML. No element here is optional, and both roots use the default strict mode.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class SetCryingDetectionContent {
    /**
     * Required, so crydetection must be non-null when writing and present when reading.
     */
    @Element(name = "crydetection")
    private Crydetection crydetection;

    public SetCryingDetectionContent(Crydetection crydetection) {
        this.crydetection = crydetection;
    }

    public SetCryingDetectionContent() {}

    public Crydetection getCrydetection() {
        return crydetection;
    }

    public void setCrydetection(Crydetection crydetection) {
        this.crydetection = crydetection;
    }

    @Root(name = "crydetection")
    public static class Crydetection {
        /**
         * Both fields are primitives and so always have a value to write; when reading, each must
         * be present. The no-argument constructors let the library create these objects before
         * filling them.
         */
        @Element(name = "enabled")
        private boolean enabled;
        @Element(name = "sensitivity")
        private int sensitivity;


        public Crydetection() {
        }

        public Crydetection(boolean enabled, int sensitivity) {
            this.enabled = enabled;
            this.sensitivity = sensitivity;
        }

        public int getSensitivity() {
            return sensitivity;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setSensitivity(int sensitivity) {
            this.sensitivity = sensitivity;
        }
    }
}
