/*
 * Carries a public uid and int state; the no-argument constructor leaves them null and 0.
 */
package com.taltalia.eye.publico.event;

public class MessageDeviceShadowArmingChangeEvent {
    public String uid;
    public int state;

    public MessageDeviceShadowArmingChangeEvent() {
    }

    public MessageDeviceShadowArmingChangeEvent(String uid, int state) {
        this.uid = uid;
        this.state = state;
    }

}
