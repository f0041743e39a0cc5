/*
 * Parcelable holder of five short-named fields that can be filled from a uid, channel and lock
 * number. It is written to a Parcel and rebuilt by reading the fields back in the same order.
 */
package com.taltalia.eye.device.ktx.vdpManage.model.entity

import android.os.Parcel
import android.os.Parcelable

data class UnlockShortcutBean(var v: Int,
                              var u: String,
                              var c: String,
                              var i: String,
                              var t: String): Parcelable {
    /**
     * Fixes v to 1 and t to "1", and stores channel and lock as decimal strings.
     */
    constructor(uid: String, channel: Int, lock: Int): this(
        v = 1,
        u = uid,
        c = channel.toString(),
        i = lock.toString(),
        t = "1"
    )
    constructor(): this("", 0, 0)
    /**
     * Reads must follow writeToParcel's order exactly, and a null string here fails the !! check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(v)
        parcel.writeString(u)
        parcel.writeString(c)
        parcel.writeString(i)
        parcel.writeString(t)
    }

    /**
     * Named CREATOR so that the Parcelable framework finds it as the class's static creator field.
     */
    companion object CREATOR : Parcelable.Creator<UnlockShortcutBean> {
        override fun createFromParcel(parcel: Parcel): UnlockShortcutBean {
            return UnlockShortcutBean(parcel)
        }

        override fun newArray(size: Int): Array<UnlockShortcutBean?> {
            return arrayOfNulls(size)
        }
    }
}
