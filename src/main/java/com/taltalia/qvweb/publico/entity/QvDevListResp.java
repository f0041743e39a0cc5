/*
 * Reads the device list answer from XML and turns it into QvDevice objects. Simple XML fills Item
 * objects from the "item" elements under content/devices; getDevices then copies each item's
 * fields onto a new QvDevice, field by field. The result is a new list on every call and is empty,
 * never null, when there are no items. strict = false on both roots lets unknown elements pass
 * without failing the read.
 */
package com.taltalia.qvweb.publico.entity;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.Alarm.bean.response.RespHeader;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to the device list query (get-device-list): the user's own and shared devices, each
 * with the credentials the cloud keeps for it.
 */
@Root(name = "envelope", strict = false)
public class QvDevListResp {

    @Element(name = "header", required = false)
    private RespHeader header;

    /**
     * inline = true reads the item elements straight under content/devices with no wrapping list
     * element; when there are none the field stays null.
     */
    @Path("content/devices")
    @ElementList(entry = "item", inline = true, required = false)
    private List<Item> items;

    /** The listed devices; an item without a device id (an empty page) is left out. */
    public List<QvDevice> getDevices() {
        List<QvDevice> devices = new ArrayList<>();
        // Guards the null left by an answer without any item.
        if (items == null) return devices;
        for (Item item : items) {
            // An empty string is skipped the same way as a missing device id.
            if (item.deviceId == null || item.deviceId.isEmpty()) continue;
            QvDevice device = new QvDevice();
            device.setUmid(item.deviceId);
            device.setDevName(item.deviceName);
            device.setChannelNum(item.channelNum);
            device.setPassword(item.dynamicPassword);
            device.setPwdExpiredTime(item.passwordExpired);
            device.setDataEncodeKey(item.dataEncodeKey);
            device.setAuthCode(item.authCode);
            device.setType(item.type);
            device.setModel(item.model);
            device.setFromShare(item.fromShare);
            device.setShareMode(item.shareMode);
            // shareState is copied only when the answer had it, so the QvDevice keeps whatever
            // share state it starts with otherwise.
            if (item.shareState != null) device.setShareState(item.shareState);
            device.setPowers(item.powers);
            devices.add(device);
        }
        return devices;
    }

    @Root(name = "item", strict = false)
    public static class Item {
        @Element(name = "device-id", required = false)
        private String deviceId;
        @Element(name = "device-name", required = false)
        private String deviceName;
        /**
         * 0 when channel-num is missing.
         */
        @Element(name = "channel-num", required = false)
        private int channelNum;
        @Element(name = "dynamic-password", required = false)
        private String dynamicPassword;
        @Element(name = "password-expired", required = false)
        private String passwordExpired;
        @Element(name = "data-encode-key", required = false)
        private String dataEncodeKey;
        @Element(name = "auth-code", required = false)
        private String authCode;
        @Element(name = "type", required = false)
        private String type;
        @Element(name = "model", required = false)
        private String model;
        /**
         * An int, so a missing from-share reads as 0.
         */
        @Element(name = "from-share", required = false)
        private int fromShare;
        @Element(name = "share-mode", required = false)
        private String shareMode;
        /** A shared device's share: 0 offered and not yet accepted, 1 accepted (absent: unknown). */
        @Element(name = "share-state", required = false)
        private Integer shareState;
        @Element(name = "powers", required = false)
        private String powers;
    }
}
