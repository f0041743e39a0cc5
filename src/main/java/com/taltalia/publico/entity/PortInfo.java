package com.taltalia.publico.entity;

/**
 * The local port that a P2P connection to a device got: code 0 with the port, or an error code and
 * whether trying again can help; type is the P2P connection type that worked.
 */
public class PortInfo {

    private int port;

    private int code;

    private int type;

    private boolean canRetry = true;

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCanRetry() {
        return canRetry;
    }

    public void setCanRetry(boolean canRetry) {
        this.canRetry = canRetry;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
