/*
 * A plain Serializable holder for a device's MQTT settings reply, with top-level error and ver
 * numbers plus a network object that wraps the mqtt block. Unlike the beans beside it, it has no
 * Simple XML annotations, and its fields are public as well as reachable through the getters and
 * setters.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.io.Serializable;

public class DeviceNetworkMqttInfoResp implements Serializable {

    public int  error;
    public Network network;
    public int  ver;

    public static class Mqtt implements Serializable {
        /**
         * The Integer wrappers let each mqtt value be null when it is not supplied, unlike the
         * primitive error and ver.
         */
        public Integer  enable;
        public String   name;
        public String   serverIP;
        public Integer  serverPort;
        public Integer  speaker_no;
    }

    public static class Network implements Serializable {
        public Mqtt  mqtt;
        /**
         * Network has only this one-argument constructor, so creating one in code requires passing
         * an Mqtt, and a null is stored as given.
         */
        public Network(Mqtt mqtt) {
            this.mqtt = mqtt;
        }
    }

    public int getError() {
        return error;
    }

    public Network getNetwork() {
        return network;
    }

    public int getVer() {
        return ver;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }
}
