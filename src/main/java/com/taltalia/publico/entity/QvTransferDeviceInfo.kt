/*
 * Holds a device's identifier, name, type and online status, and copies them to and from an
 * Android Parcel so the object can pass between components.
 */
package com.taltalia.publico.entity

import android.os.Parcel
import android.os.Parcelable

class QvTransferDeviceInfo() : Parcelable {
    var duid: String? = null
    var name: String? = null
    var devType: String? = null
    /**
     * Stays -1 until a status is assigned, and a parcel round trip keeps whatever value is stored.
     */
    var onlineStatus: Int = -1

    /**
     * Reads fields in the same order writeToParcel writes them; changing only one of the two
     * orders misreads every later field.
     */
    constructor(parcel: Parcel) : this() {
        duid = parcel.readString()
        name = parcel.readString()
        devType = parcel.readString()
        onlineStatus = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(duid)
        parcel.writeString(name)
        parcel.writeString(devType)
        parcel.writeInt(onlineStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QvTransferDeviceInfo> {
        override fun createFromParcel(parcel: Parcel): QvTransferDeviceInfo {
            return QvTransferDeviceInfo(parcel)
        }

        override fun newArray(size: Int): Array<QvTransferDeviceInfo?> {
            return arrayOfNulls(size)
        }
    }

}
