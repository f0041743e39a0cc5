/*
 * Builds a smart light mode body with mode, room and lightno elements directly under content.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class SetSmartLightModeContent {

    @Element
    private int mode;
    @Element
    private int room;
    /**
     * Always written despite required=false, because an int cannot be null. The no-argument
     * constructor leaves all three elements at 0.
     */
    @Element(name = "lightno",required = false)
    private int lightNo;

    public SetSmartLightModeContent(){}

    public SetSmartLightModeContent(int mode, int room, int lightNo) {
        this.mode = mode;
        this.room = room;
        this.lightNo = lightNo;
    }

    public int getLightNo() {
        return lightNo;
    }

    public int getMode() {
        return mode;
    }

    public int getRoom() {
        return room;
    }

    public void setLightNo(int lightno) {
        this.lightNo = lightno;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setRoom(int room) {
        this.room = room;
    }
}
