package com.taltalia.eye.publico.event;

/**
 * The bottom menu of the preview must be drawn again.
 */
public class NotifyBottomMenuEvent {
}
