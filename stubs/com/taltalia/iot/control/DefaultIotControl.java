// Stand-in for the IoT control SDK's default hook (com.taltalia.iot.control): no IoT SDK plugged in, so IoT
// control is off.
package com.taltalia.iot.control;

public class DefaultIotControl implements IIotControl {
    @Override
    public boolean isEnable() {
        return false;
    }
}
