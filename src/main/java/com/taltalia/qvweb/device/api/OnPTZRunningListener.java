package com.taltalia.qvweb.device.api;

/**
 * Told whether the PTZ of a device is moving, while a pan-tilt command started with setPTZ runs.
 */
public interface OnPTZRunningListener {

    void onPTZRunning(boolean running);
}
