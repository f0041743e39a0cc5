package com.taltalia.eye.publico.event;

/**
 * The account logged out.
 */
public class MessageLoginOutEvent {
}
