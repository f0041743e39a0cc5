/*
 * Holds one int video switch state and makes it Parcelable for passing between Android components.
 * writeToParcel writes just that int and the Parcel constructor behind CREATOR reads it back; new
 * fields must keep the same write and read order.
 */
package com.taltalia.qvfun.device_setting.manage.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceVideoSwitchState implements Parcelable {
    private int state;

    /**
     * Leaves state at its default of 0.
     */
    public DeviceVideoSwitchState() {
    }

    public DeviceVideoSwitchState(int state) {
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
        // Nothing special such as a file descriptor is written, so 0 is returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.state);
    }

    protected DeviceVideoSwitchState(Parcel in) {
        this.state = in.readInt();
    }

    public static final Creator<DeviceVideoSwitchState> CREATOR = new Creator<DeviceVideoSwitchState>() {
        @Override
        public DeviceVideoSwitchState createFromParcel(Parcel source) {
            return new DeviceVideoSwitchState(source);
        }

        @Override
        public DeviceVideoSwitchState[] newArray(int size) {
            return new DeviceVideoSwitchState[size];
        }
    };
}
