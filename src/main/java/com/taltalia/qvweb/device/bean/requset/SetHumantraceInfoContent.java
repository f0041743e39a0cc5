/*
 * Writes one required boolean element. Being a primitive it is never null, so an object built with
 * the no-argument constructor sends false unless the setter is called.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Turns smart human tracking on or off.
 */
@Root(name = "content")
public class SetHumantraceInfoContent {

    @Element(name = "humantrace")
    private boolean humantrace;

    public SetHumantraceInfoContent() {
    }

    public SetHumantraceInfoContent(boolean humantrace) {
        this.humantrace = humantrace;
    }

    public boolean isHumantrace() {
        return humantrace;
    }

    public void setHumantrace(boolean humantrace) {
        this.humantrace = humantrace;
    }
}
