/*
 * Carries a public uid, left null by the no-argument constructor.
 */
package com.taltalia.eye.publico.event;

public class MessageDeviceShadowChangeEvent {
    public String uid;

    public MessageDeviceShadowChangeEvent() {
    }

    public MessageDeviceShadowChangeEvent(String uid) {
        this.uid = uid;
    }

}
