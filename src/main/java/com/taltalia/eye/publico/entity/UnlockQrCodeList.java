/*
 * Process-wide list of unlock QR codes kept in a static field and searched one entry at a time by
 * code string.
 */
package com.taltalia.eye.publico.entity;

import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;

import java.util.ArrayList;
import java.util.List;

public class UnlockQrCodeList {
    public static List<QvDeviceUnlockQrCodeInfo.QrCode> qrCodeList = new ArrayList<>();

    /**
     * Returns the first entry whose getQrCodeInfo equals the argument; a null argument or no match
     * gives null.
     */
    public static QvDeviceUnlockQrCodeInfo.QrCode getQvDeviceUnlockQrCode(String qrCode){
        if(qrCode == null){
            return null;
        }
        for (QvDeviceUnlockQrCodeInfo.QrCode qrCodeInfo : qrCodeList){
            if(qrCode.equals(qrCodeInfo.getQrCodeInfo())){
                return qrCodeInfo;
            }
        }
        return null;
    }
}
