/*
 * Pairs a display name with a string of QR code data so Android can pass both between components
 * as a Parcel. The parcel layout puts qrCodeInfo before name, the reverse of the field
 * declarations; the Parcel constructor and writeToParcel both keep that order.
 */
package com.taltalia.qvweb.device.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class QvDeviceModifyUnlockQrCodeName implements Parcelable {

    private String name;
    private String qrCodeInfo;

    public QvDeviceModifyUnlockQrCodeName() {

    }

    /**
     * Must read qrCodeInfo and then name, mirroring writeToParcel; both are strings, so a mismatch
     * would silently swap the values rather than fail.
     */
    protected QvDeviceModifyUnlockQrCodeName(Parcel in) {
        qrCodeInfo = in.readString();
        name = in.readString();
    }

    public static final Creator<QvDeviceModifyUnlockQrCodeName> CREATOR = new Creator<QvDeviceModifyUnlockQrCodeName>() {
        @Override
        public QvDeviceModifyUnlockQrCodeName createFromParcel(Parcel in) {
            return new QvDeviceModifyUnlockQrCodeName(in);
        }

        @Override
        public QvDeviceModifyUnlockQrCodeName[] newArray(int size) {
            return new QvDeviceModifyUnlockQrCodeName[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getQrCodeInfo() {
        return qrCodeInfo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQrCodeInfo(String qrCodeInfo) {
        this.qrCodeInfo = qrCodeInfo;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order qrCodeInfo, name is what CREATOR expects when it reads the object back.
        parcel.writeString(qrCodeInfo);
        parcel.writeString(name);
    }
}
