package com.taltalia.eye.play.entity;

/**
 * One talk target in the live view's talk menu: its name, the device uid, and the talk type
 * (1 device intercom, 0 IP channel, -1 a linked device).
 */
public class PlayTalkItemBean {
    public String name;
    public String uid;
    public int type;

    public PlayTalkItemBean(String name, String uid, int type) {
        this.name = name;
        this.uid = uid;
        this.type = type;
    }
}
