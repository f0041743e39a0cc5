/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.taltalia.eye.publico.event;

public class MessageAccountPackageEvent {
}
