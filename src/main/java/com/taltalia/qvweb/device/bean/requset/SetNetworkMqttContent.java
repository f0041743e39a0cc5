/*
 * Wraps the Mqtt type nested in DeviceNetworkMqttInfoResp as a request body. It carries no Simple
 * XML annotations, and its one field is public.
 */
package com.taltalia.qvweb.device.bean.requset;

import com.taltalia.qvweb.device.bean.respond.DeviceNetworkMqttInfoResp;

import java.io.Serializable;

public class SetNetworkMqttContent implements Serializable {

    public DeviceNetworkMqttInfoResp.Mqtt mqtt;

    public DeviceNetworkMqttInfoResp.Mqtt getMqtt() {
        return mqtt;
    }

    public void setMqtt(DeviceNetworkMqttInfoResp.Mqtt mqtt) {
        this.mqtt = mqtt;
    }
}
