/*
 * Holds a single boolean that Simple XML writes as true or false in the linecrossing element. Only
 * that element is sent, and an object built with the no-argument constructor sends false.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Turns the line-crossing part of move detection on or off (set.movedetection.info).
 */
@Root(name = "content")
public class SetMoveDetectionContent {

    @Element(name = "linecrossing")
    private boolean linecrossing;

    public SetMoveDetectionContent() {
    }

    public SetMoveDetectionContent(boolean linecrossing) {
        this.linecrossing = linecrossing;
    }

    public boolean isLinecrossing() {
        return linecrossing;
    }

    public void setLinecrossing(boolean linecrossing) {
        this.linecrossing = linecrossing;
    }
}
