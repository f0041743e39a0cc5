/*
 * Single-string holder: state carries the reply's state value.
 */
package com.taltalia.qvweb.device.bean.json.respond;

public class SetIotCallConfigStateContent {
    public String state;
}
