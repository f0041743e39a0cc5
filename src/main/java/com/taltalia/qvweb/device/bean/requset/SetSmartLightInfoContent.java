/*
 * Builds a smart light request body with name, room, lightno and state elements directly under
 * content.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class SetSmartLightInfoContent {

    /**
     * Required, so name must be non-null when the object is written.
     */
    @Element
    private String name;
    @Element
    private int room;
    /**
     * Optional only by its annotation: an int is never null, so lightno is always written, as 0
     * when left unset.
     */
    @Element(name = "lightno", required = false)
    private int lightNo;
    /**
     * A long, unlike the int fields, written as its decimal value.
     */
    @Element
    private long state;

    public SetSmartLightInfoContent() {
    }

    public SetSmartLightInfoContent(String name, int room, int lightNo, long state) {
        this.name = name;
        this.room = room;
        this.lightNo = lightNo;
        this.state = state;
    }

    public int getLightNo() {
        return lightNo;
    }

    public String getName() {
        return name;
    }

    public int getRoom() {
        return room;
    }

    public long getState() {
        return state;
    }

    public void setLightNo(int lightNo) {
        this.lightNo = lightNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoom(int room) {
        this.room = room;
    }

    public void setState(long state) {
        this.state = state;
    }
}
