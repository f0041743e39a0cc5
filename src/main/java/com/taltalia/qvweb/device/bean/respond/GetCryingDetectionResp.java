/*
 * Maps a device's XML reply for crying-detection settings, shaped like the sample in the class
 * comment, onto Body, Content and Crydetection classes read by Simple XML. The enabled flag
 * arrives as text. The framework's commit hook turns it into a boolean after reading, and its
 * persist hook turns the boolean back into text before writing. Body, error, content, enabled and
 * sensitivity are required; crydetection may be absent.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;
import org.simpleframework.xml.core.Commit;
import org.simpleframework.xml.core.Persist;

@Root(name = "envelope", strict = false)
public class GetCryingDetectionResp {

    /**
     *  <envelope>
     *  <body>
     *  <error>0</error>
     *  <content>
     *  <crydetection>
     *  <enabled>1</enabled>
     *  <sensitivity>0</sensitivity>
     *  </crydetection>
     *  </content>
     *  </body>
     *  </envelope>
     */

    @Element
    private Body body;

    public GetCryingDetectionResp(Body body) {
        this.body = body;
    }

    public GetCryingDetectionResp() {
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
        @Element
        private Content content;

        public Body() {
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
        @Element(name = "crydetection",required = false)
        private Crydetection crydetection;

        public Content(Crydetection crydetection) {
            this.crydetection = crydetection;
        }

        public Content() {
        }

        public Crydetection getCrydetection() {
            return crydetection;
        }

        public void setCrydetection(Crydetection crydetection) {
            this.crydetection = crydetection;
        }
    }

    @Root(name = "crydetection")
    public static class Crydetection {
        /**
         * Not mapped to XML. It is set only by the constructor, setEnabled or commitEnabled, and
         * it is the value isEnabled returns.
         */
        @Transient
        private boolean enabled;

        @Element(name = "enabled")
        private String enabledValue;

        @Element(name = "sensitivity")
        private int sensitivity;

        public Crydetection() {
        }

        public Crydetection(boolean enabled, int sensitivity) {
            this.enabled = enabled;
            this.sensitivity = sensitivity;
        }

        /**
         * Runs after the element is read. After trimming, text of exactly 1 or any casing of true
         * gives true; 0, empty text, other text or null gives false. So an enabled value of " 1 "
         * yields true and 0 yields false.
         */
        @Commit
        private void commitEnabled() {
            String value = enabledValue == null ? "" : enabledValue.trim();
            enabled = "1".equals(value) || Boolean.parseBoolean(value);
        }

        /**
         * Runs before writing, so the written text is true or false rather than 1 or 0;
         * commitEnabled reads either form back. This also fills enabledValue for objects built
         * with the constructor or setEnabled, since neither touches it.
         */
        @Persist
        private void persistEnabled() {
            enabledValue = String.valueOf(enabled);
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
