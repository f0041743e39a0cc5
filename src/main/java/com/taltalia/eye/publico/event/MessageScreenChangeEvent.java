/*
 * Carries one public boolean, isPortrait, set by its only constructor.
 */
package com.taltalia.eye.publico.event;

public class MessageScreenChangeEvent {
    public boolean isPortrait;
    public MessageScreenChangeEvent(boolean isPortrait) {
        this.isPortrait = isPortrait;
    }
}
