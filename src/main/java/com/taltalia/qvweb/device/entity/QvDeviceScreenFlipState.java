/*
 * Holds a device screen flip state and angle as two ints and makes them parcelable, so Android can
 * rebuild an equal object through CREATOR, with state written before angle.
 */
package com.taltalia.qvweb.device.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The int state and angle are written to a Parcel.
 */
public class QvDeviceScreenFlipState implements Parcelable {
    public static final Creator<QvDeviceScreenFlipState> CREATOR = new Creator<QvDeviceScreenFlipState>() {
        @Override
        public QvDeviceScreenFlipState createFromParcel(Parcel source) {
            return new QvDeviceScreenFlipState(source);
        }

        @Override
        public QvDeviceScreenFlipState[] newArray(int size) {
            return new QvDeviceScreenFlipState[size];
        }
    };

    /**
     * Both default to 0 with the no-arg constructor; the setters store any int without a range
     * check.
     */
    private int state;
    private int angle;

    public QvDeviceScreenFlipState (){

    }

    /**
     * Reads the ints that writeToParcel writes, so the two methods must change together.
     */
    protected QvDeviceScreenFlipState(Parcel in) {
        this.state = in.readInt();
        this.angle = in.readInt();
    }

    public int getAngle() {
        return angle;
    }

    public int getState() {
        return state;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing in the parcelled content is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.state);
        dest.writeInt(this.angle);
    }
}
