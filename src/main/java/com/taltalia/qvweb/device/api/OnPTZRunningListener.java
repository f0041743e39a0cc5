package com.taltalia.qvweb.device.api;

/**
 * Hears whether a device's pan-tilt head is moving after a command of HttpDeviceManager.setPTZ.
 */
public interface OnPTZRunningListener {

    void onPTZRunning(boolean running);
}
