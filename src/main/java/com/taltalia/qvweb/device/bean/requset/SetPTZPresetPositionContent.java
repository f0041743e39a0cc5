/*
 * Wraps one required position string in a required ptz element, so both the Ptz object and its
 * position must be set before serializing. The preset is named by that string exactly as the
 * caller gives it.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Moves the PTZ to a saved preset position: &lt;content&gt;&lt;ptz&gt;&lt;position&gt;.
 */
@Root(name = "content")
public class SetPTZPresetPositionContent {

    @Element(name = "ptz")
    private Ptz ptz;

    public SetPTZPresetPositionContent() {
    }

    /**
     * Example: new SetPTZPresetPositionContent(new Ptz("2")) writes content, ptz, position holding
     * 2.
     */
    public SetPTZPresetPositionContent(Ptz ptz) {
        this.ptz = ptz;
    }

    public Ptz getPtz() {
        return ptz;
    }

    public void setPtz(Ptz ptz) {
        this.ptz = ptz;
    }

    @Root(name = "ptz")
    public static class Ptz {

        @Element(name = "position")
        private String position;

        public Ptz() {
        }

        public Ptz(String position) {
            this.position = position;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }
}
