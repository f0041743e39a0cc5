/*
 * Holds one Position whose only field is the required type string. The outer position element and
 * its type are both required, so a null at either level stops serialization instead of sending an
 * empty request.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Sets the pan-tilt position type: &lt;content&gt;&lt;position&gt;&lt;type&gt;.
 */
@Root(name = "content")
public class SetPanTiltControlContent {

    @Element(name = "position")
    private Position position;

    public SetPanTiltControlContent() {
    }

    /**
     * Build with new SetPanTiltControlContent(new Position(type)); the type text is written
     * unchanged.
     */
    public SetPanTiltControlContent(Position position) {
        this.position = position;
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    @Root(name = "position")
    public static class Position {

        @Element(name = "type")
        private String type;

        public Position() {
        }

        public Position(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
