/*
 * Serializable holder for a single night vision mode string.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.io.Serializable;

public class DeviceNightVisionContent implements Serializable {
    public String mode;
}
