package com.taltalia.eye.publico.event;

/**
 * The fold state of the screen changed.
 */
public class MessageFoldingScreen {
}
