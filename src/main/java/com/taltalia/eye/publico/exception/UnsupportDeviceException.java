package com.taltalia.eye.publico.exception;

/**
 * The device being added is of a kind that this app does not support.
 */
public class UnsupportDeviceException extends Exception {

    public UnsupportDeviceException() {
        super();
    }

    public UnsupportDeviceException(String message) {
        super(message);
    }
}
