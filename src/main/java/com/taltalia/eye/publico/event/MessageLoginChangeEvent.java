package com.taltalia.eye.publico.event;

/**
 * The login state changed (logged in, logged out, or the login finished at start).
 */
public class MessageLoginChangeEvent {
}
