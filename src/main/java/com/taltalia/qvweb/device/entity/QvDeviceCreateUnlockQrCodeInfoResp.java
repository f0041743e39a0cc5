/*
 * Holds the reply to an unlock QR code creation: a qrCodeInfo string and a url string, carried
 * through a Parcel in that order.
 */
package com.taltalia.qvweb.device.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class QvDeviceCreateUnlockQrCodeInfoResp implements Parcelable {

    private String qrCodeInfo;
    private String url;

    public QvDeviceCreateUnlockQrCodeInfoResp() {
    }

    /**
     * Reads qrCodeInfo before url, matching writeToParcel; both are strings, so swapping them
     * would silently exchange the values.
     */
    protected QvDeviceCreateUnlockQrCodeInfoResp(Parcel in) {
        this.qrCodeInfo = in.readString();
        this.url = in.readString();
    }

    public String getQrCodeInfo() {
        return qrCodeInfo;
    }

    public String getUrl() {
        return url;
    }

    public void setQrCodeInfo(String qrCodeInfo) {
        this.qrCodeInfo = qrCodeInfo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "QvDeviceSetUnlockQrCodeInfoResp{" + "qrCodeInfo='" + qrCodeInfo + '\'' + ", url='" + url + '\'' + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.qrCodeInfo);
        dest.writeString(this.url);
    }

    /**
     * Lets Parcel and Intent readers build instances; createFromParcel delegates to the protected
     * Parcel constructor.
     */
    public static final Creator<QvDeviceCreateUnlockQrCodeInfoResp> CREATOR = new Creator<QvDeviceCreateUnlockQrCodeInfoResp>() {
        @Override
        public QvDeviceCreateUnlockQrCodeInfoResp createFromParcel(Parcel source) {
            return new QvDeviceCreateUnlockQrCodeInfoResp(source);
        }

        @Override
        public QvDeviceCreateUnlockQrCodeInfoResp[] newArray(int size) {
            return new QvDeviceCreateUnlockQrCodeInfoResp[size];
        }
    };
}
