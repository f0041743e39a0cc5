// Stand-in for the IoT control SDK's hook interface (com.taltalia.iot.control), which the app can plug into
// the SDK; only the member the SDK calls.
package com.taltalia.iot.control;

public interface IIotControl {
    /**
     * Whether IoT control is available at all.
     */
    boolean isEnable();
}
