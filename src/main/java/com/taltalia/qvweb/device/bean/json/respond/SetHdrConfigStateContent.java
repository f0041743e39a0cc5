package com.taltalia.qvweb.device.bean.json.respond;

/**
 * Carries only the HDR state sent by "set.hdr.config".
 */
public class SetHdrConfigStateContent {
    public int state;
}
