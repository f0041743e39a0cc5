/*
 * Builds the image orientation body: content holds a rotate element and a mirror element, each
 * wrapping one value string.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class SetScreenFlipStateContent {

    /**
     * Both rotate and mirror are required. The Mirror-only constructor leaves rotate null, so
     * setRotate must be called before the object is written.
     */
    @Element
    private Rotate rotate;

    @Element
    private Mirror mirror;

    public SetScreenFlipStateContent(){

    }
    public SetScreenFlipStateContent(Mirror mirror) {
        this.mirror = mirror;
    }

    public Mirror getMirror() {
        return mirror;
    }

    public Rotate getRotate() {
        return rotate;
    }

    public void setMirror(Mirror mirror) {
        this.mirror = mirror;
    }

    public void setRotate(Rotate rotate) {
        this.rotate = rotate;
    }

    @Root(name = "mirror")
    public static class Mirror {

        /**
         * The value text is written as given. It is optional, so a null value leaves an empty
         * mirror element.
         */
        @Element(name = "value", required = false)
        private String value;

        public Mirror() {
        }

        public Mirror(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Unlike Mirror, this root is non-strict, so extra elements inside rotate are skipped when
     * reading.
     */
    @Root(name = "rotate", strict = false)
    public static class Rotate {
        @Element(name = "value", required = false)
        private String value;

        public Rotate(String value) {
            this.value = value;
        }

        public Rotate(){

        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
