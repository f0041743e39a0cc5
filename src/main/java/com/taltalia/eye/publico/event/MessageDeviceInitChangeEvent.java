/*
 * Carries a public uid; the no-argument constructor leaves it null.
 */
package com.taltalia.eye.publico.event;

public class MessageDeviceInitChangeEvent {
    public String uid;
    public MessageDeviceInitChangeEvent(){

    }
    public MessageDeviceInitChangeEvent(String uid){
        this.uid = uid;
    }
}
