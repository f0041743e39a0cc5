/*
 * Deserializes a pan/tilt position reply with Simple XML into envelope, body, content and position
 * objects, where position holds one Axis each for the positionx and positiony elements. Every
 * element is optional, so any level may be null, and ints fall back to 0 when their tag is absent.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The pan/tilt position reply.
 */
@Root(name = "envelope", strict = false)
public class PanTiltControlStateResp {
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
        private Position position;

        public Position getPosition() {
            return position;
        }

        public void setPosition(Position position) {
            this.position = position;
        }
    }

    @Root(name = "position", strict = false)
    public static class Position {
        /**
         * The name attribute maps the lower-case XML tags onto the camel-case fields; without it
         * Simple would look for elements named positionX and positionY, which the reply does not
         * contain.
         */
        @Element(name = "positionx", required = false)
        private Axis positionX;
        @Element(name = "positiony", required = false)
        private Axis positionY;

        public Axis getPositionX() {
            return positionX;
        }

        public Axis getPositionY() {
            return positionY;
        }

        public void setPositionX(Axis positionX) {
            this.positionX = positionX;
        }

        public void setPositionY(Axis positionY) {
            this.positionY = positionY;
        }
    }

    /**
     * The position on one axis and its range as "min,max".
     */
    public static class Axis {
        @Element(required = false)
        private int value;
        /**
         * range stays an unparsed string, so comparing value against it means splitting on the
         * comma, e.g. "0,100" gives min 0 and max 100.
         */
        @Element(required = false)
        private String range;

        public int getValue() {
            return value;
        }

        public String getRange() {
            return range;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public void setRange(String range) {
            this.range = range;
        }
    }
}
