package com.taltalia.eye.share.entity;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;

import java.io.Serializable;

/**
 * A device shared with a user: the device and the user on the other side of the share.
 */
public class ShareInfo implements Serializable {

    private Device device;
    private User user;

    public ShareInfo() {
    }

    public ShareInfo(Device device, User user) {
        this.device = device;
        this.user = user;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
