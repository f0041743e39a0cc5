/*
 * Carries one public boolean, isTalking, set by its only constructor.
 */
package com.taltalia.eye.publico.event;

public class MessageDeviceTalkChangeEvent {
    public boolean isTalking;
    public MessageDeviceTalkChangeEvent(boolean isTalking){
        this.isTalking = isTalking;
    }
}
