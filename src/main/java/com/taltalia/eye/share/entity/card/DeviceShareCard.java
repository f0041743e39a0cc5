/*
 * Holds the four values shown on a device-share card, filled either from an incoming ShareMessage
 * or from a local Device.
 */
package com.taltalia.eye.share.entity.card;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.push.entity.ShareMessage;

public class DeviceShareCard {

    private int requestType;
    private String srcName;
    private String devUid;
    private String devName;

    public DeviceShareCard(@NonNull ShareMessage shareMessage) {
        requestType = shareMessage.getRequestType();
        srcName = shareMessage.getSrcName();
        String devInfo = shareMessage.getDevInfo();
        if (!TextUtils.isEmpty(devInfo)) {
            try {
                // devInfo is expected to have at least two ';'-separated segments, the second
                // being uid:name. Example: "a;CID1:Door" gives devUid CID1 and devName Door. A
                // shorter string throws an index exception that is caught and printed, which can
                // leave devUid set and devName null.
                String[] sp = devInfo.split(";");
                String CIDText = sp[1];
                sp = CIDText.split(":");
                devUid = sp[0];
                devName = sp[1];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public DeviceShareCard(@NonNull Device device) {
        // An empty or null password gives request type 2; otherwise the type is 1.
        if (TextUtils.isEmpty(device.getDevPassword())) {
            requestType = 2;
        } else {
            requestType = 1;
        }
        srcName = device.getMemoName();
        devUid = device.getCid();
        devName = device.getDeviceName();
    }

    public String getDevName() {
        return devName;
    }

    public String getDevUid() {
        return devUid;
    }

    public int getRequestType() {
        return requestType;
    }

    public String getSrcName() {
        return srcName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public void setDevUid(String devUid) {
        this.devUid = devUid;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setSrcName(String srcName) {
        this.srcName = srcName;
    }
}
