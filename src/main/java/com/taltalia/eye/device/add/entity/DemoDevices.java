package com.taltalia.eye.device.add.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The bundled demo device list (assets demo/demo_device.json), read with Gson. Each entry is an
 * IP device with its address as uid, its credentials, ports and channel count.
 */
public class DemoDevices {
    private List<DeviceListBean> deviceList;

    /**
     * Never null; a file without the list gives an empty one.
     */
    public List<DeviceListBean> getDeviceList() {
        if (deviceList == null) {
            deviceList = new ArrayList<>();
        }
        return deviceList;
    }

    public static class DeviceListBean {
        private String uid;
        private String deviceName;
        private String devUserName;
        private String devPassword;
        private int streamPort;
        private int httpPort;
        private int httpsPort;
        private int channelNum;

        public String getUid() {
            return uid;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDevUserName() {
            return devUserName;
        }

        public String getDevPassword() {
            return devPassword;
        }

        public int getStreamPort() {
            return streamPort;
        }

        public int getHttpPort() {
            return httpPort;
        }

        public int getHttpsPort() {
            return httpsPort;
        }

        public int getChannelNum() {
            return channelNum;
        }
    }
}
