package com.taltalia.eye.publico.event;

/**
 * The user name shown in the side menu changed.
 */
public class NotifySidebarUserName {
}
