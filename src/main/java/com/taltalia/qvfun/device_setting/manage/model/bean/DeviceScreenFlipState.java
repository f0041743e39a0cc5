/*
 * Holds one int screen flip state and makes it Parcelable so it can travel between Android
 * components. writeToParcel writes only that int and the Parcel constructor used by CREATOR reads
 * it back, so any added field must be written and read in the same order.
 */
package com.taltalia.qvfun.device_setting.manage.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceScreenFlipState implements Parcelable{
    private int state;

    /**
     * Leaves state at 0.
     */
    public DeviceScreenFlipState() {
    }

    public DeviceScreenFlipState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.state);
    }

    protected DeviceScreenFlipState(Parcel in) {
        this.state = in.readInt();
    }

    public static final Creator<DeviceScreenFlipState> CREATOR = new Creator<DeviceScreenFlipState>() {
        @Override
        public DeviceScreenFlipState createFromParcel(Parcel source) {
            return new DeviceScreenFlipState(source);
        }

        @Override
        public DeviceScreenFlipState[] newArray(int size) {
            return new DeviceScreenFlipState[size];
        }
    };
}
